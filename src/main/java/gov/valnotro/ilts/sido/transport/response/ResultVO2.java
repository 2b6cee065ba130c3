/*
 * Adds two flags to ResultVO: whether the remote call was reached, and whether its "result" cell
 * read true. Both default to false.
 */
package gov.valnotro.ilts.sido.transport.response;

import gov.valnotro.ilts.com.transport.response.ResultVO;

public class ResultVO2 extends ResultVO{
	
	private boolean isConnect = false;
	private boolean isOk      = false;
	
	public boolean isConnect(){
		return this.isConnect;
	}

	public void setConnect(boolean isConnect){
		this.isConnect = isConnect;
	}

	public boolean isOk(){
		return this.isOk;
	}

	public void setOk(boolean isOk){
		this.isOk = isOk;
	}
	
	
}
