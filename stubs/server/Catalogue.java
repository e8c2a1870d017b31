// Stand-in data for the app's backend and the coupon platform: the catalogue file (goods, categories,
// banners, config) and each bean's view of one goods record, under that bean's JSON keys.
package server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.File;
import java.io.IOException;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

class Catalogue {

    static final String[] WARE = {"sid", "sid", "sname", "title", "sicon", "imgUrl", "smallImages", "imgUrls",
            "simgs", "imgsText", "mtype", "tmall", "sprice", "price", "syprice", "orig", "coupon", "coupon",
            "sales", "sales", "fcode", "fcode", "cllink", "couponUrl", "sllink", "itemUrl"};
    // SearchBean, SmartSearchBean and MaterialBean
    static final String[] SEARCH = {"item_id", "sid", "num_iid", "sid", "title", "title", "pict_url", "imgUrl",
            "white_image", "imgUrl", "small_images", "imgUrls", "user_type", "tmall", "zk_final_price", "price",
            "reserve_price", "orig", "coupon", "coupon", "volume", "sales", "shop_title", "shop", "provcity", "city",
            "fcode", "fcode", "item_url", "itemUrl", "coupon_share_url", "couponUrl"};
    static final String[] GUESS = {"tao_id", "sid", "title", "title", "tao_title", "title", "pict_url", "imgUrl",
            "user_type", "tmall", "coupon_info_money", "coupon", "quanhou_jiage", "after", "size", "price",
            "volume", "sales", "fcode", "fcode"};
    static final String[] ZTK = {"tao_id", "sid", "tao_title", "title", "white_image", "imgUrl", "pict_url", "imgUrl",
            "coupon_info_money", "coupon", "quanhou_jiage", "after", "fcode", "fcode", "sellCount", "sales"};
    static final String[] RANK = {"goodsId", "sid", "title", "title", "mainPic", "imgUrl", "shopType", "tmall",
            "couponPrice", "coupon", "actualPrice", "after", "originalPrice", "price", "fcode", "fcode",
            "monthSales", "sales"};
    static final String[] MESSAGE = {"numIid", "sid", "title", "title", "pictUrl", "imgUrl", "couponAmount", "coupon",
            "zkFinalPrice", "price", "fcode", "fcode", "volume", "sales"};
    static final String[] MATERIEL = {"itemId", "sid", "title", "title", "pictUrl", "imgUrl", "userType", "tmall",
            "zkFinalPrice", "priceText", "couponAmount", "coupon", "volume", "sales"};
    static final String[] DETAIL = {"goodsId", "sid", "title", "title", "mainPic", "imgUrl", "imgList", "imgUrls",
            "imgs", "imgsText", "detailPicList", "picUrls", "shopName", "shop", "shopLevel", "level",
            "dsrScore", "dsr", "serviceScore", "service", "shipScore", "ship", "originalPrice", "price",
            "actualPrice", "after", "couponPrice", "coupon", "monthSales", "sales", "shopType", "tmall", "fcode", "fcode"};

    final JSONObject config;
    final JSONObject bottomButton;
    final JSONArray categories;
    final JSONArray banners;
    final JSONArray gifts;
    final List<JSONObject> goods = new ArrayList<>();
    private final String base;

    Catalogue(File file, String base) throws IOException {
        this.base = base;
        JSONObject root = JSON.parseObject(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
        for (Object o : root.getJSONArray("goods")) {
            JSONObject g = (JSONObject) o;
            String sid = g.getString("sid");
            BigDecimal price = g.getBigDecimal("price"), coupon = g.getBigDecimal("coupon");
            List<String> imgs = images(g.getJSONArray("imgs"));
            g.put("after", price.subtract(coupon));
            g.put("priceText", price.toPlainString());
            g.put("imgUrl", image(g.get("img")));
            g.put("imgUrls", imgs);
            g.put("imgsText", String.join(",", imgs));
            g.put("picUrls", images(g.getJSONArray("pics")));
            g.put("itemUrl", "https://item.taobao.com/item.htm?id=" + sid);
            g.put("couponUrl", hasCoupon(g) ? "https://uland.taobao.com/coupon/edetail?itemId=" + sid : "");
            g.put("shortUrl", "https://s.click.taobao.com/t?e=" + sid);
            g.put("pwd", "￥" + Long.toString(Long.parseLong(sid), 36).toUpperCase() + "￥");
            goods.add(g);
        }
        config = root.getJSONObject("config");
        bottomButton = root.getJSONObject("bottomButton");
        bottomButton.put("iconUrl", image(bottomButton.remove("icon")));
        bottomButton.put("url", link(bottomButton.getString("url")));
        categories = root.getJSONArray("categories");
        for (Object c : categories) {
            for (Object s : ((JSONObject) c).getJSONArray("subcategories")) {
                ((JSONObject) s).put("scpic", image(((JSONObject) s).get("scpic")));
            }
        }
        gifts = root.getJSONArray("gifts");
        for (Object o : gifts) {
            ((JSONObject) o).put("ricon", image(((JSONObject) o).get("ricon")));
        }
        banners = root.getJSONArray("banners");
        for (Object o : banners) {
            JSONObject b = (JSONObject) o;
            b.put("bicon", image(b.get("bicon")));
            b.put("links", link(b.getString("links")));
            if (b.containsKey("sid")) {
                b.put("shops", JSON.toJSONString(as(find((String) b.remove("sid")), WARE)));
            }
        }
    }

    JSONObject find(String sid) {
        for (JSONObject g : goods) {
            if (g.getString("sid").equals(sid)) return g;
        }
        return null;
    }

    static boolean hasCoupon(JSONObject g) {
        return g.getBigDecimal("coupon").signum() > 0;
    }

    static JSONObject as(JSONObject g, String[] keys) {
        JSONObject bean = new JSONObject();
        for (int i = 0; i < keys.length; i += 2) bean.put(keys[i], g.get(keys[i + 1]));
        return bean;
    }

    static List<JSONObject> as(List<JSONObject> goods, String[] keys) {
        List<JSONObject> beans = new ArrayList<>();
        for (JSONObject g : goods) beans.add(as(g, keys));
        return beans;
    }

    private String image(Object n) {
        return base + "/img/" + n + ".png";
    }

    private List<String> images(JSONArray numbers) {
        List<String> urls = new ArrayList<>();
        for (Object n : numbers) urls.add(image(n));
        return urls;
    }

    private String link(String s) {
        return s != null && s.startsWith("/") ? base + s : s;
    }
}
