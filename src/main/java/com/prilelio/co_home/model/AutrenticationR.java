/*
 * Request that submits real-name verification: name, id type and number, member id and three image
 * values. The constructor takes the name and id fields first, so callers must pass member_id
 * fourth.
 */
package com.prilelio.co_home.model;

/*实名认证*/

public class AutrenticationR extends CoBaseBean {
    public String name;
    public String id_type;
    public String id_number;
    public String member_id;
    public String img_up;
    public String img_op;
    public String img_both;
    public AutrenticationR(String name, String id_type, String id_number, String member_id, String img_up,
            String img_op, String img_both)
    {
        this.name = name;
        this.id_type = id_type;
        this.id_number = id_number;
        this.member_id = member_id;
        this.img_up = img_up;
        this.img_op = img_op;
        this.img_both = img_both;
    }
}
