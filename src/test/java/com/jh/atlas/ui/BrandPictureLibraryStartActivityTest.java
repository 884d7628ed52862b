/*
 * Tests the entry point viewActivity. From a plain FragmentActivity host, it either shows a store
 * picker and opens the brand library for the chosen store, or refuses with a toast, or sends the
 * user to the login screen. setUp starts the backend, logs in "u1" and opens the host. tearDown
 * closes the screens, logs out and turns the network back on, so a test that fails while offline
 * does not leave later tests offline. It stops the backend only if that field is still set.
 */
package com.jh.atlas.ui;

import android.app.AlertDialog;
import android.support.v4.app.FragmentActivity;

import com.jh.backend.BackendStandIn;
import com.jh.common.login.ILoginService;
import com.jh.common.login.LoginActivity;
import com.jh.component.getImpl.ImplerControl;
import com.jh.live.SelectStoreImpl;
import com.jh.liveinterface.contants.LiveContants;
import com.jh.testsupport.Host;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BrandPictureLibraryStartActivityTest {
    private BackendStandIn backend;
    private FragmentActivity host;

    @Before
    public void setUp() throws Exception {
        backend = BackendStandIn.start();
        ILoginService.getIntance().login("u1");
        host = Host.open(FragmentActivity.class, null);
    }

    @After
    public void tearDown() {
        Host.closeAll();
        ILoginService.getIntance().logout();
        Host.setNetwork(true);
        if (backend != null) {
            backend.stop();
        }
    }

    @Test
    public void chosenStoreOpensItsLibrary() {
        // Two stores are listed for the user. The picker is titled "选择门店", shows them in the order
        // they were added, and tapping the second opens the library with storeId "s2".
        backend.addStore("u1", "s1", "一号店");
        backend.addStore("u1", "s2", "二号店");
        new BrandPictureLibraryStartActivity().viewActivity(host);
        Host.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("选择门店", shadowOf(picker).getTitle().toString());
        assertEquals("二号店", shadowOf(picker).getItems()[1].toString());
        shadowOf(picker).clickOnItem(1);
        BrandPictureLibraryActivity library = Host.openNext(host, BrandPictureLibraryActivity.class);
        assertEquals("s2", library.getIntent().getStringExtra("storeId"));
    }

    @Test
    public void refusalsToastOrAskForLogin() {
        // The refusals run in sequence on one host. A user with no stores gets the no-permission
        // toast.
        new BrandPictureLibraryStartActivity().viewActivity(host);
        Host.waitForToast("没有权限进入");

        // With the server stopped, the request fails and the no-connection toast appears.
        backend.stop();
        backend = null;
        new BrandPictureLibraryStartActivity().viewActivity(host);
        Host.waitForToast("无网络连接，请检查网络！");

        // With no select-store callback registered, the not-enabled toast appears. The finally
        // block re-registers SelectStoreImpl so the registry is restored for other tests.
        ImplerControl.getInstance().register(LiveContants.LIVECOMCONTANTS, "ISelectStoreCallback", null);
        try {
            new BrandPictureLibraryStartActivity().viewActivity(host);
            Host.waitForToast("未开通此业务");
        } finally {
            ImplerControl.getInstance().register(LiveContants.LIVECOMCONTANTS, "ISelectStoreCallback", new SelectStoreImpl());
        }

        // With no network, the same no-connection toast appears as for a dead server.
        Host.setNetwork(false);
        new BrandPictureLibraryStartActivity().viewActivity(host);
        Host.waitForToast("无网络连接，请检查网络！");
        Host.setNetwork(true);

        // Once the user is logged out, the entry opens LoginActivity instead of checking stores.
        ILoginService.getIntance().logout();
        new BrandPictureLibraryStartActivity().viewActivity(host);
        Host.openNext(host, LoginActivity.class);
    }
}
