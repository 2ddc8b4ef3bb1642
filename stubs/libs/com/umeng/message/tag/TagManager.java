// Stand-in for Umeng push 6.x (com.umeng.message.tag.TagManager): adds and deletes this device's tags
// in PushAgent's record (SharedPreferences "umeng_push", key "tags") and answers with success.
package com.umeng.message.tag;

import android.content.SharedPreferences;

import com.umeng.message.common.inter.ITagManager;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

public class TagManager {

    private final SharedPreferences sp;

    public TagManager(SharedPreferences sp) {
        this.sp = sp;
    }

    public void addTags(TCallBack callBack, String... tags) {
        Set<String> all = new HashSet<>(sp.getStringSet("tags", new HashSet<String>()));
        all.addAll(Arrays.asList(tags));
        sp.edit().putStringSet("tags", all).apply();
        // Success is reported at once with an empty Result, whereas the Umeng SDK answers
        // asynchronously with the push server's result.
        callBack.onMessage(true, new ITagManager.Result());
    }

    public void deleteTags(TCallBack callBack, String... tags) {
        Set<String> all = new HashSet<>(sp.getStringSet("tags", new HashSet<String>()));
        all.removeAll(Arrays.asList(tags));
        sp.edit().putStringSet("tags", all).apply();
        callBack.onMessage(true, new ITagManager.Result());
    }

    public interface TCallBack {
        void onMessage(boolean isSuccess, ITagManager.Result result);
    }
}
