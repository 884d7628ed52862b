/*
 * Shows one BrandAtlasListFragment in pick mode for a store, set up from the intent extras
 * storeId, businessType and BrandPubId, and passes the submit button on to the fragment's
 * submitChoice. The title, the submit path and whether a head image can be picked all depend on
 * businessType. For the create-atlas type, a BrandAtlasChoiceHeadEvent opens a single-photo album
 * picker. The picked path goes to StoreAddMenuActivity with type 1, and the matching
 * MenuManagerEvent of type 1 sets the uploaded dish as the fragment's head image. Event
 * registration in onCreate is undone in onDestroy.
 */
package com.jh.atlas.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import com.jh.albumsinterface.dto.AlbumsAttrs;
import com.jh.albumsinterface.dto.PhotoModel;
import com.jh.albumsinterface.interfaces.IOnChoosePhotoFinishedListener;
import com.jh.albumsinterface.interfaces.IStartAlbumsInterface;
import com.jh.atlas.contract.AtlasHttpsUrls;
import com.jh.atlas.model.BrandAtlas;
import com.jh.atlas.model.BrandAtlasBundle;
import com.jh.atlas.model.BrandAtlasChoiceHeadEvent;
import com.jh.atlas.pic.activity.StoreAddMenuActivity;
import com.jh.atlas.pic.dto.req.AddMenuDto;
import com.jh.atlas.pic.even.MenuManagerEvent;
import com.jh.common.collect.BaseCollectFragmentActivity;
import com.jh.component.getImpl.ImplerControl;
import com.jh.eventControler.EventControler;
import com.jh.jhstyle.view.JHTitleBar;
import com.jinher.commonlib.atlas.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 图谱的选取页，列表选取
 * 
 */
public class BrandPictureChoiceListActivity extends BaseCollectFragmentActivity
		implements View.OnClickListener, JHTitleBar.OnViewClickListener,
		IOnChoosePhotoFinishedListener {
	/**
	 * Only fetched for ATLAS_TYPE_BRAND_ATLAS_CREATE_CHOICE; for every other type it stays null,
	 * so head-image events are ignored.
	 */
	private IStartAlbumsInterface iStartAlbumsInterface;
	/**
	 * onCreate overwrites this with getStringExtra, which gives null rather than "" when the extra
	 * is absent.
	 */
	private String storeId = "";// 店铺id
	/**
	 * Only the four-argument entry supplies this extra; after the three-argument entry it is null.
	 */
	private String BrandPubId = "";
	private JHTitleBar atlas_title_bar;
	private TextView choice_submit;
	/**
	 * Either the new fragment built in initView or the one the fragment manager restored.
	 */
	private BrandAtlasListFragment atlas_choice_fragment = null;
	private int businessType = 0;
	private BrandAtlas choiceHeadImg = null;

	/**
	 * 图谱的选取入口
	 * 
	 */
	public static void toStartActivity(Context context, String storeId,
			int businessType) {
		// Leaves out BrandPubId, so the screen reads it as null.
		Intent intent = new Intent(context,
				BrandPictureChoiceListActivity.class);
		intent.putExtra("storeId", storeId);
		intent.putExtra("businessType", businessType);
		context.startActivity(intent);
	}

	/**
	 * 图谱的选取入口(带BrandPubId)
	 * 
	 */
	public static void toStartActivity(Context context, String storeId,
			int businessType, String BrandPubId) {
		Intent intent = new Intent(context,
				BrandPictureChoiceListActivity.class);
		intent.putExtra("storeId", storeId);
		intent.putExtra("businessType", businessType);
		intent.putExtra("BrandPubId", BrandPubId);
		context.startActivity(intent);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_atlas_list_choice);
		storeId = getIntent().getStringExtra("storeId");
		BrandPubId = getIntent().getStringExtra("BrandPubId");
		// Without registration neither onEventMainThread handler is called; onDestroy unregisters.
		EventControler.getDefault().register(this);// EventBus
		// Falls back to 0 when the caller passed no businessType.
		businessType = getIntent().getIntExtra("businessType", 0);
		initView();
	}

	private void initView() {
		// Only the create-atlas type needs the album picker, for choosing a head image.
		if (businessType == AtlasHttpsUrls.ATLAS_TYPE_BRAND_ATLAS_CREATE_CHOICE) {
			iStartAlbumsInterface = (IStartAlbumsInterface) ImplerControl
					.getInstance().getImpl("jhalbums",
							"IStartAlbumsInterface", null);
		}
		atlas_title_bar = findViewById(R.id.atlas_title_bar);
		choice_submit = findViewById(R.id.choice_submit);

		FragmentManager fragmentManager = getSupportFragmentManager();
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		atlas_choice_fragment = new BrandAtlasListFragment();

		Bundle cp_bundle = new Bundle();
		BrandAtlasBundle bundle = new BrandAtlasBundle();
		bundle.setBrandPubId(null);
		bundle.setBusinessType(businessType);
		bundle.setCanDel(false);
		bundle.setShouldSort(false);
		// Turns on pick mode; deleting and sorting are off on this screen.
		bundle.setCanChoice(true);
		bundle.setStoreId(storeId);
		bundle.setBrandPubId(BrandPubId);
		cp_bundle.putParcelable("atlasBundle", bundle);
		atlas_choice_fragment.setArguments(cp_bundle);
		// A recreated screen keeps the list that the fragment manager restored.
		BrandAtlasListFragment restored = (BrandAtlasListFragment) fragmentManager.findFragmentById(R.id.atlas_choice_fragment);
		// When a restored fragment exists, the new fragment and its arguments are dropped and the
		// restored one keeps its own arguments.
		if (restored != null) {
			atlas_choice_fragment = restored;
		} else {
			transaction.add(R.id.atlas_choice_fragment, atlas_choice_fragment);
		}
		// The transaction is empty when a fragment was restored; committing with state loss
		// allowed avoids an exception if state was already saved.
		transaction.commitAllowingStateLoss();

		initListener();
	}

	// 界面相关的点击监听事件
	private void initListener() {
		// A businessType that matches none of these branches keeps the title from the layout.
		if (businessType == AtlasHttpsUrls.ATLAS_TYPE_BRAND_CHOICE) {
			atlas_title_bar.setTitleText("添加图片");
		} else if (businessType == AtlasHttpsUrls.ATLAS_TYPE_CAIPIN_CHOICE) {
			atlas_title_bar.setTitleText("查看推荐菜");
		} else if (businessType == AtlasHttpsUrls.ATLAS_TYPE_BRAND_ATLAS_CREATE_CHOICE) {
			atlas_title_bar.setTitleText("添加图片集");
		} else if (businessType == AtlasHttpsUrls.ATLAS_TYPE_BRAND_ATLAS_CHOICE) {
			atlas_title_bar.setTitleText("添加图片");
		}
		atlas_title_bar.setOnViewClick(this);
		choice_submit.setOnClickListener(this);
	}

	/**
	 * Needs both the create-atlas type and a picker; if either is missing, the event does nothing.
	 */
	public void onEventMainThread(BrandAtlasChoiceHeadEvent event) {
		// 单选一张图片作为头图
		if (businessType == AtlasHttpsUrls.ATLAS_TYPE_BRAND_ATLAS_CREATE_CHOICE
				&& iStartAlbumsInterface != null) {
			AlbumsAttrs albumsAttrs = new AlbumsAttrs();
			// No auto upload, so upload happens in StoreAddMenuActivity; one photo at most, since
			// only one head image is set.
			albumsAttrs.isAutoUpload = false;
			albumsAttrs.isSingleChoose = true;
			albumsAttrs.isPhotoZoom = true;
			albumsAttrs.max_choose_count = 1;
			iStartAlbumsInterface.showAlbumsDialog(
					BrandPictureChoiceListActivity.this, albumsAttrs, this);
		}
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.choice_submit) {
			if (atlas_choice_fragment != null) {
				// Only this type submits against BrandPubId; every other type uses the no-argument
				// submit.
				if (businessType == AtlasHttpsUrls.ATLAS_TYPE_BRAND_ATLAS_CHOICE) {
					atlas_choice_fragment.submitChoice(BrandPubId);
				} else {
					atlas_choice_fragment.submitChoice();
				}
			}
		}
	}

	@Override
	protected void onDestroy() {
		EventControler.getDefault().unregister(this);
		super.onDestroy();
	}

	@Override
	public void onRightClick() {

	}

	@Override
	public void onLeftClick() {
		// Left title action closes the screen; right and center actions do nothing.
		finish();
	}

	@Override
	public void onCenterClick() {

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
			// Type 1 marks the upload as a head image, and the MenuManagerEvent handler below
			// reacts only to type 1.
			StoreAddMenuActivity.startActivity(this, 1, storeId, arraylist,
					albumsAttrs.uploadUrl);
		}
	}

	// 图片上传成功
	public void onEventMainThread(MenuManagerEvent event) {
		// Reacts only to a successful type 1 upload of exactly one item; for example, a list of
		// two items is ignored.
		if (event.isSuccess() && event.getType() == 1
				&& event.getAmbientList() != null
				&& event.getAmbientList().size() == 1) {
			// The single entry is cast to SpecialDishes, whose description and URL form the head
			// image.
			AddMenuDto.SpecialDishes dish = (AddMenuDto.SpecialDishes) event
					.getAmbientList().get(0);
			BrandAtlas choiceHeadImg = new BrandAtlas(dish.getAmbientDesc(),
					dish.getAmbientUrl(), true, true, true);
			atlas_choice_fragment.setHeadAtlasImg(choiceHeadImg);
		}
	}

	@Override
	public void choosePhotoCanceled() {
	}

	@Override
	public void cantTakePhoto(String info) {
	}
}
