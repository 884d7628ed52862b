/*
 * Fragment twin of the activity base: onCreate builds the presenter through createPresenter and
 * attaches this fragment as its view, and onDestroy detaches it. It also offers a short toast
 * helper and a way to read the screen size into width and height.
 */
package com.jh.atlas.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;

import com.jh.app.util.BaseToastV;
import com.jh.common.collect.BaseCollectFragment;

public abstract class PatrolBaseFragment<V, T extends BasePresenter<V>> extends BaseCollectFragment {

    protected T mPresenter;
    public int width = 0;
    public int height = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPresenter = createPresenter();
        // The view is attached in onCreate, before the fragment has its layout, so presenter work
        // that touches widgets must not start here.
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
            // The toast uses getActivity() and not the passed context, which serves only as the
            // null check.
            BaseToastV.getInstance(getActivity()).showToastShort(message);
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
    public void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.detachView();
        }
    }
}
