// Stand-in for the network tool's callback.
package com.jh.jhtool.netwok.callbacks;

public interface ICallBack<T> {
    void success(T result);

    void fail(String errorMsg, boolean isNetworkError);
}
