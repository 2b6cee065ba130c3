/*
 * IOException subtype with an optional message and no state of its own.
 */
package com.daltero.common.exception;

import java.io.IOException;

public class SocksException extends IOException {
	public SocksException() {
		super();
	}
	
	public SocksException(String s) {
		super(s);
	}
}
