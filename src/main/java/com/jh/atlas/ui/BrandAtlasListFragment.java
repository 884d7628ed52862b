/*
 * Lists pictures for one business type, configured by a BrandAtlasBundle argument stored under
 * "atlasBundle". Setup reads the bundle's flags, attaches drag sorting when allowed, wires
 * pull-to-refresh paging, and starts a first load that depends on the type. As the
 * AtlasContract.View of a BrandAtlasPresenter, it receives results in frushUi, hideLoading and
 * setNetState, which switch between the list and a state view. pagerIndex is shared by the refresh
 * listener and hideLoading. Delete requests from the adapter and drag moves both act on the
 * presenter's list.
 */
package com.jh.atlas.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jh.atlas.adapter.BrandAtlasListAdapter;
import com.jh.atlas.base.PatrolBaseFragment;
import com.jh.atlas.contract.AtlasContract;
import com.jh.atlas.contract.AtlasHttpsUrls;
import com.jh.atlas.model.BrandAtlas;
import com.jh.atlas.model.BrandAtlasBundle;
import com.jh.atlas.presenter.BrandAtlasPresenter;
import com.jh.atlas.utils.ItemMoveCallBackImpl;
import com.jh.common.dialog.ProgressDialog;
import com.jh.jhstyle.view.tkrefreshlayout.RefreshListenerAdapter;
import com.jh.jhstyle.view.tkrefreshlayout.TwinklingRefreshLayout;
import com.jh.liveinterface.menuinterface.ItemMoveHelperApi;
import com.jh.publicintelligentsupersion.utils.ProgressDialogUtils;
import com.jh.publicintelligentsupersion.views.PbStateView;
import com.jinher.commonlib.atlas.R;

import java.util.Collections;
import java.util.List;

public class BrandAtlasListFragment extends PatrolBaseFragment<AtlasContract.View, BrandAtlasPresenter> implements AtlasContract.View<BrandAtlas>, ItemMoveHelperApi, AtlasContract.IAtlasDelListener {


    private TwinklingRefreshLayout mRefresh;
    private RecyclerView mRecycleview;
    private PbStateView view_pb_state;
    private BrandAtlasListAdapter atlasAdapter;
    private ProgressDialog progressDialog;
    /**
     * 1-based page number. Refresh resets it to 1 and load-more adds 1 before requesting, so after
     * two load-mores it is 3. hideLoading uses it to decide which indicator to finish.
     */
    private int pagerIndex = 1;
    private String BrandPubId;
    private int BusinessType;
    private String StoreId;
    /**
     * While this is null, no load is started and frushUi ignores results.
     */
    private BrandAtlasBundle atlasBundle;

    //是否能根据需要排序
    boolean isShouldSort = false;
    //是否能根据需要删除
    boolean isCanDel = false;
    /**
     * Null until setHeadAtlasImg is called. Until then getHeadAtlasImg builds a placeholder cover.
     */
    BrandAtlas choiceHeadImg = null;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with attachToRoot false, because the fragment manager adds the view to the
        // container itself.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.fragment_store_brand_atlas_list, container, false);
        initView(view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }

    private void initView(View view) {

        mRefresh = view.findViewById(R.id.mRefresh);
        mRecycleview = view.findViewById(R.id.mRecyclerView);
        view_pb_state = view.findViewById(R.id.view_pb_state);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity()) {
            @Override
            public boolean canScrollVertically() {
                return true;
            }
        };
        // Item change animations run for 300 ms.
        mRecycleview.getItemAnimator().setChangeDuration(300);
        mRecycleview.setLayoutManager(linearLayoutManager);
        initListener();
    }

    public void initListener() {

        // Without this argument the method returns early, so no listener, drag helper or first
        // load is set up.
        atlasBundle = getArguments().getParcelable("atlasBundle");
        if (atlasBundle == null) {
            return;
        }

        //是否应该排序
        isShouldSort = atlasBundle.isShouldSort();
        isCanDel = atlasBundle.isCanDel();
        BusinessType = atlasBundle.getBusinessType();
        StoreId = atlasBundle.getStoreId();
        BrandPubId = atlasBundle.getBrandPubId();
        // The brand id reaches the presenter only when it is non-empty and the presenter already
        // exists.
        if (!TextUtils.isEmpty(BrandPubId)) {
            if (mPresenter != null) {
                mPresenter.setBrandPubId(BrandPubId);
            }
        }
        if (isShouldSort) {
            // Drag sorting is attached only when the bundle allows it, with this fragment as the
            // ItemMoveHelperApi that receives the moves.
            ItemMoveCallBackImpl onItemTouchCallbackListener = new ItemMoveCallBackImpl(this);

            ItemTouchHelper itemTouchHelper = new ItemTouchHelper(onItemTouchCallbackListener);
            itemTouchHelper.attachToRecyclerView(mRecycleview);
        }


        mRefresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                pagerIndex = 1;
                mPresenter.loadFrushData(StoreId, pagerIndex, BusinessType);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                // The page number moves forward before the request, so each load-more asks for the
                // next page.
                pagerIndex = pagerIndex + 1;
                mPresenter.loadFrushData(StoreId, pagerIndex, BusinessType);
            }
        });

        // There are three start modes. The choice type loads once through loadData with all paging
        // off. The sort type also disables overscroll and loads the current page behind the
        // dialog. Every other type starts a pull refresh.
        if (BusinessType == AtlasHttpsUrls.ATLAS_TYPE_CAIPIN_CHOICE) {
            mRefresh.setAutoLoadMore(false);
            mRefresh.setEnableRefresh(false);
            mRefresh.setEnableLoadmore(false);

            loadNormalData();
        } else if (BusinessType == AtlasHttpsUrls.ATLAS_TYPE_BRANDIMG_SORT) {
            mRefresh.setAutoLoadMore(false);
            mRefresh.setEnableRefresh(false);
            mRefresh.setEnableLoadmore(false);
            mRefresh.setEnableOverScroll(false);

            showLoading();
            mPresenter.loadFrushData(StoreId, pagerIndex, BusinessType);
        } else {
            refreshData();
        }
    }


    private void loadNormalData() {
        // The brand id is passed as null here. The one set on the presenter in initListener is
        // kept separately.
        mPresenter.loadData(BusinessType, null, atlasBundle.getStoreId());
    }

    /**
     * Clears any error view first so the refresh header is visible. Starting the refresh lets the
     * listener above load page 1.
     */
    public void refreshData() {
        if (mRefresh != null) {
            setNetState(false, false);
            mRefresh.startRefresh();
        }

    }


    @Override
    public void showMessage(String msg) {

        // Empty or null messages are dropped silently.
        if (!TextUtils.isEmpty(msg)) {
            showMessage(getActivity(), msg);
        }
    }

    @Override
    public void showLoading() {
        // The dialog is created on first use and reused afterwards.
        if (progressDialog == null) {
            progressDialog = ProgressDialogUtils.getDialog(getActivity(), "加载中...");
        }
        progressDialog.show();
    }

    @Override
    public void hideLoading() {

        // A page-1 request ends the pull-refresh indicator and any later page ends load-more. The
        // dialog is hidden either way.
        if (pagerIndex == 1) {
            mRefresh.finishRefreshing();
        } else {
            mRefresh.finishLoadmore();
        }

        if (progressDialog != null) {
            progressDialog.hide();
        }
    }

    @Override
    public void onItemMoved(int fromPosition, int toPosition) {

        // The view is told of the move first, then the presenter's list is swapped to match. For
        // example, moving item 2 to 3 swaps entries 2 and 3.
        atlasAdapter.notifyItemMoved(fromPosition, toPosition);

        Collections.swap(mPresenter.getImgList(), fromPosition, toPosition);
    }

    @Override
    public void killMyself() {
        getActivity().finish();
    }

    @Override
    protected BrandAtlasPresenter createPresenter() {
        return new BrandAtlasPresenter(this);
    }

    @Override
    public void frushView() {
        if (atlasAdapter != null) {
            atlasAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void frushUi(List<BrandAtlas> result) {

        if (atlasBundle == null) {
            return;
        }

        // An empty or null result shows the state view instead of the list. A non-empty result
        // shows the list.
        setNetState(false, false);
        if (result == null || result.size() == 0) {
            setNetState(true, false);
        } else {
            setNetState(false, false);
        }

        // 类型8时在列表首位插入封面
        if (BusinessType == AtlasHttpsUrls.ATLAS_TYPE_BRAND_ATLAS_CREATE_CHOICE && result != null && result.size() > 0 && !result.get(0).isHead()) {
            result.add(0, getHeadAtlasImg());
        }

        // The adapter is built once, from the bundle's flags, on the first result. Later results
        // only replace its data.
        if (atlasAdapter == null) {
            atlasAdapter = new BrandAtlasListAdapter(getActivity(),atlasBundle.getStoreId(), atlasBundle.isCanEdit(), atlasBundle.isCanDel(), atlasBundle.isCanChoice(),atlasBundle.isModifyCover(), atlasBundle.isShouldSort(), this);
            mRecycleview.setAdapter(atlasAdapter);
        }

        atlasAdapter.setData(result);
    }


    //提交
    public void submitChoice() {
        if (mPresenter != null) {
            mPresenter.submitChoice();
        }
    }

    /**
     * The id is set before submitting, so the presenter's check and request use it.
     */
    public void submitChoice(String BrandPubId) {
        if (mPresenter != null) {
            mPresenter.setBrandPubId(BrandPubId);
            mPresenter.submitChoice();
        }
    }

    public void submitSort() {
        mPresenter.submitSort();
    }


    /**
     * Call only after the first frushUi, which creates atlasAdapter. When the list has items,
     * the cover fields are copied into entry 0, and that entry becomes choiceHeadImg.
     */
    public void setHeadAtlasImg(BrandAtlas choiceHeadImg_) {
        this.choiceHeadImg = choiceHeadImg_;

        // With an empty or null list, the passed object itself stays as choiceHeadImg.
        if (mPresenter.getImgList() != null && mPresenter.getImgList().size() > 0) {
            BrandAtlas data = mPresenter.getImgList().get(0);
            data.setSettedImg(choiceHeadImg_.isSettedImg());
            data.setAmbientDesc(choiceHeadImg_.getAmbientDesc());
            data.setAmbientUrl(choiceHeadImg_.getAmbientUrl());
            choiceHeadImg = data;
        }
        atlasAdapter.notifyDataSetChanged();
    }

    //获取封面或者获取添加图片列表
    public BrandAtlas getHeadAtlasImg() {

        // While no cover has been set, each call returns a new placeholder object.
        return (choiceHeadImg == null) ? new BrandAtlas("", "", true, true, false) : choiceHeadImg;
    }

    @Override
    public void loadMore() {

    }

    @Override
    public void onDestroy() {
        // hideLoading only hides the dialog; its window goes with the screen.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        super.onDestroy();
    }


    @Override
    public void onDelListener(int delPosition) {
        // Delete requests coming from the adapter are forwarded to the presenter when it exists.
        if (mPresenter != null) {
            mPresenter.delOneItem(delPosition);
        }
    }

    @Override
    public void setNetState(boolean isError, boolean isNetError) {
        // On error the refresh layout is hidden and the state view is shown. A network error
        // switches on the no-network display. Without an error the list is shown again.
        if (isError) {
            mRefresh.setVisibility(View.GONE);
            view_pb_state.setVisibility(View.VISIBLE);
            if (isNetError) {
                view_pb_state.setNoNetWorkShow(true);
            } else {
                view_pb_state.setNoDataShow(false);
            }
        } else {
            mRefresh.setVisibility(View.VISIBLE);
            view_pb_state.setVisibility(View.GONE);
        }
    }
}
