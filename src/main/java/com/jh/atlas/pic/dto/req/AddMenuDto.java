/*
 * Request body for adding menu images, serialised by MenuPresenter.addMenuList through
 * GsonUtils.format. It holds one image URL, its description, a brand id, a type and a store id,
 * plus a list of nested SpecialDishes entries. Each entry pairs an image URL with a description.
 * MenuPresenter.initSpecialDishes appends entries that carry only a URL, and transImgs later
 * overwrites those URLs and checks the descriptions for repeats.
 */
package com.jh.atlas.pic.dto.req;

import java.util.List;

public class AddMenuDto {

    private String ImgUrl;
    private String ImgDes;
    private String BrandPubUrlId;
    private String Type;
    private String StoreId;

    public String getImgDes() {
        return ImgDes;
    }

    public void setImgDes(String imgDes) {
        ImgDes = imgDes;
    }

    public String getImgUrl() {
        return ImgUrl;
    }

    public void setImgUrl(String imgUrl) {
        ImgUrl = imgUrl;
    }

    public String getType() {
        return Type;
    }

    public void setType(String type) {
        Type = type;
    }

    public String getBrandPubUrlId() {
        return BrandPubUrlId;
    }

    public void setBrandPubUrlId(String brandPubUrlId) {
        BrandPubUrlId = brandPubUrlId;
    }

    public void setStoreId(String storeId) {
        StoreId = storeId;
    }

    public String getStoreId() {
        return StoreId;
    }

    /**
     * Entries are appended by MenuPresenter.initSpecialDishes, and null image strings are skipped
     * there.
     */
    private List<SpecialDishes> AmbientList;

    public void setAmbientList(List<SpecialDishes> ambientList) {
        this.AmbientList = ambientList;
    }

    public List<SpecialDishes> getAmbientList() {
        return AmbientList;
    }

    /**
     * One image entry of AmbientList: a URL plus its description.
     */
    public static class SpecialDishes {
        public void setAmbientUrl(String ambientUrl) {
            AmbientUrl = ambientUrl;
        }

        public String getAmbientUrl() {
            return AmbientUrl;
        }
        // 介绍描述

        public void setAmbientDesc(String ambientDesc) {
            AmbientDesc = ambientDesc;
        }

        public String getAmbientDesc() {
            return AmbientDesc;
        }

        private String AmbientUrl;
        /**
         * MenuPresenter.transImgs rejects a list in which two entries share this value, and
         * returns the repeated description.
         */
        private String AmbientDesc;
    }
}
