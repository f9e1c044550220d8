// Stand-in for Play-services measurement's EventInterceptor merged into the app; compile-only, nothing runs it.
package interception;

public interface EventHook {
}
