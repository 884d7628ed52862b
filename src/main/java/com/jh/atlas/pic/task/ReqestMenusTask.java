/*
 * Runs one web request as a JH task and reports the outcome to a menu callback. doTask posts
 * mParams to mUrl through the shared web client and keeps the reply text in mMenuResult. success
 * then passes that reply to the callback, and fail passes the error message. Both pass along
 * mType.
 */
package com.jh.atlas.pic.task;

import com.jh.app.taskcontrol.JHBaseTask;
import com.jh.atlas.pic.view.IMenuCallBack;
import com.jh.common.bean.ContextDTO;
import com.jh.exception.JHException;

public class ReqestMenusTask extends JHBaseTask {

    private IMenuCallBack mCallback;
    private String mUrl;
    private String mParams;
    /**
     * Passed back unchanged in both success and fail, so one callback serving several tasks can
     * tell the replies apart.
     */
    private int mType;
    private String mMenuResult;
    public ReqestMenusTask(IMenuCallBack callback, int type, String url, String params){
        mCallback = callback;
        mType = type;
        mUrl = url;
        mParams = params;
    }

    @Override
    public void doTask() throws JHException {
        try {
            // If the web client throws UnInitiateException, the task fails and the callback gets
            // fail instead of a null result.
            mMenuResult = ContextDTO.getWebClient().request(mUrl, mParams);
        } catch (ContextDTO.UnInitiateException e) {
            e.printStackTrace();
            throw new JHException(e.getMessage());
        }
    }
    @Override
    public void fail(String returnMsg) {
        super.fail(returnMsg);
        mCallback.fail(mType,returnMsg);
    }

    @Override
    public void success() {
        super.success();
        if(mCallback!=null){
            mCallback.success(mType,mMenuResult);
        }
    }
}
