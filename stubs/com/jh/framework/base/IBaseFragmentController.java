// Stand-in for the framework's controller base: the fragment hands it its model.
package com.jh.framework.base;

import android.content.Context;

public class IBaseFragmentController {
    protected Context mContext;
    protected IBaseModel mModel;

    public IBaseFragmentController(Context context) {
        mContext = context;
    }

    public void setModel(IBaseModel model) {
        mModel = model;
    }
}
