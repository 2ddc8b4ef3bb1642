// Stand-in for PictureSelector (com.luck.picture.lib): selection mode constant.
package com.luck.picture.lib.config;

public final class PictureConfig {
    /** 单选 */
    public static final int SINGLE = 1;
}
