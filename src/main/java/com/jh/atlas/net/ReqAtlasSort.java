/*
 * Announcement reorder request; the order of the ids in BrandPubIds is the sort order sent.
 */
package com.jh.atlas.net;

import java.util.List;

/**
 * 品牌公告排序 API请求
 */

public class ReqAtlasSort {
    private List<String> BrandPubIds;//品牌发布ID集合

    public List<String> getBrandPubIds() {
        return BrandPubIds;
    }

    public void setBrandPubIds(List<String> brandPubIds) {
        BrandPubIds = brandPubIds;
    }
}
