package com.garrora.server;

import com.garrora.server.handlers.Modules;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Path;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for the app's HTTP API (BuildConfig.API_HOST). It loads its data file at start
 * ({@link DataStore}), keeps the state that requests change in memory, and answers the endpoints
 * that the module handlers listed in {@link Modules} register.
 *
 * <p>Bound to 127.0.0.1 only. Point the app's base URL at {@link #baseUrl()}.
 */
public final class ApiServer {

    private final HttpServer http;
    private final ExecutorService executor;
    private final Router router;
    private final DataStore data;

    private ApiServer(HttpServer http, ExecutorService executor, Router router, DataStore data) {
        this.http = http;
        this.executor = executor;
        this.router = router;
        this.data = data;
    }

    /** Starts a server on the given loopback port (0 = a free port) with the default data file. */
    public static ApiServer start(int port) {
        return start(port, DataStore.load());
    }

    /** Starts a server on the given loopback port (0 = a free port) with the data file at dataFile. */
    public static ApiServer start(int port, Path dataFile) {
        return start(port, DataStore.load(dataFile));
    }

    private static ApiServer start(int port, DataStore data) {
        try {
            HttpServer http = HttpServer.create(
                    new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
            Router router = new Router(data);
            Modules.registerAll(router, data);
            ExecutorService executor = Executors.newFixedThreadPool(4, r -> {
                Thread t = new Thread(r, "api-server");
                t.setDaemon(true);
                return t;
            });
            http.setExecutor(executor);
            http.createContext("/", router);
            http.start();
            return new ApiServer(http, executor, router, data);
        } catch (IOException e) {
            throw new IllegalStateException("cannot bind 127.0.0.1:" + port, e);
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** e.g. http://127.0.0.1:40123 (no trailing slash, as API_HOST is written). */
    public String baseUrl() {
        return "http://127.0.0.1:" + port();
    }

    /** The data the server answers from; tests may read or change it. */
    public DataStore data() {
        return data;
    }

    /** "METHOD /path" of every request received, in order. */
    public List<String> requests() {
        return router.requests();
    }

    /** Each answer is sent after this many ms, as a network's round trip takes (0, the default: at once). */
    public void answerAfter(long millis) {
        router.answerAfter(millis);
    }

    /** "METHOD /path" of requests that no handler serves (so a part sees what it still has to add). */
    public List<String> unhandled() {
        return router.unhandled();
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    /** Usage: ApiServer [port] [data-file]. Prints the base URL and serves until killed. */
    public static void main(String[] args) {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 0;
        ApiServer server = args.length > 1 ? start(port, Path.of(args[1])) : start(port);
        System.out.println(server.baseUrl());
        System.out.flush();
        Runtime.getRuntime().addShutdownHook(new Thread(server::stop));
        try {
            Thread.currentThread().join();
        } catch (InterruptedException ignored) {
            server.stop();
        }
    }
}
