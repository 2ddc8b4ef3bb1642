/*
 * Shows partner records in a RecyclerView, one card each with a circle-cropped avatar, name, time,
 * invite code, fan counts and three percentage rates. onBindViewHolder fills a recycled MyHolder
 * from the item at its position and attaches click and tab listeners that capture that item, so
 * every rebind replaces them. A three-button radio group switches which rate family the three rate
 * views show: the plain, pdd_ or jd_ prefixed getters. The choice is not stored, so each bind
 * resets to the first button. The item list is held by reference; notifyOne swaps it and addMore
 * appends to it, and both then redraw every row.
 */
package com.belsadex.tkbd.ui.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.belsadex.tkbd.R;
import com.belsadex.tkbd.moudle.network.bean.MyPartnerBean;
import com.belsadex.tkbd.ui.activity.AgentFansActivity;
import com.belsadex.tkbd.ui.activity.EditPartnerRateActivity;

import java.util.List;

public class MyPartnerAdapter extends RecyclerView.Adapter {

    /**
     * Shared with the caller by reference, not copied. addMore writes into it, so whichever list
     * was passed in last must allow addAll.
     */
    private List<MyPartnerBean.DataBean.ListBean> myPartners;
    private Activity context;
    /**
     * Built once in the constructor and reused for every avatar load.
     */
    private RequestOptions options;

    public MyPartnerAdapter(List<MyPartnerBean.DataBean.ListBean> myPartners, Activity context) {
        this.myPartners = myPartners;
        this.context = context;
        // Crops the avatar to a circle. The same default image shows while loading (placeholder),
        // when the headimg model is null (fallback) and when the load fails (error).
        options=RequestOptions.bitmapTransform(new CircleCrop())
                .placeholder(R.mipmap.ic_login_nopeople)
                .fallback(R.mipmap.ic_login_nopeople)
                .error(R.mipmap.ic_login_nopeople);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // The parent is passed so the item layout's params resolve against it, while attachToRoot
        // false leaves attaching to the RecyclerView.
        return new MyHolder(LayoutInflater.from(context).inflate(R.layout.item_mypartner, viewGroup, false));
    }



    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        final MyPartnerBean.DataBean.ListBean dataBean = myPartners.get(i);
        final MyHolder myHolder = (MyHolder) viewHolder;
        myHolder.tvName.setText(dataBean.getNickname());
        myHolder.tvTime.setText(dataBean.getCtime());
        myHolder.mTvCode.setText("邀请码:"+ dataBean.getInvite_code());
        myHolder.mTvTodayFans.setText("今日新增:" + dataBean.getToday_fans());
        myHolder.mTvTotal.setText("合伙人总数:" + dataBean.getFans_count());
        // These three lines match the rb1 branch of the tab listener, so every card opens on the
        // first rate family.
        myHolder.mTvUrate.setText("自购返利:\n" + dataBean.getUrate()+"%");
        myHolder.mTvpRate.setText("上级提成:\n" + dataBean.getPrate() +"%");
        myHolder.mTvPPRate.setText("上上级提成:\n" + dataBean.getPprate() +"%");
        // drop the listener of a recycled holder so resetting the tab cannot show the previous item's rates
        myHolder.mRg.setOnCheckedChangeListener(null);
        // A recycled holder may still have rb2 or rb3 checked from another item. Forcing rb1 and
        // its bold text keeps the visible tab in step with the rates just written.
        myHolder.rb1.setChecked(true);
        myHolder.rb2.getPaint().setFakeBoldText(false);
        myHolder.rb3.getPaint().setFakeBoldText(false);
        myHolder.rb1.getPaint().setFakeBoldText(true);

        // Loading into a reused ImageView makes Glide replace any earlier request for that view,
        // so an old avatar cannot land on this card.
        Glide.with(context).load(dataBean.getHeadimg()).apply(options).into(myHolder.mImTou);

        myHolder.mTvEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the nickname, id and all nine rates, so the edit screen gets every rate
                // family at once. The receiving screen reads them back by these keys.
                Intent intent = new Intent(context, EditPartnerRateActivity.class);
                intent.putExtra("nickName", dataBean.getNickname());
                intent.putExtra("uid", dataBean.getId());
                intent.putExtra("urate", dataBean.getUrate());
                intent.putExtra("prate", dataBean.getPrate());
                intent.putExtra("pprate", dataBean.getPprate());
                intent.putExtra("pddurate",dataBean.getPdd_urate());
                intent.putExtra("pddprate", dataBean.getPdd_prate());
                intent.putExtra("pddpprate", dataBean.getPdd_pprate());
                intent.putExtra("jdurate",dataBean.getJd_urate());
                intent.putExtra("jdprate", dataBean.getJd_prate());
                intent.putExtra("jdpprate", dataBean.getJd_pprate());
                context.startActivity(intent);
            }
        });
        // Attached after the rb1 reset, so it only reacts to later taps. Each case rewrites the
        // three rate views from the captured item and bolds just the chosen button. For example,
        // tapping rb3 shows getJd_urate, getJd_prate and getJd_pprate, each followed by a percent
        // sign.
        myHolder.mRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId){
                    case R.id.item_mypartner_rb1:
                        myHolder.mTvUrate.setText("自购返利:\n" + dataBean.getUrate()+"%");
                        myHolder.mTvpRate.setText("上级提成:\n" + dataBean.getPrate() +"%");
                        myHolder.mTvPPRate.setText("上上级提成:\n" + dataBean.getPprate() +"%");
                        myHolder.rb1.getPaint().setFakeBoldText(true);
                        myHolder.rb2.getPaint().setFakeBoldText(false);
                        myHolder.rb3.getPaint().setFakeBoldText(false);
                        break;
                    case R.id.item_mypartner_rb2:
                        myHolder.mTvUrate.setText("自购返利:\n" + dataBean.getPdd_urate()+"%");
                        myHolder.mTvpRate.setText("上级提成:\n" + dataBean.getPdd_prate() +"%");
                        myHolder.mTvPPRate.setText("上上级提成:\n" + dataBean.getPdd_pprate() +"%");
                        myHolder.rb1.setTextSize(14);
                        myHolder.rb2.getPaint().setFakeBoldText(true);
                        myHolder.rb1.getPaint().setFakeBoldText(false);
                        myHolder.rb3.getPaint().setFakeBoldText(false);
                        break;
                    case R.id.item_mypartner_rb3:
                        myHolder.mTvUrate.setText("自购返利:\n" + dataBean.getJd_urate()+"%");
                        myHolder.mTvpRate.setText("上级提成:\n" + dataBean.getJd_prate() +"%");
                        myHolder.mTvPPRate.setText("上上级提成:\n" + dataBean.getJd_pprate() +"%");
                        myHolder.rb1.setTextSize(14);
                        myHolder.rb3.getPaint().setFakeBoldText(true);
                        myHolder.rb1.getPaint().setFakeBoldText(false);
                        myHolder.rb2.getPaint().setFakeBoldText(false);
                        break;
                }
            }
        });
        // Opens the fan detail screen for this partner, identified by the same uid extra that the
        // edit screen gets.
        myHolder.mTvFansDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, AgentFansActivity.class);
                intent.putExtra("nickName", dataBean.getNickname());
                intent.putExtra("uid", dataBean.getId());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Counts whatever list is current, so after notifyOne it reflects the replacement list.
        return myPartners.size();
    }

    /**
     * Replaces the whole data set, for example on refresh. Later addMore calls append to this new
     * list.
     */
    public void notifyOne(List<MyPartnerBean.DataBean.ListBean> myPartners) {
        this.myPartners = myPartners;
        notifyDataSetChanged();
    }

    /**
     * Appends a further page to the current list. notifyDataSetChanged rebinds every visible row,
     * not only the new ones, and so also resets their tabs to rb1.
     */
    public void addMore(List<MyPartnerBean.DataBean.ListBean> list) {
        this.myPartners.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Looks up each child view once per inflated row, so binding needs no findViewById calls.
     */
    class MyHolder extends RecyclerView.ViewHolder {
        ImageView mImTou;
        TextView tvName;
        TextView tvTime;
        TextView mTvCode;
        TextView mTvEdit;
        TextView mTvTodayFans;
        TextView mTvTotal;
        TextView mTvFansDetail;
        TextView mTvUrate;
        TextView mTvpRate;
        TextView mTvPPRate;
        RadioGroup mRg;
        RadioButton rb1;
        RadioButton rb2;
        RadioButton rb3;

        public MyHolder(View view) {
            super(view);

            mImTou = view.findViewById(R.id.item_mypartner_img_tou);
            tvName = view.findViewById(R.id.item_mypartner_img_name);
            tvTime = view.findViewById(R.id.item_mypartner_img_time);
            mTvCode = view.findViewById(R.id.item_mypartner_code);
            mTvEdit = view.findViewById(R.id.item_mypartner_img_edit);
            mTvTodayFans = view.findViewById(R.id.item_mypartner_today_fans);
            mTvTotal = view.findViewById(R.id.item_mypartner_fans_count);
            mTvFansDetail = view.findViewById(R.id.item_mypartner_mingxi);
            mTvUrate = view.findViewById(R.id.item_mypartner_tv_urate);
            mTvpRate = view.findViewById(R.id.item_mypartner_tv_prate);
            mTvPPRate = view.findViewById(R.id.item_mypartner_tv_pprate);
            mRg = view.findViewById(R.id.item_mypartner_rg);
            rb1 = view.findViewById(R.id.item_mypartner_rb1);
            // Starts with the first rate tab checked, matching the rates onBindViewHolder writes
            // first.
            rb1.setChecked(true);
            rb2 = view.findViewById(R.id.item_mypartner_rb2);
            rb3 = view.findViewById(R.id.item_mypartner_rb3);
        }
    }
}
