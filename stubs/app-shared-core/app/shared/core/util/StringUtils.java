// Stand-in for app.shared.core's StringUtils.
package app.shared.core.util;

public class StringUtils {
    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }
}
