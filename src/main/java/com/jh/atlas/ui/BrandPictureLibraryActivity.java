/*
 * Main brand library screen for one store, holding two BrandAtlasListFragment lists: businessType
 * 1, the product view, and businessType 2, the environment view. Both lists allow deletion and are
 * unsorted. A top switch toggles between images and video; video only shows a placeholder hint. A
 * second row switches between the two views and records the choice in nowType, so returning from
 * video can restore it. Adding images opens an album picker for up to nine photos and hands them
 * to StoreAddMenuActivity with type 0. Upload and atlas events then refresh the matching list.
 */
package com.jh.atlas.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jh.albumsinterface.dto.AlbumsAttrs;
import com.jh.albumsinterface.dto.PhotoModel;
import com.jh.albumsinterface.interfaces.IOnChoosePhotoFinishedListener;
import com.jh.albumsinterface.interfaces.IStartAlbumsInterface;
import com.jh.atlas.adapter.BrandAtlasListAdapter;
import com.jh.atlas.model.BrandAtlasBundle;
import com.jh.atlas.model.BrandAtlasEvent;
import com.jh.atlas.pic.activity.StoreAddMenuActivity;
import com.jh.atlas.pic.even.MenuManagerEvent;
import com.jh.common.collect.BaseCollectFragmentActivity;
import com.jh.component.getImpl.ImplerControl;
import com.jh.eventControler.EventControler;
import com.jh.publicintelligentsupersion.views.PbStateView;
import com.jinher.commonlib.atlas.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 品牌库主页面
 * 
 */
public class BrandPictureLibraryActivity extends BaseCollectFragmentActivity
		implements View.OnClickListener, IOnChoosePhotoFinishedListener {
	/**
	 * Looked up on every start and may be null, in which case the add-image button does nothing.
	 */
	private IStartAlbumsInterface iStartAlbumsInterface;

	/**
	 * Replaced in onCreate by the intent extra, which is null if the caller passed none.
	 */
	private String storeId = "";// 店铺id

	private ImageView atlas_lib_back, atlas_lib_rigimg1, atlas_lib_rigimg2; // 后退,添加图片,潇报
	private TextView atlas_lib_img, atlas_lib_video; // 图片,视频
	private LinearLayout atlas_cp, atlas_hj;
	private TextView atlas_cp_text, atlas_hj_text; // 产品视图,环境视图
	private View atlas_cp_line, atlas_hj_line, v_img_line;// 产品视图下划线,环境视图下划线,图片时下划线
	private LinearLayout ll_brand_img;// 第二行
	/**
	 * Containers the two list fragments are added to; their visibility is switched by the two
	 * frush methods.
	 */
	FrameLayout fragment_cp, fragment_hj;

	private BrandAtlasListFragment atlas_cp_fragment = null;// 产品视图
	private BrandAtlasListFragment atlas_hj_fragment = null;// 环境视图
	private BrandAtlasListAdapter atlasAdapter;// 列表Adapter

	// 视频
	private PbStateView view_pb_video = null;// 没数据时显示提示语

	// 1 是产品视图 2环境视图
	private int nowType = 1;
	// 1图片 2视频
	private int imgType = 1;

	/**
	 * 品牌图谱的入口
	 * 
	 */
	public static void toStartActivity(Context context, String storeId) {
		// Only entry that sets storeId; BrandPictureLibraryStartActivity calls it after a store is
		// picked.
		Intent intent = new Intent(context, BrandPictureLibraryActivity.class);
		intent.putExtra("storeId", storeId);
		context.startActivity(intent);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_atlas_list);
		storeId = getIntent().getStringExtra("storeId");
		// Needed for the BrandAtlasEvent and MenuManagerEvent handlers to run; undone in
		// onDestroy.
		EventControler.getDefault().register(this);// EventBus
		initView();
	}

	private void initView() {
		iStartAlbumsInterface = (IStartAlbumsInterface) ImplerControl
				.getInstance().getImpl("jhalbums", "IStartAlbumsInterface",
						null);
		atlas_lib_back = findViewById(R.id.atlas_lib_back);
		atlas_lib_rigimg1 = findViewById(R.id.atlas_lib_rigimg1);
		atlas_lib_rigimg2 = findViewById(R.id.atlas_lib_rigimg2);
		atlas_lib_img = findViewById(R.id.atlas_lib_img);
		atlas_lib_video = findViewById(R.id.atlas_lib_video);
		atlas_cp_text = findViewById(R.id.atlas_cp_text);
		atlas_hj_text = findViewById(R.id.atlas_hj_text);
		atlas_cp = findViewById(R.id.atlas_cp);
		atlas_hj = findViewById(R.id.atlas_hj);
		atlas_cp_line = findViewById(R.id.atlas_cp_line);
		atlas_hj_line = findViewById(R.id.atlas_hj_line);
		v_img_line = findViewById(R.id.v_img_line);
		ll_brand_img = findViewById(R.id.ll_brand_img);

		fragment_cp = findViewById(R.id.atlas_cp_fragment);
		fragment_hj = findViewById(R.id.atlas_hj_fragment);

		view_pb_video = findViewById(R.id.view_pb_video);

		// 加载产品视图
		FragmentManager fragmentManager = getSupportFragmentManager();
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		atlas_cp_fragment = new BrandAtlasListFragment();
		atlas_hj_fragment = new BrandAtlasListFragment();
		// 传入产品视图数据
		Bundle cp_bundle = new Bundle();
		BrandAtlasBundle bundle = new BrandAtlasBundle();
		bundle.setBrandPubId(null);
		// Business type 1 is the product view, matching the branch in the BrandAtlasEvent handler.
		bundle.setBusinessType(1);
		bundle.setCanDel(true);
		bundle.setShouldSort(false);
		bundle.setStoreId(storeId);
		cp_bundle.putParcelable("atlasBundle", bundle);
		atlas_cp_fragment.setArguments(cp_bundle);
		// 传入环境视图数据
		Bundle hj_bundle = new Bundle();
		BrandAtlasBundle hj_bundle_bundle = new BrandAtlasBundle();
		hj_bundle_bundle.setBrandPubId(null);
		// Business type 2 is the environment view, matching the other branch of that handler.
		hj_bundle_bundle.setBusinessType(2);
		hj_bundle_bundle.setCanDel(true);
		hj_bundle_bundle.setShouldSort(false);
		hj_bundle_bundle.setStoreId(storeId);
		hj_bundle.putParcelable("atlasBundle", hj_bundle_bundle);
		atlas_hj_fragment.setArguments(hj_bundle);
		// A recreated screen keeps the lists that the fragment manager restored.
		if (fragmentManager.findFragmentById(R.id.atlas_cp_fragment) != null) {
			atlas_cp_fragment = (BrandAtlasListFragment) fragmentManager.findFragmentById(R.id.atlas_cp_fragment);
			atlas_hj_fragment = (BrandAtlasListFragment) fragmentManager.findFragmentById(R.id.atlas_hj_fragment);
		} else {
			transaction.add(R.id.atlas_cp_fragment, atlas_cp_fragment);
			transaction.add(R.id.atlas_hj_fragment, atlas_hj_fragment);
		}
		// Empty after a restore; allowing state loss keeps a commit after saved state from
		// throwing.
		transaction.commitAllowingStateLoss();

		// onCreate runs on the UI thread, where runOnUiThread runs the action at once, so
		// listeners and the first tab are set before onCreate returns.
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				initListener();
				// Opens on the product tab; frushTitleType is not called, so the image/video
				// switch keeps its layout styling.
				frushSecondTitleUi(1);
			}
		});
	}

	// 界面相关的点击监听事件
	private void initListener() {
		atlas_lib_back.setOnClickListener(this);
		atlas_lib_rigimg1.setOnClickListener(this);
		atlas_lib_rigimg2.setOnClickListener(this);
		atlas_lib_video.setOnClickListener(this);
		atlas_lib_img.setOnClickListener(this); // 图片点击事件
		atlas_cp.setOnClickListener(this); // 顶部栏的点击事件
		atlas_hj.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Dispatches by view id; views without their own branch are ignored.
		if (v.getId() == R.id.atlas_lib_back) { // 后退按钮
			finish();
		} else if (v.getId() == R.id.atlas_lib_rigimg1) { // 新增图片
			startLeftImageTurn();
		} else if (v.getId() == R.id.atlas_lib_rigimg2) { // 进入品牌潇报
			BrandStoreInfoLibraryActivity.toStartActivity(this, storeId);
		} else if (v.getId() == R.id.atlas_lib_video) {// 切换到视频
			frushTitleType(2);
		} else if (v.getId() == R.id.atlas_lib_img) {// 切换到图片
			frushTitleType(1);
		} else if (v.getId() == R.id.atlas_cp) { // 产品视图
			frushSecondTitleUi(1);
		} else if (v.getId() == R.id.atlas_hj) { // 环境视图
			frushSecondTitleUi(2);
		}

	}

	// 打开相册，最多选择9张图片
	private void startLeftImageTurn() {
		if (iStartAlbumsInterface != null) {
			AlbumsAttrs albumsAttrs = new AlbumsAttrs();
			albumsAttrs.isAutoUpload = false;
			albumsAttrs.isSingleChoose = false;
			albumsAttrs.isPhotoZoom = true;
			// Several photos are allowed, nine at most, and uploading is left to
			// StoreAddMenuActivity since auto upload is off.
			albumsAttrs.max_choose_count = 9;
			iStartAlbumsInterface.showAlbumsDialog(
					BrandPictureLibraryActivity.this, albumsAttrs, this);
		}
	}

	/**
	 * 按业务类型刷新对应视图
	 * 
	 */
	public void onEventMainThread(BrandAtlasEvent event) {
		// Reloads only the list whose business type matches; any other type is ignored.
		if (event.getBusinessType() == 1) {
			atlas_cp_fragment.refreshData();
		} else if (event.getBusinessType() == 2) {
			atlas_hj_fragment.refreshData();
		}
	}

	// 切换产品视图/环境视图时 隐藏其他的 fragment
	private void frushSecondTitleUi(int type) {
		// Stored before the UI change so a later return from video restores this tab.
		nowType = type;
		// Any value other than 1 takes the environment branch.
		if (type == 1) {
			// 显示添加图片
			atlas_lib_rigimg1.setVisibility(View.VISIBLE);
			atlas_cp_text.setTextColor(getResources().getColor(
					R.color.color_2CD773));
			atlas_cp_line.setVisibility(View.VISIBLE);
			fragment_cp.setVisibility(View.GONE);
			atlas_cp_text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
			atlas_hj_text.setTextColor(getResources().getColor(
					R.color.color_2F3856));
			atlas_hj_line.setVisibility(View.GONE);
			fragment_hj.setVisibility(View.VISIBLE);
			atlas_hj_text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);

			// The video placeholder is only hidden on the product tab; the environment tab shows
			// it with the same hint.
			view_pb_video.setVisibility(View.GONE);
		} else {
			// 隐藏添加图片
			atlas_lib_rigimg1.setVisibility(View.GONE);
			atlas_cp_text.setTextColor(getResources().getColor(
					R.color.color_2F3856));
			atlas_cp_line.setVisibility(View.GONE);
			fragment_cp.setVisibility(View.GONE);
			atlas_cp_text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
			atlas_hj_text.setTextColor(getResources().getColor(
					R.color.color_2CD773));
			atlas_hj_line.setVisibility(View.VISIBLE);
			fragment_hj.setVisibility(View.GONE);
			atlas_hj_text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);

			// 显示提示语
			view_pb_video.setVisibility(View.VISIBLE);
			// Used as a plain hint: the no-data state is turned off and the placeholder text is
			// set.
			view_pb_video.setNoDataShow(false);
			view_pb_video.setPlaceHint("敬请期待");
		}
	}

	// 1图片 2视频
	private void frushTitleType(int type) {
		// Recorded but not read by the other methods.
		imgType = type;
		if (type == 1) {
			// 显示图片顶部
			// Comes before frushSecondTitleUi, so with nowType 2 that call shows the placeholder again.
			view_pb_video.setVisibility(View.GONE);
			// Redoes the tab row styling and the add-image button from nowType before the image
			// header row is shown.
			frushSecondTitleUi(nowType);
			ll_brand_img.setVisibility(View.VISIBLE);
			v_img_line.setVisibility(View.VISIBLE);
			atlas_lib_img
					.setBackgroundResource(R.drawable.bg_atlas_green_white_left);
			atlas_lib_img.setTextColor(getResources().getColor(R.color.white));
			atlas_lib_video.setTextColor(getResources().getColor(
					R.color.color_2CD773));
			atlas_lib_video.setBackgroundResource(0);
		} else {
			// 隐藏添加图片
			atlas_lib_rigimg1.setVisibility(View.GONE);
			v_img_line.setVisibility(View.GONE);
			ll_brand_img.setVisibility(View.GONE);
			fragment_cp.setVisibility(View.GONE);
			fragment_hj.setVisibility(View.GONE);
			// 显示提示语
			view_pb_video.setVisibility(View.VISIBLE);
			view_pb_video.setNoDataShow(false);
			view_pb_video.setPlaceHint("敬请期待");
			atlas_lib_img.setBackgroundResource(0);
			atlas_lib_img.setTextColor(getResources().getColor(
					R.color.color_2CD773));
			atlas_lib_video.setTextColor(getResources().getColor(
					R.color.white));
			atlas_lib_video
					.setBackgroundResource(R.drawable.bg_atlas_green_white_right);
		}
	}

	@Override
	protected void onDestroy() {
		EventControler.getDefault().unregister(this);
		super.onDestroy();
	}

	/**
	 * 相册选择器选择完成回调
	 * 
	 * @param albumsAttrs
	 */
	@Override
	public void choosePhotoFinished(AlbumsAttrs albumsAttrs) {
		List<PhotoModel> result = albumsAttrs.selectedPhoto;
		// A null or empty selection starts nothing.
		if (result != null && result.size() > 0) {
			ArrayList<String> arraylist = new ArrayList<>();
			for (PhotoModel photoModel : result) {
				arraylist.add(photoModel.getLocalPath());
			}
			// Type 0 is what the MenuManagerEvent handler below checks for, tying this upload to
			// its refresh.
			StoreAddMenuActivity.startActivity(this, 0, storeId, arraylist,
					albumsAttrs.uploadUrl);
		}
	}

	// 图片上传成功
	public void onEventMainThread(MenuManagerEvent event) {
		// Only a successful type 0 upload triggers a reload, and only the environment list is
		// reloaded; other types and failures change nothing.
		if (event.isSuccess() && event.getType() == 0) {
			if (atlas_hj_fragment != null) {
				atlas_hj_fragment.refreshData();
			}
		}
	}

	@Override
	public void choosePhotoCanceled() {
	}

	@Override
	public void cantTakePhoto(String info) {
	}
}
