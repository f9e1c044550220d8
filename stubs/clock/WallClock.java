// Stand-in for a Play-services internal (DefaultClock) merged into the app; compile-only, nothing runs it.
package clock;

/**
 * Has no time methods, unlike DefaultClock, which reads the system clock.
 */
public final class WallClock {
}
