/*
 * Holds the reply as a status code, a message list and data. In data, list is a single object
 * rather than an array; it holds the submitted name, the id type and number, and three image
 * references.
 */
package com.prilelio.co_home.model;

import java.util.List;

/** Reply of Server/idInfo: the submitted real-name details (data.list is one object). */
public class AuthenticationLDateR {

    public int code;
    public List<String> msg;
    public DataBean data;

    public int getCode() {
        return code;
    }

    public List<String> getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * This matches a reply in which list is a JSON object, not an array.
         */
        public ListBean list;

        public ListBean getList() {
            return list;
        }

        public static class ListBean {
            /**
             * All six values are kept exactly as the text the reply sends.
             */
            public String name, id_type, id_number, img_up, img_op, img_both;

            public String getName() {
                return name;
            }

            public String getId_type() {
                return id_type;
            }

            public String getId_number() {
                return id_number;
            }

            public String getImg_up() {
                return img_up;
            }

            public String getImg_op() {
                return img_op;
            }

            public String getImg_both() {
                return img_both;
            }
        }
    }
}
