/*
 * Asks the address configured as "CameraAddress" for the play URL of a shared camera stream. The
 * request is a JSON object with "shareid" and "uk". doTask performs the request and stores the URL
 * from the reply. success and fail then pass the result or the error message to the caller's
 * IResultCallBack.
 */
package com.live.netease.tasks;

import android.content.Context;

import com.jh.app.taskcontrol.JHBaseTask;
import com.jh.app.util.IResultCallBack;
import com.jh.common.app.application.AddressConfig;
import com.jh.common.bean.ContextDTO;
import com.jh.exception.JHException;
import com.jh.jhjsoncom.util.GsonUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 向摄像头服务获取分享(shareId + uk)的直播播放地址, 成功后交给回调
 */
public class GetPlayUrlTask extends JHBaseTask {

    private static final String ERRMSG = "获取播放地址失败";
    private final String shareId;
    private final String uk;
    private final IResultCallBack<String> callBack;
    private String playUrl;

    public GetPlayUrlTask(String shareId, String uk, Context context, IResultCallBack<String> callBack) {
        this.shareId = shareId;
        this.uk = uk;
        this.callBack = callBack;
    }

    @Override
    public void doTask() throws JHException {
        Map<String, String> req = new HashMap<>();
        req.put("shareid", shareId);
        req.put("uk", uk);
        String response;
        try {
            // Sends the request through the shared web client and returns the reply body as a
            // string.
            response = ContextDTO.getWebClient().request(AddressConfig.getInstance().getAddress("CameraAddress"), GsonUtils.format(req));
        } catch (ContextDTO.UnInitiateException e) {
            // An uninitialised web client is reported with the same message as a bad reply.
            throw new JHException(ERRMSG);
        }
        PlayUrlDto dto = GsonUtils.parseMessage(response, PlayUrlDto.class);
        // A missing reply, a missing playUrl or an empty string all fail, so success never
        // receives an empty URL.
        if (dto == null || dto.playUrl == null || dto.playUrl.isEmpty()) {
            throw new JHException(ERRMSG);
        }
        // The URL is kept in a field because success reads it later.
        playUrl = dto.playUrl;
    }

    @Override
    public void success() {
        callBack.success(playUrl);
    }

    @Override
    public void fail(String returnMsg) {
        callBack.fail(returnMsg);
    }

    /**
     * Only the playUrl member of the reply is read, and any other members are ignored.
     */
    private static class PlayUrlDto {
        private String playUrl;
    }
}
