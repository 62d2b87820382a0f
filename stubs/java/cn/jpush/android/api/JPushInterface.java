// Stand-in for cn.jpush.android.api.JPushInterface (JPush client): the push service can't be had
// here, so this keeps the alias and tags it is given and answers the callback with code 0 at once,
// or once with the code set in nextCode (e.g. 6002, JPush's timeout), keeping nothing then.
package cn.jpush.android.api;

import android.content.Context;

import java.util.Set;

public class JPushInterface {
    private static String alias;
    private static Set<String> tags;
    /** The code the next call answers with instead of 0. */
    public static int nextCode;

    /** A null alias or null tags leave the kept ones as they are; empty ones clear them. */
    public static void setAliasAndTags(Context context, String alias, Set<String> tags, TagAliasCallback callback) {
        int code = nextCode;
        nextCode = 0;
        if (alias != null && code == 0) {
            JPushInterface.alias = alias;
        }
        if (tags != null && code == 0) {
            JPushInterface.tags = tags;
        }
        callback.gotResult(code, alias, tags);
    }

    /** The alias the push service holds for this device. */
    public static String getAlias() {
        return alias;
    }

    /** The tags the push service holds for this device. */
    public static Set<String> getTags() {
        return tags;
    }
}
