/*
 * Carries the share parameter text that a page passes through RxBus.
 */
package com.belsadex.tkbd.utils.rxbus;

/**
 * 让最上层页面弹出分享框，scheme 为 "cover=..&url=..&title=..&content=.." 参数串
 */
public class TopBasePopWindowBean {
    /**
     * The parameter text is stored as given, without parsing.
     */
    private String scheme;

    public TopBasePopWindowBean(String scheme) {
        this.scheme = scheme;
    }

    public String getScheme() {
        return scheme;
    }
}
