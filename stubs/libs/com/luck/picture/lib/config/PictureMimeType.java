// Stand-in for PictureSelector (com.luck.picture.lib): media type for openGallery.
package com.luck.picture.lib.config;

public final class PictureMimeType {

    /** 图片 */
    public static int ofImage() {
        return 1;
    }
}
