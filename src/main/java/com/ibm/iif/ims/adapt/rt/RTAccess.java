/*
 * Keeps sessions in a static table keyed by id, and gives each session two item sets: a
 * subscription and a set of synchronous reads. Both sets are filled from request lists through add
 * and read back through values. Every call on an existing session first passes through session(),
 * which refuses a missing or expired session and otherwise records the call time. Work on one
 * session's maps is synchronized on that session, and values are read from HsdaServer at call
 * time.
 */
package com.ibm.iif.ims.adapt.rt;

import com.ibm.iif.ims.adapt.rt.dto.*;
import com.ibm.swservices.exception.InvalidRequestException;
import com.ibm.swservices.exception.SessionTimeoutException;
import hsda.HsdaServer;
import java.nio.charset.Charset;
import java.util.*;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;
import java.util.logging.Logger;

/**
 * Sessions on real-time HSDA items. A new instance serves each call, so the sessions live in one
 * table that all instances share.
 */
public class RTAccess {
    /**
     * Ids start at 1 and are unique across threads, since incrementAndGet is atomic.
     */
    private static final AtomicLong lastSessionId = new AtomicLong();
    /**
     * An entry is removed only when session() is called for it after it has expired or vanished; a
     * session never called again stays in the table.
     */
    private static final Map<Long, Session> sessions = new ConcurrentHashMap<>();

    private static class Session {
        final long heartBeatMillis;
        final Charset charSet;
        volatile long lastCall = System.currentTimeMillis();
        /**
         * Set by any subscribe or addToSubscription call, even one whose items all failed, and
         * cleared only by unSubscribe.
         */
        volatile boolean initialized;
        // Requests by client handle, in the order in which they were added
        final Map<String, CurrentValueRequestDto> subscribed = new LinkedHashMap<>();
        final Map<String, CurrentValueRequestDto> syncRead = new LinkedHashMap<>();
        // The value that getLatestUpdates last returned, by client handle
        final Map<String, String> sent = new HashMap<>();

        Session(long heartBeatInterval, Charset charSet) {
            // Seconds to milliseconds: an interval of 60 becomes 60000.
            heartBeatMillis = heartBeatInterval * 1000;
            this.charSet = charSet;
        }
    }

    public long createSession(long heartBeatInterval, String description) {
        return createSession(heartBeatInterval, description, "UTF-8");
    }

    /** Every value later returned to the session passes through charSet. */
    public long createSession(long heartBeatInterval, String description, String charSet) {
        long sessionId = lastSessionId.incrementAndGet();
        sessions.put(sessionId, new Session(heartBeatInterval, Charset.forName(charSet)));
        return sessionId;
    }

    /** The live session; every call on it counts as a sign of life. */
    private static Session session(long sessionId) throws SessionTimeoutException {
        long now = System.currentTimeMillis();
        Session s = sessions.get(sessionId);
        // The comparison is strictly greater, so a call exactly one interval after the last is
        // still accepted. With a 1-second interval, a call 1200 ms after the last finds the
        // session expired, drops it and throws.
        if (s == null || now - s.lastCall > s.heartBeatMillis) {
            sessions.remove(sessionId);
            throw new SessionTimeoutException("Session " + sessionId + " has timed out or does not exist");
        }
        s.lastCall = now;
        return s;
    }

    public void sendHeartBeat(long sessionId) throws SessionTimeoutException {
        session(sessionId);
    }

    public boolean isSessionInitialized(long sessionId) throws SessionTimeoutException {
        return session(sessionId).initialized;
    }

    /** Adds the requests to the subscription, or else the synchronous reads; those the server lacks go to failed. */
    private static boolean add(long sessionId, CurrentValueRequestDtoList reqList, CurrentValueRequestDtoList failed,
            boolean subscription, boolean first) throws SessionTimeoutException, InvalidRequestException {
        Session s = session(sessionId);
        // The session is checked before the list, so a timed-out session reports
        // SessionTimeoutException even for an empty list.
        if (reqList == null || reqList.isEmpty())
            throw new InvalidRequestException("No items requested");
        // Instances share Session objects, so locking the session orders concurrent calls on the
        // same id.
        synchronized (s) {
            Map<String, CurrentValueRequestDto> items = subscription ? s.subscribed : s.syncRead;
            // A first registration replaces the set. Clearing sent as well makes the next
            // getLatestUpdates report every item, even values that were already returned before.
            if (first) {
                items.clear();
                if (subscription)
                    s.sent.clear();
            }
            // Only a subscription sets the flag; for synchronous reads this ORs in false and
            // leaves it as it was.
            s.initialized |= subscription;
            boolean ok = true;
            for (CurrentValueRequestDto req : reqList) {
                // An item the server has no value for goes to failed and is left out. A repeated
                // client handle replaces the earlier request but keeps its place in the order.
                if (HsdaServer.read(req.getItemName()) == null) {
                    ok = false;
                    failed.add(req);
                } else
                    items.put(req.getClientHandle(), req);
            }
            // Returns false if any item failed, though the items that succeeded stay added.
            return ok;
        }
    }

    public boolean subscribe(long sessionId, CurrentValueRequestDtoList reqList)
            throws SessionTimeoutException, InvalidRequestException {
        return add(sessionId, reqList, new CurrentValueRequestDtoList(), true, true);
    }

    public boolean subscribe(long sessionId, CurrentValueRequestDtoList reqList, CurrentValueRequestDtoList respList)
            throws SessionTimeoutException, InvalidRequestException {
        return add(sessionId, reqList, respList, true, true);
    }

    public boolean addToSubscription(long sessionId, CurrentValueRequestDtoList reqList)
            throws SessionTimeoutException, InvalidRequestException {
        return add(sessionId, reqList, new CurrentValueRequestDtoList(), true, false);
    }

    public boolean addToSubscription(long sessionId, CurrentValueRequestDtoList reqList,
            CurrentValueRequestDtoList respList) throws SessionTimeoutException, InvalidRequestException {
        return add(sessionId, reqList, respList, true, false);
    }

    public void deleteSubscribedItems(long sessionId, CurrentValueRequestDtoList reqList)
            throws SessionTimeoutException {
        Session s = session(sessionId);
        synchronized (s) {
            for (CurrentValueRequestDto req : reqList) {
                // A handle not in the set is ignored. Removing its sent entry too means the item
                // is reported again if it is later re-added.
                s.subscribed.remove(req.getClientHandle());
                s.sent.remove(req.getClientHandle());
            }
        }
    }

    /** Returns whether the session had a subscription. */
    public boolean unSubscribe(long sessionId) throws SessionTimeoutException {
        Session s = session(sessionId);
        synchronized (s) {
            // Reports the flag, not whether items remain: after every item was deleted this still
            // returns true.
            boolean had = s.initialized;
            s.initialized = false;
            s.subscribed.clear();
            s.sent.clear();
            return had;
        }
    }

    public ClientHandleDtoList getLatestUpdates(long sessionId) throws SessionTimeoutException {
        return values(sessionId, null, true);
    }

    public ClientHandleDtoList getLatestUpdates(long sessionId, String[] clientHandles)
            throws SessionTimeoutException {
        return values(sessionId, clientHandles, true);
    }

    public boolean registerSynchronouseRead(long sessionId, CurrentValueRequestDtoList reqList)
            throws SessionTimeoutException, InvalidRequestException {
        return add(sessionId, reqList, new CurrentValueRequestDtoList(), false, true);
    }

    public boolean addToSynchronousRead(long sessionId, CurrentValueRequestDtoList reqList)
            throws SessionTimeoutException, InvalidRequestException {
        return add(sessionId, reqList, new CurrentValueRequestDtoList(), false, false);
    }

    public ClientHandleDtoList synchronousReadData(long sessionId) throws SessionTimeoutException {
        return values(sessionId, null, false);
    }

    public ClientHandleDtoList synchronousReadData(long sessionId, String[] clientHandles)
            throws SessionTimeoutException {
        return values(sessionId, clientHandles, false);
    }

    /** Values of the subscribed items changed since last returned (latest), or else of the synchronous reads. */
    private static ClientHandleDtoList values(long sessionId, String[] clientHandles, boolean latest)
            throws SessionTimeoutException {
        Session s = session(sessionId);
        ClientHandleDtoList resp = new ClientHandleDtoList();
        synchronized (s) {
            for (CurrentValueRequestDto req : (latest ? s.subscribed : s.syncRead).values()) {
                String handle = req.getClientHandle();
                if (clientHandles != null && !Arrays.asList(clientHandles).contains(handle))
                    continue;
                String value = HsdaServer.read(req.getItemName());
                // Map.put returns the previous value, so an update is skipped only when it equals
                // what was last sent, and sent is updated either way. For example, with hb last
                // sent as 2, a read of 2 is skipped and a read of 20 is returned. Short-circuiting
                // keeps synchronous reads from touching sent, and a filtered call updates sent
                // only for the handles it asks for.
                if (!(latest && value.equals(s.sent.put(handle, value))))
                    resp.add(new ClientHandleDto(handle, new String(value.getBytes(s.charSet), s.charSet)));
            }
        }
        return resp;
    }

    /** Logs one line naming the status code and the context, and returns it. */
    public String reportSessionStatus(int statusCode, String contextId) {
        String line = "Session status " + statusCode + " reported for context " + contextId;
        Logger.getLogger(RTAccess.class.getName()).info(line);
        return line;
    }
}
