/*
 * Stand-in for the app's own server, which cannot be had here. A small working replacement on
 * loopback (the JDK's com.sun.net.httpserver): in-memory data seeded from stubs/server/data.json,
 * every answer computed from that data and the request. Paths follow app.Config: form POSTs at
 * /api/<Config.URL name>, the postNew gateway at /newapi (and the tracking receivers /track,
 * /apitrack), images under /pic/, web pages under /wechat/ (PageArea), the connectivity probe
 * /ping and the picture upload /qiniu.
 */
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class ReplacementServer {

    /** One answer of an area: computed from the request and the store. */
    public interface Handler {
        JsonElement handle(Req req);
    }

    /** An area registers the calls it answers. */
    public interface Area {
        void register(ReplacementServer server);
    }

    public final Store store;
    private final HttpServer http;
    private final Map<String, Handler> api = new HashMap<>();
    private final Map<String, Handler> gateway = new HashMap<>();

    private ReplacementServer(HttpServer http, Store store) {
        this.http = http;
        this.store = store;
    }

    /** Starts on 127.0.0.1 at the given port (0: a free one) with the data of stubs/server/data.json. */
    public static ReplacementServer start(int port) throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        ReplacementServer s = new ReplacementServer(http, Store.load());
        for (Area area : new Area[]{new StartArea(), new AccountArea(), new MeArea(), new ContentArea(), new BabyTaskArea(), new MessageArea(), new ClinicArea(), new ConsultArea(), new MallArea(), new WodeArea()}) {
            area.register(s);
        }
        http.createContext("/api/", s::api);
        http.createContext("/api/POST_UPLOAD_PIC", ex -> uploadPic(s, ex));
        http.createContext("/newapi", s::gateway);
        http.createContext("/track", s::gateway);
        http.createContext("/apitrack", s::gateway);
        http.createContext("/ping", ex -> send(ex, 200, "text/plain", "ok".getBytes(StandardCharsets.UTF_8)));
        http.createContext("/pic/", s::picture);
        http.createContext("/wechat/", ex -> PageArea.serve(s, ex));
        http.createContext("/qiniu", ex -> MeArea.upload(s, ex));
        http.start();
        return s;
    }

    public String base() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    /** The picture domain (PicDomain) that image keys are read under. */
    public String picDomain() {
        return base() + "/pic/";
    }

    /** A page of the mobile site, e.g. "view/luckdraw.html"; "" stays "". */
    public String page(String path) {
        return path == null || path.isEmpty() ? "" : base() + "/wechat/" + path;
    }

    public void stop() {
        http.stop(0);
    }

    /** A form POST to /api/NAME. */
    public void api(String name, Handler handler) {
        api.put(name, handler);
    }

    /** A postNew gateway method. */
    public void method(String name, Handler handler) {
        gateway.put(name, handler);
    }

    private void api(HttpExchange ex) throws IOException {
        String name = ex.getRequestURI().getPath().substring("/api/".length());
        Handler h = api.get(name);
        if (h == null) {
            send(ex, 404, "text/plain", ("no such call: " + name).getBytes(StandardCharsets.UTF_8));
            return;
        }
        Req req = new Req(this, Req.parseForm(read(ex)), null);
        JsonElement answer;
        try {
            answer = h.handle(req);
        } catch (Req.Refused r) {
            answer = Req.result(r.code, r.getMessage());
        }
        sendJson(ex, answer);
    }

    private void gateway(HttpExchange ex) throws IOException {
        Map<String, String> form = Req.parseForm(read(ex));
        Handler h = gateway.get(form.get("method"));
        JsonObject answer = new JsonObject();
        answer.addProperty("picdomain", picDomain());
        if (h == null) {
            answer.addProperty("error", 0);
            answer.addProperty("message", "未知的接口: " + form.get("method"));
        } else {
            Req req = new Req(this, form, Store.parse(form.getOrDefault("data", "{}")).getAsJsonObject());
            try {
                JsonElement result = h.handle(req);
                answer.addProperty("error", 1);
                answer.addProperty("message", req.message);
                answer.add("result", result);
            } catch (Req.Refused r) {
                answer.addProperty("error", r.code);
                answer.addProperty("message", r.getMessage());
                answer.addProperty("ResultMessage", r.getMessage());
            }
        }
        sendJson(ex, answer);
    }

    /**
     * The app's own picture upload (HttpUtil.postFile: multipart, one part PhotoFile, no common
     * fields): the file is kept under a key from its hash; answers FileName (the key) and FileUrl.
     */
    private static void uploadPic(ReplacementServer s, HttpExchange ex) throws IOException {
        JsonObject answer;
        try {
            byte[] file = MeArea.multipart(read(ex), ex.getRequestHeaders().getFirst("Content-Type")).get("PhotoFile");
            if (file == null || file.length == 0) {
                throw new Req.Refused(0, "请选择图片");
            }
            String key = "up/" + MeArea.etag(file) + ".png";
            synchronized (s.store) {
                s.store.files.put(key, file);
            }
            answer = Req.result(1, "上传成功");
            answer.addProperty("FileName", key);
            answer.addProperty("FileUrl", s.picDomain() + key);
        } catch (Req.Refused r) {
            answer = Req.result(r.code, r.getMessage());
        }
        sendJson(ex, answer);
    }

    /**
     * Images: an uploaded file as it was stored; a picture key that the data names is a small PNG
     * of one colour derived from the key, an audio key (".amr", e.g. a recorded answer) a second of
     * AMR silence. Any other key (also a named file that is no picture, e.g. the update's APK) is
     * not here: 404.
     */
    private void picture(HttpExchange ex) throws IOException {
        String key = ex.getRequestURI().getPath().substring("/pic/".length());
        byte[] stored = store.files.get(key);
        if (stored != null) {
            send(ex, 200, "image/png", stored);
        } else if (key.endsWith(".amr") && store.names(key)) {
            stored = new byte[6 + 50];
            System.arraycopy("#!AMR\n".getBytes(StandardCharsets.US_ASCII), 0, stored, 0, 6);
            java.util.Arrays.fill(stored, 6, stored.length, (byte) 0x7c);
            send(ex, 200, "audio/amr", stored);
        } else if (key.matches("(?i).+\\.(png|jpe?g|gif)") && store.names(key)) {
            send(ex, 200, "image/png", Png.solid(key.hashCode() | 0xff000000));
        } else {
            send(ex, 404, "text/plain", ("no such picture: " + key).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static byte[] read(HttpExchange ex) throws IOException {
        InputStream in = ex.getRequestBody();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static void sendJson(HttpExchange ex, JsonElement body) throws IOException {
        send(ex, 200, "application/json; charset=utf-8", body.toString().getBytes(StandardCharsets.UTF_8));
    }

    static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }
}
