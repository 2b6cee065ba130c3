/*
 * Serializable settings holder: host name and port, connection name, target name and separator,
 * job type, WIDL name, four String names for input and output row and column counts, and two more
 * for value output. Every field is set and read through a plain accessor with no validation, and
 * toString summarises all thirteen fields.
 */
package gov.valnotro.ilts.com.info;

import java.io.Serializable;

/**
 * WIDL과 Excel, XML정보를 가져오기위해 ini 파일설정정보를 저장하는 Info클래스
 */
public class Configure implements Serializable
{
    private String hostName         = null; //호스트명
    /**
     * The port defaults to 9997 until setHostPort is called; every other field starts null.
     */
    private int hostPort            = 9997; //호스트 Port
    private String connectionName   = null; //커넥션명
    private String targetName       = null; //타겟명
    private String targetSeperator  = null; //타겟 구분자
    private String jobType          = null; //Service type
    private String widlName         = null; //WIDL명
    private String inRowCntName     = null; //InRow Count명
    private String inColCntName     = null; //InColumn Count명
    private String outRowCntName    = null; //OutRow Count명
    private String outColCntName    = null; //OutColumn Count명
    /**
     * The value output row and column names are kept apart from the plain output ones and are
     * printed last by toString.
     */
    private String valueOutRowCntName = null;
    private String valueOutColCntName = null;

    public String getTargetName() { return targetName; }
    public void setTargetName(String targetName) { this.targetName = targetName; }

    /**
     * The accessor names keep the field's spelling, so callers must use getTargetSeperator and
     * setTargetSeperator.
     */
    public String getTargetSeperator() { return targetSeperator; }
    public void setTargetSeperator(String targetSeperator) { this.targetSeperator = targetSeperator; }

    public String getConnectionName() { return connectionName; }
    public void setConnectionName(String connectionName) { this.connectionName = connectionName; }

    public String getHostName() { return hostName; }
    public void setHostName(String hostName) { this.hostName = hostName; }

    /**
     * Stored as an int, so a port held as text must be converted by the caller before setHostPort.
     */
    public int getHostPort() { return hostPort; }
    public void setHostPort(int hostPort) { this.hostPort = hostPort; }

    public String getInColCntName() { return inColCntName; }
    public void setInColCntName(String inColCntName) { this.inColCntName = inColCntName; }

    public String getInRowCntName() { return inRowCntName; }
    public void setInRowCntName(String inRowCntName) { this.inRowCntName = inRowCntName; }

    public String getJobType() { return jobType; }
    public void setJobType(String jobType) { this.jobType = jobType; }

    public String getOutColCntName() { return outColCntName; }
    public void setOutColCntName(String outColCntName) { this.outColCntName = outColCntName; }

    public String getOutRowCntName() { return outRowCntName; }
    public void setOutRowCntName(String outRowCntName) { this.outRowCntName = outRowCntName; }

    public String getWidlName() { return widlName; }
    public void setWidlName(String widlName) { this.widlName = widlName; }

    public String getValueOutColCntName() { return valueOutColCntName; }
    public void setValueOutColCntName(String valueOutColCntName) { this.valueOutColCntName = valueOutColCntName; }

    public String getValueOutRowCntName() { return valueOutRowCntName; }
    public void setValueOutRowCntName(String valueOutRowCntName) { this.valueOutRowCntName = valueOutRowCntName; }

    /**
     * Unlike Header and Body, the labeled pairs carry no newlines, so everything after the title
     * prints on one line; jobType is printed before the target fields rather than in declaration
     * order.
     */
    public String toString()
    {
        StringBuffer sb = new StringBuffer();
        sb.append("\n▒▒▒▒Configure Content▒▒▒▒\n");
        sb.append("<호스트  이름 : "+hostName+">");
        // A port is always printed, showing 9997 when none was set.
        sb.append("<호스트 포트  : "+hostPort+">");
        sb.append("<컨넥션 이름 : "+connectionName+">");
        sb.append("<잡 타입 : "+jobType+">");
        sb.append("<타겟이름 : "+targetName+">");
        sb.append("<타겟구분자 : "+targetSeperator+">");
        sb.append("<WIDL 이름 : "+widlName+">");
        sb.append("<인로우카운트이름 : "+inRowCntName+">");
        sb.append("<인로우컬럼카운트이름 : "+inColCntName+">");
        sb.append("<아웃로우카운트이름 : "+outRowCntName+">");
        sb.append("<아웃로우컬럼카운트이름 : "+outColCntName+">");
        sb.append("<Value 아웃로우카운트이름 : "+valueOutRowCntName+">");
        sb.append("<Value 아웃로우컬럼카운트이름 : "+valueOutColCntName+">");
        return sb.toString();
    }
}
