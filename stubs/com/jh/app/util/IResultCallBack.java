// Stand-in for the framework's result callback.
package com.jh.app.util;

public interface IResultCallBack<T> {
    void success(T data);

    void fail(String error);
}
