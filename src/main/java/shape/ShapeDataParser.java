/*
 * Reads one shape from JSON into a ShapeData made of a start point, a closed flag and a list of
 * cubic curves. The object may sit inside an array. Vertices come from v. The tangents from i and
 * o are offsets, added to their vertex to give absolute control points.
 */
package shape;

import android.graphics.PointF;

import com.airbnb.lottie.parser.moshi.JsonReader;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import com.airbnb.lottie.model.CubicCurveData;
import com.airbnb.lottie.utils.MiscUtils;
import java.io.IOException;
import com.airbnb.lottie.model.content.ShapeData;

public final class ShapeDataParser {
    public static final ShapeDataParser INSTANCE = new ShapeDataParser();

        /**
         * The position of each name is its case number in parse: c is 0, v is 1, i is 2 and o is
         * 3.
         */
        public static final JsonReader.Options keys = JsonReader.Options.of("c", "v", "i", "o");

        public final Object parse(JsonReader reader, float scale) throws IOException {
          // Sometimes shape data is wrapped in an array. Sometimes it isn't.
          if (reader.peek() == JsonReader.Token.BEGIN_ARRAY) {
            reader.beginArray();
          }
          reader.beginObject();
          boolean closed = false;

          List<PointF> pointsArray = null;
          List<PointF> inTangentsArray = null;
          List<PointF> outTangentsArray = null;

          while (reader.hasNext()) {
            switch (reader.selectName(keys)) {
              case 0:
                closed = reader.nextBoolean();
                break;
              case 1:
                pointsArray = PointListParser.parse(reader, scale);
                break;
              case 2:
                inTangentsArray = PointListParser.parse(reader, scale);
                break;
              case 3:
                outTangentsArray = PointListParser.parse(reader, scale);
                break;
              default:
                // An unmatched name is skipped together with its value.
                reader.skipName();
                reader.skipValue();
            }
          }
          reader.endObject();

          if (reader.peek() == JsonReader.Token.END_ARRAY) {
            reader.endArray();
          }

          // All three lists must be present, even when they are empty.
          if (pointsArray == null || inTangentsArray == null || outTangentsArray == null) {
            throw new IllegalArgumentException("Shape data was missing information.");
          }

          // No vertices give an open shape at the origin with no curves, whatever c says.
          if (pointsArray.isEmpty()) {
            return new ShapeData(new PointF(), false, Collections.<CubicCurveData>emptyList());
          }
          int length = pointsArray.size();
          PointF vertex = pointsArray.get(0);
          List<CubicCurveData> curves = new ArrayList<>(length);
          // Curve i runs from vertex i-1 to vertex i. Example: vertices (0,0) and (10,0), with out
          // tangent (3,0) and in tangent (-3,0), give controls (3,0) and (7,0) ending at (10,0).
          // The tangent lists must be at least as long as the vertex list, or get throws.
          for (int i = 1; i < length; i++) {
            PointF vertex2 = pointsArray.get(i);
            PointF prevVertex = pointsArray.get(i - 1);

            PointF cp1 = outTangentsArray.get(i - 1);
            PointF cp2 = inTangentsArray.get(i);
            PointF shapeCp1 = MiscUtils.addPoints(prevVertex, cp1);
            PointF shapeCp2 = MiscUtils.addPoints(vertex2, cp2);
            curves.add(new CubicCurveData(shapeCp1, shapeCp2, vertex2));
          }

          // A closed shape adds one more curve from the last vertex back to vertex 0, so n
          // vertices give n curves instead of n - 1.
          if (closed) {
            PointF vertex2 = pointsArray.get(0);
            PointF prevVertex = pointsArray.get(length - 1);

            PointF cp1 = outTangentsArray.get(length - 1);
            PointF cp2 = inTangentsArray.get(0);
            PointF shapeCp1 = MiscUtils.addPoints(prevVertex, cp1);
            PointF shapeCp2 = MiscUtils.addPoints(vertex2, cp2);
            curves.add(new CubicCurveData(shapeCp1, shapeCp2, vertex2));
          }

          return new ShapeData(vertex, closed, curves);
        }
    }
