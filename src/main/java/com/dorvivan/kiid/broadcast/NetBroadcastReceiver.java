/*
 * Sends each received broadcast to the NetEvent listener as the state returned by
 * NetUtil.getNetWorkState. Broadcasts that arrive while no listener is set, or after it is set to
 * null, are dropped.
 */
package com.dorvivan.kiid.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.dorvivan.kiid.impl.NetEvent;
import com.dorvivan.kiid.util.NetUtil;

/**
 * Passes each broadcast it receives on as NetUtil.getNetWorkState; register it for
 * CONNECTIVITY_CHANGE.
 */
public class NetBroadcastReceiver extends BroadcastReceiver {
    private NetEvent mNetEvent;

    public void setNetEvent(NetEvent netEvent) {
        mNetEvent = netEvent;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (mNetEvent != null) {
            mNetEvent.onNetChange(NetUtil.getNetWorkState(context));
        }
    }
}
