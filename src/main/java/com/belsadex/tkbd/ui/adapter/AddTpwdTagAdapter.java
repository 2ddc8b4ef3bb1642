/*
 * Shows a list of tag strings, one text row each, and reports the tapped row's string to the
 * listener given at construction. The list is held by reference, so getItemCount tracks the
 * caller's list.
 */
package com.belsadex.tkbd.ui.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belsadex.tkbd.R;

import java.util.List;

public class AddTpwdTagAdapter extends RecyclerView.Adapter {
    private List<String> tags;
    private Context context;
    private OnItemListener onItemListener;

    public AddTpwdTagAdapter(List<String> tags, Context context, OnItemListener onItemListener) {
        this.tags = tags;
        this.context = context;
        this.onItemListener = onItemListener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        MyHolder holder = new MyHolder(LayoutInflater.from(context).inflate(R.layout.item_addtpwd_tag, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        MyHolder holder1 = (MyHolder) holder;
        holder1.mTvTitle.setText(tags.get(position));
        holder1.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the position captured at bind time, so after an insertion or removal
                // without a rebind, the tag read here may differ from the one shown.
                onItemListener.onClickItem(tags.get(position));
            }
        });
    }

    @Override
    public int getItemCount() {
        return tags.size();
    }

    static class MyHolder extends RecyclerView.ViewHolder {
        TextView mTvTitle;

        public MyHolder(@NonNull View itemView) {
            super(itemView);
            mTvTitle = itemView.findViewById(R.id.item_addtpwd_tv);
        }
    }

    /**
     * Receives the tag text itself rather than an index, so callers need no access to the list.
     */
    public interface OnItemListener {
        void onClickItem(String title);
    }
}
