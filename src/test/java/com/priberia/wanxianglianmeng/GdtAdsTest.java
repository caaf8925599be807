/*
 * Checks the ad feature's GDT path (every call carries adsPlatformType 2) by sending loadAds,
 * showAds and closeAds through Host and comparing the space-separated callback codes that each
 * call returns. load and showVideo build the JSON argument arrays, and the tests compare their
 * codes against fixed sequences. One test also inspects the view that a content ad leaves under
 * the activity's root view.
 */
package com.priberia.wanxianglianmeng;

import static com.priberia.wanxianglianmeng.Host.codes;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.FrameLayout;

import com.qq.e.ads.nativ.NativeExpressADView;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GdtAdsTest {
    private Host host;

    @Before
    public void setUp() throws Exception {
        // Each test gets its own Host, and with it its own activity, feature instance and callback
        // list.
        host = new Host();
    }

    private List<String> load(String id, int adsType, String codeId) throws Exception {
        // The id goes in twice: once as the first array element and once as the options' id.
        // mediaId 1110 and the 300 x 150 express size are the same for every load.
        return host.call("loadAds", "[\"" + id + "\", {\"adsType\":" + adsType + ",\"adsPlatformType\":2,\"mediaId\":\"1110\",\"codeId\":\""
                + codeId + "\",\"id\":\"" + id + "\",\"expressViewWidth\":300,\"expressViewHeight\":150}]");
    }

    private List<String> showVideo(String id) throws Exception {
        return host.call("showAds", "[\"" + id + "\", {\"adsPlatformType\":2}]");
    }

    @Test
    public void interstitialShowsOnceReceived() throws Exception {
        // The interstitial is shown as soon as it arrives, so the single load call returns two
        // callbacks: code 4, then code 2.
        assertEquals("4 2", codes(load("g2", 2, "702")));
    }

    @Test
    public void preloadedVideoPlaysWithItsReward() throws Exception {
        // A video load only preloads, giving one callback. The later showAds on the same id gives
        // four callbacks in the order 2 13 12 11.
        assertEquals("4", codes(load("g4", 4, "704")));
        assertEquals("2 13 12 11", codes(showVideo("g4")));
    }

    @Test
    public void contentAdStandsInItsFrameUntilClosed() throws Exception {
        assertEquals("4 2", codes(load("g5", 5, "705")));
        // The content ad's frame is the first child of app_rootView and holds the
        // NativeExpressADView. closeAds, which takes only the id, must leave the frame empty.
        FrameLayout frame = (FrameLayout) host.activity.app_rootView.getChildAt(0);
        assertTrue(frame.getChildAt(0) instanceof NativeExpressADView);
        host.call("closeAds", "[\"g5\"]");
        assertEquals(0, frame.getChildCount());
    }

    @Test
    public void emptyCodeIdAnswersNoAdAndShowingNothingLoadedFails() throws Exception {
        // An empty codeId gives code 3 for both ad types. Showing g4 afterwards also gives 3,
        // because nothing was loaded under that id.
        assertEquals("3", codes(load("g2", 2, "")));
        assertEquals("3", codes(load("g4", 4, "")));
        assertEquals("3", codes(showVideo("g4")));
    }
}
