/*
 * A horizontally scrolling strip of icon-and-label tabs built from server data. initView inflates
 * a layout holding an ObservableScrollView, forwards its scroll events to a listener set from
 * outside and keeps the inner LinearLayout that holds the pages. setData clears that row and fills
 * it with pages of up to ten tabs, five across and two down. Each tab is sized from the screen
 * width, loads its icon with Glide and, on tap, opens a screen through ToSelectActivity with the
 * tab's page, name and link. Only the attribute constructors inflate the layout, so setData needs
 * a view created from XML.
 */
package com.belsadex.tkbd.ui.customview;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.belsadex.tkbd.R;
import com.belsadex.tkbd.moudle.network.bean.IndexV1Bean;
import com.belsadex.tkbd.ui.utils.ToSelectActivity;
import com.belsadex.tkbd.ui.utils.ViewUtils;

import java.util.List;

public class IndexTabLayout extends LinearLayout{
    private LinearLayout mllRoot;
    private ObservableScrollView scrollView;
    private ObservableScrollView.ScrollViewListener scrollViewListener;

    /**
     * This constructor skips initView, so mllRoot and scrollView stay null.
     */
    public IndexTabLayout(Context context) {
        super(context);

    }

    /**
     * This must be set before the first scroll, because every scroll event is passed straight to
     * it.
     */
    public void setScrollViewListener(ObservableScrollView.ScrollViewListener scrollViewListener) {
        this.scrollViewListener = scrollViewListener;
    }

    public IndexTabLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public IndexTabLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView(){
        View view= LayoutInflater.from(getContext()).inflate(R.layout.layout_index_tab,this,true);
        scrollView=(ObservableScrollView)view.findViewById(R.id.layout_index_tablayout_scrollview);
        scrollView.setScrollViewListener(new ObservableScrollView.ScrollViewListener() {
            @Override
            public void onScrollChanged(ObservableScrollView scrollView, int x, int y, int oldx, int oldy) {
                scrollViewListener.onScrollChanged(scrollView,x,y,oldx,oldy);
            }
        });
        mllRoot=(LinearLayout)view.findViewById(R.id.layout_index_tablayout);
    }

    /**
     * Returns 0 when the layout was not inflated, and also before the first layout pass, when
     * getWidth is still 0.
     */
    public int getwindth(){
        if (mllRoot!=null){
            return mllRoot.getWidth();
        }
        return 0;
    }

    /**
     * For example, 23 tabs give three grids holding 10, 10 and 3 tabs, placed side by side in the
     * scrolling row.
     */
    public void setData(List<IndexV1Bean.DataBeanXXXX.IndexTabBean> tabs){
        mllRoot.removeAllViews();
        GridLayout gridLayout=null;
        for (int i=0;i<tabs.size();i++){
            final IndexV1Bean.DataBeanXXXX.IndexTabBean indexTabBean=tabs.get(i);
            // Index 0 always starts a grid, so gridLayout is non-null by the time the first tab is
            // added to it.
            if (i%10==0){
                gridLayout=new GridLayout(getContext());
                LayoutParams lp=new LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
                gridLayout.setColumnCount(5);
                gridLayout.setRowCount(2);
                gridLayout.setLayoutParams(lp);
                mllRoot.addView(gridLayout);
            }
            // Inflating without a parent drops the layout's own root params, which is why explicit
            // LayoutParams are set below.
            View view=LayoutInflater.from(getContext()).inflate(R.layout.item_find_frist_banner_tab,null);
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The tap handler reads the final tab captured for this item, so each tab
                    // opens its own page, title and link.
                    Bundle bundle=new Bundle();
                    bundle.putString(ToSelectActivity.TONEXT,indexTabBean.getPage());
                    bundle.putString(ToSelectActivity.TITLE,indexTabBean.getName());
                    bundle.putString(ToSelectActivity.OrterTonext,indexTabBean.getLink());
                    ToSelectActivity.toChangedActivity(getContext(),bundle);
                }
            });
            LayoutParams lp=new LayoutParams(
                    LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            WindowManager wm=(WindowManager) getContext().getSystemService( Context.WINDOW_SERVICE );
            DisplayMetrics outMetrics = new DisplayMetrics();
            wm.getDefaultDisplay().getMetrics(outMetrics);
            // Five tabs span the screen less 10dp on each side. If dp2px gave 30 on a
            // 1080-pixel-wide screen, the width would be (1080 - 60) / 5 = 204 and the height 1080
            // / 5 = 216, with integer division dropping any remainder.
            lp.width=(outMetrics.widthPixels-ViewUtils.dp2px(10,getContext())*2)/5;
            lp.height=outMetrics.widthPixels/5;
            view.setLayoutParams(lp);
            gridLayout.addView(view);
            ImageView img=(ImageView) view.findViewById(R.id.item_find_banner_tab_im1);
            TextView tv=(TextView)view.findViewById(R.id.item_find_banner_tab_tv1);
            // Glide loads the icon asynchronously, so it appears after setData returns.
            Glide.with(getContext()).load(indexTabBean.getIcon()).into(img);
            tv.setText(indexTabBean.getName());
        }
    }

}
