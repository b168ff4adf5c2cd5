/*
 * Serves the app's API over loopback HTTP with the JDK HttpServer. Requests under /api/ are routed
 * by path to StubStore methods, and each reply is either a JSON envelope (status, error, message,
 * data) or plain text. Requests under /uploads/ return the files saved by the multipart upload
 * call. Every store call runs inside a synchronized block on the store, so the cached thread pool
 * can serve requests in parallel without interleaving changes. Only POST is accepted, and form
 * fields from the query string and the body are merged, with the body's value kept when a name
 * repeats. Call start before getPort, getBaseUrl or any request; stop deletes the temporary upload
 * folder.
 */
package com.dalvotor.xzhiliaoenterprise.stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URISyntaxException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stands in for the company's API server (the app's base URL, setting xzl.api.url): answers every
 * call of main/AppApi, user/UserApi, position/PositionApi, resume/ResumeApi and message/MessageApi
 * under http://127.0.0.1:PORT/api/, keeping its state in memory from the seed file
 * stubs/server/seed.json. Form POSTs in; the ReqRet envelope {status, error, message, data} out,
 * or plain text where the app expects a String. Uploaded files are served back under /uploads/.
 *
 * <pre>
 *   ApiStubServer server = new ApiStubServer();
 *   String baseUrl = server.start(0);   // e.g. http://127.0.0.1:41234/api/
 *   System.setProperty("xzl.api.url", baseUrl);
 *   ...
 *   server.stop();
 * </pre>
 */
public class ApiStubServer {

    /** Looked up when no seed is given: this property, else stubs/server/seed.json. */
    public static final String SEED_PROPERTY = "xzl.stub.seed";

    private interface Call {
        Object answer(Map<String, String> params) throws StubStore.Failure;
    }

    private final StubStore store;
    private final Map<String, Call> envelopeCalls = new HashMap<>();
    private final Map<String, Call> textCalls = new HashMap<>();
    private final Gson gson = new GsonBuilder().serializeNulls().create();
    private HttpServer server;
    private ExecutorService executor;
    private Path uploadDir;
    private int uploadCount;

    /** A server seeded from the default seed file. */
    public ApiStubServer() throws IOException {
        this(new String(Files.readAllBytes(defaultSeed()), StandardCharsets.UTF_8));
    }

    /** A server seeded from the given JSON text (the layout of stubs/server/seed.json). */
    public ApiStubServer(String seedJson) {
        store = new StubStore(seedJson);
        envelopeCalls.put("company/login", store::login);
        envelopeCalls.put("company/register", store::register);
        envelopeCalls.put("company/check", store::checkCompany);
        envelopeCalls.put("company/search", store::searchCompany);
        envelopeCalls.put("company/info", store::getUserInfo);
        envelopeCalls.put("company/info/update", store::updateCompanyInfo);
        envelopeCalls.put("company/password/alter", store::alterPassword);
        envelopeCalls.put("push/bind", store::bindPush);
        envelopeCalls.put("company/logout", store::logout);
        textCalls.put("web/login", store::loginWeb);
        textCalls.put("feedback/company", store::feedback);
        envelopeCalls.put("version/company/latest", store::latestVersion);
        envelopeCalls.put("position/list", store::listPositions);
        envelopeCalls.put("position/resubmit", store::resubmitPosition);
        envelopeCalls.put("position/delete", store::deletePosition);
        envelopeCalls.put("resume/fav/list", store::favourites);
        envelopeCalls.put("recommend/resume/statistics", store::resumeStatistics);
        envelopeCalls.put("recommend/resumes", store::recommendedResumes);
        envelopeCalls.put("get/conversation/member/list", store::sessions);
        envelopeCalls.put("get/chat/record/list", store::chatRecords);
        envelopeCalls.put("send/chat/record", store::sendMessage);
        envelopeCalls.put("edit/chat/record/status", store::markAsRead);
    }

    private static Path defaultSeed() throws IOException {
        String property = System.getProperty(SEED_PROPERTY);
        if (property != null) {
            return Paths.get(property);
        }
        Path fromWorkingDir = Paths.get("stubs", "server", "seed.json");
        if (Files.exists(fromWorkingDir)) {
            return fromWorkingDir;
        }
        // From target/test-classes up to the project.
        try {
            Path classes = Paths.get(ApiStubServer.class.getProtectionDomain().getCodeSource().getLocation().toURI());
            Path fromClasses = classes.getParent().getParent().resolve(fromWorkingDir);
            if (Files.exists(fromClasses)) {
                return fromClasses;
            }
        } catch (URISyntaxException | RuntimeException ignore) {
        }
        throw new IOException("seed file not found: stubs/server/seed.json (or -D" + SEED_PROPERTY + "=FILE)");
    }

    /**
     * Starts listening on 127.0.0.1; port 0 takes a free port. Returns the base URL, e.g.
     * http://127.0.0.1:8080/api/.
     */
    public synchronized String start(int port) throws IOException {
        if (server != null) {
            throw new IllegalStateException("already started");
        }
        uploadDir = Files.createTempDirectory("xzl-stub-uploads");
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/api/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                handleApi(exchange);
            }
        });
        server.createContext("/uploads/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                handleUploaded(exchange);
            }
        });
        executor = Executors.newCachedThreadPool();
        server.setExecutor(executor);
        server.start();
        return getBaseUrl();
    }

    public synchronized void stop() {
        if (server != null) {
            server.stop(0);
            executor.shutdownNow();
            server = null;
            executor = null;
            File[] stored = uploadDir.toFile().listFiles();
            if (stored != null) {
                for (File f : stored) {
                    f.delete();
                }
            }
            uploadDir.toFile().delete();
        }
    }

    public synchronized int getPort() {
        return server.getAddress().getPort();
    }

    /** The API base URL, ending in "/api/". */
    public synchronized String getBaseUrl() {
        return "http://127.0.0.1:" + getPort() + "/api/";
    }

    // ---- request handling ----

    private void handleApi(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath().substring("/api/".length());
            if (path.endsWith("/")) {
                path = path.substring(0, path.length() - 1);
            }
            if (!"POST".equals(exchange.getRequestMethod())) {
                sendText(exchange, 405, "只支持POST请求");
                return;
            }
            if (path.equals("file/upload")) {
                upload(exchange);
                return;
            }
            Call envelopeCall = envelopeCalls.get(path);
            Call textCall = textCalls.get(path);
            if (envelopeCall == null && textCall == null) {
                sendText(exchange, 404, "接口不存在");
                return;
            }
            Map<String, String> params = readForm(exchange);
            if (envelopeCall != null) {
                Map<String, Object> reply = new LinkedHashMap<>();
                try {
                    Object data;
                    synchronized (store) {
                        data = envelopeCall.answer(params);
                    }
                    reply.put("status", 200);
                    reply.put("error", 0);
                    reply.put("message", "成功");
                    reply.put("data", data);
                } catch (StubStore.Failure f) {
                    // Business failures keep status 200; a bad token or bad parameters carry their
                    // own status too.
                    reply.put("status", f.error == StubStore.ERROR_TOKEN || f.error == StubStore.ERROR_PARAM ? f.error : 200);
                    reply.put("error", f.error);
                    reply.put("message", f.getMessage());
                    reply.put("data", null);
                }
                send(exchange, 200, "application/json; charset=utf-8", gson.toJson(reply));
            } else {
                try {
                    String text;
                    synchronized (store) {
                        text = (String) textCall.answer(params);
                    }
                    sendText(exchange, 200, text);
                } catch (StubStore.Failure f) {
                    sendText(exchange, httpStatus(f), f.getMessage());
                }
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            sendText(exchange, 500, "服务器错误");
        } finally {
            exchange.close();
        }
    }

    /** Text replies fail by HTTP status, the only failure a String reply can show. */
    private static int httpStatus(StubStore.Failure f) {
        switch (f.error) {
            case StubStore.ERROR_TOKEN:
                return 401;
            case StubStore.ERROR_SIGN:
                return 403;
            default:
                return 400;
        }
    }

    private static Map<String, String> readForm(HttpExchange exchange) throws IOException {
        Map<String, String> params = new LinkedHashMap<>();
        parseUrlEncoded(exchange.getRequestURI().getRawQuery(), params);
        parseUrlEncoded(new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8), params);
        return params;
    }

    private static void parseUrlEncoded(String text, Map<String, String> into) throws UnsupportedEncodingException {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(name, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    // ---- upload: multipart/form-data, file part "Filedata"; the reply is the stored file's URL ----

    private static final Pattern BOUNDARY = Pattern.compile("boundary=\"?([^\";]+)\"?");
    private static final Pattern PART_NAME = Pattern.compile("[; ]name=\"([^\"]*)\"");
    private static final Pattern FILE_NAME = Pattern.compile("filename=\"([^\"]*)\"");

    private void upload(HttpExchange exchange) throws IOException {
        String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
        Matcher boundary = contentType == null ? null : BOUNDARY.matcher(contentType);
        if (boundary == null || !contentType.startsWith("multipart/") || !boundary.find()) {
            sendText(exchange, 400, "请使用multipart/form-data上传");
            return;
        }
        byte[] body = readAll(exchange.getRequestBody());
        Map<String, String> fields = new HashMap<>();
        byte[] fileData = null;
        String fileName = null;
        byte[] delimiter = ("--" + boundary.group(1)).getBytes(StandardCharsets.ISO_8859_1);
        int at = indexOf(body, delimiter, 0);
        while (at >= 0) {
            int partStart = at + delimiter.length;
            if (partStart + 1 < body.length && body[partStart] == '-' && body[partStart + 1] == '-') {
                break;
            }
            partStart += 2; // CRLF after the delimiter
            int next = indexOf(body, delimiter, partStart);
            if (next < 0) {
                break;
            }
            int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), partStart);
            if (headersEnd < 0 || headersEnd > next) {
                break;
            }
            String headers = new String(body, partStart, headersEnd - partStart, StandardCharsets.UTF_8);
            int contentStart = headersEnd + 4;
            int contentEnd = Math.max(contentStart, next - 2); // CRLF before the next delimiter
            String disposition = null;
            for (String line : headers.split("\r\n")) {
                if (line.toLowerCase().startsWith("content-disposition:")) {
                    disposition = line;
                }
            }
            if (disposition != null) {
                Matcher name = PART_NAME.matcher(disposition);
                Matcher file = FILE_NAME.matcher(disposition);
                if (name.find()) {
                    if (name.group(1).equals("Filedata")) {
                        fileData = new byte[contentEnd - contentStart];
                        System.arraycopy(body, contentStart, fileData, 0, fileData.length);
                        fileName = file.find() ? file.group(1) : "file";
                    } else {
                        fields.put(name.group(1), new String(body, contentStart, contentEnd - contentStart, StandardCharsets.UTF_8));
                    }
                }
            }
            at = next;
        }
        String url;
        synchronized (store) {
            try {
                store.authenticate(fields);
            } catch (StubStore.Failure f) {
                sendText(exchange, httpStatus(f), f.getMessage());
                return;
            }
            if (fileData == null || fileData.length == 0) {
                sendText(exchange, 400, "没有上传的文件");
                return;
            }
            String safeName = new File(fileName).getName().replaceAll("[^A-Za-z0-9._-]", "_");
            String stored = (++uploadCount) + "-" + safeName;
            Files.write(uploadDir.resolve(stored), fileData);
            url = "http://127.0.0.1:" + getPort() + "/uploads/" + stored;
        }
        sendText(exchange, 200, url);
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    private void handleUploaded(HttpExchange exchange) throws IOException {
        try {
            String name = exchange.getRequestURI().getPath().substring("/uploads/".length());
            Path file = uploadDir.resolve(name).normalize();
            if (name.isEmpty() || name.contains("/") || !file.startsWith(uploadDir) || !Files.isRegularFile(file)) {
                sendText(exchange, 404, "文件不存在");
                return;
            }
            String type = Files.probeContentType(file);
            send(exchange, 200, type == null ? "application/octet-stream" : type, Files.readAllBytes(file));
        } finally {
            exchange.close();
        }
    }

    // ---- replies ----

    private static void sendText(HttpExchange exchange, int status, String text) throws IOException {
        send(exchange, status, "text/plain; charset=utf-8", text);
    }

    private static void send(HttpExchange exchange, int status, String contentType, String body) throws IOException {
        send(exchange, status, contentType, body.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, String contentType, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            OutputStream out = exchange.getResponseBody();
            out.write(body);
            out.close();
        }
    }

    /** Runs the server alone: java ... ApiStubServer [port] (default 8080). */
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        final ApiStubServer server = new ApiStubServer();
        String baseUrl = server.start(port);
        System.out.println(baseUrl);
        Runtime.getRuntime().addShutdownHook(new Thread() {
            @Override
            public void run() {
                server.stop();
            }
        });
    }
}
