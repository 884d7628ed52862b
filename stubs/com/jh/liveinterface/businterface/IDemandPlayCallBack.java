// Stand-in for the live component's demand play callback.
package com.jh.liveinterface.businterface;

public interface IDemandPlayCallBack extends IPlayResultCallBack {
    void playCompletion();
}
