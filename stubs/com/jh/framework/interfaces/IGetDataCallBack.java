// Stand-in for the framework's data callback.
package com.jh.framework.interfaces;

public interface IGetDataCallBack<T> {
    void getDataSuccess(T data, String tag);

    void getDataFailed(String msg, String tag);
}
