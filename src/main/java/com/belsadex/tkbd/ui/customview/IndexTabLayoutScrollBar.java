/*
 * An empty class with no fields or methods.
 */
package com.belsadex.tkbd.ui.customview;

public class IndexTabLayoutScrollBar {
}
