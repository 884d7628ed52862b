package com.jh.atlas.pic.view;

import com.jh.liveinterface.menu.bean.MenuResultBean;

/**
 * 排序菜单
 */

public interface IMenuSortView {

    /**
     * 菜单排序的回调
     * @param bean
     */
    void sortMenuCallBack(MenuResultBean bean);

    /**
     * 失败的回调
     * @param error
     */
    void onFail(String error);
}
