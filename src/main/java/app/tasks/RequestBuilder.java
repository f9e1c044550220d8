/*
 * Collects a name and an optional map of extras; build turns them into a FieldSpec holding an
 * unmodifiable copy of the extras, or an empty map when none were added.
 */
package app.tasks;

import descriptor.FieldSpec;
import tags.FieldTag;
import tags.FieldTagValue;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class RequestBuilder {
    public final String name;

    public Map extras;

    public RequestBuilder(String path, int templateCount) {
        // Extras stay null until putTypedValue allocates a map.
        this.name = path;
    }

    public final FieldSpec build() {
        Map hashedExtras;

        if (this.extras == null) {
            hashedExtras = Collections.emptyMap();
        }
        else {
            // The copy means later puts on this builder do not change a FieldSpec already built.
            hashedExtras = Collections.unmodifiableMap(new HashMap(this.extras));
        }
        String path = this.name;
        return new FieldSpec(path, hashedExtras);
    }

    public final String getName() {
        return this.name;
    }

    public final Map getExtras() {
        return this.extras;
    }

    public final void putTypedValue(FieldTagValue tag) {
        if (this.extras == null) {
            this.extras = new HashMap();
        }
        // Keyed by FieldTag.class, so a second tag replaces the first.
        this.extras.put(FieldTag.class, tag);
    }

    public RequestBuilder(String path, HashMap headerMap) {
        this.name = path;
        // Keeps the caller's map itself, so later putTypedValue calls write into it.
        this.extras = headerMap;
    }
}
