package com.ibm.swservices.exception;

/** Stand-in for the services exception library's InvalidRequestException. */
public class InvalidRequestException extends Exception {
    public InvalidRequestException(String message) {
        super(message);
    }
}
