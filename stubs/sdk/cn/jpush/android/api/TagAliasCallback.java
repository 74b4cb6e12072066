/* Stand-in for the JPush Android client (cn.jiguang.sdk:jpush), which no registry serves:
   only the members this app calls, written for this project. */
package cn.jpush.android.api;

import java.util.Set;

/**
 * Result of {@link JPushInterface#setTags}.
 */
public interface TagAliasCallback {

    /**
     * @param responseCode 0 when the tags were taken
     * @param alias        the alias, null when only tags were set
     * @param tags         the tags now set
     */
    void gotResult(int responseCode, String alias, Set<String> tags);
}
