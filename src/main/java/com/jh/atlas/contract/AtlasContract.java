/*
 * Groups the roles of the atlas MVP flow. View receives refreshed lists and network state, Model
 * starts loads and submissions keyed by a business type, and InteractionListener reports each
 * request's success, or its failure with an error code and a message. Small listeners carry a
 * deletion index, a chosen list and the two opinion buttons.
 */
package com.jh.atlas.contract;

import com.jh.atlas.base.IView;

import java.util.List;

public interface AtlasContract {
    interface View<T> extends IView {

        void frushUi(List<T> lists);

        void frushView();

        void loadMore();

        /**
         * Two separate flags let the view tell a network failure on the first load apart from one
         * on a load-more request.
         */
        void setNetState(boolean isNetErr, boolean isLoadMoreNet);

    }

    interface IAtlasDelListener {
        /**
         * index is the position of the item to delete in the list the view shows.
         */
        void onDelListener(int index);
    }

    public interface InteractionListener<T> {
        void submitSort();

        void onNormalReqSuccess(List<T> list);

        /**
         * isLoadMore says whether the failure came from a paged follow-up load, so the view can
         * react differently than for a first load.
         */
        void onNormalReqFail(int errCode, String msg, boolean isLoadMore);

        /**
         * The success callbacks carry the businessType code so one listener can serve several
         * atlas kinds, using the ATLAS_TYPE_ codes in AtlasHttpsUrls.
         */
        void onSubmitSortSuccess(int businessType);

        void onSubmitSortFail(int errCode, String msg);

        void onDelSuccess(int businessType);

        void onDelFail(int errCode, String msg);

        void onSubmitChoiceSuccess(int businessType);

        void onSubmitChoiceFail(int errCode, String msg);

        void onInteractionFail(int errCode, String msg, boolean isLoadMore);

        void onInteractionSuccess(List<T> list);
    }

    public interface IAtlasChoiceListener<T> {
        void choiceListSuccessed(List<T> list);

    }

    interface Model {
        /**
         * businessType picks the address and the request, as in BrandAtlasModel.getUrl.
         */
        void loadData(int businessType, String brandPubId, String storeId);

        void submitChoiceData();//提交选中的品牌

        /**
         * Paged load of one business type for a store.
         */
        void loadFrushData(String storeId, int pageIndex, int businessType);

    }

    interface ControlOpinionClickListener {
        void timeModifyClick();//修改时间按钮

        void modifyInfoClick();//修改文字描述按钮

    }
}
