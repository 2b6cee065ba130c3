/*
 * Serializable holder for one row of a message body definition: row index, numeric type, Korean
 * and English field names, data type, size, a required flag and remarks. The accessors store and
 * return values with no checks, and toString prints every field on its own labeled line.
 */
package gov.valnotro.ilts.com.info;

import java.io.Serializable;

/**
 * WIDL File에서 Message Body 정보를 저장하는 Info 클래스.
 */
public class Body implements Serializable
{
    private int indexNo     = 0;    //Row Index
    private int type        = 0;
    private String fieldKorName = null; //변수명(한)
    private String fieldEngName = null; //변수명(영)
    private String dataType     = null; //데이터 타입
    /**
     * Size is kept as text, so nothing here checks that it is numeric.
     */
    private String size         = null; //데이터 사이즈
    /**
     * Read with isPK and written with setPK; toString prints it under the required-field label.
     */
    private boolean isPK        = false; //필수여부
    private String remark       = null; //기타사항

    public String getDataType() { return dataType; }
    public void setDataType(String dataType) { this.dataType = dataType; }

    public String getFieldEngName() { return fieldEngName; }
    public void setFieldEngName(String fieldEngName) { this.fieldEngName = fieldEngName; }

    public String getFieldKorName() { return fieldKorName; }
    public void setFieldKorName(String fieldKorName) { this.fieldKorName = fieldKorName; }

    public int getIndexNo() { return indexNo; }
    public void setIndexNo(int indexNo) { this.indexNo = indexNo; }

    public boolean isPK() { return isPK; }
    public void setPK(boolean isPK) { this.isPK = isPK; }

    public String getRemark() { return remark; }
    public void setRemark(String remark) { this.remark = remark; }

    public String getSize() { return size; }
    public void setSize(String size) { this.size = size; }

    public int getType() { return type; }
    public void setType(int type) { this.type = type; }

    /**
     * String concatenation prints unset String fields as 'null', and the int fields print 0 by
     * default.
     */
    public String toString() {
        StringBuffer sb = new StringBuffer();
        sb.append("\n▒▒▒▒Body Content▒▒▒▒\n");
        sb.append("<일련번호 : "+indexNo+">\n");
        sb.append("<타입 : "+type+">\n");
        sb.append("<항목명(한) : "+fieldKorName+">\n");
        sb.append("<항목명(영) : "+fieldEngName+">\n");
        sb.append("<데이터타입 : "+dataType+">\n");
        sb.append("<SIZE : "+size+">\n");
        sb.append("<필수여부 : "+isPK+">\n");
        sb.append("<비고 : "+remark+">\n");

        return sb.toString();
    }
}
