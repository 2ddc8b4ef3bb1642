/*
 * Pairs a value with its sort letters; both are mutable and stay null until set.
 */
package com.belsadex.tkbd.ui.customview;

/**
 * 字母索引列表的一项：分组字母(或分组名)加上这一项的数据
 */
public class AZItemEntity<T> {
    /**
     * sortLetters is a String, so a group can be named by more than one letter.
     */
    private String sortLetters;
    private T value;

    public String getSortLetters() {
        return sortLetters;
    }

    public void setSortLetters(String sortLetters) {
        this.sortLetters = sortLetters;
    }

    public T getValue() {
        return value;
    }

    public void setValue(T value) {
        this.value = value;
    }
}
