/*
 * Discovery screen with a horizontal tab strip kept in sync with a ViewPager of child fragments.
 * Both are built in loadTopNav from the same TopNavBean data, which the presenter loads from
 * onCreateView and from the refresh text. Tapping a tab moves the pager, and swiping the pager
 * marks the tab as selected. Either way, the CenterLayoutManager scrolls that tab toward the
 * middle. Header views open search, a notice page and a points page, and an unread count badge is
 * updated through UnReadBean.
 */
package com.belsadex.tkbd.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.belsadex.tkbd.R;
import com.belsadex.tkbd.base.BaseMVPFragment;
import com.belsadex.tkbd.moudle.network.bean.TopNavBean;
import com.belsadex.tkbd.presenter.FindFrgPtr;
import com.belsadex.tkbd.ui.activity.LoginOrRegisterActivity;
import com.belsadex.tkbd.ui.activity.PointsIndexActivity;
import com.belsadex.tkbd.ui.activity.SearchHistoryActivity;
import com.belsadex.tkbd.ui.activity.WebViewActivity;
import com.belsadex.tkbd.ui.adapter.FindTopNavFrgAdapter;
import com.belsadex.tkbd.ui.adapter.FindTopNaviAdapter;
import com.belsadex.tkbd.ui.utils.CenterLayoutManager;
import com.belsadex.tkbd.utils.Config;
import com.belsadex.tkbd.utils.SpUtil;
import com.belsadex.tkbd.utils.ToastUtils;
import com.belsadex.tkbd.utils.rxbus.UnLoginBean;
import com.belsadex.tkbd.utils.rxbus.UnReadBean;
import com.belsadex.tkbd.view.IFindFrgView;

public class FindFragment extends BaseMVPFragment<FindFrgPtr> implements IFindFrgView, View.OnClickListener{


    private RecyclerView mRecycleView;
    private CenterLayoutManager centerLayoutManager;
    private ViewPager mViewPager;
   private FindTopNaviAdapter  findTopNaviAdapter;
    private LinearLayout mllSearch,mLLNoData;
    private ImageView mImNotice,mImLogin;
    private RequestOptions options;
    private TextView mTvRefresh,mTvUnRead;

    public FindFragment() {

    }




    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frg_find, container, false);
        initView(view);
        initListener();
        mvpPresenter.loadTopNav();
        return view;
    }



    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

    }

    private void initView(View view) {
        // Circle-cropped request options, with the same placeholder image shown while loading, for
        // a missing source and on error.
        options=RequestOptions.bitmapTransform(new CircleCrop()).placeholder(R.mipmap.ic_login_nopeople).fallback(R.mipmap.ic_login_nopeople).error(R.mipmap.ic_login_nopeople);
        mRecycleView = (RecyclerView) view.findViewById(R.id.frg_find_recyclerView);
        mViewPager=(ViewPager)view.findViewById(R.id.frg_find_viewpager);
        mllSearch=(LinearLayout)view.findViewById(R.id.frg_find_search_ll);
        mImNotice=(ImageView)view.findViewById(R.id.frg_find_index_notice);
        mImLogin=(ImageView)view.findViewById(R.id.frg_find_login_img);
        mLLNoData=(LinearLayout)view.findViewById(R.id.frg_find_ll_nodata);
        mTvRefresh=(TextView)view.findViewById(R.id.frg_find_tvRefresh);
        mTvUnRead=(TextView)view.findViewById(R.id.frg_find_unred);
        mTvRefresh.setOnClickListener(this);

        // The login image shows a fixed points icon rather than a user photo.
        Glide.with(getContext()).load(R.mipmap.ic_point_index).into(mImLogin);
        mImNotice.setOnClickListener(this);
        mImLogin.setOnClickListener(this);
        mllSearch.setOnClickListener(this);
        centerLayoutManager=new CenterLayoutManager(getContext());
        centerLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecycleView.setLayoutManager(centerLayoutManager);
         mvpPresenter.initBus();
        // The pager has no adapter until loadTopNav succeeds, and that method creates
        // findTopNaviAdapter before the pager adapter. So the tab adapter exists by the time a
        // page can be selected.
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                findTopNaviAdapter.setSelected(i);
                // Page index i matches tab index i because both adapters come from the same list.
                // A fresh RecyclerView.State is passed only to satisfy the method signature.
                centerLayoutManager.smoothScrollToPosition(mRecycleView,new RecyclerView.State(),i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

    }

    @Override
    protected FindFrgPtr createPresenter() {
        return new FindFrgPtr(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId())
        {
            case R.id.frg_find_search_ll:
                Intent intent=new Intent(getContext(), SearchHistoryActivity.class);
                getActivity().startActivity(intent);
                break;
            case R.id.frg_find_index_notice:
                // The notice page opens only when a token is stored. Otherwise the login screen
                // opens.
                if ("".equals(SpUtil.getString(getContext(), SpUtil.tokenId))) {
                    startActivity(new Intent(getContext(), LoginOrRegisterActivity.class));
                } else {
                    Intent intent1 = new Intent(getContext(), WebViewActivity.class);
                    intent1.putExtra("title", "");
                    intent1.putExtra("url", "http://m.shop.example/notice/index");
                    startActivity(intent1);
                }
                break;
            case R.id.frg_find_login_img:
                // The points page likewise needs a stored token. Otherwise only a toast is shown.
                if (!"".equals(SpUtil.getString(getContext(), SpUtil.tokenId))) {
                    startActivity(new Intent(getContext(), PointsIndexActivity.class));
                } else {
                    ToastUtils.showToast("请先登录");
                }
                break;
            // Reloads the navigation after a network error. A successful response hides the
            // no-data panel again.
            case R.id.frg_find_tvRefresh:
                mvpPresenter.loadTopNav();
                break;
        }
    }

    @Override
    public void loadTopNav(TopNavBean topNavBean) {
        // The no-data panel is hidden before the code is checked, so a response with a failure
        // code also hides it.
        mLLNoData.setVisibility(View.GONE);
        if (topNavBean.getCode()== Config.httpSuccesscode){
            // Each successful call builds new tab and pager adapters and replaces the old ones.
            // The child fragments are managed by getChildFragmentManager.
            findTopNaviAdapter=new FindTopNaviAdapter(topNavBean.getData(),getContext());
            findTopNaviAdapter.setOnItemListener(new FindTopNaviAdapter.OnItemListener() {
                @Override
                public void onItemListen(int position) {
                    mViewPager.setCurrentItem(position);
                    findTopNaviAdapter.setSelected(position);
                    centerLayoutManager.smoothScrollToPosition(mRecycleView,new RecyclerView.State(),position);
                }
            });
            mRecycleView.setAdapter(findTopNaviAdapter);
            FindTopNavFrgAdapter findTopNavFrgAdapter=new FindTopNavFrgAdapter(getChildFragmentManager(),topNavBean.getData());
            mViewPager.setAdapter(findTopNavFrgAdapter);
        }
    }

    @Override
    public void receviceNotify(UnLoginBean loginBean) {

    }

    @Override
    public void UnReadBean(UnReadBean bean) {
        // A nonzero count is shown as text, for example 3 becomes "3", and a count of 0 hides the
        // badge.
        if (bean.getUnRead()!=0){
            mTvUnRead.setVisibility(View.VISIBLE);
            mTvUnRead.setText(""+bean.getUnRead());
        }else {
            mTvUnRead.setVisibility(View.GONE);
        }
    }

    @Override
    public void onErrorNetwork() {
        // Shows the no-data panel, whose refresh text calls loadTopNav again.
        mLLNoData.setVisibility(View.VISIBLE);
    }

    private void initListener() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

                }
    };
}
