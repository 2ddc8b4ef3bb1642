/*
 * Carries one menu entry's label, which QQTipView reads when building its bar.
 */
package com.belsadex.tkbd.ui.customview;

/**
 * QQTipView 里的一项，只有显示的文字
 */
public class QQTipItem {
    private String title;

    public QQTipItem(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }
}
