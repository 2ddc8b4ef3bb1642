/*
 * Shows tool entries, each a SingleMapBean with a display name and an image resource, in rows
 * sized to about a third of the screen width. A row tap is routed by the entry's exact name. Most
 * names start a fixed activity. Several open WebViewActivity with a "title" and "url" extra. Three
 * delegate to OnItemListener, and one clears the cache in place. A name that matches no case gets
 * no action, so a renamed entry must also be renamed in the switch.
 */
package com.belsadex.tkbd.ui.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belsadex.tkbd.R;
import com.belsadex.tkbd.moudle.network.bean.SingleMapBean;
import com.belsadex.tkbd.subsidy.ui.activity.SubsidyMainActivity;
import com.belsadex.tkbd.ui.activity.AboutActivity;
import com.belsadex.tkbd.ui.activity.ChangePlatFormActivity;
import com.belsadex.tkbd.ui.activity.ColloctActivity;
import com.belsadex.tkbd.ui.activity.ConvertLinkActivity;
import com.belsadex.tkbd.ui.activity.FanliJiesuanActivity;
import com.belsadex.tkbd.ui.activity.ImportChangePlatFormActivity;
import com.belsadex.tkbd.ui.activity.OrderFanLiActivity;
import com.belsadex.tkbd.ui.activity.ShareFriendActivity;
import com.belsadex.tkbd.ui.activity.TuiGuang2Activity;
import com.belsadex.tkbd.ui.activity.WebViewActivity;
import com.belsadex.tkbd.ui.utils.ViewUtils;
import com.belsadex.tkbd.utils.CacheUtil;
import com.belsadex.tkbd.utils.SpUtil;
import com.belsadex.tkbd.utils.ToastUtils;

import java.util.List;

/**
 * Uses the raw Adapter type, so onBindViewHolder must cast. The cast holds because
 * onCreateViewHolder only ever builds MyHolder.
 */
public class UserToolAdapter extends RecyclerView.Adapter {
    private List<SingleMapBean> datas;
    private Activity            context;
    /**
     * May be null; every call through it below is guarded, so those entries do nothing without a
     * listener.
     */
    private OnItemListener      onItemListener;

    public UserToolAdapter(List<SingleMapBean> datas, Activity context, OnItemListener onItemListener) {
        this.datas = datas;
        this.context = context;
        this.onItemListener = onItemListener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_usertool, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final MyHolder myHolder = (MyHolder) holder;
        // The bean is captured as final so the click listener created below can read it when the
        // row is tapped.
        final SingleMapBean map = datas.get(position);
        myHolder.mTVTitle.setText(map.getName());
        myHolder.mIm.setImageResource(map.getMipmap());
        myHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Switching on a String throws NullPointerException if getName() returns null. The
                // intent variable declared in the first case is in scope for the whole switch
                // block, which is why later cases assign it without declaring it.
                switch (map.getName()) {
                    case "转链工具":
                        Intent intent = new Intent(context, ConvertLinkActivity.class);
                        context.startActivity(intent);
                        break;
                    case "推广设置":
                        intent = new Intent(context, TuiGuang2Activity.class);
                        context.startActivity(intent);
                        break;
                    case "折小铺":
                        if (onItemListener != null) {
                            onItemListener.onZxpClick();
                        }
                        break;
                    case "我的订单":
                        intent = new Intent(context, OrderFanLiActivity.class);
                        context.startActivity(intent);
                        break;
                    case "收益":
                        intent = new Intent(context, FanliJiesuanActivity.class);
                        context.startActivity(intent);
                        break;
                    case "返利设置":
                        intent = new Intent(context, ChangePlatFormActivity.class);
                        context.startActivity(intent);
                        break;
                    case "账号授权":
                        intent = new Intent(context, ImportChangePlatFormActivity.class);
                        context.startActivity(intent);
                        break;
                    case "邀请合伙人":
                        if (onItemListener != null) {
                            onItemListener.onSharePatternClick();
                        }
                        break;
                    case "分享给朋友":
                        intent = new Intent(context, ShareFriendActivity.class);
                        context.startActivity(intent);
                        break;
                    case "新手教程":
                        intent = new Intent(context, WebViewActivity.class);
                        intent.putExtra("title","新手教程");
                        intent.putExtra("url","http://mall.example/help/novice");
                        context.startActivity(intent);
                        break;
                    case "常见问题":
                        intent = new Intent(context, WebViewActivity.class);
                        // The stored role picks the u query value: "2" gives u=2, "1" gives u=1,
                        // and any other stored string falls to default with u=3. The title is the
                        // same in all three branches.
                        switch (SpUtil.getString(context, SpUtil.urole)) {
                            case "2":
                                intent.putExtra("title","常见问题");
                                intent.putExtra("url","http://m.mall.example/help/fqa?u=2");
                                break;
                            case "1":
                                intent.putExtra("title","常见问题");
                                intent.putExtra("url","http://m.mall.example/help/fqa?u=1");
                                break;
                             default:
                                intent.putExtra("title","常见问题");
                                intent.putExtra("url","http://m.mall.example/help/fqa?u=3");
                                break;
                        }
                        context.startActivity(intent);
                        break;
                    case "专属客服":
                        if (onItemListener != null) {
                            onItemListener.onKefuClick();
                        }
                        break;
                    case "我的收藏":
                        // An empty stored token is treated as logged out. The return leaves
                        // onClick before the activity starts; nothing follows the switch, so this
                        // acts like break.
                        if ("".equals(SpUtil.getString(context, SpUtil.tokenId))) {
                            ToastUtils.showToast("请先登录");
                            return;
                        }
                        intent = new Intent(context, ColloctActivity.class);
                        context.startActivity(intent);
                        break;
                    case "意见反馈":
                        intent = new Intent(context, WebViewActivity.class);
                        intent.putExtra("title","意见反馈");
                        intent.putExtra("url","http://m.mall.example/help/feedback");
                        context.startActivity(intent);
                        break;
                    case "关于折小美":
                        intent = new Intent(context, AboutActivity.class);
                        context.startActivity(intent);
                        break;
                    case "清理缓存":
                        // The size is read before clearing so the toast reports the amount about
                        // to be freed. The catch means a failure while measuring skips only the
                        // toast, and clearAllCache still runs.
                        try {
                            ToastUtils.showToast("成功清除" + CacheUtil.getTotalCacheSize(context) + "缓存");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        CacheUtil.clearAllCache(context);
                        break;
                    case "订单找回":
                        intent = new Intent(context, WebViewActivity.class);
                        intent.putExtra("title","订单找回");
                        intent.putExtra("url","http://m.mall.example/order/getback");
                        context.startActivity(intent);
                        break;
                    case "订单维权":
                        intent = new Intent(context, WebViewActivity.class);
                        intent.putExtra("title","订单维权");
                        intent.putExtra("url","http://mall.example/order/weiquan");
                        context.startActivity(intent);
                        break;
                    case "补贴管理":
                        intent = new Intent(context, SubsidyMainActivity.class);
                        context.startActivity(intent);
                        break;
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    /**
     * An inner class rather than static, because it needs the adapter's context to measure the
     * display.
     */
    class MyHolder extends RecyclerView.ViewHolder {
        private LinearLayout mllUser;
        private ImageView    mIm;
        private TextView     mTVTitle;

        public MyHolder(@NonNull View itemView) {
            super(itemView);
            mllUser = itemView.findViewById(R.id.item_frg_ll_usertool);
            mIm = itemView.findViewById(R.id.item_frg_img_usertool);
            mTVTitle = itemView.findViewById(R.id.item_frg_tv_usertool);
            Rect rect = new Rect();
            // getRectSize fills rect with the display size, so rect.right is the width in pixels.
            context.getWindowManager().getDefaultDisplay().getRectSize(rect);
            // Worked example: on a display 1080 px wide where dp2px(16) returns 48, width = 1080 /
            // 3 - 48 = 312 px. Integer division drops any remainder of the third.
            int width = rect.right / 3 - ViewUtils.dp2px(16, context);
            // The width is fixed at construction, so rows keep it until new holders are created;
            // the height follows the content.
            mllUser.setLayoutParams(new RecyclerView.LayoutParams(width, RecyclerView.LayoutParams.WRAP_CONTENT));

        }
    }

    /**
     * Callbacks for the entries that the adapter does not handle itself.
     */
    public interface OnItemListener {
        void onZxpClick();

        void onSharePatternClick();

        void onShareFriedClick();

        void onKefuClick();

    }

}
