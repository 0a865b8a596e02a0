/*
 * Holds the reply as a status code and a list of messages, each with title, content and addtime
 * kept as text.
 */
package com.prilelio.co_home.me.bean;

import java.util.List;

/** Reply of Other/system_news: the system messages. */
public class NewsListBean {

    public int code;
    public List<DataBean> data;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        /**
         * addtime is kept as text, in whatever format the server sends.
         */
        public String title, content, addtime;

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getAddtime() {
            return addtime;
        }
    }
}
