/*
 * Landing screen for a notification click: it shows a fixed layout, and when the push library
 * hands the message to onMessage it pulls a nested string out of the message JSON, passes it to
 * MainActivity as the "intentUri" extra and closes itself.
 */
package com.belsadex.tkbd.ui.activity;

import android.content.Intent;
import android.os.Bundle;

import com.umeng.message.UmengNotifyClickActivity;
import com.belsadex.tkbd.R;

import org.json.JSONException;
import org.json.JSONObject;

public class MipushTestActivity extends UmengNotifyClickActivity {
    private static String TAG = MipushTestActivity.class.getName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mipush);

    }

    @Override
    public void onMessage(Intent intent) {
        super.onMessage(intent);
        final String body = intent.getStringExtra("body");
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    // The "body" extra must hold an object with a "body" object carrying a
                    // "custom" string, so {"body":{"custom":"x"}} forwards "x". Any other shape
                    // lands in the catch, and the activity stays open.
                    JSONObject jsonObject=new JSONObject(body).getJSONObject("body");
                    String intentUri=jsonObject.getString("custom");
                    Intent intent0=new Intent(MipushTestActivity.this,MainActivity.class);
                    intent0.putExtra("intentUri",intentUri);
                    startActivity(intent0);
                    finish();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

    }
}
