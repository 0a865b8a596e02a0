/*
 * Response envelope parsed by Httprequest: a numeric code, a raw data string and per-language
 * messages.
 */
package com.hl.libs.http;

import java.util.List;

/** 网络请求响应数据Bean类,具体内容类自定义 */
public class HttpBean {

  public int code;

  public String data;

  public List<String> msg;
}
