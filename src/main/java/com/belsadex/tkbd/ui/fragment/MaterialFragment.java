/*
 * Builds a two-level category view. On creation it asks the presenter for the category list, and a
 * successful result drives both a horizontal tab strip (a RecyclerView) and a ViewPager of child
 * fragments built from the same data list. Both widgets use the same position index, so a page
 * swipe and a tab tap each mark that position selected in the tab adapter and smooth-scroll the
 * strip to it, which keeps the two in step. The strip's layout manager is set in initView, but the
 * adapters are only created when loadCateList receives a successful response.
 */
package com.belsadex.tkbd.ui.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.belsadex.tkbd.R;
import com.belsadex.tkbd.base.BaseMVPFragment;
import com.belsadex.tkbd.moudle.network.bean.CateListBean;
import com.belsadex.tkbd.presenter.MaterialFrgPtr;
import com.belsadex.tkbd.ui.adapter.MaterailTopNavFrgAdapter;
import com.belsadex.tkbd.ui.adapter.MaterialTopNaviAdapter;
import com.belsadex.tkbd.ui.utils.CenterLayoutManager;
import com.belsadex.tkbd.ui.utils.ViewUtils;
import com.belsadex.tkbd.utils.Config;
import com.belsadex.tkbd.utils.ToastUtils;
import com.belsadex.tkbd.view.IMaterialFrgView;

public class MaterialFragment extends BaseMVPFragment<MaterialFrgPtr> implements IMaterialFrgView {
    private RecyclerView recyclerView;
    private ViewPager mViewPager;
    private CenterLayoutManager centerLayoutManager;//居中layoutManger

    private MaterialTopNaviAdapter materialTopNaviAdapter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frg_material, container, false);
        // initView runs first so the ViewPager, RecyclerView and layout manager fields are set
        // before loadCateList can use them.
        initView(view);
        initData();
        return view;
    }

    private void initData() {
        mvpPresenter.loadCateList();
    }

    private void initView(View view) {
        recyclerView = (RecyclerView) view.findViewById(R.id.frg_material_recycle);
        mViewPager = (ViewPager) view.findViewById(R.id.frg_material_viewpager);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {

                // Fires on swipes and on setCurrentItem from a tab tap. It selects the matching
                // tab index and scrolls the strip to it, passing a fresh empty RecyclerView.State
                // because the call takes one.
                materialTopNaviAdapter.setSelected(position);
                centerLayoutManager.smoothScrollToPosition(recyclerView, new RecyclerView.State(), position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        centerLayoutManager = new CenterLayoutManager(getContext());
        centerLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(centerLayoutManager);
    }

    @Override
    protected MaterialFrgPtr createPresenter() {
        return new MaterialFrgPtr(this);
    }


    @Override
    public void loadCateList(CateListBean bean) {
        // A non-success code only toasts the server message. Neither adapter is created, so the
        // pager and the strip stay empty.
        if (bean.getCode() == Config.httpSuccesscode) {
            materialTopNaviAdapter = new MaterialTopNaviAdapter(bean.getData(), getContext());
            MaterailTopNavFrgAdapter naviAdapter = new MaterailTopNavFrgAdapter(getChildFragmentManager(), bean.getData());
            mViewPager.setAdapter(naviAdapter);
            //如果页面太小，手动居中
            if (bean.getData() != null && bean.getData().size() < 4) {
                // With three or fewer categories the strip gets a 20dp margin on each side; for
                // example, size 3 passes the check and size 4 does not. A null list skips this
                // step.
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) recyclerView.getLayoutParams();
                params.leftMargin = ViewUtils.dp2px(20, getContext());
                params.rightMargin = ViewUtils.dp2px(20, getContext());
            }
            materialTopNaviAdapter.setOnItemListener(new MaterialTopNaviAdapter.OnItemListener() {
                @Override
                public void onItemListen(int position) {
                    // setCurrentItem also fires onPageSelected when the page changes, which
                    // repeats the two steps below. The steps below still run when the tapped tab
                    // is already the current page, where no page event fires.
                    mViewPager.setCurrentItem(position);
                    materialTopNaviAdapter.setSelected(position);
                    centerLayoutManager.smoothScrollToPosition(recyclerView, new RecyclerView.State(), position);
                }
            });
            recyclerView.setAdapter(materialTopNaviAdapter);
        } else {
            ToastUtils.showToast(bean.getMsg());
        }
    }

}
