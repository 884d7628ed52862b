/*
 * Tests ShopsConnectFragment against a BackendStandIn that serves the recorded "list" requests.
 * Each test attaches the fragment to a fresh FragmentActivity host, then checks paging in steps of
 * 20 rows, pull-to-refresh, load-more on scrolling to the end, row taps, failure views and the
 * title buttons. The helpers read row counts from the adapter that the header-view adapter wraps,
 * simulate scroll-end and pull gestures, and add numbered entries. No user is logged in. tearDown
 * stops the backend only when a test has not already stopped it and set the field to null.
 */
package com.jh.qgp.shopsconnect;

import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.jh.backend.BackendStandIn;
import com.jh.qgp.shopsconnect.adapter.ShopsConnectAdapter;
import com.jh.qgp.shopsconnect.fragment.ShopsConnectFragment;
import com.jh.testsupport.Host;
import com.jinher.commonlib.qgpshopsconnectcomponent.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ShopsConnectFragmentTest {
    private BackendStandIn backend;
    private FragmentActivity host;

    @Before
    public void setUp() throws Exception {
        backend = BackendStandIn.start();
    }

    @After
    public void tearDown() {
        Host.closeAll();
        if (backend != null) {
            backend.stop();
        }
    }

    /**
     * Entry i is named "馆" + i and opens "page/" + i. For example, addEntries(3) adds 馆1, 馆2 and
     * 馆3.
     */
    private void addEntries(int count) {
        for (int i = 1; i <= count; i++) {
            backend.addShopsConnect("馆" + i, "http://127.0.0.1:1/" + i + ".jpg", "http://127.0.0.1:1/page/" + i);
        }
    }

    /**
     * The flag decides whether the title back button is visible: true shows it, false leaves it
     * invisible.
     */
    private ShopsConnectFragment show(boolean withTitleBack) {
        host = Host.open(FragmentActivity.class, null);
        ShopsConnectFragment shops = new ShopsConnectFragment();
        Bundle args = new Bundle();
        args.putBoolean("no_title_flag", withTitleBack);
        shops.setArguments(args);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, shops).commitNow();
        return shops;
    }

    private static ListView list(ShopsConnectFragment shops) {
        return shops.getView().findViewById(R.id.shopsconnect_listview);
    }

    /**
     * Counts the wrapped adapter's rows, so header and footer views are excluded. Before the first
     * load there is no adapter, which gives 0.
     */
    private static int rows(ShopsConnectFragment shops) {
        HeaderViewListAdapter adapter = (HeaderViewListAdapter) list(shops).getAdapter();
        return adapter == null || adapter.getWrappedAdapter() == null ? 0 : adapter.getWrappedAdapter().getCount();
    }

    /**
     * Selecting the last item and waiting until it is nearly in view does not fire the scroll
     * listener. The idle scroll state is therefore sent by hand to trigger load-more.
     */
    private static void scrollToEnd(ListView list) {
        list.setSelection(list.getCount() - 1);
        Host.waitFor(() -> list.getLastVisiblePosition() >= list.getCount() - 3);
        shadowOf(list).getOnScrollListener().onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
    }

    /**
     * Presses at y 100 and moves down in 20-pixel steps to y 400, far enough to start a refresh.
     */
    private static void pullDown(View view) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 100, 0));
        for (int y = 120; y <= 400; y += 20) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 100, 400, 0));
    }

    @Test
    public void listLoadsPagesRefreshesAndOpensRows() {
        addEntries(25);
        ShopsConnectFragment shops = show(true);
        // The first page holds 20 of the 25 entries and is requested with pageOpt 0.
        Host.waitFor(() -> rows(shops) == 20);
        assertEquals("馆馆互联", ((TextView) shops.getView().findViewById(R.id.include_nav_textview_title)).getText().toString());
        assertEquals(0, backend.received("list").get(0).getAsJsonObject("param").get("pageOpt").getAsInt());
        ShopsConnectAdapter adapter = (ShopsConnectAdapter) ((HeaderViewListAdapter) list(shops).getAdapter()).getWrappedAdapter();
        Object firstPage = adapter.getShopsConnectResDTOs();
        // A pull-down reloads the first page. The wait checks for a new list object, not just the
        // same row count, and the refresh request carries rowId "1".
        pullDown(shops.getView().findViewById(R.id.pulltoRefresh_shopsconnectlist));
        Host.waitFor(() -> adapter.getShopsConnectResDTOs() != firstPage && rows(shops) == 20);
        assertEquals("1", backend.received("list").get(1).getAsJsonObject("param").get("rowId").getAsString());

        // Scrolling to the end asks for more with rowId "20" and adds the last 5 rows. A second
        // scroll-end sends no fourth request once all 25 are shown.
        scrollToEnd(list(shops));
        Host.waitFor(() -> rows(shops) == 25);
        assertEquals("20", backend.received("list").get(2).getAsJsonObject("param").get("rowId").getAsString());
        scrollToEnd(list(shops));
        Host.idle();
        assertEquals(3, backend.received("list").size());

        // The list must be at the top before a pull refreshes it; the refresh cuts the list back
        // to the first 20 rows.
        list(shops).setSelection(0);
        Host.waitFor(() -> !list(shops).canScrollVertically(-1));
        pullDown(shops.getView().findViewById(R.id.pulltoRefresh_shopsconnectlist));
        Host.waitFor(() -> rows(shops) == 20);

        ListView list = list(shops);
        // Position 1 opens the second entry's page. Position 20, past the 20 data rows, starts
        // nothing.
        list.performItemClick(list.getChildAt(1), 1, list.getItemIdAtPosition(1));
        Intent opened = shadowOf(host).getNextStartedActivity();
        assertEquals("http://127.0.0.1:1/page/2", opened.getDataString());
        list.performItemClick(null, 20, list.getItemIdAtPosition(20));
        assertNull(shadowOf(host).getNextStartedActivity());
    }

    @Test
    public void failuresShowTheirViewsAndRetry() throws Exception {
        // With the server down, the fragment shows the no-network view and a failure toast.
        backend.stop();
        backend = null;
        ShopsConnectFragment shops = show(false);
        View noNetwork = shops.getView().findViewById(R.id.qgp_nonetwork);
        Host.waitFor(() -> noNetwork.getVisibility() == View.VISIBLE);
        Host.waitForToast("网络连接失败");

        // Retrying against a running but empty server shows the no-data view and its message.
        backend = BackendStandIn.start();
        shops.getView().findViewById(R.id.qgp_nonetwork_clickagain).performClick();
        View noData = shops.getView().findViewById(R.id.qgp_nonetdata);
        Host.waitFor(() -> noData.getVisibility() == View.VISIBLE);
        TextView noDataText = shops.getView().findViewById(R.id.no_data_tv);
        assertEquals("抱歉没有相关信息", noDataText.getText().toString());

        // Tapping the no-data text reloads; with 21 entries the first page shows 20.
        addEntries(21);
        noDataText.performClick();
        Host.waitFor(() -> rows(shops) == 20);
        // A failed load-more only gives the toast. The 20 rows and the pull-to-refresh list stay
        // in place.
        backend.stop();
        backend = null;
        scrollToEnd(list(shops));
        Host.waitForToast("网络连接失败");
        assertEquals(20, rows(shops));
        assertEquals(View.VISIBLE, shops.getView().findViewById(R.id.pulltoRefresh_shopsconnectlist).getVisibility());
    }

    @Test
    public void shareWindowAndBackButton() {
        addEntries(1);
        ShopsConnectFragment shops = show(false);
        // Without the title flag the back button is invisible. The save button opens a share
        // window, which the first back press closes (true); the second back press is not handled
        // (false).
        assertEquals(View.INVISIBLE, shops.getView().findViewById(R.id.include_nav_save_button_return).getVisibility());
        shops.getView().findViewById(R.id.include_nav_save_button_save).performClick();
        assertTrue(shops.onBackPressed());
        assertFalse(shops.onBackPressed());

        // With the flag the back button is visible, and pressing it finishes the host activity.
        ShopsConnectFragment titled = show(true);
        View back = titled.getView().findViewById(R.id.include_nav_save_button_return);
        assertEquals(View.VISIBLE, back.getVisibility());
        back.performClick();
        assertTrue(host.isFinishing());
    }
}
