package com.ibm.iif.ims.adapt.rt.dto;

import java.io.Serializable;

/** A request for an HSDA item, under the handle that the client knows it by. */
public class CurrentValueRequestDto implements Serializable {
    private final String itemName;
    private final String clientHandle;

    public CurrentValueRequestDto(String itemName, String clientHandle) {
        this.itemName = itemName;
        this.clientHandle = clientHandle;
    }

    public String getItemName() {
        return itemName;
    }

    public String getClientHandle() {
        return clientHandle;
    }
}
