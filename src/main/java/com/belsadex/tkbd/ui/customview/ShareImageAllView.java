/*
 * Fills an inflated product share card (title, prices, coupon, sales, introduction, main image and
 * a QR code) from goods detail and share responses of four sources. Every constructor runs init,
 * which inflates the layout into this view and caches its children, so all setters rely on those
 * cached references. The detail setters write the text, coupon visibility and image, while the QR
 * setters only replace the QR bitmap, so the two kinds can be called in either order. The Vph
 * detail setter also switches which bottom section is visible, and no other method switches it
 * back.
 */
package com.belsadex.tkbd.ui.customview;

import android.content.Context;
import android.graphics.Paint;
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

/**
 * Share card view whose content is driven by the public setters, and which holds no data of its
 * own beyond the child views found in init.
 */
public class ShareImageAllView extends RelativeLayout {
    /**
     * References cached once in init; they stay null until init has run, which every constructor
     * guarantees.
     */
    private TextView mTvOrigalPrice, mTvTitle_copy, mTvNewPrice_copy, mTvCouponprice_copy, mTvTitleQuan_copy, mTvXiaoLiang_copy, mTvTpwd_copy, longclick_title;
    private SquareImageView mImgImg_copy;
    private ImageView mImQRCode_copy;
    private RelativeLayout mRlMain1_copy, mRlBottomAll;
    private LinearLayout mLLBottom_copy_ll;

    public ShareImageAllView(Context context) {
        super(context);
        init();
    }

    public ShareImageAllView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ShareImageAllView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Attaching to this view (attachToRoot true) makes the layout's views children of this
        // view, which is what lets the findViewById calls below find them.
        LayoutInflater.from(getContext()).inflate(R.layout.item_good_share_main_img_all, this, true);
        mTvOrigalPrice = findViewById(R.id.at_detailshare_orignalprice_copy);
        // Strike-through is added to the paint's existing flags, so the original price text
        // keeps its other flags as well.
        mTvOrigalPrice.getPaint().setFlags(mTvOrigalPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

        mTvTitle_copy = findViewById(R.id.at_detailshare_imgtitle_copy);
        mTvNewPrice_copy = findViewById(R.id.at_detailshare_imgnewprice_copy);
        mTvCouponprice_copy = findViewById(R.id.at_detailshare_imgcouponprice_copy);
        mImgImg_copy = findViewById(R.id.at_detailshare_imgimg_copy);
        mTvTitleQuan_copy = findViewById(R.id.at_detailshare_imgquan_copy);
        mTvXiaoLiang_copy = findViewById(R.id.at_detailshare_xiaoliang_copy);
        mImQRCode_copy = findViewById(R.id.at_detailshare_QRCode_copy);
        mTvTpwd_copy = findViewById(R.id.at_detailshare_tpwd_copy);
        mRlMain1_copy = findViewById(R.id.at_detailshare_copy_mianRelayout1);
        longclick_title = findViewById(R.id.at_detailshare_QRCode_copy_longclick_title);
        mLLBottom_copy_ll = findViewById(R.id.at_detailshare_introduce_rl_ll);
        mRlBottomAll = findViewById(R.id.at_detailshare_introduce_rl);
    }

    /**
     * The coupon price string is parsed with Double.parseDouble and anything below 1e-8 counts as
     * no coupon: "0.00" gives 0.0 and hides the label, "5" shows "5元券". INVISIBLE keeps the
     * label's space so the card layout does not shift. A null price throws NullPointerException
     * and a non-numeric one throws NumberFormatException, after the title and coupon text have
     * already been set.
     */
    public void setDetailBean(DetailBean bean) {
        mTvTitle_copy.setText(bean.getData().getGoods_info().getLtitle());
        mTvCouponprice_copy.setText(bean.getData().getGoods_info().getCoupon_price() + "元券");
        if (Double.parseDouble(bean.getData().getGoods_info().getCoupon_price()) < 0.00000001) {
            mTvCouponprice_copy.setVisibility(INVISIBLE);
        } else {
            mTvCouponprice_copy.setVisibility(VISIBLE);
        }
        // Appending "" turns the final price into its string form whatever its type.
        mTvNewPrice_copy.setText(bean.getData().getGoods_info().getFinal_price() + "");
        mTvXiaoLiang_copy.setText("销量 " + bean.getData().getGoods_info().getMonth_sale() + "件");
        mTvTpwd_copy.setText(bean.getData().getGoods_info().getIntroduce());
        // Glide loads the picture asynchronously, tied to this view's lifecycle, so the image can
        // appear after the method returns.
        Glide.with(this).load(bean.getData().getGoods_info().getPic()).into(mImgImg_copy);

        // The original price is written only in this second block, with a "原价:" prefix; its
        // strike-through comes from init.
        mTvOrigalPrice.setText("原价:" + bean.getData().getGoods_info().getOrig_price());
        mTvTitle_copy.setText(bean.getData().getGoods_info().getLtitle());
        mTvCouponprice_copy.setText(bean.getData().getGoods_info().getCoupon_price() + "元券");
        if (Double.parseDouble(bean.getData().getGoods_info().getCoupon_price()) < 0.00000001) {
            mTvCouponprice_copy.setVisibility(INVISIBLE);
        } else {
            mTvCouponprice_copy.setVisibility(VISIBLE);
        }
        mTvNewPrice_copy.setText(bean.getData().getGoods_info().getFinal_price() + "");
        mTvXiaoLiang_copy.setText("销量 " + bean.getData().getGoods_info().getMonth_sale() + "件");
        mTvTpwd_copy.setText(bean.getData().getGoods_info().getIntroduce());
        Glide.with(this).load(bean.getData().getGoods_info().getPic()).into(mImgImg_copy);
    }

    /**
     * The item URL is encoded into a bitmap whose width and height are both 84dp converted to
     * pixels, giving a square code for the QR slot.
     */
    public void setQRCodeBean(QRCodeBean bean) {
        mImQRCode_copy.setImageBitmap(ZXingUtils.createQRImage(bean.getData().getItem_url(), ViewUtils.dp2px(84, getContext()), ViewUtils.dp2px(84, getContext())));
    }

    /**
     * Follows the same rules as setDetailBean, including the coupon threshold and the exceptions
     * from Double.parseDouble, but reads a PDD detail response.
     */
    public void setPddDetailBean(PddGoodsDetailBean bean) {
        mTvTitle_copy.setText(bean.getData().getGoods_info().getLtitle());
        mTvCouponprice_copy.setText(bean.getData().getGoods_info().getCoupon_price() + "元券");
        if (Double.parseDouble(bean.getData().getGoods_info().getCoupon_price()) < 0.00000001) {
            mTvCouponprice_copy.setVisibility(INVISIBLE);
        } else {
            mTvCouponprice_copy.setVisibility(VISIBLE);
        }
        mTvNewPrice_copy.setText(bean.getData().getGoods_info().getFinal_price() + "");
        mTvXiaoLiang_copy.setText("销量 " + bean.getData().getGoods_info().getMonth_sale() + "件");
        mTvTpwd_copy.setText(bean.getData().getGoods_info().getIntroduce());
        Glide.with(this).load(bean.getData().getGoods_info().getPic()).into(mImgImg_copy);

        mTvOrigalPrice.setText("原价:" + bean.getData().getGoods_info().getOrig_price());
        mTvTitle_copy.setText(bean.getData().getGoods_info().getLtitle());
        mTvCouponprice_copy.setText(bean.getData().getGoods_info().getCoupon_price() + "元券");
        if (Double.parseDouble(bean.getData().getGoods_info().getCoupon_price()) < 0.00000001) {
            mTvCouponprice_copy.setVisibility(INVISIBLE);
        } else {
            mTvCouponprice_copy.setVisibility(VISIBLE);
        }
        mTvNewPrice_copy.setText(bean.getData().getGoods_info().getFinal_price() + "");
        mTvXiaoLiang_copy.setText("销量 " + bean.getData().getGoods_info().getMonth_sale() + "件");
        mTvTpwd_copy.setText(bean.getData().getGoods_info().getIntroduce());
        Glide.with(this).load(bean.getData().getGoods_info().getPic()).into(mImgImg_copy);
    }

    /**
     * Builds the QR bitmap in the same way as setQRCodeBean, from the PDD share response's item
     * URL.
     */
    public void setPddQRCodeBean(PddGoodsDetailShareBean bean) {
        mImQRCode_copy.setImageBitmap(ZXingUtils.createQRImage(bean.getData().getItem_url(), ViewUtils.dp2px(84, getContext()), ViewUtils.dp2px(84, getContext())));
    }

    /**
     * Follows the same rules as setDetailBean, including the coupon threshold and the exceptions
     * from Double.parseDouble, but reads a JD detail response.
     */
    public void setJDDetailBean(JDGoodsDetailBean bean) {
        mTvTitle_copy.setText(bean.getData().getGoods_info().getLtitle());
        mTvCouponprice_copy.setText(bean.getData().getGoods_info().getCoupon_price() + "元券");
        if (Double.parseDouble(bean.getData().getGoods_info().getCoupon_price()) < 0.00000001) {
            mTvCouponprice_copy.setVisibility(INVISIBLE);
        } else {
            mTvCouponprice_copy.setVisibility(VISIBLE);
        }
        mTvNewPrice_copy.setText(bean.getData().getGoods_info().getFinal_price() + "");
        mTvXiaoLiang_copy.setText("销量 " + bean.getData().getGoods_info().getMonth_sale() + "件");
        mTvTpwd_copy.setText(bean.getData().getGoods_info().getIntroduce());
        Glide.with(this).load(bean.getData().getGoods_info().getPic()).into(mImgImg_copy);

        mTvOrigalPrice.setText("原价:" + bean.getData().getGoods_info().getOrig_price());
        mTvTitle_copy.setText(bean.getData().getGoods_info().getLtitle());
        mTvCouponprice_copy.setText(bean.getData().getGoods_info().getCoupon_price() + "元券");
        if (Double.parseDouble(bean.getData().getGoods_info().getCoupon_price()) < 0.00000001) {
            mTvCouponprice_copy.setVisibility(INVISIBLE);
        } else {
            mTvCouponprice_copy.setVisibility(VISIBLE);
        }
        mTvNewPrice_copy.setText(bean.getData().getGoods_info().getFinal_price() + "");
        mTvXiaoLiang_copy.setText("销量 " + bean.getData().getGoods_info().getMonth_sale() + "件");
        mTvTpwd_copy.setText(bean.getData().getGoods_info().getIntroduce());
        Glide.with(this).load(bean.getData().getGoods_info().getPic()).into(mImgImg_copy);
    }

    /**
     * Builds the QR bitmap in the same way as setQRCodeBean, from the JD share response's item
     * URL.
     */
    public void setJDQRCodeBean(JDGoodsDetailShareBean bean) {
        mImQRCode_copy.setImageBitmap(ZXingUtils.createQRImage(bean.getData().getItem_url(), ViewUtils.dp2px(84, getContext()), ViewUtils.dp2px(84, getContext())));
    }

    /**
     * No coupon price is parsed here, so the coupon label's visibility is left as it was. The
     * discount text fills both the coupon label and the sales label.
     */
    public void setVphDetailBean(VphGoodsDetailBean bean) {
        mTvTitle_copy.setText(bean.getData().getGoods_info().getLtitle());
        mTvCouponprice_copy.setText(bean.getData().getGoods_info().getDiscount_text());
        mTvNewPrice_copy.setText(bean.getData().getGoods_info().getFinal_price() + "");
        mTvXiaoLiang_copy.setText(bean.getData().getGoods_info().getDiscount_text());
        mTvTpwd_copy.setText(bean.getData().getGoods_info().getIntroduce());
        Glide.with(this).load(bean.getData().getGoods_info().getPic()).into(mImgImg_copy);

        mTvOrigalPrice.setText("原价:" + bean.getData().getGoods_info().getOrig_price());
        // The price caption is fixed to "折后价", and this is the only method that writes to that
        // view.
        mTvTitleQuan_copy.setText("折后价");
        // Hides the bottom block, shows the inner bottom row and hides the long-click hint. No
        // other method restores these views, so they stay in this state for this instance after a
        // Vph call.
        mRlBottomAll.setVisibility(INVISIBLE);
        mLLBottom_copy_ll.setVisibility(VISIBLE);
        longclick_title.setVisibility(INVISIBLE);
    }

    /**
     * Builds the QR bitmap in the same way as setQRCodeBean, from the Vph share response's item
     * URL.
     */
    public void setVphQRCodeBean(VphGoodsDetailShareBean bean) {
        mImQRCode_copy.setImageBitmap(ZXingUtils.createQRImage(bean.getData().getItem_url(), ViewUtils.dp2px(84, getContext()), ViewUtils.dp2px(84, getContext())));
    }

    /**
     * Replaces only the main image. A later detail setter call loads its own picture into the same
     * view, so the last call decides which image is shown.
     */
    public void changeMainImg(String imageUrl) {
        Glide.with(this).load(imageUrl).into(mImgImg_copy);
    }
}
