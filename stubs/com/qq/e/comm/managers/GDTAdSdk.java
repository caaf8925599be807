// Stand-in for the GDT ad SDK, which is not served here: the media id and the ads' helpers.
package com.qq.e.comm.managers;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.qq.e.comm.util.AdError;

import java.util.function.Consumer;

public class GDTAdSdk {
    private static String appId;

    /**
     * Only stores the id and ignores the context in this stub, whereas the GDT SDK initializes
     * itself with them.
     */
    public static void init(Context context, String appId) {
        GDTAdSdk.appId = appId;
    }

    public static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    /** On the main looper: no ad if the media id (empty or not inited) or pos id is empty. */
    public static void load(String posId, Runnable ok, Consumer<AdError> noAd) {
        post(() -> {
            String miss = TextUtils.isEmpty(appId) ? "media id" : TextUtils.isEmpty(posId) ? "pos id" : null;
            if (miss == null) {
                ok.run();
            } else {
                noAd.accept(new AdError(4001, miss + " missing"));
            }
        });
    }

    /** A placeholder of w x h dp; -1 and -2 are MATCH_PARENT and WRAP_CONTENT. */
    public static TextView view(Context c, int w, int h) {
        TextView t = new TextView(c);
        t.setText("广告");
        t.setGravity(Gravity.CENTER);
        t.setBackgroundColor(0xFFCCCCCC);
        float d = c.getResources().getDisplayMetrics().density;
        t.setLayoutParams(new FrameLayout.LayoutParams(w < 0 ? w : Math.round(w * d), h < 0 ? h : Math.round(h * d)));
        return t;
    }
}
