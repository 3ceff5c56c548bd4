/*
 * Splits a string into its lines; \n, \r and \r\n each end one, and a final line break adds no
 * empty line.
 */
package cn.net.brivedex.common.io;

import java.io.BufferedReader;
import java.io.StringReader;
import java.util.List;
import java.util.stream.Collectors;

/**
 * 按行读取工具类
 */
public class ReadLineUtil {

    /**
     * 按行读取文本
     */
    public static List<String> readStr(String str) {
        return new BufferedReader(new StringReader(str)).lines().collect(Collectors.toList());
    }
}
