/*
 * Submission of chosen images. BrandAtlasModel fills AmbientList with the selected items and sets
 * the store id and IsPicList, plus Type and BrandPubId for some business types.
 */
package com.jh.atlas.net;

import com.jh.atlas.model.BrandAtlas;

import java.util.List;

/**
 * 相册图片提交 API请求
 */

public class ReqAtlasImgsAdd {
    private String BrandPubId;// 品牌公告Id （日期传递公告）
    private String StoreId;// 门店ID
    /**
     * Holds new BrandAtlas objects built from each chosen item's description and URL; it may be
     * empty.
     */
    private List<BrandAtlas> AmbientList;
    private String IsPicList;//是否图片列表  0:否  1：是
    /**
     * Set to 1 only for recommended dishes and null otherwise.
     */
    private String Type;//0: 全部分类 1：门店氛围图 2：炫菜馆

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

    public List<BrandAtlas> getAmbientList() {
        return AmbientList;
    }

    public void setAmbientList(List<BrandAtlas> ambientList) {
        AmbientList = ambientList;
    }

    public String getIsPicList() {
        return IsPicList;
    }

    public void setIsPicList(String isPicList) {
        IsPicList = isPicList;
    }

    public String getType() {
        return Type;
    }

    public void setType(String type) {
        Type = type;
    }
}
