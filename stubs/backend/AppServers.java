// Stand-in for the app's own servers (not to be had here): its API at stats.example (the server
// list, the log report), the tracking uploads at sync.example and the IP lookup at ifconfig.me, as
// one local HTTPS server on 127.0.0.1:443. Runs point those names at this machine by a setting
// (jdk.net.hosts.file) and trust its certificate through the trust store they name
// (javax.net.ssl.trustStore), which start() fills.
package backend;

import android.content.Context;

import com.github.shadowsocks.Core;
import com.soltanor.proxy.fast.stable.R;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import app.rate.EncryptingInterceptor;
import okhttp3.Call;
import okhttp3.Connection;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.tls.HandshakeCertificates;
import okhttp3.tls.HeldCertificate;
import okio.Buffer;

public final class AppServers {
    /** The response header the app's interceptor reads the country code from (the app's own word). */
    private static final String COUNTRY_HEADER = "jirtrgr";

    /** One post received: host, path and body (as the app's server reads it, decrypted). */
    public static final class Post {
        public final String host;
        public final String path;
        public final String body;

        Post(String host, String path, String body) {
            this.host = host;
            this.path = path;
            this.body = body;
        }
    }

    /** The server list served (JSON, plain; encrypted on the way out) and the country answered. */
    private final String servers;
    public volatile String country = "";
    private final List<Post> posts = new CopyOnWriteArrayList<>();
    private final HttpsServer server;

    private AppServers(String servers) throws Exception {
        this.servers = servers;
        HeldCertificate certificate = new HeldCertificate.Builder()
                .addSubjectAlternativeName("stats.example")
                .addSubjectAlternativeName("sync.example")
                .addSubjectAlternativeName("ifconfig.me")
                .build();
        trust(certificate);
        HandshakeCertificates tls = new HandshakeCertificates.Builder().heldCertificate(certificate).build();
        server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(tls.sslContext()));
        server.createContext("/", this::handle);
        server.start();
    }

    /** Starts serving the given server list (a JSON array of the app's Server records). */
    public static AppServers start(String servers) throws Exception {
        return new AppServers(servers);
    }

    /** Stops once the exchanges under way are answered (at most a second). */
    public void stop() {
        server.stop(1);
    }

    /** The posts received by one host, in order. */
    public List<Post> postsTo(String host) {
        List<Post> out = new ArrayList<>();
        for (Post post : posts) {
            if (post.host.equals(host)) {
                out.add(post);
            }
        }
        return out;
    }

    // The run's trust store (javax.net.ssl.trustStore) gets this server's certificate.
    private static void trust(HeldCertificate certificate) throws Exception {
        String path = System.getProperty("javax.net.ssl.trustStore");
        if (path == null) {
            path = File.createTempFile("stand-in", ".jks").getPath();
            System.setProperty("javax.net.ssl.trustStore", path);
        }
        KeyStore store = KeyStore.getInstance("JKS");
        store.load(null, null);
        store.setCertificateEntry("app-servers", certificate.certificate());
        try (OutputStream out = new FileOutputStream(path)) {
            store.store(out, "stand-in".toCharArray());
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        String host = exchange.getRequestHeaders().getFirst("Host").replaceFirst(":\\d+$", "");
        String path = exchange.getRequestURI().toString();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        try {
            if (host.equals("ifconfig.me") && path.equals("/ip")) {
                // The IP lookup answers the caller's address.
                answer(exchange, 200, exchange.getRemoteAddress().getAddress().getHostAddress());
            } else if (!exchange.getRequestMethod().equals("POST")) {
                answer(exchange, 404, "");
            } else if (host.equals("stats.example") && !("https://" + host + path).contains(context().getString(R.string.url_log_report))) {
                // The API: its requests come encrypted; it answers the server list, encrypted.
                posts.add(new Post(host, path, decrypt(body).trim()));
                if (!country.isEmpty()) {
                    exchange.getResponseHeaders().add(COUNTRY_HEADER, country);
                }
                answer(exchange, 200, encrypt(servers));
            } else if (host.equals("stats.example") || host.equals("sync.example")) {
                // The log report and the tracking uploads come as plain JSON.
                posts.add(new Post(host, path, body));
                answer(exchange, 200, "");
            } else {
                answer(exchange, 404, "");
            }
        } catch (Exception e) {
            e.printStackTrace();
            answer(exchange, 500, "");
        }
    }

    private static Context context() {
        return Core.INSTANCE.getApp();
    }

    // The app's own cipher does the work: its interceptor encrypts a body posted through it...
    private static String encrypt(String plain) throws IOException {
        Request request = new Request.Builder().url("https://stats.example/")
                .post(RequestBody.create(plain, MediaType.get("application/json"))).build();
        Buffer sent = new Buffer();
        new EncryptingInterceptor(0).intercept(new OneCall(request, null, sent));
        return sent.readUtf8();
    }

    // ...and decrypts a body answered to it.
    private static String decrypt(String encrypted) throws IOException {
        Request request = new Request.Builder().url("https://stats.example/").build();
        Response response = new EncryptingInterceptor(0).intercept(new OneCall(request, encrypted, null));
        return response.body().string();
    }

    private static void answer(HttpExchange exchange, int code, String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** A chain that keeps the request body handed on and answers the given body. */
    private static final class OneCall implements Interceptor.Chain {
        private final Request request;
        private final String answer;
        private final Buffer sent;

        OneCall(Request request, String answer, Buffer sent) {
            this.request = request;
            this.answer = answer;
            this.sent = sent;
        }

        @Override
        public Request request() {
            return request;
        }

        @Override
        public Response proceed(Request request) throws IOException {
            if (sent != null && request.body() != null) {
                request.body().writeTo(sent);
            }
            return new Response.Builder().request(request).protocol(Protocol.HTTP_1_1)
                    .code(answer == null ? 204 : 200).message("")
                    .body(ResponseBody.create(answer == null ? "" : answer, null)).build();
        }

        @Override
        public Connection connection() {
            return null;
        }

        @Override
        public Call call() {
            throw new UnsupportedOperationException();
        }

        @Override
        public int connectTimeoutMillis() {
            return 0;
        }

        @Override
        public Interceptor.Chain withConnectTimeout(int timeout, TimeUnit unit) {
            return this;
        }

        @Override
        public int readTimeoutMillis() {
            return 0;
        }

        @Override
        public Interceptor.Chain withReadTimeout(int timeout, TimeUnit unit) {
            return this;
        }

        @Override
        public int writeTimeoutMillis() {
            return 0;
        }

        @Override
        public Interceptor.Chain withWriteTimeout(int timeout, TimeUnit unit) {
            return this;
        }
    }
}
