/*
 * Presenter that saves a partner's rate settings. Ten string fields are forwarded unchanged and in
 * order to the balance API's savePartner call. The resulting SavePartnerRateBean reaches
 * IEditPartnerRateView.savePartner after BaseObserver's own onNext has run.
 */
package com.belsadex.tkbd.presenter;

import com.belsadex.tkbd.base.BaseObserver;
import com.belsadex.tkbd.base.BasePresenter;
import com.belsadex.tkbd.moudle.network.RetrofitHelper;
import com.belsadex.tkbd.moudle.network.bean.SavePartnerRateBean;
import com.belsadex.tkbd.view.IEditPartnerRateView;

public class EditPartnerRateAtPtr extends BasePresenter<IEditPartnerRateView> {

    public EditPartnerRateAtPtr(IEditPartnerRateView view) {
        super(view);
    }


    /**
     * Every value, including price and price1, travels as a string, and nothing here parses or
     * checks it. The ten positional arguments must line up with savePartner's parameter order.
     */
    public void savePartnerFanli(String agent_id, String price, String creator, String price1, String cone, String ctwo, String cthree, String cfour, String company, String remark) {
        addSubscription(RetrofitHelper.getBalanceApiservice().savePartner(agent_id, price, creator, price1, cone, ctwo, cthree, cfour, company, remark), new BaseObserver<SavePartnerRateBean>() {
            @Override
            public void onNext(SavePartnerRateBean partnerFanliBean) {
                super.onNext(partnerFanliBean);
                mvpView.savePartner(partnerFanliBean);
            }
        });
    }


}
