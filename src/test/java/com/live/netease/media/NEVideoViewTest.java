/*
 * Exercises NEVideoView under Robolectric. A single view is attached in setUp with a Results
 * recorder, and a Device records the players created. The tests check the addresses built from
 * LiveKeysDTO lists per LiveType, and which key sets are rejected. They also cover the pause, end
 * and restart player lifecycle, player errors, and demand seek and completion. Snapshots in JPEG
 * and PNG, mute, and moving the picture between containers are checked too. The play helper fixes
 * the order used throughout: set keys, startLive, create the surface, then idle the looper.
 */
package com.live.netease.media;

import android.graphics.BitmapFactory;
import android.support.v4.app.FragmentActivity;
import android.widget.FrameLayout;

import com.jh.backend.BackendStandIn;
import com.jh.liveinterface.businterface.LiveKeysDTO;
import com.jh.liveinterface.contants.LiveContants;
import com.jh.liveinterface.contants.LiveEnum;
import com.jh.testsupport.Device;
import com.jh.testsupport.Host;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class NEVideoViewTest {
    private static final String LIVE = "rtmp://live.example/app/cam_1?auth_key=k1";
    private Device device;
    private Device.Results results;
    private FrameLayout screen;
    private NEVideoView view;

    @Before
    public void setUp() {
        device = new Device();
        results = new Device.Results();
        FragmentActivity host = Host.open(FragmentActivity.class, null);
        screen = new FrameLayout(host);
        host.setContentView(screen);
        view = new NEVideoView(host);
        screen.addView(view);
        view.setPlayResultCallBack(results);
    }

    @After
    public void tearDown() {
        Host.closeAll();
    }

    /**
     * Pairs alternate key and value. With an odd count the last string is dropped by the integer
     * division, for example 5 strings give 2 DTOs. With no strings the result is an empty list.
     */
    private static List<LiveKeysDTO> keys(String... pairs) {
        LiveKeysDTO[] keys = new LiveKeysDTO[pairs.length / 2];
        for (int i = 0; i < keys.length; i++) {
            keys[i] = new LiveKeysDTO(pairs[2 * i], pairs[2 * i + 1]);
        }
        return Arrays.asList(keys);
    }

    private void play(List<LiveKeysDTO> keys, LiveEnum.LiveType type) {
        view.setLiveKeys(keys, type);
        view.startLive();
        // The surface arrives after startLive, so the view must wait for it before playback can
        // proceed.
        Device.surfaceReady(view);
        Host.idle();
    }

    @Test
    public void liveStreamPlaysPausesAndRestarts() {
        device.stream(LIVE, 60000);
        view.setLiveKeys(keys("playRtmpUrl", "rtmp://live.example/app/cam_1", LiveContants.ALI_LIVE_AUTHKEY, "k1"), LiveEnum.LiveType.ALI);
        view.startLive();
        Device.surfaceReady(view);
        // Preparing runs on the main looper, so nothing plays until Host.idle.
        assertFalse(view.isPlaying());
        Host.idle();
        assertTrue(view.isPlaying());
        assertTrue(results.events.contains("success"));
        // The ALI keys are joined into LIVE: the playRtmpUrl, then "?auth_key=", then the auth key
        // k1.
        assertEquals(DataSource.toDataSource(LIVE), device.last().getDataSource());

        view.pauseLive();
        assertFalse(view.isPlaying());
        assertEquals(0, view.getCurrentPlayTime());
        view.startLive();
        assertTrue(view.isPlaying());

        view.endLive();
        // endLive releases the player: after the restart, the first recorded player is in END and
        // a new one is playing.
        assertFalse(view.isPlaying());
        view.startLive();
        Device.surfaceReady(view);
        Host.idle();
        assertTrue(view.isPlaying());
        assertEquals(ShadowMediaPlayer.State.END, device.players.get(0).getState());

        screen.removeView(view);
        // Detaching the view releases its current player.
        assertEquals(ShadowMediaPlayer.State.END, device.last().getState());
    }

    @Test
    public void addressesAreBuiltFromTheKeys() throws Exception {
        // GUARDDIAN joins domain, app name, mac and number with the auth key: live.example, app,
        // mac1_7 and k2 give this address.
        String built = "rtmp://live.example/app/mac1_7?auth_key=k2";
        device.stream(built, 60000);
        play(keys(LiveContants.ALI_LIVE_MAC, "mac1", LiveContants.ALI_LIVE_NO, "7", LiveContants.JH_DOMAIN, "live.example",
                LiveContants.JH_APPLYNAME, "app", LiveContants.ALI_LIVE_AUTHKEY, "k2"), LiveEnum.LiveType.GUARDDIAN);
        assertEquals(DataSource.toDataSource(built), device.last().getDataSource());

        NEVideoView ezvie = new NEVideoView(screen.getContext());
        screen.addView(ezvie);
        device.stream("rtmp://rtmp.open.ys7.com/openlive/dev9", 60000);
        ezvie.setLiveKeys(keys(LiveContants.EZIVE_UID, "dev9"), LiveEnum.LiveType.EZVIE);
        ezvie.startLive();
        Device.surfaceReady(ezvie);
        Host.idle();
        assertTrue(ezvie.isPlaying());

        // Cleared so the next four failures can be compared as the whole list.
        results.events.clear();
        // Four incomplete sets: a null type, ALI without an auth key, EZVIE with no keys, and IEMU
        // without uk. Each is rejected at once with the same message, one event per call.
        view.setLiveKeys(keys(LiveContants.ALI_LIVE_MAC, "mac1"), null);
        view.setLiveKeys(keys("playRtmpUrl", "rtmp://x/y"), LiveEnum.LiveType.ALI);
        view.setLiveKeys(keys(), LiveEnum.LiveType.EZVIE);
        view.setLiveKeys(keys(LiveContants.IERMU_SHAREID, "s"), LiveEnum.LiveType.IEMU);
        assertEquals(Collections.nCopies(4, "fail:播放地址不能为空"), results.events);

        BackendStandIn backend = BackendStandIn.start();
        try {
            // The backend maps share1 and uk1 to the camera address. The Device registers the same
            // address so the player can open it.
            backend.addCameraShare("share1", "uk1", "rtmp://camera.example/live/share1");
            device.stream("rtmp://camera.example/live/share1", 60000);
            NEVideoView iemu = new NEVideoView(screen.getContext());
            screen.addView(iemu);
            iemu.setPlayResultCallBack(results);
            iemu.setLiveKeys(keys(LiveContants.IERMU_SHAREID, "share1", LiveContants.IERMU_UK, "uk1"), LiveEnum.LiveType.IEMU);
            Host.waitFor(() -> ReflectionHelpers.getField(iemu, "mUri") != null);
            iemu.startLive();
            Device.surfaceReady(iemu);
            Host.idle();
            assertEquals(DataSource.toDataSource("rtmp://camera.example/live/share1"), device.last().getDataSource());

            iemu.setLiveKeys(keys(LiveContants.IERMU_SHAREID, "nobody", LiveContants.IERMU_UK, "uk1"), LiveEnum.LiveType.IEMU);
            // An unknown share id fails only once the backend lookup returns.
            Host.waitFor(() -> results.events.contains("fail:直播源数据获取失败"));
        } finally {
            backend.stop();
        }
    }

    @Test
    public void unknownAddressAndPlayerErrorsFail() {
        play(keys("playRtmpUrl", "rtmp://nowhere/x", LiveContants.ALI_LIVE_AUTHKEY, "k"), LiveEnum.LiveType.ALI);
        // Exactly one event is recorded for the unregistered address: the failure, and no
        // "success".
        assertEquals(Collections.singletonList("fail:地址非法"), results.events);

        NEVideoView other = new NEVideoView(screen.getContext());
        screen.addView(other);
        other.setPlayResultCallBack(results);
        // An error with what 1 (MEDIA_ERROR_UNKNOWN) is scheduled 1000 ms into playback. The 2 s
        // of looper time below passes it, and the view reports "播放错误".
        device.stream(LIVE, 60000).scheduleErrorAtOffset(1000, 1, 0);
        other.setVideoPath(LIVE);
        other.startLive();
        Device.surfaceReady(other);
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("fail:播放错误", results.events.get(results.events.size() - 1));
    }

    @Test
    public void demandSeeksCompletesAndSnapshots() throws Exception {
        String demand = "http://video.example/demand.mp4";
        device.stream(demand, 10000);
        File jpg = File.createTempFile("snap", ".jpg");
        assertFalse(view.getSnapshot(jpg.getPath()));
        view.setDemandUrl(demand, true);
        Device.surfaceReady(view);
        // The surface is fired again after the seek call, in case the call replaced the render
        // view. Playback should then be at 4000 ms or later.
        view.demandSpecifiedTiem(demand, true, 4000);
        Device.surfaceReady(view);
        Host.idle();
        assertTrue(view.getCurrentPlayTime() >= 4000);

        File png = File.createTempFile("snap", ".png");
        // The file extension chooses the format: .jpg gives JPEG and .png gives PNG, both at
        // Device's 320×240.
        assertTrue(view.getSnapshot(jpg.getPath()));
        assertTrue(view.getSnapshot(png.getPath()));
        BitmapFactory.Options jpgInfo = new BitmapFactory.Options();
        BitmapFactory.decodeFile(jpg.getPath(), jpgInfo);
        assertEquals(Device.VIDEO_WIDTH, jpgInfo.outWidth);
        assertEquals("image/jpeg", jpgInfo.outMimeType);
        BitmapFactory.Options pngInfo = new BitmapFactory.Options();
        BitmapFactory.decodeFile(png.getPath(), pngInfo);
        assertEquals("image/png", pngInfo.outMimeType);
        assertEquals(Device.VIDEO_HEIGHT, pngInfo.outHeight);

        view.setMute(true);
        // Muting sets the player's volume to 0.
        assertEquals(0f, device.last().getLeftVolume(), 0f);
        FrameLayout container = new FrameLayout(screen.getContext());
        screen.addView(container);
        view.changeView(container, screen.getContext());
        Device.surfaceReady(container);
        assertSame(Device.renderView(container).getHolder(), Device.display(device.last()));
        assertTrue(view.isPlaying());
        FrameLayout second = new FrameLayout(screen.getContext());
        screen.addView(second);
        view.changeView(second, screen.getContext());
        // Moving to a second container takes the render view out of the first, leaving it empty.
        assertEquals(0, container.getChildCount());

        // From at least 4 s, 7 more seconds pass the 10 s length, so "completion" is recorded.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(7));
        assertTrue(results.events.contains("completion"));
    }
}
