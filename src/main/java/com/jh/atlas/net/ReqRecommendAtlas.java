/*
 * Request body that carries only the ID of a store.
 */
package com.jh.atlas.net;

/**
 * 推荐菜品/相册列表 API请求
 */

public class ReqRecommendAtlas {
    private String StoreId;// 门店ID


    public void setStoreId(String storeId) {
        StoreId = storeId;
    }
}
