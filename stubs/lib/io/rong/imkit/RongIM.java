// Stand-in for RongCloud IM kit's RongIM. The IM service is not rebuilt: connect() answers on the main thread,
// onTokenIncorrect for an empty token, else onSuccess with the token as the user id; startConversation() opens the
// app's own conversation screen through the kit's VIEW intent
// rong://<package>/conversation/<type>?targetId=..&title=.. (extras from the bundle); there is no chat view for
// refreshUserInfoCache to update.
package io.rong.imkit;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.UserInfo;

public class RongIM {
    private static final RongIM INSTANCE = new RongIM();

    public static RongIM getInstance() {
        return INSTANCE;
    }

    public static void connect(final String token, final RongIMClient.ConnectCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (TextUtils.isEmpty(token)) callback.onTokenIncorrect();
            else callback.onSuccess(token);
        });
    }

    public void startConversation(Context context, Conversation.ConversationType type, String targetId, String title) {
        startConversation(context, type, targetId, title, null);
    }

    public void startConversation(Context context, Conversation.ConversationType type, String targetId, String title,
                                  Bundle extras) {
        Uri uri = Uri.parse("rong://" + context.getPackageName()).buildUpon().appendPath("conversation")
                .appendPath(type.getName()).appendQueryParameter("targetId", targetId)
                .appendQueryParameter("title", title).build();
        Intent intent = new Intent(Intent.ACTION_VIEW, uri).setPackage(context.getPackageName());
        if (extras != null) intent.putExtras(extras);
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public void refreshUserInfoCache(UserInfo userInfo) {}
}
