/*
 * Delete request; delAtlasItem sets one id field per call, chosen by business type, and leaves the
 * other two null.
 */
package com.jh.atlas.net;

import java.util.List;

/**
 * 相册删除 API请求
 */

public class ReqAtlasDel {
    /**
     * A list, though delAtlasItem puts a single ambient id in it.
     */
    private List<String> AmbientId;
    private String BrandPubId;
    private String BrandPubUrlId;

    public List<String> getAmbientId() {
        return AmbientId;
    }

    public void setAmbientId(List<String> ambientId) {
        AmbientId = ambientId;
    }

    public String getBrandPubId() {
        return BrandPubId;
    }

    public void setBrandPubId(String brandPubId) {
        BrandPubId = brandPubId;
    }

    public String getBrandPubUrlId() {
        return BrandPubUrlId;
    }

    public void setBrandPubUrlId(String brandPubUrlId) {
        BrandPubUrlId = brandPubUrlId;
    }
}
