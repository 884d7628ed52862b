/*
 * Request body for saving a new dish order: one store ID plus a list of entries, each pairing a
 * recommendation ID with its sort value. Both levels expose setters only.
 */
package com.jh.atlas.pic.dto.req;

import java.util.List;

/**
 * Sort request: the store and each dish with its new sort value.
 */
public class SortMenuDto {

    private String StoreId;
    private List<SpecialDishes> SpecialDishes;

    public void setStoreId(String storeId) {
        StoreId = storeId;
    }

    public void setSpecialDishes(List<SpecialDishes> specialDishes) {
        SpecialDishes = specialDishes;
    }

    /**
     * The field SpecialDishes above has the same name as this nested class, and Java resolves each
     * use by context. Its sort value is held as a String, not a number.
     */
    public static class SpecialDishes {
        private String businessRecommendId;
        private String sort;

        public void setBusinessRecommendId(String businessRecommendId) {
            this.businessRecommendId = businessRecommendId;
        }

        public void setSort(String sort) {
            this.sort = sort;
        }
    }
}
