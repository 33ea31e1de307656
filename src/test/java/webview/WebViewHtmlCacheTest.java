/*
 * A Robolectric test of WebViewHtmlCache. Two WebViewKeys are registered, and an HtmlCallback
 * delivers HTML for only one of them. dump() prints that one wrapped in an html element carrying
 * its key and rect. A second dump() prints nothing.
 */
package webview;

import static org.junit.Assert.assertEquals;

import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.PrintWriter;
import java.io.StringWriter;

/** The web-view HTML dump: only views whose HTML came back are printed, and a dump empties it. */
@RunWith(RobolectricTestRunner.class)
public class WebViewHtmlCacheTest {

    private static String dump(WebViewHtmlCache cache) {
        StringWriter out = new StringWriter();
        cache.dump(new PrintWriter(out, true));
        return out.toString();
    }

    @Test
    public void printsReturnedHtmlOnceThenForgets() {
        WebViewHtmlCache cache = new WebViewHtmlCache();
        WebViewKey answered = new WebViewKey(new WebView(RuntimeEnvironment.getApplication()));
        WebViewKey silent = new WebViewKey(new WebView(RuntimeEnvironment.getApplication()));
        cache.entries.add(answered);
        cache.entries.add(silent);
        new HtmlCallback(cache, answered).onReceiveValue("\"\\u003Cbody>hi\\u003C/body>\"");

        // The silent key got no HTML and is left out. The rect is 0,0,0,0 because the views are
        // never laid out. Carriage returns are stripped so the comparison holds on any line
        // separator.
        assertEquals("WebView HTML for " + answered + ":\n<html id=\"" + answered.key
                + "\" data-rect=\"0,0,0,0\"><body>hi</body></html>\n", dump(cache).replace("\r", ""));
        assertEquals("", dump(cache));
    }
}
