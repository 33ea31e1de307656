/*
 * Lists six JSON property names for index-based matching with selectName.
 */
package shape;

import com.airbnb.lottie.parser.moshi.JsonReader;

public abstract class ShapeKeys {
        public static final JsonReader.Options keys = JsonReader.Options.of("nm", "c", "o", "fillEnabled",
                "r", "hd");
    }
