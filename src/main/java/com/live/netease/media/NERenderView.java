/*
 * Defines what a video display surface must offer the player: its View, whether playback waits for
 * a resize, and setters for video size, sample aspect ratio and scaling mode. It also defines a
 * holder that binds an NELivePlayer, and callbacks that report when the drawing surface is
 * created, changed or destroyed.
 */
package com.live.netease.media;

import android.view.View;

import com.netease.neliveplayer.sdk.NELivePlayer;

/**
 * 视频渲染视图: 承载画面的 View, 按视频尺寸与缩放模式布局, 并把绘制容器的生命周期通知给播放控件
 */
public interface NERenderView {

    View getView();

    /**
     * true 时, 表面尺寸与视频尺寸一致前不应开始播放
     */
    boolean shouldWaitForResize();

    void setVideoSize(int videoWidth, int videoHeight);

    /**
     * The sample aspect ratio is given as a numerator and a denominator. NESurfaceRenderView
     * ignores values that are not positive.
     */
    void setVideoSampleAspectRatio(int videoSarNum, int videoSarDen);

    /**
     * In NESurfaceRenderView, the value is one of the NEVideoView VIDEO_SCALING_MODE constants.
     */
    void setAspectRatio(int aspectRatio);

    void addRenderCallback(IRenderCallback callback);

    void removeRenderCallback(IRenderCallback callback);

    /**
     * 绘制间的容器
     */
    interface ISurfaceHolder {
        void bindToMediaPlayer(NELivePlayer mp);

        NERenderView getRenderView();
    }

    interface IRenderCallback {
        void onSurfaceCreated(ISurfaceHolder holder, int width, int height);

        void onSurfaceChanged(ISurfaceHolder holder, int format, int width, int height);

        void onSurfaceDestroyed(ISurfaceHolder holder);
    }
}
