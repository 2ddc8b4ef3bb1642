package com.belsadex.tkbd.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;

/**
 * Fragment 基类：onCreate 时创建 presenter，onDestroy 时解绑（取消其全部订阅）
 */
public abstract class BaseMVPFragment<P extends BasePresenter> extends Fragment {

    protected P mvpPresenter;

    protected abstract P createPresenter();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        //onCreateView 之前创建，子类在 onCreateView 里就会用到
        mvpPresenter = createPresenter();
        super.onCreate(savedInstanceState);
    }

    /**
     * 不在 onDestroyView 解绑：ViewPager 里的 Fragment 销毁视图后还会用同一个 presenter 重建视图
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mvpPresenter != null) {
            mvpPresenter.detachView();
        }
    }
}
