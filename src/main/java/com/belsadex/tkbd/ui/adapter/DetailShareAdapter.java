/*
 * Lists goods picture URLs with checkboxes and downloads the checked ones into the 'zxm' folder
 * under the storage path from FileUtils. Each selection is kept as a File named after the last
 * path segment of its URL, and rows are matched to selections by comparing those names. loadPics
 * walks the URL list and starts an OkHttp download through loadImg for each selected picture. It
 * tracks completion per file in loadSuccessPic and reports each result to the listener given to
 * the constructor. deleteBitMapFile clears earlier downloads, except files whose names start with
 * 'save'.
 */
package com.belsadex.tkbd.ui.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.belsadex.tkbd.R;
import com.belsadex.tkbd.utils.FileUtils;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class DetailShareAdapter extends RecyclerView.Adapter {
    /**
     * The caller's list, held by reference; addMore appends to it directly.
     */
    private List<String> pics;
    private Context context;
    /**
     * Target files for the checked rows. Only their names matter for matching, and getPics returns
     * this list itself.
     */
    private List<File> selectPic = new ArrayList<>();
    private OnDownloadListener onDownloadListener;
    private RoundedCorners roundedCorners = new RoundedCorners(14);
    /**
     * Maps file name to a finished flag for the current loadPics run. Download callbacks write it
     * from OkHttp's background threads, hence the synchronized wrapper. Entries stay false for
     * downloads that fail.
     */
    private Map<String,Boolean> loadSuccessPic = Collections.synchronizedMap(new HashMap<String,Boolean>());
    private RequestOptions options = RequestOptions.bitmapTransform(roundedCorners);


    public DetailShareAdapter(List<String> pics, Context context, OnDownloadListener onDownloadListener) {
        this.pics = pics;
        this.context = context;
        this.onDownloadListener = onDownloadListener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        Myholder myholder = new Myholder(LayoutInflater.from(context).inflate(R.layout.item_detailshare,viewGroup,false));

        return myholder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        Myholder myholder = (Myholder) viewHolder;
        final String pic = pics.get(i);
        // Both callbacks return false, so Glide still delivers the drawable or the failure to the
        // image view as usual; the listener records nothing.
        Glide.with(context).load(pic).listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object o, Target<Drawable> target, boolean b) {
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable bitmap, Object o, Target<Drawable> target, DataSource dataSource, boolean b) {
                return false;
            }
        }).into(myholder.mIm);

        // A row is checked when any selected file has the URL's last segment as its name, e.g.
        // .../img/p1.jpg matches a file named p1.jpg.
        String[] segs = pic.split("/");
        boolean checked = false;
        for (File f : selectPic)
            if (f.getName().equals(segs[segs.length - 1]))
                checked = true;
        // The recycled holder still carries the previous row's listener. Detaching it first keeps
        // setChecked from adding or removing files for the wrong picture.
        myholder.checkBox.setOnCheckedChangeListener(null);
        myholder.checkBox.setChecked(checked);

        myholder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if(b)
                {
                    String strings[] =  pic.split("/");
                    selectPic.add(getFilePath(strings[strings.length - 1]));
                }
                else
                {
                    // Unchecking removes entries whose name equals the URL's last segment.
                    String strings[] =  pic.split("/");
                    for(int i = 0;i < selectPic.size();i++)
                        if((strings[strings.length - 1]).equals(selectPic.get(i).getName()))
                        {
                            selectPic.remove(i);
                        }
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return pics.size();
    }

    static class Myholder extends RecyclerView.ViewHolder{
        private ImageView mIm;
        private CheckBox checkBox;
        public Myholder(@NonNull View itemView) {
            super(itemView);
            mIm = itemView.findViewById(R.id.item_detailshare_img);
            checkBox = itemView.findViewById(R.id.item_detailshare_ck);

        }
    }

    public List<File> getPics()
    {
        return selectPic;
    }

    public Map<String,Boolean> getPicsSuccess()
    {
        return loadSuccessPic;
    }

    /**
     * Builds the path only: the 'zxm' directory is created if missing, but the file itself is not.
     */
    public File getFilePath(String file)
    {
        File parent = new File(FileUtils.getSDPath(context) + "/zxm");
        File object = new File(parent,file);
        if(!parent.exists())
        {
            parent.mkdirs();
        }
        return object;
    }

    /**
     * Replaces any file of that name with the bitmap encoded as JPEG at quality 100. I/O errors
     * are only printed, so the caller cannot tell whether the write succeeded.
     */
    public void saveBitmapToFile(Bitmap bitmap, String fileName) {
        File file = getFilePath( fileName);
        if (file.exists() == true) {
            file.delete();
        }
        try {
            file.createNewFile();
            BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(file));
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
            bos.flush();
            bos.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * drawable转bitmap
     */

    public Bitmap drawable2Bitmap(Drawable drawable) {
        // A BitmapDrawable yields its own bitmap, not a copy. A nine-patch is drawn at its
        // intrinsic size into a new ARGB_8888 bitmap, and any other drawable gives null.
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        } else if (drawable instanceof NinePatchDrawable) {
            int width = drawable.getIntrinsicWidth();
            int height = drawable.getIntrinsicHeight();
            drawable.getOpacity();
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            drawable.draw(canvas);
            return bitmap;
        } else {
            return null;
        }
    }

    /**
     * A missing folder is created instead of being cleared, so the folder exists afterwards in
     * that case.
     */
    public void deleteBitMapFile()
    {
        File parent = new File(FileUtils.getSDPath(context) + "/zxm");
        if(!parent.exists())
        {
            parent.mkdirs();
        }
        else
        {
            deleteDirection(parent);
        }
    }
    /**
     * Returns false only when the argument is null, missing or a plain file; otherwise it returns
     * true after the walk. That holds even when the final directory.delete() fails, which happens
     * while kept 'save' files remain inside.
     */
    public boolean deleteDirection(File directory) {
        boolean flag = false;
        if (directory == null || !directory.exists() || directory.isFile()) {
            return flag;
        }

        // 递归删除文件夹下的文件(包括子目录, 以save开头的文件除外)
        File[] files = directory.listFiles();
        for (File file : files) {
            if (file.isFile()) {
                // Files prefixed with 'save' are the ones loadPics writes when kind is 2, and they
                // survive the cleanup.
                if(!file.getName().startsWith("save"))
                {
                    file.delete();

                }
            } else if (file.isDirectory()) {
                deleteDirection(file); // 递规的方式删除文件夹
            }
        }

        // 删除目录本身
        directory.delete();
        flag = true;

        return flag;
    }

    /**
     * Mutates the list passed to the constructor and redraws every row.
     */
    public void addMore(List<String> strings)
    {
        pics.addAll(strings);
        notifyDataSetChanged();
    }

    /**
     * 异步方式下载已选中的图片 且回调获取图片的file
     */
    public void loadPics(int kind)
    {
        // With nothing selected, the listener gets a single onDownloadSuccess(null) and no
        // download starts.
        if(selectPic.size() == 0)
        {
            this.onDownloadListener.onDownloadSuccess(null);
            return;
        }
        // Downloads follow the order of pics, not the order of selection. A URL is downloaded when
        // its last segment matches a selected file name.
        for (final String pic : pics) {
            String strings[] = pic.split("/");
            boolean isChoose = false;
            for (int i = 0;i < selectPic.size();i++)
            {
                if((strings[strings.length - 1]).equals(selectPic.get(i).getName()))
                {
                    isChoose = true;
                    break;
                }

            }

            if(isChoose)
            {
                String fileName ;
                // Kind 2 prefixes the name with 'save' (p1.jpg becomes savep1.jpg), which keeps
                // the file out of deleteDirection's cleanup; other kinds use the plain name.
                if(kind == 2)
                    fileName = "save" + strings[strings.length - 1];
                else
                    fileName = strings[strings.length - 1];
                final String finalFileName = fileName;
                // Marked false before the request starts, so the map lists every pending file and
                // each entry flips to true when its download completes.
                loadSuccessPic.put(fileName,false);
                loadImg(pic,getFilePath(fileName).getParent(),fileName,new DetailShareAdapter.OnDownloadListener() {

                    @Override
                    public void onDownloadSuccess(File file) {
                        loadSuccessPic.put(finalFileName, true);
                        // The outer listener gets one onDownloadSuccess per finished file and
                        // one onDownloadFailed per failed one. Progress is not passed on.
                        DetailShareAdapter.this.onDownloadListener.onDownloadSuccess(file);
                    }

                    @Override
                    public void onDownloading(int progress) {
                    }

                    @Override
                    public void onDownloadFailed(Exception e) {
                        DetailShareAdapter.this.onDownloadListener.onDownloadFailed(e);
                    }
                });
            }
        }


    }

    /**
     * Downloads url asynchronously on OkHttp's thread pool into destFileDir/destFileName, so every
     * listener callback runs on that background thread rather than the main thread. Each call
     * builds its own OkHttpClient.
     */
    public void loadImg(String url,final String destFileDir, final String destFileName, final DetailShareAdapter.OnDownloadListener listener) {

        final Request request = new Request.Builder().url(url).build();
        final Call call = new OkHttpClient().newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                listener.onDownloadFailed(e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                InputStream is = null;
                byte[] buf = new byte[2048];
                int len = 0;
                FileOutputStream fos = null;

                File dir = new File(destFileDir);
                if(!dir.exists())
                {
                    dir.mkdirs();
                }
                File file = new File(dir, destFileName);

                try {
                    is = response.body().byteStream();
                    // A non-2xx response reaches onDownloadFailed through the catch below, before
                    // the output file is opened.
                    if (!response.isSuccessful())
                        throw new IOException("HTTP " + response.code());
                    final long total = response.body().contentLength();
                    long sum = 0;

                    fos = new FileOutputStream(file);
                    while ((len = is.read(buf)) != -1) {
                        sum += len;
                        fos.write(buf, 0, len);

                        final long finalSum = sum;
                        // Percent of bytes received, e.g. 2048 of 10240 gives 20. When the server
                        // sends no length, contentLength is -1 and the value comes out negative.
                        final int progress = (int) (finalSum * 1.0f / total * 100);

                        listener.onDownloading(progress);
                    }
                    fos.flush();
                    // The file is flushed, but its stream is closed only in finally, after this
                    // callback returns.
                    listener.onDownloadSuccess(file);
                } catch (Exception e) {
                    listener.onDownloadFailed(e);
                } finally {
                    // Close errors are swallowed; the listener has already been told the outcome.
                    try {
                        if (is != null)
                            is.close();
                        if (fos != null)
                            fos.close();
                    } catch (IOException e) {
                    }
                }
            }
        });
    }

    /**
     * In loadImg, onDownloading fires once per chunk read, before that file's success or failure
     * callback.
     */
    public interface OnDownloadListener{

        void onDownloadSuccess(File file);
        void onDownloading(int progress);
        void onDownloadFailed(Exception e);
    }
}
