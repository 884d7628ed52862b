/*
 * Request body naming one menu entry by id, sent by MenuPresenter.delMenu.
 */
package com.jh.atlas.pic.dto.req;

public class DelMenuDto {

    public String getBusinessRecommendId() {
        return businessRecommendId;
    }

    public void setBusinessRecommendId(String businessRecommendId) {
        this.businessRecommendId = businessRecommendId;
    }

    private String businessRecommendId;
}
