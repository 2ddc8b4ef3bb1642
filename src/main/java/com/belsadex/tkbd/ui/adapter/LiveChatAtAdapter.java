/*
 * Shows live chat messages, each as "nickname : message", with the nickname part drawn in one of
 * the first three colors of R.array.chatTextColor. The color is picked at random each time a row
 * binds. addMore and addOne append to the list passed to the constructor and refresh every row.
 */
package com.belsadex.tkbd.ui.adapter;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belsadex.tkbd.R;
import com.belsadex.tkbd.moudle.network.bean.ChatMsgBean;

import java.util.List;

public class LiveChatAtAdapter extends RecyclerView.Adapter {

    private List<ChatMsgBean.DataBean> chatBeans;
    private Context context;

    public LiveChatAtAdapter(List<ChatMsgBean.DataBean> chatBeans, Context context) {
        this.chatBeans = chatBeans;
        this.context = context;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.item_living_chatmsg, viewGroup, false);
        return new MyHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {

        MyHolder holder = (MyHolder) viewHolder;
        ChatMsgBean.DataBean dataBean = chatBeans.get(i);


        // A TypedArray must be recycled after use; here it is recycled only after the chosen color
        // has been read into the span.
        TypedArray chatTextColor = context.getResources().obtainTypedArray(R.array.chatTextColor);
        // Math.random() is in [0,1), so multiplying by 3 and truncating gives 0, 1 or 2; for
        // example, 0.7*3 = 2.1 gives index 2. The array therefore needs at least three colors.
        int anInt = (int) (0 + Math.random() * (2 - 0 + 1));

        String name = dataBean.getNickname() + " : ";
        SpannableString spannableString = new SpannableString(name + dataBean.getMessage());
        // The span covers the nickname plus the " : " separator. For "Ann" that is "Ann : ", 6
        // characters, while the message after it keeps the default text color.
        spannableString.setSpan(new ForegroundColorSpan(chatTextColor.getColor(anInt, 0)), 0, name.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        chatTextColor.recycle();


        holder.mTvContent.setText(spannableString);
    }

    @Override
    public int getItemCount() {
        return chatBeans.size();
    }

    static class MyHolder extends RecyclerView.ViewHolder {
        private TextView mTvContent;

        public MyHolder(@NonNull View itemView) {
            super(itemView);

            mTvContent = (TextView) itemView.findViewById(R.id.item_living_chatcontent);
        }
    }


    public void addMore(List<ChatMsgBean.DataBean> list) {
        chatBeans.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * notifyDataSetChanged rebinds every visible row, so each visible nickname gets a new random
     * color whenever one message is added.
     */
    public void addOne(ChatMsgBean.DataBean dataBean) {
        chatBeans.add(dataBean);
        notifyDataSetChanged();
    }
}
