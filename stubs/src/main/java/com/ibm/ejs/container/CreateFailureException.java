package com.ibm.ejs.container;

/** Stand-in for the EJB container's exception for a create that failed. */
public class CreateFailureException extends java.rmi.RemoteException {
    public CreateFailureException(Throwable cause) {
        super(cause.toString(), cause);
    }
}
