/*
 * A bottom-sheet style popup that lists strings and dims the screen behind it. The constructor
 * inflates the layout, wires a cancel label to dismiss and builds a black translucent overlay
 * view. The show methods add that overlay to a container in the activity before showing the popup,
 * and dismiss removes it again, so each show must be paired with one dismiss. Callers fill the
 * list and set the item click handler through loadData, which swaps the inner adapter's list.
 */
package com.belsadex.tkbd.ui.customview;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.belsadex.tkbd.R;

import java.util.ArrayList;
import java.util.List;

public class HandlerPopWindow extends PopupWindow {

    private ListView listView;
    private TextView mTvCancle;
    private MyAdapter myAdapter;
    private ViewGroup decorView;
    private View shapeView;

    /**
     * The id must name a ViewGroup inside the activity's decor view, because the dimming overlay
     * is added to and removed from that container.
     */
    public HandlerPopWindow(Activity activity,int id) {
        super(LayoutInflater.from(activity).inflate(R.layout.pop_handler, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,false);
        listView=(ListView)getContentView().findViewById(R.id.popwindow_listview);
        mTvCancle=(TextView)getContentView().findViewById(R.id.popwindow_cancle);
        mTvCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        myAdapter=new MyAdapter(new ArrayList<String>(),activity);
        listView.setAdapter(myAdapter);
        //   设置PopupWindow的属性
        // 二者至少要有一个设置,否则 outside不起作用
        setBackgroundDrawable(new ColorDrawable());
        setFocusable(true);
        setTouchable(true);
        setOutsideTouchable(true);
        // 遮罩层
        getContentView().setFocusableInTouchMode(true);
        // If no view has this id, decorView is null and the later addView or removeView calls
        // fail.
        decorView = (ViewGroup) activity.getWindow().getDecorView().findViewById(id);
        shapeView = new View(activity);
        shapeView.setBackgroundColor(Color.BLACK);
        // Black at 40 percent opacity gives the dimmed backdrop behind the popup.
        shapeView.setAlpha(0.4f);
        setAnimationStyle(R.style.popwin_anim_style);
        update();
    }

    /**
     * The click listener receives positions into the list given here, because the adapter reports
     * each position as its item id.
     */
    public void loadData(List<String> data, AdapterView.OnItemClickListener clickListener){
        listView.setOnItemClickListener(clickListener);
        myAdapter.notify(data);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Removing the overlay here means the cancel label and any other path through dismiss take
        // the dim layer away.
        decorView.removeView(shapeView);
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff, int gravity) {
        // The overlay is added before the popup appears, so the dim layer is in place as it opens.
        // Showing again without dismissing would add a view that already has a parent, which
        // ViewGroup rejects.
        decorView.addView(shapeView);
        super.showAsDropDown(anchor, xoff, yoff, gravity);
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        decorView.addView(shapeView);
        super.showAtLocation(parent, gravity, x, y);
    }

    class MyViewHolder{
        TextView textView;
        public MyViewHolder(View v){
            textView=(TextView) v.findViewById(R.id.item_pop_handler);
        }
    }
    /**
     * Backs the ListView with a plain list of strings and reuses row views through MyViewHolder
     * tags.
     */
    public class MyAdapter extends BaseAdapter{

        List<String> names;
        Context context;
        LayoutInflater layoutInflater;

        public MyAdapter(List<String> demoList, Context context) {
            this.names = demoList;
            this.context = context;
            this.layoutInflater=LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            return names.size();
        }

        @Override
        public String getItem(int position) {
            return names.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            MyViewHolder holder;
            // A null convertView means no row is available for reuse, so a new one is inflated and
            // its holder stored as the tag for later reuse.
            if (convertView==null){
                convertView=layoutInflater.inflate(R.layout.item_popwindow_handler,parent,false);
                holder=new MyViewHolder(convertView);
                convertView.setTag(holder);
            }else {
                holder=(MyViewHolder)convertView.getTag();
            }
            holder.textView.setText(names.get(position));
            return convertView;
        }

        /**
         * The given list is kept by reference, so changing it later changes the rows the next time
         * the adapter is asked to redraw.
         */
        public void notify(List<String> names) {
            this.names = names;
            notifyDataSetChanged();
        }
    }
}
