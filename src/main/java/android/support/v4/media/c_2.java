package android.support.v4.media;

/**
 * R8-merged builder class; here only kind 7, the share hashtag builder ShareBase fills and
 * TextPayload reads (a = the hashtag text). No served library in the build carries it.
 */
public final class c_2 {
    public Object a;

    public c_2(int kind) {
    }
}
