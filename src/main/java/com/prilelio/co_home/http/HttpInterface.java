/*
 * Request outcome: ok receives raw response and parsed bean; error_ receives code and message.
 */
package com.prilelio.co_home.http;

import com.hl.libs.http.HttpBean;

public abstract class HttpInterface {
    public abstract void ok(String response, HttpBean bean);

    public abstract void error_(int error, String msg);
}
