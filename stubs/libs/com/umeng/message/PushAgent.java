// Stand-in for Umeng push 6.x (com.umeng.message.PushAgent): the served SDK's classes are Java 7 class
// files without stack map frames, which the JVM's verifier rejects, so they can't load under
// Robolectric. This PushAgent keeps what the push server would hold for this device (the aliases of
// each type and the tags) in the app's SharedPreferences "umeng_push", and answers every callback with
// success.
package com.umeng.message;

import android.content.Context;
import android.content.SharedPreferences;

import com.umeng.message.tag.TagManager;

import java.util.HashSet;
import java.util.Set;

public class PushAgent {

    private final SharedPreferences sp;

    private PushAgent(Context context) {
        sp = context.getApplicationContext().getSharedPreferences("umeng_push", Context.MODE_PRIVATE);
    }

    public static PushAgent getInstance(Context context) {
        return new PushAgent(context);
    }

    public TagManager getTagManager() {
        return new TagManager(sp);
    }

    /** 给 type 类型加一个别名（同类型可有多个） */
    public void addAlias(String alias, String type, UTrack.ICallBack callBack) {
        Set<String> aliases = new HashSet<>(sp.getStringSet("alias_" + type, new HashSet<String>()));
        aliases.add(alias);
        sp.edit().putStringSet("alias_" + type, aliases).apply();
        callBack.onMessage(true, "alias added");
    }

    /** type 类型只留这一个别名 */
    public void setAlias(String alias, String type, UTrack.ICallBack callBack) {
        Set<String> aliases = new HashSet<>();
        aliases.add(alias);
        sp.edit().putStringSet("alias_" + type, aliases).apply();
        callBack.onMessage(true, "alias set");
    }

    public void deleteAlias(String alias, String type, UTrack.ICallBack callBack) {
        Set<String> aliases = new HashSet<>(sp.getStringSet("alias_" + type, new HashSet<String>()));
        aliases.remove(alias);
        sp.edit().putStringSet("alias_" + type, aliases).apply();
        callBack.onMessage(true, "alias deleted");
    }
}
