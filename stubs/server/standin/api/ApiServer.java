/* Stand-in for the app's remote HTTP API (Url_co.BASEURL), served on 127.0.0.1 for runs and tests. */
package standin.api;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Executors;

import com.alibaba.fastjson.JSON;

/** Routes /api/<path> (case-insensitive) to the handlers each area registers; /image/<path> serves uploads. */
public final class ApiServer {

    public interface Handler {
        Reply handle(Req q) throws Exception;
    }

    /** A handler that also takes requests without the envelope (forms, multipart, GET). */
    static final class Open implements Handler {
        final Handler h;
        Open(Handler h) { this.h = h; }
        public Reply handle(Req q) throws Exception { return h.handle(q); }
    }

    public static Handler open(Handler h) { return new Open(h); }

    static final Map<String, Handler> routes = new HashMap<>();
    static {
        AccountApi.register(routes);
        FileApi.register(routes);
        // market, publish
        MarketApi.register(routes);

        // orders
        OrderApi.register(routes);

        // wallet
        WalletApi.register(routes);

        // me, payment
        MeApi.register(routes);

        // settings
        SettingsApi.register(routes);
    }

    private static HttpServer server;

    public static int ensureStarted() throws IOException {
        return start(Integer.getInteger("api.port", 18080));
    }

    /** Starts once (later calls return the running port); its threads are daemons. */
    public static synchronized int start(int port) throws IOException {
        if (server == null) {
            HttpServer s = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
            s.createContext("/", ApiServer::exchange);
            s.setExecutor(Executors.newCachedThreadPool(r -> {
                Thread t = new Thread(r, "api-standin");
                t.setDaemon(true);
                return t;
            }));
            Thread t = new Thread(s::start); // the dispatcher thread inherits daemon status from its starter
            t.setDaemon(true);
            t.start();
            try { t.join(); } catch (InterruptedException e) { throw new IOException(e); }
            server = s;
        }
        return server.getAddress().getPort();
    }

    /** Stops listening (tests: the app's next requests meet no server, as with no network); start again with ensureStarted. */
    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    public static void main(String[] args) throws Exception {
        System.out.println("API stand-in at http://127.0.0.1:" + ensureStarted() + "/api/");
        Thread.currentThread().join();
    }

    private static void exchange(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        try {
            if (path.startsWith("/image/")) FileApi.serve(ex, path.substring(7));
            else if (path.startsWith("/api/")) send(ex, dispatch(path.substring(5), ex));
            else if (path.startsWith("/standin/")) send(ex, standin(path.substring(9), new Req(ex)));
            else send(ex, Reply.err(404, "接口不存在", "No such API"));
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, Reply.err(500, "服务器错误", "Server error"));
        }
    }

    private static Reply dispatch(String action, HttpExchange ex) {
        Handler h = routes.get(action.toLowerCase(Locale.ROOT));
        if (h == null) return Reply.err(404, "接口不存在", "No such API");
        try {
            Req q = new Req(ex);
            if (!q.envelope && !(h instanceof Open)) throw new Fail(403, "请求校验失败", "Request verification failed");
            synchronized (Store.class) {
                return h.handle(q);
            }
        } catch (Fail f) {
            return Reply.err(f.code, f.zh, f.en);
        } catch (Exception e) {
            e.printStackTrace();
            return Reply.err(500, "服务器错误", "Server error");
        }
    }

    /** Seeding for tests and runs (never called by the app): seed?mobile=&password=&nickname=[&mobile_type=], code?mobile=, reset. */
    private static Reply standin(String what, Req q) {
        switch (what) {
            case "seed":
                Store.Member m = Store.addMember(q.s("mobile_type").isEmpty() ? "44" : q.s("mobile_type"),
                        q.s("mobile"), q.s("password"), q.s("nickname"));
                return Reply.ok("", "", AccountApi.info(m, q));
            case "code":
                return Reply.ok("", "", Store.lastCode(q.s("mobile")));
            case "credit": // credit?member_id=&coin=&amount=: adds to the member's available coin (WalletApi)
                return Reply.ok("", "", WalletApi.credit(q.s("member_id"), q.s("coin"), q.s("amount")));
            case "reset":
                Store.reset();
                return Reply.ok("", "", null);
        }
        return Reply.err(404, "接口不存在", "No such API");
    }

    static void send(HttpExchange ex, Reply r) throws IOException {
        byte[] b = r.bytes != null ? r.bytes : JSON.toJSONString(r.json).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", r.type);
        ex.getResponseHeaders().set("Connection", "close");
        ex.sendResponseHeaders(r.status, b.length == 0 ? -1 : b.length);
        ex.getResponseBody().write(b);
        ex.close();
    }
}
