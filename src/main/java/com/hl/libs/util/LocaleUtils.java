/*
 * Compares and sets the language used for resource lookup. needUpdateLocale compares only language
 * codes, so a check before updateLocale avoids a configuration update that is not needed.
 */
package com.hl.libs.util;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import java.util.Locale;

/** Switches the app's language. */
public class LocaleUtils {

    public static final Locale LOCALE_CHINESE = Locale.CHINESE;
    public static final Locale LOCALE_ENGLISH = Locale.ENGLISH;

    /** true when the app's current locale is not the given one. */
    public static boolean needUpdateLocale(Context context, Locale locale) {
        Locale current = context.getResources().getConfiguration().locale;
        // Only the language is compared, so zh_CN and zh_TW count as the same. A missing current
        // locale always asks for an update.
        return current == null || !current.getLanguage().equals(locale.getLanguage());
    }

    public static void updateLocale(Context context, Locale locale) {
        Locale.setDefault(locale);
        // Both the given context's resources and the application's are updated, so strings loaded
        // through either follow the new language. The JVM default is set as well, so formatting
        // with Locale.getDefault matches.
        for (Resources resources : new Resources[]{context.getResources(), context.getApplicationContext().getResources()}) {
            Configuration configuration = resources.getConfiguration();
            configuration.setLocale(locale);
            resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        }
    }
}
