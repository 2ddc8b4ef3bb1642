/*
 * Displays a grid of image URLs with rounded, center-cropped thumbnails, and opens a full-screen
 * preview of the whole list on tap. The type passed in picks how the height of each image is set:
 * type 2 for two columns, type 3 for three columns. Any other type keeps the height from the
 * layout.
 */
package com.belsadex.tkbd.ui.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cc.shinichi.library.ImagePreview;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.belsadex.tkbd.R;
import com.belsadex.tkbd.ui.utils.ViewUtils;

import java.util.List;

public class MaterailPicsAdapter extends RecyclerView.Adapter {

    private LayoutInflater layoutInflater;
    private List<String> dataBeanList;
    private Context context;
    /**
     * Corner radius is in pixels, and the crop fills the view before rounding.
     */
    private RoundedCorners roundedCorners = new RoundedCorners(16);
    private RequestOptions options = RequestOptions.bitmapTransform(roundedCorners).centerCrop();
    private int type = 1;

    public MaterailPicsAdapter(List<String> dataBeanList, Context context,int type) {
        this.dataBeanList = dataBeanList;
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
        this.type=type;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = layoutInflater.inflate(R.layout.item_material_pics, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        String path = dataBeanList.get(position);
        MyHolder myHolder = (MyHolder) holder;
        Glide.with(context).load(path).apply(options).into(myHolder.imageView);
        // The image's parent in the item layout must be a LinearLayout, or this cast fails.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) myHolder.imageView.getLayoutParams();
        if (type==2){
            // Two-column height is 1.5 times the column width. For example, with a 1080 px screen
            // where dp2px(64) gives 192, (1080 - 192) / 2 = 444, and 444 × 1.5 = 666 px.
            layoutParams.height = (int) ((ViewUtils.getWidthPixels(context)-ViewUtils.dp2px(64,context))/2f*1.5);
        }else if (type==3){
            // Three-column height equals the column width, giving square cells. For example, (1080
            // - 240) / 3 = 280 px when dp2px(80) gives 240.
            layoutParams.height =(ViewUtils.getWidthPixels(context)-ViewUtils.dp2px(80,context))/3;
        }
        myHolder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the preview on the tapped image within the full list, so the user can
                // swipe through the others.
                ImagePreview.getInstance().setContext(context).setIndex(position % dataBeanList.size()).setImageList(dataBeanList).start();
            }
        });

    }

    @Override
    public int getItemCount() {
        return dataBeanList.size();
    }


    static class MyHolder extends RecyclerView.ViewHolder {

        public ImageView imageView;

        public MyHolder(@NonNull View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.item_material_pics_img);
        }
    }


}
