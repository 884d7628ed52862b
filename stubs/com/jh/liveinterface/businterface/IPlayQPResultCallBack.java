// Stand-in for the live component's quality callback (no member is called).
package com.jh.liveinterface.businterface;

public interface IPlayQPResultCallBack {
}
