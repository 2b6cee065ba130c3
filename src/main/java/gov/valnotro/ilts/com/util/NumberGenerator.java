/*
 * Parses int and long values in two styles. One overload falls back to a given default on bad
 * input. The other turns the failure into an XException whose message carries the offending text.
 */
package gov.valnotro.ilts.com.util;

import gov.valnotro.ilts.com.XException;

public class NumberGenerator{
	
	/**
	 * 문자열을 정수로 파싱해서 돌려준다. 실패하면 기본값을 돌려준다.
	 */
	public static int parseInt(String value, int defaultValue){
		int returnValue = 0;
		try{
			// Null, empty, non-digit and out-of-range text all raise NumberFormatException, so
			// "abc" or "2147483648" both yield defaultValue.
			returnValue = Integer.parseInt(value);
		}catch(NumberFormatException nfe){
			returnValue = defaultValue;
		}
		return returnValue;
	}

	/**
	 * 문자열을 정수로 파싱해서 돌려준다.
	 */
	public static int parseInt(String value) throws XException{
		int returnValue = 0;
		try{
			returnValue = Integer.parseInt(value);
		}catch(NumberFormatException nfe){
			// For example, "12a" gives the message "NumberFormatException :[12a]", and null shows
			// as "[null]".
			throw new XException(new StringBuffer("NumberFormatException :[").append(value).append("]").toString());
		}
		return returnValue;
	}

	/**
	 * 문자열을 long형으로 파싱해서 돌려준다. 실패하면 기본값을 돌려준다.
	 */
	public static long parseLong(String value, long defaultValue){
		long returnValue = 0;
		try{
			returnValue = Long.parseLong(value);
		}catch(NumberFormatException nfe){
			returnValue = defaultValue;
		}
		return returnValue;
	}

	/**
	 * 문자열을 long형으로 파싱해서 돌려준다.
	 */
	public static long parseLong(String value) throws XException{
		long returnValue = 0;
		try{
			returnValue = Long.parseLong(value);
		}catch(NumberFormatException nfe){
			throw new XException(new StringBuffer("NumberFormatException :[").append(value).append("]").toString());
		}
		return returnValue;
	}

	
}
