/*
 * Encodes a string as a QR code with ZXing and draws it into an ARGB_8888 bitmap of the requested
 * size. It returns null for empty input, non-positive sizes or an encoding error.
 */
package com.belsadex.tkbd.utils;

import android.graphics.Bitmap;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.HashMap;
import java.util.Map;

public class ZXingUtils {

    /**
     * 生成二维码图片（黑码白底，边距 1），内容为空或生成失败时返回 null
     */
    public static Bitmap createQRImage(String url, int width, int height) {
        // Rejects bad input before encoding, so callers get null instead of an exception.
        if (url == null || "".equals(url) || width <= 0 || height <= 0) {
            return null;
        }
        try {
            Map<EncodeHintType, Object> hints = new HashMap<>();
            // UTF-8 lets content with non-ASCII characters, such as Chinese text, be encoded.
            hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
            hints.put(EncodeHintType.MARGIN, 1);
            BitMatrix bitMatrix = new QRCodeWriter().encode(url, BarcodeFormat.QR_CODE, width, height, hints);
            // The pixels are stored row by row, with index y*width+x. With width 200, the point
            // x=5, y=2 lands at index 405.
            int[] pixels = new int[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    // These are opaque black for set modules and opaque white elsewhere.
                    pixels[y * width + x] = bitMatrix.get(x, y) ? 0xff000000 : 0xffffffff;
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
            return bitmap;
        } catch (WriterException e) {
            e.printStackTrace();
            return null;
        }
    }
}
