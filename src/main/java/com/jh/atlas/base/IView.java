package com.jh.atlas.base;

/**
 * Actions a presenter may ask its screen to take.
 */
public interface IView {

    /**
     * 显示加载
     */
    void showLoading();

    /**
     * 显示错误
     * @param msg
     */
    void showMessage(String msg);

    /**
     * 隐藏加载
     */
    void hideLoading();

    /**
     * 销毁Activity
     */
    void killMyself();
}
