/*
 * A message-less CyrabexException with code 0 that only this package or subclasses can construct.
 */
package com.cyrabex.common;

public class ImageTooSmallException extends CyrabexException {
	protected ImageTooSmallException() {
		super((String) null);
	};
}
