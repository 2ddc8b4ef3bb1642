/*
 * Confirmation dialog for a payout that shows the amount, fee and fee rate from its arguments.
 * Depending on a type argument it also shows either an explanatory block or a checkbox the user
 * must tick. Confirm calls OnSureListener and dismisses, while the other button only dismisses.
 * With type 2 an unticked checkbox blocks confirm and shakes instead.
 */
package com.belsadex.tkbd.ui.dialog;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.BaseDialogFragment;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belsadex.tkbd.R;
import com.belsadex.tkbd.moudle.network.bean.TKTixianBean;

public class TiXianAgreeDialog extends BaseDialogFragment implements View.OnClickListener {

    private TextView mTvAmount;
    private TextView mTvFee;
    private TextView mTvFee_rate;
    private LinearLayout mllTiShi;
    private CheckBox mTvShouDongTishi;

    private Button mBtnSure;
    private Button mBtnRefre;

    private TKTixianBean.DataBean dataBean;
    /**
     * Read from the arguments in initData; 1 and 2 are the only values with their own layout and
     * confirm handling.
     */
    private int type = 0;


    private OnSureListener onSureListener;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.DialogFullScreen);
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_tixian_agree, container, false);

        mBtnSure = view.findViewById(R.id.dialog_tixian_agree_sure);
        mBtnRefre = view.findViewById(R.id.dialog_tixian_agree_refre);
        mTvAmount = view.findViewById(R.id.dialog_tixian_agree_amount);
        mTvFee = view.findViewById(R.id.dialog_tixian_agree_fee);
        mTvFee_rate = view.findViewById(R.id.dialog_tixian_agree_fee_rate);
        mllTiShi = view.findViewById(R.id.dialog_tixian_agree_introduce1);
        mTvShouDongTishi = view.findViewById(R.id.dialog_tixian_agree_introduce2);

        mBtnSure.setOnClickListener(this);
        mBtnRefre.setOnClickListener(this);


        initData();

        return view;
    }

    private void initData() {

        // Requires arguments with a parcelable "data" entry; without them getArguments() or
        // dataBean is null and the text calls throw. A missing "type" reads as 0.
        dataBean = getArguments().getParcelable("data");
        type = getArguments().getInt("type");
        // Values are shown as given, with a ￥ prefix or a % suffix, so a fee rate of 5 shows as
        // "5%".
        mTvAmount.setText("￥" + dataBean.getAmount());
        mTvFee.setText("￥" + dataBean.getFee());
        mTvFee_rate.setText(dataBean.getFee_rate() + "%");

        // Type 1 shows the hint block and hides the checkbox, and type 2 does the reverse; any
        // other type keeps the visibility from the layout.
        switch (type) {
            case 1:
                mllTiShi.setVisibility(View.VISIBLE);
                mTvShouDongTishi.setVisibility(View.GONE);
                break;
            case 2:
                mllTiShi.setVisibility(View.GONE);
                mTvShouDongTishi.setVisibility(View.VISIBLE);
                break;
        }

    }

    public void setOnSureListener(OnSureListener onSureListener) {
        this.onSureListener = onSureListener;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dialog_tixian_agree_sure:
                // A type 1 or 2 confirm without a listener only dismisses. With any other type the
                // sure button does nothing.
                if (type == 1) {
                    if (onSureListener != null) {
                        onSureListener.click();
                    }
                    dismiss();
                } else if (type == 2) {
                    // The checkbox state matters only for type 2, the only type that makes the
                    // checkbox visible.
                    if (mTvShouDongTishi.isChecked()) {
                        if (onSureListener != null) {
                            onSureListener.click();
                        }
                        dismiss();
                    } else {
                        Animation shakeAnimation = shakeAnimation(4);
                        mTvShouDongTishi.startAnimation(shakeAnimation);
                    }
                }
                break;
            case R.id.dialog_tixian_agree_refre:
                dismiss();
                break;

        }
    }

    public interface OnSureListener {
        void click();
    }

    /**
     * Shakes horizontally: the CycleInterpolator turns the 0-to-10 pixel move into counts sine
     * cycles, so the offset swings between -10 and 10 pixels. With counts 4 over 500 ms, each
     * cycle lasts 125 ms.
     */
    public static Animation shakeAnimation(int counts) {
        Animation translateAnimation = new TranslateAnimation(0, 10, 0, 0);
        translateAnimation.setInterpolator(new CycleInterpolator(counts));
        translateAnimation.setDuration(500);
        return translateAnimation;
    }

}
