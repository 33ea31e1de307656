/*
 * Robolectric tests of ShapeDataParser. Each test feeds Lottie shape JSON through an okio Buffer
 * into a JsonReader and reads back ShapeData. The first test traces one closed three-vertex shape
 * at scale 2 through to its control points. The second covers an empty shape and a shape without
 * out-tangents. A plain Application is used instead of the app's own.
 */
package shape;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Application;
import android.graphics.PointF;

import com.airbnb.lottie.model.CubicCurveData;
import com.airbnb.lottie.model.content.ShapeData;
import com.airbnb.lottie.parser.moshi.JsonReader;

import okio.Buffer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The copied shape parser turns Lottie's vertex/tangent JSON into cubic segments. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ShapeDataParserTest {

    private static Object parse(String json, float scale) throws Exception {
        // parse returns Object, so callers cast the result to ShapeData.
        return ShapeDataParser.INSTANCE.parse(JsonReader.of(new Buffer().writeUtf8(json)), scale);
    }

    private static void assertPoint(float x, float y, PointF p) {
        // A delta of zero holds because every scaled value here is exact in float.
        assertEquals(x, p.x, 0f);
        assertEquals(y, p.y, 0f);
    }

    @Test
    public void closedShapeGetsTangentsAddedToVerticesAndAClosingSegment() throws Exception {
        // The shape object may come wrapped in an array, and the extra key x does not change the
        // result.
        ShapeData shape = (ShapeData) parse("[{\"c\":true,\"x\":5,"
                + "\"v\":[[0,0],[10,0],[10,10]],\"i\":[[0,0],[0,-1],[1,0]],\"o\":[[2,0],[0,3],[-1,0]]}]", 2f);
        assertTrue(shape.isClosed());
        assertPoint(0, 0, shape.getInitialPoint());
        assertEquals(3, shape.getCurves().size());
        CubicCurveData first = shape.getCurves().get(0);
        // Out-tangent (2,0) added to vertex (0,0), times scale 2, gives (4,0). Vertex (10,0) plus
        // its in-tangent (0,-1), times 2, gives (20,-2).
        assertPoint(4, 0, first.getControlPoint1());
        assertPoint(20, -2, first.getControlPoint2());
        assertPoint(20, 0, first.getVertex());
        CubicCurveData closing = shape.getCurves().get(2);
        // The closing segment runs from the last vertex back to the first: (10,10) plus its
        // out-tangent (-1,0), times 2, is (18,20).
        assertPoint(18, 20, closing.getControlPoint1());
        assertPoint(0, 0, closing.getVertex());
    }

    @Test
    public void emptyShapeIsOpenAndMissingListsAreRefused() throws Exception {
        ShapeData empty = (ShapeData) parse("{\"c\":true,\"v\":[],\"i\":[],\"o\":[]}", 1f);
        // With no vertices the shape is open even though c is true, and it has no curves.
        assertFalse(empty.isClosed());
        assertTrue(empty.getCurves().isEmpty());
        try {
            // Here i is present but o is missing, so the parser throws IllegalArgumentException.
            parse("{\"c\":true,\"v\":[[1,1]],\"i\":[[0,0]]}", 1f);
            fail("a shape without out-tangents was accepted");
        } catch (IllegalArgumentException expected) {
        }
    }
}
