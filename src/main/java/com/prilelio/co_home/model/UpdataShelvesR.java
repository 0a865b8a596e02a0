package com.prilelio.co_home.model;

/**
 * 修改 添加上下架
 */
public class UpdataShelvesR extends CoBaseBean {
  public String is_del;//    否: 1 是, 2 否
  public  String id; // 服务订单id

  /**
   * Both values are stored as given, with no check that limits is_del to the two listed codes.
   */
  public UpdataShelvesR(String is_del, String id) {
    this.is_del = is_del;
    this.id = id;
  }
}
