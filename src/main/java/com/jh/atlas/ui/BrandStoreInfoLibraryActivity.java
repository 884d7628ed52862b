/*
 * Hosts a single BrandAtlasListFragment in one of two modes, chosen by the "sort" intent extra.
 * List mode shows the add and sort actions and lets rows be deleted. Sort mode hides those
 * actions, shows a submit button and hands the order to the fragment. The mode read in onCreate
 * decides the title, which views are visible and the bundle passed to the fragment. From onCreate
 * until onDestroy, the activity is registered with EventControler so the onEventMainThread
 * handlers can refresh the list or hide the submit button.
 */
package com.jh.atlas.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.jh.atlas.contract.AtlasHttpsUrls;
import com.jh.atlas.model.BrandAtlasBundle;
import com.jh.atlas.model.BrandAtlasEvent;
import com.jh.atlas.model.BrandAtlasSortEvent;
import com.jh.common.collect.BaseCollectFragmentActivity;
import com.jh.eventControler.EventControler;
import com.jh.jhstyle.view.JHTitleBar;
import com.jinher.commonlib.atlas.R;

/**
 * 品牌潇报: 门店的品牌发布列表(类型3), 可删除, 可添加图片(类型7)、添加图片集(类型8), 可进入排序.
 * 排序模式(类型5)下列表可拖动, 提交后保存新的顺序
 */
public class BrandStoreInfoLibraryActivity extends BaseCollectFragmentActivity
        implements View.OnClickListener, JHTitleBar.OnViewClickListener {

    private String storeId = "";
    private boolean isSortMode = false;
    private View choice_submit;
    private BrandAtlasListFragment atlas_choice_fragment = null;

    /**
     * Opens list mode. The "sort" extra is absent, so onCreate reads it as false.
     */
    public static void toStartActivity(Context context, String storeId) {
        Intent intent = new Intent(context, BrandStoreInfoLibraryActivity.class);
        intent.putExtra("storeId", storeId);
        context.startActivity(intent);
    }

    /**
     * 品牌发布排序的入口
     */
    public static void toSortActivity(Context context, String storeId) {
        Intent intent = new Intent(context, BrandStoreInfoLibraryActivity.class);
        intent.putExtra("storeId", storeId);
        intent.putExtra("sort", true);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_brand_store_info);
        // If the "storeId" extra is missing, getStringExtra returns null and replaces the ""
        // default.
        storeId = getIntent().getStringExtra("storeId");
        isSortMode = getIntent().getBooleanExtra("sort", false);
        // Registration comes before initView, and onDestroy undoes it. An event that arrives
        // before initView would find atlas_choice_fragment still null.
        EventControler.getDefault().register(this);
        initView();
    }

    private void initView() {
        JHTitleBar atlas_title_bar = findViewById(R.id.atlas_title_bar);
        atlas_title_bar.setTitleText(isSortMode ? "排序" : "品牌潇报");
        atlas_title_bar.setOnViewClick(this);
        choice_submit = findViewById(R.id.choice_submit);
        choice_submit.setOnClickListener(this);
        findViewById(R.id.store_info_add_img).setOnClickListener(this);
        findViewById(R.id.store_info_add_atlas).setOnClickListener(this);
        findViewById(R.id.store_info_sort).setOnClickListener(this);
        // The action row and the submit button are shown one at a time: list mode shows only the
        // actions, and sort mode shows only the submit button.
        findViewById(R.id.store_info_actions).setVisibility(isSortMode ? View.GONE : View.VISIBLE);
        choice_submit.setVisibility(isSortMode ? View.VISIBLE : View.GONE);

        BrandAtlasBundle brandAtlasBundle = new BrandAtlasBundle();
        // The business type, the sort flag and the delete flag all follow from the mode. For
        // example, sort mode gives ATLAS_TYPE_BRANDIMG_SORT, sorting on and deleting off.
        brandAtlasBundle.setBusinessType(isSortMode ? AtlasHttpsUrls.ATLAS_TYPE_BRANDIMG_SORT : AtlasHttpsUrls.ATLAS_TYPE_BRANDIMG);
        brandAtlasBundle.setShouldSort(isSortMode);
        brandAtlasBundle.setCanDel(!isSortMode);
        brandAtlasBundle.setStoreId(storeId);
        Bundle bundle = new Bundle();
        bundle.putParcelable("atlasBundle", brandAtlasBundle);
        atlas_choice_fragment = new BrandAtlasListFragment();
        atlas_choice_fragment.setArguments(bundle);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // When the activity is recreated, the fragment manager may already hold a fragment in this
        // container. In that case the fragment built above is dropped and the restored one is
        // kept, so two lists are never stacked.
        BrandAtlasListFragment restored = (BrandAtlasListFragment) getSupportFragmentManager().findFragmentById(R.id.atlas_choice_fragment);
        if (restored != null) {
            atlas_choice_fragment = restored;
        } else {
            transaction.add(R.id.atlas_choice_fragment, atlas_choice_fragment);
        }
        transaction.commitAllowingStateLoss();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.choice_submit) {
            // Submitting is delegated to the fragment, which holds the dragged order.
            atlas_choice_fragment.submitSort();
        } else if (id == R.id.store_info_add_img) {
            BrandPictureChoiceListActivity.toStartActivity(this, storeId, AtlasHttpsUrls.ATLAS_TYPE_BRAND_CHOICE);
        } else if (id == R.id.store_info_add_atlas) {
            BrandPictureChoiceListActivity.toStartActivity(this, storeId, AtlasHttpsUrls.ATLAS_TYPE_BRAND_ATLAS_CREATE_CHOICE);
        } else if (id == R.id.store_info_sort) {
            // Starts a second copy of this activity in sort mode, on top of the current one, which
            // stays in list mode underneath.
            toSortActivity(this, storeId);
        }
    }

    /**
     * 品牌发布有变化(添加、排序)时刷新列表
     */
    public void onEventMainThread(BrandAtlasEvent event) {
        // Only the list-mode screen reloads, and only for ATLAS_TYPE_BRANDIMG events. A sort-mode
        // copy ignores these events, so its dragged order is not reset.
        if (!isSortMode && event.getBusinessType() == AtlasHttpsUrls.ATLAS_TYPE_BRANDIMG) {
            atlas_choice_fragment.refreshData();
        }
    }

    /**
     * 排序列表为空或获取失败时隐藏提交按钮
     */
    public void onEventMainThread(BrandAtlasSortEvent event) {
        // The event's contents are not read. Any such event hides the submit button, but only in
        // sort mode.
        if (isSortMode) {
            choice_submit.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onDestroy() {
        EventControler.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onLeftClick() {
        finish();
    }

    @Override
    public void onCenterClick() {
    }

    @Override
    public void onRightClick() {
    }
}
