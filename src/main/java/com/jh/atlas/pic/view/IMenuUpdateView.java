package com.jh.atlas.pic.view;

import com.jh.liveinterface.menu.bean.MenuResultBean;

/**
 * 更新菜品的View接口
 */
public interface IMenuUpdateView {
    /**
     * 菜单更新的回调
     * @param bean
     */
    void updateMenuCallBack(MenuResultBean bean);

    /**
     * 失败的回调
     * @param error
     */
    void onFail(String error);
}
