/*
 * Copies three accessibility properties of a node into a JSON object, and writes nothing below
 * Android N.
 */
package webview;

import android.os.Build;
import android.view.accessibility.AccessibilityNodeInfo;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class AccessibilityInfoJson {
    public static final void writeAccessibilityInfo(JSONObject json, AccessibilityNodeInfo info) throws JSONException {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            return;
        }
        // put returns the same JSONObject, so the calls chain, and each key replaces any earlier
        // value.
        json.put("context-clickable", info.isContextClickable()).put("drawing-order", info.getDrawingOrder()).put("important-for-accessibility", info.isImportantForAccessibility());
    }
}
