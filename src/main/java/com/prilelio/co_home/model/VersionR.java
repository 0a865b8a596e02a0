/*
 * Holds the type and num Strings that the two-argument constructor sets.
 */
package com.prilelio.co_home.model;

/**
 * 获取版信息
 */
public class VersionR extends CoBaseBean {
  public String type;//1安卓2IOS
  public String num;//升版号(1.0.0)

  public VersionR(String type, String num) {
    this.type = type;
    this.num = num;
  }
}
