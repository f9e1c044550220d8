// Stand-in for an unidentified library value passed by a merged static relay; compile-only, nothing runs it.
package events;

public final class Signal {
}
