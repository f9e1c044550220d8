// Stand-in for a Firebase Performance internal (AppStateMonitor.AppColdStartCallback) merged into the app; compile-only, nothing runs it.
package appstate;

public interface AppStateListener {
}
