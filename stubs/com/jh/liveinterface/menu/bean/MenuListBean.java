// Stand-in for the live component's menu list DTO.
package com.jh.liveinterface.menu.bean;

public class MenuListBean {
    public static class SpecialDishes {
        private String businessRecommendId;

        public String getBusinessRecommendId() {
            return businessRecommendId;
        }
    }
}
