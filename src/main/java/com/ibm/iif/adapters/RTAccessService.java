/*
 * Remote operations a client performs on a real-time session. A client opens a session with
 * createSession and keeps it alive with sendHeartBeat or any other call. It then either subscribes
 * items and polls getLatestUpdates for changed values, or registers items for synchronous reads
 * and polls synchronousReadData for current values. Every method but reportSessionStatus takes the
 * id that createSession returned.
 */
package com.ibm.iif.adapters;

import com.ibm.iif.ims.adapt.rt.dto.*;
import com.ibm.swservices.exception.*;
import java.rmi.RemoteException;

/** Remote interface of RTAccessServiceBean. */
public interface RTAccessService extends javax.ejb.EJBObject {
    /**
     * The test expects an interval of 300 seconds to be accepted and 301 to be refused with
     * InvalidInactiveTimeIntervalException.
     */
    long createSession(long heartBeatInterval, String description)
            throws RemoteException, TransientException, SessionTimeoutException, EventPropagatorException,
            InvalidInactiveTimeIntervalException;

    long createSession(long heartBeatInterval, String description, String charSet)
            throws RemoteException, InvalidInactiveTimeIntervalException, TransientException, EventPropagatorException;

    /**
     * The test expects false when any item is unknown, and expects a second call on the same
     * session to add to the subscription rather than replace it.
     */
    boolean subscribe(long sessionId, CurrentValueRequestDtoList reqList)
            throws RemoteException, TransientException, InvalidRequestException, SessionTimeoutException;

    /**
     * Returns just the requests that failed; an empty request list is refused with
     * InvalidRequestException.
     */
    CurrentValueRequestDtoList subscribeRetErrs(long sessionId, CurrentValueRequestDtoList reqList)
            throws RemoteException, InvalidRequestException, TransientException, SessionTimeoutException;

    boolean unSubscribe(long sessionId) throws RemoteException, TransientException, SessionTimeoutException;

    void deleteSubscribedItems(long sessionId, CurrentValueRequestDtoList reqList)
            throws RemoteException, TransientException, SessionTimeoutException;

    void sendHeartBeat(long sessionId) throws RemoteException, TransientException, SessionTimeoutException;

    ClientHandleDtoList getLatestUpdates(long sessionId)
            throws RemoteException, TransientException, SessionTimeoutException;

    ClientHandleDtoList getLatestUpdates(long sessionId, String[] clientHandles)
            throws RemoteException, TransientException, SessionTimeoutException;

    boolean registerSynchronouseRead(long sessionId, CurrentValueRequestDtoList reqList)
            throws RemoteException, SessionTimeoutException, InvalidRequestException, TransientException;

    boolean addToSynchronousRead(long sessionId, CurrentValueRequestDtoList reqList)
            throws RemoteException, SessionTimeoutException, InvalidRequestException, TransientException;

    ClientHandleDtoList synchronousReadData(long sessionId)
            throws RemoteException, SessionTimeoutException, TransientException;

    ClientHandleDtoList synchronousReadData(long sessionId, String[] clientHandles)
            throws RemoteException, SessionTimeoutException, TransientException;

    String reportSessionStatus(int statusCode, String contextId) throws RemoteException, TransientException;
}
