/*
 * One run that seeds a BackendStandIn with two stores for "u1", store pictures, a dish and three
 * shops-connect entries. It logs in through the LoginActivity fields, opens the store picker from
 * a plain host and builds the brand library from the intent the picker started. It then attaches a
 * ShopsConnectFragment to a second host and prints the picker, the library rows and the
 * shops-connect names to standard output. Nothing is asserted; each wait fails the run only if its
 * condition never holds. The backend is stopped in a finally block, so it is stopped even when a
 * step throws.
 */
package com.jh.example;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.widget.ListView;
import android.widget.TextView;

import com.jh.atlas.ui.BrandPictureLibraryActivity;
import com.jh.atlas.ui.BrandPictureLibraryStartActivity;
import com.jh.backend.BackendStandIn;
import com.jh.common.login.LoginActivity;
import com.jh.qgp.shopsconnect.dto.ShopsConnectResDTO;
import com.jh.qgp.shopsconnect.fragment.ShopsConnectFragment;
import com.jh.testsupport.Host;
import com.jinher.commonlib.atlas.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start: the host's part around the library. It starts the backend stand-in, puts in a user
 * with two stores and their data, logs in, opens the brand library for the first store and the
 * shops-connect list, and prints what they show.
 */
@RunWith(RobolectricTestRunner.class)
public class ExampleHost {

    @Test
    public void run() throws Exception {
        BackendStandIn backend = BackendStandIn.start();
        try {
            // Only store-1 gets pictures and a dish, so the library of the first store, picked
            // below, has rows to show.
            backend.addStore("u1", "store-1", "一号店");
            backend.addStore("u1", "store-2", "二号店");
            backend.addAmbient("store-1", "2", "http://127.0.0.1:1/none.jpg", "招牌红烧肉");
            backend.addAmbient("store-1", "2", "http://127.0.0.1:1/none.jpg", "清蒸鲈鱼");
            backend.addAmbient("store-1", "1", "http://127.0.0.1:1/none.jpg", "大堂");
            backend.addDish("store-1", "宫保鸡丁", "http://127.0.0.1:1/none.jpg");
            // Each entry's page address is the local server plus the entry name.
            for (String name : new String[]{"城南馆", "城北馆", "江边馆"}) {
                backend.addShopsConnect(name, "http://127.0.0.1:1/none.jpg", "http://127.0.0.1:1/" + name);
            }

            LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
            // Logs in by filling the user id field and pressing the button, instead of calling the
            // login service directly.
            login.userIdField.setText("u1");
            login.loginButton.performClick();

            FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
            new BrandPictureLibraryStartActivity().viewActivity(host);
            Host.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
            AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
            System.out.println("store picker: " + shadowOf(picker).getTitle() + " " + shadowOf(picker).getItems().length + " stores");
            // Item 0 is the first store added, "store-1".
            shadowOf(picker).clickOnItem(0);

            // The picker only starts the library intent. The activity is built here from that
            // intent, so the storeId it carries can be printed.
            Intent opened = shadowOf(host).getNextStartedActivity();
            BrandPictureLibraryActivity library = Robolectric.buildActivity(BrandPictureLibraryActivity.class, opened).setup().get();
            RecyclerView list = library.findViewById(R.id.atlas_hj_fragment).findViewById(R.id.mRecyclerView);
            Host.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
            System.out.println("brand library of " + opened.getStringExtra("storeId") + ": " + Host.rowTexts(list));

            FragmentActivity shopsHost = Robolectric.buildActivity(FragmentActivity.class).setup().get();
            ShopsConnectFragment shops = new ShopsConnectFragment();
            Bundle args = new Bundle();
            // The flag is set to true, which in the shops-connect tests leaves the title back
            // button visible.
            args.putBoolean("no_title_flag", true);
            shops.setArguments(args);
            shopsHost.getSupportFragmentManager().beginTransaction().add(android.R.id.content, shops).commitNow();
            ListView rows = shops.getView().findViewById(R.id.shopsconnect_listview);
            // Waits until the adapter has more than one item.
            Host.waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getCount() > 1);
            StringBuilder names = new StringBuilder();
            for (int i = 0; i < rows.getAdapter().getCount(); i++) {
                Object row = rows.getAdapter().getItem(i);
                // Only ShopsConnectResDTO items add a name; any other item the adapter returns is
                // skipped.
                if (row instanceof ShopsConnectResDTO) {
                    names.append(((ShopsConnectResDTO) row).getESName()).append(' ');
                }
            }
            System.out.println(((TextView) shops.getView().findViewById(R.id.include_nav_textview_title)).getText() + ": " + names.toString().trim());
        } finally {
            backend.stop();
        }
    }
}
