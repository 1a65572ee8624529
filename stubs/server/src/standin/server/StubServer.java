/*
 * Stand-in for the app's back end (the marathon REST services behind the BASE_URL_* / PUSH_BASE_URL
 * strings). It runs on this machine on the JDK's com.sun.net.httpserver with Gson and answers from the
 * data files in stubs/server/data and from what the app posts. It is not the real service.
 *
 * Start in-process:  StubServer s = StubServer.start(8099);  ...  s.stop();   (port 0 = any free port)
 * Start standalone:  java standin.server.StubServer   (port 8099, or -Dstub.port=N; data dir
 *                    stubs/server/data under the working directory, or -Dstub.data=DIR)
 *
 * Requests are dispatched on the endpoint name at the end of the path ("Time", "openAPI/publicKey",
 * "user/search/{key}"), whatever base-URL prefix comes before it. Endpoints are registered per area
 * in the *Api classes.
 */
package standin.server;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class StubServer {
    public static final int DEFAULT_PORT = 8099;

    private final HttpServer http;
    private final ExecutorService pool;
    private final Data data;
    private final Store store = new Store();
    private final Crypto crypto = new Crypto();
    private final Router router = new Router();

    private StubServer(int port, Data data) throws IOException {
        this.data = data;
        http = HttpServer.create(new InetSocketAddress(port), 0);
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        VrApi.register(router, this);
        VrAuthApi.register(router, this);
        VrRunApi.register(router, this);
        VrTrackApi.register(router, this);
        CommonApi.register(router, this);
        TrackingApi.register(router, this);
        PagesApi.register(router, this);
        SurveyApi.register(router, this);
        RaceReadyApi.register(router, this);
        SettingsApi.register(router, this);
        LeaderboardApi.register(router, this);
        MapApi.register(router, this);
        CheerCardsApi.register(router, this);
        InfoApi.register(router, this);
        ConfirmationApi.register(router, this);
        GuideApi.register(router, this);
        VideoApi.register(router, this);
        LondonEventApi.register(router, this);
        http.createContext("/", router);
    }

    /** Starts a stand-in on the port (0 = any free port) with the default data directory. */
    public static StubServer start(int port) {
        return start(port, Data.defaultDir());
    }

    public static StubServer start(int port, java.io.File dataDir) {
        try {
            StubServer s = new StubServer(port, new Data(dataDir));
            s.http.start();
            return s;
        } catch (IOException e) {
            throw new IllegalStateException("stub server could not start on port " + port, e);
        }
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** "http://localhost:PORT/"; links the stand-in hands out are built on it. */
    public String baseUrl() {
        return "http://localhost:" + port() + "/";
    }

    public Data data() {
        return data;
    }

    public Store store() {
        return store;
    }

    public Crypto crypto() {
        return crypto;
    }

    public static void main(String[] args) throws InterruptedException {
        int port = Integer.getInteger("stub.port", DEFAULT_PORT);
        StubServer s = start(port);
        System.out.println("Stand-in back end at " + s.baseUrl() + " (data " + s.data.dir() + ")");
        Thread.currentThread().join();
    }
}
