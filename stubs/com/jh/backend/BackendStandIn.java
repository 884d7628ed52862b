// Stand-in for every server this library and its stand-ins call: the store service, the
// shops-connect list, uploads, the user's stores and the camera play address. In memory, on this
// machine's loopback, at the port of address.properties. It keeps what clients send and answers from
// it; what no client of this library sends is put in by the host through addStore, addDish,
// addShopsConnect and addCameraShare.
package com.jh.backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.jh.common.app.application.AddressConfig;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Executors;

public class BackendStandIn {
    private static final String NEW_ATLAS = "00000000-0000-0000-0000-000000000000";
    private final Gson gson = new Gson();
    private final HttpServer server;
    private final String base;
    private final Map<String, List<JsonObject>> storesOfUser = new HashMap<>();
    private final Map<String, List<JsonObject>> ambients = new HashMap<>();
    private final Map<String, List<Pub>> pubs = new HashMap<>();
    private final Map<String, List<JsonObject>> dishes = new HashMap<>();
    private final List<JsonObject> shopsConnect = new ArrayList<>();
    private final Map<String, String> cameraShares = new HashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private final List<String[]> received = new ArrayList<>();

    private static class Pub {
        String id = UUID.randomUUID().toString();
        boolean picList;
        List<JsonObject> pics = new ArrayList<>();
    }

    private BackendStandIn(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        base = "http://127.0.0.1:" + port;
        server.createContext("/", this::handle);
        server.setExecutor(Executors.newFixedThreadPool(4));
        server.start();
    }

    /** Starts the stand-in on the port that address.properties names. */
    public static BackendStandIn start() throws IOException {
        return new BackendStandIn(Integer.parseInt(AddressConfig.getInstance().getAddress("BackendPort")));
    }

    public void stop() {
        server.stop(0);
    }

    public synchronized void addStore(String userId, String storeId, String storeName) {
        JsonObject store = new JsonObject();
        store.addProperty("StoreId", storeId);
        store.addProperty("StoreName", storeName);
        list(storesOfUser, userId).add(store);
    }

    /** A picture already in a store's library (the host's part), as SubmitAmbient keeps it. */
    public synchronized String addAmbient(String storeId, String type, String url, String desc) {
        JsonObject item = ambient(type, url, desc);
        list(ambients, storeId).add(item);
        return item.get("AmbientId").getAsString();
    }

    public synchronized void addDish(String storeId, String name, String imageUrl) {
        JsonObject dish = new JsonObject();
        dish.addProperty("businessRecommendId", UUID.randomUUID().toString());
        dish.addProperty("name", name);
        dish.addProperty("imageUrl", imageUrl);
        list(dishes, storeId).add(dish);
    }

    public synchronized void addShopsConnect(String name, String pic, String url) {
        JsonObject entry = new JsonObject();
        entry.addProperty("Id", UUID.randomUUID().toString());
        entry.addProperty("ESName", name);
        entry.addProperty("ESPic", pic);
        entry.addProperty("RecommendUrl", url);
        entry.addProperty("rowId", String.valueOf(shopsConnect.size() + 1));
        entry.addProperty("RankNo", String.valueOf(shopsConnect.size() + 1));
        shopsConnect.add(entry);
    }

    public synchronized void addCameraShare(String shareId, String uk, String playUrl) {
        cameraShares.put(shareId + "/" + uk, playUrl);
    }

    /** The bodies clients sent to paths ending with the given name, oldest first. */
    public synchronized List<JsonObject> received(String pathEnd) {
        List<JsonObject> bodies = new ArrayList<>();
        for (String[] r : received) {
            if (r[0].endsWith(pathEnd)) {
                bodies.add(JsonParser.parseString(r[1]).getAsJsonObject());
            }
        }
        return bodies;
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        byte[] body = readAll(ex.getRequestBody());
        byte[] reply;
        String type = "application/json; charset=utf-8";
        synchronized (this) {
            if (path.equals("/upload")) {
                String name = URLDecoder.decode(ex.getRequestURI().getQuery().replaceFirst("^name=", ""), "UTF-8");
                files.put(name, body);
                reply = (base + "/files/" + name).getBytes(StandardCharsets.UTF_8);
                type = "text/plain";
            } else if (path.startsWith("/files/")) {
                reply = files.get(path.substring("/files/".length()));
                if (reply == null) {
                    ex.sendResponseHeaders(404, -1);
                    ex.close();
                    return;
                }
                type = "image/jpeg";
            } else {
                String text = new String(body, StandardCharsets.UTF_8);
                received.add(new String[]{path, text});
                JsonObject req;
                try {
                    req = text.isEmpty() ? new JsonObject() : JsonParser.parseString(text).getAsJsonObject();
                } catch (RuntimeException e) {
                    req = null;
                }
                Object answer = req == null ? fail("请求格式错误") : answer(path.substring(path.lastIndexOf('/') + 1), req);
                reply = gson.toJson(answer).getBytes(StandardCharsets.UTF_8);
            }
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(200, reply.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(reply);
        }
    }

    private Object answer(String name, JsonObject req) {
        switch (name) {
            case "GetStoreAmbient":
                return page(filterByType(list(ambients, str(req, "StoreId")), str(req, "Type")), req);
            case "SubmitAmbient":
                return submitAmbient(req);
            case "DelAmbient":
                return delAmbient(req);
            case "SubmitBrandPub":
                return submitBrandPub(req);
            case "GetStoreBrandPub":
                return page(pubRows(list(pubs, str(req, "StoreId"))), req);
            case "DelStoreBrandPub":
                return list(pubs, storeOfPub(str(req, "BrandPubId"))).remove(findPub(str(req, "BrandPubId")))
                        ? ok("删除成功") : fail("品牌发布不存在");
            case "UptBrandPubSort":
                return sortPubs(req);
            case "GetBrandPubDetail":
                return pubDetail(req);
            case "DelStoreBrandPubUrl":
                return delPubPicture(str(req, "BrandPubUrlId"));
            case "UptStoreBrandPubCover":
                return updateCover(req);
            case "getRecommendInfo": {
                JsonObject reply = ok("");
                reply.add("specialDishes", gson.toJsonTree(list(dishes, str(req, "StoreId"))));
                return reply;
            }
            case "list":
                return shopsConnectPage(req.getAsJsonObject("param"));
            case "stores":
                return list(storesOfUser, str(req, "UserId"));
            case "playurl": {
                JsonObject reply = new JsonObject();
                reply.addProperty("playUrl", cameraShares.get(str(req, "shareid") + "/" + str(req, "uk")));
                return reply;
            }
            default:
                return fail("不支持的请求: " + name);
        }
    }

    private Object submitAmbient(JsonObject req) {
        String storeId = str(req, "StoreId");
        JsonArray items = req.getAsJsonArray("AmbientList");
        if (storeId == null || items == null || items.size() == 0) {
            return fail("缺少门店或图片");
        }
        String type = str(req, "Type") == null ? "1" : str(req, "Type");
        List<JsonObject> store = list(ambients, storeId);
        int at = 0;
        for (JsonElement e : items) {
            store.add(at++, ambient(type, str(e.getAsJsonObject(), "AmbientUrl"), str(e.getAsJsonObject(), "AmbientDesc")));
        }
        return ok("提交成功");
    }

    private Object delAmbient(JsonObject req) {
        JsonArray ids = req.getAsJsonArray("AmbientId");
        int removed = 0;
        for (List<JsonObject> store : ambients.values()) {
            for (Iterator<JsonObject> it = store.iterator(); it.hasNext(); ) {
                JsonElement id = it.next().get("AmbientId");
                if (ids != null && ids.contains(id)) {
                    it.remove();
                    removed++;
                }
            }
        }
        return removed > 0 ? ok("删除成功") : fail("图片不存在");
    }

    private Object submitBrandPub(JsonObject req) {
        String storeId = str(req, "StoreId");
        JsonArray items = req.getAsJsonArray("AmbientList");
        if (items == null || items.size() == 0) {
            return fail("没有图片");
        }
        List<JsonObject> pics = new ArrayList<>();
        for (JsonElement e : items) {
            JsonObject pic = new JsonObject();
            pic.addProperty("id", UUID.randomUUID().toString());
            pic.addProperty("url", str(e.getAsJsonObject(), "AmbientUrl"));
            pic.addProperty("desc", str(e.getAsJsonObject(), "AmbientDesc"));
            pics.add(pic);
        }
        if (!"1".equals(str(req, "IsPicList"))) {
            if (storeId == null) {
                return fail("缺少门店");
            }
            for (JsonObject pic : pics) {
                Pub pub = new Pub();
                pub.pics.add(pic);
                list(pubs, storeId).add(pub);
            }
        } else if (NEW_ATLAS.equals(str(req, "BrandPubId"))) {
            if (storeId == null) {
                return fail("缺少门店");
            }
            Pub pub = new Pub();
            pub.picList = true;
            pub.pics.addAll(pics);
            list(pubs, storeId).add(pub);
        } else {
            Pub pub = findPub(str(req, "BrandPubId"));
            if (pub == null) {
                return fail("图片集不存在");
            }
            pub.pics.addAll(pics);
        }
        return ok("提交成功");
    }

    private Object sortPubs(JsonObject req) {
        JsonArray ids = req.getAsJsonArray("BrandPubIds");
        if (ids == null || ids.size() == 0) {
            return fail("没有要排序的品牌发布");
        }
        String storeId = storeOfPub(ids.get(0).getAsString());
        List<Pub> store = list(pubs, storeId);
        List<Pub> sorted = new ArrayList<>();
        for (JsonElement id : ids) {
            Pub pub = findPub(id.getAsString());
            if (pub == null || !store.contains(pub)) {
                return fail("品牌发布不存在");
            }
            sorted.add(pub);
        }
        store.removeAll(sorted);
        sorted.addAll(store);
        store.clear();
        store.addAll(sorted);
        return ok("排序成功");
    }

    private Object pubDetail(JsonObject req) {
        Pub pub = findPub(str(req, "BrandPubId"));
        if (pub == null) {
            return fail("图片集不存在");
        }
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject pic : pub.pics) {
            JsonObject row = new JsonObject();
            row.addProperty("BrandPubId", pic.get("id").getAsString());
            row.add("PicUrl", pic.get("url"));
            row.add("PicDes", pic.get("desc"));
            rows.add(row);
        }
        return page(rows, req);
    }

    private Object delPubPicture(String picId) {
        for (List<Pub> store : pubs.values()) {
            for (Pub pub : store) {
                for (JsonObject pic : pub.pics) {
                    if (pic.get("id").getAsString().equals(picId)) {
                        pub.pics.remove(pic);
                        if (pub.pics.isEmpty()) {
                            store.remove(pub);
                        }
                        return ok("删除成功");
                    }
                }
            }
        }
        return fail("图片不存在");
    }

    private Object updateCover(JsonObject req) {
        String picId = str(req, "BrandPubUrlId");
        for (List<Pub> store : pubs.values()) {
            for (Pub pub : store) {
                for (JsonObject pic : pub.pics) {
                    if (pic.get("id").getAsString().equals(picId)) {
                        pic.addProperty("url", str(req, "ImgUrl"));
                        pic.addProperty("desc", str(req, "ImgDes"));
                        return ok("封面修改成功");
                    }
                }
            }
        }
        return fail("封面不存在");
    }

    private List<JsonObject> shopsConnectPage(JsonObject param) {
        int size = param.has("pageSize") ? param.get("pageSize").getAsInt() : 20;
        int from = 0;
        if (param.has("pageOpt") && param.get("pageOpt").getAsInt() == 2) {
            String rowId = str(param, "rowId");
            from = shopsConnect.size();
            for (int i = 0; i < shopsConnect.size(); i++) {
                if (shopsConnect.get(i).get("rowId").getAsString().equals(rowId)) {
                    from = i + 1;
                }
            }
        }
        return new ArrayList<>(shopsConnect.subList(from, Math.min(shopsConnect.size(), from + size)));
    }

    private List<JsonObject> pubRows(List<Pub> store) {
        List<JsonObject> rows = new ArrayList<>();
        for (Pub pub : store) {
            JsonObject cover = pub.pics.get(0);
            JsonObject row = new JsonObject();
            row.addProperty("BrandPubId", pub.id);
            row.addProperty("IsPicList", pub.picList);
            row.add("PicUrl", cover.get("url"));
            row.add("PicDes", cover.get("desc"));
            row.addProperty("PicTotal", String.valueOf(pub.pics.size()));
            rows.add(row);
        }
        return rows;
    }

    private List<JsonObject> filterByType(List<JsonObject> items, String type) {
        if (type == null || type.equals("0")) {
            return items;
        }
        List<JsonObject> kept = new ArrayList<>();
        for (JsonObject item : items) {
            if (type.equals(item.get("Type").getAsString())) {
                kept.add(item);
            }
        }
        return kept;
    }

    private JsonObject page(List<JsonObject> items, JsonObject req) {
        int index = Math.max(1, Integer.parseInt(str(req, "PageIndex") == null ? "1" : str(req, "PageIndex")));
        int size = Integer.parseInt(str(req, "PageSize") == null ? "10" : str(req, "PageSize"));
        int from = Math.min(items.size(), (index - 1) * size);
        JsonObject reply = ok("");
        reply.addProperty("Content", "");
        reply.addProperty("TotalCount", String.valueOf(items.size()));
        reply.add("Data", gson.toJsonTree(items.subList(from, Math.min(items.size(), from + size))));
        return reply;
    }

    private JsonObject ambient(String type, String url, String desc) {
        JsonObject item = new JsonObject();
        item.addProperty("AmbientId", UUID.randomUUID().toString());
        item.addProperty("Type", type);
        item.addProperty("AmbientUrl", url);
        item.addProperty("AmbientDesc", desc);
        return item;
    }

    private Pub findPub(String id) {
        for (List<Pub> store : pubs.values()) {
            for (Pub pub : store) {
                if (pub.id.equals(id)) {
                    return pub;
                }
            }
        }
        return null;
    }

    private String storeOfPub(String id) {
        for (Map.Entry<String, List<Pub>> store : pubs.entrySet()) {
            if (store.getValue().contains(findPub(id))) {
                return store.getKey();
            }
        }
        return "";
    }

    private static <T> List<T> list(Map<String, List<T>> map, String key) {
        List<T> found = map.get(key == null ? "" : key);
        if (found == null) {
            found = new ArrayList<>();
            map.put(key == null ? "" : key, found);
        }
        return found;
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static JsonObject ok(String message) {
        JsonObject reply = new JsonObject();
        reply.addProperty("IsSuccess", true);
        reply.addProperty("Message", message);
        return reply;
    }

    private static JsonObject fail(String message) {
        JsonObject reply = new JsonObject();
        reply.addProperty("IsSuccess", false);
        reply.addProperty("Message", message);
        return reply;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        byte[] chunk = new byte[8192];
        for (int n; (n = in.read(chunk)) > 0; ) {
            buf.write(chunk, 0, n);
        }
        return buf.toByteArray();
    }
}
