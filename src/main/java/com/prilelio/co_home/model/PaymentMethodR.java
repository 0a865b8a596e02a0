/*
 * Request that lists a member's payment methods, identified only by member id.
 */
package com.prilelio.co_home.model;

/*支付方式*/

public class PaymentMethodR extends CoBaseBean{
    public String member_id;/*会员id*/

    public PaymentMethodR(String member_id) {

        this.member_id = member_id;
    }
}
