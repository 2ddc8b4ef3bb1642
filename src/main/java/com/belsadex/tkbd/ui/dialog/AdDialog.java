/*
 * Shows a full-screen ad image built from a Parcelable in the fragment arguments: onCreateView
 * inflates the layout and wires both images to onClick, then iniData sizes the image to the ad's
 * aspect ratio, adds a pulsing scale animation and loads the picture with Glide. Close reports to
 * AdDialogListener, and tapping the image opens the ad's page through ToSelectActivity.
 */
package com.belsadex.tkbd.ui.dialog;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.BaseDialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.belsadex.tkbd.R;
import com.belsadex.tkbd.moudle.network.bean.VersionBean;
import com.belsadex.tkbd.ui.utils.ToSelectActivity;
import com.belsadex.tkbd.ui.utils.ViewUtils;

public class AdDialog extends BaseDialogFragment implements View.OnClickListener {
    private ImageView mImClose;
    private ImageView mImMain;
    private VersionBean.DataBean.AdDialogBean adDialogBean;
    public void setAdDialogListener(AdDialogListener adDialogListener) {
        this.adDialogListener = adDialogListener;
    }

    private AdDialogListener adDialogListener;
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        setStyle(STYLE_NO_TITLE, R.style.DialogFullScreen);
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.dialog_ad, container, false);
        mImClose = (ImageView) inflate.findViewById(R.id.dialog_ad_close);
        mImMain = (ImageView) inflate.findViewById(R.id.dialog_ad_im);
        mImMain.setOnClickListener(this);
        mImClose.setOnClickListener(this);
        iniData();
        return inflate;
    }

    public void iniData(){
        // The caller must store the bean under the bean class's fully qualified name; otherwise it
        // stays null and nothing is sized, loaded or navigated.
        adDialogBean = getArguments().getParcelable(VersionBean.DataBean.AdDialogBean.class.getName());
        if (adDialogBean!=null){
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mImMain.getLayoutParams();
            // Width is the screen width minus 16 dp on each side.
            layoutParams.width=ViewUtils.getWidthPixels(getContext())-ViewUtils.dp2px(16,getContext())*2;
            // Height keeps the ad's ratio from its numeric width and height strings, e.g. a 984 px
            // slot and an ad of "750" by "1000" gives 984*1000/750 = 1312 px; non-numeric strings
            // make parseDouble throw NumberFormatException.
            layoutParams.height = (int) (layoutParams.width*Double.parseDouble(adDialogBean.getHeight())/Double.parseDouble(adDialogBean.getWidth()));
            // Pulses between 90% and 100% about the centre: REVERSE with five repeats gives six
            // 300 ms passes, and fillAfter holds the last frame, which is the 90% size.
            ScaleAnimation scaleAnimation = new ScaleAnimation(0.9f, 1.0f, 0.9f, 1.0f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
            scaleAnimation.setDuration(300);
            scaleAnimation.setFillAfter(true);
            scaleAnimation.setRepeatMode(Animation.REVERSE);
            scaleAnimation.setRepeatCount(5);
            mImMain.setAnimation(scaleAnimation);
            mImMain.setLayoutParams(layoutParams);
            Glide.with(getContext()).load(adDialogBean.getImg()).into(mImMain);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.dialog_ad_close:
                if (adDialogListener!=null){
                    // Only the close path notifies the listener, and it does so before dismissing.
                    adDialogListener.cancleItem();
                }
                dismiss();
                break;
            case R.id.dialog_ad_im:
                dismiss();
                if (adDialogBean!=null){
                    Bundle b = new Bundle();
                    b.putString(ToSelectActivity.TONEXT,adDialogBean.getPage());
                    ToSelectActivity.toChangedActivity(getContext(),b);
                }
                break;
        }
    }

    public interface AdDialogListener{
        void cancleItem();
    }
}
