/*
 * Message object that carries one business-type code; with the no-argument constructor it stays 0,
 * which matches no ATLAS_TYPE_ code.
 */
package com.jh.atlas.model;

public class BrandAtlasEvent {

    private int businessType;
    public BrandAtlasEvent() {
    }

    public BrandAtlasEvent(int businessType) {
        this.businessType = businessType;
    }

    public int getBusinessType() {
        return businessType;
    }

    public void setBusinessType(int businessType) {
        this.businessType = businessType;
    }
}
