package com.ibm.swservices.exception;

/** Stand-in for the services exception library's TransientException. */
public class TransientException extends Exception {
}
