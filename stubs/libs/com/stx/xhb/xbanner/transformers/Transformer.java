// Stand-in for XBanner (com.stx.xhb.xbanner): page transition styles; only the plain slide.
package com.stx.xhb.xbanner.transformers;

public enum Transformer {
    Default
}
