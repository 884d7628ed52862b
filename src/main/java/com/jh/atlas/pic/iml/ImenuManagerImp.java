/*
 * Implements the menu manager interface, but only toAddMenuManagerActivity does anything: it opens
 * StoreAddMenuActivity, and the other three entry points have empty bodies. Before starting the
 * activity it calls checkNetWork, which shows a long toast and returns false when there is no
 * network. In that case no activity is opened.
 */
package com.jh.atlas.pic.iml;

import android.content.Intent;

import com.jh.app.util.BaseToastV;
import com.jh.atlas.pic.activity.StoreAddMenuActivity;
import com.jh.common.app.application.AppSystem;
import com.jh.liveinterface.menu.bean.MenuListBean;
import com.jh.liveinterface.menuinterface.ImenuManagerInterface;
import com.jh.net.NetStatus;

import java.util.ArrayList;

public class ImenuManagerImp implements ImenuManagerInterface {

    private String networkError = "当前网络异常,请检查您的网络状态";

    @Override
    public void toMenuManagerActivity(int currentType, String storeId) {
    }


    @Override
    public void toAddMenuManagerActivity(String storeId, ArrayList<String> menuImgs, String upLoadUrl) {
        if (checkNetWork()) {
            Intent intent = new Intent(AppSystem.getInstance().getContext(), StoreAddMenuActivity.class);
            // The context comes from AppSystem and is not known to be an Activity, and Android
            // requires NEW_TASK when starting an activity from a non-Activity context.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // StoreAddMenuActivity must read these same keys; note the extra key is "uploadUrl"
            // although the parameter is upLoadUrl.
            intent.putExtra("storeId", storeId);
            intent.putStringArrayListExtra("menuImgs", menuImgs);
            intent.putExtra("uploadUrl", upLoadUrl);
            AppSystem.getInstance().getContext().startActivity(intent);
        }
    }


    @Override
    public void toSortMenuActivity(String storeId, ArrayList<MenuListBean.SpecialDishes> specialDishesList) {
    }

    @Override
    public void toUpdateMenuActivity(int currentType, String storeId, MenuListBean.SpecialDishes menu) {
    }


    /**
     * Returns false and shows networkError as a long toast when NetStatus reports no connection.
     */
    private boolean checkNetWork() {
        if (!NetStatus.hasNet(AppSystem.getInstance().getContext())) {
            BaseToastV.getInstance(AppSystem.getInstance().getContext()).showToastLong(networkError);
            return false;
        }
        return true;
    }

}
