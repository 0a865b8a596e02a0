/*
 * Holds the banner reply: a status code and a list of entries, each with a picture, a link and a
 * title.
 */
package com.prilelio.co_home.mainhome.bean;

import java.util.List;

/** Reply of Other/banner: the market's banner images, each with the page it opens. */
public class BannerBeanResponse {

    /**
     * It stays 0 when the reply has no code, because an int field defaults to zero.
     */
    public int code;
    public List<DataBean> data;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        public String pic;
        public String url;
        public String title;

        public String getPic() {
            return pic;
        }

        public String getUrl() {
            return url;
        }

        public String getTitle() {
            return title;
        }
    }
}
