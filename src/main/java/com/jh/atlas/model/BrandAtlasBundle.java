/*
 * Options for opening an atlas screen: flags for sorting, deleting, choosing, editing and changing
 * the cover, one business-type code and the brand-pub and store ids. It can travel as Serializable
 * or as Parcelable; writeToParcel and the Parcel constructor must keep the same order.
 */
package com.jh.atlas.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class BrandAtlasBundle implements Serializable, Parcelable {

    private boolean isShouldSort;
    private boolean isCanDel;
    private boolean isCanChoice;
    private boolean isCanEdit;
    private boolean isModifyCover;
    /**
     * Holds one of the ATLAS_TYPE_ codes from AtlasHttpsUrls; the default 0 matches none.
     */
    private int businessType;
    private String brandPubId;
    private String storeId;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order: five flags as ints 1 or 0, then businessType, then brandPubId and storeId.
        dest.writeInt(isShouldSort ? 1 : 0);
        dest.writeInt(isCanDel ? 1 : 0);
        dest.writeInt(isCanChoice ? 1 : 0);
        dest.writeInt(isCanEdit ? 1 : 0);
        dest.writeInt(isModifyCover ? 1 : 0);
        dest.writeInt(businessType);
        dest.writeString(brandPubId);
        dest.writeString(storeId);
    }

    /**
     * Mirrors writeToParcel step by step; only an int equal to 1 yields true.
     */
    public BrandAtlasBundle(Parcel source) {
        isShouldSort = (source.readInt() == 1);
        isCanDel = (source.readInt() == 1);
        isCanChoice = (source.readInt() == 1);
        isCanEdit = (source.readInt() == 1);
        isModifyCover = (source.readInt() == 1);
        businessType = source.readInt();
        brandPubId = source.readString();
        storeId = source.readString();

    }

    /**
     * Leaves every flag false, businessType 0 and both ids null until the setters run.
     */
    public BrandAtlasBundle() {

    }

    public boolean isModifyCover() {
        return isModifyCover;
    }

    public void setModifyCover(boolean modifyCover) {
        isModifyCover = modifyCover;
    }

    public boolean isCanEdit() {
        return isCanEdit;
    }

    public void setCanEdit(boolean canEdit) {
        isCanEdit = canEdit;
    }

    public boolean isShouldSort() {
        return isShouldSort;
    }

    public void setShouldSort(boolean shouldSort) {
        isShouldSort = shouldSort;
    }

    public boolean isCanDel() {
        return isCanDel;
    }

    public void setCanDel(boolean canDel) {
        isCanDel = canDel;
    }

    public int getBusinessType() {
        return businessType;
    }

    public void setBusinessType(int businessType) {
        this.businessType = businessType;
    }

    public String getBrandPubId() {
        return brandPubId;
    }

    public void setBrandPubId(String brandPubId) {
        this.brandPubId = brandPubId;
    }

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    /**
     * Returns the same object as the CREATOR field.
     */
    public static Creator<BrandAtlasBundle> getCREATOR() {
        return CREATOR;
    }

    /**
     * Parcelable looks up this public static final CREATOR field to rebuild the bundle.
     */
    public static final Parcelable.Creator<BrandAtlasBundle> CREATOR = new Parcelable.Creator<BrandAtlasBundle>() {
        @Override
        public BrandAtlasBundle createFromParcel(Parcel source) {
            return new BrandAtlasBundle(source);
        }

        @Override
        public BrandAtlasBundle[] newArray(int size) {
            return new BrandAtlasBundle[size];
        }
    };

    public boolean isCanChoice() {
        return isCanChoice;
    }

    public void setCanChoice(boolean canChoice) {
        isCanChoice = canChoice;
    }
}
