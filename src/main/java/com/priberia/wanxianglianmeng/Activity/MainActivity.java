/*
 * Entry activity that runs AdUtils.init with itself and then installs an empty full-window
 * FrameLayout as its content, kept in a public field for other code to fill.
 */
package com.priberia.wanxianglianmeng.Activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.FrameLayout;

import com.dorverel.kaixinzhuangyuan.AdUtils;

/**
 * The app's start. CsjNative adds its ad containers to app_rootView, which fills the window.
 */
public class MainActivity extends Activity {
    public FrameLayout app_rootView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // app_rootView is still null while init runs.
        AdUtils.init(this);
        app_rootView = new FrameLayout(this);
        setContentView(app_rootView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));
    }
}
