/*
 * Checked exception carrying only a message that says why the VMAP was rejected.
 */
package com.brightcove.ssai.exception;

/**
 * A VMAP whose content cannot be turned into ad breaks.
 */
public class InvalidVMAPException extends Exception {

    public InvalidVMAPException(String message) {
        super(message);
    }
}
