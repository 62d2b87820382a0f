// Stand-in for cn.jpush.android.api.JPushInterface (JPush client): the push service can't be had
// here, so this keeps the alias and tags it is given and answers the callback with code 0 at once.
package cn.jpush.android.api;

import android.content.Context;

import java.util.Set;

public class JPushInterface {
    private static String alias;
    private static Set<String> tags;

    /** A null alias or null tags leave the kept ones as they are; empty ones clear them. */
    public static void setAliasAndTags(Context context, String alias, Set<String> tags, TagAliasCallback callback) {
        if (alias != null) {
            JPushInterface.alias = alias;
        }
        if (tags != null) {
            JPushInterface.tags = tags;
        }
        callback.gotResult(0, alias, tags);
    }
}
