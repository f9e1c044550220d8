/*
 * Holds one static Boolean flag whose default value is false.
 */
package app.perf;

public abstract class AppFlags {

    public static final Boolean defaultFlag = Boolean.FALSE;

}
