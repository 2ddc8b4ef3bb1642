/*
 * Shows a vertical feed with one item per page through a paging layout manager, and grows it at
 * both ends. Requests go out on view creation, when the layout finishes its first pass, and when a
 * page at the top or bottom is selected. Each request first pushes its direction onto
 * pendingTopLoads, and loadShowFiledBeans pops one direction per response to prepend or append.
 * That pairing holds only while responses arrive in the order their requests were sent. Love
 * clicks go through the presenter and come back through videoLike, and lifecycle calls pause or
 * release the adapter.
 */
package com.belsadex.tkbd.ui.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.belsadex.tkbd.R;
import com.belsadex.tkbd.base.BaseMVPFragment;
import com.belsadex.tkbd.moudle.network.bean.ShowFileBean;
import com.belsadex.tkbd.moudle.network.bean.VideoLikeBean;
import com.belsadex.tkbd.presenter.ShowFiledFrgPtr;
import com.belsadex.tkbd.ui.adapter.ShowFiledFrgAdapter;
import com.belsadex.tkbd.ui.customview.PagerLayoutManager;
import com.belsadex.tkbd.utils.Config;
import com.belsadex.tkbd.utils.ToastUtils;
import com.belsadex.tkbd.utils.rxbus.UnLoginBean;
import com.belsadex.tkbd.view.IShowFiledView;

import java.util.ArrayDeque;
import java.util.ArrayList;

public class ShowFileFragment extends BaseMVPFragment<ShowFiledFrgPtr> implements IShowFiledView{
    private PagerLayoutManager mPagerLayoutManager;
    private RecyclerView mRecycle;
    /**
     * Created empty in initView, so every item arrives through addTopMore or addMore.
     */
    private ShowFiledFrgAdapter showFiledFrgAdapter;
    /**
     * Direction of the latest request: true prepends, false appends. Each request's own direction
     * is queued in pendingTopLoads when it is sent and taken when its response arrives.
     */
    private boolean istopLoad;
    /**
     * One entry per request in flight, added in send order and polled in arrival order.
     */
    private final ArrayDeque<Boolean> pendingTopLoads = new ArrayDeque<>();
    /**
     * Set on each love click. A result in videoLike goes to the callback from the most recent
     * click.
     */
    private ShowFiledFrgAdapter.VideoLikeListener videoLike;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frg_showfile,container,false);
        initView(view);
        initListener();
        initData();
        return view;
    }

    private void initData() {
        // istopLoad is still false at this point, so the first load appends.
        pendingTopLoads.add(istopLoad);
        mvpPresenter.loadShowFiled();
    }

    private void initListener() {

    }

    private void initView(View view) {
        // Asks the presenter for login state before the views are bound. The reply arrives through
        // loginOrNo.
        mvpPresenter.loginOrNo();
        mRecycle = view.findViewById(R.id.frg_showfile_recyclerView);
        mPagerLayoutManager = new PagerLayoutManager(getContext(), OrientationHelper.VERTICAL);
        mRecycle.setLayoutManager(mPagerLayoutManager);
        showFiledFrgAdapter = new ShowFiledFrgAdapter(new ArrayList<>(), getActivity());
        showFiledFrgAdapter.setOnLoveClickListener(new ShowFiledFrgAdapter.OnLoveClickListener() {
            @Override
            public void clickLove(String id, ShowFiledFrgAdapter.VideoLikeListener videoLike1) {
                mvpPresenter.videoLove(id);
                videoLike = videoLike1;
            }
        });
        mRecycle.setAdapter(showFiledFrgAdapter);
        mPagerLayoutManager.setOnViewPagerListener(new PagerLayoutManager.OnViewPagerListener() {
            @Override
            public void onInitComplete(View view) {
                showFiledFrgAdapter.onInitComplete(view);
                istopLoad = true;
                pendingTopLoads.add(true);
                mvpPresenter.loadShowFiled();
            }

            @Override
            public void onPageRelease(boolean isNext, int index, View view) {
                showFiledFrgAdapter.onPageRelease(isNext, index, view);
            }

            @Override
            public void onPageSelected(int position, boolean isBottom,View view) {
                showFiledFrgAdapter.onPageSelected(position, isBottom,view);
                // With a single item, position 0 is also the bottom. Both requests are sent, and
                // each response goes where its own request asked.
                if (isBottom) {
                    istopLoad = false;
                    pendingTopLoads.add(false);
                    mvpPresenter.loadShowFiled();
                }
                if (position==0){
                    istopLoad = true;
                    pendingTopLoads.add(true);
                    mvpPresenter.loadShowFiled();
                }
            }
        });
    }

    @Override
    protected ShowFiledFrgPtr createPresenter() {
        return new ShowFiledFrgPtr(this);
    }

    @Override
    public void loadShowFiledBeans(ShowFileBean showFileBeans) {
        // Polled before the code check, so a failed response still uses up its own entry and later
        // responses stay paired. An empty queue returns null, and the latest istopLoad then
        // decides the direction.
        Boolean topLoad = pendingTopLoads.poll();
        if (showFileBeans.getCode()==Config.httpSuccesscode){
            if (topLoad != null ? topLoad : istopLoad){
                showFiledFrgAdapter.addTopMore(showFileBeans.getData());
            }else {
                showFiledFrgAdapter.addMore(showFileBeans.getData());
            }
        }else{
            ToastUtils.showToast(showFileBeans.getMsg());
        }
    }

    @Override
    public void videoLike(VideoLikeBean videoLike1) {
        if (videoLike1.getCode()==Config.httpSuccesscode){
            // Only a successful result reaches the saved callback. A failure shows the server
            // message instead.
            videoLike.videoLike(videoLike1);
        }else {
            ToastUtils.showToast(videoLike1.getMsg());
        }
    }

    @Override
    public void loginOrNo(UnLoginBean bean) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the adapter after the fragment's own teardown.
        showFiledFrgAdapter.onDestroy();
    }

    @Override
    public void onStop() {
        super.onStop();
        // The adapter is paused again here after onPause has already paused it.
        showFiledFrgAdapter.onPause();
    }

    @Override
    public void onPause() {
        super.onPause();
        showFiledFrgAdapter.onPause();
    }

    /**
     * Lets a caller pause the adapter when it hides this fragment. The null check covers calls
     * made before onCreateView has built the adapter.
     */
    public void hideOnPause(){
        if (showFiledFrgAdapter!=null)
        showFiledFrgAdapter.onPause();
    }


    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }
}
