/*
 * Holds a single shared constant code, kept as a boxed Integer.
 */
package app.analysis;

public abstract class AppConstants {
    public static final Integer DEFAULT_CODE = 583;
}
