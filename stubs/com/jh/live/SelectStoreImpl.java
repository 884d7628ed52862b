// Stand-in for the live component's store picker: fetches the logged-in user's stores, shows them
// in a dialog with the asked title and hands back the chosen one (null when the user has none).
package com.jh.live;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.google.gson.reflect.TypeToken;
import com.jh.app.taskcontrol.JHBaseTask;
import com.jh.app.taskcontrol.JHTaskExecutor;
import com.jh.common.app.application.AddressConfig;
import com.jh.common.bean.ContextDTO;
import com.jh.common.login.ILoginService;
import com.jh.exception.JHException;
import com.jh.liveinterface.dto.StoreBaseInfo;
import com.jh.liveinterface.interfaces.IGetStoreList;
import com.jh.liveinterface.interfaces.ISelectStoreCallback;
import com.jh.util.GsonUtil;

import java.util.Collections;
import java.util.List;

public class SelectStoreImpl implements ISelectStoreCallback {

    @Override
    public void startNetStoreListActivity(final Context context, final String title, boolean showAll, boolean multiple,
                                          int type, final IGetStoreList callback) {
        JHTaskExecutor.getInstance().addTask(new JHBaseTask() {
            private List<StoreBaseInfo> stores;

            @Override
            public void doTask() throws JHException {
                try {
                    String reply = ContextDTO.getWebClient().request(AddressConfig.getInstance().getAddress("StoreListAddress"),
                            GsonUtil.format(Collections.singletonMap("UserId", ILoginService.getIntance().getLoginUserId())));
                    stores = GsonUtil.parseList(reply, StoreBaseInfo.class);
                } catch (ContextDTO.UnInitiateException e) {
                    throw new JHException(e.toString());
                }
                if (stores == null) {
                    throw new JHException("门店数据获取失败");
                }
            }

            @Override
            public void success() {
                if (stores.isEmpty()) {
                    callback.getStoreListSuccess(null);
                    return;
                }
                String[] names = new String[stores.size()];
                for (int i = 0; i < names.length; i++) {
                    names[i] = stores.get(i).getStoreName();
                }
                new AlertDialog.Builder(context).setTitle(title).setItems(names, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callback.getStoreListSuccess(stores.get(which));
                    }
                }).show();
            }

            @Override
            public void fail(String returnMsg) {
                callback.getStoreListFail(returnMsg, false);
            }
        });
    }
}
