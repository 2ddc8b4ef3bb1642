/*
 * Shows the details of one order. It reads an order id and a platform number from the launching
 * intent, asks the presenter for that platform's order, and fills the prepared views when the
 * reply arrives through loadSingleOrder. initView must run before initData, since the reply writes
 * into the fields it looks up. The stored user role decides whether pub_share amounts or fanli and
 * subsidy amounts are shown, and the subsidy flag switches some labels to subsidy wording. A copy
 * button puts the trade id on the system clipboard.
 */
package com.belsadex.tkbd.ui.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.belsadex.tkbd.R;
import com.belsadex.tkbd.base.BaseMVPActivity;
import com.belsadex.tkbd.moudle.network.bean.SingleOrderBean;
import com.belsadex.tkbd.presenter.SingleOrderDetailAtPtr;
import com.belsadex.tkbd.utils.Config;
import com.belsadex.tkbd.utils.SpUtil;
import com.belsadex.tkbd.utils.ToastUtils;
import com.belsadex.tkbd.view.ISingleOrderDetailView;

/**
 *   订单详情页
 */

public class SingleOrderDetailActivity extends BaseMVPActivity<SingleOrderDetailAtPtr> implements ISingleOrderDetailView {

    private ImageView mTvBack;
    private ImageView mImTou;
    private TextView mTvSubAmount;
    private TextView mTvIsSubsidy,mTvShopName,mTvStatus,mTvTitle,mTvShopNum,mTvItem_price,mTvPub_share_pre_fee1,mTvPub_share_pre_fee2,mTvpub_share_fee,mtrade_parent_id,mTvtk_create_time,mTvtb_paid_time,mTvtk_earning_time,mTvCopy,uname,pName,ppName,uRate,prate,pprate, mTvshopType;
    private LinearLayout mllFans;
    private RelativeLayout mllSubsidy;
    private RelativeLayout mRLtime, mRlUname, mRlPname, mRlPPName;
    private TextView mTvPub_share_pre_fee2_left, mTvpub_share_fee_left;

    /**
     * May be null if the intent carries no "id" extra; it is passed to the presenter as it is.
     */
    private String id;//订单id
    /**
     * Chooses both the presenter request that initData sends and the platform label that
     * loadSingleOrder writes; 0 is the default when the extra is absent.
     */
    private int platform = 0; //订单平台
    /**
     * Glide rounds the product image's corners with a radius of 14 pixels; the options below are
     * built once and reused for each load.
     */
    private RoundedCorners roundedCorners = new RoundedCorners(14);
    private RequestOptions options = RequestOptions.bitmapTransform(roundedCorners);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated before initView, or findViewById finds nothing.
        setContentView(R.layout.activity_single_order_detail);

        // Views are looked up before the request is sent, so the reply callback can write into
        // them.
        initView();
        initData();
    }

    /**
     *  页面控件初始化
     */
    private void initView() {
        mTvBack = findViewById(R.id.at_singleorder_back);
        mTvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SingleOrderDetailActivity.this.finish();
            }
        });

        mTvIsSubsidy = findViewById(R.id.at_singleorder_is_subsidy);//是否是补贴单
        mTvSubAmount = findViewById(R.id.at_singleorder_tksubsidy);//补贴金额
        mllSubsidy = findViewById(R.id.at_singleorder_tksubsidy_ll);//补贴金额布局

        mImTou = findViewById(R.id.at_singleorder_Im);//图片
        mRLtime = findViewById(R.id.at_singleorder_Rl_tk_earning_time);//结算时间
        mTvshopType = findViewById(R.id.at_singleordershop_type);//商品平台
        mTvShopName = findViewById(R.id.at_singleordershop_name);//店铺名称
        mTvStatus = findViewById(R.id.at_singleorder_status);//订单状态

        mTvTitle = findViewById(R.id.at_singleorder_TvTitle);//标题
        mTvShopNum = findViewById(R.id.at_singleorder_Tvshopnum);//商品数量
        mTvItem_price = findViewById(R.id.at_singleorder_Tvshopprice);//订单价格
        mTvPub_share_pre_fee1 = findViewById(R.id.at_singleorder_pub_share_pre_fee1);//预估返利
        mTvPub_share_pre_fee2 = findViewById(R.id.at_singleorder_pub_share_pre_fee2);//预估返利
        mTvpub_share_fee = findViewById(R.id.at_singleorder_pub_share_fee);//效果预估
        // These are the labels to the left of the second estimate and the settled amount;
        // loadSingleOrder rewrites them to subsidy wording for subsidy orders when the role is not
        // "1".
        mTvPub_share_pre_fee2_left = findViewById(R.id.at_singleorder_pub_share_pre_fee2_left);
        mTvpub_share_fee_left= findViewById(R.id.at_singleorder_pub_share_fee_left);

        mtrade_parent_id = findViewById(R.id.at_singleorder_trade_parent_id);//订单编号
        mTvtk_create_time = findViewById(R.id.at_singleorder_tk_create_time);//订单创建时间
        mTvtb_paid_time = findViewById(R.id.at_singleorder_tb_paid_time);//订单付款时间
        mTvtk_earning_time = findViewById(R.id.at_singleorder_tk_earning_time); //结算时间
        mTvCopy = findViewById(R.id.at_singleorder_copy);//复制订单号

        /*粉丝信息*/
        mllFans = findViewById(R.id.at_singleorder_ll_fans);//粉丝信息布局
        uname = findViewById(R.id.at_singleorder_uname);//合伙人昵称
        pName = findViewById(R.id.at_singleorder_pname);//上级昵称
        ppName = findViewById(R.id.at_singleorder_ppname);//上上级昵称
        uRate = findViewById(R.id.at_singleorder_pub_urate);//合伙人预估收入
        prate = findViewById(R.id.at_singleorder_prate);//上级预估收入
        pprate = findViewById(R.id.at_singleorder_ppurate);//上上级预估收入

        // Each row wraps one fan line and is hidden on its own when that line's name is empty.
        mRlUname = findViewById(R.id.at_singleorder_rluname);
        mRlPname = findViewById(R.id.at_singleorder_rlpname);
        mRlPPName = findViewById(R.id.at_singleorder_rlppname);
    }

    /**
     * 初始化数据
     */
    private void initData() {
        id = getIntent().getStringExtra("id");
        platform = getIntent().getIntExtra("platform",0);
        // Any platform other than 1 to 4, including the default 0, sends no request, so the page
        // keeps its layout defaults.
        switch (platform){
            case 1:
                mvpPresenter.loadDSingleOrder(id);//请求订单详情
                break;
            case 2:
                mvpPresenter.loadPddSingleOrder(id);//请求订单详情
                break;
            case 3:
                mvpPresenter.loadJDSingleOrder(id);//请求订单详情
                break;
            case 4:
                mvpPresenter.loadVphSingleOrder(id);
                break;
        }

    }

    @Override
    protected SingleOrderDetailAtPtr createPresenter() {
        // Builds the presenter with this activity as its view, so replies come back through
        // loadSingleOrder.
        return new SingleOrderDetailAtPtr(this);
    }
    @Override
    public void loadSingleOrder(SingleOrderBean result) {
        // On a non-success code only the message is toasted and the views keep their layout state;
        // the copy button then gets no listener.
        if(result.getCode() == Config.httpSuccesscode ){
            final SingleOrderBean.DataBean dataBean = result.getData();

            // INVISIBLE rather than GONE keeps the badge's space, so the row does not shift.
            if("1".equals(dataBean.getIs_subsidy())){
                mTvIsSubsidy.setVisibility(View.VISIBLE);
            }else {
                mTvIsSubsidy.setVisibility(View.INVISIBLE);
            }
            //合伙人才显示补贴金额
            if("1".equals(SpUtil.getString(this, SpUtil.urole)) && "1".equals(dataBean.getIs_subsidy())) {
                mllSubsidy.setVisibility(View.VISIBLE);
                mTvSubAmount.setText(dataBean.getSubsidy_amount() + "元");
            } else {
                mllSubsidy.setVisibility(View.GONE);
            }

            // Statuses other than "3", "12" and "13" leave the status badge, the settlement-time
            // row and the settled amount as the layout defines them.
            if("3".equals(dataBean.getTk_status())){
                mTvStatus.setText("已结算");
                mTvStatus.setBackgroundResource(R.drawable.shape_orderstatus_bg_jiesuan);

                //订单结算时间和效果预估时间
                mTvtk_earning_time.setText(dataBean.getTk_earning_time());
                mRLtime.setVisibility(View.VISIBLE);

                // Role "1" sees the settled pub_share_fee; other roles see the subsidy amount on
                // subsidy orders, with the label switched, and the pub_share_fee otherwise.
                if("1".equals(SpUtil.getString(this, SpUtil.urole))) {
                    mTvpub_share_fee.setText(dataBean.getPub_share_fee() + "元");
                } else {
                    if("1".equals(dataBean.getIs_subsidy())) {
                        mTvpub_share_fee_left.setText("实际补贴收入:");
                        mTvpub_share_fee.setText(dataBean.getSubsidy_amount() + "元");
                    } else {
                        mTvpub_share_fee.setText(dataBean.getPub_share_fee() + "元");
                    }
                }
            }else if("12".equals(dataBean.getTk_status())){
                mTvStatus.setText("已付款");
                mTvStatus.setBackgroundResource(R.drawable.shape_orderstatus_bg_fukuan);
                mRLtime.setVisibility(View.GONE);
                mTvpub_share_fee.setText("--");
            }else if("13".equals(dataBean.getTk_status())){
                mTvStatus.setText("已失效");
                mTvStatus.setBackgroundResource(R.drawable.shape_orderstatus_bg_shixiao);
                mRLtime.setVisibility(View.GONE);
                mTvpub_share_fee.setText("--");
            }

            // For platform 1, shop_type "0" and "1" pick between two labels; any other shop_type
            // leaves the label unset.
            if(platform == 1) {                         //淘宝
                if ("0".equals(dataBean.getShop_type())) {
                    mTvshopType.setText("淘宝");
                } else if ("1".equals(dataBean.getShop_type())) {
                    mTvshopType.setText("天猫");
                }
            }else if(platform == 2) {                  //拼多多
                mTvshopType.setText("拼多多");
            }else if(platform == 3) {                  //京东
                mTvshopType.setText("京东");
            }else if(platform == 4) {                  //唯品会
                mTvshopType.setText("唯品会");
            }

            // is_fans values other than "1" and "0", including null, leave the fan block at its
            // layout visibility.
            if("1".equals(dataBean.getIs_fans())){    //有粉丝
                mllFans.setVisibility(View.VISIBLE);
                uname.setText("合伙人:"+dataBean.getUname());
                pName.setText("上级:"+dataBean.getPname());
                ppName.setText("上上级:"+dataBean.getPpname());
                // The first line shows fanli for roles other than "1" and ufanli for role "1"; the
                // two upper lines always show pfanli and ppfanli.
                if(!"1".equals(SpUtil.getString(SingleOrderDetailActivity.this, SpUtil.urole))){
                    uRate.setText("预估佣金:"+dataBean.getFanli());
                }else {
                    uRate.setText("预估佣金:"+dataBean.getUfanli());
                }
                prate.setText("预估佣金:"+dataBean.getPfanli());
                pprate.setText("预估佣金:"+dataBean.getPpfanli());

                // A null or empty name hides only its own row; for example, an empty pname with
                // uname and ppname present leaves two rows showing.
                if(dataBean.getUname() == null || "".equals(dataBean.getUname())) {
                    mRlUname.setVisibility(View.GONE);
                }
                if(dataBean.getPname() == null || "".equals(dataBean.getPname())) {
                    mRlPname.setVisibility(View.GONE);
                }
                if(dataBean.getPpname() == null || "".equals(dataBean.getPpname())) {
                    mRlPPName.setVisibility(View.GONE);
                }
                // When all three names are empty the whole block is hidden, which undoes the
                // VISIBLE set above.
                if((dataBean.getUname() == null || "".equals(dataBean.getUname())) && (dataBean.getPname() == null || "".equals(dataBean.getPname())) && (dataBean.getPpname() == null || "".equals(dataBean.getPpname()))) {
                    mllFans.setVisibility(View.GONE);
                }
            }else if("0".equals(dataBean.getIs_fans())){  //没有粉丝
                mllFans.setVisibility(View.GONE);
            }

            mTvShopName.setText(dataBean.getSeller_nick());//店铺名称
            mTvTitle.setText(dataBean.getItem_title());//标题
            mTvShopNum.setText("商品数量:"+dataBean.getItem_num()+"件");
            Glide.with(this)
                    .load(dataBean.getItem_img())
                    .apply(options)
                    .into(mImTou);//图片
            mTvItem_price.setText("订单额:"+dataBean.getAlipay_total_price()+"元");

            // For role "1" both estimate fields show pub_share_pre_fee. For other roles the first
            // field shows fanli, and the second shows the subsidy amount with a subsidy label on
            // subsidy orders, or fanli otherwise.
            if("1".equals(SpUtil.getString(SingleOrderDetailActivity.this, SpUtil.urole))) {
                mTvPub_share_pre_fee1.setText(dataBean.getPub_share_pre_fee() + "元");
                mTvPub_share_pre_fee2.setText(dataBean.getPub_share_pre_fee() + "元");
            } else {
                mTvPub_share_pre_fee1.setText(dataBean.getFanli() + "元");
                if("1".equals(dataBean.getIs_subsidy())) {
                    mTvPub_share_pre_fee2_left.setText("预估补贴收入:");
                    mTvPub_share_pre_fee2.setText(dataBean.getSubsidy_amount() + "元");
                } else {
                    mTvPub_share_pre_fee2.setText(dataBean.getFanli() + "元");
                }
            }

            mtrade_parent_id.setText(dataBean.getTrade_id());//订单编号
            mTvtk_create_time.setText(dataBean.getTk_create_time());//下单时间
            mTvtb_paid_time.setText(dataBean.getTb_paid_time());//付款时间

            // Set only after a successful load; the listener captures this dataBean, so it copies
            // the trade id of the order being shown.
            mTvCopy.setOnClickListener(new View.OnClickListener() {
                //获取剪贴板管理器：
                @Override
                public void onClick(View v) {
                    ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    // 创建普通字符型ClipData
                    ClipData mClipData = ClipData.newPlainText("Label", dataBean.getTrade_id());
                    // 将ClipData内容放到系统剪贴板里。
                    cm.setPrimaryClip(mClipData);
                    ToastUtils.showToast("复制成功");
                }
            });

        }else{
            ToastUtils.showToast(result.getMsg());
        }

    }
}
