/*
 * The root checked exception for the app. It carries an integer code that stays 0 unless the
 * two-argument constructor sets another value.
 */
package com.cyrabex.common;

/**
 * Base class for all Cyrabex-generated checked exceptions.
 *
 */
public class CyrabexException extends Exception {
	private int code;

	public CyrabexException(String string) {
		super(string);
		this.code = 0;
	}

	public CyrabexException(Exception e) {
		super(e);
		this.code = 0;
	}

	public CyrabexException(String string, int code) {
		super(string);
		this.code = code;
	}

	public int getCode() {
		return this.code;
	}
}
