// Stand-in for facebook-core's WebViewDumpHelper.WebViewData (private to the library, so not
// reachable from webview/WebViewHtmlCache): a web view's key (its name) and its place on screen,
// for the HTML dump.
package webview;

import android.webkit.WebView;

public final class WebViewKey {
    /** The view's name as a dump shows it: its class and identity hash. */
    public final String key;
    public final int left;
    public final int top;
    public final int width;
    public final int height;

    public WebViewKey(WebView view) {
        key = view.getClass().getName() + "{" + Integer.toHexString(view.hashCode()) + "}";
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        left = location[0];
        top = location[1];
        width = view.getWidth();
        height = view.getHeight();
    }

    @Override
    public String toString() {
        return key;
    }
}
