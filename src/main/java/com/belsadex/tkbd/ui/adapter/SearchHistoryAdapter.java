/*
 * Shows search-history strings and hands the tapped string to an optional listener. The list given
 * to the constructor is held by reference. clearAll empties it in place, which also empties the
 * caller's list, while changeAll swaps in another list and leaves the old one untouched.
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

public class SearchHistoryAdapter extends RecyclerView.Adapter {
    private List<String> strings;
    private Context context;

    public SearchHistoryAdapter(List<String> strings, Context context) {
        this.strings = strings;
        this.context = context;
    }

    /**
     * May stay null; taps are then ignored by the check in onBindViewHolder.
     */
    private OnItemClickListener onItemClickListener;

    public OnItemClickListener getOnItemClickListener() {
        return onItemClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_at_searchhis,parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ViewHolder holder1 = (ViewHolder) holder;
        holder1.mTv.setText(strings.get(position));
        // Copied into a final local so the anonymous listener can report this row's text.
        final String content = strings.get(position);
        holder1.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener!= null){
                    onItemClickListener.onItemClick(content);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return strings.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder{
       public TextView mTv;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            mTv = itemView.findViewById(R.id.item_at_searchhis);
        }
    }

    public void clearAll(){
        // Clears the shared list itself rather than replacing it, so any other holder of the list
        // sees it empty too.
        strings.clear();
        notifyDataSetChanged();
    }

    public void changeAll(List<String> strings){
        // Only the reference changes, so later edits to the passed list show up here after the
        // next notify.
        this.strings = strings;
        notifyDataSetChanged();
    }

    public interface OnItemClickListener {
        void onItemClick(String content);
    }
}
