/*
 * Binds a list of TpwdtplBean.DataBean entries, each wrapped in an AZItemEntity that also carries
 * a section label, to rows inflated from item_tpwd. Each row shows a platform label, the entry
 * content and a default marker. A row tap acts according to the mode given to the constructor: it
 * either returns the content to the calling activity as a result, or opens AddTpwdActivity
 * prefilled for editing. The delete button only hands the entry id to TpwdAdaterListener, which
 * owns the removal. addMore and clear change the list held by AZBaseAdapter, reached through
 * getDataList().
 */
package com.belsadex.tkbd.ui.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belsadex.tkbd.R;
import com.belsadex.tkbd.moudle.network.bean.TpwdtplBean;
import com.belsadex.tkbd.ui.activity.AddTpwdActivity;
import com.belsadex.tkbd.ui.activity.TpwdActivity;
import com.belsadex.tkbd.ui.customview.AZBaseAdapter;
import com.belsadex.tkbd.ui.customview.AZItemEntity;

import java.util.List;

public class TpwdAdapter extends AZBaseAdapter<TpwdtplBean.DataBean, TpwdAdapter.MyHolder> {
    /**
     * Kept as an Activity rather than a plain Context because row taps call setResult and finish
     * on it.
     */
    private Activity                      context;
    private TpwdAdaterListener            tpwdAdaterListener;
    /**
     * The constructor always overwrites this default with its type argument, which selects what a
     * row tap does.
     */
    private int                           type = 101;

    public TpwdAdapter(List<AZItemEntity<TpwdtplBean.DataBean>> data, Activity context, TpwdAdaterListener tpwdAdaterListener,int type) {
        super(data);
        this.context = context;
        this.tpwdAdaterListener = tpwdAdaterListener;
        this.type=type;
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_tpwd, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, int position) {
        // Reads from the base adapter's list, so addMore and clear act on the same data this
        // position indexes.
        final AZItemEntity<TpwdtplBean.DataBean> itemEntity = getDataList().get(position);
        // Codes "0" to "3" each map to one fixed label. Any other code sets no text, so the view
        // keeps whatever label it already shows.
        if (itemEntity.getValue().getPlatform().equals("0")) {
            holder.mTvPlatForm.setText("淘宝");
        } else if (itemEntity.getValue().getPlatform().equals("1")) {
            holder.mTvPlatForm.setText("拼多多");
        } else if (itemEntity.getValue().getPlatform().equals("2")) {
            holder.mTvPlatForm.setText("京东");
        } else if (itemEntity.getValue().getPlatform().equals("3")) {
            holder.mTvPlatForm.setText("唯品会");
        }

        // Both branches set visibility because holders are recycled and would otherwise keep an
        // earlier row's state. INVISIBLE keeps the edit area's space, so rows in the system
        // section stay aligned with editable rows.
        if("系统淘口令".equals(itemEntity.getSortLetters())) {
            holder.mImEdit.setVisibility(View.INVISIBLE);
        }else {
            holder.mImEdit.setVisibility(View.VISIBLE);
        }
        holder.mTvContent.setText(itemEntity.getValue().getContent());
        // Only is_default == 1 shows the marker. Any other value hides it but keeps its space.
        if (itemEntity.getValue().getIs_default() == 1) {
            holder.mTvDefault.setVisibility(View.VISIBLE);
        } else {
            holder.mTvDefault.setVisibility(View.INVISIBLE);
        }
        holder.mTvRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If the mode matches neither TpwdActivity constant, a tap does nothing. In the
                // TWPD mode, result code 102 with a "content" extra goes back to the activity that
                // started this one for a result, and finish closes this screen.
                if(type== TpwdActivity.TWPD){
                    Intent intent = new Intent();
                    intent.putExtra("content", itemEntity.getValue().getContent());
                    context.setResult(102, intent);
                    context.finish();
                }else if(type==TpwdActivity.EDIT){
                    Intent intent=new Intent(context, AddTpwdActivity.class);
                    // The platform code is sent as an int, and id, delimiter and is_default are
                    // sent as well, so the editor can prefill every field of the existing entry.
                    intent.putExtra("platform",Integer.parseInt(itemEntity.getValue().getPlatform()));
                    intent.putExtra("id",itemEntity.getValue().getId());
                    intent.putExtra("content",itemEntity.getValue().getContent());
                    intent.putExtra("delimiter",itemEntity.getValue().getDelimiter());
                    intent.putExtra("is_default",itemEntity.getValue().getIs_default());
                    context.startActivity(intent);
                }

            }
        });

        holder.mbtnDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the id is passed; the listener must look up or remove the entry itself.
                tpwdAdaterListener.onClickItem(itemEntity.getValue().getId());
            }
        });
    }

    /**
     * Appends after any existing rows, then redraws the whole list with notifyDataSetChanged.
     */
    public void addMore(List<AZItemEntity<TpwdtplBean.DataBean>> datas) {
        getDataList().addAll(datas);
        notifyDataSetChanged();
    }

    /**
     * Empties the list without notifying, so rows already on screen stay until a later notify
     * call, such as the one in addMore.
     */
    public void clear() {
        getDataList().clear();
    }

    /**
     * Looks up the row's views once per inflated row, so binding does no repeated findViewById
     * calls.
     */
    static class MyHolder extends RecyclerView.ViewHolder {
        private TextView         mTvDefault;
        private TextView         mTvContent;
        private Button           mbtnDelete;
        private LinearLayout     mTvRoot;
        private RelativeLayout   mImEdit;
        private TextView         mTvPlatForm;

        public MyHolder(@NonNull View itemView) {
            super(itemView);
            mTvDefault = itemView.findViewById(R.id.item_tpwd_default);
            mTvContent = itemView.findViewById(R.id.item_tpwd_content);
            mImEdit = itemView.findViewById(R.id.item_tpwd_edit);
            mbtnDelete = itemView.findViewById(R.id.item_tpwd_delete);
            mTvPlatForm = itemView.findViewById(R.id.item_tv_tpwd_platform);
            mTvRoot = itemView.findViewById(R.id.item_tpwd_root);
        }
    }

    /**
     * Receives the id of the entry whose delete button was tapped.
     */
    public interface TpwdAdaterListener {
        void onClickItem(int id);

    }
}
