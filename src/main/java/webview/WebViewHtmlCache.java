/*
 * Collects WebView entries and the HTML captured for each entry's key, then writes them out once.
 * entries keeps insertion order without duplicates. htmlByEntry, filled by HtmlCallback, maps each
 * key to its latest HTML.
 */
package webview;

import java.io.PrintWriter;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;

import kotlin.jvm.internal.Intrinsics;
import html.HtmlFormatter;

public final class WebViewHtmlCache {
    /**
     * Prints cached HTML for each tracked entry in insertion order and skips entries that have no
     * HTML stored for their key.
     */
    public final void dump(PrintWriter writer) {
        Intrinsics.checkNotNullParameter(writer, "writer");

        try {
            Iterator iterator = this.entries.iterator();

            while (iterator.hasNext()) {
                WebViewKey entry = (WebViewKey) iterator.next();
                String html = (String) this.htmlByEntry.get(entry.key);
                if (html != null) {
                    writer.print("WebView HTML for ");
                    writer.print(entry);
                    writer.println(":");
                    writer.println(HtmlFormatter.format(entry, html));
                }
            }
        } catch (Exception ignore) {
        }

        // Both collections are emptied after every dump, even when printing stopped on an
        // exception, so a second dump prints nothing until new data arrives.
        this.entries.clear();
        this.htmlByEntry.clear();
    }

    public final LinkedHashSet entries = new LinkedHashSet();
    public final LinkedHashMap htmlByEntry = new LinkedHashMap();

    public static final HtmlFormatter HTML_FORMATTER = new HtmlFormatter(null, 20);

}
