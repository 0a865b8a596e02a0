// Stand-in for activityrouter's RouterCallback: told when no screen answers a route.
package com.github.mzule.activityrouter.router;

import android.content.Context;
import android.net.Uri;

public interface RouterCallback {
    void notFound(Context context, Uri uri);
}
