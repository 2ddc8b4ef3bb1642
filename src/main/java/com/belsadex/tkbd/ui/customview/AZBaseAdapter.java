/*
 * Base RecyclerView adapter over a list of AZItemEntity that leaves row creation and binding to
 * subclasses.
 */
package com.belsadex.tkbd.ui.customview;

import android.support.v7.widget.RecyclerView;

import java.util.List;

/**
 * 字母索引列表的适配器基类：持有 AZItemEntity 列表，子类只管建行和绑定。
 * 列表是调用方传入的同一个对象，增删后由子类通知刷新。
 */
public abstract class AZBaseAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    private List<AZItemEntity<T>> mDataList;

    public AZBaseAdapter(List<AZItemEntity<T>> dataList) {
        mDataList = dataList;
    }

    public List<AZItemEntity<T>> getDataList() {
        return mDataList;
    }

    @Override
    public int getItemCount() {
        // Counts the live list, so items the caller adds show up only after a notify call runs.
        return mDataList.size();
    }
}
