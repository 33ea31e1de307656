package app.bus;

/** A value posted on the bus with its version. */
public final class ValueWrapper {
    public final int version;
    public final Object value;

    public ValueWrapper(int version, Object value) {
        this.version = version;
        this.value = value;
    }
}
