package shape;

import android.graphics.PointF;

import com.airbnb.lottie.parser.PointFParser;
import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Lottie's JsonUtils.jsonToPoints, which the library keeps package-private: an array of [x, y]
 * points, each read by the library's public PointFParser.
 */
final class PointListParser {

    static List<PointF> parse(JsonReader reader, float scale) throws IOException {
        List<PointF> points = new ArrayList<>();
        reader.beginArray();
        while (reader.peek() == JsonReader.Token.BEGIN_ARRAY) {
            points.add(PointFParser.INSTANCE.parse(reader, scale));
        }
        reader.endArray();
        return points;
    }
}
