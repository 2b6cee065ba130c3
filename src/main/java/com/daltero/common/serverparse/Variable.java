/*
 * Shared constants: a line-feed int, short colon-terminated tag strings, 'T' and 'F' flag letters,
 * a six-character delimiter given both as a String and as the same bytes, and two two-byte
 * markers.
 */
package com.daltero.common.serverparse;

public interface Variable {
	
	public static final int LF = '\n';
	
	public static final String CT = "CT:";
	public static final String CM = "CM:";
	public static final String HW = "W:";
	public static final String BT = "T:";
	public static final String BTT = "T";
	public static final String BTF = "F";
	public static final String BN = "N:";
	public static final String BFN = "FN:";
	public static final String BA = "A:";
	
	public static final String SDELIMIT = "-_#@~!";
	public static final byte[] BDELIMIT={'-', '_', '#', '@','~','!'};
	public static final byte[] A001={(byte)0xa0, (byte)0x01};
	public static final byte[] AA01={(byte)0xaa, (byte)0x01};
}
