package webview;

import android.os.Build;
import android.view.accessibility.AccessibilityNodeInfo;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class AccessibilityInfoJson {
    public static final void writeAccessibilityInfo(JSONObject json, AccessibilityNodeInfo acc) throws JSONException {
        // The context-clickable and drawing-order getters need API 24, so on older devices nothing
        // is added to the JSON.
        if (Build.VERSION.SDK_INT < 24) {
            return;
        }
        json.put("context-clickable", acc.isContextClickable()).put("drawing-order", acc.getDrawingOrder()).put("important-for-accessibility", acc.isImportantForAccessibility());
    }
}
