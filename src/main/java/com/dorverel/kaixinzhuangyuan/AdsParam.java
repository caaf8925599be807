/*
 * Holds the request settings for one ad: the code id given at construction, plus count, express
 * view size, target frame layout and reward details. They are set through chained setters and read
 * back by the ad classes when they build the SDK request or place the rendered view.
 */
package com.dorverel.kaixinzhuangyuan;

import android.widget.FrameLayout;

/**
 * What an ad is requested with. Sizes are in dp; the reward fields go only with rewarded videos.
 */
public class AdsParam {
    /**
     * Key under which AdsFactory files and finds the ad; it is not set by the constructor and
     * stays null until setId is called.
     */
    private String id;
    private String codeId;
    private int count;
    private int expressViewWidth;
    private int expressViewHeight;
    /**
     * Container that receives the rendered express view; InteractionAds empties it before adding
     * and again when a dislike reason is picked.
     */
    private FrameLayout frameLayout;
    private String rewardName;
    private int rewardAmount;
    private String userId;
    private String mediaExtra;

    public AdsParam(String codeId) {
        this.codeId = codeId;
    }

    /**
     * Setters that return this can be chained after the constructor; setId and setRewardParam
     * return nothing, so they end a chain.
     */
    public AdsParam setCount(int count) {
        this.count = count;
        return this;
    }

    public AdsParam setExpressViewWidthHeight(int expressViewWidth, int expressViewHeight) {
        this.expressViewWidth = expressViewWidth;
        this.expressViewHeight = expressViewHeight;
        return this;
    }

    public AdsParam setFrameLayout(FrameLayout frameLayout) {
        this.frameLayout = frameLayout;
        return this;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setRewardParam(String rewardName, int rewardAmount, String userId, String mediaExtra) {
        this.rewardName = rewardName;
        this.rewardAmount = rewardAmount;
        this.userId = userId;
        this.mediaExtra = mediaExtra;
    }

    public String getId() {
        return id;
    }

    public String getCodeId() {
        return codeId;
    }

    public int getCount() {
        return count;
    }

    public int getExpressViewWidth() {
        return expressViewWidth;
    }

    public int getExpressViewHeight() {
        return expressViewHeight;
    }

    public FrameLayout getFrameLayout() {
        return frameLayout;
    }

    public String getRewardName() {
        return rewardName;
    }

    public int getRewardAmount() {
        return rewardAmount;
    }

    public String getUserId() {
        return userId;
    }

    public String getMediaExtra() {
        return mediaExtra;
    }
}
