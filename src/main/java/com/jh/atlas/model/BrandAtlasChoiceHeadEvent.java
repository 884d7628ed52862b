/*
 * Message object that carries only a business-type code; the no-argument form leaves it 0, which
 * matches no ATLAS_TYPE_ code.
 */
package com.jh.atlas.model;

public class BrandAtlasChoiceHeadEvent {
    private int businessType;
    public BrandAtlasChoiceHeadEvent() {
    }

    public BrandAtlasChoiceHeadEvent(int businessType) {
        this.businessType = businessType;
    }

    public int getBusinessType() {
        return businessType;
    }

    public void setBusinessType(int businessType) {
        this.businessType = businessType;
    }
}
