/*
 * Response body for the recommended-dish request, whose items arrive in specialDishes as
 * RecommendDish objects. BrandAtlasModel turns each one into a BrandAtlas built from its name and
 * image URL.
 */
package com.jh.atlas.net;

import java.util.List;

/**
 * 列表返回对象
 */

public class GetRecommendAtlasListDto  {
    private String Code ;
    /**
     * Held as text here, unlike the boolean in the other responses; BrandAtlasModel judges this
     * reply only by whether specialDishes is non-null.
     */
    private String IsSuccess ;
    private String Message ;
    private String Content ;
    /**
     * Null makes loadData report failure; an empty list succeeds and leaves the album list empty.
     */
    private List<RecommendDish> specialDishes;
    private String TotalCount ;


    public String getCode() {
        return Code;
    }

    public void setCode(String code) {
        Code = code;
    }

    public String getIsSuccess() {
        return IsSuccess;
    }

    public void setIsSuccess(String isSuccess) {
        IsSuccess = isSuccess;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String message) {
        Message = message;
    }

    public String getContent() {
        return Content;
    }

    public void setContent(String content) {
        Content = content;
    }

    public List<RecommendDish> getSpecialDishes() {
        return specialDishes;
    }

    public void setSpecialDishes(List<RecommendDish> specialDishes) {
        this.specialDishes = specialDishes;
    }

    public String getTotalCount() {
        return TotalCount;
    }

    public void setTotalCount(String totalCount) {
        TotalCount = totalCount;
    }


    /**
     * An inner class, not static, so each instance belongs to an enclosing
     * GetRecommendAtlasListDto. BrandAtlasModel reads only name and imageUrl; price, sort and
     * businessRecommendId are not carried over.
     */
    public class RecommendDish {
        private  String businessRecommendId;
        private String imageUrl;
        private String name;
        private String price;
        private String sort;

        public String getBusinessRecommendId() {
            return businessRecommendId;
        }

        public void setBusinessRecommendId(String businessRecommendId) {
            this.businessRecommendId = businessRecommendId;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getSort() {
            return sort;
        }

        public void setSort(String sort) {
            this.sort = sort;
        }
    }
}
