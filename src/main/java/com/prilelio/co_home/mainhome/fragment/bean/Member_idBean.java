/*
 * Holds a member id and a file string, both set once by the constructor, on top of whatever
 * CoBaseBean provides.
 */
package com.prilelio.co_home.mainhome.fragment.bean;

import com.prilelio.co_home.model.CoBaseBean;

public class Member_idBean extends CoBaseBean{
    public String member_id;
    public String file;

    public Member_idBean(String member_id, String files) {
        this.member_id = member_id;
        this.file = files;
    }
}
