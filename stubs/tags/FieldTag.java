// Stand-in for a Firebase encoders annotation (Protobuf, the key of a FieldDescriptor property) merged into the app;
// compile-only, nothing runs it.
package tags;

public @interface FieldTag {
}
