/*
 * Controller built from an Activity, offering a parameterless loadData entry point to its caller.
 */
package com.prilelio.co_home.mainhome.controller;

import android.app.Activity;

import com.prilelio.co_home.imchat.ComplaintRecordActivity;

public class ComplaintController {

    public ComplaintController(Activity activity) {
        if(!(activity instanceof ComplaintRecordActivity)){

        }
    }

    public void loadData() {
    }

}
