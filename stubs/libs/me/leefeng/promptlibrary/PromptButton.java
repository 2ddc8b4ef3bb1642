// Stand-in for PromptDialog (me.leefeng.promptlibrary): one button of an alert sheet, its text,
// text colour and tap listener (null: the tap only closes the sheet).
package me.leefeng.promptlibrary;

import android.graphics.Color;

public class PromptButton {

    final String text;
    final PromptButtonListener listener;
    int textColor = Color.BLACK;

    public PromptButton(String text, PromptButtonListener listener) {
        this.text = text;
        this.listener = listener;
    }

    /** delyClick: 原库等关闭动画结束再回调; 这里没有动画, 总是关闭后立即回调 */
    public PromptButton(String text, PromptButtonListener listener, boolean delyClick) {
        this(text, listener);
    }

    public String getText() {
        return text;
    }

    public void setTextColor(int color) {
        textColor = color;
    }
}
