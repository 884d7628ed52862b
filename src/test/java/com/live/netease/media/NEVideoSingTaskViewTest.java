/*
 * Exercises NEVideoSingTaskView under Robolectric. Each test builds a Device that records players,
 * a Results recorder and a FrameLayout shown in a FragmentActivity. Views are then added through
 * newView. The tests cover how live addresses are built from LiveKeysDTO lists per LiveType, and
 * that several views play through a single player. They also check what releases that player,
 * demand seeking and completion, snapshots, moving the picture to another container, and the
 * failure messages sent to the callback. The IEMU address is looked up through a BackendStandIn.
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

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class NEVideoSingTaskViewTest {
    private static final String LIVE = "rtmp://live.example/app/cam_1?auth_key=k1";
    private Device device;
    private Device.Results results;
    private FrameLayout screen;

    @Before
    public void setUp() {
        device = new Device();
        results = new Device.Results();
        FragmentActivity host = Host.open(FragmentActivity.class, null);
        screen = new FrameLayout(host);
        host.setContentView(screen);
    }

    @After
    public void tearDown() {
        Host.closeAll();
    }

    private NEVideoSingTaskView newView() {
        NEVideoSingTaskView view = new NEVideoSingTaskView(screen.getContext());
        screen.addView(view);
        view.setPlayResultCallBack(results);
        // The surface is created before any keys or startLive. This differs from NEVideoViewTest's
        // play helper, which fires it after startLive.
        Device.surfaceReady(view);
        return view;
    }

    @Test
    public void twoViewsShareOnePlayer() {
        device.stream(LIVE, 60000);
        NEVideoSingTaskView first = newView();
        first.setLiveKeys(Arrays.asList(new LiveKeysDTO("playRtmpUrl", "rtmp://live.example/app/cam_1"),
                new LiveKeysDTO(LiveContants.ALI_LIVE_AUTHKEY, "k1")), LiveEnum.LiveType.ALI);
        first.startLive();
        // 50 ms of main-looper time covers the zero prepare delay and the 1 ms render-start event,
        // which is what triggers "success".
        Host.idle();
        assertTrue(first.isPlaying());
        assertTrue(results.events.contains("success"));

        first.pauseLive();
        assertFalse(first.isPlaying());
        // Pausing a live stream reports a position of 0.
        assertEquals(0, first.getCurrentPlayTime());
        // Resuming after a pause needs no looper run; isPlaying is true at once.
        first.startLive();
        assertTrue(first.isPlaying());

        String other = "rtmp://rtmp.open.ys7.com/openlive/dev9";
        device.stream(other, 60000);
        NEVideoSingTaskView second = newView();
        second.setLiveKeys(Collections.singletonList(new LiveKeysDTO(LiveContants.EZIVE_UID, "dev9")), LiveEnum.LiveType.EZVIE);
        second.startLive();
        Host.idle();
        // Starting the second view creates no new player. The one player now has the EZVIE address
        // built from uid dev9.
        assertEquals(1, device.players.size());
        assertEquals(DataSource.toDataSource(other), device.last().getDataSource());
        // Both views report playing, because both read the one shared player.
        assertTrue(first.isPlaying() && second.isPlaying());

        second.endLive();
        // Ending the second view also stops the first, since they share the player.
        assertFalse(first.isPlaying());
        second.startLive();
        Host.idle();
        assertTrue(second.isPlaying());

        screen.removeView(first);
        // Detaching one view releases the shared player, so the other view stops playing as well.
        assertEquals(ShadowMediaPlayer.State.END, device.last().getState());
        assertFalse(second.isPlaying());
    }

    @Test
    public void demandSeeksCompletesAndSnapshots() throws Exception {
        String demand = "http://video.example/demand.mp4";
        device.stream(demand, 10000);
        NEVideoSingTaskView view = newView();
        File jpg = File.createTempFile("snap", ".jpg");
        // A snapshot before anything has played returns false.
        assertFalse(view.getSnapshot(jpg.getPath()));
        view.demandSpecifiedTiem(demand, true, 4000);
        view.startLive();
        Host.idle();
        // The seek target is 4000 ms of a 10000 ms stream.
        assertTrue(view.getCurrentPlayTime() >= 4000);

        // The .jpg path gives a JPEG of the 320-pixel width set by Device.
        assertTrue(view.getSnapshot(jpg.getPath()));
        BitmapFactory.Options info = new BitmapFactory.Options();
        BitmapFactory.decodeFile(jpg.getPath(), info);
        assertEquals("image/jpeg", info.outMimeType);
        assertEquals(Device.VIDEO_WIDTH, info.outWidth);

        FrameLayout container = new FrameLayout(screen.getContext());
        screen.addView(container);
        // After the move, the player draws on the new container's render view, and playback goes
        // on without a restart.
        view.changeView(container, screen.getContext());
        Device.surfaceReady(container);
        assertSame(Device.renderView(container).getHolder(), Device.display(device.last()));
        assertTrue(view.isPlaying());

        // 7 more seconds take playback from at least 4 s past the 10 s length, so completion is
        // reported.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(7));
        assertTrue(results.events.contains("completion"));
    }

    @Test
    public void lostSurfaceReleasesAndSourcesFail() throws Exception {
        device.stream(LIVE, 60000);
        NEVideoSingTaskView view = newView();
        view.setVideoPath(LIVE);
        view.startLive();
        Host.idle();
        // Losing the surface releases the player (state END), not just pauses it.
        Device.surfaceGone(view);
        assertEquals(ShadowMediaPlayer.State.END, device.last().getState());
        assertFalse(view.isPlaying());
        // A new surface and startLive bring playback back, on a new player.
        Device.surfaceReady(view);
        view.startLive();
        Host.idle();
        assertTrue(view.isPlaying());

        String other = "rtmp://rtmp.open.ys7.com/openlive/dev9";
        device.stream(other, 60000);
        view.pauseLive();
        // The view is paused before switching to the EZVIE address; the next startLive opens that
        // address.
        view.changeLiveUrl(Collections.singletonList(new LiveKeysDTO(LiveContants.EZIVE_UID, "dev9")), LiveEnum.LiveType.EZVIE);
        view.startLive();
        Host.idle();
        assertEquals(DataSource.toDataSource(other), device.last().getDataSource());
        assertTrue(view.isPlaying());

        NEVideoSingTaskView unknown = newView();
        unknown.setVideoPath("rtmp://nowhere/x");
        unknown.startLive();
        // An address with no registered stream fails at startLive, before the looper runs. "地址非法"
        // is the message the view gives.
        assertEquals("fail:地址非法", results.events.get(results.events.size() - 1));

        BackendStandIn backend = BackendStandIn.start();
        try {
            backend.addCameraShare("share1", "uk1", LIVE);
            NEVideoSingTaskView iemu = newView();
            iemu.setLiveKeys(Arrays.asList(new LiveKeysDTO(LiveContants.IERMU_SHAREID, "share1"),
                    new LiveKeysDTO(LiveContants.IERMU_UK, "uk1")), LiveEnum.LiveType.IEMU);
            // The share lookup runs off the main thread, so the test waits until the view has
            // stored its address in mUri before starting.
            Host.waitFor(() -> ReflectionHelpers.getField(iemu, "mUri") != null);
            iemu.startLive();
            Host.idle();
            assertTrue(iemu.isPlaying());

            iemu.setLiveKeys(Collections.singletonList(new LiveKeysDTO(LiveContants.IERMU_SHAREID, "share1")), LiveEnum.LiveType.IEMU);
            // Without the uk key the view fails at once with the empty-address message and does no
            // lookup.
            assertEquals("fail:播放地址不能为空", results.events.get(results.events.size() - 1));
            iemu.setLiveKeys(Arrays.asList(new LiveKeysDTO(LiveContants.IERMU_SHAREID, "nobody"),
                    new LiveKeysDTO(LiveContants.IERMU_UK, "uk1")), LiveEnum.LiveType.IEMU);
            // An unknown share id fails only after the lookup returns, hence the wait.
            Host.waitFor(() -> results.events.contains("fail:直播源数据获取失败"));
        } finally {
            backend.stop();
        }
    }
}
