/*
 * Pairs a display name with an int resource id; both are set once in the constructor and neither
 * has a setter.
 */
package com.belsadex.tkbd.moudle.network.bean;

// 我的页面的一个工具入口：名称和图标
public class SingleMapBean {

    private String name;
    private int mipmap;

    public SingleMapBean(String name, int mipmap) {
        this.name = name;
        this.mipmap = mipmap;
    }

    public String getName() {
        return name;
    }

    public int getMipmap() {
        return mipmap;
    }
}
