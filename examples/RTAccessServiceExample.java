/*
 * Starts the bean through its generated home as a container would, then acts as a client. It
 * writes a value into the in-memory HSDA server and opens a session. It then subscribes to two
 * items, only one of which exists on the server, prints each request that came back as failed, and
 * prints the first batch of values.
 */
import com.ibm.iif.adapters.*;
import com.ibm.iif.ims.adapt.rt.dto.*;
import hsda.HsdaServer;

/** Plays the container's part to start the bean, then uses it as a client would. */
public class RTAccessServiceExample {
    public static void main(String[] args) throws Exception {
        EJSStatefulRTAccessServiceBeanHomeBean_d476a2d2 home = new EJSStatefulRTAccessServiceBeanHomeBean_d476a2d2();
        home.initialize(RTAccessServiceBean.class, RTAccessService.class);
        RTAccessService service = home.create();

        HsdaServer.write("boiler.temp", "87.5");
        long sessionId = service.createSession(60, "example");
        CurrentValueRequestDtoList reqList = new CurrentValueRequestDtoList();
        reqList.add(new CurrentValueRequestDto("boiler.temp", "temp"));
        reqList.add(new CurrentValueRequestDto("no.such.item", "missing"));
        for (CurrentValueRequestDto failed : service.subscribeRetErrs(sessionId, reqList))
            System.out.println("not subscribed: " + failed.getItemName());
        for (ClientHandleDto update : service.getLatestUpdates(sessionId))
            System.out.println(update.getClientHandle() + " = " + update.getValue());
    }
}
