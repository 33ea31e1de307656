package webview;

import android.webkit.ValueCallback;

import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

public final class HtmlCallback implements ValueCallback {
    public final WebViewHtmlCache cache;
    public final WebViewKey key;

    /**
     * Stores the returned HTML under the key's URL and replaces any earlier HTML for that URL. A
     * null result fails the check before anything is stored.
     */
    @Override
    public final void onReceiveValue(Object value) {
        String html = (String) value;
        Map htmlByEntry = this.cache.htmlByEntry;
        String url = this.key.url;
        Intrinsics.checkNotNullExpressionValue(html, "html");
        htmlByEntry.put(url, html);
    }

    public HtmlCallback(WebViewHtmlCache cache, WebViewKey key) {
        this.cache = cache;
        this.key = key;
    }
}
