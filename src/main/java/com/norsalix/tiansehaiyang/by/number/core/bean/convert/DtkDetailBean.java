/*
 * Persists one item's full details, with its shop's name, level and scores, as a Realm row keyed
 * by goodsId. Images are held twice: as the raw imgs text and as the imgList list. A separate list
 * holds the description pictures. parse turns a bean into a WareBean for the rest of the app; it
 * copies the item, image, price, sales and link fields but none of the shop fields.
 */
package com.norsalix.tiansehaiyang.by.number.core.bean.convert;

import com.norsalix.tiansehaiyang.by.number.core.bean.WareBean;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * An item's details with its shop; cached by DtkDetailCache under goodsId (the item id). imgs is the
 * image list as text, imgList the same images, detailPicList the description images.
 */
public class DtkDetailBean extends RealmObject {

    /**
     * Realm's primary key, so at most one stored row can exist per goodsId; parse copies it into
     * the ware's sid, which is WareBean's own primary key.
     */
    @PrimaryKey
    private String goodsId;
    private String title;
    private String mainPic;
    private String imgs;
    private RealmList<String> imgList;
    private RealmList<String> detailPicList;
    private int shopType;
    private float originalPrice;
    private float actualPrice;
    private float couponPrice;
    private int monthSales;
    private String couponLink;
    private String itemLink;
    private String shopName;
    private int shopLevel;
    /**
     * The three scores are kept as text exactly as received, and nothing here parses them.
     */
    private String dsrScore;
    private String serviceScore;
    private String shipScore;

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMainPic() {
        return mainPic;
    }

    public void setMainPic(String mainPic) {
        this.mainPic = mainPic;
    }

    public String getImgs() {
        return imgs;
    }

    public void setImgs(String imgs) {
        this.imgs = imgs;
    }

    public RealmList<String> getImgList() {
        return imgList;
    }

    public void setImgList(RealmList<String> imgList) {
        this.imgList = imgList;
    }

    public RealmList<String> getDetailPicList() {
        return detailPicList;
    }

    public void setDetailPicList(RealmList<String> detailPicList) {
        this.detailPicList = detailPicList;
    }

    public int getShopType() {
        return shopType;
    }

    public void setShopType(int shopType) {
        this.shopType = shopType;
    }

    public float getOriginalPrice() {
        return originalPrice;
    }

    public void setOriginalPrice(float originalPrice) {
        this.originalPrice = originalPrice;
    }

    public float getActualPrice() {
        return actualPrice;
    }

    public void setActualPrice(float actualPrice) {
        this.actualPrice = actualPrice;
    }

    public float getCouponPrice() {
        return couponPrice;
    }

    public void setCouponPrice(float couponPrice) {
        this.couponPrice = couponPrice;
    }

    public int getMonthSales() {
        return monthSales;
    }

    public void setMonthSales(int monthSales) {
        this.monthSales = monthSales;
    }

    public String getCouponLink() {
        return couponLink;
    }

    public void setCouponLink(String couponLink) {
        this.couponLink = couponLink;
    }

    public String getItemLink() {
        return itemLink;
    }

    public void setItemLink(String itemLink) {
        this.itemLink = itemLink;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public int getShopLevel() {
        return shopLevel;
    }

    public void setShopLevel(int shopLevel) {
        this.shopLevel = shopLevel;
    }

    public String getDsrScore() {
        return dsrScore;
    }

    public void setDsrScore(String dsrScore) {
        this.dsrScore = dsrScore;
    }

    public String getServiceScore() {
        return serviceScore;
    }

    public void setServiceScore(String serviceScore) {
        this.serviceScore = serviceScore;
    }

    public String getShipScore() {
        return shipScore;
    }

    public void setShipScore(String shipScore) {
        this.shipScore = shipScore;
    }

    /**
     * Unlike the list beans' parse, this builds the ware directly instead of through WareBean.of.
     * A null bean therefore throws NullPointerException at the first getter, and an empty goodsId
     * still yields a ware.
     */
    public static WareBean parse(DtkDetailBean bean) {
        WareBean ware = new WareBean();
        ware.setSid(bean.getGoodsId());
        ware.setSname(bean.getTitle());
        ware.setSicon(bean.getMainPic());
        // Both image forms are passed on: imgList becomes smallImages and imgs becomes simgs.
        ware.setSmallImages(bean.getImgList());
        ware.setSimgs(bean.getImgs());
        ware.setMtype(bean.getShopType());
        // originalPrice fills both sprice and syprice, as in RankBean.parse; e.g. originalPrice 49
        // with couponPrice 20 gives sprice 49, syprice 49 and coupon 20.
        ware.setSprice(bean.getOriginalPrice());
        ware.setSyprice(bean.getOriginalPrice());
        ware.setCoupon(bean.getCouponPrice());
        ware.setSales(bean.getMonthSales());
        // couponLink becomes cllink and itemLink becomes sllink. fcode stays 0 and crslink,
        // crllink and crtoken stay null, while collected and browsed stay false.
        ware.setCllink(bean.getCouponLink());
        ware.setSllink(bean.getItemLink());
        return ware;
    }
}
