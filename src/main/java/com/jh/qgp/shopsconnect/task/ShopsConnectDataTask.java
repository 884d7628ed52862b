/*
 * Runs one foreground fetch of the shop-connect list. A subclass supplies the request object
 * through initReqDto, and doTask sends it as JSON to the list URL and parses the reply into a
 * list. Success or fail then hands the result or an error message to the optional callback. The
 * parsed list is kept in a field between doTask and success.
 */
package com.jh.qgp.shopsconnect.task;

import android.content.Context;
import android.text.TextUtils;

import com.jh.app.taskcontrol.task.ForeGroundTask;
import com.jh.common.bean.ContextDTO;
import com.jh.exception.JHException;
import com.jh.framework.interfaces.IGetDataCallBack;
import com.jh.net.JHHttpClient;
import com.jh.net.NetStatus;
import com.jh.qgp.shopsconnect.dto.ShopsConnectResDTO;
import com.jh.qgp.utils.HttpUtils;
import com.jh.util.GsonUtil;

import java.util.List;

/**
 * 获取馆馆互联信息
 * @param <T>
 */
public abstract class ShopsConnectDataTask<T> extends ForeGroundTask{

	private List<ShopsConnectResDTO> returnInfo;
	private static final String ERRMSG = "获取馆馆互联信息失败";
	
	private IGetDataCallBack< List<ShopsConnectResDTO> > callback;
	private Context mContext;
	private T reqDto;

	public ShopsConnectDataTask(Context context,IGetDataCallBack< List<ShopsConnectResDTO> > callBack) {
		super();
		mContext = context;
		this.callback = callBack;
	}

	@Override
	public void doTask() throws JHException {
		if (!NetStatus.hasNet(mContext)) {
			throw new JHException("无网络");
		}
		// The request is built again on each run, and a null result is rejected below.
		reqDto = initReqDto();
		JHHttpClient webClient = null;
		try {
			webClient = ContextDTO.getWebClient();
			if (reqDto == null){
				throw new JHException(ERRMSG);
			}else {	
				String path = HttpUtils.getESNetListUrl();
				String response = webClient.request(path, GsonUtil.format(reqDto));
				if (response == null){
					throw new JHException(ERRMSG);
				}else{
					returnInfo = GsonUtil.parseList(response, ShopsConnectResDTO.class);					
					if (returnInfo == null){
						throw new JHException(ERRMSG);
					}
				}
			}
		} catch (ContextDTO.UnInitiateException e) {
			// An uninitialised web client is reported through fail with the default message
			// instead of being thrown.
			fail(ERRMSG);
		}
	}
	
	@Override
	public void success() {
		super.success();
		if (null != callback) {
			callback.getDataSuccess(returnInfo, null);
		}
	}

	@Override
	public void fail(String msg) {
		super.fail(msg);
		if (null != callback) {
			// A null or empty message is replaced by the default error text before the callback
			// sees it.
			if (TextUtils.isEmpty(msg)) {
				msg = ERRMSG;
			}
			callback.getDataFailed(msg, null);
		}
	}

	public abstract T initReqDto();

}
