/*
 * A CyrabexException subtype that carries only a message, so its code stays 0.
 */
package com.cyrabex.common;

public class BadTimestampException extends CyrabexException {
    public BadTimestampException(String message) {
        super(message);
    }
}
