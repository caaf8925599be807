/*
 * Receives the push SDK's registration broadcast and saves the registration id in shared
 * preferences under the broadcast's action string.
 */
package com.priberia.wanxianglianmeng;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.priberia.wanxianglianmeng.utils.SharedPreferencesUtils;

/**
 * JPush hands the registration id over in a broadcast of the action
 * cn.jpush.android.intent.REGISTRATION; it is stored under the action's name, where getJpushId
 * reads it.
 */
public class JPushReceiver extends BroadcastReceiver {
    public static final String EXTRA_REGISTRATION_ID = "cn.jpush.android.REGISTRATION_ID";

    @Override
    public void onReceive(Context context, Intent intent) {
        String id = intent.getStringExtra(EXTRA_REGISTRATION_ID);
        // Broadcasts without the id are ignored, which leaves any earlier stored id in place.
        if (id != null) {
            SharedPreferencesUtils.put(context, intent.getAction(), id);
        }
    }
}
