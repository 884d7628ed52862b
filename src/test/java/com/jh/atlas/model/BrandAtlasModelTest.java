/*
 * Checks that BrandAtlasModel reports a failure for each kind of call when the server answers 200
 * with an empty body. A loopback HttpServer listens on the port configured as "BackendPort", and a
 * Recorder listener appends one label per callback to a shared list. Each step in the test calls
 * the model and then waits for the full list of labels so far, so the order of callbacks is
 * checked along with their kinds.
 */
package com.jh.atlas.model;

import com.jh.atlas.contract.AtlasContract;
import com.jh.common.app.application.AddressConfig;
import com.jh.testsupport.Host;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;

/** The model's answers to a store service that replies with an empty body. */
@RunWith(RobolectricTestRunner.class)
public class BrandAtlasModelTest {
    private final List<String> events = new ArrayList<>();
    private HttpServer server;
    private BrandAtlasModel model;

    @Before
    public void setUp() throws Exception {
        int port = Integer.parseInt(AddressConfig.getInstance().getAddress("BackendPort"));
        // Binds only to the loopback address and the configured port, so the model's requests
        // reach this server.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", ex -> {
            ex.getRequestBody().close();
            // A length of -1 sends the 200 headers with no body at all.
            ex.sendResponseHeaders(200, -1);
            ex.close();
        });
        server.start();
        model = new BrandAtlasModel(new Recorder());
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    private void expect(String... seen) {
        // The wait ends once enough labels have arrived, and the exact comparison then fails on
        // any extra or reordered label.
        Host.waitFor(() -> events.size() >= seen.length);
        assertEquals(Arrays.asList(seen), events);
    }

    @Test
    public void emptyRepliesAreReportedAsFailures() {
        // Business type 6 goes through the normal-request path, while type 1 and loadFrushData
        // report through the list callbacks.
        model.loadData(6, null, "none");
        expect("normal fail");
        model.loadData(1, null, "none");
        expect("normal fail", "list fail");
        model.loadFrushData("none", 1, 2);
        expect("normal fail", "list fail", "list fail");
        // Type 7 is set before submitChoiceData. Type 1 and a one-item image list are set before
        // deleting index 0, so the delete has an item to act on.
        model.setBusinessType(7);
        model.submitChoiceData();
        expect("normal fail", "list fail", "list fail", "submit fail");
        model.getImgList().add(new BrandAtlas("菜", "http://127.0.0.1:1/a.jpg"));
        model.setBusinessType(1);
        model.delAtlasItem(0);
        expect("normal fail", "list fail", "list fail", "submit fail", "delete fail");
        model.submitSort();
        expect("normal fail", "list fail", "list fail", "submit fail", "delete fail", "sort fail");
    }

    private class Recorder implements AtlasContract.InteractionListener<BrandAtlas> {
        /**
         * Required by the interface and left empty, so calling it records no label.
         */
        public void submitSort() {
        }

        public void onNormalReqSuccess(List<BrandAtlas> list) {
            events.add("normal");
        }

        public void onNormalReqFail(int errCode, String msg, boolean isLoadMore) {
            events.add("normal fail");
        }

        public void onSubmitSortSuccess(int errCode) {
            events.add("sort");
        }

        public void onSubmitSortFail(int errCode, String msg) {
            events.add("sort fail");
        }

        public void onDelSuccess(int pos) {
            events.add("delete");
        }

        public void onDelFail(int errCode, String msg) {
            events.add("delete fail");
        }

        public void onSubmitChoiceSuccess(int pos) {
            events.add("submit");
        }

        public void onSubmitChoiceFail(int errCode, String msg) {
            events.add("submit fail");
        }

        public void onInteractionFail(int errCode, String msg, boolean isLoadMore) {
            events.add("list fail");
        }

        public void onInteractionSuccess(List<BrandAtlas> list) {
            events.add("list");
        }
    }
}
