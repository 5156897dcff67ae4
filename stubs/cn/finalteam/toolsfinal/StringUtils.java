// Stand-in for toolsfinal's StringUtils: the empty-text check that the app calls.
package cn.finalteam.toolsfinal;

public class StringUtils {
    /** null、空串或只有空白时为 true */
    public static boolean isEmpty(CharSequence str) {
        return str == null || str.toString().trim().length() == 0;
    }
}
