/*
 * Builds a product share card showing a title, final price, coupon or discount text, monthly
 * sales, description text, a main picture and a QR code, each filled from one of several
 * platform-specific bean types. Every constructor inflates the same layout and caches the child
 * views, so each setter only writes into those cached views. Detail setters and QR setters touch
 * separate views and can be called in either order. The Vph detail setter also relabels the card
 * and swaps the bottom area, and no other setter restores those views, so a reused instance keeps
 * that layout. changeMainImg replaces only the picture.
 */
package com.belsadex.tkbd.ui.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.belsadex.tkbd.R;
import com.belsadex.tkbd.moudle.network.bean.DetailBean;
import com.belsadex.tkbd.moudle.network.bean.JDGoodsDetailBean;
import com.belsadex.tkbd.moudle.network.bean.JDGoodsDetailShareBean;
import com.belsadex.tkbd.moudle.network.bean.PddGoodsDetailBean;
import com.belsadex.tkbd.moudle.network.bean.PddGoodsDetailShareBean;
import com.belsadex.tkbd.moudle.network.bean.QRCodeBean;
import com.belsadex.tkbd.ui.utils.ViewUtils;
import com.belsadex.tkbd.utils.ZXingUtils;
import com.belsadex.tkbd.vph.moudle.network.bean.VphGoodsDetailBean;
import com.belsadex.tkbd.vph.moudle.network.bean.VphGoodsDetailShareBean;

public class ShareImageView extends RelativeLayout {

    private TextView mTvTitle;
    private TextView mTvNewPrice;
    private TextView mTvCouponprice;
    private ImageView mImgImg;
    private ImageView mImMainShare;
    private LinearLayout mMainRelayout;
    private TextView mTvXiaoLiang;
    private ImageView mImQRCode;
    private TextView mTvTpwd;
    private RelativeLayout mRlBottomAll;
    private LinearLayout mLLBottom_copy_ll;
    private TextView longclick_title;
    private TextView mTvDetailShare_imgquan;

    public ShareImageView(Context context) {
        super(context);
        init();
    }

    public ShareImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ShareImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }



    /**
     * Inflates with attachToRoot true, so the layout becomes a child of this view; the
     * findViewById lookups must run after inflation or they return null and every setter would
     * fail.
     */
    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.item_good_share_main_img, this, true);
        mTvTitle = findViewById(R.id.at_detailshare_imgtitle);
        mTvNewPrice = findViewById(R.id.at_detailshare_imgnewprice);
        mTvCouponprice = findViewById(R.id.at_detailshare_imgcouponprice);
        mImgImg = findViewById(R.id.at_detailshare_imgimg);
        mImMainShare = findViewById(R.id.at_detailshare_imgmain);
        mMainRelayout = findViewById(R.id.at_detailshare_mianRelayout);


        mTvXiaoLiang = findViewById(R.id.at_detailshare_xiaoliang);
        mImQRCode = findViewById(R.id.at_detailshare_QRCode);
        mTvTpwd = findViewById(R.id.at_detailshare_tpwd);
        mTvDetailShare_imgquan = findViewById(R.id.at_detailshare_imgquan);

        longclick_title = findViewById(R.id.at_detailshare_QRCode_copy_longclick_title);
        mLLBottom_copy_ll = findViewById(R.id.at_detailshare_introduce_rl_ll);
        mRlBottomAll = findViewById(R.id.at_detailshare_introduce_rl);

    }


    public void setDetailBean(DetailBean bean) {
        mTvTitle.setText(bean.getData().getGoods_info().getLtitle());

        mTvCouponprice.setText(bean.getData().getGoods_info().getCoupon_price() + "元券");
        // The coupon price arrives as a string and is parsed here; "0" or "0.00" falls below 1e-8
        // and hides the label. A non-numeric string throws NumberFormatException after the text is
        // already set. INVISIBLE keeps the label's space so nothing around it shifts.
        if (Double.parseDouble(bean.getData().getGoods_info().getCoupon_price()) < 0.00000001) {
            mTvCouponprice.setVisibility(INVISIBLE);
        } else {
            mTvCouponprice.setVisibility(VISIBLE);
        }

        // Appending an empty string turns the price into text, whatever type the getter returns.
        mTvNewPrice.setText(bean.getData().getGoods_info().getFinal_price() + "");
        mTvXiaoLiang.setText("销量 " + bean.getData().getGoods_info().getMonth_sale() + "件");
        mTvTpwd.setText(bean.getData().getGoods_info().getIntroduce());
        // Glide loads the picture asynchronously, with the request tied to this view, so the image
        // may appear after the other fields.
        Glide.with(this).load(bean.getData().getGoods_info().getPic()).into(mImgImg);
    }

    public void setQRCodeBean(QRCodeBean bean) {
        // Encodes the item URL as a QR bitmap whose width and height are the same dp2px result for
        // 28, so the code stays square.
        mImQRCode.setImageBitmap(ZXingUtils.createQRImage(bean.getData().getItem_url(), ViewUtils.dp2px(28, getContext()), ViewUtils.dp2px(28, getContext())));
    }

    /**
     * Same QR rendering as setQRCodeBean, reading the URL from the Pdd share bean.
     */
    public void setPddQRCodeBean(PddGoodsDetailShareBean bean) {
        mImQRCode.setImageBitmap(ZXingUtils.createQRImage(bean.getData().getItem_url(), ViewUtils.dp2px(28, getContext()), ViewUtils.dp2px(28, getContext())));
    }


    /**
     * Same field mapping and zero-coupon hiding as setDetailBean, reading from the Pdd detail
     * bean.
     */
    public void setPddDetailBean(PddGoodsDetailBean bean) {
        mTvTitle.setText(bean.getData().getGoods_info().getLtitle());

        mTvCouponprice.setText(bean.getData().getGoods_info().getCoupon_price() + "元券");
        if (Double.parseDouble(bean.getData().getGoods_info().getCoupon_price()) < 0.00000001) {
            mTvCouponprice.setVisibility(INVISIBLE);
        } else {
            mTvCouponprice.setVisibility(VISIBLE);
        }
        mTvNewPrice.setText(bean.getData().getGoods_info().getFinal_price() + "");
        mTvXiaoLiang.setText("销量 " + bean.getData().getGoods_info().getMonth_sale() + "件");
        mTvTpwd.setText(bean.getData().getGoods_info().getIntroduce());
        Glide.with(this).load(bean.getData().getGoods_info().getPic()).into(mImgImg);
    }


    /**
     * Same QR rendering as setQRCodeBean, reading the URL from the JD share bean.
     */
    public void setJDQRCodeBean(JDGoodsDetailShareBean bean) {
        mImQRCode.setImageBitmap(ZXingUtils.createQRImage(bean.getData().getItem_url(), ViewUtils.dp2px(28, getContext()), ViewUtils.dp2px(28, getContext())));
    }

    /**
     * Same field mapping and zero-coupon hiding as setDetailBean, reading from the JD detail bean.
     */
    public void setJDDetailBean(JDGoodsDetailBean bean) {
        mTvTitle.setText(bean.getData().getGoods_info().getLtitle());

        mTvCouponprice.setText(bean.getData().getGoods_info().getCoupon_price() + "元券");
        if (Double.parseDouble(bean.getData().getGoods_info().getCoupon_price()) < 0.00000001) {
            mTvCouponprice.setVisibility(INVISIBLE);
        } else {
            mTvCouponprice.setVisibility(VISIBLE);
        }
        mTvNewPrice.setText(bean.getData().getGoods_info().getFinal_price() + "");
        mTvXiaoLiang.setText("销量 " + bean.getData().getGoods_info().getMonth_sale() + "件");

        mTvTpwd.setText(bean.getData().getGoods_info().getIntroduce());
        Glide.with(this).load(bean.getData().getGoods_info().getPic()).into(mImgImg);
    }


    /**
     * Same QR rendering as setQRCodeBean, reading the URL from the Vph share bean.
     */
    public void setVphQRCodeBean(VphGoodsDetailShareBean bean) {
        mImQRCode.setImageBitmap(ZXingUtils.createQRImage(bean.getData().getItem_url(), ViewUtils.dp2px(28, getContext()), ViewUtils.dp2px(28, getContext())));
    }

    public void setVphDetailBean(VphGoodsDetailBean bean) {
        mTvTitle.setText(bean.getData().getGoods_info().getLtitle());

        // Shows discount text instead of a coupon amount and skips the zero check, so the label
        // keeps whatever visibility an earlier setter left on it.
        mTvCouponprice.setText(bean.getData().getGoods_info().getDiscount_text());
        mTvNewPrice.setText(bean.getData().getGoods_info().getFinal_price() + "");
        mTvXiaoLiang.setText("销量 " + bean.getData().getGoods_info().getMonth_sale() + "件");
        mTvTpwd.setText(bean.getData().getGoods_info().getIntroduce());
        Glide.with(this).load(bean.getData().getGoods_info().getPic()).into(mImgImg);
        // Relabels the price caption. The full bottom area is hidden with INVISIBLE, keeping its
        // space, while the copy row is shown and the long-click title is removed with GONE, which
        // frees its space.
        mTvDetailShare_imgquan.setText("折后价");
        mRlBottomAll.setVisibility(INVISIBLE);
        mLLBottom_copy_ll.setVisibility(VISIBLE);
        longclick_title.setVisibility(GONE);
    }


    /**
     * Replaces only the main picture; every other field keeps what the last setter wrote.
     */
    public void changeMainImg(String url) {
        Glide.with(this).load(url).into(mImgImg);
    }
}
