/*
 * Thin static wrappers over Android APIs that exist only on newer releases: SDK extension levels
 * and WindowInsetsAnimation objects. The class is abstract and holds no state, so callers use it
 * only through its static methods.
 */
package app.analysis;

import android.os.ext.SdkExtensions;
import android.view.animation.DecelerateInterpolator;

public abstract class ApiCompat {

    public static int getAndroidRExtensionVersion() {
        // Returns the SDK extension level that SdkExtensions reports for the R release.
        return android.os.ext.SdkExtensions.getExtensionVersion(android.os.Build.VERSION_CODES.R);
    }

    public static int getAdServicesVersion() {
        return SdkExtensions.getExtensionVersion(1000000); // AD_SERVICES
    }

    public static android.view.WindowInsetsAnimation.Bounds createBounds(android.graphics.Insets lowerBound,
                                                                         android.graphics.Insets upperBound) {
        // Bounds pairs the lower and upper insets that an animation moves between; both are passed
        // through unchanged.
        return new android.view.WindowInsetsAnimation.Bounds(lowerBound, upperBound);
    }

    public static android.view.WindowInsetsAnimation createInsetsAnimation(int typeMask,
                                                                             DecelerateInterpolator interpolator,
                                                                             long durationMillis) {
        // The animation is built from the inset type mask, the decelerating interpolator and its
        // length in milliseconds.
        return new android.view.WindowInsetsAnimation(typeMask, interpolator, durationMillis);
    }

    public static void noOp() {
        // Do nothing.
    }
}
