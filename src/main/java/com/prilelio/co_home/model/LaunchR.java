/*
 * Request sent for the launch page, carrying only the shared client fields.
 */
package com.prilelio.co_home.model;

/*启动页*/

public class LaunchR extends CoBaseBean {

    public LaunchR() {
    }
}
