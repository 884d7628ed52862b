/*
 * List request built by loadFrushData: store id, page number and size, and an optional
 * announcement id and category type, all held as strings.
 */
package com.jh.atlas.net;

/**
 * 相册列表 API请求
 */

public class ReqAtlas {
    private String BrandPubId;// 品牌公告Id（日期传递品牌公告Id）
    private String StoreId;// 门店ID
    /**
     * Filled from an int page by string concatenation; loadFrushData sets size 200 for the sort
     * type and 10 otherwise.
     */
    private String PageIndex;// 当前页
    private String PageSize;// 页大小
    /**
     * Left null for business types that loadFrushData does not map.
     */
    private String Type;//0: 全部分类 1：门店氛围图 2：炫菜馆
    private String storeId;

    public String getBrandPubId() {
        return BrandPubId;
    }

    public void setBrandPubId(String brandPubId) {
        BrandPubId = brandPubId;
    }

    public String getStoreId() {
        return StoreId;
    }

    public void setStoreId(String storeId) {
        StoreId = storeId;
    }

    public String getPageIndex() {
        return PageIndex;
    }

    public void setPageIndex(String pageIndex) {
        PageIndex = pageIndex;
    }

    public String getPageSize() {
        return PageSize;
    }

    public void setPageSize(String pageSize) {
        PageSize = pageSize;
    }

    public String getType() {
        return Type;
    }

    public void setType(String type) {
        Type = type;
    }
}
