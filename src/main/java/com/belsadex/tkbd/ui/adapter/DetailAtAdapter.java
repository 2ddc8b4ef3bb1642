/*
 * Shows a product detail screen as a RecyclerView list with three kinds of rows. Position 0 is a
 * header with an image carousel, prices, coupon, commission, shop ratings and description text.
 * The last position is an empty footer, and the rows between show the recommended items from the
 * same DetailBean. getItemCount always adds 2 to the number of recommendations, so row n maps to
 * recommendation n - 1. The carousel, its indicator dots and its auto-scroll are built once in
 * onCreateViewHolder, while the header text is filled in onBindViewHolder. Tapping a
 * recommendation opens a detail activity chosen by platform code, and tapping the coupon area
 * calls the OnDetailClickListener set by the host.
 */
package com.belsadex.tkbd.ui.adapter;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.belsadex.tkbd.R;
import com.belsadex.tkbd.moudle.network.bean.DetailBean;
import com.belsadex.tkbd.ui.activity.DetailActivity;
import com.belsadex.tkbd.ui.activity.JDGoodsDetailActivity;
import com.belsadex.tkbd.ui.activity.PddGoodsDetailActivity;
import com.belsadex.tkbd.ui.utils.ViewPagerScroller;
import com.belsadex.tkbd.ui.utils.ViewUtils;
import com.belsadex.tkbd.utils.SpUtil;
import com.belsadex.tkbd.utils.ToastUtils;

public class DetailAtAdapter extends RecyclerView.Adapter {
    /**
     * View-type codes returned by getItemViewType. onCreateViewHolder tests the banner case
     * against the literal 0, so typeBanner has to stay 0 for the two methods to agree.
     */
    private static int typeBanner = 0;
    private static int typeBottom = 2;
    private static int typeContent = 1;
    private Activity context;
    private LayoutInflater layoutInflater;
    private DetailBean detailBean;
    /**
     * Corner radius of 6 for the recommendation thumbnails, wrapped into the Glide request options
     * applied in onBindViewHolder.
     */
    private RoundedCorners roundedCorners = new RoundedCorners(6);
    private RequestOptions options = RequestOptions.bitmapTransform(roundedCorners);

    /**
     * Optional. It is checked for null before each use, so leaving it unset just makes coupon taps
     * do nothing.
     */
    private OnDetailClickListener onDetailClickListener;

    public void setOnDetailClickListener(OnDetailClickListener onDetailClickListener) {
        this.onDetailClickListener = onDetailClickListener;
    }

    /**
     * The handler is bound to the looper of the thread that builds the adapter. mRunable holds the
     * latest auto-scroll task so the next banner holder can cancel it before starting its own.
     */
    private Handler mHandler = new Handler();
    private Runnable mRunable;

    public DetailAtAdapter(Activity context, DetailBean detailBean) {
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
        this.detailBean = detailBean;
    }

    /**
     * With 3 recommendations the count is 5: position 0 is the banner, 1 to 3 are content rows and
     * 4 is the footer. With no recommendations the count is 2, so position 1 is the footer and no
     * content row exists.
     */
    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return typeBanner;
        } else if (position == getItemCount() - 1) {
            return typeBottom;
        } else {
            return typeContent;
        }
    }

    /**
     * The banner's setup lives here rather than in onBindViewHolder because it adds radio buttons,
     * a page listener, an attach listener and a scroll task; doing that on each bind would add
     * them again every time the holder is rebound.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == 0) {
            BannerHolder bannerHolder = new BannerHolder(layoutInflater.inflate(R.layout.at_detail_banner, parent, false), context);
            //vp数据
            if (detailBean.getData() == null || detailBean.getData().getGoods_info().getPics() == null) {
                //避免崩溃
                return bannerHolder;
            }
            // The label uses the real picture count, e.g. "1/5". The pager itself reports a much
            // larger page count, so its own count is useless for this.
            bannerHolder.mTvProgrss.setText("1/" + detailBean.getData().getGoods_info().getPics().size());
            // The pager adapter may repeat the list internally. The dots, the progress label and
            // the modulo in onPageSelected all use this original size.
            bannerHolder.mViewPager.setAdapter(new DetailAtBannerVpAdapter(detailBean.getData().getGoods_info().getPics(), context));

            new ViewPagerScroller(context).initViewPagerScroll(bannerHolder.mViewPager);//设置动画切换
            //自滚动
            if (detailBean.getData().getGoods_info().getPics().size() > 1) {
                // Cancels the task left by any earlier banner holder before mRunable is replaced,
                // so only one scroll loop runs on the shared handler.
                mHandler.removeCallbacks(mRunable);
                mRunable = new Runnable() {
                    @Override
                    public void run() {
                        // The task removes itself before reposting, so repeated posts never leave
                        // two copies queued.
                        mHandler.removeCallbacks(this);
                        //滚动到下一页
                        bannerHolder.mViewPager.setCurrentItem(bannerHolder.mViewPager.getCurrentItem() + 1, true);
                        // Advancing by one page every 4000 ms never has to wrap, because for more
                        // than one picture the pager reports Integer.MAX_VALUE pages.
                        mHandler.postDelayed(this, 4000);
                    }
                };
                // The first advance happens 4 s after the holder is created.
                mHandler.postDelayed(mRunable, 4000);
                // A final copy lets the listener below refer to this holder's own task even after
                // mRunable points at a newer one.
                final Runnable runable = mRunable;
                bannerHolder.itemView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                    @Override
                    public void onViewAttachedToWindow(View v) {
                        // On reattach, scrolling resumes only if this task is still the current
                        // one, so a banner whose task has been superseded stays still.
                        mHandler.removeCallbacks(runable);
                        if (runable == mRunable) {
                            mHandler.postDelayed(runable, 4000);
                        }
                    }

                    @Override
                    public void onViewDetachedFromWindow(View v) {
                        // Stops advancing while the banner is off screen.
                        mHandler.removeCallbacks(runable);
                    }
                });
            }

            //radioBtnitem数据
            for (int i = 0; i < detailBean.getData().getGoods_info().getPics().size(); i++) {
                // Adds one dot per original picture, so the dot indexes line up with the modulo
                // index computed in onPageSelected.
                RadioButton r = new RadioButton(context);
                RadioGroup.LayoutParams l = new RadioGroup.LayoutParams(ViewUtils.dp2px(6, context), ViewUtils.dp2px(4, context));
                l.leftMargin = ViewUtils.dp2px(10, context);
                r.setBackgroundResource(R.drawable.selector_find_cricle);
                r.setLayoutParams(l);
                if (i == 0) {//第一个为checked
                    r.setChecked(true);
                }
                bannerHolder.mRadioGroup.addView(r);
            }

            bannerHolder.mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    // Maps the pager position back to a real picture. With 3 pictures, position 7
                    // gives 7 % 3 = 1, which checks dot 1 and shows "2/3". This matches the page
                    // shown, because the pager adapter repeats the list in the same order.
                    position = position % detailBean.getData().getGoods_info().getPics().size();
                    if (position != 0) {
                        ((RadioButton) bannerHolder.mRadioGroup.getChildAt(0)).setChecked(false);//不在第一张时，第一个圆点的选中状态置false
                    }
                    ((RadioButton) bannerHolder.mRadioGroup.getChildAt(position)).setChecked(true);//当前对应position的RadioButton设置选中
                    // Uses the reduced index, so the label stays within 1..n.
                    bannerHolder.mTvProgrss.setText((position + 1) + "/" + detailBean.getData().getGoods_info().getPics().size());
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
            return bannerHolder;
        } else if (viewType == typeContent) {
            // Content and footer rows need no extra setup at creation time.
            return new Myholder(layoutInflater.inflate(R.layout.item_at_detail, parent, false));
        } else
            return new BottomHolder(layoutInflater.inflate(R.layout.item_detail_bottom, parent, false));
    }

    /**
     * Fills the header text and each recommendation row. The footer position falls through both
     * branches and is left unbound.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        //数据第一行
        if (position == 0) {
            //banner holder
            BannerHolder bannerHolder = (BannerHolder) holder;
            // Without data the header keeps its inflated defaults, and the carousel was never
            // configured either.
            if (detailBean.getData() == null) {
                return;
            }
            DetailBean.DataBean.GoodsInfoBean goodsInfoBean = detailBean.getData().getGoods_info();

            // Each branch sets both layouts explicitly, so the header shows exactly one of them
            // whatever state it had before.
            if (goodsInfoBean.getSub_code() == 4) {//商品已过期
                bannerHolder.mLLGuoqi.setVisibility(View.VISIBLE);
                bannerHolder.mllMain.setVisibility(View.GONE);
            } else {
                bannerHolder.mLLGuoqi.setVisibility(View.GONE);
                bannerHolder.mllMain.setVisibility(View.VISIBLE);

                // A shop_type of 0 selects the first label; any other value selects the second.
                bannerHolder.mTvshopType.setText(goodsInfoBean.getShop_type() == 0 ? "淘宝" : "天猫");
                bannerHolder.mTvFinalPrice.setText("券后价￥" + goodsInfoBean.getFinal_price());
                bannerHolder.mTvOldPrice.setText("原价:￥" + goodsInfoBean.getOrig_price());
                // OR-ing adds the strikethrough while keeping the existing paint flags, and
                // repeating it on a rebind changes nothing.
                bannerHolder.mTvOldPrice.getPaint().setFlags(bannerHolder.mTvOldPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                bannerHolder.mTvIntroduce.setText(goodsInfoBean.getStitle());
                // A long press copies stitle to the clipboard and shows a toast. Returning false
                // leaves the long click unconsumed.
                bannerHolder.mTvIntroduce.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                        ClipData clipData = ClipData.newPlainText("Label", goodsInfoBean.getStitle());
                        cm.setPrimaryClip(clipData);
                        ToastUtils.showToast("复制成功");
                        return false;
                    }
                });
                bannerHolder.mTvScale.setText("已售 " + goodsInfoBean.getMonth_sale());
                bannerHolder.mTvShop.setText(goodsInfoBean.getShop_nick());
                // Amounts below 1e-6 count as zero and hide the label, as a missing or non-numeric
                // amount does.
                try {
                    if (goodsInfoBean.getCommission_price() == null ||
                            Double.parseDouble(goodsInfoBean.getCommission_price()) < 0.000001) {
                        bannerHolder.mTvCommssion_price.setVisibility(View.GONE);
                    } else {
                        bannerHolder.mTvCommssion_price.setVisibility(View.VISIBLE);
                    }
                } catch (NumberFormatException e) {
                    bannerHolder.mTvCommssion_price.setVisibility(View.GONE);
                }
                // This runs after the visibility check above and only changes the text, except
                // where it hides the label. Role "1" keeps whatever visibility the amount
                // produced. Other roles hide the label when the stored token id is the empty
                // string. For example, role "1" with amount "0" is hidden, but its text is still
                // set.
                if ("1".equals(SpUtil.getString(context, SpUtil.urole))) {//角色为1时显示佣金
                    bannerHolder.mTvCommssion_price.setText("佣金 " + goodsInfoBean.getCommission_price() + "元");
                } else {
                    if ("".equals(SpUtil.getString(context, SpUtil.tokenId))) {//没有登录过
                        bannerHolder.mTvCommssion_price.setVisibility(View.GONE);
                    } else {//登录过
                        bannerHolder.mTvCommssion_price.setText("赚 " + goodsInfoBean.getCommission_price() + "元");
                    }

                }

                //优惠券
                if (Double.parseDouble(goodsInfoBean.getCoupon_price()) < 0.00000001) {
                    // The coupon threshold is 1e-8, so an amount of "0.00" hides the coupon block.
                    bannerHolder.mllTakeQuan.setVisibility(View.GONE);
                } else {
                    bannerHolder.mllTakeQuan.setVisibility(View.VISIBLE);
                }
                // The adapter does nothing with the tap itself; the host's listener decides what a
                // coupon tap does.
                bannerHolder.mllTakeQuan.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onDetailClickListener != null) {
                            onDetailClickListener.onQuanClick();
                        }
                    }
                });
                // The price and end time are written even when the coupon block is hidden.
                bannerHolder.mTvMiddleQuan_price.setText("￥" + goodsInfoBean.getCoupon_price());
                bannerHolder.mTvMiddleTime.setText("优惠券使用期限\n" + goodsInfoBean.getCoupon_end_time());


                //店铺信息
                if (goodsInfoBean.getShop() == null || goodsInfoBean.getShop().getDsr_score() == null) {
                    // The whole ratings block depends only on shop and dsr_score being present.
                    // The service and ship scores are never shown on their own.
                    bannerHolder.mllService.setVisibility(View.GONE);
                } else {
                    bannerHolder.mllService.setVisibility(View.VISIBLE);
                    bannerHolder.mTvdsr_score.setText(goodsInfoBean.getShop().getDsr_score());
                    // The sign of each percent chooses the label and background: 0 uses the middle
                    // style, negative the low style and positive the top style. The service and
                    // ship blocks below follow the same pattern.
                    if (goodsInfoBean.getShop().getDsr_percent() == 0) {
                        bannerHolder.mTvdsr_percent.setText("平");
                        bannerHolder.mTvdsr_percent.setBackgroundResource(R.drawable.shape_shop_percent_middle);
                    } else if (goodsInfoBean.getShop().getDsr_percent() < 0) {
                        bannerHolder.mTvdsr_percent.setText("低");
                        bannerHolder.mTvdsr_percent.setBackgroundResource(R.drawable.shape_shop_percent_low);
                    } else if (goodsInfoBean.getShop().getDsr_percent() > 0) {
                        bannerHolder.mTvdsr_percent.setText("高");
                        bannerHolder.mTvdsr_percent.setBackgroundResource(R.drawable.shape_shop_percent_top);
                    }

                    bannerHolder.mTvservice_score.setText(goodsInfoBean.getShop().getService_score());
                    if (goodsInfoBean.getShop().getService_percent() == 0) {
                        bannerHolder.mTvservice_percent.setText("平");
                        bannerHolder.mTvservice_percent.setBackgroundResource(R.drawable.shape_shop_percent_middle);
                    } else if (goodsInfoBean.getShop().getService_percent() < 0) {
                        bannerHolder.mTvservice_percent.setText("低");
                        bannerHolder.mTvservice_percent.setBackgroundResource(R.drawable.shape_shop_percent_low);
                    } else if (goodsInfoBean.getShop().getService_percent() > 0) {
                        bannerHolder.mTvservice_percent.setText("高");
                        bannerHolder.mTvservice_percent.setBackgroundResource(R.drawable.shape_shop_percent_top);
                    }

                    bannerHolder.mTvship_score.setText(goodsInfoBean.getShop().getShip_score());
                    if (goodsInfoBean.getShop().getShip_percent() == 0) {
                        bannerHolder.mTvship_percent.setText("平");
                        bannerHolder.mTvship_percent.setBackgroundResource(R.drawable.shape_shop_percent_middle);
                    } else if (goodsInfoBean.getShop().getShip_percent() < 0) {
                        bannerHolder.mTvship_percent.setText("低");
                        bannerHolder.mTvship_percent.setBackgroundResource(R.drawable.shape_shop_percent_low);
                    } else if (goodsInfoBean.getShop().getShip_percent() > 0) {
                        bannerHolder.mTvship_percent.setText("高");
                        bannerHolder.mTvship_percent.setBackgroundResource(R.drawable.shape_shop_percent_top);
                    }
                }
                //文案
                if (goodsInfoBean.getIntroduce() == null || "".equals(goodsInfoBean.getIntroduce())) {
                    // The section is hidden for a null or empty description, but the text is still
                    // assigned below.
                    bannerHolder.mRlintroduce.setVisibility(View.GONE);
                } else {
                    bannerHolder.mRlintroduce.setVisibility(View.VISIBLE);
                }
                bannerHolder.mTvIntroduce2.setText(goodsInfoBean.getIntroduce());
                // Copies the full description text on long press, the same way as the title above.
                bannerHolder.mTvIntroduce2.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                        ClipData clipData = ClipData.newPlainText("Label", goodsInfoBean.getIntroduce());
                        cm.setPrimaryClip(clipData);
                        ToastUtils.showToast("复制成功");
                        return false;
                    }
                });
            }

        } else if (position < getItemCount() - 1) {
            // Offset by one because the header occupies position 0, so position 1 reads
            // recommend[0]. This branch only runs when getData() and the recommend list are both
            // non-null: otherwise the count is 2 and position 1 is the footer.
            final DetailBean.DataBean.RecommendBean recommendBean = detailBean.getData().getRecommend().get(position - 1);
            Myholder myholder = (Myholder) holder;

            // Loads the thumbnail with the rounded-corner options built once per adapter.
            Glide.with(context).load(recommendBean.getPic()).apply(options).into(myholder.mIm);
            myholder.mTvTitle.setText(recommendBean.getStitle());
            myholder.mTvfinalPrice.setText("￥" + recommendBean.getFinal_price());
            myholder.mTvOrigPrice.setText("淘宝价" + recommendBean.getOrig_price());
            myholder.mTvOrigPrice.getPaint().setFlags(myholder.mTvOrigPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            myholder.mTvScale.setText("已售" + recommendBean.getMonth_sale());
            //优惠券
            myholder.mTvcouponPrice.setText(recommendBean.getCoupon_price() + "元券");
            if (Double.parseDouble(recommendBean.getCoupon_price()) < 0.00000001) {
                myholder.mTvcouponPrice.setVisibility(View.INVISIBLE);
            } else {
                myholder.mTvcouponPrice.setVisibility(View.VISIBLE);
            }
            //店铺信息:type 0 为淘宝  其他为天猫
            if (recommendBean.getPlatform().equals("1")) {//淘宝平台
                // Platform "1" picks its icon from shop_type; "2" and "3" each have a fixed icon.
                // Any other code sets no image on this holder.
                if (recommendBean.getShop_type() == 0)
                    myholder.mTvshopType.setImageResource(R.mipmap.ic_title_tb);
                else
                    myholder.mTvshopType.setImageResource(R.mipmap.ic_title_tm);
            } else if (recommendBean.getPlatform().equals("2")) {
                myholder.mTvshopType.setImageResource(R.mipmap.ic_title_pdd);
            } else if ("3".equals(recommendBean.getPlatform())) {
                myholder.mTvshopType.setImageResource(R.mipmap.ic_jd_top_title);
            }
            // Same visibility-then-role rules as the header's commission label, with a 1e-8
            // threshold.
            if (Double.parseDouble(recommendBean.getCommission_price()) < 0.00000001) {
                myholder.mTvCommssion_price.setVisibility(View.GONE);
            } else {
                myholder.mTvCommssion_price.setVisibility(View.VISIBLE);
            }
            if ("1".equals(SpUtil.getString(context, SpUtil.urole))) {//角色为1时显示佣金
                myholder.mTvCommssion_price.setText("佣金 " + recommendBean.getCommission_price() + "元");
            } else {
                if ("".equals(SpUtil.getString(context, SpUtil.tokenId))) {//没有登录过
                    myholder.mTvCommssion_price.setVisibility(View.GONE);
                } else {//登录过
                    myholder.mTvCommssion_price.setText("赚 " + recommendBean.getCommission_price() + "元");
                }
            }


            // Platform "1" always passes goodId. When that id is 0 it also passes tb_id and
            // coupon_id as item_id and coupon_id. Platforms "2" and "3" pass item_id as goods_id
            // to their own activities.
            myholder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //淘宝
                    if ("1".equals(recommendBean.getPlatform())) {
                        Intent intent = new Intent(context, DetailActivity.class);
                        intent.putExtra("goodId", recommendBean.getId());
                        if (recommendBean.getId() == 0) {
                            intent.putExtra("item_id", recommendBean.getTb_id());
                            intent.putExtra("coupon_id", recommendBean.getCoupon_id());
                        }
                        context.startActivity(intent);

                    }
                    //拼多多
                    else if ("2".equals(recommendBean.getPlatform())) {
                        Intent intent = new Intent(context, PddGoodsDetailActivity.class);
                        intent.putExtra("goods_id", recommendBean.getItem_id());
                        context.startActivity(intent);
                    } else if ("3".equals(recommendBean.getPlatform())) {
                        Intent intent = new Intent(context, JDGoodsDetailActivity.class);
                        intent.putExtra("goods_id", recommendBean.getItem_id());
                        context.startActivity(intent);
                    }

                    // Runs for every tap, including unknown platform codes. The current detail
                    // activity is closed rather than left under the new one.
                    context.finish();
                }
            });
        }
    }

    /**
     * The result is recommendations plus the header and the footer. It drops to 2 when the data or
     * the recommend list is null, so the header and footer always exist.
     */
    @Override
    public int getItemCount() {
        if (detailBean.getData() == null) {
            return 2;
        }
        if (detailBean.getData().getRecommend() == null) {
            return 2;
        }
        return detailBean.getData().getRecommend().size() + 2;
    }

    /**
     * Views of one recommendation row. mTvshopType is an ImageView that shows a platform icon, not
     * text.
     */
    static class Myholder extends RecyclerView.ViewHolder {
        private ImageView mIm;
        private TextView mTvTitle;
        private TextView mTvfinalPrice;
        private TextView mTvOrigPrice;
        private TextView mTvScale;
        private TextView mTvcouponPrice;
        private ImageView mTvshopType;
        private TextView mTvCommssion_price;

        public Myholder(View view) {
            super(view);
            mIm = view.findViewById(R.id.item_at_detail_img);
            mTvTitle = view.findViewById(R.id.item_at_detail_stitle);
            mTvfinalPrice = view.findViewById(R.id.item_at_detail_finalprice);
            mTvOrigPrice = view.findViewById(R.id.item_at_detail_origprice);
            mTvScale = view.findViewById(R.id.item_at_detail_monthSale);
            mTvcouponPrice = view.findViewById(R.id.item_at_detail_couponprice);
            mTvshopType = view.findViewById(R.id.item_at_detail_shopetype);
            mTvCommssion_price = view.findViewById(R.id.item_at_detail_commisionprice);
        }
    }

    /**
     * Views of the header. Everything the carousel needs is configured in onCreateViewHolder, and
     * the rest is filled in onBindViewHolder.
     */
    static class BannerHolder extends RecyclerView.ViewHolder {
        private ViewPager mViewPager;
        private RadioGroup mRadioGroup;
        private TextView mTvProgrss;
        private TextView mTvFinalPrice;
        private TextView mTvOldPrice;
        private TextView mTvScale;
        private TextView mTvIntroduce;
        private TextView mTvShop;
        private TextView mTvshopType;
        private TextView mTvMiddleQuan_price;
        private TextView mTvMiddleTime;
        private RelativeLayout mllTakeQuan;

        private TextView mTvCommssion_price;
        //服务
        private TextView mTvdsr_score;
        private TextView mTvdsr_percent;
        private TextView mTvship_score;
        private TextView mTvship_percent;
        private TextView mTvservice_percent;
        private TextView mTvservice_score;
        private LinearLayout mllService;
        //文案
        private TextView mTvIntroduce2;
        private RelativeLayout mRlintroduce;
        private RelativeLayout mTopRelayout;
        private LinearLayout mllMain;
        private LinearLayout mLLGuoqi;

        public BannerHolder(@NonNull View itemView, Context context) {
            super(itemView);
            mViewPager = itemView.findViewById(R.id.at_detail_viewpager);
            mTopRelayout = itemView.findViewById(R.id.at_detail_relayoutTop);
            // Replaces the top area's layout params with full width and a height from
            // ViewUtils.getWidthPixels. The LinearLayout params type assumes that area's parent is
            // a LinearLayout.
            mTopRelayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewUtils.getWidthPixels(context)));
            mRadioGroup = itemView.findViewById(R.id.at_detail_bannerRg);
            mTvProgrss = itemView.findViewById(R.id.at_detail_banner_progress);
            mTvFinalPrice = itemView.findViewById(R.id.at_detail_banner_finalPrice);
            mTvOldPrice = itemView.findViewById(R.id.at_detail_banner_oldPrice);
            mTvScale = itemView.findViewById(R.id.at_detail_banner_saled);
            mTvIntroduce = itemView.findViewById(R.id.at_detail_banner_introduce);
            mTvShop = itemView.findViewById(R.id.at_detail_banner_shop);
            mTvshopType = itemView.findViewById(R.id.at_detail_banner_shopetype);

            mTvMiddleQuan_price = itemView.findViewById(R.id.frg_detail_middle_quanprice);
            mTvMiddleTime = itemView.findViewById(R.id.frg_detail_middle_useTime);
            mllTakeQuan = itemView.findViewById(R.id.frg_detail_middle_ll_quan);

            mTvCommssion_price = itemView.findViewById(R.id.at_detail_banner_commisionprice);

            mTvdsr_score = itemView.findViewById(R.id.frg_detail_shop_dsr_score);
            mTvdsr_percent = itemView.findViewById(R.id.frg_detail_shop_dsr_percent);

            mTvship_score = itemView.findViewById(R.id.frg_detail_shop_ship_score);
            mTvship_percent = itemView.findViewById(R.id.frg_detail_shop_ship_percent);

            mTvservice_percent = itemView.findViewById(R.id.frg_detail_shop_service_percent);
            mTvservice_score = itemView.findViewById(R.id.frg_detail_shop_service_score);
            mllService = itemView.findViewById(R.id.frg_detail_ll_service);

            mTvIntroduce2 = itemView.findViewById(R.id.frg_detail_shop_introduce);
            mRlintroduce = itemView.findViewById(R.id.frg_detail_shop_rl_introduce);

            mllMain = itemView.findViewById(R.id.at_detail_banner_main_ll);
            mLLGuoqi = itemView.findViewById(R.id.at_detail_banner_ll_guoqi);
        }
    }

    /**
     * The footer has no views to bind; onBindViewHolder does nothing for the last position.
     */
    static class BottomHolder extends RecyclerView.ViewHolder {
        public BottomHolder(@NonNull View itemView) {
            super(itemView);
        }
    }


    /**
     * Called when the header's coupon area is tapped, if a listener has been set.
     */
    public interface OnDetailClickListener {
        void onQuanClick();
    }

}
