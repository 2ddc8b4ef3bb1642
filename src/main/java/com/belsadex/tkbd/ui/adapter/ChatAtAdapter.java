/*
 * Binds a chat history list to a RecyclerView with two row layouts: text messages, where msgtype
 * is "1", and image messages, which is every other msgtype. Text rows get a circular avatar and a
 * clickable span over each URL in the content. They also get a long-press popup menu whose actions
 * call the hosting TkChatActivity's presenter, open SearchActivity or copy to the clipboard. Image
 * rows load the content as a rounded picture that opens a full-screen preview on tap. One
 * longClick flag, shared by all text rows, couples the long-press menu with the span clicks.
 */
package com.belsadex.tkbd.ui.adapter;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cc.shinichi.library.ImagePreview;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.belsadex.tkbd.R;
import com.belsadex.tkbd.moudle.network.bean.CirCleChatHistoryBean;
import com.belsadex.tkbd.ui.activity.SearchActivity;
import com.belsadex.tkbd.ui.activity.TkChatActivity;
import com.belsadex.tkbd.ui.customview.GlideRoundTransform;
import com.belsadex.tkbd.ui.customview.LinkMovementClickMethod;
import com.belsadex.tkbd.ui.customview.QQTipItem;
import com.belsadex.tkbd.ui.customview.QQTipView;
import com.belsadex.tkbd.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ChatAtAdapter extends RecyclerView.Adapter {
    /**
     * The list is held by reference and not copied, so addMoreToFirst and addMoreToEnd change the
     * caller's list as well.
     */
    private List<CirCleChatHistoryBean.DataBean> chatContentBeans;
    private int msgTextType = 1;
    private int msgImgType = 2;
    private TkChatActivity context;
    /**
     * Circle-crop transform applied to every avatar.
     */
    private RequestOptions options;
    private RequestOptions options2;
    private RoundedCorners roundedCorners = new RoundedCorners(12);
    private RelativeLayout mRlRoot;
    /**
     * Set by a long press and cleared on finger lift or after a span click. A span click only
     * sends its request while this is false, and because it is an adapter field it is shared by
     * every text row.
     */
    private boolean longClick = false;

    @Override
    public int getItemViewType(int position) {
        // A null or any value other than "1" falls through to the image type, so
        // onCreateViewHolder and onBindViewHolder must use the same test to keep holder casts
        // valid.
        if ("1".equals(chatContentBeans.get(position).getMsgtype())) {
            return msgTextType;
        } else {
            return msgImgType;
        }
    }

    public ChatAtAdapter(List<CirCleChatHistoryBean.DataBean> chatContentBeans, TkChatActivity context, RelativeLayout mRlRoot) {
        this.chatContentBeans = chatContentBeans;
        this.context = context;
        this.options = RequestOptions.bitmapTransform(new CircleCrop());
        this.options2 = RequestOptions.bitmapTransform(roundedCorners);
        this.mRlRoot = mRlRoot;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The returned holder class must match the cast in onBindViewHolder for this view type.
        if (viewType == msgTextType) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_chat_at, parent, false);
            return new MyViewHolderText(view);
        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.item_chat_at2, parent, false);
            return new MyViewHolderImg(view);
        }

    }

    private Handler handler = new Handler();

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        CirCleChatHistoryBean.DataBean bean = chatContentBeans.get(position);
        // Same test as getItemViewType, so the holder here is always the class created for this
        // type.
        if ("1".equals(bean.getMsgtype())) {
            MyViewHolderText myViewHolderText = (MyViewHolderText) holder;
            Glide.with(context).load(bean.getHeadimg()).apply(options).into(myViewHolderText.mImTou);
            SpannableString spannableString = new SpannableString(bean.getContent());
            // Matches http, https or ftp URLs, or hosts starting with www, each with a 2 to 4
            // letter suffix, an optional port and an optional path.
            String st = "((http[s]{0,1}|ftp)://[a-zA-Z0-9\\.\\-]+\\.([a-zA-Z]{2,4})(:\\d+)?(/[a-zA-Z0-9\\.\\-~!@#$%^&*+?:_/=<>]*)?)|(www.[a-zA-Z0-9\\.\\-]+\\.([a-zA-Z]{2,4})(:\\d+)?(/[a-zA-Z0-9\\.\\-~!@#$%^&*+?:_/=<>]*)?)";
            Pattern p = Pattern.compile(st, Pattern.CASE_INSENSITIVE);
            Matcher m = p.matcher(bean.getContent());
            int foundIndex = 0;
            // find(int) resets the matcher and searches from foundIndex, so each pass starts just
            // after the previous match and no text is matched twice.
            while (m.find(foundIndex)) {
                foundIndex = m.end();
                String webUrl = m.group();
                NoLineClickSpan noLineClickSpan = new NoLineClickSpan(webUrl) {
                    @Override
                    public void onClick(@NonNull View view) {
                        if (!longClick) {
                            // The presenter is sent the whole text of the row, not only the
                            // matched URL, with mode 3. Mode 2 is used by the long-press menu.
                            context.getTkChatAtPtr().loadConvertLink(myViewHolderText.mTv.getText().toString(), 3);
                            context.showProDialog();
                        }
                        longClick = false;
                    }
                };
                // SPAN_EXCLUSIVE_EXCLUSIVE keeps the span from growing when text is inserted at
                // either edge.
                spannableString.setSpan(noLineClickSpan, foundIndex - webUrl.length(), foundIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            myViewHolderText.mTv.setText(spannableString);
            // Without a movement method the TextView would not dispatch touches to the
            // ClickableSpans.
            myViewHolderText.mTv.setMovementMethod(LinkMovementClickMethod.getInstance());
            myViewHolderText.mTv.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        longClick = false;
                    }
                    // Returning false lets the movement method and the long-click detection still
                    // receive the event.
                    return false;
                }
            });
            myViewHolderText.mTv.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    longClick = true;
                    int[] location = new int[2];
                    myViewHolderText.mTv.getLocationOnScreen(location);
                    // The menu is anchored horizontally at the centre of the text view and
                    // vertically at the top of the whole row, both in screen coordinates, and the
                    // text height is passed along with them.
                    float x = location[0];

                    int[] location2 = new int[2];
                    myViewHolderText.itemView.getLocationOnScreen(location2);
                    float y = location2[1];
                    new QQTipView.Builder(context, mRlRoot, (int) x + myViewHolderText.mTv.getWidth() / 2, (int) y, myViewHolderText.mTv.getHeight())
                            .addItem(new QQTipItem("识别商品"))
                            .addItem(new QQTipItem("转链并复制"))
                            .addItem(new QQTipItem("搜索"))
                            .addItem(new QQTipItem("仅复制"))
                            .setOnItemClickListener(new QQTipView.OnItemClickListener() {
                                @Override
                                public void onItemClick(String text, int position) {
                                    // Positions follow the order of the addItem calls above: 0
                                    // asks the presenter to look up products, 1 converts links
                                    // with mode 2, 2 opens SearchActivity with the text as
                                    // keyword, and 3 copies the text to the clipboard.
                                    switch (position) {
                                        case 0: {
                                            context.getTkChatAtPtr().loadSearch(myViewHolderText.mTv.getText().toString());
                                            context.showProDialog();
                                            break;
                                        }
                                        case 1: {
                                            context.getTkChatAtPtr().loadConvertLink(myViewHolderText.mTv.getText().toString(), 2);
                                            context.showProDialog();
                                            break;
                                        }
                                        case 2: {
                                            Intent intent = new Intent(context, SearchActivity.class);
                                            intent.putExtra("keyword", myViewHolderText.mTv.getText().toString());
                                            intent.putExtra("check", 0);
                                            context.startActivity(intent);
                                            break;
                                        }
                                        case 3: {
                                            ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                                            cmb.setPrimaryClip(ClipData.newPlainText("Label", myViewHolderText.mTv.getText()));
                                            ToastUtils.showToast("复制成功");
                                            break;
                                        }

                                    }
                                }

                                @Override
                                public void dismiss() {

                                }
                            }).create();
                    // Returning true consumes the long press so no normal click follows it on the
                    // text view.
                    return true;
                }
            });
        } else {
            MyViewHolderImg myViewHolderImg = (MyViewHolderImg) holder;
            Glide.with(context).load(bean.getHeadimg()).apply(options).into(myViewHolderImg.mImTou);

            // ImagePreview takes a list, so the single image URL stored in the content is wrapped
            // in a one-element list and shown at index 0.
            List<String> m = new ArrayList<>();
            m.add(bean.getContent());
            myViewHolderImg.mImImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ImagePreview
                            .getInstance()
                            .setContext(context)
                            .setIndex(0)
                            .setImageList(m)
                            .start();
                }
            });
            // Corner radius 6 for the picture; R.mipmap.ic_chat_error is shown if loading fails.
            RequestOptions requestOptions = new RequestOptions().transform(new GlideRoundTransform(context, 6)).error(R.mipmap.ic_chat_error);

            Glide.with(context).load(bean.getContent()).apply(requestOptions).into(myViewHolderImg.mImImg);
        }
    }

    @Override
    public int getItemCount() {
        return chatContentBeans.size();
    }

    /**
     * Prepends older messages and reports only the inserted range, so existing rows move down
     * without being rebound. For example, 20 beans fill positions 0 to 19, and the row that was at
     * 0 is now at 20.
     */
    public void addMoreToFirst(List<CirCleChatHistoryBean.DataBean> dataBeans) {
        chatContentBeans.addAll(0, dataBeans);
        notifyItemRangeInserted(0, dataBeans.size());
    }

    /**
     * Appends, then rebinds every row with a full refresh instead of a range notification.
     */
    public void addMoreToEnd(List<CirCleChatHistoryBean.DataBean> dataBeans) {
        chatContentBeans.addAll(dataBeans);
        notifyDataSetChanged();
    }

    class MyViewHolderText extends RecyclerView.ViewHolder {
        private ImageView mImTou;
        private TextView mTv;

        public MyViewHolderText(@NonNull View itemView) {
            super(itemView);
            mImTou = itemView.findViewById(R.id.item_chat_at_tou);
            mTv = itemView.findViewById(R.id.item_chat_at_chatContent);
        }
    }


    class MyViewHolderImg extends RecyclerView.ViewHolder {
        private ImageView mImTou;
        private ImageView mImImg;

        public MyViewHolderImg(@NonNull View itemView) {
            super(itemView);
            mImTou = itemView.findViewById(R.id.item_chat_at_tou);
            mImImg = itemView.findViewById(R.id.item_chat_at_img);
        }
    }


    /**
     * Link span whose drawing ignores the default link colour and underline. Its onClick does
     * nothing; each instance in onBindViewHolder supplies its own action.
     */
    class NoLineClickSpan extends ClickableSpan {

        String text;

        public NoLineClickSpan(String text) {
            super();
            this.text = text;
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // A fixed blue replaces the theme link colour that the base updateDrawState would
            // apply.
            ds.setColor(Color.parseColor("#0000ee"));
            ds.setUnderlineText(false);
        }

        @Override
        public void onClick(@NonNull View widget) {
        }
    }


    /**
     * Renders a drawable at its intrinsic size. The drawable needs a positive intrinsic width and
     * height, because Bitmap.createBitmap rejects zero or negative sizes.
     */
    static Bitmap drawableToBitmap(Drawable drawable) {
        int width = drawable.getIntrinsicWidth();
        int height = drawable.getIntrinsicHeight();
        Bitmap bitmap = Bitmap
                .createBitmap(
                        width,
                        height,
                        drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888
                                : Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * Scales the drawable's bitmap to w by h. A 100x50 drawable with w = 200 and h = 200 gives sx
     * = 2 and sy = 4, so the result is 200x200 and the aspect ratio is not kept.
     */
    static Bitmap zoomDrawable(Drawable drawable, int w, int h) {
        int width = drawable.getIntrinsicWidth();
        int height = drawable.getIntrinsicHeight();
        Bitmap oldbmp = drawableToBitmap(drawable);
        Matrix matrix = new Matrix();
        float sx = ((float) w / width);
        float sy = ((float) h / height);
        matrix.postScale(sx, sy);
        // The last argument turns on filtering, so the scaled pixels are smoothed rather than
        // sampled from the nearest source pixel.
        Bitmap newbmp = Bitmap.createBitmap(oldbmp, 0, 0, width, height,
                matrix, true);
        return newbmp;
    }


}
