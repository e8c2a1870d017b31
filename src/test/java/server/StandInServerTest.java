package server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import org.junit.BeforeClass;
import org.junit.Test;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

public class StandInServerTest {

    @BeforeClass
    public static void startServer() {
        StandInServer.start(18080);
    }

    private static JSONObject call(String path, String body) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:18080" + path).openConnection();
        if (body != null) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            try (OutputStream out = c.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
        }
        assertEquals(200, c.getResponseCode());
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        try (InputStream in = c.getInputStream()) {
            byte[] chunk = new byte[4096];
            for (int n; (n = in.read(chunk)) > 0; ) buf.write(chunk, 0, n);
        }
        return JSON.parseObject(new String(buf.toByteArray(), StandardCharsets.UTF_8));
    }

    @Test
    public void categoryListIsPagedUntilEmpty() throws IOException {
        JSONObject first = call("/api/goods/list?cid=2&subcid=&page=1&size=3", null);
        assertEquals(1, first.getIntValue("code"));
        assertEquals(3, first.getJSONObject("data").getJSONArray("list").size());
        assertEquals(1, call("/api/goods/list?cid=2&page=2&size=3", null).getJSONObject("data").getJSONArray("list").size());
        assertEquals(0, call("/api/goods/list?cid=2&page=3&size=3", null).getJSONObject("data").getJSONArray("list").size());
    }

    @Test
    public void searchSortsByPriceAndFiltersCoupons() throws IOException {
        JSONArray all = call("/open/search?q=&page=1&size=30&sort=21&has_coupon=0", null).getJSONArray("result_list");
        for (int i = 1; i < all.size(); i++) {
            assertTrue(all.getJSONObject(i - 1).getBigDecimal("zk_final_price")
                    .compareTo(all.getJSONObject(i).getBigDecimal("zk_final_price")) <= 0);
        }
        JSONObject coupons = call("/open/search?q=%E8%80%B3%E6%9C%BA&sort=10&has_coupon=1", null);
        assertEquals(1, coupons.getIntValue("total_results"));
        assertTrue(coupons.getJSONArray("result_list").getJSONObject(0).getFloatValue("coupon") > 0);
        assertEquals(2, call("/open/search?q=%E8%80%B3%E6%9C%BA&sort=10&has_coupon=0", null).getIntValue("total_results"));
    }

    @Test
    public void convertNeedsAKnownGoods() throws IOException {
        String sid = call("/api/goods/rank?type=7", null).getJSONArray("data").getJSONObject(0).getString("goodsId");
        JSONObject converted = call("/open/convert?id=" + sid, null);
        assertEquals(0, converted.getIntValue("error"));
        assertTrue(converted.getJSONObject("data").getString("coupon_short_url").endsWith(sid));
        assertNotEquals(0, call("/open/convert?id=1", null).getIntValue("error"));
        assertEquals(2, call("/open/parse?content=" + sid + "&platform=0", null).getIntValue("search_type"));
    }

    @Test
    public void registerOnceThenLoginWithSmsCodeOrPassword() throws IOException {
        String code = call("/api/sms/send", "{\"phone\":\"13800000001\",\"app\":\"t\"}").getString("data");
        JSONObject registered = call("/api/user/register", "phone=13800000001&psw=abc&sms=" + code + "&cname=x");
        assertEquals(1, registered.getIntValue("code"));
        assertEquals(1000, registered.getJSONObject("data").getIntValue("points"));
        assertEquals(-4, call("/api/user/register", "{\"phone\":\"13800000001\",\"psw\":\"abc\",\"sms\":\"" + code + "\"}").getIntValue("code"));
        assertEquals(-1, call("/api/user/login", "{\"account\":\"13800000001\",\"sys\":0,\"credential\":\"" + code + "\"}").getIntValue("code"));
        code = call("/api/sms/send", "{\"phone\":\"13800000001\"}").getString("data");
        JSONObject user = call("/api/user/login", "{\"account\":\"13800000001\",\"sys\":0,\"credential\":\"" + code + "\",\"cip\":\"none\"}").getJSONObject("data");
        assertEquals(registered.getJSONObject("data").getString("pid"), user.getString("pid"));
        assertEquals(-1, call("/api/user/login", "{\"account\":\"13800000001\",\"sys\":1,\"credential\":\"abd\"}").getIntValue("code"));
        assertEquals(1, call("/api/user/login", "{\"account\":\"13800000001\",\"sys\":1,\"credential\":\"abc\"}").getIntValue("code"));
        String orders = "/api/user/orders?page=1&size=5000&state=10&pid=" + user.getString("pid") + "&utoken=";
        assertEquals(0, call(orders + user.getString("utoken"), null).getJSONObject("data").getJSONArray("list").size());
        assertEquals(-1, call(orders + "x", null).getIntValue("code"));
    }
}
