/*
 * Robolectric tests drive the menu-add screen end to end against a running BackendStandIn:
 * pictures are picked in the library or passed in an intent, each row gets a name, and the commit
 * sends a SubmitAmbient request whose recorded body the tests inspect. setUp starts the backend,
 * logs in a user and stores three pictures whose paths fill the photos list. tearDown closes the
 * opened screens, logs out, and stops the backend only when a test has not already stopped it and
 * set the field to null. The tests cover name limits and duplicates, row deletion and image
 * replacement, upload and network failures, the back-press prompt, and opening the screen through
 * the component registry.
 */
package com.jh.atlas.pic;

import android.app.AlertDialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.EditText;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.jh.atlas.pic.activity.StoreAddMenuActivity;
import com.jh.atlas.pic.iml.ImenuManagerImp;
import com.jh.atlas.ui.BrandPictureLibraryActivity;
import com.jh.backend.BackendStandIn;
import com.jh.common.login.ILoginService;
import com.jh.component.getImpl.ImplerControl;
import com.jh.liveinterface.menuinterface.ImenuManagerInterface;
import com.jh.testsupport.Host;
import com.jinher.commonlib.atlas.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StoreAddMenuActivityTest {
    /**
     * Tests that stop the server themselves set this to null, so tearDown does not stop it a
     * second time.
     */
    private BackendStandIn backend;
    /**
     * Filled in setUp with the three stored picture paths. JUnit builds a new test instance for
     * each test, so this list never holds entries from an earlier test.
     */
    private final ArrayList<String> photos = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        backend = BackendStandIn.start();
        ILoginService.getIntance().login("u1");
        photos.addAll(Host.putPictures("a.jpg", "b.jpg", "c.jpg"));
    }

    @After
    public void tearDown() {
        Host.closeAll();
        ILoginService.getIntance().logout();
        if (backend != null) {
            backend.stop();
        }
    }

    /**
     * Builds the intent the add screen reads: store "s1", type 0, and the chosen picture paths
     * under "menuImgs".
     */
    private static Intent chosen(ArrayList<String> chosen) {
        return new Intent().putExtra("storeId", "s1").putExtra("type", 0).putStringArrayListExtra("menuImgs", chosen);
    }

    /**
     * Opens the add screen and waits until the adapter has one row per chosen picture, so callers
     * can address rows by index at once. With two paths, it returns after getItemCount() reaches
     * 2.
     */
    private StoreAddMenuActivity openWith(ArrayList<String> chosen) {
        StoreAddMenuActivity add = Host.open(StoreAddMenuActivity.class, chosen(chosen));
        RecyclerView rows = add.findViewById(R.id.rv_menu);
        Host.waitFor(() -> rows.getAdapter().getItemCount() == chosen.size());
        return add;
    }

    /**
     * Returns the name field inside the given row of the add screen's list.
     */
    private static EditText name(StoreAddMenuActivity add, int row) {
        return Host.row(add.findViewById(R.id.rv_menu), row).findViewById(R.id.et_menu_name);
    }

    @Test
    public void chosenPicturesAreNamedSubmittedAndListed() {
        // Starts from the brand library for store "s1". The first right-hand image opens an album
        // dialog, items 0 and 1 are ticked, and the positive button confirms, so two pictures go
        // on to the add screen.
        BrandPictureLibraryActivity library = Host.open(BrandPictureLibraryActivity.class, new Intent().putExtra("storeId", "s1"));
        library.findViewById(R.id.atlas_lib_rigimg1).performClick();
        AlertDialog album = ShadowAlertDialog.getLatestAlertDialog();
        shadowOf(album).clickOnItem(0);
        shadowOf(album).clickOnItem(1);
        album.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Host.idle();

        // The add screen is the activity that the library started, not one built directly from an
        // intent.
        StoreAddMenuActivity add = Host.openNext(library, StoreAddMenuActivity.class);
        RecyclerView rows = add.findViewById(R.id.rv_menu);
        Host.waitFor(() -> rows.getAdapter().getItemCount() == 2);
        Button commit = add.findViewById(R.id.bn_menu_commit);
        // Commit stays disabled until every row has a name: with one of the two rows named it is
        // still off, and it turns on only after the second is filled.
        assertFalse(commit.isEnabled());
        name(add, 0).setText("红烧肉");
        assertFalse(commit.isEnabled());
        name(add, 1).setText("鲈鱼");
        assertTrue(commit.isEnabled());

        commit.performClick();
        Host.waitForToast("提交成功");
        assertTrue(add.isFinishing());
        // First recorded SubmitAmbient body. This route sends Type "2" and the library's store id.
        JsonObject sent = backend.received("SubmitAmbient").get(0);
        assertEquals("2", sent.get("Type").getAsString());
        assertEquals("s1", sent.get("StoreId").getAsString());
        // The URL starts with the local server address rather than a local file path, so each
        // picture is uploaded before the names are submitted.
        assertTrue(sent.getAsJsonArray("AmbientList").get(0).getAsJsonObject().get("AmbientUrl").getAsString().startsWith("http://127.0.0.1"));
        RecyclerView list = library.findViewById(R.id.atlas_hj_fragment).findViewById(R.id.mRecyclerView);
        // Back in the library, the list reloads and shows both new names in the order they were
        // entered.
        Host.waitFor(() -> list.getAdapter() != null && Host.rowTexts(list).equals(Arrays.asList("红烧肉", "鲈鱼")));
    }

    @Test
    public void namesMustDifferAndKeepTheirLimits() {
        StoreAddMenuActivity add = openWith(new ArrayList<>(photos.subList(0, 2)));
        // Names are capped at ten characters: the longer text keeps only its first ten.
        name(add, 0).setText("一二三四五六七八九十十一");
        assertEquals("一二三四五六七八九十", name(add, 0).getText().toString());
        // Appending a space to a full name does not stick either; the text stays the same ten
        // characters.
        name(add, 0).getText().append(" ");
        assertEquals("一二三四五六七八九十", name(add, 0).getText().toString());
        // The second row gets the same name, so the commit is refused with a toast that leads with
        // the repeated name, and no request reaches the server.
        name(add, 1).setText("一二三四五六七八九十");

        add.findViewById(R.id.bn_menu_commit).performClick();
        Host.waitForToast("一二三四五六七八九十图片名称已存在");
        assertTrue(backend.received("SubmitAmbient").isEmpty());
    }

    @Test
    public void deletedRowIsNotSentAndAChangedImageIs() {
        StoreAddMenuActivity add = openWith(new ArrayList<>(photos.subList(0, 2)));
        RecyclerView rows = add.findViewById(R.id.rv_menu);
        // A separately created holder is bound to row 0, its delete is pressed once, and it is
        // then rebound to row 1. The label must be back to "删除", so the pending-delete state
        // follows the row, not the reused holder.
        RecyclerView.ViewHolder reused = rows.getAdapter().createViewHolder(rows, 0);
        rows.getAdapter().bindViewHolder(reused, 0);
        Button reusedDel = reused.itemView.findViewById(R.id.bn_del);
        reusedDel.performClick();
        rows.getAdapter().bindViewHolder(reused, 1);
        assertEquals("删除", reusedDel.getText().toString());

        // Deleting takes two taps: the first turns the label into "确认删除", and the second removes
        // the row, which leaves one.
        Button del = Host.row(rows, 0).findViewById(R.id.bn_del);
        del.performClick();
        assertEquals("确认删除", del.getText().toString());
        del.performClick();
        assertEquals(1, rows.getAdapter().getItemCount());

        android.widget.ImageView image = Host.row(rows, 0).findViewById(R.id.iv_menu_img);
        Object uploaded = image.getTag();
        image.performClick();
        // Choosing item 2 in the image dialog replaces the picture. The wait ends once the tag
        // differs from the old URL, which means the new upload finished.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
        Host.waitFor(() -> !uploaded.equals(image.getTag()));
        name(add, 0).setText("鲈鱼");
        add.findViewById(R.id.bn_menu_commit).performClick();
        Host.waitForToast("提交成功");
        // Only the remaining row is sent, with its new name and the URL of the replacement
        // picture.
        JsonArray sent = backend.received("SubmitAmbient").get(0).getAsJsonArray("AmbientList");
        assertEquals(1, sent.size());
        assertEquals("鲈鱼", sent.get(0).getAsJsonObject().get("AmbientDesc").getAsString());
        assertEquals(image.getTag(), sent.get(0).getAsJsonObject().get("AmbientUrl").getAsString());
    }

    @Test
    public void failedUploadOrNoNetworkClosesTheLoadingDialogWithAMessage() {
        // With the server stopped, the upload on open fails. The network toast appears, and the
        // loading dialog must be closed, not left spinning.
        backend.stop();
        backend = null;
        Host.open(StoreAddMenuActivity.class, chosen(photos));
        Host.waitForToast("当前网络异常,请检查您的网络状态");
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // The toast history is cleared so the next wait cannot match the toast from the first
        // case.
        ShadowToast.reset();
        // Second case: no network at all. The finally block turns it back on so later tests are
        // not affected.
        Host.setNetwork(false);
        try {
            Host.open(StoreAddMenuActivity.class, chosen(photos));
            Host.waitForToast("当前网络异常,请检查您的网络状态");
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
        } finally {
            Host.setNetwork(true);
        }
    }

    @Test
    public void backAsksBeforeLeaving() {
        StoreAddMenuActivity add = openWith(new ArrayList<>(photos.subList(0, 1)));
        // Back asks for confirmation first. The negative button keeps the screen open; a second
        // back followed by the positive button finishes it.
        add.onBackPressed();
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("您确定要放弃添加图片?", shadowOf(ask).getMessage().toString());
        ask.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        Host.idle();
        assertFalse(add.isFinishing());
        add.onBackPressed();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Host.idle();
        assertTrue(add.isFinishing());
    }

    @Test
    public void addMenuEntryIsRegisteredForOtherComponents() {
        // The registry key pair "atlas" / "ImenuManagerInterface" must resolve to ImenuManagerImp.
        // Its toAddMenuManagerActivity opens the add screen from the application context with the
        // given store id and pictures.
        ImenuManagerInterface menu = (ImenuManagerInterface) ImplerControl.getInstance().getImpl("atlas", "ImenuManagerInterface", null);
        assertTrue(menu instanceof ImenuManagerImp);
        menu.toAddMenuManagerActivity("s1", new ArrayList<>(photos.subList(0, 2)), null);
        StoreAddMenuActivity add = Host.openNext(RuntimeEnvironment.getApplication(), StoreAddMenuActivity.class);
        assertEquals("s1", add.getIntent().getStringExtra("storeId"));
        RecyclerView rows = add.findViewById(R.id.rv_menu);
        Host.waitFor(() -> rows.getAdapter().getItemCount() == 2);

        // Calling the same entry with no network gives the network toast instead.
        Host.setNetwork(false);
        try {
            menu.toAddMenuManagerActivity("s1", photos, null);
            Host.waitForToast("当前网络异常,请检查您的网络状态");
        } finally {
            Host.setNetwork(true);
        }
    }
}
