/*
 * Builds one scrolling home feed from two server responses: a header row (banner, tab strip,
 * two-column grid, hot list, two ad blocks, news marquee), title rows, "super chosen" product rows
 * and recommended product rows. setIndexV1Bean supplies the header and chosen data;
 * setRecommendBean and addRecommendBean supply the recommended list, and each setter calls
 * notifyDataSetChanged. getItemCount, getItemViewType, getSuper_chosenSize and onBindViewHolder
 * all derive row positions from the size of the chosen list, so the four must agree on the layout.
 * getItemCount stays 0 until indexV1Bean is set, which is what keeps the other methods from
 * reading a null indexV1Bean.
 */
package com.belsadex.tkbd.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.stx.xhb.xbanner.entity.SimpleBannerInfo;
import com.stx.xhb.xbanner.transformers.Transformer;
import com.belsadex.tkbd.R;
import com.belsadex.tkbd.moudle.network.bean.IndexV1Bean;
import com.belsadex.tkbd.moudle.network.bean.RecommendBean;
import com.belsadex.tkbd.ui.activity.DetailActivity;
import com.belsadex.tkbd.ui.activity.JDGoodsDetailActivity;
import com.belsadex.tkbd.ui.activity.PddGoodsDetailActivity;
import com.belsadex.tkbd.ui.customview.IndexTabLayout;
import com.belsadex.tkbd.ui.customview.MarqueeTextView;
import com.belsadex.tkbd.ui.customview.ObservableScrollView;
import com.belsadex.tkbd.ui.customview.XBanner;
import com.belsadex.tkbd.ui.utils.DividerGridItemDecoration;
import com.belsadex.tkbd.ui.utils.ToSelectActivity;
import com.belsadex.tkbd.ui.utils.ViewUtils;
import com.belsadex.tkbd.utils.SpUtil;

import java.util.ArrayList;
import java.util.List;

public class FindFristFrgAdapter extends RecyclerView.Adapter {

    private Context context;
    private LayoutInflater layoutInflater;
    private IndexV1Bean indexV1Bean;
    private RecommendBean recommendBean;
    /**
     * View-type ids returned by getItemViewType and compared in onCreateViewHolder. The four
     * values must stay distinct.
     */
    private static int typeBanner = 0;
    private static int typeContent = 1;
    private static int typeCommend = 2;
    private static int typeTitle = 3;

    //设置圆角
    RoundedCorners roundedCorners = new RoundedCorners(16);
    //通过RequestOptions扩展功能
    RequestOptions options = RequestOptions.bitmapTransform(roundedCorners);

    /**
     * The context is used for inflating rows, Glide loads, SpUtil reads and starting detail
     * activities.
     */
    public FindFristFrgAdapter(Context findFristFrg) {
        this.context = findFristFrg;
        layoutInflater = LayoutInflater.from(context);
    }

    /**
     * Replaces the header and chosen data. Because getItemCount returns 0 while this is null, this
     * setter must run before any row can appear.
     */
    public void setIndexV1Bean(IndexV1Bean indexV1Bean) {
        this.indexV1Bean = indexV1Bean;
        notifyDataSetChanged();
    }

    /**
     * Replaces the whole recommended list, for example on refresh.
     */
    public void setRecommendBean(RecommendBean recommendBean) {
        this.recommendBean = recommendBean;
        notifyDataSetChanged();
    }

    /**
     * Paging append. The first non-null page is adopted as is; later pages add their items to that
     * first bean's list, so the list grows in place. A page with null data changes nothing but
     * still triggers a rebind.
     */
    public void addRecommendBean(RecommendBean recommendBean) {
        if (recommendBean.getData() != null) {
            if (this.recommendBean == null) {
                this.recommendBean = recommendBean;
            } else {
                this.recommendBean.getData().addAll(recommendBean.getData());
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Positions: 0 is the header, 1 a title, then one content row per chosen item, then a second
     * title, then recommended rows. With 3 chosen items: 0 banner, 1 title, 2–4 content, 5 title,
     * 6 onward recommend. With 0 chosen items every position after 1 is a recommend row.
     */
    @Override
    public int getItemViewType(int position) {
        int sellWellcount = 0;
        if (indexV1Bean.getData().getSuper_chosen() != null && indexV1Bean.getData().getSuper_chosen().getData() != null) {
            sellWellcount = indexV1Bean.getData().getSuper_chosen().getData().size();
        }
        if (position == 0) {
            return typeBanner;
        } else if (position == 1) {
            return typeTitle;
        } else if (sellWellcount > 0 && position > 1 && position < sellWellcount + 2) {
            return typeContent;
        } else if (sellWellcount > 0 && position == sellWellcount + 2) {
            return typeTitle;
        } else {
            return typeCommend;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        if (i == typeBanner) {
            return new BannerHolder(layoutInflater.inflate(R.layout.frg_find_frist_banner, viewGroup, false), context);
        } else if (i == typeContent) {
            return new Myholder(layoutInflater.inflate(R.layout.item_frg_find, viewGroup, false));
        } else if (i == typeTitle) {
            return new TitleHolder(layoutInflater.inflate(R.layout.item_title_findfristfrg, viewGroup, false));
        } else {
            return new Recommendholder(layoutInflater.inflate(R.layout.item_frg_find_recommed, viewGroup, false));
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, final int i) {
        if (i == 0) {
            final BannerHolder bannerHolder = (BannerHolder) viewHolder;
            // Each banner bean is wrapped so the XBanner click and load callbacks get the bean
            // back as their model object.
            List<SimpleBannerInfoIndex> list = new ArrayList<>();
            for (IndexV1Bean.DataBeanXXXX.BannerBean item : indexV1Bean.getData().getBanner()) {
                list.add(new SimpleBannerInfoIndex(item));
            }
            bannerHolder.xBanner.setBannerData(R.layout.item_find_banner_vp, list);
            bannerHolder.xBanner.setOnItemClickListener(new XBanner.OnItemClickListener() {
                @Override
                public void onItemClick(XBanner banner, Object model, View view, int position) {
                    Bundle bundle = new Bundle();
                    // The click URL and title go to ToSelectActivity.toChangedActivity, which
                    // chooses the destination screen from the bundle.
                    bundle.putString(ToSelectActivity.TONEXT, ((SimpleBannerInfoIndex) model).getBannerBean().getClick_url());
                    bundle.putString(ToSelectActivity.TITLE, ((SimpleBannerInfoIndex) model).getBannerBean().getTitle());
                    ToSelectActivity.toChangedActivity(context, bundle);
                }
            });
            bannerHolder.xBanner.setPageTransformer(Transformer.Default); //设置XBanner页面切换的动画效果
            bannerHolder.xBanner.loadImage(new XBanner.XBannerAdapter() {
                @Override
                public void loadBanner(XBanner banner, Object model, View view, int position) {
                    ImageView imageView = (ImageView) view.findViewById(R.id.item_frg_find_vp_img);
                    // The image URL is read from the wrapped bean, with the shared rounded-corner
                    // options.
                    Glide.with(context).load(((SimpleBannerInfoIndex) model).getBannerBean().getImg_url()).apply(options).into(imageView);
                }
            });

            // The custom scroll indicator under the tab strip is shown only when there are 11 or
            // more tabs. With fewer tabs, or a null tab list, it is hidden.
            if (indexV1Bean.getData().getIndex_tab() != null && indexV1Bean.getData().getIndex_tab().size() >= 11) {
                bannerHolder.mTabLayoutScrollBarAll.setVisibility(View.VISIBLE);
            } else {
                bannerHolder.mTabLayoutScrollBarAll.setVisibility(View.GONE);
            }
            bannerHolder.mTabRecycleView.setData(indexV1Bean.getData().getIndex_tab());
            bannerHolder.mTabRecycleView.setScrollViewListener(new ObservableScrollView.ScrollViewListener() {
                @Override
                public void onScrollChanged(ObservableScrollView mObservableScrollView, int x, int y, int oldx, int oldy) {
                    // maxWidth is the strip's scrollable range: content width minus screen width,
                    // plus 10dp of padding on each side. progessWidth is how far the thumb can
                    // travel inside its track. Example: content 1500px, screen 1080px, 10dp = 30px
                    // gives maxWidth 480; track 120px and thumb 40px give progessWidth 80.
                    int maxWidth = bannerHolder.mTabRecycleView.getwindth() - ViewUtils.getWidthPixels(context) + ViewUtils.dp2px(10, context) * 2;
                    int progessWidth = bannerHolder.mTabLayoutScrollBar.getWidth() - bannerHolder.mViewScrollBar.getWidth();

                    // Maps the scroll offset proportionally onto the track. With the numbers
                    // above, x = 240 gives 240 / 480 × 80 = 40. The negative scrollTo then shifts
                    // the thumb 40px to the right.
                    int xMoveDis = (int) ((double) x / maxWidth * progessWidth);
                    bannerHolder.mTabLayoutScrollBar.scrollTo(0 - xMoveDis, 0);
                }
            });
            bannerHolder.mRecycle4GridView.setLayoutManager(new GridLayoutManager(context, 2, LinearLayoutManager.VERTICAL, false));
            // Each bind reaches this code again, so the divider is added only while the grid has
            // no decoration; otherwise dividers would stack. The grid adapter itself is rebuilt on
            // every bind.
            if (bannerHolder.mRecycle4GridView.getItemDecorationCount() == 0) {
                DividerGridItemDecoration decor = new DividerGridItemDecoration(context);
                bannerHolder.mRecycle4GridView.addItemDecoration(decor);
            }
            bannerHolder.mRecycle4GridView.setAdapter(new FindFristFrg4GridViewAdapter(indexV1Bean.getData().getSection(), context));
            WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            DisplayMetrics dm = new DisplayMetrics();
            wm.getDefaultDisplay().getMetrics(dm);

            // The hot-recommend block is hidden when its bean, its data list or the list's
            // contents are missing. Otherwise its items go into a horizontal list.
            if (indexV1Bean.getData().getHot_recommend() == null || indexV1Bean.getData().getHot_recommend().getData() == null || indexV1Bean.getData().getHot_recommend().getData().size() == 0) {
                bannerHolder.mLLMian.setVisibility(View.GONE);
            } else {
                bannerHolder.mLLMian.setVisibility(View.VISIBLE);
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
                linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                bannerHolder.mRecycleHotScale.setLayoutManager(linearLayoutManager);
                bannerHolder.mRecycleHotScale.setAdapter(new FindFristHotScaleAdapter(indexV1Bean.getData().getHot_recommend().getData(), context));
            }

            // The title is set whenever the bean exists, even if the block was hidden above for
            // having no items.
            if (indexV1Bean.getData().getHot_recommend() != null) {
                bannerHolder.mTVHotScaleTitle.setText(indexV1Bean.getData().getHot_recommend().getTitle());
            }

            // First ad group: one image at full screen width, with height scaled to keep the
            // image's aspect ratio. The click listeners read indexV1Bean again when tapped, so
            // they use whatever bean is current at that moment.
            if (indexV1Bean.getData().getAd_one() != null) {
                bannerHolder.mLLAd_one.setVisibility(View.VISIBLE);
                if (indexV1Bean.getData().getAd_one().size() > 0) {
                    bannerHolder.mLLAd_one.setVisibility(View.VISIBLE);
                    if (indexV1Bean.getData().getAd_one().get(0).getData().size() > 0) {
                        LinearLayout.LayoutParams pame = (LinearLayout.LayoutParams) bannerHolder.mImOne1.getLayoutParams();
                        pame.width = ViewUtils.getWidthPixels(context);
                        // Integer arithmetic: a 1080px screen and a 750×300 image give 1080 × 300
                        // / 750 = 432. A width of 0 would throw ArithmeticException. The
                        // LayoutParams object is edited in place.
                        int height = pame.width * (indexV1Bean.getData().getAd_one().get(0).getData().get(0).getHeight()) / (indexV1Bean.getData().getAd_one().get(0).getData().get(0).getWidth());
                        pame.height = height;
                        Glide.with(context).load(indexV1Bean.getData().getAd_one().get(0).getData().get(0).getImg()).into(bannerHolder.mImOne1);
                        bannerHolder.mImOne1.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Bundle bundle = new Bundle();
                                bundle.putString(ToSelectActivity.TONEXT, indexV1Bean.getData().getAd_one().get(0).getData().get(0).getPage());
                                bundle.putString(ToSelectActivity.TITLE, "");
                                ToSelectActivity.toChangedActivity(context, bundle);
                            }
                        });
                    }

                } else {
                    bannerHolder.mLLAd_one.setVisibility(View.GONE);
                }

                // Second ad group: with two entries, img2 and img3 each take half the screen width
                // side by side. With one entry, img2 takes the full width and img3 keeps its
                // previous state.
                if (indexV1Bean.getData().getAd_one().size() > 1) {
                    if (indexV1Bean.getData().getAd_one().get(1).getData().size() > 0) {
                        LinearLayout.LayoutParams pame2 = (LinearLayout.LayoutParams) bannerHolder.mImOne2.getLayoutParams();
                        if (indexV1Bean.getData().getAd_one().get(1).getData().size() > 1) {
                            pame2.width = ViewUtils.getWidthPixels(context) / 2;
                        } else {
                            pame2.width = ViewUtils.getWidthPixels(context);
                        }
                        // Example: a 540px half width and a 360×200 image give 540 × 200 / 360 =
                        // 300.
                        int height2 = pame2.width * (indexV1Bean.getData().getAd_one().get(1).getData().get(0).getHeight()) / (indexV1Bean.getData().getAd_one().get(1).getData().get(0).getWidth());
                        pame2.height = height2;
                        Glide.with(context).load(indexV1Bean.getData().getAd_one().get(1).getData().get(0).getImg()).into(bannerHolder.mImOne2);
                        bannerHolder.mImOne2.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Bundle bundle = new Bundle();
                                bundle.putString(ToSelectActivity.TONEXT, indexV1Bean.getData().getAd_one().get(1).getData().get(0).getPage());
                                bundle.putString(ToSelectActivity.TITLE, "");
                                ToSelectActivity.toChangedActivity(context, bundle);
                            }
                        });
                    }

                    if (indexV1Bean.getData().getAd_one().get(1).getData().size() > 1) {
                        LinearLayout.LayoutParams pame3 = (LinearLayout.LayoutParams) bannerHolder.mImOne3.getLayoutParams();
                        pame3.width = ViewUtils.getWidthPixels(context) / 2;
                        int height3 = pame3.width * (indexV1Bean.getData().getAd_one().get(1).getData().get(1).getHeight()) / (indexV1Bean.getData().getAd_one().get(1).getData().get(1).getWidth());
                        pame3.height = height3;
                        Glide.with(context).load(indexV1Bean.getData().getAd_one().get(1).getData().get(1).getImg()).into(bannerHolder.mImOne3);
                        bannerHolder.mImOne3.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Bundle bundle = new Bundle();
                                bundle.putString(ToSelectActivity.TONEXT, indexV1Bean.getData().getAd_one().get(1).getData().get(1).getPage());
                                bundle.putString(ToSelectActivity.TITLE, "");
                                ToSelectActivity.toChangedActivity(context, bundle);
                            }
                        });
                    }
                }
            } else {
                bannerHolder.mLLAd_one.setVisibility(View.GONE);
            }

            if (indexV1Bean.getData().getAd_two() != null) {
                if (indexV1Bean.getData().getAd_two().size() > 0) {
                    bannerHolder.mllAd_two.setVisibility(View.VISIBLE);
                    // Rows from the previous bind are cleared first so a rebind does not duplicate
                    // the ad rows.
                    bannerHolder.mllAd_two.removeAllViews();
                    for (final IndexV1Bean.DataBeanXXXX.AdTwoBean item : indexV1Bean.getData().getAd_two()) {
                        LinearLayout linearLayout = new LinearLayout(context);
                        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
                        linearLayout.setLayoutParams(new LinearLayout.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

                        bannerHolder.mllAd_two.addView(linearLayout);
                        // Sums the image widths of this row so the images can be scaled together
                        // to fill exactly one screen width.
                        double wight = 0;
                        for (IndexV1Bean.DataBeanXXXX.AdTwoBean.DataBeanXXX ii : item.getData()) {
                            wight += ii.getWidth();
                        }

                        for (final IndexV1Bean.DataBeanXXXX.AdTwoBean.DataBeanXXX ii : item.getData()) {
                            ImageView imageView = new ImageView(context);
                            // Scale factor = screen / summed widths, applied to both width and
                            // height. Example: widths 300 and 450 on a 1080px screen give a factor
                            // of 1.44, so the images are 432px and 648px wide, and a 200px height
                            // becomes 288px. FIT_XY then stretches each image into its computed
                            // box.
                            double len = 1.0 * ViewUtils.getWidthPixels(context) / wight * ii.getWidth();
                            double leading = 1.0 * ViewUtils.getWidthPixels(context) / wight * ii.getHeight();
                            imageView.setLayoutParams(new LinearLayout.LayoutParams((int) len, (int) leading));
                            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                            linearLayout.addView(imageView);
                            Glide.with(context).load(ii.getImg()).into(imageView);

                            imageView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    Bundle bundle = new Bundle();
                                    bundle.putString(ToSelectActivity.TONEXT, ii.getPage());
                                    bundle.putString(ToSelectActivity.TITLE, "");
                                    ToSelectActivity.toChangedActivity(context, bundle);
                                }
                            });
                        }
                    }
                } else {
                    bannerHolder.mllAd_two.setVisibility(View.GONE);
                }
            } else {
                bannerHolder.mllAd_two.setVisibility(View.GONE);
            }

            // The news bar appears only when there is at least one item. Otherwise it is hidden.
            if (indexV1Bean.getData().getXm_news() != null
                    && indexV1Bean.getData().getXm_news().getData() != null
                    && indexV1Bean.getData().getXm_news().getData().size() > 0) {
                bannerHolder.mLLNews.setVisibility(View.VISIBLE);
                Glide.with(context).load(indexV1Bean.getData().getXm_news().getIcon()).into(bannerHolder.mImNew);
                // The marquee shows these strings in data order. The click position indexes back
                // into the same data list, so the two lists must stay parallel.
                List<String> list1 = new ArrayList<>();
                for (IndexV1Bean.DataBeanXXXX.XmNewsBean.DataBean item : indexV1Bean.getData().getXm_news().getData()) {
                    list1.add(item.getContent());
                }
                bannerHolder.marqueeTextView.setTextArraysAndClickListener(list1, new MarqueeTextView.MarqueeTextViewClickListener() {
                    @Override
                    public void onClick(View view, int position) {
                        Bundle bundle = new Bundle();
                        bundle.putString(ToSelectActivity.TONEXT, indexV1Bean.getData().getXm_news().getData().get(position).getPage());
                        bundle.putString(ToSelectActivity.TITLE, "");
                        ToSelectActivity.toChangedActivity(context, bundle);
                    }
                });
            } else {
                bannerHolder.mLLNews.setVisibility(View.GONE);
            }
        } else if (getItemViewType(i) == typeContent) {
            // Content rows start at position 2, so i − 2 is the index into the chosen list.
            final IndexV1Bean.DataBeanXXXX.HotRecommendBean.DataBeanX sellwellBean = indexV1Bean.getData().getSuper_chosen().getData().get(i - 2);
            Myholder myholder = (Myholder) viewHolder;
            Glide.with(context).load(sellwellBean.getPic()).apply(options).into(myholder.mIm);
            myholder.mTvTitle.setText("" + sellwellBean.getStitle());
            myholder.mTvfinalPrice.setText("￥" + sellwellBean.getFinal_price());
            myholder.mTvOrigPrice.setText("淘宝价" + sellwellBean.getOrig_price());
            // ORs the strike-through flag into the paint flags, which keeps the existing flags on
            // the original-price text.
            myholder.mTvOrigPrice.getPaint().setFlags(myholder.mTvOrigPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG); //中间横线
            myholder.mTvScale.setText("已售" + sellwellBean.getMonth_sale());

            myholder.mTvcouponPrice.setText(sellwellBean.getCoupon_price() + "元券");
            // Commission is a string parsed as a double. A value below 0.000001 counts as zero and
            // hides the label. A non-numeric string throws NumberFormatException.
            if (Double.parseDouble(sellwellBean.getCommission_price()) < 0.000001) {
                myholder.commisionprice.setVisibility(View.GONE);
            } else {
                myholder.commisionprice.setVisibility(View.VISIBLE);
            }

            // Role "1" sees a commission label. Other users see an "earn" label only when a token
            // is stored; with an empty token the label is hidden, even if the line above made it
            // visible.
            if ("1".equals(SpUtil.getString(context, SpUtil.urole))) {
                myholder.commisionprice.setText("佣金 " + sellwellBean.getCommission_price() + "元");
            } else {
                if ("".equals(SpUtil.getString(context, SpUtil.tokenId))) {
                    myholder.commisionprice.setVisibility(View.GONE);
                } else {
                    myholder.commisionprice.setText("赚" + sellwellBean.getCommission_price() + "元");
                }
            }

            // Platform "1" picks the Taobao or Tmall badge from shop_type "0" versus any other
            // value; "2" and "3" have their own badges. Any other value leaves whatever badge the
            // recycled holder last showed.
            if ("1".equals(sellwellBean.getPlatform())) {
                if ("0".equals(sellwellBean.getShop_type())) {
                    myholder.shopeType.setImageResource(R.mipmap.ic_title_tb);
                } else {
                    myholder.shopeType.setImageResource(R.mipmap.ic_title_tm);
                }
            } else if ("2".equals(sellwellBean.getPlatform())) {
                myholder.shopeType.setImageResource(R.mipmap.ic_title_pdd);
            } else if ("3".equals(sellwellBean.getPlatform())) {
                myholder.shopeType.setImageResource(R.mipmap.ic_jd_top_title);
            }

            // Platform "1" opens the Taobao-style detail screen; "2" and "3" open their own detail
            // screens with the item id; any other platform does nothing on tap.
            myholder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if ("1".equals(sellwellBean.getPlatform())) {
                        Intent intent = new Intent(context, DetailActivity.class);
                        // Concatenating with "" makes this check work whatever type getId returns.
                        // A non-zero id sends goodId. An id of zero falls back to the raw item id
                        // plus the coupon id.
                        if (!"0".equals("" + sellwellBean.getId())) {
                            intent.putExtra("goodId", sellwellBean.getId());
                        } else {
                            intent.putExtra("item_id", sellwellBean.getTb_id());
                            intent.putExtra("coupon_id", sellwellBean.getCoupon_id());
                        }
                        context.startActivity(intent);
                    } else if ("2".equals(sellwellBean.getPlatform())) {
                        Intent intent = new Intent(context, PddGoodsDetailActivity.class);
                        intent.putExtra("goods_id", sellwellBean.getItem_id());
                        context.startActivity(intent);
                    } else if ("3".equals(sellwellBean.getPlatform())) {
                        Intent intent = new Intent(context, JDGoodsDetailActivity.class);
                        intent.putExtra("goods_id", sellwellBean.getItem_id());
                        context.startActivity(intent);
                    }
                }
            });
        } else if (getItemViewType(i) == typeTitle) {
            // With chosen items, position 1 shows the chosen section's title and position chosen +
            // 2 shows the recommend header. With no chosen items, position 1 itself is the
            // recommend header.
            if (getSuper_chosenSize() != 0) {
                if (i == 1) {
                    ((TitleHolder) viewHolder).mTvTitle.setText(indexV1Bean.getData().getSuper_chosen().getTitle());
                } else if (i == getSuper_chosenSize() + 2 && recommendBean != null) {
                    ((TitleHolder) viewHolder).mTvTitle.setText("为你推荐");
                }
            } else {
                ((TitleHolder) viewHolder).mTvTitle.setText("为你推荐");
            }
        } else {
            final RecommendBean.DataBean finalDataBean;
            Recommendholder recommendholder = (Recommendholder) viewHolder;
            int dataIndex;
            // Maps the adapter position to a recommended-list index. With no chosen items the list
            // starts at 2. Otherwise it starts after the header, two titles and the chosen rows:
            // with 3 chosen items, position 6 maps to index 0.
            if (getSuper_chosenSize() == 0) {
                dataIndex = i - 2;
            } else {
                dataIndex = i - 3 - getSuper_chosenSize();
            }
            RelativeLayout.LayoutParams pamesa = (RelativeLayout.LayoutParams) recommendholder.mllMain.getLayoutParams();
            // Even indices get the wide outer margin on the left and odd indices on the right, so
            // neighbouring items mirror each other's margins.
            if (dataIndex % 2 == 0) {
                pamesa.leftMargin = ViewUtils.dp2px(10, context);
                pamesa.rightMargin = ViewUtils.dp2px(3, context);
            } else {
                pamesa.leftMargin = ViewUtils.dp2px(3, context);
                pamesa.rightMargin = ViewUtils.dp2px(10, context);
            }
            // The first two items have no top gap, so the first pair sits flush under the header;
            // later items get 6dp.
            if (dataIndex == 0 || dataIndex == 1) {
                pamesa.topMargin = ViewUtils.dp2px(0, context); //调整顶部间隙
            } else {
                pamesa.topMargin = ViewUtils.dp2px(6, context); //调整顶部间隙
            }
            finalDataBean = recommendBean.getData().get(dataIndex);
            Glide.with(context).load(finalDataBean.getPic()).apply(options).into(recommendholder.mIm);
            recommendholder.mTvTitle.setText(finalDataBean.getStitle());
            recommendholder.mTvfinalPrice.setText("￥" + finalDataBean.getFinal_price());
            recommendholder.mTvOrigPrice.setText("原价" + finalDataBean.getOrig_price());
            recommendholder.mTvOrigPrice.getPaint().setFlags(recommendholder.mTvOrigPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG); //中间横线
            recommendholder.mTvScale.setText("已售" + finalDataBean.getMonth_sale());

            recommendholder.mTvcouponPrice.setText(finalDataBean.getCoupon_price() + "元券");

            // Sets the label from role and token first. The zero check below can then replace that
            // text with "分享" (share).
            if ("1".equals(SpUtil.getString(context, SpUtil.urole))) {
                recommendholder.commisionprice.setText("赚 " + finalDataBean.getCommission_price()+"元");
            } else {
                if ("".equals(SpUtil.getString(context, SpUtil.tokenId))) {
                    recommendholder.commisionprice.setText("分享");
                } else {
                    recommendholder.commisionprice.setText("赚" + finalDataBean.getCommission_price() + "元");
                }
            }

            if (Double.parseDouble(finalDataBean.getCommission_price()) < 0.000001) {
                recommendholder.commisionprice.setText("分享");
            } else {
                recommendholder.commisionprice.setVisibility(View.VISIBLE);
            }

            // Without a stored token the whole commission container is hidden, whatever text was
            // set above.
            if("".equals(SpUtil.getString(context, SpUtil.tokenId))) {
                recommendholder.mllRecommend.setVisibility(View.GONE);
            } else {
                recommendholder.mllRecommend.setVisibility(View.VISIBLE);
            }

            // This uses getPlatform().equals, so a null platform throws here, and shop_type is
            // compared as an int. Platform "4" gets a badge, but the click handler below acts only
            // on "1" to "3".
            if (finalDataBean.getPlatform().equals("1")) {
                if (finalDataBean.getShop_type() == 0) {
                    recommendholder.shopeType.setImageResource(R.mipmap.ic_title_tb);
                } else {
                    recommendholder.shopeType.setImageResource(R.mipmap.ic_title_tm);
                }
            } else if (finalDataBean.getPlatform().equals("2")) {
                recommendholder.shopeType.setImageResource(R.mipmap.ic_title_pdd);
            } else if ("3".equals(finalDataBean.getPlatform())) {
                recommendholder.shopeType.setImageResource(R.mipmap.ic_jd_top_title);
            } else if ("4".equals(finalDataBean.getPlatform())) {
                recommendholder.shopeType.setImageResource(R.mipmap.ic_vph_top_title);
            }
            // Same routing as the chosen rows, but using the recommended bean captured for this
            // bind.
            recommendholder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if ("1".equals(finalDataBean.getPlatform())) {
                        Intent intent = new Intent(context, DetailActivity.class);
                        if (!"0".equals("" + finalDataBean.getId())) {
                            intent.putExtra("goodId", finalDataBean.getId());
                        } else {
                            intent.putExtra("item_id", finalDataBean.getTb_id());
                            intent.putExtra("coupon_id", finalDataBean.getCoupon_id());
                        }
                        context.startActivity(intent);
                    } else if ("2".equals(finalDataBean.getPlatform())) {
                        Intent intent = new Intent(context, PddGoodsDetailActivity.class);
                        intent.putExtra("goods_id", finalDataBean.getItem_id());
                        context.startActivity(intent);
                    } else if ("3".equals(finalDataBean.getPlatform())) {
                        Intent intent = new Intent(context, JDGoodsDetailActivity.class);
                        intent.putExtra("goods_id", finalDataBean.getItem_id());
                        context.startActivity(intent);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        int sellwellitemCount = 0;
        if (indexV1Bean != null && indexV1Bean.getData().getSuper_chosen() != null && indexV1Bean.getData().getSuper_chosen().getData() != null) {
            sellwellitemCount = indexV1Bean.getData().getSuper_chosen().getData().size();
        }
        if (indexV1Bean == null && recommendBean == null) {
            return 0;
        } else if (indexV1Bean != null && recommendBean == null) {
            return sellwellitemCount + 2;
        } else if (indexV1Bean != null && recommendBean != null) {
            // 轮播、标题、精选，有精选时再加第二个标题，然后是推荐
            return (sellwellitemCount == 0 ? 2 : sellwellitemCount + 3) + recommendBean.getData().size();
        }
        return 0;
    }

    /**
     * Same chosen-list count used in getItemViewType. It requires indexV1Bean to be non-null,
     * which holds whenever rows exist.
     */
    public int getSuper_chosenSize() {
        int sellwellitemCount = 0;
        if (indexV1Bean.getData().getSuper_chosen() != null && indexV1Bean.getData().getSuper_chosen().getData() != null) {
            sellwellitemCount = indexV1Bean.getData().getSuper_chosen().getData().size();
        }
        return sellwellitemCount;
    }


    /**
     * Does nothing; calling it has no effect.
     */
    public void onDestory() {

    }

    /**
     * Caches the views of a chosen product row so binding does not repeat the lookups.
     */
    static class Myholder extends RecyclerView.ViewHolder {

        private ImageView mIm;
        private TextView mTvTitle;
        private TextView mTvfinalPrice, mTvOrigPrice;
        private TextView mTvScale;
        private TextView mTvcouponPrice;
        private ImageView shopeType;
        private TextView commisionprice;

        public Myholder(View inflate) {
            super(inflate);
            mIm = (ImageView) inflate.findViewById(R.id.item_frg_find_img);
            mTvTitle = (TextView) inflate.findViewById(R.id.item_frg_find_stitle);
            mTvfinalPrice = (TextView) inflate.findViewById(R.id.item_frg_find_finalprice);
            mTvOrigPrice = (TextView) inflate.findViewById(R.id.item_frg_find_origprice);
            mTvScale = (TextView) inflate.findViewById(R.id.item_frg_find_monthSale);
            mTvcouponPrice = (TextView) inflate.findViewById(R.id.item_frg_find_couponprice);
            shopeType = (ImageView) inflate.findViewById(R.id.item_frg_find_shopetype);
            commisionprice = (TextView) inflate.findViewById(R.id.item_frg_find_commisionprice);
        }
    }

    /**
     * Same product views as Myholder, plus the outer container whose margins set the column
     * spacing and the commission container hidden for users without a token.
     */
    static class Recommendholder extends RecyclerView.ViewHolder {

        private ImageView mIm;
        private TextView mTvTitle;
        private TextView mTvfinalPrice, mTvOrigPrice;
        private TextView mTvScale;
        private TextView mTvcouponPrice;
        private ImageView shopeType;
        private LinearLayout mllMain;
        private TextView commisionprice;
        private LinearLayout mllRecommend;
        public Recommendholder(View inflate) {
            super(inflate);
            mIm = (ImageView) inflate.findViewById(R.id.item_frg_find_img);
            mTvTitle = (TextView) inflate.findViewById(R.id.item_frg_find_stitle);
            mTvfinalPrice = (TextView) inflate.findViewById(R.id.item_frg_find_finalprice);
            mTvOrigPrice = (TextView) inflate.findViewById(R.id.item_frg_find_origprice);
            mTvScale = (TextView) inflate.findViewById(R.id.item_frg_find_monthSale);
            mTvcouponPrice = (TextView) inflate.findViewById(R.id.item_frg_find_couponprice);
            shopeType = (ImageView) inflate.findViewById(R.id.item_frg_find_shopetype);
            commisionprice = (TextView) inflate.findViewById(R.id.item_frg_find_commisionprice);
            mllRecommend = (LinearLayout) inflate.findViewById(R.id.item_frg_find_commisionpricell);
            mllMain = (LinearLayout) inflate.findViewById(R.id.item_frg_find_recommed_ll);
        }
    }


    /**
     * Holds every header widget. There is only one header row, at position 0.
     */
    static class BannerHolder extends RecyclerView.ViewHolder {
        private XBanner xBanner;
        private IndexTabLayout mTabRecycleView;
        private RecyclerView mRecycle4GridView;
        private RecyclerView mRecycleHotScale;
        private LinearLayout mLLMian;
        private TextView mTVHotScaleTitle;
        private ImageView mImNew;
        private MarqueeTextView marqueeTextView;
        private LinearLayout mLLNews;
        private LinearLayout mLLAd_one;
        private LinearLayout mllAd_two;
        private ImageView mImOne1;
        private ImageView mImOne2;
        private ImageView mImOne3;
        private RelativeLayout mTabLayoutScrollBar;
        private View mViewScrollBar;
        private RelativeLayout mTabLayoutScrollBarAll;

        public BannerHolder(@NonNull View itemView, Context context) {
            super(itemView);
            xBanner = (XBanner) itemView.findViewById(R.id.frg_find_bannervp);
            // Keeps the banner at a 343:137 aspect ratio inside 10dp side insets. Example: a
            // 1080px screen and 10dp = 30px give (1080 − 60) / 343 × 137 ≈ 407px.
            int height = (int) ((ViewUtils.getWidthPixels(context) - ViewUtils.dp2px(10, context) * 2) / 343f * 137);
            xBanner.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, height));
            mTabRecycleView = (IndexTabLayout) itemView.findViewById(R.id.frg_find_bannertab);
            mRecycle4GridView = (RecyclerView) itemView.findViewById(R.id.frg_find_4gridView);
            mRecycleHotScale = (RecyclerView) itemView.findViewById(R.id.frg_find_hotScale);
            mLLMian = (LinearLayout) itemView.findViewById(R.id.frg_find_hotScaleLL);
            mTVHotScaleTitle = (TextView) itemView.findViewById(R.id.frg_find_hotScale_title);
            mImNew = (ImageView) itemView.findViewById(R.id.frg_find_new_img);
            marqueeTextView = (MarqueeTextView) itemView.findViewById(R.id.frg_find_new_marqueeTextView);
            mLLNews = (LinearLayout) itemView.findViewById(R.id.frg_find_news_ll);
            mImOne1 = (ImageView) itemView.findViewById(R.id.frg_find_frist_ad_one_img1);
            mImOne2 = (ImageView) itemView.findViewById(R.id.frg_find_frist_ad_one_img2);
            mImOne3 = (ImageView) itemView.findViewById(R.id.frg_find_frist_ad_one_img3);
            mLLAd_one = (LinearLayout) itemView.findViewById(R.id.frg_find_frist_ad_one_ll);
            mllAd_two = (LinearLayout) itemView.findViewById(R.id.frg_find_frist_ad_two_ll);
            mTabLayoutScrollBar = (RelativeLayout) itemView.findViewById(R.id.frg_find_parent_layout);
            mViewScrollBar = (View) itemView.findViewById(R.id.frg_find_parent_layoutview);
            mTabLayoutScrollBarAll = (RelativeLayout) itemView.findViewById(R.id.frg_find_parent_scrollpar);
        }
    }


    /**
     * Holds the single text view of a section title row.
     */
    static class TitleHolder extends RecyclerView.ViewHolder {

        private TextView mTvTitle;

        public TitleHolder(@NonNull View itemView) {
            super(itemView);
            mTvTitle = (TextView) itemView.findViewById(R.id.item_title_findfrist_title);
        }
    }


    /**
     * Adapts a banner bean to XBanner. getXBannerUrl supplies the image URL to the banner library,
     * and getBannerBean returns the full bean for click and load handling.
     */
    public class SimpleBannerInfoIndex extends SimpleBannerInfo {
        private IndexV1Bean.DataBeanXXXX.BannerBean bannerBean;

        public SimpleBannerInfoIndex(IndexV1Bean.DataBeanXXXX.BannerBean bannerBean) {
            this.bannerBean = bannerBean;
        }

        @Override
        public Object getXBannerUrl() {
            return bannerBean.getImg_url();
        }

        public IndexV1Bean.DataBeanXXXX.BannerBean getBannerBean() {
            return bannerBean;
        }
    }

}
