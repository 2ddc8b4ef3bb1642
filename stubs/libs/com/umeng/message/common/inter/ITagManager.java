// Stand-in for Umeng push 6.x (com.umeng.message.common.inter.ITagManager): the tag callback's result
// type (see PushAgent).
package com.umeng.message.common.inter;

public interface ITagManager {

    class Result {
    }
}
