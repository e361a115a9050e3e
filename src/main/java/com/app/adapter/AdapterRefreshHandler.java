/*
 * On every message it receives, tells the held BaseListAdapter to call notifyDataSetChanged on the
 * Looper thread this Handler was created on.
 */
package com.app.adapter;

import android.os.Handler;
import android.os.Message;

class AdapterRefreshHandler extends Handler {
    final BaseListAdapter adapter;
    AdapterRefreshHandler(BaseListAdapter adapter){
        this.adapter=adapter;
    }

    @Override
    public void handleMessage(Message message) {
        this.adapter.notifyDataSetChanged();
    }
}
