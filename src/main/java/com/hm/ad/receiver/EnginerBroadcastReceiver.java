package com.hm.ad.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Message;

import com.hm.ad.AdResources.AdIdRes;
import com.hm.base.android.mob.AMApplication;

/**
 * Hands user present and screen on / off to the ad module as msg_ad_engine_outer_ad with the action.
 */
public class EnginerBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Message message = Message.obtain();
        message.what = AdIdRes.msg_ad_engine_outer_ad;
        message.obj = intent.getAction();
        AMApplication.getInstance().sendGlobalMessage(message);
    }
}
