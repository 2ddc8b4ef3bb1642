// Stand-in for Umeng push 6.x (com.umeng.message.UmengNotifyClickActivity): the screen a vendor push
// channel opens when its notification is tapped; it hands the intent that carries the message
// (extra "body") to onMessage. The served class can't load under Robolectric (see PushAgent).
package com.umeng.message;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class UmengNotifyClickActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onMessage(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        onMessage(intent);
    }

    public void onMessage(Intent intent) {
    }
}
