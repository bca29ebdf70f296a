/*
 * A small working stand-in for the app's REST server, which can't be had, written from the app's
 * own calls (network/AirtelClient.java and the screens that use it).
 *
 * An HTTP server (NanoHTTPD) on 127.0.0.1 that keeps its state in memory, seeded from
 * stubs/server/seed.json. Tests start it on a free port and point the app at it with
 * System.setProperty("BASE_URL", server.baseUrl()); reset() brings back the seeded state. Run by
 * hand:
 *   java -cp <test classpath> com.torretra.airtel.stubserver.StubServer 8080
 * The seed file is read from the system property "stub.seed" when set, else from
 * "stubs/server/seed.json" relative to the working directory (the project root under Maven).
 */
package com.torretra.airtel.stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Map;

import fi.iki.elonen.NanoHTTPD;

public class StubServer extends NanoHTTPD {

    public static final String SEED_PROPERTY = "stub.seed";
    public static final String DEFAULT_SEED = "stubs/server/seed.json";

    private final Path seedFile;
    private final Object lock = new Object();
    private StubStore store;
    private StubApi api;

    /** A server on 127.0.0.1 at the given port (0: a free one), seeded from the default seed. */
    public StubServer(int port) throws IOException {
        this(port, Paths.get(System.getProperty(SEED_PROPERTY, DEFAULT_SEED)));
    }

    public StubServer(int port, Path seedFile) throws IOException {
        super("127.0.0.1", port);
        this.seedFile = seedFile;
        reset();
    }

    /** Drops everything saved and issued (tokens, records, files) and reloads the seed. */
    public void reset() throws IOException {
        StubStore fresh = StubStore.load(seedFile);
        synchronized (lock) {
            store = fresh;
            api = new StubApi(fresh, this);
        }
    }

    /** Starts serving on daemon threads, so a test JVM can end while it runs. */
    @Override
    public void start() throws IOException {
        start(NanoHTTPD.SOCKET_READ_TIMEOUT, true);
    }

    /** "http://127.0.0.1:PORT/", the value for the BASE_URL system property. */
    public String baseUrl() {
        return "http://127.0.0.1:" + getListeningPort() + "/";
    }

    @Override
    protected boolean useGzipWhenAccepted(Response r) {
        return false;
    }

    @Override
    public Response serve(IHTTPSession session) {
        try {
            byte[] body = readBody(session);
            String path = session.getUri() == null ? "" : session.getUri();
            while (path.startsWith("/")) {
                path = path.substring(1);
            }
            if (path.startsWith(StubApi.FILES_PATH)) {
                return serveFile(path.substring(StubApi.FILES_PATH.length()));
            }
            Map<String, String> headers = session.getHeaders();
            StubRequest request = StubRequest.parse(path, headers.get("content-type"), body);
            JsonObject reply;
            synchronized (lock) {
                reply = api.handle(request);
            }
            if (reply == null) {
                return newFixedLengthResponse(Response.Status.NOT_FOUND, MIME_PLAINTEXT, "Not found: " + path);
            }
            byte[] bytes = new Gson().toJson(reply).getBytes(StandardCharsets.UTF_8);
            return newFixedLengthResponse(Response.Status.OK, "application/json; charset=utf-8",
                    new ByteArrayInputStream(bytes), bytes.length);
        } catch (IOException | RuntimeException e) {
            return newFixedLengthResponse(Response.Status.INTERNAL_ERROR, MIME_PLAINTEXT, String.valueOf(e));
        }
    }

    private Response serveFile(String name) {
        StubStore.StoredFile file;
        synchronized (lock) {
            file = store.files.get(name);
        }
        if (file == null) {
            return newFixedLengthResponse(Response.Status.NOT_FOUND, MIME_PLAINTEXT, "No such file");
        }
        return newFixedLengthResponse(Response.Status.OK, file.contentType,
                new ByteArrayInputStream(file.bytes), file.bytes.length);
    }

    /** Reads exactly Content-Length bytes, so a kept-alive connection stays in step. */
    private static byte[] readBody(IHTTPSession session) throws IOException {
        String length = session.getHeaders().get("content-length");
        if (length == null) {
            return new byte[0];
        }
        int n = Integer.parseInt(length.trim());
        byte[] body = new byte[n];
        InputStream in = session.getInputStream();
        int read = 0;
        while (read < n) {
            int r = in.read(body, read, n - read);
            if (r < 0) {
                break;
            }
            read += r;
        }
        return body;
    }

    /** Starts the server on the port given as the first argument (default 8080) and blocks. */
    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        StubServer server = new StubServer(port);
        server.start(NanoHTTPD.SOCKET_READ_TIMEOUT, false);
        System.out.println("Stand-in server at " + server.baseUrl());
        Thread.currentThread().join();
    }
}
