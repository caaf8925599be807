// Stand-in for the GDT ad SDK, which is not served here: a placeholder with a "×" close mark,
// exposed when rendered and attached; silent once destroyed.
package com.qq.e.ads.nativ;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.qq.e.comm.managers.GDTAdSdk;

public class NativeExpressADView extends FrameLayout {
    private NativeExpressAD.NativeExpressADListener l;
    private boolean rendered;

    NativeExpressADView(Context c, ADSize size, NativeExpressAD.NativeExpressADListener l) {
        super(c);
        this.l = l;
        View ad = GDTAdSdk.view(c, size.width, size.height);
        setLayoutParams(ad.getLayoutParams());
        ad.setOnClickListener(v -> l.onADClicked());
        addView(ad, new LayoutParams(-1, -1));
        TextView x = new TextView(c);
        x.setText("×");
        x.setOnClickListener(v -> l.onADClosed());
        addView(x, new LayoutParams(-2, -2, Gravity.END));
    }

    /**
     * Render here always succeeds while a listener remains, where the real SDK can report
     * onRenderFail instead.
     */
    public void render() {
        GDTAdSdk.post(() -> {
            if (l != null) {
                rendered = true;
                l.onRenderSuccess();
                expose();
            }
        });
    }

    public void destroy() {
        l = null;
        removeAllViews();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        expose();
    }

    private void expose() {
        if (rendered && l != null && isAttachedToWindow()) {
            l.onADExposure();
        }
    }
}
