// Stand-in for facebook-core's WebViewDumpHelper companion (its HTML helper is private to the
// library): turns the string a web view's script returned into an HTML element for the dump.
package html;

import webview.WebViewKey;

public final class HtmlFormatter {
    /** The companion instance (WebViewHtmlCache.HTML_FORMATTER); its arguments carry nothing. */
    public HtmlFormatter(Object marker, int kind) {
    }

    /** The script's JSON string result, unquoted, wrapped with the view's name and place. */
    public static String format(WebViewKey entry, String html) {
        String body = html.replace("\\u003C", "<").replace("\\n", "").replace("\\\"", "\"");
        body = body.substring(1, body.length() - 1);
        return "<html id=\"" + entry.key + "\" data-rect=\"" + entry.left + "," + entry.top + ","
                + entry.width + "," + entry.height + "\">" + body + "</html>";
    }
}
