/*
 * Holds the view behind a weak reference so the presenter never keeps it alive. Call attachView
 * before getView; isViewAttached guards calls after the view is collected, and detachView drops
 * the link.
 */
package com.jh.atlas.base;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

public class BasePresenter<T> {

    protected Reference<T> mViewRef;

    /**
     * 与view形成绑定,弱引用的方式
     *
     * @param view
     */
    public void attachView(T view) {
        mViewRef = new WeakReference<T>(view);
    }

    protected T getView() {
        // Throws NullPointerException when called before attachView or after detachView, because
        // mViewRef is then null; check isViewAttached first.
        return mViewRef.get();
    }

    /**
     * 判断是否与View建立了联系,防止failed to be cast以及空指针异常
     *
     * @return
     */
    public boolean isViewAttached() {
        return mViewRef != null && mViewRef.get() != null;
    }

    /**
     * view进行了detach,防止内存泄漏
     */
    public void detachView() {
        if (mViewRef != null) {
            mViewRef.clear();
            mViewRef = null;
        }
    }

}
