// Stand-in for the app's backend server (Container.basePlUrl, baseTaoUrl, baseWxUrl and the chat
// room Container.chatRoom), which can't be had here. Built on OkHttp's MockWebServer: it answers
// each request from the JSON file named after its path under a data folder, serves a PNG for image
// paths, keeps the requests it got, and upgrades the chat room to a WebSocket that sends each text it
// receives to every open socket (a member's chatroom.sendMsg as the room's chatroom.message).
package backend;

import com.belsadex.tkbd.moudle.network.Container;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

import okhttp3.HttpUrl;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

public class Backend {

    /** The default data folder: one JSON file for each endpoint the jobs call. */
    public static final File DEFAULT_DATA = new File("stubs/backend/data");

    /** One request as the stand-in got it. */
    public static class Call {
        public final String method;
        public final String path;
        public final Map<String, String> query;
        public final Map<String, String> form;
        public final Map<String, String> headers;

        Call(String method, String path, Map<String, String> query, Map<String, String> form,
             Map<String, String> headers) {
            this.method = method;
            this.path = path;
            this.query = query;
            this.form = form;
            this.headers = headers;
        }

        /** A parameter from the query or the form body. */
        public String param(String name) {
            return query.containsKey(name) ? query.get(name) : form.get(name);
        }

        @Override
        public String toString() {
            return method + " " + path + " " + query + " " + form;
        }
    }

    private final MockWebServer server = new MockWebServer();
    /** The stand-in's own address, kept at start: MockWebServer.url() waits on the lock shutdown() holds. */
    private volatile String base;
    private final List<File> dataDirs = new CopyOnWriteArrayList<>();
    private final Map<String, String> answers = new ConcurrentHashMap<>();
    private final List<Call> calls = new CopyOnWriteArrayList<>();
    private final List<WebSocket> sockets = new CopyOnWriteArrayList<>();
    private final List<String> socketTexts = new CopyOnWriteArrayList<>();

    /** Answers from the default data folder. */
    public Backend() {
        this(DEFAULT_DATA);
    }

    /** Answers from the given folders, the first that holds the path's file winning. */
    public Backend(File... dataDirs) {
        Logger.getLogger(MockWebServer.class.getName()).setLevel(Level.WARNING);
        Collections.addAll(this.dataDirs, dataDirs);
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return answer(request);
            }
        });
    }

    /** Starts the server and points the app's Container at it. */
    public Backend start() throws IOException {
        server.start();
        base = server.url("/").toString();
        Container.basePlUrl = base;
        Container.baseTaoUrl = base;
        Container.baseWxUrl = base;
        Container.chatRoom = "ws://" + server.getHostName() + ":" + server.getPort() + "/chatroom";
        return this;
    }

    public void shutdown() throws IOException {
        for (WebSocket socket : sockets) {
            socket.close(1001, "bye");
        }
        try {
            server.shutdown();
        } catch (IOException e) {
            // a request still being answered as the test ends (a picture the app asked for) may
            // outlast MockWebServer's 5 s wait on a loaded machine; the server socket is closed
            // already, so no later request reaches this server
            if (!"Gave up waiting for executor to shut down".equals(e.getMessage())) {
                throw e;
            }
        }
    }

    /** Sets the answer of one path (e.g. "v1/launch/index"), before any data folder. */
    public void answer(String path, String json) {
        answers.put(strip(path), json);
    }

    /** The requests got so far, in order. */
    public List<Call> calls() {
        return new ArrayList<>(calls);
    }

    /** The requests got so far to one path. */
    public List<Call> calls(String path) {
        List<Call> list = new ArrayList<>();
        for (Call call : calls) {
            if (call.path.equals(strip(path))) {
                list.add(call);
            }
        }
        return list;
    }

    /** The texts the chat room's sockets have received. */
    public List<String> socketTexts() {
        return new ArrayList<>(socketTexts);
    }

    /** Sends a text to every open chat room socket, as another member of the room would. */
    public void broadcast(String text) {
        for (WebSocket socket : sockets) {
            socket.send(text);
        }
    }

    public String url(String path) {
        return base + strip(path);
    }

    private MockResponse answer(RecordedRequest request) {
        HttpUrl url = request.getRequestUrl();
        String path = strip(url.encodedPath());
        Map<String, String> query = new LinkedHashMap<>();
        for (String name : url.queryParameterNames()) {
            query.put(name, url.queryParameter(name));
        }
        Map<String, String> headers = new HashMap<>();
        for (String name : request.getHeaders().names()) {
            headers.put(name.toLowerCase(), request.getHeader(name));
        }
        calls.add(new Call(request.getMethod(), path, query, form(request), headers));

        if ("websocket".equalsIgnoreCase(request.getHeader("Upgrade"))) {
            // the room knows a member by the tokenid it joined with
            final String member = url.queryParameter("tokenid");
            return new MockResponse().withWebSocketUpgrade(new WebSocketListener() {
                @Override
                public void onOpen(WebSocket webSocket, Response response) {
                    sockets.add(webSocket);
                }

                @Override
                public void onMessage(WebSocket webSocket, String text) {
                    socketTexts.add(text);
                    broadcast(roomAnswer(member, text));
                }

                @Override
                public void onClosing(WebSocket webSocket, int code, String reason) {
                    sockets.remove(webSocket);
                    webSocket.close(code, reason);
                }

                @Override
                public void onFailure(WebSocket webSocket, Throwable t, Response response) {
                    sockets.remove(webSocket);
                }
            });
        }
        if (path.matches("(?i).*\\.(png|jpe?g|gif|webp)$")) {
            return new MockResponse().setHeader("Content-Type", "image/png")
                    .setBody(new Buffer().write(png(0xFF4CAF50)));
        }
        String json = answers.get(path);
        if (json == null) {
            for (File dir : dataDirs) {
                File file = new File(dir, path + ".json");
                if (file.isFile()) {
                    try {
                        json = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
                    } catch (IOException e) {
                        return new MockResponse().setResponseCode(500).setBody(e.toString());
                    }
                    break;
                }
            }
        }
        if (json == null) {
            return new MockResponse().setResponseCode(404).setBody("no answer for " + path);
        }
        // "${base}" in the data stands for the stand-in's own address (pictures it serves)
        json = json.replace("${base}", base);
        return new MockResponse().setHeader("Content-Type", "application/json; charset=utf-8").setBody(json);
    }

    /**
     * What the room sends on for a member's text: a chatroom.sendMsg goes out as the room's
     * chatroom.message callback from that member, any other text as it came.
     */
    private static String roomAnswer(String member, String text) {
        JsonElement json;
        try {
            json = new JsonParser().parse(text);
        } catch (JsonParseException notJson) {
            return text;
        }
        JsonObject in = json.isJsonObject() ? json.getAsJsonObject() : new JsonObject();
        if (!in.has("method") || !in.has("params") || !"chatroom.sendMsg".equals(in.get("method").getAsString())) {
            return text;
        }
        JsonObject user = new JsonObject();
        user.addProperty("nickname", member);
        JsonObject data = new JsonObject();
        data.add("msg", in.getAsJsonObject("params").get("msg"));
        data.add("user", user);
        JsonObject message = new JsonObject();
        message.addProperty("callback", "chatroom.message");
        message.add("data", data);
        return message.toString();
    }

    private static Map<String, String> form(RecordedRequest request) {
        Map<String, String> form = new LinkedHashMap<>();
        String type = request.getHeader("Content-Type");
        if (type == null || !type.startsWith("application/x-www-form-urlencoded")) {
            return form;
        }
        String body = request.getBody().clone().readUtf8();
        for (String pair : body.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            try {
                String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
                String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
                form.put(name, value);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        return form;
    }

    private static String strip(String path) {
        return path.replaceAll("^/+", "").replaceAll("/+$", "");
    }

    /** A small PNG of one solid colour (ARGB), 64x64. */
    static byte[] png(int argb) {
        int size = 64;
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        for (int y = 0; y < size; y++) {
            raw.write(0);
            for (int x = 0; x < size; x++) {
                raw.write(argb >> 16);
                raw.write(argb >> 8);
                raw.write(argb);
                raw.write(argb >>> 24);
            }
        }
        Deflater deflater = new Deflater();
        deflater.setInput(raw.toByteArray());
        deflater.finish();
        ByteArrayOutputStream zipped = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        while (!deflater.finished()) {
            zipped.write(buf, 0, deflater.deflate(buf));
        }
        Buffer out = new Buffer().write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1A, '\n'});
        chunk(out, "IHDR", new Buffer().writeInt(size).writeInt(size).writeByte(8).writeByte(6)
                .writeByte(0).writeByte(0).writeByte(0).readByteArray());
        chunk(out, "IDAT", zipped.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.readByteArray();
    }

    private static void chunk(Buffer out, String type, byte[] data) {
        byte[] name = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(name);
        crc.update(data);
        out.writeInt(data.length).write(name).write(data).writeInt((int) crc.getValue());
    }
}
