/*
 * Handles a forced logout. It shows an alert that the account is signed in on another phone and
 * that touching outside does not dismiss. It then opens the login screen through HLRouter,
 * finishes the other activities except the one named by the login class string, and clears all
 * stored preferences.
 */
package com.hl.libs.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Window;
import android.view.WindowManager;

public class NetWorkRequestUtils {

    public static void checkResponseParans(final Context context){
        final AlertDialog dialog = new AlertDialog
                .Builder(context)
                .setMessage("你的账号已经在另一台手机上登录")
                .setPositiveButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                })
                .create();

        Window window = dialog.getWindow();
        // The system-alert window type needs the SYSTEM_ALERT_WINDOW permission, or show() throws.
        window.setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
        dialog.setCanceledOnTouchOutside(false);
        if(!dialog.isShowing()){
            dialog.show();
        }
        HLRouter.skip(context,"publics/LoginActivity");
        ActivityManagerUtils.getInstance().finishAllOtherActivityClass(context,"com.module.publics.login_register.LoginActivity");
        SharPreferUtils.clearAllSharPrefer(context);
    }
}
