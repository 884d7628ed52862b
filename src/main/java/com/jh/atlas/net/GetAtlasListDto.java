/*
 * Response body for the album list requests in BrandAtlasModel, holding status fields and the
 * BrandAtlas items in Data.
 */
package com.jh.atlas.net;

import com.jh.atlas.model.BrandAtlas;

import java.util.List;

/**
 * 列表返回对象
 */

public class GetAtlasListDto {
    private String Code;
    private boolean IsSuccess;
    private String Message;
    /**
     * loadData rejects a reply whose Content is null but never reads the value; loadFrushData does
     * not look at it.
     */
    private String Content;
    private String TotalCount;
    /**
     * A null Data list makes both load methods report failure; an empty one counts as success.
     */
    private List<BrandAtlas> Data;

    public String getCode() {
        return Code;
    }

    public void setCode(String code) {
        Code = code;
    }

    public boolean isSuccess() {
        return IsSuccess;
    }

    public void setSuccess(boolean success) {
        IsSuccess = success;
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

    public List<BrandAtlas> getData() {
        return Data;
    }

    public void setData(List<BrandAtlas> data) {
        Data = data;
    }

    public String getTotalCount() {
        return TotalCount;
    }

    public void setTotalCount(String totalCount) {
        TotalCount = totalCount;
    }
}
