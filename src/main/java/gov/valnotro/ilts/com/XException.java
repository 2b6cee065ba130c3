/*
 * Checked exception that keeps its own message, an optional detail message and an optional root
 * cause. getMessage returns the stored message, so after the Throwable constructor it gives the
 * cause's message, not the 'Root cause - ' text passed to super. The no-argument constructor
 * leaves all three null.
 */
package gov.valnotro.ilts.com;

public class XException extends Exception {

    private String  message         = null;

    private String  detailMessage   = null;

    private Throwable rootCause     = null;

    public XException() {
    }

    public XException(String msg) {
        super(msg);
        message = msg;
    }

    public XException(String msg, String detailMessage) {
        super(msg);
        message = msg;
        this.detailMessage = detailMessage;
    }

    public XException(Throwable rootCause) {
        // A null cause throws NullPointerException here.
        super("Root cause - " + rootCause.toString());
        this.rootCause = rootCause;
        message = rootCause.getMessage();
    }

    public XException(String msg, Throwable rootCause) {
        super(msg);
        this.rootCause = rootCause;
        message = msg;
    }

    public XException(String msg, String detailMessage, Throwable rootCause) {
        super(msg);
        this.rootCause = rootCause;
        message = msg;
        this.detailMessage = detailMessage;
    }

    public Throwable getRootCause() {
        return rootCause;
    }

    public String getMessage() {
        return message;
    }

		public String getDetailMessage() {
				return detailMessage;
	}
}
