package webview;

import android.webkit.ValueCallback;

import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

public final class HtmlCallback implements ValueCallback {
    public final WebViewHtmlCache cache;
    public final WebViewKey entry;

    /**
     * Stores the returned HTML under the entry's key and replaces any earlier HTML for that key. A
     * null result fails the check before anything is stored.
     */
    @Override
    public final void onReceiveValue(Object value) {
        String html = (String) value;
        Map htmlByEntry = this.cache.htmlByEntry;
        String key = this.entry.key;
        Intrinsics.checkNotNullExpressionValue(html, "html");
        htmlByEntry.put(key, html);
    }

    public HtmlCallback(WebViewHtmlCache cache, WebViewKey entry) {
        this.cache = cache;
        this.entry = entry;
    }
}
