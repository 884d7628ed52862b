/*
 * Lets the user caption and adjust a batch of images before they are saved. On creation it uploads
 * the image paths passed in the intent through MenuPresenter under type code 5.
 * uploadPhotosCallBack then appends the returned ids to networkPhotos and has the presenter fill
 * specialDishes from them, and StoreAddMenuAdapter shows and edits those rows in place.
 * localPhotos, networkPhotos and specialDishes are addressed by the same row index, so replacing
 * or deleting a row touches each list at that position. On commit, type 1 rows go back to the
 * caller by event only, while types 0 and 2 go through addMenuList, whose callback posts a
 * MenuManagerEvent and closes the screen on success.
 */
package com.jh.atlas.pic.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.jh.albumsinterface.dto.AlbumsAttrs;
import com.jh.albumsinterface.dto.PhotoModel;
import com.jh.albumsinterface.interfaces.IOnChoosePhotoFinishedListener;
import com.jh.albumsinterface.interfaces.IStartAlbumsInterface;
import com.jh.app.util.BaseToastV;
import com.jh.atlas.pic.adapter.StoreAddMenuAdapter;
import com.jh.atlas.pic.dto.req.AddMenuDto;
import com.jh.atlas.pic.even.MenuManagerEvent;
import com.jh.atlas.pic.presenter.MenuPresenter;
import com.jh.atlas.pic.view.IMenuAddView;
import com.jh.common.dialog.ProgressDialog;
import com.jh.component.getImpl.ImplerControl;
import com.jh.comuploadinterface.interfaces.IUpLoadDialogManager;
import com.jh.eventControler.EventControler;
import com.jh.fragment.JHFragmentActivity;
import com.jh.jhpicture.imageload.loader.JHImageLoader;
import com.jh.liveinterface.menu.bean.MenuResultBean;
import com.jh.netstate.NetStateUtils;
import com.jh.publicintelligentsupersion.utils.DialogUtils;
import com.jh.publicintelligentsupersion.utils.ProgressDialogUtils;
import com.jh.publicintelligentsupersion.views.SwipeMenuLayout;
import com.jinher.commonlib.atlas.R;

import java.util.ArrayList;
import java.util.List;

public class StoreAddMenuActivity extends JHFragmentActivity implements View.OnClickListener,
        StoreAddMenuAdapter.OnMenuAddListener, IMenuAddView, IOnChoosePhotoFinishedListener {

    private RecyclerView rvMenu;
    private ArrayList<String> localPhotos;//相册选择的本地图片集合
    private ArrayList<String> networkPhotos;//网络图片集合
    private ImageView mIvImage;
    private Button bnCommit;
    private ImageView ivBack ;
    private TextView tvTitle;

    private MenuPresenter menuPresenter;
    private List<AddMenuDto.SpecialDishes> specialDishes;//组装最终请求的list
    private StoreAddMenuAdapter addMenuAdapter;
    private int currentCheckMenu; //点击需要修改的菜品行
    /**
     * Type code for the initial upload; uploadPhotosCallBack accepts only results tagged with this
     * value, which keeps them apart from other presenter requests.
     */
    private int uploadImgs = 5;
    private ProgressDialog progressDialog;
    Dialog dialog;
    /**
     * Request body, partly filled from the intent in initView and completed with the row data on
     * commit.
     */
    private AddMenuDto addMenuDto;

    private IUpLoadDialogManager iUpLoadDialogManager;
    private IStartAlbumsInterface iStartAlbumsInterface;
    private String storeId;//门店ID
    private String uploadUrl ;
    private int currentType = 0;//types  0,商家菜品 1,商家环境 2。品牌logo

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_store_add_menu);
        initView();
        initAdapter();
    }

    /**
     * The activity opens only when the network is reachable; otherwise the call does nothing and
     * shows no message. The extra keys must match the ones initView reads.
     */
    public static void startActivity(Context context, int types, String storeId,
                                     ArrayList<String> menuImgs,String uploadUrl) {
        if(NetStateUtils.isNetworkAvailable(context)){
            Intent intent = new Intent(context, StoreAddMenuActivity.class);
            intent.putExtra("storeId", storeId);
            intent.putExtra("type", types);
            intent.putStringArrayListExtra("menuImgs", menuImgs);
            intent.putExtra("uploadUrl",uploadUrl);
            context.startActivity(intent);
        }

    }

    private void initView() {
        localPhotos = new ArrayList<>();
        networkPhotos = new ArrayList<>();
        addMenuDto= new AddMenuDto();
        specialDishes = new ArrayList<>();
        menuPresenter = new MenuPresenter(this, this);
        // Both services are looked up by component name at runtime and may come back null;
        // onChangeMenuImg checks the album service before using it.
        iUpLoadDialogManager = (IUpLoadDialogManager) ImplerControl.getInstance().getImpl("upload", "IUpLoadDialogManager", null);
        iStartAlbumsInterface= (IStartAlbumsInterface) ImplerControl.getInstance().getImpl("jhalbums", "IStartAlbumsInterface", null);
        progressDialog = ProgressDialogUtils.getDialog(StoreAddMenuActivity.this, getString(R.string.progress_is_loading));
        Intent intent = getIntent();
        if (intent != null) {
            ArrayList<String> listExtra = intent.getStringArrayListExtra("menuImgs");
            if (listExtra != null && listExtra.size() > 0) {
                localPhotos.addAll(listExtra);
            }
            storeId = intent.getStringExtra("storeId");
            uploadUrl=intent.getStringExtra("uploadUrl");
            currentType = intent.getIntExtra("type",0);
            // Types 0 and 1 put the id in the store field, while type 2 puts it in the brand field
            // instead. For example, type 2 with storeId "s1" calls only setBrandPubUrlId("s1").
            if(storeId!=null&&currentType!=2){
                addMenuDto.setStoreId(storeId);
            }
            // Only type 0 sets request type "2"; type 1 never reaches addMenuList, so it needs no
            // request type.
            if(currentType==0){
                addMenuDto.setType("2");
            }else if(currentType==2){
                addMenuDto.setBrandPubUrlId(storeId);
            }
        }
        bnCommit = findViewById(R.id.bn_menu_commit);
        bnCommit.setOnClickListener(this);
        rvMenu = findViewById(R.id.rv_menu);
        //手指抬起时关闭已展开的侧滑菜单
        rvMenu.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    SwipeMenuLayout viewCache = SwipeMenuLayout.getViewCache();
                    if (viewCache != null) {
                        viewCache.smoothClose();
                    }
                }
                // Returning false leaves the event to the RecyclerView, so scrolling and item
                // clicks still work after the swipe menu closes.
                return false;
            }
        });
        tvTitle = findViewById(R.id.tv_title);
        if(tvTitle !=null ){
            tvTitle.setText("添加图片");
        }
        ivBack = findViewById(R.id.iv_title_back);
        ivBack.setOnClickListener(this);
        // The upload starts inside initView, so the progress dialog is shown before any row
        // exists; an empty localPhotos list is still passed to the presenter.
        uploadPhoto(uploadImgs, localPhotos);
    }

    /**
     * The presenter is tagged with uploadImgs rather than index; the two agree because initView
     * passes uploadImgs as the index.
     */
    private void uploadPhoto(int index, ArrayList<String> photos) {
        menuPresenter.setCurrentType(uploadImgs);
        progressDialog.show();
        menuPresenter.uploadPhoto(index, iUpLoadDialogManager, photos,uploadUrl);
    }

    private void initAdapter() {
        addMenuAdapter = new StoreAddMenuAdapter(StoreAddMenuActivity.this, specialDishes, this);
        rvMenu.setLayoutManager(new LinearLayoutManager(this));
        rvMenu.setAdapter(addMenuAdapter);
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_title_back) {
           closeActivity();
        } else if (v.getId() == R.id.bn_menu_commit) {
            // An empty result means no name conflict. A non-empty result is shown to the user,
            // followed by a message that the image name already exists, and nothing is sent.
            String dishes = menuPresenter.transImgs(networkPhotos, specialDishes);
            if(TextUtils.isEmpty(dishes)){
                // Environment images are not saved here. The rows travel in the event's ambient
                // list, and the receiver handles them.
                if(currentType==1){
                    MenuManagerEvent eventCache = new MenuManagerEvent();
                    eventCache.setSuccess(true);
                    eventCache.setAmbientList(specialDishes);
                    eventCache.setType(currentType);
                    EventControler.getDefault().post(eventCache);
                    finish();
                }else{
                    progressDialog.show();
                    // A brand logo takes only the first row's url and description; any further
                    // rows are ignored.
                    if(currentType==2){
                        if(specialDishes!=null&&specialDishes.size()>0){
                            addMenuDto.setImgUrl(specialDishes.get(0).getAmbientUrl());
                            addMenuDto.setImgDes(specialDishes.get(0).getAmbientDesc());
                        }
                    }else{
                        addMenuDto.setAmbientList(specialDishes);
                    }
                    // The presenter type switches from the upload code 5 to the screen type, so
                    // the result reaches addMenuCallBack as a save rather than an upload.
                    menuPresenter.setCurrentType(currentType);
                    menuPresenter.addMenuList(addMenuDto);
                }
            }else{
                BaseToastV.getInstance(this).showToastShort(dishes+"图片名称已存在");
            }

        }
    }

    @Override
    public void notityCommitBn(boolean result) {
        if(result){
            bnCommit.setEnabled(true);
            bnCommit.setBackgroundColor(getResources().getColor(R.color.color_87BA4B));
        }else{
            bnCommit.setEnabled(false);
            bnCommit.setBackgroundColor(getResources().getColor(R.color.color_BBBBBB));
        }

    }

    @Override
    public void addMenuCallBack(MenuResultBean bean) {
        // The dialog is dismissed and the server message shown whether or not the save succeeded;
        // only success notifies listeners and closes the screen.
        if(progressDialog !=null&&progressDialog.isShowing()){
            progressDialog.dismiss();
        }
        BaseToastV.getInstance(StoreAddMenuActivity.this).showToastLong(bean.getMessage());

        if (bean.getIsSuccess()) {
            MenuManagerEvent eventCache = new MenuManagerEvent();
            eventCache.setSuccess(true);
            eventCache.setType(currentType);
            EventControler.getDefault().post(eventCache);
            finish();
        }
    }

    @Override
    public void delMenu(int pos) {
        if (localPhotos.get(pos)!= null) {
            localPhotos.remove(pos);
        }
        if (specialDishes.get(pos) != null) {
            specialDishes.remove(pos);
        }
        if (networkPhotos.get(pos) != null){
            networkPhotos.remove(pos);
            addMenuAdapter.notifyItemRemoved(pos);
        }
        if (networkPhotos.size() <= 0) {
            finish();
        }
    }

    /**
     * @param checkMenu 点击了修改图片哪一行
     */
    @Override
    public void onChangeMenuImg(int checkMenu, ImageView ivImage) {
        // The row index and image view are remembered so that choosePhotoFinished knows which
        // entries and view to replace. The album opens for a single, auto-uploaded photo.
        currentCheckMenu = checkMenu;
        mIvImage = ivImage;
        if(iStartAlbumsInterface!=null){
            AlbumsAttrs attrs = new AlbumsAttrs();
            attrs.isAutoUpload = true;
            attrs.isSingleChoose = true;
            attrs.isPhotoZoom = true;
            attrs.max_choose_count=1;
            iStartAlbumsInterface.showAlbumsDialog(this, attrs, this);
        }
    }

    @Override
    public void onFail(String message) {
        // Failure clears isUploadImg, so back and close then leave without asking for
        // confirmation.
        BaseToastV.getInstance(this).showToastLong(message);
        isUploadImg = false;
        if(progressDialog!=null&&progressDialog.isShowing()){
            progressDialog.dismiss();
        }
    }


    @Override
    public void cantTakePhoto(String message) {

    }

    @Override
    public void choosePhotoCanceled() {

    }

    @Override
    public void choosePhotoFinished(AlbumsAttrs attrs) {
        // Each selected photo's local path replaces the remembered row's local entry, and its web
        // path is loaded into the remembered image view. networkPhotos then takes the first
        // photo's web path; with max_choose_count 1 there is only one.
        List<PhotoModel> selectedPhoto = attrs.selectedPhoto;
        if(selectedPhoto!=null&&selectedPhoto.size()>0){
            ArrayList<String> paths=new ArrayList<String>();
            for(PhotoModel photoModel:selectedPhoto){
                localPhotos.set(currentCheckMenu, photoModel.getLocalPath());
                paths.add(photoModel.getLocalPath());
                JHImageLoader.with(StoreAddMenuActivity.this).url(photoModel.getWebPath())
                        .override((int)getResources().getDimension(R.dimen.dp_130),
                                (int)getResources().getDimension(R.dimen.dp_115)).
                                rectRoundCorner(3).placeHolder(R.drawable.menu_placehoder).error(R.drawable.menu_placehoder).into(
                                mIvImage);
            }
            networkPhotos.set(currentCheckMenu,selectedPhoto.get(0).getWebPath());
        }

    }

    @Override
    public void uploadPhotosCallBack(int type, List<String> imgIds) {
        if(progressDialog !=null&&progressDialog.isShowing()){
            progressDialog.dismiss();
        }
        // New ids are appended to networkPhotos rather than replacing it. The adapter holds the
        // same specialDishes list, so notifyDataSetChanged is enough to show the rows the
        // presenter filled.
        if (type == uploadImgs&&imgIds!=null&&imgIds.size()>0) {
            networkPhotos.addAll(imgIds);
            menuPresenter.initSpecialDishes(networkPhotos, specialDishes);
            addMenuAdapter.notifyDataSetChanged();
        }
    }
    /**
     * Starts true, so leaving asks for confirmation; only onFail sets it to false.
     */
    private  boolean isUploadImg = true;

    @Override
    public void onBackPressed() {
        closeActivity();
    }

    private  void  closeActivity(){
        if(isUploadImg){
            alertDialog();
        }else{
            finish();
        }
    }

    private void alertDialog() {
        // The dialog is kept in a field so that onLeft can dismiss it. The right button closes the
        // screen without saving.
        dialog = DialogUtils.createAlertDialog(this, "", "您确定要放弃添加图片?", "取消", " 确认", new DialogUtils.OnDiaLogClick() {
            @Override
            public void onLeft() {
                dialog.dismiss();
            }

            @Override
            public void onRight() {
                finish();
            }
        });
    }
}
