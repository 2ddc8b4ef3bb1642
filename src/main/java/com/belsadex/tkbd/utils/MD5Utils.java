/*
 * Computes the MD5 digest of a string's UTF-8 bytes as 32 lowercase hexadecimal characters.
 */
package com.belsadex.tkbd.utils;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MD5Utils {

    /**
     * UTF-8 字节的 MD5，32 位小写十六进制
     */
    public static String md5Decode(String content) {
        try {
            byte[] hash = MessageDigest.getInstance("MD5").digest(content.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : hash) {
                // Masking with 0xff makes the byte unsigned, and %02x pads it to two digits: -1
                // becomes "ff" and 10 becomes "0a".
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException | UnsupportedEncodingException e) {
            // Every Java platform must provide MD5 and UTF-8, so these checked exceptions are only
            // wrapped as unchecked.
            throw new RuntimeException(e);
        }
    }
}
