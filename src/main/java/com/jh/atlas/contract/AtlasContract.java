package com.jh.atlas.contract;

import com.jh.atlas.base.IView;

import java.util.List;

/**
 * Groups the view, model and listener interfaces of the atlas screens.
 */
public interface AtlasContract {
    interface View<T> extends IView {

        void frushUi(List<T> lists);

        void frushView();

        void loadMore();

        /**
         * isNetErr reports a network failure. isLoadMoreNet tells whether the failure came from a
         * load-more request.
         */
        void setNetState(boolean isNetErr, boolean isLoadMoreNet);

    }

    interface IAtlasDelListener {
        void onDelListener(int index);
    }

    /**
     * Callbacks from the model. Each request type has one success and one failure method.
     */
    public interface InteractionListener<T> {
        void submitSort();

        void onNormalReqSuccess(List<T> list);

        /**
         * isLoadMore lets the caller tell a failed page append apart from a failed first load or
         * refresh.
         */
        void onNormalReqFail(int errCode, String msg, boolean isLoadMore);

        void onSubmitSortSuccess(int errCode);

        void onSubmitSortFail(int errCode, String msg);

        void onDelSuccess(int pos);

        void onDelFail(int errCode, String msg);

        void onSubmitChoiceSuccess(int pos);

        void onSubmitChoiceFail(int errCode, String msg);

        void onInteractionFail(int errCode, String msg, boolean isLoadMore);

        void onInteractionSuccess(List<T> list);
    }

    public interface IAtlasChoiceListener<T> {
        void choiceListSuccessed(List<T> list);

    }

    interface Model {
        /**
         * Only the four getListRankFlag values listed are expected.
         */
        void loadData(int getListRankFlag, String storeId, String brandPubId);//0:加载，1 下拉刷新，2 增加一个请求去获取数据 3 上拉加载

        void submitChoiceData();//提交选中的品牌

        /**
         * Paged reload for one brand publication.
         */
        void loadFrushData(String brandPubId, int pageIndex, int pageSize);

    }

    interface ControlOpinionClickListener {
        void timeModifyClick();//修改时间按钮

        void modifyInfoClick();//修改文字描述按钮

    }
}
