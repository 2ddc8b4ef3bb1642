// Stand-in for Umeng push 6.x (com.umeng.message.UTrack): the alias callback type (see PushAgent).
package com.umeng.message;

public class UTrack {

    public interface ICallBack {
        void onMessage(boolean isSuccess, String message);
    }
}
