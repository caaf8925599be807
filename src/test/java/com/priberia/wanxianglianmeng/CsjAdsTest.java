/*
 * Robolectric tests of the ad flow through the JS bridge: each ad type is loaded and shown by id,
 * and the status codes reported back are compared. They also check where views land in
 * app_rootView, closing, dislike, instance expiry and once-only download reporting. codes from
 * Host reduces the callbacks to their status codes, joined by spaces.
 */
package com.priberia.wanxianglianmeng;

import static com.priberia.wanxianglianmeng.Host.codes;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.dorverel.kaixinzhuangyuan.BannerAds;
import com.dorverel.kaixinzhuangyuan.BaseAds;
import com.dorverel.kaixinzhuangyuan.NativeExpressAd;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CsjAdsTest {
    private Host host;

    @Before
    public void setUp() throws Exception {
        host = new Host();
    }

    /**
     * Builds a loadAds call whose codeId is 90 followed by the type, so type 3 gives 903, with a
     * 320 by 50 view; more is spliced in before the closing brace and must start with a comma.
     */
    private List<String> load(String id, int adsType, String more) throws Exception {
        return host.call("loadAds", "[\"" + id + "\", {\"adsType\":" + adsType + ",\"codeId\":\"90" + adsType
                + "\",\"id\":\"" + id + "\",\"expressViewWidth\":320,\"expressViewHeight\":50" + more + "}]");
    }

    private List<String> show(String id) throws Exception {
        return host.call("showAds", "[\"" + id + "\", {}]");
    }

    /**
     * Returns the ad container at that position among app_rootView's children.
     */
    private FrameLayout frame(int index) {
        return (FrameLayout) host.activity.app_rootView.getChildAt(index);
    }

    @Test
    public void bannerRendersIntoItsFrame() throws Exception {
        // A banner answers 4 then 2 on load alone, and its view takes the 320 width.
        assertEquals("4 2", codes(load("b1", 1, "")));
        assertEquals(320, frame(0).getChildAt(0).getLayoutParams().width);
    }

    @Test
    public void interstitialStandsAloneInRootView() throws Exception {
        load("b1", 1, "");
        // Loading an interstitial after a banner still leaves a single frame holding a single
        // view.
        assertEquals("4 2", codes(load("i1", 2, "")));
        assertEquals(1, host.activity.app_rootView.getChildCount());
        assertEquals(1, frame(0).getChildCount());
    }

    @Test
    public void fullScreenVideoPlaysOnShowAds() throws Exception {
        // A video reports only 4 on load; the show call brings 2, 12 and 11.
        assertEquals("4", codes(load("f1", 3, "")));
        assertEquals("2 12 11", codes(show("f1")));
    }

    @Test
    public void showAdsFromAnotherActivityPlaysTheVideo() throws Exception {
        final Activity other = Robolectric.buildActivity(Activity.class).setup().get();
        // getActivity is overridden so the show call comes through a different activity, yet the
        // results still arrive in the loading host's callbacks.
        Host elsewhere = new Host() {
            @Override
            public Activity getActivity() {
                return other;
            }
        };
        load("f1", 3, "");
        // Callbacks before this index belong to the load.
        int from = host.callbacks.size();
        elsewhere.call("showAds", "[\"f1\", {}]");
        assertEquals("2 12 11", codes(host.callbacks.subList(from, host.callbacks.size())));
    }

    @Test
    public void rewardVideoPlaysWithItsReward() throws Exception {
        // rewardname and rewardamount travel into the slot, and the code 13 entry at index 2
        // carries them as 金币,10.
        assertEquals("4", codes(load("r1", 4, ",\"rewardname\":\"金币\",\"rewardamount\":10")));
        List<String> played = show("r1");
        assertEquals("2 12 13 11", codes(played));
        assertTrue(played.get(2).contains("金币,10"));
    }

    @Test
    public void nativeFeedShowsOnShowAds() throws Exception {
        assertEquals("4", codes(load("n1", 5, "")));
        // A native feed stays out of its frame until it is shown.
        assertEquals(0, frame(0).getChildCount());
        assertEquals("2", codes(show("n1")));
        assertEquals(1, frame(0).getChildCount());
    }

    @Test
    public void closeAdsTakesOutOnlyThatFrame() throws Exception {
        load("b1", 1, "");
        load("n1", 5, "");
        show("n1");
        FrameLayout banner = frame(0);
        // Closing n1 removes only its frame, and the banner frame stays at index 0.
        host.call("closeAds", "[\"n1\"]");
        assertEquals(1, host.activity.app_rootView.getChildCount());
        assertSame(banner, frame(0));
        host.call("closeAds", "[\"b1\"]");
        assertEquals(0, host.activity.app_rootView.getChildCount());
    }

    @Test
    public void emptyCodeIdAnswersFailure() throws Exception {
        // An empty codeId answers 3 straight away.
        assertEquals("3", codes(host.call("loadAds", "[\"e1\", {\"adsType\":1,\"codeId\":\"\",\"id\":\"e1\"}]")));
    }

    @Test
    public void dislikeRemovesTheAd() throws Exception {
        load("b1", 1, "");
        // The click goes to child 1 of the banner's view; it must report 11 and leave the frame
        // empty.
        int from = host.callbacks.size();
        ((ViewGroup) frame(0).getChildAt(0)).getChildAt(1).performClick();
        assertEquals("11", codes(host.callbacks.subList(from, host.callbacks.size())));
        assertEquals(0, frame(0).getChildCount());
    }

    /**
     * Backdates the private static start_time of the class by the given number of seconds, counted
     * in whole seconds from now.
     */
    private static void setStartTime(Class<?> type, long secondsAgo) throws Exception {
        Field startTime = type.getDeclaredField("start_time");
        startTime.setAccessible(true);
        startTime.set(null, new Date().getTime() / 1000 - secondsAgo);
    }

    @Test
    public void cachedInstancesExpireByAge() throws Exception {
        BannerAds banner = BannerAds.getInstance(host.activity);
        setStartTime(BannerAds.class, 179);
        assertSame(banner, BannerAds.getInstance(host.activity));
        setStartTime(BannerAds.class, 181);
        assertNotSame(banner, BannerAds.getInstance(host.activity));

        NativeExpressAd nativeAd = NativeExpressAd.getInstance(host.activity);
        setStartTime(NativeExpressAd.class, 59);
        assertSame(nativeAd, NativeExpressAd.getInstance(host.activity));
        setStartTime(NativeExpressAd.class, 61);
        assertNotSame(nativeAd, NativeExpressAd.getInstance(host.activity));
    }

    @Test
    public void downloadInProgressIsReportedOncePerInstance() throws Exception {
        // Start times this old force fresh instances, so state from earlier tests does not leak
        // in.
        setStartTime(BannerAds.class, 1000);
        setStartTime(NativeExpressAd.class, 1000);
        for (BaseAds ads : new BaseAds[]{BannerAds.getInstance(host.activity), NativeExpressAd.getInstance(host.activity)}) {
            List<Integer> states = new ArrayList<>();
            ads.setLister((adsType, state, callbackId, msg) -> states.add(state));
            TTAppDownloadListener[] download = new TTAppDownloadListener[1];
            // The proxy answers getInteractionType with 4 so the download branch runs, keeps the
            // listener passed to setDownloadListener, and returns null for every other call.
            ads.bindAdListener((TTNativeExpressAd) Proxy.newProxyInstance(getClass().getClassLoader(),
                    new Class<?>[]{TTNativeExpressAd.class}, (proxy, method, args) -> {
                        if (method.getName().equals("setDownloadListener")) {
                            download[0] = (TTAppDownloadListener) args[0];
                        }
                        return method.getName().equals("getInteractionType") ? 4 : null;
                    }));
            download[0].onIdle();
            download[0].onDownloadActive(100, 10, "a.apk", "a");
            download[0].onDownloadActive(100, 50, "a.apk", "a");
            download[0].onDownloadFinished(100, "a.apk", "a");
            // Two progress updates yield a single 6: 5 for idle, 6 once, then 10 for finished.
            assertEquals("[5, 6, 10]", states.toString());
        }
    }
}
