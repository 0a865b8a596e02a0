// Stand-in for umeng's DeviceConfig: the share SDK's context, set by its initialisation, which the app never
// runs (not rebuilt), so it stays null. The one reader, LinearLayoutManager, does not use it.
package com.umeng.socialize.utils;

import android.content.Context;

public class DeviceConfig {
    public static Context context;
}
