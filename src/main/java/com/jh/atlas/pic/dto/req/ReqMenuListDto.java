package com.jh.atlas.pic.dto.req;

/**
 * Menu list request: the store whose dishes are asked for.
 */
public class ReqMenuListDto {

    private String StoreId;

    public void setStoreId(String storeId) {
        StoreId = storeId;
    }
}
