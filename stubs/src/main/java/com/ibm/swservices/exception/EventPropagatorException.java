package com.ibm.swservices.exception;

/** Stand-in for the services exception library's EventPropagatorException. */
public class EventPropagatorException extends Exception {
}
