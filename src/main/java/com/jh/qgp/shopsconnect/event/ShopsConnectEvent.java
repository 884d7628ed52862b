/*
 * Event that carries one load result to the list fragment; isSuccess decides whether the fragment
 * shows the model's rows or a toast with failedMsg.
 */
package com.jh.qgp.shopsconnect.event;

/**
 * 馆馆互联
 */
public class ShopsConnectEvent {
	public static String AUTO_DATA = "auto_data";
	public static String NO_DATA = "no_data";

	private String failedMsg;
	/**
	 * Defaults to false, so an event posted without setSuccess(true) is handled as a failure.
	 */
	private boolean isSuccess;
	public void setFailedMsg(String failedMsg){
		this.failedMsg = failedMsg;
	}
	public String getFailedMsg(){
		return failedMsg;
	}
	public boolean isSuccess() {
		return isSuccess;
	}
	public void setSuccess(boolean isSuccess) {
		this.isSuccess = isSuccess;
	}
	

}
