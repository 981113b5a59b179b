package com.ixvatro.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Stand-in for the app's servers (not the real ones): every .example host that the code names
 * (BuildConfig *_API, the absolute URLs of the *ApiService interfaces, the analytics SDK's host)
 * resolves to this machine through stubs/server/hosts, and this one server answers them on
 * 127.0.0.1, HTTPS on 443 and HTTP on 80. Answers are computed from the data files in stubs/data
 * and from the request; what the app posts is kept in memory and served back on /backend/posts.
 * The TLS key is made with keytool at run time (see {@link #makeCertificate}); the app's JVM
 * trusts it through target/backend/truststore.p12. {@link OldRoutes} answers the older version's
 * servers, which its code names by IP address.
 */
public final class BackendServer {
    public static final String PASSWORD = "changeit";

    private final File data;
    private final File work;
    private final Routes routes;
    private HttpsServer https;
    private HttpServer http;
    private List<HttpServer> old = new ArrayList<>();

    public BackendServer(File data, File work) {
        this.data = data;
        this.work = work;
        this.routes = new Routes(data);
    }

    public BackendServer start() throws Exception {
        makeCertificate(work, new File(data.getParentFile(), "server/hosts"));
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(new File(work, "backend.p12"))) {
            keys.load(in, PASSWORD.toCharArray());
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keys, PASSWORD.toCharArray());
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(kmf.getKeyManagers(), null, null);
        InetAddress loopback = InetAddress.getByName("127.0.0.1");
        https = HttpsServer.create(new InetSocketAddress(loopback, 443), 0);
        https.setHttpsConfigurator(new HttpsConfigurator(tls));
        http = HttpServer.create(new InetSocketAddress(loopback, 80), 0);
        for (HttpServer server : new HttpServer[]{https, http}) {
            server.createContext("/", this::handle);
            server.setExecutor(Executors.newCachedThreadPool());
            server.start();
        }
        old = OldRoutes.listen(data, routes, tls, https, http);
        return this;
    }

    public void stop() {
        if (https != null) {
            https.stop(0);
        }
        if (http != null) {
            http.stop(0);
        }
        for (HttpServer server : old) {
            server.stop(0);
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            Map<String, String> query = form(exchange.getRequestURI().getRawQuery());
            byte[] body = read(exchange.getRequestBody());
            // the sign-in captcha and the agreement pages are files too
            if (path.equals("/user/captcha/captcha.jpg")) {
                path = "/files/captcha.png";
            } else if (path.matches("/rd_[a-z_]+\\.html")) {
                path = "/files" + path;
            }
            if (path.startsWith("/files/")) {
                File file = new File(new File(data, "files"), path.substring("/files/".length()));
                byte[] uploaded = routes.uploaded(path.substring("/files/".length()));
                if (uploaded != null) {
                    send(exchange, 200, contentType(file.getName()), uploaded);
                } else if (file.isFile() && file.getParentFile().equals(new File(data, "files"))) {
                    send(exchange, 200, contentType(file.getName()), Files.readAllBytes(file.toPath()));
                } else {
                    send(exchange, 404, "text/plain", new byte[0]);
                }
                return;
            }
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
                query.putAll(form(new String(body, StandardCharsets.UTF_8)));
            }
            JsonElement json = null;
            if (type != null && type.startsWith("application/json") && body.length > 0) {
                json = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
            }
            if (type != null && type.startsWith("multipart/form-data")) {
                json = Multipart.parts(type, body);
            }
            JsonObject answer = routes.answer(exchange.getRequestMethod(),
                    exchange.getRequestHeaders().getFirst("Host"), path, query, json);
            int status = answer == null ? 404 : 200;
            if (answer == null) {
                answer = new JsonObject();
                answer.addProperty("code", -1);
                answer.addProperty("msg", "no such endpoint: " + path);
            }
            send(exchange, status, "application/json; charset=utf-8", answer.toString().getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            JsonObject answer = new JsonObject();
            answer.addProperty("code", -1);
            answer.addProperty("msg", String.valueOf(e));
            send(exchange, 400, "application/json; charset=utf-8", answer.toString().getBytes(StandardCharsets.UTF_8));
        }
    }

    static void send(HttpExchange exchange, int status, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static String contentType(String name) {
        if (name.endsWith(".png")) {
            return "image/png";
        }
        if (name.endsWith(".mp4")) {
            return "video/mp4";
        }
        if (name.endsWith(".html")) {
            return "text/html; charset=utf-8";
        }
        return "application/octet-stream";
    }

    static Map<String, String> form(String raw) {
        Map<String, String> map = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) {
            return map;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            try {
                String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
                map.put(name, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            } catch (IOException e) {
                throw new IllegalArgumentException(e);
            }
        }
        return map;
    }

    static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    /**
     * Makes, once, the server's key pair for every host in the hosts file and every address beside
     * it in stubs/server/addresses (work/backend.p12) and the trust store that holds its
     * certificate (work/truststore.p12), with the JDK's keytool.
     */
    public static void makeCertificate(File work, File hosts) throws Exception {
        File keys = new File(work, "backend.p12");
        File trust = new File(work, "truststore.p12");
        if (keys.isFile() && trust.isFile()) {
            return;
        }
        work.mkdirs();
        keys.delete();
        trust.delete();
        StringBuilder names = new StringBuilder("dns:localhost,ip:127.0.0.1");
        for (String line : Files.readAllLines(hosts.toPath())) {
            String[] parts = line.trim().split("\\s+");
            for (int i = 1; i < parts.length && !parts[0].startsWith("#"); i++) {
                names.append(",dns:").append(parts[i]);
            }
        }
        for (String address : OldRoutes.addresses(hosts.getParentFile())) {
            names.append(",ip:").append(address);
        }
        File cer = new File(work, "backend.cer");
        keytool("-genkeypair", "-alias", "backend", "-keyalg", "RSA", "-keysize", "2048", "-validity", "3650",
                "-dname", "CN=backend", "-ext", "SAN=" + names, "-storetype", "PKCS12",
                "-keystore", keys.getPath(), "-storepass", PASSWORD, "-keypass", PASSWORD);
        keytool("-exportcert", "-rfc", "-alias", "backend", "-keystore", keys.getPath(), "-storepass", PASSWORD,
                "-file", cer.getPath());
        keytool("-importcert", "-noprompt", "-alias", "backend", "-file", cer.getPath(), "-storetype", "PKCS12",
                "-keystore", trust.getPath(), "-storepass", PASSWORD);
    }

    private static void keytool(String... args) throws Exception {
        List<String> command = new ArrayList<>();
        command.add(new File(System.getProperty("java.home"), "bin/keytool").getPath());
        for (String arg : args) {
            command.add(arg);
        }
        Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
        String output = new String(read(process.getInputStream()), StandardCharsets.UTF_8);
        if (process.waitFor() != 0) {
            throw new IOException("keytool failed: " + output);
        }
    }

    /**
     * Starts the server for the README's command: {@code [data dir] [work dir]}, by default
     * stubs/data and target/backend. With "cert" as the only argument, it only makes the key and
     * the trust store.
     */
    public static void main(String[] args) throws Exception {
        File data = new File(args.length > 0 && !args[0].equals("cert") ? args[0] : "stubs/data");
        File work = new File(args.length > 1 ? args[1] : "target/backend");
        if (args.length == 1 && args[0].equals("cert")) {
            makeCertificate(work, new File("stubs/server/hosts"));
            return;
        }
        new BackendServer(data, work).start();
        System.out.println("Backend on 127.0.0.1:443 (HTTPS) and :80 (HTTP), data " + data.getAbsolutePath());
    }
}
