/*
 * Event carrying a business type and the id of the image chosen as the new cover, for an EventBus
 * subscriber to act on.
 */
package com.jh.atlas.model;

/**
 * 相册
 * 修改了封面EventBus Head
 */
public class BrandAtlasModifyHeadEvent {
    private int businessType;
    private String headImgId;

    public BrandAtlasModifyHeadEvent() {

    }

    public BrandAtlasModifyHeadEvent(int businessType,String imgId) {
        this.businessType = businessType;
        this.headImgId= imgId;
    }


    public String getHeadImgId() {
        return headImgId;
    }

    public void setHeadImgId(String headImgId) {
        this.headImgId = headImgId;
    }

    /**
     * Leaves headImgId null, for posts that only need the type.
     */
    public BrandAtlasModifyHeadEvent(int businessType) {
        this.businessType = businessType;
    }

    public int getBusinessType() {
        return businessType;
    }

    public void setBusinessType(int businessType) {
        this.businessType = businessType;
    }
}
