/*
 * EventBus notice that a reorder finished, carrying only the business type so subscribers can tell
 * which list changed.
 */
package com.jh.atlas.model;

/**
 * 相册
 * 品牌公告重新排序通知EventBus
 */
public class BrandAtlasSortEvent {
    private int businessType;

    public BrandAtlasSortEvent() {

    }

    public BrandAtlasSortEvent(int businessType) {
        this.businessType = businessType;
    }

    public int getBusinessType() {
        return businessType;
    }

    public void setBusinessType(int businessType) {
        this.businessType = businessType;
    }
}
