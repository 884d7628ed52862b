// Stand-in for the live player SDK, over android.media.MediaPlayer. The frame that getSnapshot
// gives is the stand-in renderer's: one solid colour, since no renderer is rebuilt here.
package com.netease.neliveplayer.sdk;

import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.view.SurfaceHolder;

import java.io.IOException;

public class NELivePlayer {
    public interface OnPreparedListener {
        void onPrepared(NELivePlayer mp);
    }

    public interface OnErrorListener {
        boolean onError(NELivePlayer mp, int what, int extra);
    }

    public interface OnInfoListener {
        boolean onInfo(NELivePlayer mp, int what, int extra);
    }

    public interface OnVideoParseErrorListener {
        void onVideoParseError(NELivePlayer mp);
    }

    public interface OnCompletionListener {
        void onCompletion(NELivePlayer mp);
    }

    public interface OnVideoSizeChangedListener {
        void onVideoSizeChanged(NELivePlayer mp, int width, int height, int sarNum, int sarDen);
    }

    public static class NEMediaInfo {
        public String mVideoDecoderMode;
    }

    public static final int SNAPSHOT_COLOR = 0xFF336699;
    private final MediaPlayer player = new MediaPlayer();
    private boolean hardwareDecoder;
    private boolean autoplay = true;
    private float volume = 1.0f;
    private boolean mute;
    private OnVideoParseErrorListener parseErrorListener;

    public static NELivePlayer create() {
        return new NELivePlayer();
    }

    /**
     * The strategy is dropped; MediaPlayer has no buffer strategy setting to pass it to.
     */
    public void setBufferStrategy(int strategy) {
    }

    public void setShouldAutoplay(boolean autoplay) {
        this.autoplay = autoplay;
    }

    public void setHardwareDecoder(boolean hardware) {
        hardwareDecoder = hardware;
    }

    /**
     * The timeout is dropped, so this stub never ends a stalled load on its own.
     */
    public void setPlaybackTimeout(long timeoutMs) {
    }

    public void setMute(boolean mute) {
        this.mute = mute;
        float v = mute ? 0f : volume;
        player.setVolume(v, v);
    }

    public void setVolume(float volume) {
        this.volume = volume;
        setMute(mute);
    }

    public void setOnPreparedListener(final OnPreparedListener listener) {
        // Autoplay runs only inside this wrapper, so with no prepared listener set, this stub does
        // not start after preparing.
        player.setOnPreparedListener(listener == null ? null : new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                listener.onPrepared(NELivePlayer.this);
                if (autoplay) {
                    player.start();
                }
            }
        });
    }

    public void setOnErrorListener(final OnErrorListener listener) {
        player.setOnErrorListener(listener == null ? null : new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                return listener.onError(NELivePlayer.this, what, extra);
            }
        });
    }

    public void setOnInfoListener(final OnInfoListener listener) {
        player.setOnInfoListener(listener == null ? null : new MediaPlayer.OnInfoListener() {
            @Override
            public boolean onInfo(MediaPlayer mp, int what, int extra) {
                return listener.onInfo(NELivePlayer.this, what, extra);
            }
        });
    }

    public void setOnVideoParseErrorListener(OnVideoParseErrorListener listener) {
        parseErrorListener = listener;
    }

    public void setOnCompletionListener(final OnCompletionListener listener) {
        player.setOnCompletionListener(listener == null ? null : new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                listener.onCompletion(NELivePlayer.this);
            }
        });
    }

    public void setOnVideoSizeChangedListener(final OnVideoSizeChangedListener listener) {
        player.setOnVideoSizeChangedListener(listener == null ? null : new MediaPlayer.OnVideoSizeChangedListener() {
            @Override
            public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
                // MediaPlayer reports no sample aspect ratio, so sarNum and sarDen are always 1
                // here.
                listener.onVideoSizeChanged(NELivePlayer.this, width, height, 1, 1);
            }
        });
    }

    /** Takes a new address in any state; false when the address is refused. */
    public boolean setDataSource(String path) throws IOException {
        try {
            player.reset();
            player.setDataSource(path);
            return true;
        } catch (IllegalArgumentException | IllegalStateException e) {
            if (parseErrorListener != null) {
                parseErrorListener.onVideoParseError(this);
            }
            return false;
        }
    }

    public void switchContentUrl(String path) {
        player.reset();
        try {
            player.setDataSource(path);
            player.prepareAsync();
        } catch (IOException | IllegalArgumentException | IllegalStateException e) {
            if (parseErrorListener != null) {
                parseErrorListener.onVideoParseError(this);
            }
        }
    }

    public void setDisplay(SurfaceHolder holder) {
        player.setDisplay(holder);
    }

    public void prepareAsync() {
        player.prepareAsync();
    }

    public void start() {
        player.start();
    }

    public void pause() {
        player.pause();
    }

    public void stop() {
        player.stop();
    }

    public void reset() {
        player.reset();
    }

    public void release() {
        player.release();
    }

    public void seekTo(long msec) {
        player.seekTo((int) msec);
    }

    public boolean isPlaying() {
        return player.isPlaying();
    }

    public long getCurrentPosition() {
        return player.getCurrentPosition();
    }

    public long getDuration() {
        return player.getDuration();
    }

    public int getVideoWidth() {
        return player.getVideoWidth();
    }

    public int getVideoHeight() {
        return player.getVideoHeight();
    }

    public NEMediaInfo getMediaInfo() {
        NEMediaInfo info = new NEMediaInfo();
        // The mode only echoes setHardwareDecoder; that flag never changes how MediaPlayer decodes
        // in this stub.
        info.mVideoDecoderMode = hardwareDecoder ? "MediaCodec" : "FFmpeg";
        return info;
    }

    public boolean getSnapshot(Bitmap bitmap) {
        bitmap.eraseColor(SNAPSHOT_COLOR);
        return true;
    }
}
