/*
 * Loads the list for three trigger types (initial, pull up and pull down) through one shared path.
 * Each path records the load mode on the shared ShopsConnectModel and then queues a
 * ShopsConnectDataTask. When the task runs, it asks the model for the request that fits that mode.
 * On success the data is stored in the model before a ShopsConnectEvent is posted, so listeners
 * read the result from the model, not from the event.
 */
package com.jh.qgp.shopsconnect.control;

import android.content.Context;

import com.jh.app.taskcontrol.JHTaskExecutor;
import com.jh.eventControler.EventControler;
import com.jh.framework.base.IBaseFragmentController;
import com.jh.framework.interfaces.IGetDataCallBack;
import com.jh.qgp.contacts.ActionModeEnum;
import com.jh.qgp.shopsconnect.dto.ShopConnectReqDTO;
import com.jh.qgp.shopsconnect.dto.ShopsConnectResDTO;
import com.jh.qgp.shopsconnect.event.ShopsConnectEvent;
import com.jh.qgp.shopsconnect.model.ShopsConnectModel;
import com.jh.qgp.shopsconnect.task.ShopsConnectDataTask;

import java.util.List;

/**
 * 馆馆互联: 按加载方式请求列表, 结果存入 model 并通过 ShopsConnectEvent 通知界面
 */
public class ShopsConnectController extends IBaseFragmentController {

    public ShopsConnectController(Context context) {
        super(context);
    }

    public void getInitInfo() {
        load(ActionModeEnum.INIT_LOAD);
    }

    /**
     * The argument is ignored, and the same holds for getInfoDown.
     */
    public void getInfoUp(Object object) {
        load(ActionModeEnum.UP_LOAD);
    }

    public void getInfoDown(Object object) {
        load(ActionModeEnum.DOWN_LOAD);
    }

    private void load(final ActionModeEnum mode) {
        // mModel has to be a ShopsConnectModel, or this cast throws.
        final ShopsConnectModel model = (ShopsConnectModel) mModel;
        // The mode is stored first, so the model knows which kind of load the coming data belongs
        // to.
        model.setLoadMode(mode);
        JHTaskExecutor.getInstance().addTask(new ShopsConnectDataTask<ShopConnectReqDTO>(mContext,
                new IGetDataCallBack<List<ShopsConnectResDTO>>() {
                    @Override
                    public void getDataSuccess(List<ShopsConnectResDTO> data, String tag) {
                        // The list is stored before the event is posted, so a listener reacting to
                        // the event already sees the new data.
                        model.setShopsConnectResDTOs(data);
                        ShopsConnectEvent event = new ShopsConnectEvent();
                        event.setSuccess(true);
                        EventControler.getDefault().post(event);
                    }

                    @Override
                    public void getDataFailed(String msg, String tag) {
                        // On failure the model's earlier list is left as it was, and only the
                        // message travels in the event.
                        ShopsConnectEvent event = new ShopsConnectEvent();
                        event.setSuccess(false);
                        event.setFailedMsg(msg);
                        EventControler.getDefault().post(event);
                    }
                }) {
            @Override
            public ShopConnectReqDTO initReqDto() {
                // The request DTO is built when the task asks for it, using the mode captured in
                // this call.
                return model.getShopsConnectReqInfo(mode);
            }
        });
    }
}
