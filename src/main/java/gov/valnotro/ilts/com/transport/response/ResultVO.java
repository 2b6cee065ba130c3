/*
 * Holds a success flag, a message and a map of result values, and the map accepts only non-null
 * values. toString lists the flag, the message and then the map contents, in that order.
 */
package gov.valnotro.ilts.com.transport.response;

import java.io.Serializable;
import java.util.HashMap;

public class ResultVO implements Serializable{
	/**
	 * Starts false, so a result whose flag is never set reads as a failure.
	 */
	private boolean isSuccess = false;
	private String  message   = null;
	private HashMap repository = null;
	
	public ResultVO(){
		this.repository = new HashMap();
	}

	public void setIsSuccess(boolean isSuccess){
		this.isSuccess = isSuccess;
	}

	/**
	 * getIsSuccess and isSuccess return the same field.
	 */
	public boolean getIsSuccess(){
		return this.isSuccess;
	}

	public boolean isSuccess(){
		return this.isSuccess;
	}

	public void setMessage(String message){
		this.message = message;
	}
	
	public String getMessage() {
		return message;
	}

	/**
	 * Null values are skipped, so put(k, null) neither stores nor clears k.
	 */
	public void put(String key, Object value){
		if(value!=null)
			this.repository.put(key, value);
	}

	/**
	 * Casts to String, so a stored list, such as the one put under "RESULT", must be read with
	 * getObject instead.
	 */
	public String get(String key){
		return (String)this.repository.get(key);
	}

	public Object getObject(String key){
		return this.repository.get(key);
	}

	public int size(){
		return this.repository.size();
	}

	public boolean isEmpty(){
		return this.repository.isEmpty();
	}

	public boolean containsKey(String key){
		return this.repository.containsKey(key);
	}

	public boolean containsValue(Object value){
		return this.repository.containsValue(value);
	}

	public void clear(){
		this.repository.clear();
	}

	public void remove(String key){
		this.repository.remove(key);
	}
	
	public String toString(){
		StringBuffer sb = new StringBuffer();
		sb.append("▒▒▒▒ResultVO Content▒▒▒▒\n");
		sb.append(new StringBuffer("[isSuccess : ").append(this.isSuccess).append("]").toString());
		sb.append(new StringBuffer("[message : ").append(this.message).append("]").toString());
		sb.append(this.repository);
		return sb.toString();
	}
	
}
