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

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Scanner;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;

/** The model's answers to replies of the store service: a server that answers pages of store s1, and nothing else. */
@RunWith(RobolectricTestRunner.class)
public class BrandAtlasModelTest {
    private final List<String> events = new ArrayList<>();
    private final CountDownLatch secondPage = new CountDownLatch(1);
    private HttpServer server;
    private BrandAtlasModel model;

    @Before
    public void setUp() throws Exception {
        int port = Integer.parseInt(AddressConfig.getInstance().getAddress("BackendPort"));
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", ex -> {
            String body = new Scanner(ex.getRequestBody(), "UTF-8").useDelimiter("\\A").next();
            String reply = "";
            if (body.contains("\"StoreId\":\"s1\"")) {
                String page = body.contains("\"PageIndex\":\"2\"") ? "2" : "1";
                if (page.equals("2")) {
                    try {
                        secondPage.await(10, TimeUnit.SECONDS);
                    } catch (InterruptedException e) {
                        Thread.currentThread().interrupt();
                    }
                }
                reply = "{\"Data\":[{\"AmbientDesc\":\"page " + page + "\"}]}";
            }
            byte[] bytes = reply.getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(200, bytes.length == 0 ? -1 : bytes.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.setExecutor(java.util.concurrent.Executors.newFixedThreadPool(2));
        server.start();
        model = new BrandAtlasModel(new Recorder());
    }

    @After
    public void tearDown() {
        secondPage.countDown();
        server.stop(0);
    }

    private void expect(String... seen) {
        Host.waitFor(() -> events.size() >= seen.length);
        assertEquals(Arrays.asList(seen), events);
    }

    @Test
    public void emptyRepliesAreReportedAsFailures() {
        model.loadData(6, null, "none");
        expect("normal fail");
        model.loadData(1, null, "none");
        expect("normal fail", "list fail");
        model.loadFrushData("none", 1, 2);
        expect("normal fail", "list fail", "list fail");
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

    @Test
    public void lateSecondPageDoesNotClearARefresh() {
        model.loadFrushData("s1", 2, 2);
        model.loadFrushData("s1", 1, 2);
        expect("list [page 1]");
        secondPage.countDown();
        expect("list [page 1]", "list [page 1, page 2]");
    }

    private class Recorder implements AtlasContract.InteractionListener<BrandAtlas> {
        private String descs(List<BrandAtlas> list) {
            List<String> texts = new ArrayList<>();
            for (BrandAtlas item : list) {
                texts.add(item.getAmbientDesc());
            }
            return texts.toString();
        }

        public void submitSort() {
        }

        public void onNormalReqSuccess(List<BrandAtlas> list) {
            events.add("normal " + descs(list));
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
            events.add("list " + descs(list));
        }
    }
}
