// Stand-in for the network tool: POSTs the request as JSON, parses the reply into the class and
// calls back on the main thread.
package com.jh.jhtool.netwok;

import com.google.gson.JsonParseException;
import com.jh.app.taskcontrol.JHBaseTask;
import com.jh.app.taskcontrol.JHTaskExecutor;
import com.jh.exception.JHException;
import com.jh.jhjsoncom.util.GsonUtils;
import com.jh.jhtool.netwok.callbacks.ICallBack;
import com.jh.net.JHHttpClient;

public class HttpRequestUtils {

    public static <T> void postHttpData(final Object req, final String url, final ICallBack<T> callBack, final Class<T> type) {
        JHTaskExecutor.getInstance().addTask(new JHBaseTask() {
            private T result;
            private boolean networkError;

            @Override
            public void doTask() throws JHException {
                networkError = true;
                String reply = new JHHttpClient().request(url, GsonUtils.format(req));
                networkError = false;
                try {
                    result = GsonUtils.parseMessage(reply, type);
                } catch (JsonParseException e) {
                    throw new JHException("数据解析失败");
                }
            }

            @Override
            public void success() {
                callBack.success(result);
            }

            @Override
            public void fail(String returnMsg) {
                callBack.fail(returnMsg, networkError);
            }
        });
    }
}
