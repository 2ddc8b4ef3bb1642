/*
 * Presenter that sends an agent edit (user id, nickname and four code values) through the balance
 * API. It passes the returned EditAgentBean to IEditMyAgentView.editAgent.
 */
package com.belsadex.tkbd.presenter;

import com.belsadex.tkbd.base.BaseObserver;
import com.belsadex.tkbd.base.BasePresenter;
import com.belsadex.tkbd.moudle.network.RetrofitHelper;
import com.belsadex.tkbd.moudle.network.bean.EditAgentBean;
import com.belsadex.tkbd.view.IEditMyAgentView;

public class EditMyAgentAtPtr extends BasePresenter<IEditMyAgentView> {
    public EditMyAgentAtPtr(IEditMyAgentView view) {
        super(view);
    }

    public void editAgent(int userId, String nick, String code1, String code2, String code3, String code4) {
        addSubscription(RetrofitHelper.getBalanceApiservice().editAgent(userId, nick, code1, code2, code3, code4), new BaseObserver<EditAgentBean>() {
            @Override
            public void onNext(EditAgentBean editSuperiorBean) {
                // BaseObserver's own onNext runs before the view is handed the result.
                super.onNext(editSuperiorBean);
                mvpView.editAgent(editSuperiorBean);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }
}
