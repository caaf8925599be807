/*
 * Parameter object that Gson fills from the JSON string JS passes at index 1 of a CsjNative call.
 * Field names are the JSON keys, and keys absent from the JSON keep the initial values below. It
 * carries layout (gravity, margins, size), ad selection (adsType, adsPlatformType, codeId,
 * mediaId, count, id), reward data for type 4 videos and the url used by alipayauth.
 */
package com.priberia.wanxianglianmeng.js_native;

import java.io.Serializable;

public class JsParam implements Serializable {
    /**
     * 1 gives top placement in CsjNative, as do 0 and unknown values; 2 centres the container and
     * 3 places it at the bottom.
     */
    private int gravity = 1;
    private int count = 3;
    private String codeId;
    /**
     * Margins are in dp and CsjNative converts them with dip2px; the bottom margin is read from
     * the JSON key margin_botton, spelled as it is here.
     */
    private int margin_top = 0;
    private int margin_left = 0;
    private int margin_right = 0;
    private int margin_botton = 0;
    /**
     * Size in dp; it sets the container size for express ads (type 5) and is passed to every
     * AdsParam.
     */
    private int expressViewWidth = 600;
    private int expressViewHeight = 600;
    /**
     * 2 sends loads and shows to UlhAdFactory; 0 and any other value go through AdsFactory.
     */
    private int adsPlatformType = 0;
    private String mediaId = "";
    /**
     * 0 matches no ad kind in loadAds, so a request without adsType loads nothing.
     */
    private int adsType = 0;
    /**
     * Read only by the alipayauth action, which passes it on as the url entry of bizParams.
     */
    private String url;
    /**
     * The reward fields are used only for reward videos (adsType 4) on platforms other than 2.
     */
    private String rewardname = "";
    private int rewardamount = 0;
    private String userid = "";
    private String mediaextra = "media_extra";
    private String id;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getCodeId() {
        return codeId;
    }

    public void setCodeId(String codeId) {
        this.codeId = codeId;
    }

    public int getGravity() {
        return gravity;
    }

    public void setGravity(int gravity) {
        this.gravity = gravity;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getMargin_top() {
        return margin_top;
    }

    public void setMargin_top(int margin_top) {
        this.margin_top = margin_top;
    }

    public int getMargin_left() {
        return margin_left;
    }

    public void setMargin_left(int margin_left) {
        this.margin_left = margin_left;
    }

    public int getMargin_right() {
        return margin_right;
    }

    public void setMargin_right(int margin_right) {
        this.margin_right = margin_right;
    }

    public int getMargin_botton() {
        return margin_botton;
    }

    public void setMargin_botton(int margin_botton) {
        this.margin_botton = margin_botton;
    }

    public int getExpressViewWidth() {
        return expressViewWidth;
    }

    public void setExpressViewWidth(int expressViewWidth) {
        this.expressViewWidth = expressViewWidth;
    }

    public int getExpressViewHeight() {
        return expressViewHeight;
    }

    public void setExpressViewHeight(int expressViewHeight) {
        this.expressViewHeight = expressViewHeight;
    }

    public int getAdsPlatformType() {
        return adsPlatformType;
    }

    public void setAdsPlatformType(int adsPlatformType) {
        this.adsPlatformType = adsPlatformType;
    }

    public int getAdsType() {
        return adsType;
    }

    public void setAdsType(int adsType) {
        this.adsType = adsType;
    }

    public String getRewardname() {
        return rewardname;
    }

    public void setRewardname(String rewardname) {
        this.rewardname = rewardname;
    }

    public int getRewardamount() {
        return rewardamount;
    }

    public void setRewardamount(int rewardamount) {
        this.rewardamount = rewardamount;
    }

    public String getMediaId() {
        return mediaId;
    }

    public void setMediaId(String mediaId) {
        this.mediaId = mediaId;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getMediaextra() {
        return mediaextra;
    }

    public void setMediaextra(String mediaextra) {
        this.mediaextra = mediaextra;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
