package com.ibm.swservices.exception;

/** Stand-in for the services exception library's InvalidInactiveTimeIntervalException. */
public class InvalidInactiveTimeIntervalException extends Exception {
    public InvalidInactiveTimeIntervalException(String message) {
        super(message);
    }
}
