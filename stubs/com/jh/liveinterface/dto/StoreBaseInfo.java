// Stand-in for the live component's store DTO.
package com.jh.liveinterface.dto;

public class StoreBaseInfo {
    private String StoreId;
    private String StoreName;

    public String getStoreId() {
        return StoreId;
    }

    public String getStoreName() {
        return StoreName;
    }
}
