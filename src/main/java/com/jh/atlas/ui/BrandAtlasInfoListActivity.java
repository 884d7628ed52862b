/*
 * Shows one brand's picture set in a BrandAtlasListFragment that may delete pictures and change
 * the cover, but may not sort or choose. The title bar's right button opens the picture choice
 * screen so pictures can be added. A BrandAtlasModifyHeadEvent opens a single-photo album picker.
 * The picked photo's path goes to StoreAddMenuActivity together with the head image id taken from
 * that event. A BrandAtlasEvent, or a successful MenuManagerEvent of type 2, reloads the list.
 * Subscribing in onCreate and unsubscribing in onDestroy limits these handlers to the screen's
 * lifetime.
 */
package com.jh.atlas.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.jh.albumsinterface.dto.AlbumsAttrs;
import com.jh.albumsinterface.dto.PhotoModel;
import com.jh.albumsinterface.interfaces.IOnChoosePhotoFinishedListener;
import com.jh.albumsinterface.interfaces.IStartAlbumsInterface;
import com.jh.atlas.contract.AtlasHttpsUrls;
import com.jh.atlas.model.BrandAtlasBundle;
import com.jh.atlas.model.BrandAtlasEvent;
import com.jh.atlas.model.BrandAtlasModifyHeadEvent;
import com.jh.atlas.pic.activity.StoreAddMenuActivity;
import com.jh.atlas.pic.even.MenuManagerEvent;
import com.jh.common.collect.BaseCollectFragmentActivity;
import com.jh.component.getImpl.ImplerControl;
import com.jh.eventControler.EventControler;
import com.jh.jhstyle.view.JHTitleBar;
import com.jinher.commonlib.atlas.R;

import java.util.ArrayList;
import java.util.List;

public class BrandAtlasInfoListActivity extends BaseCollectFragmentActivity implements View.OnClickListener, JHTitleBar.OnViewClickListener ,IOnChoosePhotoFinishedListener {

    private IStartAlbumsInterface iStartAlbumsInterface;
    /**
     * Read from the intent in onCreate. It is null when the extra is absent, because
     * getStringExtra returns null for a missing key.
     */
    private String BrandPubId = "";
    private String storeId = "";
    private JHTitleBar atlas_title_bar;
    private BrandAtlasListFragment atlas_choice_fragment = null;
    /**
     * Fixed at ATLAS_TYPE_ATLAS (4). The event handlers below act only while it has that value.
     */
    private int businessType = AtlasHttpsUrls.ATLAS_TYPE_ATLAS;

    /**
     * Written by the head-change event and read later in choosePhotoFinished. The picked photo is
     * therefore tied to the head image named by the most recent event.
     */
    private String BrandPubImgId = "";


    /**
     * The extra keys here must match the keys onCreate reads, "BrandPubId" and "storeId".
     */
    public static void toStartActivity(Context context, String BrandPubId, String storeId) {
        Intent intent = new Intent(context, BrandAtlasInfoListActivity.class);
        intent.putExtra("BrandPubId", BrandPubId);
        intent.putExtra("storeId", storeId);

        context.startActivity(intent);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_atlas_list_info);
        BrandPubId = getIntent().getStringExtra("BrandPubId");
        storeId = getIntent().getStringExtra("storeId");
        // Registered before the fragment is built, so events posted while the list loads already
        // reach this screen.
        EventControler.getDefault().register(this);
        initView();
    }

    private void initView() {


        atlas_title_bar = findViewById(R.id.atlas_title_bar);

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

        atlas_choice_fragment = new BrandAtlasListFragment();

        // The bundle must be attached before the fragment is added. The fragment reads
        // "atlasBundle" when its view is created. A null store id here means the fragment's own
        // loads pass a null store id.
        Bundle bundle = new Bundle();
        BrandAtlasBundle brandAtlasBundle = new BrandAtlasBundle();
        brandAtlasBundle.setBrandPubId(BrandPubId);
        brandAtlasBundle.setBusinessType(businessType);
        brandAtlasBundle.setCanDel(true);
        brandAtlasBundle.setShouldSort(false);
        brandAtlasBundle.setCanChoice(false);
        brandAtlasBundle.setModifyCover(true);
        brandAtlasBundle.setStoreId(null);

        bundle.putParcelable("atlasBundle", brandAtlasBundle);
        atlas_choice_fragment.setArguments(bundle);


        // A recreated screen keeps the list that the fragment manager restored.
        BrandAtlasListFragment restored = (BrandAtlasListFragment) getSupportFragmentManager().findFragmentById(R.id.atlas_choice_fragment);
        if (restored != null) {
            atlas_choice_fragment = restored;
        } else {
            transaction.add(R.id.atlas_choice_fragment, atlas_choice_fragment);
        }
        // commitAllowingStateLoss commits even after the activity's state has been saved, at the
        // cost that the change may be lost on restore. When a restored fragment is reused, the
        // transaction is empty.
        transaction.commitAllowingStateLoss();

        initListener();

    }

    private void initListener() {
        // The album picker is looked up by component name and can be null. The head-change handler
        // checks for that before opening it.
        iStartAlbumsInterface = (IStartAlbumsInterface) ImplerControl.getInstance()
                .getImpl("jhalbums", "IStartAlbumsInterface", null);
        atlas_title_bar.setTitleText("查看图片集");
        atlas_title_bar.setOnViewClick(this);
        atlas_title_bar.setRightText("添加", getResources().getColor(R.color.color_428BFE), true);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.choice_submit) {

        }
    }


    public void onEventMainThread(BrandAtlasModifyHeadEvent event) {
        if (businessType == AtlasHttpsUrls.ATLAS_TYPE_ATLAS) {
            BrandPubImgId = event.getHeadImgId();
            if (iStartAlbumsInterface != null) {
                // The picker is set up for one photo with zoom and no automatic upload.
                // choosePhotoFinished therefore receives local paths that have not been uploaded.
                AlbumsAttrs mAlbumsAttrs = new AlbumsAttrs();
                mAlbumsAttrs.isAutoUpload = false;
                mAlbumsAttrs.isSingleChoose = true;
                mAlbumsAttrs.isPhotoZoom = true;
                mAlbumsAttrs.max_choose_count = 1;
                iStartAlbumsInterface.showAlbumsDialog(this, mAlbumsAttrs, this);
            }
        }
    }

    public void onEventMainThread(BrandAtlasEvent event) {
        if (businessType == AtlasHttpsUrls.ATLAS_TYPE_ATLAS && atlas_choice_fragment != null) {
            atlas_choice_fragment.refreshData();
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
        // The argument order differs from this class's own toStartActivity: store id, then the
        // choice type, then the brand id.
        BrandPictureChoiceListActivity.toStartActivity(this,storeId,AtlasHttpsUrls.ATLAS_TYPE_BRAND_ATLAS_CHOICE,BrandPubId);
    }

    @Override
    public void choosePhotoFinished(AlbumsAttrs attrs) {

        // A null or empty selection does nothing. Otherwise every local path is collected and sent
        // on with the upload URL from the picker.
        List<PhotoModel> list = attrs.selectedPhoto;
        if(list != null && list.size() > 0){
            ArrayList<String> selectedPhotoPaths = new ArrayList<>();
            for(PhotoModel mPhotoModel : list){
                selectedPhotoPaths.add(mPhotoModel.getLocalPath());
            }
            // The mode value 2 passed here is the same value the MenuManagerEvent handler below
            // checks before it reloads.
            StoreAddMenuActivity.startActivity(this, 2, BrandPubImgId, selectedPhotoPaths, attrs.uploadUrl);
        }
    }

    @Override
    public void cantTakePhoto(String s) {

    }

    /**
     * Reloads only for a successful event of type 2. Other menu events are ignored.
     */
    public void onEventMainThread(MenuManagerEvent event){
        if(event.isSuccess() && event.getType() == 2 && atlas_choice_fragment != null){
            atlas_choice_fragment.refreshData();
        }
    }

    @Override
    public void choosePhotoCanceled() {

    }
}
