/*
 * Builds service endpoint URLs by appending a fixed service path to one base address read from
 * AddressConfig. It also defines the integer business-type codes that listeners, BrandAtlasBundle
 * and the event classes pass around to pick an atlas kind.
 */
package com.jh.atlas.contract;

import com.jh.common.app.application.AddressConfig;

public class AtlasHttpsUrls {

    /**
     * Read once when the class initializes; the field is not final, so a later assignment changes
     * every URL built after it. If the lookup returns null, Java string concatenation yields URLs
     * beginning with the text null.
     */
    public static String BASE_ATLAS_URL = AddressConfig.getInstance().getAddress("IuStoreAddress");

    /**
     * 根据巡店推荐Id获取推荐信息 / 根据已评价shopping(购物)中巡店推荐Id获取推荐信息
     *
     * @return
     */
    public static String getRecommendInfo() {
        // Each getter concatenates again on every call, so it always reads the current
        // BASE_ATLAS_URL. The path has no leading slash, so the base must end with one.
        return BASE_ATLAS_URL
                + "Jinher.AMP.Store.SV.StoreDetailSV.svc/getRecommendInfo";
    }
    /**
     * Codes 1 through 9 are all distinct; 0 is not used, so an unset int businessType (default 0)
     * matches none of them.
     */
    public static final int ATLAS_TYPE_CAIPINIMG = 1;//菜品图集
    public static final int ATLAS_TYPE_ENVIRONMENTIMG = 2;//环境图集
    public static final int ATLAS_TYPE_BRANDIMG = 3;//品牌图
    /**
     * Code 4 is the older combined atlas; codes 1 and 2 cover dishes and environment separately.
     */
    public static final int ATLAS_TYPE_ATLAS = 4;//品牌 老图集（就菜品环境）
    public static final int ATLAS_TYPE_BRANDIMG_SORT = 5;//品牌图集排序
    public static final int ATLAS_TYPE_CAIPIN_CHOICE = 6;//菜品选择
    public static final int ATLAS_TYPE_BRAND_CHOICE = 7;//品牌选择
    /**
     * Codes 8 and 9 both choose a brand but differ in context: 8 is used while creating an atlas,
     * 9 on the detail screen.
     */
    public static final int ATLAS_TYPE_BRAND_ATLAS_CREATE_CHOICE = 8;//生成图集时候的选择品牌
    public static final int ATLAS_TYPE_BRAND_ATLAS_CHOICE = 9;//详情的选择品牌

    /**
     * 提交环境描述
     *
     * @return
     */
    public static String SubmitAmbient() {
        return BASE_ATLAS_URL
                + "Jinher.AMP.Store.SV.StoreSV.svc/SubmitAmbient";
    }

    /**
     * 获取商户环境
     *
     * @return
     */
    public static String GetStoreAmbient() {
        return BASE_ATLAS_URL
                + "Jinher.AMP.Store.SV.StoreSV.svc/GetStoreAmbient";
    }

    /**
     * 删除环境
     *
     * @return
     */
    public static String DelAmbient() {
        return BASE_ATLAS_URL
                + "Jinher.AMP.Store.SV.StoreSV.svc/DelAmbient";
    }

    /**
     * 提交品牌图集
     *
     * @return
     */
    public static String SubmitBrandPub() {
        return BASE_ATLAS_URL
                + "Jinher.AMP.Store.SV.StoreSV.svc/SubmitBrandPub";
    }

    /**
     * 获取品牌发布
     *
     * @return
     */
    public static String GetStoreBrandPub() {
        return BASE_ATLAS_URL
                + "Jinher.AMP.Store.SV.StoreSV.svc/GetStoreBrandPub";
    }

    /**
     * 删除品牌发布(删除商户品牌图集)
     *
     * @return
     */
    public static String DelStoreBrandPub() {
        return BASE_ATLAS_URL
                + "Jinher.AMP.Store.SV.StoreSV.svc/DelStoreBrandPub";
    }

    /**
     * 单点更新品牌图集排序
     *
     * @return
     */
    public static String UptBrandPubSort() {
        return BASE_ATLAS_URL
                + "Jinher.AMP.Store.SV.StoreSV.svc/UptBrandPubSort";
    }


    /**
     * 获取品牌图集详情
     *
     * @return
     */
    public static String GetBrandPubDetail() {
        return BASE_ATLAS_URL
                + "Jinher.AMP.Store.SV.StoreSV.svc/GetBrandPubDetail";
    }

    /**
     * 提交商家推荐
     *
     * @return
     */
    public static String submitBusinessRecommend() {
        // This endpoint and getRecommendInfo go to the StoreDetailSV service; every other getter
        // here targets StoreSV.
        return BASE_ATLAS_URL
                + "Jinher.AMP.Store.SV.StoreDetailSV.svc/submitBusinessRecommend";
    }

    /**
     * 根据品牌发布ID/图片ID删除品牌发布图片url
     *
     * @return
     */
    public static String DelStoreBrandPubUrl() {
        return BASE_ATLAS_URL
                + "Jinher.AMP.Store.SV.StoreSV.svc/DelStoreBrandPubUrl";
    }
}
