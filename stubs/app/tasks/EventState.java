// Stand-in for a Play-services measurement internal (the consent state) merged into the app; compile-only, nothing runs it.
package app.tasks;

public final class EventState {
}
