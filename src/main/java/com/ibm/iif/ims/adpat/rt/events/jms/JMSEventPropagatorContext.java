package com.ibm.iif.ims.adpat.rt.events.jms;

import java.util.HashMap;
import java.util.Map;

/** What a JMS event propagator needs to reach its topic, by attribute name. */
public class JMSEventPropagatorContext {
    private final Map<String, String> attributes = new HashMap<>();

    public void setAttribute(String name, String value) {
        attributes.put(name, value);
    }
}
