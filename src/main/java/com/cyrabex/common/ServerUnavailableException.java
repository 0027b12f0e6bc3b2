/*
 * A CyrabexException subtype that carries only a message, so its code stays 0.
 */
package com.cyrabex.common;

public class ServerUnavailableException extends CyrabexException {
	public ServerUnavailableException(String message) {
		super(message);
	}
}
