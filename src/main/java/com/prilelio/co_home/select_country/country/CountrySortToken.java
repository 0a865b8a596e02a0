/*
 * Holds three spelling forms of one name as public string fields.
 */
package com.prilelio.co_home.select_country.country;

public class CountrySortToken {
    // 简拼
    public String simpleSpell = "";
    // 全拼
    public String wholeSpell = "";
    // 汉字
    public String chName = "";
}
