/*
 * Connects the four menu screens (admin, add, update, sort) to MenuAdminModel. Each context
 * constructor stores one view and creates a model with this presenter as its callback, so every
 * result returns through success or fail. Request methods first run checkNetWork, then serialise a
 * DTO with GsonUtils, some wrapped under "requestDto", and post it to baseUrl plus
 * urls[currentType]. The type tag routes the response to a view. Other helpers build a ranked sort
 * DTO, fill and check the image entries for an add request, format prices and provide an input
 * filter for text fields.
 */
package com.jh.atlas.pic.presenter;

import android.app.Activity;
import android.content.Context;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;

import com.jh.atlas.pic.dto.req.AddMenuDto;
import com.jh.atlas.pic.dto.req.DelMenuDto;
import com.jh.atlas.pic.dto.req.ReqMenuListDto;
import com.jh.atlas.pic.dto.req.SortMenuDto;
import com.jh.atlas.pic.dto.req.UpdateMenuDto;
import com.jh.atlas.pic.model.MenuAdminModel;
import com.jh.atlas.pic.view.IMenuAddView;
import com.jh.atlas.pic.view.IMenuAdminView;
import com.jh.atlas.pic.view.IMenuCallBack;
import com.jh.atlas.pic.view.IMenuSortView;
import com.jh.atlas.pic.view.IMenuUpdateView;
import com.jh.common.app.application.AddressConfig;
import com.jh.comuploadinterface.interfaces.IUpLoadDialogManager;
import com.jh.jhjsoncom.util.GsonUtils;
import com.jh.liveinterface.menu.bean.MenuListBean;
import com.jh.liveinterface.menu.bean.MenuResultBean;
import com.jh.net.NetStatus;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Drives the menu views. The urls array is indexed by the type value 0 to 2; types and msg hold
 * the types 0 to 5 that the callbacks compare and their default messages. currentType picks both
 * the endpoint and the view that gets errors, so call setCurrentType before any request.
 */
public class MenuPresenter implements IMenuCallBack {

    /**
     * Only the view given to the constructor is set; callbacks meant for any other view find null
     * and are dropped.
     */
    private IMenuAdminView iMenuAdminView;
    private IMenuAddView mMenuAddView;
    private IMenuUpdateView mMenuUpdateView;
    private IMenuSortView mMenuSortView;

    /**
     * Resolved once per instance from the "IuStoreAddress" config key; endpoint paths from urls
     * are appended to it.
     */
    private String baseUrl = AddressConfig.getInstance().getAddress("IuStoreAddress");

    private MenuAdminModel menuAdminModel;
    private Context mContext;

    private int currentType = 0;


    private String[] urls = {"Jinher.AMP.Store.SV.StoreSV.svc/SubmitAmbient", "", "Jinher.AMP.Store.SV.StoreSV.svc/UptStoreBrandPubCover"};
    private int[] types = {0, 1, 2, 3, 4, 5};
    private String[] msg = {"上传图片失败", "", "上传图片失败", "", "", "上传图片失败"};
    private String networkError = "当前网络异常,请检查您的网络状态";
    /**
     * The first filter drops an insertion only when it is exactly one space, so typing "a b" key
     * by key yields "ab", but pasted text containing spaces passes. Returning "" replaces the
     * insertion and null keeps it. The second filter caps the field at 10 characters.
     */
    public InputFilter[] filter = {new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            if (source.equals(" ")) {
                return "";
            } else {
                return null;
            }

        }
    }, new InputFilter.LengthFilter(10)};

    /**
     * Sets nothing, so mContext and menuAdminModel stay null; only the filter field is usable on
     * such an instance.
     */
    public MenuPresenter() {

    }

    public MenuPresenter(Context context, IMenuAddView iMenuAddView) {
        init(context);
        this.mMenuAddView = iMenuAddView;
    }

    public MenuPresenter(Context context, IMenuAdminView iMenuAdminView) {
        init(context);
        this.iMenuAdminView = iMenuAdminView;
    }

    public MenuPresenter(Context context, IMenuSortView sortView) {
        init(context);
        this.mMenuSortView = sortView;
    }

    public MenuPresenter(Context context, IMenuUpdateView iMenuUpdateView) {
        init(context);
        this.mMenuUpdateView = iMenuUpdateView;
    }

    /**
     * Each constructor runs this first, and the model created here holds this presenter as its
     * callback.
     */
    private void init(Context context) {
        mContext = context;
        menuAdminModel = new MenuAdminModel(this);
    }

    public void setCurrentType(int type) {
        currentType = type;
    }

    /**
     * Upload results go to the add view whatever the type.
     */
    @Override
    public void success(int type, List<String> result) {
        if (mMenuAddView != null) {
            mMenuAddView.uploadPhotosCallBack(type, result);
        }

    }

    /**
     * Types 0 and 2 go to the add view, 3 to the update view and 4 to the sort view; types 1 and 5
     * are ignored. An empty server message is replaced by msg at the same index, which for 3 and 4
     * is itself empty.
     */
    @Override
    public void success(int type, String json) {
        if (types[0] == type) {
            MenuResultBean menuResultBean = GsonUtils.parseMessage(json, MenuResultBean.class);
            if (TextUtils.isEmpty(menuResultBean.getMessage())) {
                menuResultBean.setMessage(msg[0]);
            }
            if (mMenuAddView != null) {
                mMenuAddView.addMenuCallBack(menuResultBean);
            }
        } else if (types[2] == type) {
            MenuResultBean menuResultBean = GsonUtils.parseMessage(json, MenuResultBean.class);
            if (TextUtils.isEmpty(menuResultBean.getMessage())) {
                menuResultBean.setMessage(msg[2]);
            }
            if (mMenuAddView != null) {
                mMenuAddView.addMenuCallBack(menuResultBean);
            }
        } else if (types[3] == type) {//修改
            MenuResultBean menuResultBean = GsonUtils.parseMessage(json, MenuResultBean.class);
            if (TextUtils.isEmpty(menuResultBean.getMessage())) {
                menuResultBean.setMessage(msg[3]);
            }
            if (mMenuUpdateView != null) {
                mMenuUpdateView.updateMenuCallBack(menuResultBean);
            }
        } else if (types[4] == type) {//排序
            MenuResultBean menuResultBean = GsonUtils.parseMessage(json, MenuResultBean.class);
            if (TextUtils.isEmpty(menuResultBean.getMessage())) {
                menuResultBean.setMessage(msg[4]);
            }
            if (mMenuSortView != null) {
                mMenuSortView.sortMenuCallBack(menuResultBean);
            }
        }


    }

    @Override
    public void fail(int type, String errorMsg) {
        if (TextUtils.isEmpty(errorMsg)) {
            // The default comes from msg[currentType], not from type. For types 1, 3 and 4 it stays
            // empty.
            errorMsg = msg[currentType];
        }
        // Only types 0 to 5 get past this check.
        if (types == null || types.length <= type || type < 0) {
            return;
        }
        if (types[0] == type) {
            // For type 0, when offline, checkNetWork notifies the view chosen by currentType and
            // the error stops here; only with a connection does errorMsg reach the admin view.
            if (!checkNetWork()) {
                return;
            }
            if (iMenuAdminView != null) {
                iMenuAdminView.onFail(errorMsg);
            }
        } else if (types[1] == type) {
            if (iMenuAdminView != null) {
                iMenuAdminView.onFail(errorMsg);
            }
        } else if (types[2] == type) {
            if (mMenuAddView != null) {
                mMenuAddView.onFail(errorMsg);
            }
        } else if (types[3] == type) {
            if (mMenuUpdateView != null) {
                mMenuUpdateView.onFail(errorMsg);
            }
        } else if (types[4] == type) {
            if (mMenuSortView != null) {
                mMenuSortView.onFail(errorMsg);
            }
        } else if (types[5] == type) {
            // For type 5, being offline replaces any message with networkError.
            if (!NetStatus.hasNet(mContext)) {
                errorMsg = networkError;
            }
            if (mMenuAddView != null) {
                mMenuAddView.onFail(errorMsg);
            }
        }
    }


    /**
     * The endpoint comes from currentType, not from the call; with currentType 0 it posts to
     * baseUrl + urls[0].
     */
    public void queryMenuList(String storeId) {
        if (!checkNetWork()) {
            return;
        }
        ReqMenuListDto reqBean = new ReqMenuListDto();
        reqBean.setStoreId(storeId);
        menuAdminModel.requestMenuOptions(currentType, baseUrl + urls[currentType], GsonUtils.format(reqBean));
    }


    /**
     * Returns false only when offline; true means the request was queued, not that the entry was
     * deleted.
     */
    public boolean delMenu(String id) {
        if (!checkNetWork()) {
            return false;
        }
        DelMenuDto delMenuDto = new DelMenuDto();
        delMenuDto.setBusinessRecommendId(id);
        menuAdminModel.requestMenuOptions(currentType, baseUrl + urls[currentType], GsonUtils.format(delMenuDto));
        return true;
    }

    /**
     * mContext is cast to Activity, so this presenter must have been built with an Activity.
     */
    public void uploadPhoto(int type, IUpLoadDialogManager upLoadDialogManager, List<String> mFileList, String upLoadUrl) {
        if (!checkNetWork()) {
            return;
        }
        menuAdminModel.uploadPhoto(type, (Activity) mContext, upLoadDialogManager, mFileList, upLoadUrl);
    }

    public void addMenuList(AddMenuDto bean) {
        if (!checkNetWork()) {
            return;
        }
        menuAdminModel.requestMenuOptions(currentType, baseUrl + urls[currentType], GsonUtils.format(bean));
    }

    public void updateMenu(UpdateMenuDto bean) {
        if (!checkNetWork()) {
            return;
        }
        // Unlike add, query and delete, the update body is wrapped by tranParams.
        menuAdminModel.requestMenuOptions(currentType, baseUrl + urls[currentType], tranParams(GsonUtils.format(bean)));
    }

    public void sortMenuList(ArrayList<MenuListBean.SpecialDishes> sortList, String storeId) {
        if (!checkNetWork()) {
            return;
        }
        menuAdminModel.requestMenuOptions(currentType, baseUrl + urls[currentType], tranParams(GsonUtils.format(transSortMenuDto(sortList, storeId))));
    }

    /**
     * Ranks run downward from the list size, so the first item gets the highest: three items get
     * "3", "2", "1".
     */
    private SortMenuDto transSortMenuDto(ArrayList<MenuListBean.SpecialDishes> sortList, String storeId) {
        SortMenuDto sortMenuDto = new SortMenuDto();
        sortMenuDto.setStoreId(storeId);
        List<SortMenuDto.SpecialDishes> list = new ArrayList<>();
        for (int i = 0; i < sortList.size(); i++) {
            SortMenuDto.SpecialDishes dto = new SortMenuDto.SpecialDishes();
            MenuListBean.SpecialDishes menu = sortList.get(i);
            dto.setSort(String.valueOf(sortList.size() - i));
            dto.setBusinessRecommendId(menu.getBusinessRecommendId());
            list.add(dto);
        }
        sortMenuDto.setSpecialDishes(list);
        return sortMenuDto;
    }


    /**
     * Appends to items without clearing them, and skips null image strings, so later indices in
     * items can shift against list.
     */
    public void initSpecialDishes(List<String> list, List<AddMenuDto.SpecialDishes> items) {
        for (int i = 0; i < list.size(); i++) {
            String imgSrc = list.get(i);
            if (imgSrc != null) {
                AddMenuDto.SpecialDishes dishes = new AddMenuDto.SpecialDishes();
                dishes.setAmbientUrl(imgSrc);
                items.add(dishes);
            }
        }
    }

    /**
     * Walks list by index and reads items at the same index, so items must have at least
     * list.size() entries. An empty string in list keeps the item's existing URL. The first
     * description equal to an earlier one is returned at once, and later items are left unchanged.
     * For example, descriptions "A", "B", "A" return "A" at index 2. Two null descriptions return
     * null. With no repeat it returns "".
     */
    public String transImgs(List<String> list, List<AddMenuDto.SpecialDishes> items) {
        List<String> desList = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            AddMenuDto.SpecialDishes item = items.get(i);
            if (desList.contains(item.getAmbientDesc())) {
                return item.getAmbientDesc();
            }
            if (!TextUtils.isEmpty(list.get(i))) {
                item.setAmbientUrl(list.get(i));
            }
            desList.add(item.getAmbientDesc());
        }
        return "";
    }


    /**
     * Returns false when offline after notifying the view for currentType; type 0 gets
     * onNetworkCallBack(false) and the other types get onFail(networkError).
     */
    private boolean checkNetWork() {
        if (!NetStatus.hasNet(mContext)) {
            if (types[0] == currentType) {
                if (iMenuAdminView != null) {
                    iMenuAdminView.onNetworkCallBack(false);
                }
            } else if (types[1] == currentType) {
                if (iMenuAdminView != null) {
                    iMenuAdminView.onFail(networkError);
                }
            } else if (types[2] == currentType) {
                if (mMenuAddView != null) {
                    mMenuAddView.onFail(networkError);
                }
            } else if (types[3] == currentType) {
                if (mMenuUpdateView != null) {
                    mMenuUpdateView.onFail(networkError);
                }
            } else if (types[4] == currentType) {
                if (mMenuSortView != null) {
                    mMenuSortView.onFail(networkError);
                }
            } else if (types[5] == currentType) {
                if (mMenuAddView != null) {
                    mMenuAddView.onFail(networkError);
                }
            }
            return false;
        }
        return true;
    }

    /**
     * Wraps JSON in an outer object: {"a":1} becomes {"requestDto":{"a":1}}.
     */
    private String tranParams(String json) {
        return "{\"requestDto\":" + json + "}";
    }


    /**
     * Always writes two decimal places, so 12.0 becomes "12.00" and 3.5 becomes "3.50".
     */
    public static String formatPrice(Double price) {
        DecimalFormat df = new DecimalFormat("0.00");
        //格式化小数
        return df.format(price);
    }

}
