/*
 * Request that adds a bank payment method, carrying the member id and four union_ fields as given,
 * plus the shared client fields inherited from CoBaseBean.
 */
package com.prilelio.co_home.model;

/*添加银行支付*/

public class AddBanklR extends CoBaseBean {
    public String member_id;
    public String union_name;
    public String union_bank;
    public String union_sub;
    public String union_account;

    public AddBanklR(String member_id, String union_name, String union_bank, String union_sub, String union_account) {

        this.member_id = member_id;
        this.union_name = union_name;
        this.union_bank = union_bank;
        this.union_sub = union_sub;
        this.union_account = union_account;
    }
}
