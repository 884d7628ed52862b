/*
 * A SurfaceView that sizes itself from the video dimensions, an optional sample aspect ratio and a
 * scaling mode, all measured in onMeasure. It registers itself as its own SurfaceHolder callback.
 * It forwards surface creation, change and destruction to every registered IRenderCallback, always
 * passing the single surfaceHolder wrapper, and remembers the last format and size. A callback
 * added while the surface already exists gets that saved state replayed at once, so it can bind
 * the player without waiting for the next surface event.
 */
package com.live.netease.media;

import android.content.Context;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import com.netease.neliveplayer.sdk.NELivePlayer;

import java.util.ArrayList;
import java.util.List;

/**
 * 以 SurfaceView 显示视频: 尺寸由缩放模式和视频宽高决定, Surface 的创建/变化/销毁转给各个 IRenderCallback
 */
public class NESurfaceRenderView extends SurfaceView implements NERenderView, SurfaceHolder.Callback {

    /**
     * The callbacks are kept in the order they were added. The same callback added twice receives
     * each event twice.
     */
    private final List<IRenderCallback> callbacks = new ArrayList<>();
    private int mVideoWidth;
    private int mVideoHeight;
    private int mVideoSarNum;
    private int mVideoSarDen;
    private int mAspectRatio = NEVideoView.VIDEO_SCALING_MODE_FIT;
    /**
     * The four surface fields below remember the live surface so it can be replayed to a late
     * callback.
     */
    private boolean surfaceReady;
    private int surfaceFormat;
    private int surfaceWidth;
    private int surfaceHeight;

    /**
     * One wrapper object is handed to every callback, so callbacks can compare holders by
     * identity.
     */
    private final ISurfaceHolder surfaceHolder = new ISurfaceHolder() {
        @Override
        public void bindToMediaPlayer(NELivePlayer mp) {
            if (mp != null) {
                // The player draws straight into this SurfaceView's holder. A null player is
                // ignored.
                mp.setDisplay(getHolder());
            }
        }

        @Override
        public NERenderView getRenderView() {
            return NESurfaceRenderView.this;
        }
    };

    public NESurfaceRenderView(Context context) {
        super(context);
        getHolder().addCallback(this);
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public boolean shouldWaitForResize() {
        return true;
    }

    @Override
    public void setVideoSize(int videoWidth, int videoHeight) {
        // A width or height of 0 or less is ignored. Otherwise the surface buffer is fixed to the
        // video size, while the view's own size is still set by onMeasure.
        if (videoWidth > 0 && videoHeight > 0) {
            mVideoWidth = videoWidth;
            mVideoHeight = videoHeight;
            getHolder().setFixedSize(videoWidth, videoHeight);
            requestLayout();
        }
    }

    @Override
    public void setVideoSampleAspectRatio(int videoSarNum, int videoSarDen) {
        if (videoSarNum > 0 && videoSarDen > 0) {
            mVideoSarNum = videoSarNum;
            mVideoSarDen = videoSarDen;
            requestLayout();
        }
    }

    @Override
    public void setAspectRatio(int aspectRatio) {
        mAspectRatio = aspectRatio;
        requestLayout();
    }

    @Override
    public void addRenderCallback(IRenderCallback callback) {
        callbacks.add(callback);
        if (surfaceReady) {
            // A surface that is already live is replayed as created and then changed, in the same
            // order a newly made surface would produce.
            callback.onSurfaceCreated(surfaceHolder, surfaceWidth, surfaceHeight);
            callback.onSurfaceChanged(surfaceHolder, surfaceFormat, surfaceWidth, surfaceHeight);
        }
    }

    @Override
    public void removeRenderCallback(IRenderCallback callback) {
        callbacks.remove(callback);
    }

    /**
     * NONE 用视频原尺寸, FIT 等比缩放放进控件, FILL 等比铺满(超出部分裁掉), FULL 拉伸占满控件
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With no video size yet, or in FULL mode, the view takes the default size allowed by the
        // parent.
        int width = getDefaultSize(mVideoWidth, widthMeasureSpec);
        int height = getDefaultSize(mVideoHeight, heightMeasureSpec);
        if (mVideoWidth > 0 && mVideoHeight > 0 && mAspectRatio != NEVideoView.VIDEO_SCALING_MODE_FULL) {
            // For example, 1280 by 720 gives 1.778, and a 4:3 sample ratio would widen that to
            // 2.370.
            float videoRatio = (float) mVideoWidth / mVideoHeight;
            if (mVideoSarNum > 0 && mVideoSarDen > 0) {
                videoRatio = videoRatio * mVideoSarNum / mVideoSarDen;
            }
            int maxWidth = MeasureSpec.getSize(widthMeasureSpec);
            int maxHeight = MeasureSpec.getSize(heightMeasureSpec);
            if (mAspectRatio == NEVideoView.VIDEO_SCALING_MODE_NONE) {
                // Width and height are clamped separately, so a video larger than the view can
                // lose its aspect ratio.
                width = Math.min(mVideoWidth, maxWidth);
                height = Math.min(mVideoHeight, maxHeight);
            } else {
                // For example, a 1080 by 1920 space has a ratio of 0.5625. A 1.778 video is wider,
                // so FIT uses the full width and gets 1080 by 607, while FILL uses the full height
                // and gets 3413 by 1920. Math.max keeps a zero height from dividing by zero.
                boolean wider = videoRatio > (float) maxWidth / Math.max(1, maxHeight);
                boolean fitByWidth = mAspectRatio == NEVideoView.VIDEO_SCALING_MODE_FIT ? wider : !wider;
                if (fitByWidth) {
                    width = maxWidth;
                    height = (int) (maxWidth / videoRatio);
                } else {
                    height = maxHeight;
                    width = (int) (maxHeight * videoRatio);
                }
            }
        }
        setMeasuredDimension(width, height);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        surfaceReady = true;
        // The size stays 0 until surfaceChanged reports the real size, so a callback added in
        // between is replayed with 0 by 0.
        surfaceWidth = 0;
        surfaceHeight = 0;
        // The list is copied before the loop, so a callback can add or remove callbacks while
        // being notified without breaking the loop.
        for (IRenderCallback callback : new ArrayList<>(callbacks)) {
            callback.onSurfaceCreated(surfaceHolder, 0, 0);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        surfaceFormat = format;
        surfaceWidth = width;
        surfaceHeight = height;
        for (IRenderCallback callback : new ArrayList<>(callbacks)) {
            callback.onSurfaceChanged(surfaceHolder, format, width, height);
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // After this, newly added callbacks get no replay until the surface is created again.
        surfaceReady = false;
        for (IRenderCallback callback : new ArrayList<>(callbacks)) {
            callback.onSurfaceDestroyed(surfaceHolder);
        }
    }
}
