/*
 * Robolectric tests of app start-up through Host. They check that the root view is attached and
 * the JS bridge is a CsjNative, that both services start in order, and that the worker pool and ad
 * SDK exist. They also check that the trace service obeys its stop flag, that the push id reaches
 * getJpushId, and that alipayauth toasts the SDK result.
 */
package com.priberia.wanxianglianmeng;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.dorverel.kaixinzhuangyuan.config.TTAdManagerHolder;
import com.dorverel.kaixinzhuangyuan.locker.service.LockerService;
import com.dorverel.kaixinzhuangyuan.locker.service.TraceService;
import com.dorverel.kaixinzhuangyuan.locker.task.ExecuteTaskManager;
import com.priberia.wanxianglianmeng.js_native.CsjNative;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void startShowsRootViewCreatesFeatureAndRunsInit() throws Exception {
        Host host = new Host();
        assertTrue(host.activity.app_rootView.isAttachedToWindow());
        assertTrue(host.feature instanceof CsjNative);

        ShadowApplication app = shadowOf(host.activity.getApplication());
        // getNextStartedService returns services in start order, so LockerService must start
        // before TraceService.
        assertEquals(LockerService.class.getName(), app.getNextStartedService().getComponent().getClassName());
        assertEquals(TraceService.class.getName(), app.getNextStartedService().getComponent().getClassName());
        // The pool field is private, so reflection is used to check that init created it.
        Field pool = ExecuteTaskManager.class.getDeclaredField("mPool");
        pool.setAccessible(true);
        assertNotNull(pool.get(ExecuteTaskManager.getInstance()));
        assertNotNull(TTAdManagerHolder.get());
    }

    @Test
    public void traceServiceStopsItselfOnlyWhenAsked() {
        ServiceController<TraceService> service = Robolectric.buildService(TraceService.class).create();
        TraceService.sShouldStopService = false;
        service.startCommand(0, 1);
        assertFalse(shadowOf(service.get()).isStoppedBySelf());
        TraceService.sShouldStopService = true;
        service.startCommand(0, 2);
        assertTrue(shadowOf(service.get()).isStoppedBySelf());
        // Reset because the static flag outlives this test and would stop the service in others.
        TraceService.sShouldStopService = false;
    }

    @Test
    public void getJpushIdAnswersTheBroadcastId() throws Exception {
        Host host = new Host();
        // Before any broadcast nothing is stored, so the answer carries an empty id.
        assertEquals("[callback(\"j1\", \"\", 1, false);]", host.call("getJpushId", "[\"j1\"]").toString());
        host.activity.sendBroadcast(new Intent("cn.jpush.android.intent.REGISTRATION")
                .setPackage(host.activity.getPackageName()).putExtra("cn.jpush.android.REGISTRATION_ID", "190e35f7e0"));
        // Idling the main looper delivers the broadcast to JPushReceiver before the second query.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[callback(\"j2\", \"190e35f7e0\", 1, false);]", host.call("getJpushId", "[\"j2\"]").toString());
    }

    @Test
    public void alipayauthToastsTheSdkResult() throws Exception {
        Host host = new Host();
        host.call("alipayauth", "[\"a1\", {\"url\":\"https://example.com/auth\"}]");
        // Only the start of the toast text is fixed; the rest depends on the SDK's result.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("业务失败，结果码: 4001"));
    }
}
