package gov.valnotro.ilts.com.info;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * WIDL정보를 엑셀문서로 작성하기 위해 필요한 데이터를 관리하는 클래스 <br>
 * <b>header</b> - message Header<br>
 * <b>senderRepository</b> - Sender Message Body List<br>
 * <b>receiverRepository</b> - Receiver Message Body List <br>
 */
public class ExcelInfo implements Serializable
{
    /**
     * Only the constructor assigns these and there are no setters, so the getters never return
     * null.
     */
    private Header header               = null;
    private ArrayList senderRepository  = null;
    private ArrayList receiverRepository= null;

    /**
     * Initializes the header and the repositories
     */
    public ExcelInfo()
    {
        header  = new Header();
        senderRepository    = new ArrayList();
        receiverRepository  = new ArrayList();
    }

    /**
     * Header정보를 return - Get header information
     * @return header message에 있는 설명정보
     */
    public Header getHeader()
    {
        return this.header;
    }

    /**
     * Receiver Message Repository정보를 return <br>
     * - Get Receiver Messag Repository information
     * @return Receiver Message Repository - ArrayList
     */
    public ArrayList getReceiverRepository()
    {
        // Returns the list itself, not a copy; callers fill it by adding to it.
        return this.receiverRepository;
    }

    /**
     * Sender Messag Repository정보를 return <br>
     * - Get Sender Message Repository information
     * @return Sender Message Repository
     */
    public ArrayList getSenderRepository()
    {
        return this.senderRepository;
    }

    public String toString()
    {
        StringBuffer sb = new StringBuffer();
        sb.append("\n▒▒▒▒ExcelInfo Content▒▒▒▒\n");
        sb.append(header.toString());

        sb.append("\n▒▒▒▒Sender Content▒▒▒▒\n");
        // ArrayList.toString calls each element's toString, so Body entries print in full inside
        // the brackets.
        sb.append(senderRepository.toString());
        sb.append("\n▒▒▒▒Receiver Content▒▒▒▒\n");
        sb.append(receiverRepository.toString());

        return sb.toString();
    }
}
