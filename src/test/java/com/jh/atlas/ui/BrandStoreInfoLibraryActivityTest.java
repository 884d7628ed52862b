/*
 * Tests for the brand report page and the screens it leads to, run against a live BackendStandIn.
 * Data is seeded either through backend helper calls or, for brand publications, by posting
 * SubmitBrandPub through JHHttpClient as a client would. The screens are then opened, and their
 * RecyclerView rows are compared by text. Each test checks both the list it sees and the requests
 * the backend recorded, such as SubmitBrandPub, DelStoreBrandPub or UptBrandPubSort. Shared
 * helpers find the choice fragment's list, wait for exact row texts, open the report from the
 * library, read an atlas id from a started intent, and simulate a drag gesture.
 */
package com.jh.atlas.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.jh.atlas.contract.AtlasHttpsUrls;
import com.jh.atlas.pic.activity.StoreAddMenuActivity;
import com.jh.backend.BackendStandIn;
import com.jh.common.login.ILoginService;
import com.jh.net.JHHttpClient;
import com.jh.publicintelligentsupersion.activity.BrowseImgActivity;
import com.jh.testsupport.Host;
import com.jinher.commonlib.atlas.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The brand report page, the choice screens, atlas details and sorting. */
@RunWith(RobolectricTestRunner.class)
public class BrandStoreInfoLibraryActivityTest {
    /**
     * Sent as BrandPubId when an atlas is submitted; a test checks that the choice screen sends
     * the same value when it creates an atlas.
     */
    private static final String NEW_ATLAS = "00000000-0000-0000-0000-000000000000";
    private BackendStandIn backend;

    @Before
    public void setUp() throws Exception {
        backend = BackendStandIn.start();
        ILoginService.getIntance().login("u1");
        Host.putPictures("a.jpg", "b.jpg");
    }

    @After
    public void tearDown() {
        Host.closeAll();
        ILoginService.getIntance().logout();
        backend.stop();
    }

    /** Brand publications as a client submits them: "IsPicList" 0 (one each) or 1 (one atlas). */
    private void submitPub(String isPicList, String brandPubId, String... descs) throws Exception {
        // Each description becomes one JSON entry whose URL is the local server plus "<desc>.jpg",
        // with a comma before each entry but the first. For example, ("0", "", "一", "二") sends two
        // entries in one request with IsPicList "0".
        StringBuilder list = new StringBuilder();
        for (String desc : descs) {
            list.append(list.length() == 0 ? "" : ",")
                    .append("{\"AmbientUrl\":\"http://127.0.0.1:1/").append(desc).append(".jpg\",\"AmbientDesc\":\"").append(desc).append("\"}");
        }
        // Posts directly to the SubmitBrandPub URL, so the data exists before any screen is
        // opened.
        new JHHttpClient().request(AtlasHttpsUrls.SubmitBrandPub(), "{\"StoreId\":\"s1\",\"IsPicList\":\"" + isPicList
                + "\",\"BrandPubId\":\"" + brandPubId + "\",\"AmbientList\":[" + list + "]}");
    }

    private static RecyclerView list(Activity screen) {
        // Every screen tested here keeps its list inside the atlas_choice_fragment container. The
        // helper waits until that list has an adapter, because the list is filled asynchronously.
        RecyclerView list = screen.findViewById(R.id.atlas_choice_fragment).findViewById(R.id.mRecyclerView);
        Host.waitFor(() -> list.getAdapter() != null);
        return list;
    }

    private static void waitForRows(RecyclerView list, String... texts) {
        try {
            Host.waitFor(() -> list.getAdapter() != null && Host.rowTexts(list).equals(Arrays.asList(texts)));
        } catch (AssertionError e) {
            throw new AssertionError(e.getMessage() + "; rows: " + Host.rowTexts(list));
        }
    }

    /**
     * The second right-hand image of the store-"s1" library opens the report screen.
     */
    private BrandStoreInfoLibraryActivity openReport() {
        BrandPictureLibraryActivity library = Host.open(BrandPictureLibraryActivity.class, new Intent().putExtra("storeId", "s1"));
        library.findViewById(R.id.atlas_lib_rigimg2).performClick();
        return Host.openNext(library, BrandStoreInfoLibraryActivity.class);
    }

    /**
     * Opens a fresh report and taps the first image of the given row. It returns the BrandPubId
     * from the intent that tap started, which Robolectric records without launching the activity.
     */
    private String pubId(int index) {
        String[] id = new String[1];
        BrandStoreInfoLibraryActivity report = Host.open(BrandStoreInfoLibraryActivity.class, new Intent().putExtra("storeId", "s1"));
        RecyclerView rows = list(report);
        Host.waitFor(() -> rows.getAdapter().getItemCount() > index);
        Host.row(rows, index).findViewById(R.id.atlas_img1).performClick();
        return shadowOf(report).getNextStartedActivity().getStringExtra("BrandPubId");
    }

    /** Picks a picture of the album stand-in and names it on the add screen that it leads to. */
    private StoreAddMenuActivity pickAndName(Activity from, String name) {
        AlertDialog album = ShadowAlertDialog.getLatestAlertDialog();
        // Item 0 of the album dialog picks one picture, so the add screen that opens is expected
        // to have exactly one row.
        shadowOf(album).clickOnItem(0);
        StoreAddMenuActivity add = Host.openNext(from, StoreAddMenuActivity.class);
        RecyclerView rows = add.findViewById(R.id.rv_menu);
        Host.waitFor(() -> rows.getAdapter().getItemCount() == 1);
        ((EditText) Host.row(rows, 0).findViewById(R.id.et_menu_name)).setText(name);
        add.findViewById(R.id.bn_menu_commit).performClick();
        return add;
    }

    @Test
    public void reportListsPublicationsAndOpensThem() throws Exception {
        // One single publication and one atlas of three pictures. The report lists the first
        // picture's description for each: "门头" and "菜品集".
        submitPub("0", "", "门头");
        submitPub("1", NEW_ATLAS, "菜品集", "红烧肉", "鲈鱼");
        BrandStoreInfoLibraryActivity report = openReport();
        RecyclerView rows = list(report);
        waitForRows(rows, "门头", "菜品集");
        View atlas = Host.row(rows, 1);
        // Only the atlas row shows the divider line and a picture count, here "3" for its three
        // entries.
        assertEquals(View.VISIBLE, atlas.findViewById(R.id.atlas_line).getVisibility());
        assertEquals("3", ((TextView) atlas.findViewById(R.id.atlas_num)).getText().toString());

        // Tapping an atlas opens its detail list for the same store, while tapping a single
        // publication opens the image browser.
        atlas.findViewById(R.id.atlas_img1).performClick();
        Intent details = shadowOf(report).getNextStartedActivity();
        assertEquals(BrandAtlasInfoListActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("s1", details.getStringExtra("storeId"));
        Host.row(rows, 0).findViewById(R.id.atlas_img).performClick();
        assertEquals(BrowseImgActivity.class.getName(), shadowOf(report).getNextStartedActivity().getComponent().getClassName());

        // The two add buttons open the choice screen with businessType 7 for single pictures and 8
        // for a new atlas.
        report.findViewById(R.id.store_info_add_img).performClick();
        assertEquals(7, shadowOf(report).getNextStartedActivity().getIntExtra("businessType", 0));
        report.findViewById(R.id.store_info_add_atlas).performClick();
        assertEquals(8, shadowOf(report).getNextStartedActivity().getIntExtra("businessType", 0));

        // Deleting the single row sends one DelStoreBrandPub request and leaves only the atlas.
        Host.row(rows, 0).findViewById(R.id.atlas_del).performClick();
        waitForRows(rows, "菜品集");
        assertEquals(1, backend.received("DelStoreBrandPub").size());
    }

    @Test
    public void chosenStorePicturesBecomeSinglePublications() {
        // Store pictures of type "2" and type "1" are both offered for choosing, in the order they
        // were added.
        backend.addAmbient("s1", "2", "http://127.0.0.1:1/a.jpg", "红烧肉");
        backend.addAmbient("s1", "1", "http://127.0.0.1:1/b.jpg", "大堂");
        BrandStoreInfoLibraryActivity report = openReport();
        RecyclerView reportRows = list(report);
        report.findViewById(R.id.store_info_add_img).performClick();
        BrandPictureChoiceListActivity choice = Host.openNext(report, BrandPictureChoiceListActivity.class);
        RecyclerView rows = list(choice);
        waitForRows(rows, "红烧肉", "大堂");

        // Submitting with nothing chosen gives the choose-first toast at once, without a request.
        choice.findViewById(R.id.choice_submit).performClick();
        assertEquals("请先选择", ShadowToast.getTextOfLatestToast());
        Host.row(rows, 1).findViewById(R.id.atlas_choice).performClick();
        choice.findViewById(R.id.choice_submit).performClick();
        Host.waitFor(choice::isFinishing);
        // One chosen picture goes out as a single publication (IsPicList "0") with one entry, and
        // the report reloads to show it.
        JsonObject sent = backend.received("SubmitBrandPub").get(0);
        assertEquals("0", sent.get("IsPicList").getAsString());
        assertEquals(1, sent.getAsJsonArray("AmbientList").size());
        waitForRows(reportRows, "大堂");
    }

    @Test
    public void newAtlasNeedsACoverAndListsFirstIt() {
        backend.addAmbient("s1", "2", "http://127.0.0.1:1/a.jpg", "红烧肉");
        BrandStoreInfoLibraryActivity report = openReport();
        RecyclerView reportRows = list(report);
        report.findViewById(R.id.store_info_add_atlas).performClick();
        BrandPictureChoiceListActivity choice = Host.openNext(report, BrandPictureChoiceListActivity.class);
        RecyclerView rows = list(choice);
        // The atlas choice list opens with an empty cover row at position 0, ahead of the store
        // pictures.
        waitForRows(rows, "", "红烧肉");
        Host.row(rows, 1).findViewById(R.id.atlas_choice).performClick();
        choice.findViewById(R.id.choice_submit).performClick();
        // Choosing a picture is not enough; without a cover the submit gives the add-cover toast.
        assertEquals("请先添加封面", ShadowToast.getTextOfLatestToast());

        // Tapping the cover row opens the album. The named picture replaces the empty row, and the
        // add screen finishes.
        Host.row(rows, 0).findViewById(R.id.atlas_img).performClick();
        StoreAddMenuActivity add = pickAndName(choice, "招牌集");
        assertTrue(add.isFinishing());
        waitForRows(rows, "招牌集", "红烧肉");
        choice.findViewById(R.id.choice_submit).performClick();
        Host.waitFor(choice::isFinishing);
        JsonObject sent = backend.received("SubmitBrandPub").get(0);
        // The atlas is sent as IsPicList "1" with NEW_ATLAS as its id. The report count is "2":
        // the cover plus the one chosen picture.
        assertEquals("1", sent.get("IsPicList").getAsString());
        assertEquals(NEW_ATLAS, sent.get("BrandPubId").getAsString());
        waitForRows(reportRows, "招牌集");
        assertEquals("2", ((TextView) Host.row(reportRows, 0).findViewById(R.id.atlas_num)).getText().toString());
    }

    @Test
    public void chosenDishesGoToTheStoreAmbient() {
        backend.addDish("s1", "宫保鸡丁", "http://127.0.0.1:1/d1.jpg");
        backend.addDish("s1", "麻婆豆腐", "http://127.0.0.1:1/d2.jpg");
        // businessType 6 lists the store's dishes. Submitting them sends SubmitAmbient with Type
        // "1", not a brand publication.
        BrandPictureChoiceListActivity choice = Host.open(BrandPictureChoiceListActivity.class,
                new Intent().putExtra("storeId", "s1").putExtra("businessType", 6));
        RecyclerView rows = list(choice);
        waitForRows(rows, "宫保鸡丁", "麻婆豆腐");
        Host.row(rows, 0).findViewById(R.id.atlas_choice).performClick();
        choice.findViewById(R.id.choice_submit).performClick();
        Host.waitFor(choice::isFinishing);
        JsonObject sent = backend.received("SubmitAmbient").get(0);
        assertEquals("1", sent.get("Type").getAsString());
        JsonArray chosen = sent.getAsJsonArray("AmbientList");
        assertEquals(1, chosen.size());
        assertEquals("宫保鸡丁", chosen.get(0).getAsJsonObject().get("AmbientDesc").getAsString());
    }

    @Test
    public void atlasDetailsDeleteAndAddPictures() throws Exception {
        submitPub("1", NEW_ATLAS, "封面", "红烧肉", "鲈鱼");
        backend.addAmbient("s1", "2", "http://127.0.0.1:1/x.jpg", "大堂");
        BrandAtlasInfoListActivity details = Host.open(BrandAtlasInfoListActivity.class,
                new Intent().putExtra("BrandPubId", pubId(0)).putExtra("storeId", "s1"));
        RecyclerView rows = list(details);
        waitForRows(rows, "封面", "红烧肉", "鲈鱼");
        // The first row, the cover, shows the atlas_text_hine view.
        assertEquals(View.VISIBLE, Host.row(rows, 0).findViewById(R.id.atlas_text_hine).getVisibility());

        // Deleting the third picture sends DelStoreBrandPubUrl and removes only that row.
        Host.row(rows, 2).findViewById(R.id.atlas_del).performClick();
        waitForRows(rows, "封面", "红烧肉");
        assertEquals(1, backend.received("DelStoreBrandPubUrl").size());

        // The right title button opens the choice screen with businessType 9. The picture chosen
        // there is appended after the existing rows.
        details.onRightClick();
        BrandPictureChoiceListActivity choice = Host.openNext(details, BrandPictureChoiceListActivity.class);
        assertEquals(9, choice.getIntent().getIntExtra("businessType", 0));
        RecyclerView choices = list(choice);
        waitForRows(choices, "大堂");
        Host.row(choices, 0).findViewById(R.id.atlas_choice).performClick();
        choice.findViewById(R.id.choice_submit).performClick();
        waitForRows(rows, "封面", "红烧肉", "大堂");
    }

    @Test
    public void coverIsReplacedThroughTheAddScreen() throws Exception {
        submitPub("1", NEW_ATLAS, "封面", "红烧肉");
        BrandAtlasInfoListActivity details = Host.open(BrandAtlasInfoListActivity.class,
                new Intent().putExtra("BrandPubId", pubId(0)).putExtra("storeId", "s1"));
        RecyclerView rows = list(details);
        waitForRows(rows, "封面", "红烧肉");
        // A separate holder is bound to row 0 and then to row 1. Tapping it opens no dialog, so
        // the cover action follows the last bound position, not the first.
        RecyclerView.ViewHolder reused = rows.getAdapter().createViewHolder(rows, 0);
        rows.getAdapter().bindViewHolder(reused, 0);
        rows.getAdapter().bindViewHolder(reused, 1);
        reused.itemView.findViewById(R.id.atlas_item).performClick();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        // Tapping the real cover row opens the album, and the picked, named picture becomes the
        // new cover.
        Host.row(rows, 0).findViewById(R.id.atlas_item).performClick();
        pickAndName(details, "新封面");
        Host.waitForToast("封面修改成功");
        waitForRows(rows, "新封面", "红烧肉");
        // The cover is replaced, not added, so the list still holds two rows.
        assertEquals(2, Host.rowTexts(rows).size());
    }

    @Test
    public void recreatedDetailsKeepOneList() throws Exception {
        submitPub("1", NEW_ATLAS, "封面", "红烧肉");
        // The activity is built through a controller so it can be recreated. After recreation the
        // list is shown once, and the fragment manager holds a single fragment.
        ActivityController<BrandAtlasInfoListActivity> details = Robolectric.buildActivity(BrandAtlasInfoListActivity.class,
                new Intent().putExtra("BrandPubId", pubId(0)).putExtra("storeId", "s1")).setup();
        details.recreate();
        waitForRows(list(details.get()), "封面", "红烧肉");
        assertEquals(1, details.get().getSupportFragmentManager().getFragments().size());
        // This controller was built here rather than through Host.open, so its lifecycle is ended
        // here.
        details.pause().stop().destroy();
    }

    @Test
    public void sortSavesTheDraggedOrder() throws Exception {
        submitPub("0", "", "一", "二", "三");
        BrandStoreInfoLibraryActivity report = openReport();
        RecyclerView reportRows = list(report);
        waitForRows(reportRows, "一", "二", "三");
        report.findViewById(R.id.store_info_sort).performClick();
        // Sorting opens another BrandStoreInfoLibraryActivity from the report. The sort screen's
        // last GetStoreBrandPub request asks for PageSize "200".
        BrandStoreInfoLibraryActivity sort = Host.openNext(report, BrandStoreInfoLibraryActivity.class);
        RecyclerView rows = list(sort);
        waitForRows(rows, "一", "二", "三");
        List<JsonObject> asked = backend.received("GetStoreBrandPub");
        assertEquals("200", asked.get(asked.size() - 1).get("PageSize").getAsString());

        // Dragging row 0 onto row 1 swaps them. Submitting sends all three ids in the new order,
        // and the report reloads as "二", "一", "三".
        drag(rows, 0, 1);
        sort.findViewById(R.id.choice_submit).performClick();
        Host.waitFor(sort::isFinishing);
        assertEquals(3, backend.received("UptBrandPubSort").get(0).getAsJsonArray("BrandPubIds").size());
        waitForRows(reportRows, "二", "一", "三");
    }

    @Test
    public void emptySortHidesTheSubmit() {
        // The "sort" extra opens the sort mode directly. With no publications, the submit button
        // is hidden and the screen stays open.
        BrandStoreInfoLibraryActivity sort = Host.open(BrandStoreInfoLibraryActivity.class,
                new Intent().putExtra("storeId", "s1").putExtra("sort", true));
        Host.waitFor(() -> sort.findViewById(R.id.choice_submit).getVisibility() == View.GONE);
        assertFalse(sort.isFinishing());
    }

    /** A long press on a row, then a finger moving it a little past the row at the target position. */
    private static void drag(RecyclerView list, int from, int to) {
        View row = Host.row(list, from);
        // The touch starts at the centre of the source row.
        float x = row.getWidth() / 2f;
        float y = row.getTop() + row.getHeight() / 2f;
        long t = android.os.SystemClock.uptimeMillis();
        list.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        // Holding still for a second lets the long press fire before any movement.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        // Distance to move: (to - from + 0.2) row heights. For a drag from 0 to 1 with 100-pixel
        // rows, that is 120 pixels, sent as ten moves of 12 pixels 20 ms apart.
        float step = (to - from + 0.2f) * row.getHeight();
        for (int i = 1; i <= 10; i++) {
            list.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 1000 + i * 20, android.view.MotionEvent.ACTION_MOVE, x, y + step * i / 10f, 0));
            Host.idle();
        }
        // The finger lifts at the final point 1300 ms after the press, and the looper is run so
        // the drop completes.
        list.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 1300, android.view.MotionEvent.ACTION_UP, x, y + step, 0));
        Host.idle();
    }
}
