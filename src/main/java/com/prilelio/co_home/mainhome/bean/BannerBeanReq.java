/*
 * Request bean with no members of its own beyond those inherited from CoBaseBean.
 */
package com.prilelio.co_home.mainhome.bean;

import com.prilelio.co_home.model.CoBaseBean;

public class BannerBeanReq extends CoBaseBean {
}
