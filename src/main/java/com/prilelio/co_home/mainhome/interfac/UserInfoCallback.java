/*
 * Callback contract with a single solve method that receives an imported UserInfo object.
 */
package com.prilelio.co_home.mainhome.interfac;

import io.rong.imlib.model.UserInfo;

public interface UserInfoCallback {
    public void solve(UserInfo userInfo);
}
