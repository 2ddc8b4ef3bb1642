/*
 * Callers must check that an inner list is non-empty before reading its first string.
 */
package com.belsadex.tkbd.moudle.network.bean;

import java.util.List;

// 淘宝搜索联想词，每项的第一个字符串是联想词
public class SearchTaoBean {

    private List<List<String>> result;

    public List<List<String>> getResult() {
        return result;
    }
}
