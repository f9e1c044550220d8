// Stand-in for a Firebase Performance internal (AndroidLogger) merged into the app; compile-only, nothing runs it.
package logging;

public final class Logger {
    private static Logger instance;
    public boolean enabled;

    public static synchronized Logger getInstance() {
        if (instance == null) {
            instance = new Logger();
        }
        return instance;
    }
}
