package gov.valnotro.ilts.com.util;

public class BooleanGenerator{
	
	/**
	 * 두 문자열이 대소문자 구분 없이 같은지 boolean값으로 리턴해 준다.
	 */
	public static boolean generateBooleanIgnoreCase(String condition, String value){
		boolean result = false;
		// Either argument being null gives false, even when both are null.
		if(condition!=null&&value!=null){
			// Both sides are upper-cased, so "y" and "Y" compare equal.
			result = generateBoolean(condition.toUpperCase(), value.toUpperCase());
		}
		return result;
	}

	/**
	 * 두 문자열이 같은지 boolean값으로 리턴해 준다.
	 */
	public static boolean generateBoolean(String condition, String value){
		boolean result = false;
		if(condition!=null&&value!=null){
			if(condition.equals(value))
				result = true;
		}
		return result;
	}
	
	/**
	 * boolean 값을 문자열의 Y와 N값으로 바꿔서 리턴해 준다.
	 */
	public static String generateBoolean(boolean b){
		String result = null;
		if(b)
			result = "Y";
		else{
			result = "N";
		}
		return result;
	}
	
}
