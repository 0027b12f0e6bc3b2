package com.cyrabex.quickblox.chat.errors;

/**
 * Simple Network Time Protocol (SNTP) exception
 */
public class SntpException extends Throwable {

    /**
     * Extends Throwable, not Exception, so a catch of Exception does not catch it.
     */
    public SntpException(String message) {
        super(message);
    }
}
