/*
 * Written in place of RandomBase.Serialized; readResolve returns that shared instance when it is
 * read back.
 */
package app.random;

import java.io.Serializable;

public final class SerializedDefaultRandomHolder implements Serializable {
    public static final SerializedDefaultRandomHolder INSTANCE = new SerializedDefaultRandomHolder();
    private static final long serialVersionUID = 0;

    private final Object readResolve() {
        return RandomBase.Serialized;
    }
}
