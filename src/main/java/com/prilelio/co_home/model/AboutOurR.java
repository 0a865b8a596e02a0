/*
 * Request for the about page, carrying only the shared client fields from CoBaseBean.
 */
package com.prilelio.co_home.model;

/*关于我们*/

public class AboutOurR extends CoBaseBean {
    public AboutOurR() {
    }
}
