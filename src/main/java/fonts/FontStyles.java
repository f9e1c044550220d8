package fonts;

import net.gallatia.lottery539.R;

/**
 * The four text sizes of the FONT_STYLE preference, by index: 0 Small, 1 Medium, 2 Large,
 * 3 xLarge. getThemeStyle gives the style a theme applies to get that size.
 */
public final class FontStyles {
    public static final String[] NAMES = {"Small", "Medium", "Large", "xLarge"};
    public static final int[] THEME_STYLES = {R.style.FontStyle_Small, R.style.FontStyle_Medium,
            R.style.FontStyle_Large, R.style.FontStyle_xLarge};

    /** The style last loaded from the preferences; Medium until then. */
    public static int currentStyle = 1;

    /** An unknown name gives Medium, the preference's default. */
    public static int parseStyle(String name) {
        for (int i = 0; i < NAMES.length; i++) {
            // Names match exactly, case included: "large" and null both give Medium.
            if (NAMES[i].equals(name)) {
                return i;
            }
        }
        return 1;
    }

    public static void setCurrentStyle(int style) {
        currentStyle = style;
    }

    public static int getThemeStyle(int style) {
        // style must be 0 to 3, or the index throws ArrayIndexOutOfBoundsException. parseStyle
        // only returns values in that range.
        return THEME_STYLES[style];
    }

    public static String nameOf(int style) {
        return NAMES[style];
    }

    private FontStyles() {
    }
}
