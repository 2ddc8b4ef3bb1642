/*
 * Declares an empty class in the UI utils package with no members.
 */
package com.belsadex.tkbd.ui.utils;

public class ToSelectWebViewUtils {
}
