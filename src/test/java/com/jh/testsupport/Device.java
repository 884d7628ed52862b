/*
 * Stands in for the device side of video view tests under Robolectric. The constructor registers a
 * create listener that gives each MediaPlayer built afterwards a 320×240 video size and records
 * its shadow in players. Tests therefore build a Device before the view under test makes its
 * player. They then register each address with stream and fire surface callbacks on the view's
 * render view. To check which player and surface are in use, they read last() and display().
 * Results turns the view's play callbacks into strings.
 */
package com.jh.testsupport;

import android.media.MediaPlayer;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;

import com.jh.liveinterface.businterface.IDemandPlayCallBack;

import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/** The device's part for the video views: streams it can play, its players and its surfaces. */
public final class Device {
    public static final int VIDEO_WIDTH = 320;
    public static final int VIDEO_HEIGHT = 240;
    public final List<ShadowMediaPlayer> players = new ArrayList<>();

    public Device() {
        ShadowMediaPlayer.setCreateListener((player, shadow) -> {
            // The shadow keeps the video size in private fields, so it is set by reflection. The
            // snapshot tests compare bitmap sizes against these constants.
            ReflectionHelpers.setField(shadow, "videoWidth", VIDEO_WIDTH);
            ReflectionHelpers.setField(shadow, "videoHeight", VIDEO_HEIGHT);
            players.add(shadow);
        });
    }

    /** A stream of that length which starts rendering at once. */
    public ShadowMediaPlayer.MediaInfo stream(String url, int durationMs) {
        // The second argument is the preparation delay, so prepare completes with no wait once the
        // looper runs.
        ShadowMediaPlayer.MediaInfo info = new ShadowMediaPlayer.MediaInfo(durationMs, 0);
        // Rendering start fires 1 ms into playback, so a short Host.idle is enough for the view to
        // report success.
        info.scheduleInfoAtOffset(1, MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START, 0);
        // Registrations are keyed by data source, so the view must open exactly this string, query
        // part included.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), info);
        return info;
    }

    /** The surface of the video view's render view is created and sized. */
    public static void surfaceReady(ViewGroup videoView) {
        ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf(renderView(videoView)).getFakeSurfaceHolder();
        // Iterates over a copy, so a callback that adds or removes callbacks does not disturb the
        // loop.
        for (SurfaceHolder.Callback callback : new ArrayList<>(holder.getCallbacks())) {
            callback.surfaceCreated(holder);
            callback.surfaceChanged(holder, 0, VIDEO_WIDTH, VIDEO_HEIGHT);
        }
    }

    public static void surfaceGone(ViewGroup videoView) {
        ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf(renderView(videoView)).getFakeSurfaceHolder();
        for (SurfaceHolder.Callback callback : new ArrayList<>(holder.getCallbacks())) {
            callback.surfaceDestroyed(holder);
        }
    }

    public static SurfaceView renderView(ViewGroup parent) {
        // Only direct children are checked, and the scan runs from the last one, so the most
        // recently added SurfaceView wins.
        for (int i = parent.getChildCount() - 1; i >= 0; i--) {
            View child = parent.getChildAt(i);
            if (child instanceof SurfaceView) {
                return (SurfaceView) child;
            }
        }
        throw new AssertionError("no render view");
    }

    /** The holder that the player draws on. */
    public static SurfaceHolder display(ShadowMediaPlayer player) {
        // Reads the framework MediaPlayer behind the shadow, then the holder it was given as its
        // display. Tests compare that holder by identity.
        MediaPlayer mediaPlayer = ReflectionHelpers.getField(player, "player");
        return ReflectionHelpers.getField(mediaPlayer, "mSurfaceHolder");
    }

    public ShadowMediaPlayer last() {
        // Throws IndexOutOfBoundsException when no player has been created yet.
        return players.get(players.size() - 1);
    }

    /** Records what the view reports. */
    public static class Results implements IDemandPlayCallBack {
        /**
         * Events are kept in callback order; failures carry their message after "fail:" so tests
         * can compare whole strings.
         */
        public final List<String> events = new ArrayList<>();

        @Override
        public void playSuccess() {
            events.add("success");
        }

        @Override
        public void playFail(String msg) {
            events.add("fail:" + msg);
        }

        @Override
        public void playCompletion() {
            events.add("completion");
        }
    }
}
