// Stand-in for a Firebase encoders value (AtProtobuf's Protobuf instance) merged into the app; compile-only, nothing runs it.
package tags;

public final class FieldTagValue {
    public final int tag;

    public FieldTagValue(int tag) {
        this.tag = tag;
    }
}
