/*
 * Holds shared SimpleDateFormat instances, one per pattern, built with the default locale and time
 * zone, for formatting and parsing dates; callers pick a pattern by its numbered field.
 */
package com.hl.libs.util;

import java.text.SimpleDateFormat;

public class SimpleDateFormatUtils {
    public static final SimpleDateFormat spdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    public static final SimpleDateFormat spdf1 = new SimpleDateFormat("yyyy年MM月dd HH时mm分ss秒");
    public static final SimpleDateFormat spdf2 = new SimpleDateFormat("yyyy-MM-dd");
    public static final SimpleDateFormat spdf3 = new SimpleDateFormat("yyyy年MM月dd");
    public static final SimpleDateFormat spdf4 = new SimpleDateFormat("MM-dd");
    /**
     * M and d are not zero-padded, so March 5 formats as 3月5号.
     */
    public static final SimpleDateFormat spdf5 = new SimpleDateFormat("M月d号");
    /**
     * spdf6 and spdf8 use hh, a 1–12 hour with no AM/PM marker; the other patterns that include a
     * time use HH, 0–23.
     */
    public static final SimpleDateFormat spdf6 = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss.SSS");
    public static final SimpleDateFormat spdf7 = new SimpleDateFormat("yyyy年MM月dd日");//创建一个格式化日期对象
    public static final SimpleDateFormat spdf8 = new SimpleDateFormat("yyyy年MM月dd日 hh时mm分ss秒SSS毫秒");
    public static final SimpleDateFormat spdf9 = new SimpleDateFormat("yyyyMMdd HHmmss");
    public static final SimpleDateFormat spdf10 = new SimpleDateFormat("yyyy-MM");
    public static final SimpleDateFormat spdf11 = new SimpleDateFormat("yyyy年MM月");//创建一个格式化日期对象
    public static final SimpleDateFormat spdf12 = new SimpleDateFormat("yyyy年MM月dd日 HH:mm:ss");
    public static final SimpleDateFormat spdf13 = new SimpleDateFormat("yyyyMMdd HH:mm:ss");
    public static final SimpleDateFormat spdf14 = new SimpleDateFormat("yyyy");
    public static final SimpleDateFormat spdf15 = new SimpleDateFormat("MM");//创建一个格式化日期对象
}
