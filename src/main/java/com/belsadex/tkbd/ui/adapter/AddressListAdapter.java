/*
 * Binds address entries, each wrapped in an AZItemEntity, into rows showing name with phone, the
 * address text and a default marker. Items come from getDataList() of the AZBaseAdapter base,
 * which receives the list in the constructor. Tapping the edit icon opens EditAddressActivity for
 * that address's id, with a result expected by the hosting Activity. addMore and clear change that
 * same data list.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belsadex.tkbd.R;
import com.belsadex.tkbd.moudle.network.bean.AddressListlBean;
import com.belsadex.tkbd.ui.activity.EditAddressActivity;
import com.belsadex.tkbd.ui.customview.AZBaseAdapter;
import com.belsadex.tkbd.ui.customview.AZItemEntity;

import java.util.List;

/**
 * The second type argument binds the base class to this MyHolder, so onCreateViewHolder and
 * onBindViewHolder use it directly without casts.
 */
public class AddressListAdapter extends AZBaseAdapter<AddressListlBean.DataBean, AddressListAdapter.MyHolder> {
    /**
     * An Activity rather than a plain Context, because startActivityForResult in the edit handler
     * exists only on Activity.
     */
    private Activity context;
    private int type = 101;
    private AddressListAdaterListener addressListAdaterListener;

    public AddressListAdapter(List<AZItemEntity<AddressListlBean.DataBean>> list, Activity context, AddressListAdaterListener addressListAdaterListener) {
        super(list);
        this.context = context;
        this.addressListAdaterListener = addressListAdaterListener;
    }


    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        MyHolder holder = new MyHolder(LayoutInflater.from(context).inflate(R.layout.item_address_list, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, int position) {
        // Each entry wraps the bean, so every field is read through getValue().
        AZItemEntity<AddressListlBean.DataBean> itemEntity = getDataList().get(position);
        holder.mTvNameAndPhone.setText(itemEntity.getValue().getName() + "    " + itemEntity.getValue().getMobile());
        holder.mTvContent.setText(itemEntity.getValue().getAddress());
        // Only the string "1" marks the default address. INVISIBLE keeps the label's space, so
        // rows line up whether or not the marker shows.
        if ("1".equals(itemEntity.getValue().getIs_default())) {
            holder.mTvDefault.setVisibility(View.VISIBLE);
        } else {
            holder.mTvDefault.setVisibility(View.INVISIBLE);
        }

        holder.mImEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, EditAddressActivity.class);
                // The edit screen receives type 0 and the address id. Request code 1001 is what
                // the hosting Activity sees in onActivityResult when editing returns.
                intent.putExtra("type", 0);
                intent.putExtra("id", itemEntity.getValue().getId());
                context.startActivityForResult(intent, 1001);
            }
        });
        holder.mbtnDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    /**
     * Appends to the base class's list and redraws every row.
     */
    public void addMore(List<AZItemEntity<AddressListlBean.DataBean>> list) {
        getDataList().addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Empties the list without a notify call, so rows already on screen stay until the adapter is
     * next refreshed.
     */
    public void clear() {
        this.getDataList().clear();
    }

    /**
     * Caches every view of the row layout once, at holder creation.
     */
    static class MyHolder extends RecyclerView.ViewHolder {
        private TextView mTvNameAndPhone;
        private TextView mTvDefault;
        private TextView mTvContent;
        private ImageView mImEdit;
        private Button mbtnDelete;
        private LinearLayout mTvRoot;

        public MyHolder(@NonNull View itemView) {
            super(itemView);
            mTvNameAndPhone = itemView.findViewById(R.id.item_addresslist_name_phone);
            mTvDefault = itemView.findViewById(R.id.item_addresslist_default);
            mTvContent = itemView.findViewById(R.id.item_addresslist_address);
            mImEdit = itemView.findViewById(R.id.item_addresslist_name_edit);
            mbtnDelete = itemView.findViewById(R.id.item_addresslist_delete);
            mTvRoot = itemView.findViewById(R.id.item_addresslist_root);
        }
    }

    public interface AddressListAdaterListener {
        void onClickItem(int position);
    }
}
