/*
 * Serializable holder for the header part of one message description: title, system and subsystem
 * names, written date and writer, message and service IDs, return type, communication method and
 * period, from and to organisations, source and destination, two reserved values, a message
 * description and a related table name. All nineteen fields are Strings that start null and are
 * set and read through plain accessors with no checks. toString prints every field on its own
 * labeled line in declaration order, so its block stacks cleanly beside Body's output when logged.
 */
package gov.valnotro.ilts.com.info;

import java.io.Serializable;

/**
 * WIDL File정보 중 Header부분 정보를 저장하는 Info 클래스
 */
public class Header implements Serializable
{
    private String title                = null; //Title명
    private String systemName           = null; //system명
    /**
     * The date is free text; nothing here parses or formats it.
     */
    private String writtenDate          = null; //작성일
    private String subSystemName        = null; //Sub System
    private String writer               = null; //작성자
    private String messageID            = null; //Message ID
    private String messageName          = null; //Message Name
    private String serviceID            = null; //Service ID
    /**
     * Any string is accepted for the return type; no set of allowed values is enforced.
     */
    private String returnType           = null; //Return Type
    private String commMethod           = null; //통신방법
    /**
     * The communication period is kept as text, so its unit is whatever the caller writes.
     */
    private String commTerm             = null; //통신주기
    private String orgFrom              = null; //From 기관
    private String orgTo                = null; //To 기관
    /**
     * Source and destination are plain names; nothing here ties them to orgFrom or orgTo.
     */
    private String sourceName           = null; //Source 방향
    private String destinationName      = null; //DestinationName 방향
    /**
     * Both reserved slots are ordinary Strings, printed by toString and otherwise only passed
     * through the accessors.
     */
    private String reserved01           = null; //예비1
    private String reserved02           = null; //예비2
    private String messageDescription   = null; //메시지 설명
    /**
     * Unlike the fields above it has no inline note, but toString labels it as the related table.
     */
    private String tableName            = null;

    /**
     * The accessors are ordered alphabetically by property rather than by field order; toString
     * follows field order.
     */
    public String getCommMethod() { return commMethod; }
    public void setCommMethod(String commMethod) { this.commMethod = commMethod; }

    public String getCommTerm() { return commTerm; }
    public void setCommTerm(String commTerm) { this.commTerm = commTerm; }

    public String getDestinationName() { return destinationName; }
    public void setDestinationName(String destinationName) { this.destinationName = destinationName; }

    public String getMessageDescription() { return messageDescription; }
    public void setMessageDescription(String messageDescription) { this.messageDescription = messageDescription; }

    public String getMessageID() { return messageID; }
    public void setMessageID(String messageID) { this.messageID = messageID; }

    public String getMessageName() { return messageName; }
    public void setMessageName(String messageName) { this.messageName = messageName; }

    public String getOrgFrom() { return orgFrom; }
    public void setOrgFrom(String orgFrom) { this.orgFrom = orgFrom; }

    public String getOrgTo() { return orgTo; }
    public void setOrgTo(String orgTo) { this.orgTo = orgTo; }


    public String getReserved01() { return reserved01; }
    public void setReserved01(String reserved01) { this.reserved01 = reserved01; }

    public String getReserved02() { return reserved02; }
    public void setReserved02(String reserved02) { this.reserved02 = reserved02; }

    public String getReturnType() { return returnType; }
    public void setReturnType(String returnType) { this.returnType = returnType; }

    public String getServiceID() { return serviceID; }
    public void setServiceID(String serviceID) { this.serviceID = serviceID; }

    public String getSourceName() { return sourceName; }
    public void setSourceName(String sourceName) { this.sourceName = sourceName; }

    public String getSubSystemName() { return subSystemName; }
    public void setSubSystemName(String subSystemName) { this.subSystemName = subSystemName; }

    public String getSystemName() { return systemName; }
    public void setSystemName(String systemName) { this.systemName = systemName; }

    public String getTableName() { return tableName; }
    public void setTableName(String tableName) { this.tableName = tableName; }

    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }

    public String getWriter() { return writer; }
    public void setWriter(String writer) { this.writer = writer; }

    public String getWrittenDate() { return writtenDate; }
    public void setWrittenDate(String writtenDate) { this.writtenDate = writtenDate; }

    /**
     * Unset fields print as the text 'null' because each value is joined with '+'.
     */
    public String toString()
    {
        StringBuffer sb = new StringBuffer();
        sb.append("\n▒▒▒▒Header Content▒▒▒▒\n");
        sb.append("<타이틀 이름 : "+title+">\n");
        sb.append("<시스템명 : "+systemName+">\n");
        sb.append("<작성일 : "+writtenDate+">\n");
        sb.append("<서브시스템명 : "+subSystemName+">\n");
        sb.append("<작성자 : "+writer+">\n");
        sb.append("<메시지 ID : "+messageID+">\n");
        sb.append("<메시지명 : "+messageName+">\n");
        sb.append("<서비스 ID : "+serviceID+">\n");
        sb.append("<리턴 Type : "+returnType+">\n");
        sb.append("<통신 방법 : "+commMethod+">\n");
        sb.append("<통신 주기 : "+commTerm+">\n");
        sb.append("<기관(From) : "+orgFrom+">\n");
        sb.append("<기관(To) : "+orgTo+">\n");
        sb.append("<방향(Source) : "+sourceName+">\n");
        sb.append("<방향(Destination) : "+destinationName+">\n");
        sb.append("<예비1 : "+reserved01+">\n");
        sb.append("<예비2 : "+reserved02+">\n");
        sb.append("<메시지 설명 : "+messageDescription+">\n");
        sb.append("<관련테이블 : "+tableName+">\n");
        return sb.toString();
    }

}
