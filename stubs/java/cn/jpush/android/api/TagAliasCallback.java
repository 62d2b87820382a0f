// Stand-in for cn.jpush.android.api.TagAliasCallback (JPush client), which can't be had here: the
// answer to JPushInterface.setAliasAndTags.
package cn.jpush.android.api;

import java.util.Set;

public interface TagAliasCallback {

    /** {@code code} 0 means set; {@code alias} and {@code tags} are the ones that were sent. */
    void gotResult(int code, String alias, Set<String> tags);
}
