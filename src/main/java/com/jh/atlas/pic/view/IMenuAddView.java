package com.jh.atlas.pic.view;

import com.jh.liveinterface.menu.bean.MenuResultBean;

import java.util.List;

/**
 * 添加菜单的View接口
 */
public interface IMenuAddView {
    /**
     * 添加菜单返回
     * @param bean
     */
    void addMenuCallBack(MenuResultBean bean);

    /**
     * 上传图片的回馈
     * @param type
     * @param paths
     */
    void uploadPhotosCallBack(int type, List<String> paths);

    /**
     * 失败的回调
     * @param errorMsg
     */
    void onFail(String errorMsg);

}
