/*
 * Carries a service name plus a map of request values. Because put drops null values, any key
 * found in the map has a non-null value. get casts that value to String, while getObject returns
 * whatever type was stored.
 */
package gov.valnotro.ilts.com.transport.request;

import java.io.Serializable;
import java.util.HashMap;

public class ParamVO implements Serializable{
	private String   serviceName  = null;
	private HashMap  repository   = null;
	
	public ParamVO(){
		this.repository = new HashMap();
	}

	public void setServiceName(String serviceName){
		this.serviceName = serviceName;
	}

	public String getServiceName(){
		return this.serviceName;
	}
	
	/**
	 * A null value leaves any earlier entry for the key untouched rather than removing it.
	 */
	public void put(String key, Object value){
		if(value!=null)
			this.repository.put(key, value);
	}
	
	/**
	 * Throws ClassCastException when the stored value is not a String, for example a byte array.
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
		sb.append("▒▒▒▒ParamVO Content▒▒▒▒\n");
		sb.append(new StringBuffer("[serviceName : ").append(this.serviceName).append("]").toString());
		sb.append(this.repository);
		return sb.toString();
	}
	
	
}
