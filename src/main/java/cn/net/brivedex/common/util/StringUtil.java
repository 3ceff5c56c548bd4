/*
 * Blank checks on strings that accept null.
 */
package cn.net.brivedex.common.util;

/**
 * 字符串工具类
 */
public class StringUtil {

    /**
     * 是否为空：null、空串或只有空白字符
     */
    public static boolean isBlank(String str) {
        // trim() only strips characters up to U+0020, so a string of full-width spaces (U+3000) is
        // not blank.
        return str == null || str.trim().isEmpty();
    }

    /**
     * 是否不为空
     */
    public static boolean isNotBlank(String str) {
        return !isBlank(str);
    }
}
