/*
 * Immutable pair of a client handle and the value read for it, built by the update and
 * synchronous-read calls and serializable so it can be returned through the remote interface.
 */
package com.ibm.iif.ims.adapt.rt.dto;

import java.io.Serializable;

/** One item's value, under the client's handle. */
public class ClientHandleDto implements Serializable {
    private final String clientHandle;
    private final String value;

    public ClientHandleDto(String clientHandle, String value) {
        this.clientHandle = clientHandle;
        this.value = value;
    }

    public String getClientHandle() {
        return clientHandle;
    }

    public String getValue() {
        return value;
    }
}
