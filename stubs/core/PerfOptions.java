// Stand-in for a Firebase Performance internal (StartupTime) merged into the app; compile-only, nothing runs it.
package core;

public final class PerfOptions {
}
