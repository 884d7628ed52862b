/*
 * Connects an AtlasContract.View to a BrandAtlasModel that is built with this presenter as its
 * listener. Calls from the view go to the model, and most of them show the loading indicator
 * first. The model answers through the InteractionListener methods. Those methods hide loading,
 * then either refresh the list or show a message and the error state. After a successful submit
 * they post a BrandAtlasEvent on EventControler, so other screens reload, and close this one. The
 * BrandAtlasSortEvent is posted only in the sort business type.
 */
package com.jh.atlas.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.jh.atlas.base.BasePresenter;
import com.jh.atlas.contract.AtlasContract;
import com.jh.atlas.contract.AtlasHttpsUrls;
import com.jh.atlas.model.BrandAtlas;
import com.jh.atlas.model.BrandAtlasEvent;
import com.jh.atlas.model.BrandAtlasModel;
import com.jh.atlas.model.BrandAtlasSortEvent;
import com.jh.eventControler.EventControler;

import java.util.List;

public class BrandAtlasPresenter  extends BasePresenter<AtlasContract.View> implements AtlasContract.InteractionListener<BrandAtlas> {


    AtlasContract.View view;
    BrandAtlasModel atlasModel;


    /**
     * Leaves view and atlasModel null, so the other methods must not be used on an instance
     * built this way.
     */
    public BrandAtlasPresenter() {

    }

    public BrandAtlasPresenter(AtlasContract.View view) {
        atlasModel = new BrandAtlasModel(this);
        this.view = view;
    }


    public void loadData(int businessType, String brandPubId, String storeId) {
        view.showLoading();
        atlasModel.loadData(businessType, brandPubId, storeId);
    }

    /**
     * Unlike loadData, this does not call showLoading. The view's hideLoading, called when the
     * model reports back, ends whichever refresh or load-more indicator started the request.
     */
    public void loadFrushData(String storeId, int currentPage, int businessType) {
        atlasModel.loadFrushData(storeId, currentPage, businessType);
    }

    /**
     * The atlasModel check makes this do nothing on an instance built with the no-arg constructor.
     */
    public void delOneItem(int delPosition) {

        if (atlasModel != null) {
            view.showLoading();
            atlasModel.delAtlasItem(delPosition);
        }
    }


    @Override
    public void submitSort() {

        if (atlasModel != null) {
            view.showLoading();
            atlasModel.submitSort();
        }
    }

    public void submitChoice() {
        boolean isChoiced = false;

        // A missing model or list returns with no message. An existing list with no chosen item
        // gets the "choose first" prompt below.
        if (atlasModel != null && atlasModel.getImgList() != null) {
            for (BrandAtlas bean : atlasModel.getImgList()) {
                if (bean.isChoiced()) {
                    isChoiced = true;
                    break;
                }
            }
        } else {
            return;
        }

        // In the create-choice type, entry 0 of the list is treated as the cover. Submitting is
        // refused until that entry has an ambient URL.
        if (isChoiced) {
            // 类型8需要先设置封面
            if(atlasModel.getBusinessType() == AtlasHttpsUrls.ATLAS_TYPE_BRAND_ATLAS_CREATE_CHOICE && TextUtils.isEmpty(atlasModel.getImgList().get(0).getAmbientUrl())){
                view.showMessage("请先添加封面");
                return;
            }
            view.showLoading();
            atlasModel.submitChoiceData();
        } else {
            view.showMessage("请先选择");
        }
    }

    /**
     * An empty or null id is ignored, so the model keeps the id it already had.
     */
    public void setBrandPubId(String BrandPubId) {
        if (!TextUtils.isEmpty(BrandPubId)) {
            atlasModel.setBrandPubId(BrandPubId);
        }

    }

    @Override
    public void onInteractionSuccess(List<BrandAtlas> imgItems) {
        view.hideLoading();
        view.frushUi(imgItems);

        // Both null and an empty list count as empty here. In the sort type this posts the event
        // that hides the sort submit button.
        if ((imgItems == null || imgItems.size() == 0)) {
            hiddenSortSubmitBtn();
        }
    }

    @Override
    public void onInteractionFail(int errCode, String msg, boolean isNetworkError) {
        view.showMessage(msg);
        view.hideLoading();
        view.setNetState(true, isNetworkError);
        hiddenSortSubmitBtn();
    }

    /**
     * BrandAtlasSortEvent is posted only in ATLAS_TYPE_BRANDIMG_SORT. In every other type this
     * does nothing.
     */
    private void hiddenSortSubmitBtn() {
        if (atlasModel.getBusinessType() == AtlasHttpsUrls.ATLAS_TYPE_BRANDIMG_SORT) {
            EventControler.getDefault().post(new BrandAtlasSortEvent());
        }
    }

    @Override
    public void onNormalReqSuccess(List<BrandAtlas> imgItems) {
        view.hideLoading();
        view.frushUi(imgItems);
    }

    /**
     * Picks which list should reload from the submitted type. For example,
     * ATLAS_TYPE_BRAND_ATLAS_CHOICE posts two events, ATLAS_TYPE_BRANDIMG first and then
     * ATLAS_TYPE_ATLAS. A type not listed posts an event left with BrandAtlasEvent's default
     * business type.
     */
    @Override
    public void onSubmitChoiceSuccess(int type) {

        //提交添加照片
        BrandAtlasEvent event = new BrandAtlasEvent();

        //更改类型
        if (type == AtlasHttpsUrls.ATLAS_TYPE_CAIPIN_CHOICE) {
            event.setBusinessType(1);
        } else if (type == AtlasHttpsUrls.ATLAS_TYPE_BRAND_CHOICE) {
            event.setBusinessType(AtlasHttpsUrls.ATLAS_TYPE_BRANDIMG);
        } else if (type == AtlasHttpsUrls.ATLAS_TYPE_BRAND_ATLAS_CHOICE) {
            event.setBusinessType(AtlasHttpsUrls.ATLAS_TYPE_ATLAS);
            BrandAtlasEvent event1 = new BrandAtlasEvent();
            event1.setBusinessType(AtlasHttpsUrls.ATLAS_TYPE_BRANDIMG);
            EventControler.getDefault().post(event1);
        } else if (type == AtlasHttpsUrls.ATLAS_TYPE_BRAND_ATLAS_CREATE_CHOICE) {
            event.setBusinessType(AtlasHttpsUrls.ATLAS_TYPE_BRANDIMG);
        }


        EventControler.getDefault().post(event);
        view.hideLoading();
        view.killMyself();

    }

    @Override
    public void onSubmitChoiceFail(int errCode, String msg) {
        view.showMessage(msg);
        view.hideLoading();

    }

    @Override
    public void onNormalReqFail(int errCode, String msg, boolean isNetworkError) {
        view.showMessage(msg);
        view.hideLoading();
        view.setNetState(true, isNetworkError);
    }

    @Override
    public void onDelSuccess(int businessType) {
        view.hideLoading();
        view.frushView();
    }

    @Override
    public void onDelFail(int errCode, String msg) {
        view.showMessage(msg);
        view.hideLoading();
    }

    @Override
    public void onSubmitSortSuccess(int type) {
        // Whatever type is passed in, a successful sort always asks the ATLAS_TYPE_BRANDIMG list
        // to reload before the screen closes.
        EventControler.getDefault().post(new BrandAtlasEvent(AtlasHttpsUrls.ATLAS_TYPE_BRANDIMG));
        view.hideLoading();
        view.killMyself();
    }

    @Override
    public void onSubmitSortFail(int errCode, String msg) {
        view.showMessage(msg);
        view.hideLoading();
    }

    /**
     * The fragment's drag handler swaps entries in the list this returns.
     */
    public List<BrandAtlas> getImgList() {
        return atlasModel.getImgList();
    }


    public void upLoadSignImg(Context context, String localPath) {

    }

}
