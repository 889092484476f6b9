package com.ibm.swservices.exception;

/** Stand-in for the services exception library's SessionTimeoutException. */
public class SessionTimeoutException extends Exception {
    public SessionTimeoutException(String message) {
        super(message);
    }
}
