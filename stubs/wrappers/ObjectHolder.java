// Stand-in for Google Mobile Ads' ObjectWrapper (AppOpenManager calls it wrappers.ObjectHolder): an
// object handed across to the ad service.
package wrappers;

public final class ObjectHolder {
    public final Object value;

    public ObjectHolder(Object value) {
        this.value = value;
    }
}
