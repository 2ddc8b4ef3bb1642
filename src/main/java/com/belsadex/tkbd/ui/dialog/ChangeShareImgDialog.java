/*
 * Lets the user pick which product image goes on a share poster. The caller sets one detail bean
 * and its matching share or QR bean, plus an optional save listener, before showing; onCreateView
 * then runs initView and initData, which picks the first non-null detail bean, builds the matching
 * horizontal thumbnail adapter and feeds the same data to ShareImageView. Tapping a thumbnail
 * records its URL in checkUrl and swaps the poster's main image; save hands checkUrl to the
 * listener and closes.
 */
package com.belsadex.tkbd.ui.dialog;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.BaseDialogFragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belsadex.tkbd.R;
import com.belsadex.tkbd.moudle.network.bean.DetailBean;
import com.belsadex.tkbd.moudle.network.bean.JDGoodsDetailBean;
import com.belsadex.tkbd.moudle.network.bean.JDGoodsDetailShareBean;
import com.belsadex.tkbd.moudle.network.bean.PddGoodsDetailBean;
import com.belsadex.tkbd.moudle.network.bean.PddGoodsDetailShareBean;
import com.belsadex.tkbd.moudle.network.bean.QRCodeBean;
import com.belsadex.tkbd.ui.adapter.DialogChangeJDShareImgAdapter;
import com.belsadex.tkbd.ui.adapter.DialogChangePddShareImgAdapter;
import com.belsadex.tkbd.ui.adapter.DialogChangeShareImgAdapter;
import com.belsadex.tkbd.ui.adapter.DialogChangeVphShareImgAdapter;
import com.belsadex.tkbd.ui.customview.ShareImageView;
import com.belsadex.tkbd.vph.moudle.network.bean.VphGoodsDetailBean;
import com.belsadex.tkbd.vph.moudle.network.bean.VphGoodsDetailShareBean;

public class ChangeShareImgDialog extends BaseDialogFragment implements View.OnClickListener {
    private TextView mTvSave;
    private RecyclerView mRecycleView;
    private DetailBean detailBean;
    private QRCodeBean qrCodeBean;
    private ShareImageView shareImageView;
    /**
     * Holds the last tapped thumbnail URL; it keeps its initial value if the user saves without
     * tapping one.
     */
    private String checkUrl="";
    /**
     * Reuses the adapter's callback type as the dialog's save callback, whichever platform branch
     * is active.
     */
    private DialogChangeShareImgAdapter.ItemListener itemListener;
    /**
     * The four detail beans are alternatives; only the first non-null one in initData's order is
     * shown, each paired with its own share bean.
     */
    private PddGoodsDetailBean pddGoodsDetailBean;
    private PddGoodsDetailShareBean pddGoodsDetailShareBean;
    private JDGoodsDetailBean jdGoodsDetailBean;
    private JDGoodsDetailShareBean jdGoodsDetailShareBean;

    private VphGoodsDetailBean vphGoodsDetailBean;
    private VphGoodsDetailShareBean vphGoodsDetailShareBean;
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Set before super.onCreate so the dialog is built with the full-screen, title-less style.
        setStyle(STYLE_NO_TITLE, R.style.DialogFullScreen);
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_change_shareimg, container, false);
        initView(view);
        // initData must follow initView because it uses the recycler and poster views found there.
        initData();
        return view;
    }

    private void initView(View view) {
        mRecycleView = (RecyclerView) view.findViewById(R.id.dialog_changeshareimg_recycle);
        shareImageView = (ShareImageView) view.findViewById(R.id.dialog_changeshareimg_shareimgview);
        mTvSave = (TextView) view.findViewById(R.id.dialog_change_shareimg_save);
        view.findViewById(R.id.dialog_change_shareimg_cancle).setOnClickListener(this);
        mTvSave.setOnClickListener(this);
    }

    /**
     * The setters are read only here, during onCreateView, so they must be called before the
     * dialog is shown; later changes do not affect the open dialog.
     */
    private void initData(){
        // The horizontal layout manager is attached before any adapter so the thumbnails scroll
        // sideways.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecycleView.setLayoutManager(linearLayoutManager);
        // Branch order is general detail, then pdd, then JD, then vph; if several beans are set
        // the later ones are ignored, and if none is set the list gets no adapter and the poster
        // no data.
        if (detailBean!=null) {
            DialogChangeShareImgAdapter dialogChangeShareImgAdapter = new DialogChangeShareImgAdapter(getContext());
            dialogChangeShareImgAdapter.setItemListener(new DialogChangeShareImgAdapter.ItemListener() {
                @Override
                public void clickItem(String url) {
                    // The URL is remembered for save and pushed to the poster at once, so after a
                    // tap the preview and the value save reports agree.
                    checkUrl = url;
                    shareImageView.changeMainImg(url);
                }
            });
            dialogChangeShareImgAdapter.setDetailBean(detailBean);
            mRecycleView.setAdapter(dialogChangeShareImgAdapter);
            shareImageView.setDetailBean(detailBean);
            // The QR or share bean is passed through unchecked and is null if the caller never set
            // it.
            shareImageView.setQRCodeBean(qrCodeBean);
        }else if(pddGoodsDetailBean!=null){
            // Same wiring as the first branch, using the pdd adapter and the pdd setters on
            // ShareImageView.
            DialogChangePddShareImgAdapter dialogChangeShareImgAdapter = new DialogChangePddShareImgAdapter(getContext());
            dialogChangeShareImgAdapter.setItemListener(new DialogChangePddShareImgAdapter.ItemListener() {
                @Override
                public void clickItem(String url) {
                    checkUrl = url;
                    shareImageView.changeMainImg(url);
                }
            });
            dialogChangeShareImgAdapter.setPddDetailBean(pddGoodsDetailBean);
            mRecycleView.setAdapter(dialogChangeShareImgAdapter);
            shareImageView.setPddDetailBean(pddGoodsDetailBean);
            shareImageView.setPddQRCodeBean(pddGoodsDetailShareBean);
        }else if (jdGoodsDetailBean!=null){
            // Same wiring again for the JD beans.
            DialogChangeJDShareImgAdapter dialogChangeShareImgAdapter = new DialogChangeJDShareImgAdapter(getContext());
            dialogChangeShareImgAdapter.setItemListener(new DialogChangeJDShareImgAdapter.ItemListener() {
                @Override
                public void clickItem(String url) {
                    checkUrl = url;
                    shareImageView.changeMainImg(url);
                }
            });
            dialogChangeShareImgAdapter.setJDDetailBean(jdGoodsDetailBean);
            mRecycleView.setAdapter(dialogChangeShareImgAdapter);
            shareImageView.setJDDetailBean(jdGoodsDetailBean);
            shareImageView.setJDQRCodeBean(jdGoodsDetailShareBean);
        }else if (vphGoodsDetailBean!=null){
            // Same wiring again for the vph beans.
            DialogChangeVphShareImgAdapter dialogChangeShareImgAdapter = new DialogChangeVphShareImgAdapter(getContext());
            dialogChangeShareImgAdapter.setItemListener(new DialogChangeVphShareImgAdapter.ItemListener() {
                @Override
                public void clickItem(String url) {
                    checkUrl = url;
                    shareImageView.changeMainImg(url);
                }
            });
            dialogChangeShareImgAdapter.setVphDetailBean(vphGoodsDetailBean);
            mRecycleView.setAdapter(dialogChangeShareImgAdapter);
            shareImageView.setVphDetailBean(vphGoodsDetailBean);
            shareImageView.setVphQRCodeBean(vphGoodsDetailShareBean);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.dialog_change_shareimg_save:
                if (itemListener!=null){
                    // The listener gets checkUrl even when no thumbnail was tapped; save still
                    // dismisses without a listener.
                    itemListener.clickItem(checkUrl);
                }
                dismiss();
                break;
            case R.id.dialog_change_shareimg_cancle:
                // Cancel closes without reporting a choice.
                dismiss();
                break;
        }
    }

    /**
     * Lets the caller learn the chosen URL; it is separate from the per-branch adapter listeners
     * set in initData.
     */
    public void setItemListener(DialogChangeShareImgAdapter.ItemListener itemListener) {
        this.itemListener = itemListener;
    }

    /**
     * Plain accessors for the beans initData reads; set them before showing the dialog.
     */
    public DetailBean getDetailBean() {
        return detailBean;
    }

    public void setDetailBean(DetailBean detailBean) {
        this.detailBean = detailBean;
    }

    public QRCodeBean getQrCodeBean() {
        return qrCodeBean;
    }

    public void setQrCodeBean(QRCodeBean qrCodeBean) {
        this.qrCodeBean = qrCodeBean;
    }

    public PddGoodsDetailBean getPddGoodsDetailBean() {
        return pddGoodsDetailBean;
    }

    public void setPddGoodsDetailBean(PddGoodsDetailBean pddGoodsDetailBean) {
        this.pddGoodsDetailBean = pddGoodsDetailBean;
    }

    public PddGoodsDetailShareBean getPddGoodsDetailShareBean() {
        return pddGoodsDetailShareBean;
    }

    public void setPddGoodsDetailShareBean(PddGoodsDetailShareBean pddGoodsDetailShareBean) {
        this.pddGoodsDetailShareBean = pddGoodsDetailShareBean;
    }

    public JDGoodsDetailBean getJdGoodsDetailBean() {
        return jdGoodsDetailBean;
    }

    public void setJdGoodsDetailBean(JDGoodsDetailBean jdGoodsDetailBean) {
        this.jdGoodsDetailBean = jdGoodsDetailBean;
    }

    public JDGoodsDetailShareBean getJdGoodsDetailShareBean() {
        return jdGoodsDetailShareBean;
    }

    public void setJdGoodsDetailShareBean(JDGoodsDetailShareBean jdGoodsDetailShareBean) {
        this.jdGoodsDetailShareBean = jdGoodsDetailShareBean;
    }

    public VphGoodsDetailBean getVphGoodsDetailBean() {
        return vphGoodsDetailBean;
    }

    public void setVphGoodsDetailBean(VphGoodsDetailBean vphGoodsDetailBean) {
        this.vphGoodsDetailBean = vphGoodsDetailBean;
    }

    public VphGoodsDetailShareBean getVphGoodsDetailShareBean() {
        return vphGoodsDetailShareBean;
    }

    public void setVphGoodsDetailShareBean(VphGoodsDetailShareBean vphGoodsDetailShareBean) {
        this.vphGoodsDetailShareBean = vphGoodsDetailShareBean;
    }
}
