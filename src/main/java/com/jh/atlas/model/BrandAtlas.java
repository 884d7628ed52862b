/*
 * One atlas picture item. Environment pictures use the Ambient fields and brand pictures use
 * BrandPubId and the Pic fields, with flags for choice, head and whether an image is set. It can
 * travel as Serializable or as Parcelable; writeToParcel and the Parcel constructor must keep the
 * same field order, or values land in the wrong fields.
 */
package com.jh.atlas.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class BrandAtlas implements Serializable, Parcelable {
    private String AmbientDesc;//环境描述
    private String AmbientId;//环境图片ID（更新）
    private String AmbientUrl;//环境图片URL
    /**
     * The three UI flags start false unless the five-argument constructor sets them.
     */
    private boolean isChoiced = false;//是否选择
    private String BrandPubId;//品牌图集ID
    private String PicDes;//图片描述
    /**
     * The picture total is kept as a string, not a number.
     */
    private String PicTotal;
    private String PicUrl;//图片URL
    private boolean IsPicList;//isPicList
    private boolean isHead = false;
    private boolean isSettedImg = false;


    public BrandAtlas() {

    }

    /**
     * Sets only the description and URL; ids stay null and all flags stay false.
     */
    public BrandAtlas(String ambientDesc, String ambientUrl) {
        AmbientDesc = ambientDesc;
        AmbientUrl = ambientUrl;
    }

    public BrandAtlas(String ambientDesc, String ambientUrl, boolean choiced, boolean head, boolean settedImg) {
        AmbientDesc = ambientDesc;
        AmbientUrl = ambientUrl;
        isChoiced = choiced;
        isHead = head;
        isSettedImg = settedImg;
    }

    @Override
    public int describeContents() {
        // 0 means the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes 11 values: 7 strings and 4 booleans as ints 1 or 0. Any new field must be added
        // at the same position here and in the Parcel constructor.
        dest.writeString(AmbientDesc);
        dest.writeString(AmbientId);
        dest.writeString(AmbientUrl);
        dest.writeInt(isChoiced ? 1 : 0);
        dest.writeString(BrandPubId);
        dest.writeString(PicDes);
        dest.writeString(PicTotal);
        dest.writeString(PicUrl);
        dest.writeInt(IsPicList ? 1 : 0);
        dest.writeInt(isHead ? 1 : 0);
        dest.writeInt(isSettedImg ? 1 : 0);
    }

    /**
     * Reads back in the exact write order; an int other than 1 becomes false, so a written 0 gives
     * false.
     */
    public BrandAtlas(Parcel source) {
        AmbientDesc = source.readString();
        AmbientId = source.readString();
        AmbientUrl = source.readString();
        isChoiced = (source.readInt() == 1);
        BrandPubId = source.readString();
        PicDes = source.readString();
        PicTotal = source.readString();
        PicUrl = source.readString();
        IsPicList = (source.readInt() == 1);
        isHead = (source.readInt() == 1);
        isSettedImg = (source.readInt() == 1);

    }

    public String getAmbientDesc() {
        return AmbientDesc;
    }

    public void setAmbientDesc(String ambientDesc) {
        AmbientDesc = ambientDesc;
    }

    public String getAmbientId() {
        return AmbientId;
    }

    public void setAmbientId(String ambientId) {
        AmbientId = ambientId;
    }

    public String getAmbientUrl() {
        return AmbientUrl;
    }

    public void setAmbientUrl(String ambientUrl) {
        AmbientUrl = ambientUrl;
    }

    public boolean isChoiced() {
        return isChoiced;
    }

    public void setChoiced(boolean choiced) {
        isChoiced = choiced;
    }

    public String getBrandPubId() {
        return BrandPubId;
    }

    public void setBrandPubId(String brandPubId) {
        BrandPubId = brandPubId;
    }

    /**
     * Boolean accessors for the IsPicList field drop the Is prefix: isPicList and setPicList.
     */
    public boolean isPicList() {
        return IsPicList;
    }

    public void setPicList(boolean picList) {
        IsPicList = picList;
    }

    public String getPicDes() {
        return PicDes;
    }

    public void setPicDes(String picDes) {
        PicDes = picDes;
    }

    public String getPicTotal() {
        return PicTotal;
    }

    public void setPicTotal(String picTotal) {
        PicTotal = picTotal;
    }

    public String getPicUrl() {
        return PicUrl;
    }

    public void setPicUrl(String picUrl) {
        PicUrl = picUrl;
    }

    /**
     * Returns the same object as the CREATOR field.
     */
    public static Creator<BrandAtlas> getCREATOR() {
        return CREATOR;
    }

    public boolean isHead() {
        return isHead;
    }

    public void setHead(boolean head) {
        isHead = head;
    }

    /**
     * Parcelable looks up this public static final field named CREATOR to rebuild items.
     */
    public static final Creator<BrandAtlas> CREATOR = new Creator<BrandAtlas>() {
        @Override
        public BrandAtlas createFromParcel(Parcel source) {
            return new BrandAtlas(source);
        }

        @Override
        public BrandAtlas[] newArray(int size) {
            // The returned array holds only nulls; the framework fills it.
            return new BrandAtlas[size];
        }
    };

    public boolean isSettedImg() {
        return isSettedImg;
    }

    public void setSettedImg(boolean settedImg) {
        isSettedImg = settedImg;
    }
}
