/*
 * Application subclass that, on startup, gathers OS, screen, locale, device and version details
 * and attaches them to Crashlytics as custom keys. It then loads the app's private preferences
 * and, when the openAds preference is set, creates an app-open ad manager. Static helpers derive a
 * language code from the default locale and a device model string; instance helpers build a
 * version string, a URL-encoded agent string and an anchored adaptive banner size from the display
 * metrics.
 */
package net.gallatia.lottery539;

import android.app.Application;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Point;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import app.analysis.AppConstants;
import app.analysis.AppPreferences;

import com.google.android.gms.ads.AdSize;
import com.google.firebase.FirebaseApp;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.crashlytics.internal.metadata.KeysMap;
import com.google.firebase.crashlytics.internal.metadata.SerializeableKeysMap;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.atomic.AtomicMarkableReference;

public class MyApp extends Application {
	public SharedPreferences prefs;
	/**
	 * Set in onCreate, so it is null until the application has been created.
	 */
	public static MyApp instance;

	/**
	 * Maps Locale.getDefault().toString() to a short code: Chinese gives cn, hk or tw, any string
	 * containing ja gives jp, and anything else gives its first two characters lowercased, for
	 * example fr_FR gives fr.
	 */
	public static String getLanguageCode() {
		String langId;
		String str = Locale.getDefault().toString();
		if (str.contains("zh")) {
			// A '#' marks a script tag: zh_CN_#Hans gives cn, zh_HK_#Hant gives hk and zh_TW_#Hant
			// gives tw.
			if (str.contains("#")) {
				if (!str.toLowerCase().contains("hant")) {
					return "cn";
				}
				if (str.contains("HK") || str.contains("MO")) {
					return "hk";
				}
				return "tw";
			}
			// Without a script, only an exact zh_CN gives cn; every other Chinese locale gives tw.
			if (str.equals(Locale.SIMPLIFIED_CHINESE.toString())) {
				return "cn";
			}
			return "tw";
		}
		if (str.contains("ja")) {
			langId = "jp";
		} else {
			langId = str.toLowerCase().substring(0, 2);
		}
		return langId;
	}

	/**
	 * Returns "(versionName)(DEFAULT_CODE)"; if the package lookup throws, the fallback FCM is
	 * returned.
	 */
	public final String getAppVersion() {
		String ver = "FCM";
		try {
			ver = "(" + getPackageManager().getPackageInfo(getPackageName(), 0).versionName + ")("
					+ AppConstants.DEFAULT_CODE + ")";
		} catch (Exception e) {
			e.getMessage();
		}
		return ver;
	}

	/**
	 * Joins the package name, FCM, the version string and the device model with colons, then
	 * URL-encodes the whole in UTF-8. The unencoded fallback FCM is returned only if encoding
	 * throws.
	 */
	public final String getAgentString() {
		String ver = "FCM";
		try {
			StringBuilder stringBuilder = new StringBuilder();
			stringBuilder.append(getPackageName());
			stringBuilder.append(":FCM:");
			stringBuilder.append(getAppVersion());
			stringBuilder.append(":");
			stringBuilder.append(getDeviceModel());
			ver = URLEncoder.encode(stringBuilder.toString(), "UTF-8");
		} catch (UnsupportedEncodingException e) {
		}
		return ver;
	}

	public static String getDeviceModel() {
		String manufacturer = Build.MANUFACTURER;
		String model = Build.MODEL;
		// Avoids repeating the manufacturer: model ABC-1 from manufacturer ABC gives ABC-1.
		// Otherwise the result is the upper-cased manufacturer, a space and the model as is. The
		// check is case-sensitive.
		if (model.startsWith(manufacturer)) {
			return model.toUpperCase();
		} else {
			return manufacturer.toUpperCase() + " " + model;
		}
	}

	@Override
	public final void onCreate() {
		super.onCreate();
		// Set first, so that code run later during startup can reach the application.
		instance = this;

		int mController = this.getApplicationInfo().flags;

		int densityDpi = getResources().getDisplayMetrics().densityDpi;
		float scale = getResources().getDisplayMetrics().density;

		WindowManager wm2 = (WindowManager) getSystemService(WINDOW_SERVICE);
		Display d = wm2.getDefaultDisplay();

		Point pt_size = new Point();
		// getSize fills pt_size with the display size in pixels.
		d.getSize(pt_size);

		Display disp3 = ((WindowManager) getSystemService(WINDOW_SERVICE)).getDefaultDisplay();
		DisplayMetrics offscreen = new DisplayMetrics();
		scale = getResources().getDisplayMetrics().density;
		disp3.getMetrics(offscreen);

		String screenLayout = getString(R.string.screenLayout);

		String version = getAppVersion();

		String model = getDeviceModel();
		String lang = getLanguageCode();

		Map<String, String> customKeys = new HashMap<String, String>();
		customKeys.put("OS", Integer.toString(android.os.Build.VERSION.SDK_INT));
		customKeys.put("Density dpi", Integer.toString(densityDpi));
		customKeys.put("Density", Float.toString(scale));
		customKeys.put("Language", lang);
		customKeys.put("Device", model);
		customKeys.put("Profile", screenLayout);
		customKeys.put("APP version", version);
		customKeys.put("ScreenSize (pt)", pt_size.x + ":" + pt_size.y);
		// Pixels divided by density as floats: 1080 by 2340 px at density 3.0 gives 360.0:780.0.
		customKeys.put("ScreenSize (dp)", (offscreen.widthPixels / scale)
				+ ":" + offscreen.heightPixels / scale);

		// Attach the device details to Crashlytics as custom keys.
		FirebaseCrashlytics crashlytics = FirebaseApp.getInstance().get(FirebaseCrashlytics.class);
		// Startup fails here if Firebase has no Crashlytics component.
		if (crashlytics == null) {
			throw new NullPointerException("FirebaseCrashlytics component is not present.");
		}
		// Reaches into Crashlytics' own user metadata so the whole map can be set at once.
		SerializeableKeysMap keysMap = crashlytics.core.controller.userMetadata.customKeys;
		// Keys are merged and the reference's mark set to true under the lock on keysMap;
		// scheduleSerializationTaskIfNeeded() and sendUnsentReports() run after the lock is released.
		synchronized (keysMap) {
			keysMap.map.getReference().setKeys(customKeys);
			AtomicMarkableReference<KeysMap> keysRef = keysMap.map;
			keysRef.set(keysRef.getReference(), true);
		}
		// Lets the keys map persist the marked keys. sendUnsentReports then uploads any crash
		// reports stored on the device.
		keysMap.scheduleSerializationTaskIfNeeded();
		crashlytics.sendUnsentReports();

		// Preferences private to the app; the openAds flag read below defaults to false when it is
		// absent.
		prefs = this.getSharedPreferences("539SharedPrefs", MODE_PRIVATE);
		adHelper = AppPreferences.getInstance();
		FirebaseApp.initializeApp(this);

		if (prefs.getBoolean("openAds", false)) {
			// The manager is created but not kept in any field.
			AppOpenManager appOpenManager = new AppOpenManager(this);
		}

	}

	public static boolean initialized;
	/**
	 * Assigned in onCreate from AppPreferences.getInstance().
	 */
	public AppPreferences adHelper;

	/**
	 * Builds an anchored adaptive banner size. The width is the display width in dp, and the
	 * height is chosen by width band and then clamped. When the metrics are missing,
	 * AdSize.INVALID is returned, also marked as anchored adaptive.
	 */
	public final AdSize getAdSize() {
		// Determine the screen width (less decorations) to use for the ad width.
		Display display = ((WindowManager) getSystemService(WINDOW_SERVICE)).getDefaultDisplay();
		DisplayMetrics outMetrics = new DisplayMetrics();
		display.getMetrics(outMetrics);
		float widthPixels = outMetrics.widthPixels;
		float density = outMetrics.density;
		// Truncated to whole dp: 1080 px at density 2.625 gives 411.
		int adWidth = (int) (widthPixels / density);

		Resources resources = (getApplicationContext() != null ? getApplicationContext() : this).getResources();
		DisplayMetrics screenMetrics;
		int screenHeight;
		if (resources != null && (screenMetrics = resources.getDisplayMetrics()) != null
				&& resources.getConfiguration() != null) {
			// Screen height in dp, rounded: 2214 px at density 2.625 gives 843.
			screenHeight = Math.round(screenMetrics.heightPixels / screenMetrics.density);
		} else {
			// -1 marks that resources, metrics or configuration were unavailable, which selects
			// AdSize.INVALID instead of a computed size.
			screenHeight = -1;
		}

		AdSize adSize;
		if (screenHeight == -1) {
			adSize = AdSize.INVALID;
		} else {
			// Banner height follows the width band, capped at 90dp and 15% of the screen height, at least 50dp.
			int maxHeight = Math.min(90, Math.round(screenHeight * 0.15F));
			int adHeight;
			if (adWidth > 655) {
				// Widths above 655 scale the 728x90 ratio: 700 gives round(86.54), which is 87.
				adHeight = Math.round(adWidth / 728.0F * 90.0F);
			} else if (adWidth > 632) {
				adHeight = 81;
			} else if (adWidth > 526) {
				adHeight = Math.round(adWidth / 468.0F * 60.0F);
			} else if (adWidth > 432) {
				adHeight = 68;
			} else {
				adHeight = Math.round(adWidth / 320.0F * 50.0F);
			}
			// Worked case: width 411 falls to the last band, 411 / 320 * 50 = 64.2, rounded to 64.
			// With height 843, the cap is min(90, 126), which is 90, so the size is 411 by 64.
			adHeight = Math.max(Math.min(adHeight, maxHeight), 50);
			adSize = new AdSize(adWidth, adHeight);
		}
		adSize.anchoredAdaptive = true;

		return adSize;
	}

}
