// Stand-in for XBanner (com.stx.xhb.xbanner): base class of a banner item; subclasses give the
// image to load.
package com.stx.xhb.xbanner.entity;

public abstract class SimpleBannerInfo {

    public abstract Object getXBannerUrl();
}
