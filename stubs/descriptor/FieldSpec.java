// Stand-in for a Firebase encoders type (FieldDescriptor) merged into the app; compile-only, nothing runs it.
package descriptor;

import java.util.Map;

public final class FieldSpec {
    public final String name;
    public final Map properties;

    public FieldSpec(String name, Map properties) {
        this.name = name;
        this.properties = properties;
    }
}
