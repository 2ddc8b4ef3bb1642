/*
 * Thin PopupWindow subclass that passes the content view and size to the superclass; initView has
 * an empty body.
 */
package com.belsadex.tkbd.ui.dialog;

import android.view.View;
import android.widget.PopupWindow;

public class LivingChatPopWindow extends PopupWindow {


    public LivingChatPopWindow(View contentView, int width, int height) {
        super(contentView, width, height);
        initView();
    }

    private void initView() {
    }


}
