/*
 * Everything a test does goes through one Host: the constructor must finish before call is used.
 * callbacks is the only state shared across calls and keeps growing for the Host's lifetime, so
 * each call returns just the slice it added. codes turns such a slice into a short string for
 * assertions, and views and report describe what the feature left on screen for HostRun's
 * printout.
 */
package com.priberia.wanxianglianmeng;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.priberia.wanxianglianmeng.Activity.MainActivity;

import io.dcloud.common.DHInterface.BaseFeature;
import io.dcloud.common.DHInterface.IApp;
import io.dcloud.common.DHInterface.IFrameView;
import io.dcloud.common.DHInterface.IWebview;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.xml.parsers.DocumentBuilderFactory;

import org.json.JSONArray;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Does the DCloud host's part under Robolectric: starts MainActivity, creates the feature that the
 * app's dcloud_properties.xml names, and hands it JS calls; callbacks come back through evalJS.
 */
public class Host implements IWebview, IFrameView, IApp {
    public final MainActivity activity;
    public final BaseFeature feature;
    /**
     * Every script passed to evalJS, in arrival order. Nothing is ever removed, which is why call
     * remembers the starting size before each call.
     */
    public final List<String> callbacks = new ArrayList<>();

    public Host() throws Exception {
        // A device that has been up for a while.
        ShadowSystemClock.advanceBy(Duration.ofMinutes(5));
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Only feature elements named CsjNative count, and if several match, the last one wins. If
        // none matches, feature stays null and every call fails with a NullPointerException.
        NodeList features = DocumentBuilderFactory.newInstance().newDocumentBuilder()
                .parse(activity.getAssets().open("data/dcloud_properties.xml")).getElementsByTagName("feature");
        BaseFeature created = null;
        for (int i = 0; i < features.getLength(); i++) {
            Element element = (Element) features.item(i);
            if ("CsjNative".equals(element.getAttribute("name"))) {
                // The value attribute must name a BaseFeature subclass with a no-argument
                // constructor. init then gets a null first argument and the name CsjNative.
                created = (BaseFeature) Class.forName(element.getAttribute("value")).getDeclaredConstructor().newInstance();
                created.init(null, "CsjNative");
            }
        }
        feature = created;
    }

    /** Runs one JS call on the UI thread, lets the main looper and background threads settle, and returns the callbacks it caused. */
    public List<String> call(String action, String args) throws Exception {
        // from marks where this call's callbacks will start. threads is the baseline that tells
        // when the threads the call started have ended.
        int from = callbacks.size();
        int threads = Thread.activeCount();
        feature.execute(this, action, new JSONArray(args));
        // The loop idles the main looper so that posted work runs, such as the ad loaders' handler
        // posts, then sleeps 10 ms. It repeats while more threads are alive than before or the
        // looper still has work, for at most 5 s of wall time. Past that deadline, whatever
        // arrived so far is returned without failing.
        long end = System.currentTimeMillis() + 5000;
        do {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(10);
        } while ((Thread.activeCount() > threads || !shadowOf(getMainLooper()).isIdle()) && System.currentTimeMillis() < end);
        // One last idle runs anything that was queued during the final sleep.
        shadowOf(getMainLooper()).idle();
        // The slice is copied because subList is a view of callbacks: later additions would make
        // it throw rather than stay as it was.
        return new ArrayList<>(callbacks.subList(from, callbacks.size()));
    }

    /** The codes of the given callbacks, e.g. "4 2". */
    public static String codes(List<String> callbacks) {
        StringBuilder out = new StringBuilder();
        for (String callback : callbacks) {
            // A callback with no "code": followed by digits contributes "-", so the entries still
            // line up one-to-one with the callbacks. For example, scripts carrying codes 4 and 2
            // give "4 2", and an empty list gives "".
            Matcher code = Pattern.compile("\"code\":(\\d+)").matcher(callback);
            out.append(code.find() ? code.group(1) : "-").append(' ');
        }
        return out.toString().trim();
    }

    /**
     * Depth-first, one line per view starting at app_rootView itself.
     */
    public String views() {
        StringBuilder out = new StringBuilder();
        describe(activity.app_rootView, "", out);
        return out.toString();
    }

    /**
     * Each level adds two spaces of indent. A view with no layout params gets only its simple
     * class name followed by a space.
     */
    private static void describe(View view, String indent, StringBuilder out) {
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        out.append(indent).append(view.getClass().getSimpleName()).append(' ')
                .append(lp == null ? "" : lp.width + "x" + lp.height).append('\n');
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                describe(((ViewGroup) view).getChildAt(i), indent + "  ", out);
            }
        }
    }

    public String report() {
        // peekNextStartedActivity only looks and does not consume, so the same started activity
        // can show up in every later report.
        Intent started = shadowOf(activity).peekNextStartedActivity();
        return "views under app_rootView (layout width x height, px; -1 fills, -2 wraps):\n" + views()
                + "latest toast: " + ShadowToast.getTextOfLatestToast() + "\n"
                + "last activity started: " + (started == null ? null : started.getComponent()) + "\n";
    }

    @Override
    public void evalJS(String pScript) {
        // The script is only recorded, never run; tests read the code out of its text.
        callbacks.add(pScript);
    }

    @Override
    public Activity getActivity() {
        return activity;
    }

    @Override
    public Context getContext() {
        return activity;
    }

    @Override
    public IFrameView obtainFrameView() {
        // Host answers for the frame view and the app too, so whatever the feature reaches through
        // them lands back on this object.
        return this;
    }

    @Override
    public IApp obtainApp() {
        return this;
    }
}
