/*
 * Carries coin, member_id, time and type as public Strings.
 */
package com.prilelio.co_home.model;

public class TransactionDetailsR extends CoBaseBean {
  public String coin;
  public String member_id;

  /**
   * time and type are declared below the constructor, but it still assigns them normally.
   */
  public TransactionDetailsR(String coin, String member_id, String time, String type) {
    this.coin = coin;
    this.member_id = member_id;
    this.time = time;
    this.type = type;
  }

  public String time;
  public String type;
}
