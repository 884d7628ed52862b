// Stand-in for the live component's video view interface.
package com.jh.liveinterface.businterface;

import android.content.Context;
import android.view.ViewGroup;

import com.jh.liveinterface.contants.LiveEnum;

import java.util.List;

public interface ILiveView {
    void setVideoPath(String path);

    void setDemandUrl(String url, boolean isDemand);

    void initViewSize(int width, int height);

    void setLiveKeys(List<LiveKeysDTO> liveKeys, LiveEnum.LiveType liveType);

    void changeLiveUrl(List<LiveKeysDTO> liveKeys, LiveEnum.LiveType liveType);

    void setAutoPlay(boolean isAuto);

    void setDefImage(String url);

    void startLive();

    void endLive();

    void pauseLive();

    boolean isPlaying();

    String getNetSpeed();

    String getLoadProgress();

    void setPlayResultCallBack(IPlayResultCallBack playResultCallBack);

    void setPlayQPResultCallBack(IPlayQPResultCallBack qpResultCallBack);

    void setVideoQP(int kbps);

    boolean getSnapshot(String filePath);

    void demandSpecifiedTiem(String demandUrl, boolean selectTime, long prevTime);

    long getCurrentPlayTime();

    void changeView(ViewGroup liveContainer, Context context);

    void setMute(boolean isMute);
}
