/*
 * Shows a dark horizontal popup menu over a container. Builder collects the anchor, items and
 * listener, and create builds the view and adds it to the container at full size, so the popup
 * also works as a mask that catches touches. The constructor builds the bar of labels once.
 * onLayout then turns the screen anchor into local coordinates, places the bar above or below it,
 * and rebuilds the arrow path that onDraw fills. The listener, when set, hears about item taps and
 * every removal.
 */
package com.belsadex.tkbd.ui.customview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belsadex.tkbd.ui.utils.ViewUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 仿 QQ 长按消息弹出的黑色横条菜单。铺满 container 作为遮罩，横条带一个指向被长按 View 的小三角：
 * 上方放得下就放在上方(三角朝下)，否则放在下方。点某一项回调 onItemClick 后关闭；
 * 点横条以外的地方直接关闭。关闭时回调 dismiss。
 */
@SuppressLint("ViewConstructor")
public class QQTipView extends FrameLayout {
    private ViewGroup container;
    /**
     * Screen-pixel anchor values as given to the Builder; onLayout converts them to local
     * coordinates on every layout pass.
     */
    private int anchorX, anchorY, anchorHeight;
    private List<QQTipItem> items;
    private OnItemClickListener onItemClickListener;
    private LinearLayout bar;
    private Paint arrowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Path arrowPath = new Path();
    private int arrowSize;
    private boolean above;

    private QQTipView(Builder builder) {
        super(builder.context);
        container = builder.container;
        anchorX = builder.x;
        anchorY = builder.y;
        anchorHeight = builder.height;
        items = builder.items;
        onItemClickListener = builder.onItemClickListener;
        // FrameLayout skips onDraw by default; without this call the arrow path would never be
        // painted.
        setWillNotDraw(false);
        arrowSize = ViewUtils.dp2px(6, getContext());
        // Matches the bar background set in initBar, so the arrow and the bar read as one shape.
        arrowPaint.setColor(Color.parseColor("#E6000000"));
        initBar();
    }

    private void initBar() {
        Context context = getContext();
        bar = new LinearLayout(context);
        bar.setOrientation(LinearLayout.HORIZONTAL);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.parseColor("#E6000000"));
        bg.setCornerRadius(ViewUtils.dp2px(6, context));
        bar.setBackground(bg);
        int padH = ViewUtils.dp2px(12, context);
        int padV = ViewUtils.dp2px(9, context);
        for (int i = 0; i < items.size(); i++) {
            // Captured as finals so each click listener reports its own index and title.
            final int position = i;
            final String title = items.get(i).getTitle();
            // Dividers go before every item except the first, so n items get n-1 one-pixel lines.
            if (i > 0) {
                // 项之间的竖线
                View line = new View(context);
                line.setBackgroundColor(Color.parseColor("#55FFFFFF"));
                LinearLayout.LayoutParams lineLp = new LinearLayout.LayoutParams(1, LinearLayout.LayoutParams.MATCH_PARENT);
                // Margins equal to the text's vertical padding keep each divider shorter than the
                // bar.
                lineLp.topMargin = lineLp.bottomMargin = padV;
                bar.addView(line, lineLp);
            }
            TextView textView = new TextView(context);
            textView.setText(title);
            textView.setTextColor(Color.WHITE);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            textView.setGravity(Gravity.CENTER);
            textView.setPadding(padH, padV, padH, padV);
            textView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(title, position);
                    }
                    // Runs after the item callback, so the listener sees onItemClick before its
                    // dismiss callback.
                    dismiss();
                }
            });
            bar.addView(textView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        }
        // The bar is the only child and wraps its content, so its measured size is exactly what
        // onLayout positions.
        addView(bar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    private void show() {
        // Filling the container lets taps anywhere outside the bar reach onTouchEvent.
        container.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void dismiss() {
        // A second call finds no parent and returns, so the listener's dismiss fires once per
        // shown popup.
        if (getParent() == null) {
            return;
        }
        container.removeView(this);
        if (onItemClickListener != null) {
            onItemClickListener.dismiss();
        }
    }

    /**
     * 传入的坐标是屏幕坐标，换算到自身(与 container 同位置)里再摆放横条
     */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int[] location = new int[2];
        // The view need not start at the screen origin, so the screen anchor is shifted by this
        // view's own screen position.
        getLocationOnScreen(location);
        int x = anchorX - location[0];
        int y = anchorY - location[1];
        int barWidth = bar.getMeasuredWidth();
        int barHeight = bar.getMeasuredHeight();
        // Centres the bar on the anchor x, then clamps it inside the view; e.g. width 1080 and bar
        // 400: x 100 gives -100, clamped to 0, and x 1000 gives 800, clamped to 680.
        int barLeft = Math.max(0, Math.min(getWidth() - barWidth, x - barWidth / 2));
        // Goes above only if the bar plus the arrow fit between the top of the view and the
        // anchor; e.g. y 50, barHeight 80 and arrowSize 18 give -48, so the bar goes below at y +
        // anchorHeight + 18.
        above = y - barHeight - arrowSize >= 0;
        int barTop = above ? y - arrowSize - barHeight : y + anchorHeight + arrowSize;
        bar.layout(barLeft, barTop, barLeft + barWidth, barTop + barHeight);

        arrowPath.reset();
        if (above) {
            // The triangle's base lies on the bar's bottom edge, centred on the anchor x, and its
            // apex points down by arrowSize.
            arrowPath.moveTo(x - arrowSize, barTop + barHeight);
            arrowPath.lineTo(x + arrowSize, barTop + barHeight);
            arrowPath.lineTo(x, barTop + barHeight + arrowSize);
        } else {
            // The base sits on the bar's top edge and the apex points up toward the anchor's
            // bottom.
            arrowPath.moveTo(x - arrowSize, barTop);
            arrowPath.lineTo(x + arrowSize, barTop);
            arrowPath.lineTo(x, barTop - arrowSize);
        }
        arrowPath.close();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Only the arrow is painted here; the bar draws itself as a child afterwards.
        canvas.drawPath(arrowPath, arrowPaint);
    }

    /**
     * 横条没接住的触摸都落到遮罩上：关闭
     */
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only ACTION_DOWN dismisses, but returning true for every event keeps the whole gesture
        // from reaching views under the mask.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            dismiss();
        }
        return true;
    }

    /**
     * Items keep insertion order, which becomes the left-to-right order and the positions reported
     * to the listener.
     */
    public static class Builder {
        private Context context;
        private ViewGroup container;
        private int x, y, height;
        private List<QQTipItem> items = new ArrayList<>();
        private OnItemClickListener onItemClickListener;

        /**
         * container 弹出所在的布局；x 横条对准的屏幕横坐标；y 被长按 View 顶部的屏幕纵坐标；
         * height 被长按 View 的高度(下方弹出时用)
         */
        public Builder(Context context, ViewGroup container, int x, int y, int height) {
            this.context = context;
            this.container = container;
            this.x = x;
            this.y = y;
            this.height = height;
        }

        public Builder addItem(QQTipItem item) {
            items.add(item);
            return this;
        }

        public Builder setOnItemClickListener(OnItemClickListener onItemClickListener) {
            this.onItemClickListener = onItemClickListener;
            return this;
        }

        /**
         * 建好并立即显示
         */
        public QQTipView create() {
            // The bar is built from the items as they stand now, so items added to this builder
            // after create are not shown.
            QQTipView tipView = new QQTipView(this);
            tipView.show();
            return tipView;
        }
    }

    /**
     * onItemClick gets the tapped title and its zero-based index.
     */
    public interface OnItemClickListener {
        void onItemClick(String text, int position);

        void dismiss();
    }
}
