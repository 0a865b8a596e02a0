/*
 * Request that looks up countries for a language, sent as lang.
 */
package com.prilelio.co_home.model;

/*根据语言查询国家*/

public class CountryLocationR extends CoBaseBean{
    public String lang;

    public CountryLocationR(String lang) {
        this.lang = lang;
    }
}
