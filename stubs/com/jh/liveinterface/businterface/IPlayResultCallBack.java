// Stand-in for the live component's play result callback.
package com.jh.liveinterface.businterface;

public interface IPlayResultCallBack {
    void playSuccess();

    void playFail(String msg);
}
