// Stand-in for PictureSelector (com.luck.picture.lib): picks one image through the system picker
// (Intent.ACTION_PICK on MediaStore images) for result, and reads the picked file path back from
// the result Intent.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

public class PictureSelector {

    // 读回结果时查询 MediaStore 用 (application context)
    private static Context appContext;

    private final Activity activity;

    private PictureSelector(Activity activity) {
        this.activity = activity;
        appContext = activity.getApplicationContext();
    }

    public static PictureSelector create(Activity activity) {
        return new PictureSelector(activity);
    }

    /** 只有图片 (PictureMimeType.ofImage()) */
    public PictureSelector openGallery(int mimeType) {
        return this;
    }

    /** 系统选择器只选一张, 即 PictureConfig.SINGLE */
    public PictureSelector selectionMode(int mode) {
        return this;
    }

    public void forResult(int requestCode) {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        activity.startActivityForResult(intent, requestCode);
    }

    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        List<LocalMedia> list = new ArrayList<>();
        if (data != null && data.getData() != null) {
            list.add(new LocalMedia(pathOf(data.getData())));
        }
        return list;
    }

    /** file: 直接取路径; content: 从 MediaStore 查文件路径, 查不到时用 Uri 本身 */
    private static String pathOf(Uri uri) {
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        String path = uri.toString();
        Cursor cursor = appContext.getContentResolver().query(uri,
                new String[]{MediaStore.Images.Media.DATA}, null, null, null);
        if (cursor != null) {
            if (cursor.moveToFirst() && cursor.getString(0) != null) {
                path = cursor.getString(0);
            }
            cursor.close();
        }
        return path;
    }
}
