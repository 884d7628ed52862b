// Stand-in for the QGP fragment base: registers with EventControler, takes the model and the
// controller and joins them, and calls getViews, setViews, setListeners once the view exists.
package com.jh.qgp.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.jh.common.dialog.ProgressDialog;
import com.jh.eventControler.EventControler;
import com.jh.framework.base.IBaseFragmentController;
import com.jh.framework.base.IBaseModel;
import com.jh.publicintelligentsupersion.utils.ProgressDialogUtils;

public abstract class BaseMenuFragemnt extends Fragment {
    private ProgressDialog loadingDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventControler.getDefault().register(this);
        IBaseModel model = getIBaseModel();
        getIBaseController().setModel(model);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getViews();
        setViews();
        setListeners();
    }

    @Override
    public void onDestroy() {
        EventControler.getDefault().unregister(this);
        dissmissLoaddingDialog();
        super.onDestroy();
    }

    public abstract void getViews();

    public abstract void setViews();

    public abstract void setListeners();

    public abstract IBaseModel getIBaseModel();

    public abstract IBaseFragmentController getIBaseController();

    public void showLoaddingDialog() {
        if (loadingDialog == null) {
            loadingDialog = ProgressDialogUtils.getDialog(getActivity(), "加载中...");
        }
        loadingDialog.show();
    }

    public void dissmissLoaddingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /** The host activity asks this first on back; true means the fragment took it. */
    public boolean onBackPressed() {
        return false;
    }
}
