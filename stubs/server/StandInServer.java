// Stand-in for the app's backend, the coupon/convert platform and the IP lookup, which can't be had:
// one small HTTP server on loopback answering their endpoints from stubs/server/catalogue.json and
// from state kept in memory; it also serves generated images (/img/<n>.png) and stubs/server/h5 pages.
package server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import java.util.stream.Collectors;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

public class StandInServer implements HttpHandler {

    private static HttpServer server;

    private final Catalogue cat;
    private final Store store = new Store();
    private final File h5;

    private StandInServer(Catalogue cat, File h5) {
        this.cat = cat;
        this.h5 = h5;
    }

    /** Starts the server on 127.0.0.1:port once per JVM; later calls do nothing. */
    public static synchronized void start(int port) {
        if (server != null) return;
        try {
            File file = new File(System.getProperty("server.catalogue", "stubs/server/catalogue.json")).getAbsoluteFile();
            Catalogue cat = new Catalogue(file, "http://127.0.0.1:" + port);
            HttpServer s = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
            s.createContext("/", new StandInServer(cat, new File(file.getParentFile(), "h5")));
            s.start();
            server = s;
        } catch (java.net.BindException e) {
            // already served in this JVM, from another class loader (Robolectric's sandbox)
        } catch (IOException e) {
            throw new IllegalStateException("stand-in server on port " + port + ": " + e, e);
        }
    }

    public static void main(String[] args) throws InterruptedException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 18080;
        start(port);
        System.out.println("stand-in server on http://127.0.0.1:" + port);
        Thread.currentThread().join();
    }

    @Override
    public void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        try {
            if (path.matches("/img/\\d{1,6}\\.png")) {
                send(ex, 200, "image/png", png(Integer.parseInt(path.replaceAll("\\D", ""))));
            } else if (path.matches("/h5/[\\w-]+\\.html") && new File(h5, path.substring(4)).isFile()) {
                send(ex, 200, "text/html; charset=utf-8", Files.readAllBytes(new File(h5, path.substring(4)).toPath()));
            } else {
                Object answer = answer(path, params(ex), ex);
                if (answer == null) {
                    send(ex, 404, "text/plain; charset=utf-8", ("no such endpoint: " + path).getBytes(StandardCharsets.UTF_8));
                } else {
                    send(ex, 200, "application/json; charset=utf-8", JSON.toJSONString(answer).getBytes(StandardCharsets.UTF_8));
                }
            }
        } catch (RuntimeException e) {
            send(ex, 500, "text/plain; charset=utf-8", e.toString().getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private Object answer(String path, Map<String, String> p, HttpExchange ex) {
        switch (path) {
            case "/api/config/popup":
                return ok(cat.config.getString("popup"));
            case "/api/config/ad-switch":
                return ok(cat.config.getString("adSwitch"));
            case "/api/config/bottom-button":
                return ok(cat.bottomButton);
            case "/api/device/active":
            case "/api/stats/ware":
            case "/api/stats/event":
                return store.record(path, p);
            case "/api/sms/send":
                return store.sendCode(p.get("phone"));
            case "/api/user/register":
                return store.register(p.get("phone"), p.get("psw"), p.get("sms"));
            case "/api/user/login":
                return store.login(p.get("account"), num(p, "sys", 1), p.get("credential"));
            case "/api/user/profile":
                return store.profile(p.get("pid"), p.get("utoken"));
            case "/api/user/orders":
                return store.orders(p.get("pid"), p.get("utoken"), num(p, "state", 10), num(p, "page", 1), num(p, "size", 30));
            case "/api/user/order/submit":
                return store.submitOrder(p.get("pid"), p.get("utoken"), p.get("oid"), cat.goods);
            case "/api/user/gifts":
                return ok(cat.gifts);
            case "/api/user/exchange":
                return store.exchange(p.get("pid"), p.get("utoken"), p.get("points"), cat.gifts);
            case "/api/user/exchanges":
                return store.exchanges(p.get("pid"), p.get("utoken"));
            case "/api/goods/categories":
                return ok(cat.categories);
            case "/api/goods/list":
                return ok(list(paged(where(g -> is(p.get("cid"), g.get("cid")) && is(p.get("subcid"), g.get("subcid"))), p), Catalogue.RANK));
            case "/api/goods/rank": {
                List<JSONObject> ranked = where(g -> true);
                ranked.sort(SALES.reversed());
                return ok(Catalogue.as(ranked.subList(0, Math.min(20, ranked.size())), Catalogue.RANK));
            }
            case "/api/home/banners":
                return ok(cat.banners);
            case "/api/goods/section":
                return ok(Catalogue.as(where(g -> is(p.get("section"), g.get("section"))), Catalogue.WARE));
            case "/api/goods/guess": {
                JSONObject seen = cat.find(p.get("id"));
                List<JSONObject> guess = where(g -> g != seen);
                if (seen != null) guess.sort(Comparator.comparing(g -> !g.get("cid").equals(seen.get("cid"))));
                return ok(Catalogue.as(paged(guess, p), Catalogue.GUESS));
            }
            case "/api/goods/nine":
                return ok(Catalogue.as(paged(where(g -> is(p.get("tab"), g.get("tab"))), p), Catalogue.ZTK));
            case "/api/goods/material":
                return ok(Catalogue.as(paged(inMaterial(p.get("mid")), p), Catalogue.MATERIEL));
            case "/api/goods/push": {
                List<JSONObject> hot = where(Catalogue::hasCoupon);
                hot.sort(SALES.reversed());
                return ok(list(paged(hot, p), Catalogue.MESSAGE));
            }
            case "/open/convert":
                return convert(cat.find(p.get("id")));
            case "/open/detail": {
                JSONObject g = cat.find(p.get("id"));
                return g == null ? error("商品不存在") : open(0, "data", Catalogue.as(g, Catalogue.DETAIL));
            }
            case "/open/search":
                return search(p.get("q"), num(p, "sort", 40), "1".equals(p.get("has_coupon")), num(p, "page", 1), num(p, "size", 30));
            case "/open/parse":
                return parse(p.get("content"));
            case "/open/material":
                return ok(list(paged(inMaterial(p.get("material_id")), p), Catalogue.SEARCH));
            case "/open/ip": {
                JSONObject ip = new JSONObject();
                ip.put("cip", ex.getRemoteAddress().getAddress().getHostAddress());
                ip.put("cid", "0");
                ip.put("cname", "本机");
                return ip;
            }
            default:
                return null;
        }
    }

    private static final Comparator<JSONObject> SALES = Comparator.comparing(g -> g.getInteger("sales"));
    private static final Comparator<JSONObject> PRICE = Comparator.comparing(g -> g.getBigDecimal("price"));

    private JSONObject convert(JSONObject g) {
        if (g == null) return error("商品不存在");
        JSONObject data = new JSONObject();
        data.put("tbk_pwd", g.get("pwd"));
        data.put("coupon_short_url", g.get("shortUrl"));
        data.put("coupon_click_url", Catalogue.hasCoupon(g) ? g.get("couponUrl") : g.get("itemUrl"));
        JSONObject answer = open(0, "data", data);
        answer.put("result", Catalogue.hasCoupon(g) ? 1 : 0);
        return answer;
    }

    private JSONObject search(String q, int sort, boolean couponOnly, int page, int size) {
        String key = q == null ? "" : q.trim().toLowerCase();
        List<JSONObject> found = where(g -> (g.getString("title").toLowerCase().contains(key)
                || g.getString("shop").toLowerCase().contains(key)) && (!couponOnly || Catalogue.hasCoupon(g)));
        if (sort == 20) found.sort(PRICE.reversed());
        if (sort == 21) found.sort(PRICE);
        if (sort == 10) found.sort(SALES.reversed());
        if (sort == 11) found.sort(SALES);
        JSONObject answer = open(1, "result_list", Catalogue.as(page(found, page, size), Catalogue.SEARCH));
        answer.put("total_results", found.size());
        return answer;
    }

    private JSONObject parse(String content) {
        String text = content == null ? "" : content;
        for (JSONObject g : cat.goods) {
            if (text.contains(g.getString("sid")) || text.contains(g.getString("pwd"))) {
                JSONObject answer = open(2, "data", Catalogue.as(g, Catalogue.SEARCH));
                answer.put("result", 1);
                return answer;
            }
        }
        JSONObject answer = search(text, 40, false, 1, 20);
        if (answer.getIntValue("total_results") > 0) return answer;
        answer = error("未找到相关商品");
        answer.put("search_type", 1);
        return answer;
    }

    private List<JSONObject> where(Predicate<JSONObject> filter) {
        return cat.goods.stream().filter(filter).collect(Collectors.toList());
    }

    private List<JSONObject> inMaterial(String mid) {
        return where(g -> mid == null || mid.isEmpty() || g.getJSONArray("mids").contains(mid));
    }

    private static boolean is(String wanted, Object value) {
        return wanted == null || wanted.isEmpty() || wanted.equals(String.valueOf(value));
    }

    private static List<JSONObject> paged(List<JSONObject> all, Map<String, String> p) {
        return page(all, num(p, "page", 1), num(p, "size", 30));
    }

    static <T> List<T> page(List<T> all, int page, int size) {
        int from = (Math.max(page, 1) - 1) * Math.max(size, 1);
        return from >= all.size() ? Collections.<T>emptyList() : all.subList(from, Math.min(all.size(), from + Math.max(size, 1)));
    }

    private static JSONObject list(List<JSONObject> goods, String[] keys) {
        JSONObject data = new JSONObject();
        data.put("list", Catalogue.as(goods, keys));
        return data;
    }

    static JSONObject ok(Object data) {
        JSONObject answer = fail(1, "");
        answer.put("data", data);
        return answer;
    }

    static JSONObject fail(int code, String msg) {
        JSONObject answer = new JSONObject();
        answer.put("code", code);
        answer.put("msg", msg);
        answer.put("message", msg);
        answer.put("data", "");
        return answer;
    }

    private static JSONObject open(int searchType, String key, Object data) {
        JSONObject answer = new JSONObject();
        answer.put("error", 0);
        answer.put("msg", "");
        if (searchType > 0) answer.put("search_type", searchType);
        answer.put(key, data);
        return answer;
    }

    private static JSONObject error(String msg) {
        JSONObject answer = new JSONObject();
        answer.put("error", 1);
        answer.put("msg", msg);
        return answer;
    }

    private static int num(Map<String, String> p, String key, int def) {
        try {
            return Integer.parseInt(p.get(key).trim());
        } catch (RuntimeException e) {
            return def;
        }
    }

    /** Query string and body (JSON or form, whatever the Content-Type says), body values winning. */
    private static Map<String, String> params(HttpExchange ex) throws IOException {
        Map<String, String> p = new HashMap<>();
        form(ex.getRequestURI().getRawQuery(), p);
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        InputStream in = ex.getRequestBody();
        byte[] chunk = new byte[4096];
        for (int n; (n = in.read(chunk)) > 0; ) buf.write(chunk, 0, n);
        String body = new String(buf.toByteArray(), StandardCharsets.UTF_8).trim();
        if (body.startsWith("{")) {
            for (Map.Entry<String, Object> e : JSON.parseObject(body).entrySet()) {
                p.put(e.getKey(), e.getValue() == null ? null : String.valueOf(e.getValue()));
            }
        } else {
            form(body, p);
        }
        return p;
    }

    private static void form(String text, Map<String, String> p) throws UnsupportedEncodingException {
        if (text == null || text.isEmpty()) return;
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            p.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length);
        ex.getResponseBody().write(body);
    }

    /** A 120x120 PNG of one colour, the colour following from n. */
    private static byte[] png(int n) throws IOException {
        int w = 120;
        byte[] row = new byte[1 + 3 * w];
        for (int x = 0; x < w; x++) {
            row[1 + 3 * x] = (byte) (64 + n * 53 % 160);
            row[2 + 3 * x] = (byte) (64 + n * 97 % 160);
            row[3 + 3 * x] = (byte) (64 + n * 151 % 160);
        }
        ByteArrayOutputStream pixels = new ByteArrayOutputStream();
        try (DeflaterOutputStream z = new DeflaterOutputStream(pixels)) {
            for (int y = 0; y < w; y++) z.write(row);
        }
        ByteArrayOutputStream header = new ByteArrayOutputStream();
        DataOutputStream h = new DataOutputStream(header);
        h.writeInt(w);
        h.writeInt(w);
        h.write(new byte[]{8, 2, 0, 0, 0});
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        chunk(out, "IHDR", header.toByteArray());
        chunk(out, "IDAT", pixels.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        byte[] name = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(name);
        crc.update(data);
        DataOutputStream d = new DataOutputStream(out);
        d.writeInt(data.length);
        d.write(name);
        d.write(data);
        d.writeInt((int) crc.getValue());
    }
}
