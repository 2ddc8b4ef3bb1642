/*
 * Shows a bottom sheet that lists the goods of a live stream, taken from the LiveGoodBean
 * parcelable stored under "liveGood". It sorts the goods by their numeric sort value, puts a copy
 * of each item whose living flag is "1" at the top with sort "0", and shows the list in a vertical
 * RecyclerView. onDismiss removes every sort-"0" entry from the same list. initView must run
 * before initData, because initData writes to the title view and the RecyclerView.
 */
package com.belsadex.tkbd.ui.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.BaseDialogFragment;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.belsadex.tkbd.R;
import com.belsadex.tkbd.moudle.network.bean.LiveGoodBean;
import com.belsadex.tkbd.ui.adapter.DialogLiveAdapter;
import com.belsadex.tkbd.ui.utils.ViewUtils;

import java.util.Collections;
import java.util.Comparator;

public class LivingNumDialog extends BaseDialogFragment implements View.OnClickListener {


    private RecyclerView mRecycleView;
    /**
     * Both initData and onDismiss change this bean's goods list in place.
     */
    private LiveGoodBean liveGoodBean;
    private ImageView mImCancle;
    private TextView mTvTitle;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.DialogFullScreen);
        super.onCreate(savedInstanceState);
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_livegood, container, false);
        initView(view);
        initData();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();


    }

    private void initData() {
        // The count is taken before any copies are added, so with 5 goods of which one is living,
        // the title reads 共5件商品 while the list shows 6 rows.
        liveGoodBean = getArguments().getParcelable("liveGood");
        mTvTitle.setText("共" + liveGoodBean.getData().getGoods().size() + "件商品");
        // Sorts in ascending numeric order, so sorts "3","1","2" become 1,2,3. A sort string that
        // is not a number throws NumberFormatException.
        Collections.sort(liveGoodBean.getData().getGoods(), new Comparator<LiveGoodBean.DataBean.GoodsBean>() {
            @Override
            public int compare(LiveGoodBean.DataBean.GoodsBean o1, LiveGoodBean.DataBean.GoodsBean o2) {
                return Integer.parseInt(o1.getSort())-Integer.parseInt(o2.getSort());
            }
        });

        // 正在讲解的商品复制一份（sort 为 "0"）放到列表最前面
        for (int i = 0; i < liveGoodBean.getData().getGoods().size(); i++) {
            LiveGoodBean.DataBean.GoodsBean goodsBean = liveGoodBean.getData().getGoods().get(i);
            // Only the exact string "1" counts as living; other values, and null, are skipped.
            if ("1".equals(goodsBean.getLiving())) {
                // Copies the item field by field so the top row is a separate object; only sort
                // differs, set to "0", which is what onDismiss looks for.
                LiveGoodBean.DataBean.GoodsBean goodsBean1 = new LiveGoodBean.DataBean.GoodsBean();
                goodsBean1.setBuy_count(goodsBean.getBuy_count());
                goodsBean1.setCid(goodsBean.getCid());
                goodsBean1.setClicks(goodsBean.getClicks());
                goodsBean1.setCommission(goodsBean.getCommission());
                goodsBean1.setCoupon_condition(goodsBean.getCoupon_condition());
                goodsBean1.setCoupon_end_time(goodsBean.getCoupon_end_time());
                goodsBean1.setCoupon_link(goodsBean.getCoupon_link());
                goodsBean1.setCoupon_price(goodsBean.getCoupon_price());
                goodsBean1.setCoupon_receive(goodsBean.getCoupon_receive());
                goodsBean1.setCoupon_start_time(goodsBean.getCoupon_start_time());
                goodsBean1.setCoupon_surplus(goodsBean.getCoupon_surplus());
                goodsBean1.setFinal_price(goodsBean.getFinal_price());
                goodsBean1.setFrom(goodsBean.getFrom());
                goodsBean1.setId(goodsBean.getId());
                goodsBean1.setIntroduce(goodsBean.getIntroduce());
                goodsBean1.setItem_url(goodsBean.getItem_url());
                goodsBean1.setLive_id(goodsBean.getLive_id());
                goodsBean1.setLiving(goodsBean.getLiving());
                goodsBean1.setMonth_sale(goodsBean.getMonth_sale());
                goodsBean1.setOrig_price(goodsBean.getOrig_price());
                goodsBean1.setPic(goodsBean.getPic());
                goodsBean1.setPlatform(goodsBean.getPlatform());
                goodsBean1.setShop_nick(goodsBean.getShop_nick());
                goodsBean1.setShop_type(goodsBean.getShop_type());
                goodsBean1.setSort("0");
                goodsBean1.setStitle(goodsBean.getStitle());
                goodsBean1.setTb_id(goodsBean.getTb_id());
                goodsBean1.setTeam_name(goodsBean.getTeam_name());
                goodsBean1.setTwo_sale(goodsBean.getTwo_sale());
                goodsBean1.setUid(goodsBean.getUid());
                goodsBean1.setYx_pic(goodsBean.getYx_pic());
                // Inserting at index 0 moves every element one place right, so the current item
                // moves from i to i+1.
                liveGoodBean.getData().getGoods().add(0, goodsBean1);
                // Skips the item that just moved so it is not copied again. For [A,B*,C] with B*
                // living: at i=1 the list becomes [B',A,B*,C], i goes to 2 and then the loop makes
                // it 3, so C is checked next.
                i++;
            }
        }
        // The adapter receives the live list itself, including the prepended copies.
        DialogLiveAdapter dialogLiveAdapter = new DialogLiveAdapter(liveGoodBean.getData().getGoods(),getContext());
        mRecycleView.setAdapter(dialogLiveAdapter);
    }

    private void initView(View view) {
        mRecycleView = view.findViewById(R.id.dialog_live_recyclerView);
        mImCancle = view.findViewById(R.id.dialog_live_cancle);
        mTvTitle=view.findViewById(R.id.dialog_live_title);
        mImCancle.setOnClickListener(this);

        LinearLayoutManager linearLayoutManager=new LinearLayoutManager(getContext());
        // Rows stack top to bottom.
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecycleView.setLayoutManager(linearLayoutManager);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.dialog_live_cancle:
                dismiss();
                break;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // The dialog and its window exist by onStart, and a null window simply leaves the default
        // layout.
        Window window = getDialog().getWindow();
        if (window != null){
            //获取WindowManager.LayoutParams
            WindowManager.LayoutParams params = window.getAttributes();
            // Anchors the window to the bottom at full width and a fixed height of 500dp,
            // converted to pixels by dp2px.
            params.gravity = Gravity.BOTTOM;
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = ViewUtils.dp2px(500,getContext());
            window.setAttributes(params);
        }

    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // size is tracked by hand because each removal shortens the list.
        int size = liveGoodBean.getData().getGoods().size();
        for (int i=0;i<size;i++){
            if("0".equals(liveGoodBean.getData().getGoods().get(i).getSort())){
                // remove(int) removes by index, not by value.
                liveGoodBean.getData().getGoods().remove(i);
                size--;
                // Re-checks the same index, because the next element has moved into it. In
                // [B',A,B*,C], B' is removed at i=0, and i=0 is checked again, now holding A.
                i--;
            }
        }
        // The list is cleaned up before the default dismiss handling runs.
        super.onDismiss(dialog);
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
