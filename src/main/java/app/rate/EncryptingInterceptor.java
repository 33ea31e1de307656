/*
 * OkHttp interceptor whose behaviour is picked by the mode given at construction. In mode 0 it
 * rebuilds every request with two added headers, encrypts POST bodies with AES in CBC mode plus
 * Base64 unless the URL contains the log-report address, stores a country code read from a
 * response header, and for status 200 swaps the body for its decrypted text. Other modes pass the
 * request through unchanged and rebuild the response body with a charset-aware content type. Both
 * paths read the body fully into memory, so the returned response carries a new body in place of
 * the consumed one.
 */
package app.rate;

import android.util.Base64;

import okio.Buffer;

import com.github.shadowsocks.Core;

import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import java.nio.charset.Charset;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Pattern;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import kotlin.collections.MapsKt;

import app.ads.AppPrefs;

import kotlin.jvm.internal.Intrinsics;

import kotlin.text.Charsets;
import kotlin.text.StringsKt;

import app.tracking.AppLog;

/* Mode 0 encrypts POST bodies and decrypts responses; other modes re-buffer the response body. */
public final class EncryptingInterceptor implements Interceptor {

    /**
     * 0 selects the encrypt and decrypt path; any other value selects plain re-buffering.
     */
    public final int mode;

    @Override
    public final Response intercept(Interceptor.Chain chain) throws java.io.IOException {
        switch (this.mode) {
            case 0:
                {
                    Request original = chain.request();
                    Intrinsics.checkNotNullParameter(original, "request");
                    HttpUrl url = original.url();
                    String method = original.method();
                    RequestBody body = original.body();
                    Map tags;
                    // Tags are copied into a mutable map so the rebuilt request keeps the
                    // original's tags.
                    if (original.getTags$okhttp().isEmpty()) {
                        tags = new LinkedHashMap<>();
                    } else {
                        tags = MapsKt.toMutableMap(original.getTags$okhttp());
                    }
                    // Headers are appended, not replaced, so an existing header of the same name
                    // stays next to the added one.
                    Headers.Builder headers = original.headers().newBuilder();
                    headers.add("ntsac", "com.soltanor.proxy.fast.stable");
                    Core core = Core.INSTANCE;
                    headers.add("pthgu", AppLog.getAppVersion(core.getApp()));
                    if (url == null) {
                        throw new IllegalStateException("url == null");
                    }
                    Headers builtHeaders = headers.build();
                    Map immutableTags;
                    if (tags.isEmpty()) {
                        immutableTags = MapsKt.emptyMap();
                    } else {
                        immutableTags = Collections.unmodifiableMap(new LinkedHashMap<>(tags));
                        Intrinsics.checkNotNullExpressionValue(immutableTags, "Collections.unmodifiableMap(LinkedHashMap(this))");
                    }
                    // The request is rebuilt with the same method and body, with the added headers
                    // now included.
                    Request request = new Request(url, method, builtHeaders, body, immutableTags);
                    if (Intrinsics.areEqual(request.method(), "POST")) {
                        String requestUrl = request.url().toString();
                        // R.string.url_log_report
                        String logReportUrl = core.getApp().getString(2131886478);
                        Intrinsics.checkNotNullExpressionValue(logReportUrl, "Core.app.getString(R.string.url_log_report)");
                        // Requests whose URL contains the log-report address, matched
                        // case-sensitively, are sent unencrypted.
                        if (!StringsKt.contains(requestUrl, logReportUrl, false)) {
                            Buffer buffer = new Buffer();
                            RequestBody requestBody = request.body();
                            // A POST without a body encrypts the empty string, which padding turns
                            // into 16 spaces.
                            if (requestBody != null) {
                                requestBody.writeTo(buffer);
                            }
                            String plainBody = buffer.readUtf8();
                            AppLog.log("request body --> " + plainBody);
                            String encrypted;
                            try {
                                // Pads with spaces to a multiple of the AES block size (in bytes).
                                int padding = 16 - plainBody.getBytes(Charsets.UTF_8).length % 16;
                                // Adds between 1 and 16 spaces: a 20-byte body gets 12 and a
                                // 32-byte body gets a full 16. Each space is one UTF-8 byte, so
                                // the byte length ends on a block boundary.
                                for (int count = 1; count <= padding; count++) {
                                    plainBody = plainBody + " ";
                                }
                                Cipher cipher = Cipher.getInstance("AES/CBC/NoPadding");
                                Charset charset = Charsets.UTF_8;
                                byte[] keyBytes = "AES_KEY_16_BYTES".getBytes(charset);
                                Intrinsics.checkNotNullExpressionValue(keyBytes, "this as java.lang.String).getBytes(charset)");
                                SecretKeySpec keySpec = new SecretKeySpec(keyBytes, "AES");
                                byte[] ivBytes = "AES_IV__16_BYTES".getBytes(charset);
                                Intrinsics.checkNotNullExpressionValue(ivBytes, "this as java.lang.String).getBytes(charset)");
                                IvParameterSpec ivSpec = new IvParameterSpec(ivBytes);
                                // Mode 1 is Cipher.ENCRYPT_MODE; with NoPadding the input must be
                                // a whole number of 16-byte blocks, which the spaces guarantee.
                                cipher.init(1, keySpec, ivSpec);
                                byte[] bytes = plainBody.getBytes(charset);
                                Intrinsics.checkNotNullExpressionValue(bytes, "this as java.lang.String).getBytes(charset)");
                                byte[] encoded = Base64.encode(cipher.doFinal(bytes), 0);
                                Intrinsics.checkNotNullExpressionValue(encoded, "encode(cipher.doFinal(te\u2026Array()), Base64.DEFAULT)");
                                String encodedText = new String(encoded, charset);
                                // Base64.DEFAULT inserts line breaks, which are stripped so the
                                // body is sent as one line.
                                Pattern pattern = Pattern.compile("\r\n|\r|\n");
                                Intrinsics.checkNotNullExpressionValue(pattern, "compile(pattern)");
                                encrypted = pattern.matcher(encodedText).replaceAll("");
                                Intrinsics.checkNotNullExpressionValue(encrypted, "nativePattern.matcher(in\u2026).replaceAll(replacement)");
                            } catch (Exception e) {
                                e.printStackTrace();
                                // Any encryption failure aborts the call as an IOException.
                                throw new java.io.IOException(e);
                            }
                            RequestBody originalBody = request.body();
                            // The encrypted text keeps the original body's content type; a null
                            // type stays null.
                            RequestBody encryptedBody = RequestBody.create(encrypted, originalBody != null ? originalBody.contentType() : null);
                            Request.Builder builder = request.newBuilder();
                            builder.method(request.method(), encryptedBody);
                            request = builder.build();
                        }
                    }
                    Response response = chain.proceed(request);
                    // A non-empty header value is saved as the country code; an absent or empty
                    // one leaves the stored value unchanged.
                    String country = response.header("jirtrgr");
                    if (country == null) {
                        country = "";
                    }
                    boolean hasCountry = true;
                    if (country.length() <= 0) {
                        hasCountry = false;
                    }
                    if (hasCountry) {
                        AppPrefs.putStringPref("country_code", country);
                    }
                    // Only status 200 is decrypted; other responses are returned with their body
                    // unread.
                    if (response.code() == 200) {
                        Response.Builder builder = response.newBuilder();
                        ResponseBody responseBody = response.body();
                        String encryptedBody;
                        ResponseBody decryptedBody;
                        // string() reads the body to the end, so a new body is built below from
                        // the decrypted text.
                        if (responseBody != null && (encryptedBody = responseBody.string()) != null) {
                            byte[] bytes = encryptedBody.getBytes(Charsets.UTF_8);
                            Intrinsics.checkNotNullExpressionValue(bytes, "this as java.lang.String).getBytes(charset)");
                            String decrypted = "";
                            try {
                                Cipher cipher = Cipher.getInstance("AES/CBC/NoPadding");
                                Charset charset = Charsets.UTF_8;
                                byte[] keyBytes = "AES_KEY_16_BYTES".getBytes(charset);
                                Intrinsics.checkNotNullExpressionValue(keyBytes, "this as java.lang.String).getBytes(charset)");
                                SecretKeySpec keySpec = new SecretKeySpec(keyBytes, "AES");
                                byte[] ivBytes = "AES_IV__16_BYTES".getBytes(charset);
                                Intrinsics.checkNotNullExpressionValue(ivBytes, "this as java.lang.String).getBytes(charset)");
                                // Mode 2 is Cipher.DECRYPT_MODE; trailing padding spaces are not
                                // trimmed from the result.
                                cipher.init(2, keySpec, new IvParameterSpec(ivBytes));
                                byte[] plain = cipher.doFinal(Base64.decode(bytes, 0));
                                Intrinsics.checkNotNullExpressionValue(plain, "cipher.doFinal(Base64.de\u2026e(bytes, Base64.DEFAULT))");
                                decrypted = new String(plain, charset);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            AppLog.log("response body --> " + decrypted);
                            ResponseBody currentBody = response.body();
                            MediaType contentType = currentBody != null ? currentBody.contentType() : null;
                            Charset charset = Charsets.UTF_8;
                            // Without a declared charset, UTF-8 is used and added to the type, so
                            // application/json becomes application/json; charset=utf-8.
                            if (contentType != null) {
                                Charset declared = contentType.charset(null);
                                if (declared == null) {
                                    contentType = MediaType.get(contentType + "; charset=utf-8");
                                } else {
                                    charset = declared;
                                }
                            }
                            Buffer buffer = new Buffer();
                            Intrinsics.checkNotNullParameter(charset, "charset");
                            buffer.writeString(decrypted, 0, decrypted.length(), charset);
                            long size = buffer.size();
                            // The length is the encoded byte count, which differs from
                            // decrypted.length() when the text is not ASCII.
                            decryptedBody = ResponseBody.create(buffer, contentType, size);
                        } else {
                            // With no original body the rebuilt response carries a null body.
                            decryptedBody = null;
                        }
                        builder.body(decryptedBody);
                        // The original response is closed before the rebuilt one takes its place.
                        response.close();
                        response = builder.build();
                    }
                    return response;
                }
            default:
                {
                    // Modes other than 0 leave the request exactly as it came in.
                    Response response = chain.proceed(chain.request());
                    ResponseBody responseBody = response.body();
                    if (responseBody != null) {
                        MediaType contentType = responseBody.contentType();
                        // The whole body is read into one string before being written back.
                        String content = responseBody.string();
                        Response.Builder builder = response.newBuilder();
                        Intrinsics.checkNotNullParameter(content, "content");
                        Charset charset = Charsets.UTF_8;
                        if (contentType != null) {
                            Charset declared = contentType.charset(null);
                            if (declared == null) {
                                contentType = MediaType.get(contentType + "; charset=utf-8");
                            } else {
                                charset = declared;
                            }
                        }
                        Buffer buffer = new Buffer();
                        Intrinsics.checkNotNullParameter(charset, "charset");
                        buffer.writeString(content, 0, content.length(), charset);
                        long size = buffer.size();
                        // The new body replaces the consumed one so later readers can still read
                        // the content.
                        builder.body(ResponseBody.create(buffer, contentType, size));
                        response = builder.build();
                    }
                    return response;
                }
        }
    }

    public EncryptingInterceptor(int mode) {
        this.mode = mode;
    }
}
