package shape;

public abstract class ShapeKeys {
        /**
         * The list position is the index selectName returns, so keep this order stable.
         */
        public static final android.support.v4.media.m_2 keys = android.support.v4.media.m_2.b("nm", "c", "o", "fillEnabled",
                "r", "hd");
    }
