/*
 * Base activity that ties an MVP presenter to the activity lifecycle. onCreate builds the
 * presenter through createPresenter and attaches this activity as its view, and onDestroy detaches
 * it so the presenter's weak reference is cleared. It also offers a short toast helper and a way
 * to read the screen size into width and height.
 */
package com.jh.atlas.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;

import com.jh.app.util.BaseToastV;
import com.jh.common.collect.BaseCollectActivity;

/**
 * 巡店图集扩展
 */
public abstract class PatrolBaseActivity<V, T extends BasePresenter<V>> extends BaseCollectActivity {

    protected T mPresenter;
    public int width = 0;
    public int height = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // createPresenter must not return null, because the next line calls attachView on the
        // result.
        mPresenter = createPresenter();
        // This cast is unchecked and cannot fail here because of erasure, so a subclass that does
        // not implement V only fails later, where the presenter uses the view as V.
        mPresenter.attachView((V) this);
    }

    protected abstract T createPresenter();

    /**
     * 加载数据
     */
    private void loadData() {

    }

    public void showMessage(Context context, String message) {
        if (context != null) {
            // A null context drops the message without showing anything.
            BaseToastV.getInstance(context.getApplicationContext()).showToastShort(message);
        }
    }

    /**
     * The context must be an Activity or the cast throws ClassCastException; width and height stay
     * 0 until this runs.
     */
    public void getSysNum(Context context) {
        final DisplayMetrics dm = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(dm);
        width = dm.widthPixels;
        height = dm.heightPixels;
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.detachView();
        }
    }
}
