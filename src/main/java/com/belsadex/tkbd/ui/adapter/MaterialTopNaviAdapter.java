/*
 * Draws a horizontal tab strip of category names and highlights the selected tab with a larger
 * bold title and a visible background image. Tapping a tab reports its position to the listener,
 * and setSelected moves the highlight and redraws. When there are fewer than four categories, the
 * tabs are stretched to share the screen width.
 */
package com.belsadex.tkbd.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belsadex.tkbd.R;
import com.belsadex.tkbd.moudle.network.bean.CateListBean;
import com.belsadex.tkbd.ui.utils.ViewUtils;

import java.util.List;

public class MaterialTopNaviAdapter extends RecyclerView.Adapter {

    private OnItemListener onItemListener;
    private List<CateListBean.DataBean> dataBeans;
    private Context context;
    /**
     * Defaults to 0, so the first tab is highlighted until setSelected is called.
     */
    private int selected;

    public MaterialTopNaviAdapter(List<CateListBean.DataBean> dataBeans, Context context) {
        this.dataBeans = dataBeans;
        this.context = context;
    }

    /**
     * Must be set before items are bound, because onBindViewHolder attaches click handlers only
     * when the listener is non-null.
     */
    public void setOnItemListener(OnItemListener onItemListener) {
        this.onItemListener = onItemListener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_findtop_navi, parent, false);
        return new Myholder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        Myholder myholder = (Myholder) holder;
        // With fewer than four tabs, each tab gets an equal share of the screen width minus a 30
        // dp margin on each side. For example, on 1080 px with dp2px(30) = 90: (1080 - 180) / 3 =
        // 300 px per tab. A binding call means the list has at least one item, so the division is
        // never by zero.
        if (dataBeans.size() < 4) {
            (( RecyclerView.LayoutParams)myholder.mLLmain.getLayoutParams()).width = (ViewUtils.getWidthPixels(context) - (ViewUtils.dp2px(30, context) * 2)) / dataBeans.size();
            myholder.mLLmain.requestLayout();
        }

        final CateListBean.DataBean dataBean = dataBeans.get(position);
        myholder.mTvTitle.setText(dataBean.getCname());
        // Both branches set size, bold and visibility, so a recycled holder never keeps the
        // highlight of a different tab.
        if (selected == position) {
            myholder.mTvTitle.setTextSize(16);
            myholder.mTvTitle.getPaint().setFakeBoldText(true);
            myholder.mImBg.setVisibility(View.VISIBLE);
        } else {
            myholder.mTvTitle.setTextSize(14);
            myholder.mTvTitle.getPaint().setFakeBoldText(false);
            myholder.mImBg.setVisibility(View.INVISIBLE);
        }

        if (onItemListener != null ) {
            myholder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reports the position captured at bind time; the listener decides whether to
                    // call setSelected.
                    onItemListener.onItemListen(position);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return dataBeans.size();
    }

    static class Myholder extends RecyclerView.ViewHolder {
        public TextView mTvTitle;
        public ImageView mImBg;
        public LinearLayout mLLmain;

        public Myholder(@NonNull View itemView) {
            super(itemView);
            mTvTitle = itemView.findViewById(R.id.item_findtop_navi);
            mImBg = itemView.findViewById(R.id.item_findtop_im_bgnavi);
            mLLmain =itemView.findViewById(R.id.item_findTop_ll);
        }
    }

    /**
     * Redraws every tab, because the old and new selected items both change.
     */
    public void setSelected(int selected) {
        this.selected = selected;
        notifyDataSetChanged();
    }

    public interface OnItemListener {
        void onItemListen(int position);
    }

}
