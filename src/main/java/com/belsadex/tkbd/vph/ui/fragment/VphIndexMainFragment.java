/*
 * Shows a two-column grid of goods for the category named by the cat_id argument, loaded page by
 * page through the presenter. Pull gestures do not load directly: they post a VphRefreshOrLoadMore
 * event on RxBus, and the presenter's bus subscription delivers it back to loadRefreshOrLoadMore.
 * That method stops the indicators and, only while the fragment is resumed, asks for page 1 or the
 * next page. Results arrive in loadGoodsByCat, which posts a finish event, replaces the list on
 * page 1 and appends otherwise. The fields page, sort and mImSelcected are shared by the sort
 * controls, paging and result handling.
 */
package com.belsadex.tkbd.vph.ui.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.belsadex.tkbd.R;
import com.belsadex.tkbd.base.BaseMVPFragment;
import com.belsadex.tkbd.utils.Config;
import com.belsadex.tkbd.utils.ToastUtils;
import com.belsadex.tkbd.utils.rxbus.RxBus;
import com.belsadex.tkbd.utils.rxbus.VphRefreshOrLoadMore;
import com.belsadex.tkbd.vph.moudle.network.bean.VphGoodsByCatBean;
import com.belsadex.tkbd.vph.presenter.VphIndexMainFrgPtr;
import com.belsadex.tkbd.vph.ui.adapter.VphIndexMainAdapter;
import com.belsadex.tkbd.vph.view.IVphIndexMainFrgView;

import java.util.ArrayList;

public class VphIndexMainFragment extends BaseMVPFragment<VphIndexMainFrgPtr> implements IVphIndexMainFrgView,View.OnClickListener {

    private ImageView mIm2;
    private RadioGroup radioGroup;
    private RadioButton mRb2;
    private RecyclerView mRecycleView;
    private SmartRefreshLayout smartRefreshLayout;

    private VphIndexMainAdapter vphIndexMainAdapter;


    /**
     * page starts at 1; page 1 means the next result replaces the list instead of extending it.
     */
    private int page = 1;//请求页面
    /**
     * Passed unchanged to the presenter; the controls set it to "0", "1", "2" or "3".
     */
    private String sort = "0";//综合排序
    private String cat_id;

    //    价格排序箭头当前状态
    private int mImSelcected;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // once per fragment: the pager makes the view again for a tab that comes back
        mvpPresenter.initBus();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.frg_vph_index_main, container, false);
        initView( inflate );
        initData();
        return inflate;
    }

    private void initData() {
        Bundle arguments = getArguments();
        // Requires arguments holding cat_id; with no arguments getArguments returns null and this
        // line throws.
        cat_id = arguments.getString("cat_id");
        // a new view starts at page 1 with the default sort it shows
        page = 1;
        sort = "0";
        // Zero matches no arrow drawable, so the first price click falls to the default case and
        // picks sort "1".
        mImSelcected = 0;
        mvpPresenter.loadGoodsByCat( cat_id ,  page ,  sort );
    }



    private void initView(View inflate) {
        mIm2 = inflate.findViewById(R.id.frg_vphindex_im2);
        mRb2 = inflate.findViewById(R.id.frg_vphindex_rb2);
        radioGroup = inflate.findViewById(R.id.frg_vphindex_rg);
        smartRefreshLayout = inflate.findViewById(R.id.frg_vphmain_smf);
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                RxBus.getInstance().post(new VphRefreshOrLoadMore( VphRefreshOrLoadMore.loadMoreType ));
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                RxBus.getInstance().post(new VphRefreshOrLoadMore( VphRefreshOrLoadMore.refreshType ));
            }
        });

        //设置默认选择第一个radiobutton
        RadioButton rb = (RadioButton) radioGroup.getChildAt(0);
        // The default radio button is checked before the change listener is attached below, so
        // this does not start a load; initData makes the first request.
        rb.setChecked(true);

        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Any check change resets the price arrow. When rb2 becomes checked,
                // CompoundButton toggles before calling its click listener, so this reset runs
                // first and the arrow cycle restarts at sort "1".
                mIm2.setImageResource(R.drawable.layer_goods_list_noselect);
                mImSelcected = R.drawable.layer_goods_list_noselect;
                switch (checkedId){
                    case R.id.frg_vphindex_rb1:
                        sort = "0";
                        page = 1;
                        break;
                    case R.id.frg_vphindex_rb3:
                        page = 1;
                        sort = "3";
                        break;
                }
                // rb2 is left out because its own click listener sets the sort and loads, which
                // avoids a second request.
                if ( checkedId != R.id.frg_vphindex_rb2 )
                mvpPresenter.loadGoodsByCat( cat_id ,  page ,  sort );
            }
        });
        mRecycleView = inflate.findViewById(R.id.frg_vphindex_rl);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 2);
        mRecycleView.setLayoutManager( gridLayoutManager  );
        // Starts empty; loadGoodsByCat fills it.
        vphIndexMainAdapter = new VphIndexMainAdapter(new ArrayList<>(), getContext());
        mRecycleView.setAdapter( vphIndexMainAdapter );
        mRb2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                page = 1;
                //高低价
                switch (mImSelcected){
                    case R.drawable.layer_goods_list_noselect:
                        mIm2.setImageResource(R.drawable.layer_goods_list_selected1);
                        mImSelcected = R.drawable.layer_goods_list_selected1;
                        sort = "1";
                        break;
                    case R.drawable.layer_goods_list_selected1:
                        mIm2.setImageResource(R.drawable.layer_goods_list_selected2);
                        mImSelcected = R.drawable.layer_goods_list_selected2;
                        sort = "2";
                        break;
                    case R.drawable.layer_goods_list_selected2:
                        mIm2.setImageResource(R.drawable.layer_goods_list_selected1);
                        mImSelcected = R.drawable.layer_goods_list_selected1;
                        sort = "1";
                        break;
                    default:
                        mIm2.setImageResource(R.drawable.layer_goods_list_selected1);
                        mImSelcected = R.drawable.layer_goods_list_selected1;
                        sort = "1";
                        break;
                }
                mvpPresenter.loadGoodsByCat( cat_id ,  page ,  sort );
            }
        });
    }



    @Override
    public void onClick(View v) {
    }





    //*************************以下是公共操作**************************
    @Override
    protected VphIndexMainFrgPtr createPresenter() {
        // The presenter gets this fragment as its view, which is how loadGoodsByCat and
        // loadRefreshOrLoadMore are called back.
        return new VphIndexMainFrgPtr(this);
    }





    @Override
    public void loadGoodsByCat(VphGoodsByCatBean bean) {
        // The finish event returns through the bus to loadRefreshOrLoadMore, which stops both
        // indicators; it fits neither load branch there, so it starts no request.
        RxBus.getInstance().post(new VphRefreshOrLoadMore( VphRefreshOrLoadMore.finishType ));
        if ( bean.getCode() == Config.httpSuccesscode ){
            // Page 1 comes from the first load, a refresh or a sort change, so old items are
            // dropped before the new ones are added.
            if (  page == 1 ){
                vphIndexMainAdapter.clearAllData();
            }
            if ( bean.getData() != null ){
                vphIndexMainAdapter.addMore( bean.getData() );
            }
        }else {
            // Rolls back the page that failed, so the next load-more asks for it again: a failed
            // page 3 leaves page at 2, and the next pull requests 3. Page 1 is never lowered.
            if ( page > 1 ){
                page--;
            }
            ToastUtils.showToast( bean.getMsg() );
        }
    }




//    刷新或者加载更多控制
    @Override
    public void loadRefreshOrLoadMore(VphRefreshOrLoadMore vphRefreshOrLoadMore) {
        // Every event type stops both indicators, including the refresh or load-more event that
        // was just posted by the pull itself.
        smartRefreshLayout.finishLoadMore();
        smartRefreshLayout.finishRefresh();

        if (  vphRefreshOrLoadMore.getType() == VphRefreshOrLoadMore.refreshType ){
            page = 1;
            // Only a resumed fragment reloads; otherwise the event just stops its indicators.
            if ( isResumed())
            mvpPresenter.loadGoodsByCat( cat_id ,  page ,  sort );
        }
        if (  vphRefreshOrLoadMore.getType() == VphRefreshOrLoadMore.loadMoreType ){
            // page is only increased when a request is actually sent, so a fragment that is not
            // resumed keeps its page unchanged.
            if ( isResumed()){
                page++;
                mvpPresenter.loadGoodsByCat( cat_id ,  page ,  sort );
            }
        }
    }













}
