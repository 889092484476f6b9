/*
 * Tests the bean the way a client reaches it. Each test gets a fresh home, bean and 60-second
 * session, and drives the remote interface while setting item values directly on the static
 * in-memory HSDA server. That server keeps values across tests, so setup rewrites a, b and c every
 * time; this stops writes in one test from changing another test's expected values.
 */
package com.ibm.iif.adapters;

import static org.junit.Assert.*;

import com.ibm.ejs.container.CreateFailureException;
import com.ibm.iif.ims.adapt.rt.dto.*;
import com.ibm.swservices.exception.*;
import hsda.HsdaServer;
import java.util.*;
import java.util.stream.Collectors;
import org.junit.Before;
import org.junit.Test;

/** Each job through home create() and the remote interface, as a client reaches the bean. */
public class RTAccessServiceTest {
    private RTAccessService service;
    private long session;

    @Before
    public void create() throws Exception {
        EJSStatefulRTAccessServiceBeanHomeBean_d476a2d2 home = new EJSStatefulRTAccessServiceBeanHomeBean_d476a2d2();
        home.initialize(RTAccessServiceBean.class, RTAccessService.class);
        service = home.create();
        HsdaServer.write("a", "1");
        HsdaServer.write("b", "2");
        HsdaServer.write("c", "3");
        session = service.createSession(60, "test");
    }

    /**
     * Each item gets the handle h plus its name, so a maps to ha; calling with no arguments gives
     * an empty list.
     */
    private static CurrentValueRequestDtoList requests(String... items) {
        CurrentValueRequestDtoList reqList = new CurrentValueRequestDtoList();
        for (String item : items)
            reqList.add(new CurrentValueRequestDto(item, "h" + item));
        return reqList;
    }

    /**
     * Joins handle=value pairs with spaces in list order, for example ha=1 hb=2; an empty list
     * gives an empty string.
     */
    private static String text(ClientHandleDtoList list) {
        return list.stream().map(dto -> dto.getClientHandle() + "=" + dto.getValue()).collect(Collectors.joining(" "));
    }

    @Test(expected = CreateFailureException.class)
    public void homeNeverInitializedFailsCreate() throws Exception {
        new EJSStatefulRTAccessServiceBeanHomeBean_d476a2d2().create();
    }

    @Test
    public void createSessionGivesDistinctIdsAndRefusesAnIntervalAboveTheMaximum() throws Exception {
        // The set holds three ids only if all differ; 300 seconds passes the limit and 301 fails
        // through both overloads.
        Set<Long> ids = new HashSet<>(Arrays.asList(session, service.createSession(300, "max"),
                service.createSession(300, "max", "UTF-8")));
        assertEquals(3, ids.size());
        assertThrows(InvalidInactiveTimeIntervalException.class, () -> service.createSession(301, "above"));
        assertThrows(InvalidInactiveTimeIntervalException.class, () -> service.createSession(301, "above", "UTF-8"));
    }

    @Test
    public void charSetSessionGetsQuestionMarksForWhatItCannotEncode() throws Exception {
        HsdaServer.write("t", "20\u00b0C");
        long ascii = service.createSession(60, "ascii", "US-ASCII");
        service.subscribe(ascii, requests("t"));
        service.subscribe(session, requests("t"));
        assertEquals("ht=20?C", text(service.getLatestUpdates(ascii)));
        assertEquals("ht=20\u00b0C", text(service.getLatestUpdates(session)));
    }

    @Test
    public void sessionLivesOnHeartbeatsAndTimesOutWhenSilent() throws Exception {
        // With a 1-second interval, heartbeats every 500 ms keep the session alive well past its
        // interval. Then 1200 ms of silence exceeds it, and -1 is an id that was never created.
        long id = service.createSession(1, "short");
        for (int i = 0; i < 3; i++) {
            Thread.sleep(500);
            service.sendHeartBeat(id);
        }
        Thread.sleep(1200);
        assertThrows(SessionTimeoutException.class, () -> service.getLatestUpdates(id));
        assertThrows(SessionTimeoutException.class, () -> service.sendHeartBeat(-1));
    }

    @Test
    public void reportSessionStatusReturnsTheLineNamingCodeAndContext() throws Exception {
        String line = service.reportSessionStatus(42, "ctx7");
        assertTrue(line.contains("42") && line.contains("ctx7"));
    }

    @Test
    public void subscribeMakesTheFirstSubscriptionThenAddsToIt() throws Exception {
        // The unknown item makes the call return false while a is still subscribed, and the second
        // call adds b instead of replacing a.
        assertFalse(service.subscribe(session, requests("a", "unknown")));
        assertTrue(service.subscribe(session, requests("b")));
        assertEquals("ha=1 hb=2", text(service.getLatestUpdates(session)));
    }

    @Test
    public void subscribeRetErrsReturnsExactlyTheFailedRequestsAndRefusesAnEmptyList() throws Exception {
        CurrentValueRequestDtoList reqList = requests("a", "unknown", "b");
        // Only the unknown request, the middle one, is expected back.
        assertEquals(Collections.singletonList(reqList.get(1)), service.subscribeRetErrs(session, reqList));
        assertThrows(InvalidRequestException.class, () -> service.subscribeRetErrs(session, requests()));
    }

    @Test
    public void getLatestUpdatesReturnsEveryItemFirstThenOnlyChangedOnes() throws Exception {
        service.subscribe(session, requests("a", "b", "c"));
        assertEquals("ha=1 hb=2 hc=3", text(service.getLatestUpdates(session)));
        // Nothing changed since the first poll, so nothing is returned.
        assertEquals("", text(service.getLatestUpdates(session)));
        HsdaServer.write("b", "20");
        HsdaServer.write("c", "30");
        // The filter returns only hc. hb was not read, so its change is still pending for the next
        // unfiltered poll, while hc, already sent, is not repeated.
        assertEquals("hc=30", text(service.getLatestUpdates(session, new String[] {"hc"})));
        assertEquals("hb=20", text(service.getLatestUpdates(session)));
    }

    @Test
    public void deleteSubscribedItemsRemovesJustTheNamedOnesAndUnSubscribeTheRest() throws Exception {
        service.subscribe(session, requests("a", "b", "c"));
        service.deleteSubscribedItems(session, requests("b"));
        assertEquals("ha=1 hc=3", text(service.getLatestUpdates(session)));
        assertTrue(service.unSubscribe(session));
        // The second call finds no subscription left and returns false.
        assertFalse(service.unSubscribe(session));
        HsdaServer.write("a", "10");
        // With nothing subscribed, the change to a is not reported.
        assertEquals("", text(service.getLatestUpdates(session)));
    }

    @Test
    public void synchronousReadsReturnTheCurrentValuesOfTheRegisteredItems() throws Exception {
        assertTrue(service.registerSynchronouseRead(session, requests("a")));
        // b is added even though the unknown item fails, which makes the call return false.
        assertFalse(service.addToSynchronousRead(session, requests("b", "unknown")));
        HsdaServer.write("a", "10");
        // Synchronous reads return current values on every call, not only changes.
        assertEquals("ha=10 hb=2", text(service.synchronousReadData(session)));
        assertEquals("hb=2", text(service.synchronousReadData(session, new String[] {"hb"})));
        // Registering again replaces the set, so a and b are no longer read.
        assertTrue(service.registerSynchronouseRead(session, requests("c")));
        assertEquals("hc=3", text(service.synchronousReadData(session)));
    }
}
