/*
 * Robolectric tests for BrandPictureLibraryActivity, run against a local backend that each test
 * seeds with store pictures, called "ambients". The activity is opened through Host, and the tests
 * wait on its asynchronous loads with Host.waitFor. They check tab and switch visibility, paging
 * and refresh of the product list, the empty and offline state views, deleting a picture
 * (including a delete that the server rejects), and opening the image viewer. The backend also
 * records the JSON requests it receives, so the tests can assert on what the screen sent.
 */
package com.jh.atlas;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.jh.atlas.ui.BrandPictureLibraryActivity;
import com.jh.backend.BackendStandIn;
import com.jh.common.login.ILoginService;
import com.jh.jhstyle.view.tkrefreshlayout.TwinklingRefreshLayout;
import com.jh.publicintelligentsupersion.activity.BrowseImgActivity;
import com.jh.publicintelligentsupersion.views.PbStateView;
import com.jh.testsupport.Host;
import com.jinher.commonlib.atlas.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BrandPictureLibraryActivityTest {
    private BackendStandIn backend;

    @Before
    public void setUp() throws Exception {
        // Each test gets a fresh backend and a logged-in user "u1", and tearDown undoes both.
        backend = BackendStandIn.start();
        ILoginService.getIntance().login("u1");
    }

    @After
    public void tearDown() {
        Host.closeAll();
        ILoginService.getIntance().logout();
        // A test that stops the backend itself sets the field to null, so it is not stopped twice.
        if (backend != null) {
            backend.stop();
        }
    }

    private BrandPictureLibraryActivity open(String storeId) {
        return Host.open(BrandPictureLibraryActivity.class, new Intent().putExtra("storeId", storeId));
    }

    /**
     * The product list is the RecyclerView inside the atlas_hj_fragment container.
     */
    private static RecyclerView productList(BrandPictureLibraryActivity library) {
        return library.findViewById(R.id.atlas_hj_fragment).findViewById(R.id.mRecyclerView);
    }

    private static String stateText(BrandPictureLibraryActivity library, int container) {
        PbStateView state = library.findViewById(container).findViewById(R.id.view_pb_state);
        // Returns null while the state view is hidden. When shown, its first child is the TextView
        // holding the message.
        return state.getVisibility() == View.VISIBLE ? ((TextView) state.getChildAt(0)).getText().toString() : null;
    }

    @Test
    public void tabsAndSwitchesShowTheirViews() {
        BrandPictureLibraryActivity activity = open("s1");
        View add = activity.findViewById(R.id.atlas_lib_rigimg1);
        PbStateView hint = activity.findViewById(R.id.view_pb_video);
        assertEquals(View.VISIBLE, add.getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.atlas_cp_line).getVisibility());

        // The atlas_hj tab hides the add button and shows the placeholder hint in place of a list.
        activity.findViewById(R.id.atlas_hj).performClick();
        assertEquals(View.GONE, add.getVisibility());
        assertEquals(View.VISIBLE, hint.getVisibility());
        assertEquals("敬请期待", ((TextView) hint.getChildAt(0)).getText().toString());

        activity.findViewById(R.id.atlas_cp).performClick();
        // On the atlas_cp tab, the video switch shows the same hint and hides the picture area.
        activity.findViewById(R.id.atlas_lib_video).performClick();
        assertEquals(View.VISIBLE, hint.getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.ll_brand_img).getVisibility());

        activity.findViewById(R.id.atlas_lib_img).performClick();
        assertEquals(View.GONE, hint.getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.atlas_hj_fragment).getVisibility());
        assertEquals(View.VISIBLE, add.getVisibility());

        // On the atlas_hj tab the hint stays whatever switch is chosen, even after picking
        // pictures.
        activity.findViewById(R.id.atlas_hj).performClick();
        activity.findViewById(R.id.atlas_lib_video).performClick();
        activity.findViewById(R.id.atlas_lib_img).performClick();
        assertEquals(View.VISIBLE, hint.getVisibility());
        assertEquals("敬请期待", ((TextView) hint.getChildAt(0)).getText().toString());

        activity.findViewById(R.id.atlas_lib_back).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void productListPagesAndRefreshes() {
        for (int i = 1; i <= 12; i++) {
            // Twelve product pictures of type "2" are added, and then one of type "1" that must
            // not appear in this list, which is why the count stops at 12.
            backend.addAmbient("s1", "2", "http://127.0.0.1:1/" + i + ".jpg", "菜" + i);
        }
        backend.addAmbient("s1", "1", "http://127.0.0.1:1/hall.jpg", "大堂");
        BrandPictureLibraryActivity library = open("s1");
        RecyclerView list = productList(library);
        // The first request asks for a page of 10, so 10 rows appear before any scrolling.
        Host.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 10);
        JsonObject asked = backend.received("GetStoreAmbient").get(0);
        assertEquals("10", asked.get("PageSize").getAsString());

        // Scrolling far past the end triggers a load-more that adds the remaining 2 rows, and the
        // last row is 菜12.
        list.scrollBy(0, 100000);
        Host.waitFor(() -> list.getAdapter().getItemCount() == 12);
        assertEquals("菜12", Host.rowTexts(list).get(11));

        ((TwinklingRefreshLayout) library.findViewById(R.id.atlas_hj_fragment).findViewById(R.id.mRefresh)).startRefresh();
        // A refresh reloads only the first page, so the count goes back from 12 to 10.
        Host.waitFor(() -> list.getAdapter().getItemCount() == 10);
    }

    @Test
    public void emptyStoreAndBackendDownShowTheStateView() {
        BrandPictureLibraryActivity library = open("empty");
        // A store with no pictures shows the empty-data state.
        Host.waitFor(() -> "暂无数据".equals(stateText(library, R.id.atlas_hj_fragment)));

        // With the backend stopped, opening the screen shows a network-failure toast and an error
        // state. The field is set to null so tearDown skips it.
        backend.stop();
        backend = null;
        BrandPictureLibraryActivity down = open("s1");
        Host.waitForToast("网络连接失败");
        Host.waitFor(() -> "网络异常，请稍后重试".equals(stateText(down, R.id.atlas_hj_fragment)));
    }

    @Test
    public void deleteRemovesTheRowAndThePicture() {
        String first = backend.addAmbient("s1", "2", "http://127.0.0.1:1/a.jpg", "红烧肉");
        backend.addAmbient("s1", "2", "http://127.0.0.1:1/b.jpg", "鲈鱼");
        BrandPictureLibraryActivity library = open("s1");
        RecyclerView list = productList(library);
        Host.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);

        Host.row(list, 0).findViewById(R.id.atlas_del).performClick();
        Host.waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertEquals(Arrays.asList("鲈鱼"), Host.rowTexts(list));
        // The delete request carries the removed picture's ID as the first element of the
        // AmbientId array.
        assertEquals(first, backend.received("DelAmbient").get(0).getAsJsonArray("AmbientId").get(0).getAsString());
        // A fresh screen shows the same single row, which proves the delete reached the backend
        // and was not only removed on screen.
        RecyclerView again = productList(open("s1"));
        Host.waitFor(() -> again.getAdapter() != null && Host.rowTexts(again).equals(Arrays.asList("鲈鱼")));
    }

    @Test
    public void failedDeleteKeepsTheRow() throws Exception {
        String gone = backend.addAmbient("s1", "2", "http://127.0.0.1:1/a.jpg", "红烧肉");
        BrandPictureLibraryActivity library = open("s1");
        RecyclerView list = productList(library);
        Host.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        // The picture is deleted directly over HTTP, so the screen still shows a row the server no
        // longer has.
        new com.jh.net.JHHttpClient().request(com.jh.atlas.contract.AtlasHttpsUrls.DelAmbient(),
                "{\"AmbientId\":[\"" + gone + "\"]}");

        Host.row(list, 0).findViewById(R.id.atlas_del).performClick();
        // The server rejects the second delete with "图片不存在", and the row stays.
        Host.waitForToast("图片不存在");
        assertEquals(1, list.getAdapter().getItemCount());
    }

    @Test
    public void tappingAPictureOpensTheViewer() {
        backend.addAmbient("s1", "2", "http://127.0.0.1:1/a.jpg", "红烧肉");
        BrandPictureLibraryActivity library = open("s1");
        RecyclerView list = productList(library);
        Host.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);

        Host.row(list, 0).findViewById(R.id.atlas_img).performClick();
        // Tapping the image starts BrowseImgActivity, whose "imgs" extra holds that picture's URL.
        Intent viewer = shadowOf(library).getNextStartedActivity();
        assertEquals(BrowseImgActivity.class.getName(), viewer.getComponent().getClassName());
        assertEquals(Arrays.asList("http://127.0.0.1:1/a.jpg"), viewer.getStringArrayListExtra("imgs"));
    }
}
