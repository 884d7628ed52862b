/*
 * Loads, pages, submits, deletes and reorders album images over HTTP, keeping them in one list,
 * imgList, that every action shares. Each action builds a request object, picks an endpoint by
 * business type, posts it with HttpRequestUtils and reports the outcome only through the
 * InteractionListener given to the constructor, never as a return value. loadData or loadFrushData
 * should run first: they store the business type, store id and announcement id that the submit and
 * delete calls reuse, and they fill the list those calls read.
 */
package com.jh.atlas.model;

import android.text.TextUtils;

import com.jh.atlas.contract.AtlasContract;
import com.jh.atlas.contract.AtlasHttpsUrls;
import com.jh.atlas.net.GetAtlasListDto;
import com.jh.atlas.net.GetRecommendAtlasListDto;
import com.jh.atlas.net.GetSuccessDto;
import com.jh.atlas.net.ReqAtlas;
import com.jh.atlas.net.ReqAtlasDel;
import com.jh.atlas.net.ReqAtlasImgsAdd;
import com.jh.atlas.net.ReqAtlasSort;
import com.jh.atlas.net.ReqRecommendAtlas;
import com.jh.jhtool.netwok.HttpRequestUtils;
import com.jh.jhtool.netwok.callbacks.ICallBack;

import java.util.ArrayList;
import java.util.List;

/**
 * 相册数据
 * 炫菜馆/门店氛围图/品牌公告/推荐的特色菜
 */

public class BrandAtlasModel implements AtlasContract.Model {
    /**
     * Receives every result; each action has its own success and failure methods, and every
     * failure path passes the same code 200 with the message.
     */
    private AtlasContract.InteractionListener<BrandAtlas> mListener;
    /**
     * The load methods replace or extend this list, submitChoiceData reads its choice flags,
     * delAtlasItem removes from it and submitSort sends its order. getImgList returns this same
     * instance, not a copy, so flags or order a caller sets on it are what those calls send.
     */
    private List<BrandAtlas> imgList = new ArrayList<>(); //图片列表
    /**
     * The page of the last loadFrushData call. Its callback decides replace or append by the page
     * it asked for, so a late reply is not taken for a newer call's page.
     */
    private int PageIndex = 1;
    /**
     * Chooses the endpoint and request fields in every action; it is overwritten by loadData,
     * loadFrushData and setBusinessType.
     */
    private int businessType = 0;
    /**
     * Kept from the last load so submitChoiceData can send it without a parameter.
     */
    private String storeId = ""; //门店Id
    /**
     * Sent with list requests only when non-empty, and by submitChoiceData for
     * ATLAS_TYPE_BRAND_ATLAS_CHOICE.
     */
    private String BrandPubId = ""; //品牌公告Id

    /**
     * 构造函数
     */
    public BrandAtlasModel(AtlasContract.InteractionListener<BrandAtlas> listener) {
        this.mListener = listener;
    }

    public int getBusinessType() {
        return businessType;
    }

    public void setBusinessType(int businessType) {
        this.businessType = businessType;
    }

    public String getBrandPubId() {
        return BrandPubId;
    }

    public void setBrandPubId(String brandPubId) {
        BrandPubId = brandPubId;
    }

    public List<BrandAtlas> getImgList() {
        return imgList;
    }

    /**
     * Replaces the shared list; later loads clear and fill the new instance, and delete positions
     * refer to it.
     */
    public void setImgList(List<BrandAtlas> imgList) {
        this.imgList = imgList;
    }

    /**
     * Stores the three parameters, then posts one request carrying only the store id. The
     * recommended-dish type reports through onNormalReqSuccess or onNormalReqFail; every other
     * type expects a GetAtlasListDto and reports through onInteractionSuccess or
     * onInteractionFail. In both branches a valid reply replaces the whole list rather than
     * appending, so repeating loadData does not duplicate items.
     */
    @Override
    public void loadData(int businessType, String brandPubId, String storeId) {
        this.businessType = businessType;
        this.BrandPubId = brandPubId;
        this.storeId = storeId;

        if (businessType == AtlasHttpsUrls.ATLAS_TYPE_CAIPIN_CHOICE) {
            ReqRecommendAtlas req = new ReqRecommendAtlas();
            req.setStoreId(storeId);
            HttpRequestUtils.postHttpData(req, getUrl(businessType), new ICallBack<GetRecommendAtlasListDto>() {
                @Override
                public void success(GetRecommendAtlasListDto atlasListDto) {
                    if (atlasListDto != null && atlasListDto.getSpecialDishes() != null) {
                        // An empty specialDishes list still counts as success and leaves the list
                        // empty.
                        imgList.clear();
                        //转换对象
                        for (GetRecommendAtlasListDto.RecommendDish item : atlasListDto.getSpecialDishes()) {
                            // Only name and image URL are carried over; price, sort and
                            // businessRecommendId are dropped.
                            BrandAtlas brandAtlas = new BrandAtlas(item.getName(), item.getImageUrl());
                            imgList.add(brandAtlas);
                        }
                        mListener.onNormalReqSuccess(imgList);
                    } else {
                        // A missing body gives an empty message; a body without specialDishes
                        // forwards its Message. The false flag marks this as not a network error.
                        mListener.onNormalReqFail(200, atlasListDto == null ? "" : "" + atlasListDto.getMessage(), false);
                    }
                }

                @Override
                public void fail(String errorMsg, boolean isNetworkError) {
                    mListener.onNormalReqFail(200, errorMsg, isNetworkError);
                }
            }, GetRecommendAtlasListDto.class);
        } else {
            ReqRecommendAtlas req = new ReqRecommendAtlas();
            req.setStoreId(storeId);
            HttpRequestUtils.postHttpData(req, getUrl(businessType), new ICallBack<GetAtlasListDto>() {
                @Override
                public void success(GetAtlasListDto atlasListDto) {
                    // Both Content and Data must be non-null. Otherwise the failure is reported.
                    if (atlasListDto != null && atlasListDto.getContent() != null && atlasListDto.getData() != null) {
                        imgList.clear();
                        imgList.addAll(atlasListDto.getData());
                        mListener.onInteractionSuccess(imgList);
                    } else {
                        mListener.onInteractionFail(200, atlasListDto == null ? "" : "" + atlasListDto.getMessage(), false);
                    }
                }

                @Override
                public void fail(String errorMsg, boolean isNetworkError) {
                    mListener.onInteractionFail(200, errorMsg, isNetworkError);
                }
            }, GetAtlasListDto.class);
        }
    }

    /**
     * Pages the list: page 1 replaces imgList and any other page appends to it. Page size is 200
     * for ATLAS_TYPE_BRANDIMG_SORT and 10 for every other type.
     */
    @Override
    public void loadFrushData(String storeId, final int pageIndex, int businessType) {
        this.PageIndex = pageIndex;
        this.storeId = storeId;
        this.businessType = businessType;
        ReqAtlas req = new ReqAtlas();
        // The request holds page index and size as strings, so the int is turned into text by
        // concatenation.
        req.setPageIndex("" + pageIndex);
        req.setStoreId(storeId);
        if (businessType == AtlasHttpsUrls.ATLAS_TYPE_BRANDIMG_SORT) {
            req.setPageSize("200");
        } else {
            req.setPageSize("10");
        }

        // Reads the field, not a parameter, so an id set by loadData or setBrandPubId carries
        // over; TextUtils.isEmpty skips both null and empty.
        if (!TextUtils.isEmpty(BrandPubId)) {
            req.setBrandPubId(BrandPubId);
        }
        // Types 1 and 2 send their own number as Type, ATLAS_TYPE_BRAND_CHOICE sends 0, and any
        // other type leaves Type unset.
        if (1 == businessType) {
            req.setType("1"); // 0: 全部分类 1：门店氛围图 2：炫菜馆
        } else if (2 == businessType) {
            req.setType("2"); // 0: 全部分类 1：门店氛围图 2：炫菜馆
        } else if (AtlasHttpsUrls.ATLAS_TYPE_BRAND_CHOICE == businessType) {
            req.setType("0"); // 0: 全部分类 1：门店氛围图 2：炫菜馆
        }

        HttpRequestUtils.postHttpData(req, getUrl(businessType), new ICallBack<GetAtlasListDto>() {
            @Override
            public void success(GetAtlasListDto atlasListDto) {
                // Only Data must be non-null here; Content is not checked, unlike in loadData.
                if (atlasListDto != null && atlasListDto.getData() != null) {
                    // An empty Data list still succeeds: on page 1 it leaves the list empty, and
                    // on later pages it adds nothing.
                    if (pageIndex == 1) {
                        imgList.clear();
                        imgList.addAll(atlasListDto.getData());
                    } else {
                        imgList.addAll(atlasListDto.getData());
                    }
                    mListener.onInteractionSuccess(imgList);
                } else {
                    mListener.onInteractionFail(200, atlasListDto == null ? "" : "" + atlasListDto.getMessage(), false);
                }
            }

            @Override
            public void fail(String errorMsg, boolean isNetworkError) {
                mListener.onInteractionFail(200, errorMsg, isNetworkError);
            }
        }, GetAtlasListDto.class);
    }

    /**
     * Posts the items whose choice flag is set, each rebuilt from only its description and URL.
     * IsPicList is 0 for recommended dishes and brand choice and 1 for the two album choice types,
     * and Type 1 is set only for recommended dishes. Recommended dishes go to SubmitAmbient and
     * the other three types to SubmitBrandPub. With nothing chosen, an empty list is still posted.
     */
    @Override
    public void submitChoiceData() {
        ReqAtlasImgsAdd req = new ReqAtlasImgsAdd();
        List<BrandAtlas> list = new ArrayList<>();
        for (BrandAtlas item : imgList) {
            if (item.isChoiced()) {
                BrandAtlas brandAtlas = new BrandAtlas(item.getAmbientDesc(), item.getAmbientUrl());
                list.add(brandAtlas);
            }
        }
        req.setAmbientList(list);
        if (businessType == AtlasHttpsUrls.ATLAS_TYPE_CAIPIN_CHOICE) {
            req.setIsPicList("0");
            req.setType("1");
        } else if (businessType == AtlasHttpsUrls.ATLAS_TYPE_BRAND_CHOICE) {
            req.setIsPicList("0");
        } else if (businessType == AtlasHttpsUrls.ATLAS_TYPE_BRAND_ATLAS_CREATE_CHOICE) {
            req.setIsPicList("1");
            req.setBrandPubId("00000000-0000-0000-0000-000000000000");
        } else if (businessType == AtlasHttpsUrls.ATLAS_TYPE_BRAND_ATLAS_CHOICE) {
            req.setIsPicList("1");
            req.setBrandPubId(BrandPubId);
        }
        req.setStoreId(storeId);
        HttpRequestUtils.postHttpData(req, businessType == AtlasHttpsUrls.ATLAS_TYPE_CAIPIN_CHOICE ? AtlasHttpsUrls.SubmitAmbient() : businessType == AtlasHttpsUrls.ATLAS_TYPE_BRAND_CHOICE ? AtlasHttpsUrls.SubmitBrandPub() :
                businessType == AtlasHttpsUrls.ATLAS_TYPE_BRAND_ATLAS_CREATE_CHOICE ? AtlasHttpsUrls.SubmitBrandPub() :
                        businessType == AtlasHttpsUrls.ATLAS_TYPE_BRAND_ATLAS_CHOICE ? AtlasHttpsUrls.SubmitBrandPub() : "", new ICallBack<GetSuccessDto>() {
            @Override
            public void success(GetSuccessDto successDto) {
                if (successDto != null && successDto.isSuccess()) {
                    // Passes the business type back so the listener can tell which kind of
                    // submission finished.
                    mListener.onSubmitChoiceSuccess(businessType);
                } else {
                    mListener.onSubmitChoiceFail(200, successDto == null ? "" : "" + successDto.getMessage());
                }
            }

            @Override
            public void fail(String errorMsg, boolean isNetworkError) {
                mListener.onSubmitChoiceFail(200, errorMsg);
            }
        }, GetSuccessDto.class);
    }

    /**
     * 获取地址
     */
    private String getUrl(int businessType) {
        // The first matching branch wins. Types 1 and 2, ATLAS_TYPE_BRAND_CHOICE and both album
        // choice types read store ambient images; ATLAS_TYPE_BRANDIMG and its sort type share the
        // announcement list; ATLAS_TYPE_ATLAS reads announcement detail; recommended dishes use
        // their own endpoint. An unmatched type returns the empty string.
        String url = "";
        if (businessType == 1) {  //门店氛围图
            url = AtlasHttpsUrls.GetStoreAmbient();
        } else if (businessType == 2) { //炫菜馆
            url = AtlasHttpsUrls.GetStoreAmbient();
        } else if (businessType == AtlasHttpsUrls.ATLAS_TYPE_BRANDIMG) {   //品牌公告
            url = AtlasHttpsUrls.GetStoreBrandPub();
        } else if (businessType == AtlasHttpsUrls.ATLAS_TYPE_ATLAS) {  //品牌公告操作详情
            url = AtlasHttpsUrls.GetBrandPubDetail();
        } else if (businessType == AtlasHttpsUrls.ATLAS_TYPE_BRANDIMG_SORT) {  //门店氛围图选取界面
            url = AtlasHttpsUrls.GetStoreBrandPub();
        } else if (businessType == AtlasHttpsUrls.ATLAS_TYPE_CAIPIN_CHOICE) {   //推荐菜品管理接口
            url = AtlasHttpsUrls.getRecommendInfo();
        } else if (businessType == AtlasHttpsUrls.ATLAS_TYPE_BRAND_CHOICE) {   //门店相册列表
            url = AtlasHttpsUrls.GetStoreAmbient();
        } else if (businessType == AtlasHttpsUrls.ATLAS_TYPE_BRAND_ATLAS_CREATE_CHOICE) {   //门店相册添加界面
            url = AtlasHttpsUrls.GetStoreAmbient();
        } else if (businessType == AtlasHttpsUrls.ATLAS_TYPE_BRAND_ATLAS_CHOICE) {   //门店相册添加界面
            url = AtlasHttpsUrls.GetStoreAmbient();
        }
        return url;
    }

    /**
     * 删除我的相册
     */
    public void delAtlasItem(final int adapterPosition) {
        // Deletes the item at a position in imgList. A position at or past the end fails at once
        // through onDelFail without any request. Types 1 and 2 send the item's ambient id in a
        // one-element list, ATLAS_TYPE_BRANDIMG sends its announcement id, and ATLAS_TYPE_ATLAS
        // sends that same getBrandPubId value as BrandPubUrlId.
        ReqAtlasDel req = new ReqAtlasDel();
        String url = "";
        if (adapterPosition >= imgList.size()) {
            mListener.onDelFail(200, "");
            return;
        }
        final BrandAtlas brandAtlas = imgList.get(adapterPosition);
        if (businessType == 1 || businessType == 2) {
            url = AtlasHttpsUrls.DelAmbient();
            List<String> list = new ArrayList<>();
            list.add(brandAtlas.getAmbientId());
            req.setAmbientId(list);
        } else if (businessType == AtlasHttpsUrls.ATLAS_TYPE_BRANDIMG) {
            url = AtlasHttpsUrls.DelStoreBrandPub();
            req.setBrandPubId(brandAtlas.getBrandPubId());
        } else if (businessType == AtlasHttpsUrls.ATLAS_TYPE_ATLAS) {
            url = AtlasHttpsUrls.DelStoreBrandPubUrl();
            req.setBrandPubUrlId(brandAtlas.getBrandPubId());
        }

        HttpRequestUtils.postHttpData(req, url, new ICallBack<GetSuccessDto>() {
            @Override
            public void success(GetSuccessDto successDto) {
                if (successDto != null && successDto.isSuccess()) {
                    // The item leaves the list only after the server confirms, and before the
                    // listener is told, so onDelSuccess sees the shortened list; a failed delete
                    // leaves the list unchanged.
                    imgList.remove(adapterPosition);
                    mListener.onDelSuccess(businessType);
                } else {
                    mListener.onDelFail(200, successDto == null ? "" : "" + successDto.getMessage());
                }
            }

            @Override
            public void fail(String errorMsg, boolean isNetworkError) {
                mListener.onDelFail(200, errorMsg);
            }
        }, GetSuccessDto.class);
    }

    /**
     * @Title: submitSort
     * @Description: 提交品牌公告排序
     * @return: void
     */
    public void submitSort() {
        // Sends every item's announcement id in the current list order, so list position becomes
        // the sort order: items ordered C, A, B are sent as [C, A, B].
        ReqAtlasSort req = new ReqAtlasSort();
        List<String> list = new ArrayList<>();
        for (BrandAtlas item : imgList) {
            list.add(item.getBrandPubId());
        }
        req.setBrandPubIds(list);
        HttpRequestUtils.postHttpData(req, AtlasHttpsUrls.UptBrandPubSort(), new ICallBack<GetSuccessDto>() {
            @Override
            public void success(GetSuccessDto successDto) {
                if (successDto != null && successDto.isSuccess()) {
                    mListener.onSubmitSortSuccess(businessType);
                } else {
                    mListener.onSubmitSortFail(200, successDto == null ? "" : "" + successDto.getMessage());
                }
            }

            @Override
            public void fail(String errorMsg, boolean isNetworkError) {
                mListener.onSubmitSortFail(200, errorMsg);
            }
        }, GetSuccessDto.class);
    }
}
