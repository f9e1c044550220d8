/*
 * Wraps the app's private SharedPreferences file, named after the package plus "_preferences",
 * with typed reads and writes for language, font style, refresh timestamps and the
 * advanced-features opt-in. Every accessor reaches the file through MyApp.instance, so the
 * application object must exist before any call. Building the singleton seeds the language once;
 * every write uses commit, which blocks until the value is stored.
 */
package app.analysis;

import android.content.Context;
import android.content.SharedPreferences;

import fonts.FontStyles;

import java.util.Date;
import java.util.Locale;

import net.gallatia.lottery539.MyApp;

public final class AppPreferences {
    /**
     * The type argument of saveRefreshTime and isRefreshDue indexes this array, so a type outside
     * 0 to 4 throws ArrayIndexOutOfBoundsException.
     */
    public static final String[] KEYS = {"LATEST_LV_TP", "PAST_LV_TP", "ANALYSIS_LV_TP", "STAT_LV_TP", "SHOP_LV_TP"};
    public static AppPreferences instance = null;

    public AppPreferences() {
        // Initialize user selected language from the system locale, if needed. Default to en_US.
        String languageSelected = getPreferences().getString("LANG_SELECTED", "");
        if (languageSelected.equals("")) {
            String lang = Locale.getDefault().toString();
            // Example: zh_CN or any Hans locale becomes zh_CN, other zh locales such as
            // zh_TW_#Hant become zh_TW, a ja locale keeps its full default string such as ja_JP,
            // and everything else becomes en_US.
            if (lang.contains("zh") || lang.contains("ja")) {
                if (lang.contains("zh_CN") || lang.contains("Hans")) {
                    lang = "zh_CN";
                } else if (!lang.contains("ja")) {
                    lang = "zh_TW";
                }
            } else {
                lang = "en_US";
            }

            // The language is written only when none was stored, so a user's later choice is never
            // overwritten here.
            getEditor().putString("LANG_SELECTED", lang).commit();
        }
    }

    public static AppPreferences getInstance() {
        if (instance == null) {
            instance = new AppPreferences();
        }
        return instance;
    }

    public static SharedPreferences getPreferences() {
        Context context = MyApp.instance;
        return context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE);
    }

    public static SharedPreferences.Editor getEditor() {
        return getPreferences().edit();
    }

    public static int loadFontStyle() {
        int styleRequested = FontStyles.parseStyle(getPreferences().getString("FONT_STYLE", "Medium"));
        FontStyles.setCurrentStyle(styleRequested);
        return styleRequested;
    }

    public static void saveRefreshTime(int type) {
        getEditor().putLong(KEYS[type], (new Date()).getTime()).commit();
    }

    public static boolean isRefreshDue(int type) {
        boolean result = false;
        Date today = new Date();

        // A missing timestamp defaults to now, so a type that was never saved reads as not due.
        long retrievedValue = AppPreferences.getPreferences().getLong(KEYS[type], today.getTime());
        // 30 minutes
        if ((today.getTime() - retrievedValue) > 1800000L) {
            result = true;
        }

        return result;
    }

    public static boolean isAdvancedFeaturesAccepted() {
        return getPreferences().getBoolean("USER_ACCEPTED_ADVANCED_FEATURES", false);
    }

    public static void setAdvancedFeaturesAccepted(boolean accepted) {
        getEditor().putBoolean("USER_ACCEPTED_ADVANCED_FEATURES", accepted).commit();
        // The acceptance time is stamped on every call, including when accepted is false.
        getEditor().putLong("ADV_FEATURES_ENABLED_TIMESTAMP", new Date().getTime()).commit();
    }

    public static boolean isAdvancedFeaturesExpired(long intervalInHrs) {
        boolean result = true;

        if (isAdvancedFeaturesAccepted()) {
            Date today = new Date();

            long retrievedValue = getPreferences().getLong("ADV_FEATURES_ENABLED_TIMESTAMP", new Date().getTime());
            // Example: intervalInHrs 24 gives a window of 86,400,000 ms, and anything older counts
            // as expired. A missing timestamp counts as now, so it is not expired.
            if ((today.getTime() - retrievedValue) <= (intervalInHrs * 60 * 60 * 1000L)) {
                result = false;
            }
        } else {
            isAdvancedFeaturesAccepted();
        }

        return result;
    }
}
