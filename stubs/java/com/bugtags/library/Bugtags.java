// Stand-in for com.bugtags.library.Bugtags (crash-report service), which can't be had here: it keeps
// the user data it is given and sends nothing.
package com.bugtags.library;

import java.util.HashMap;
import java.util.Map;

public class Bugtags {
    private static final Map<String, String> userData = new HashMap<>();

    public static void setUserData(String key, String value) {
        userData.put(key, value);
    }
}
