/*
 * Fetches one page of points records per call, with the caller choosing and tracking the page
 * number i; the bean reaches the view before BaseObserver.onNext runs, and failures go only to
 * BaseObserver.
 */
package com.belsadex.tkbd.presenter;

import com.belsadex.tkbd.base.BaseObserver;
import com.belsadex.tkbd.base.BasePresenter;
import com.belsadex.tkbd.moudle.network.RetrofitHelper;
import com.belsadex.tkbd.moudle.network.bean.PointsRecordBean;
import com.belsadex.tkbd.view.IPointsRecordView;

public class PointsRecordAtPtr extends BasePresenter<IPointsRecordView> {
    public PointsRecordAtPtr(IPointsRecordView mvpView) {
        super(mvpView);
    }

    public void loadPointsRecords(int i){
        addSubscription(RetrofitHelper.getPointsSystemApiService().loadPointsRecord(i), new BaseObserver<PointsRecordBean>() {
            @Override
            public void onNext(PointsRecordBean bean) {
                mvpView.loadPointsRecords(bean);
                super.onNext(bean);
            }
        });
    }
}
