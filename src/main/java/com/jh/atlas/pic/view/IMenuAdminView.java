package com.jh.atlas.pic.view;

import com.jh.liveinterface.menu.bean.MenuListBean;
import com.jh.liveinterface.menu.bean.MenuResultBean;

/**
 * View contract for the menu admin screen. Each callback reports one request's outcome, and onFail
 * carries only the error text.
 */
public interface IMenuAdminView {

    /**
     * 数据返回
     * @param success
     */
    void onDataCallBack(boolean success);
    /**
     * 删除菜品相关
     *
     * @param result
     */
    void onMenuDelCallBack(MenuResultBean result);

    /**
     * 菜单列表获取回调
     *
     * @param listBeans
     */
    void OnMenuListCallBack(MenuListBean listBeans);

    /**
     * 获取网络后的回调
     *
     * @param isSuccess
     */
    void onNetworkCallBack(boolean isSuccess);
    /**
     * 失败的回调
     * @param errorMsg
     */
    void onFail(String errorMsg);
}
