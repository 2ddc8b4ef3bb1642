/*
 * Shows the activity_code layout and adds no behaviour of its own beyond that.
 */
package com.belsadex.tkbd.ui.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.belsadex.tkbd.R;

public class CodeActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_code);
    }
}
