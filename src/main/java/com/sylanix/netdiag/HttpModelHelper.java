/*
 * Diagnoses one server address by running a list of HttpType steps in order on a single background
 * thread and posting each step's JSON result to an HttpListener on the main thread. Callers set up
 * the shared instance through chained setters, choosing the context, the loader for the HTTP step
 * and the step list, and then call startAsync. startAsync copies the step list and increments a
 * generation number. diagnose checks that number and the cancelled flag before each step, so an
 * older run stops and stays silent once a newer one begins. A failing step ends the run, but
 * onFinish is still posted with the results gathered so far.
 */
package com.sylanix.netdiag;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import com.sylanix.netdiag.resource.HttpListener;
import com.sylanix.netdiag.resource.HttpType;
import com.sylanix.netdiag.util.HttpLog;
import com.sylanix.netdiag.util.IPTools;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.NetworkInterface;
import java.net.Socket;
import java.net.URI;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * Network diagnosis of one server address: its steps ({@link HttpType}) run one after another on a
 * background thread and each reports what it measured. Configured as a builder:
 * init, setChina, setModelLoader, setFactory, addAll, build, then startAsync.
 */
public class HttpModelHelper {

    /**
     * Timeout for every TCP connect and for the isReachable probe; PING tries both, so it can take
     * about twice this long.
     */
    private static final int TIMEOUT_MS = 3000;

    /** Fetches a URL for the HTTP step. */
    public interface ModelLoader {
        JSONObject load(String url) throws Exception;
    }

    /**
     * One shared instance, so every caller of getInstance configures and runs the same step list,
     * listener and executor.
     */
    private static final HttpModelHelper INSTANCE = new HttpModelHelper();

    public static HttpModelHelper getInstance() {
        return INSTANCE;
    }

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * One worker thread, so diagnoses run one at a time and a task queued by startAsync waits
     * until any earlier task has returned.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    /**
     * Filled by setFactory and addAll; startAsync copies it, so later edits do not reach a run
     * already queued.
     */
    private final List<HttpType> steps = new ArrayList<>();
    private Context context;
    private boolean china;
    private ModelLoader loader;
    /**
     * Each posted callback reads this afresh, so removeListener or a new startAsync also affects
     * callbacks already queued.
     */
    private volatile HttpListener listener;
    /**
     * Set by cancelAsync and cleared by startAsync; diagnose checks it before each step and passes
     * its final value to onFinish.
     */
    private volatile boolean cancelled;
    private Future<?> running;
    /** Bumped by every startAsync; a run whose number is no longer current reports nothing. */
    private volatile int generation;

    public HttpModelHelper init(Context context) {
        // Keeps the application context rather than the one passed in, so the shared instance does
        // not hold an Activity; NET reads connectivity through it.
        this.context = context.getApplicationContext();
        return this;
    }

    public HttpModelHelper setChina(boolean china) {
        this.china = china;
        return this;
    }

    public HttpModelHelper setModelLoader(ModelLoader loader) {
        this.loader = loader;
        return this;
    }

    /** Starts a fresh step list. */
    public HttpModelHelper setFactory() {
        // With no addAll afterwards, a run performs no step and only posts onFinish with an empty
        // result object.
        steps.clear();
        return this;
    }

    public HttpModelHelper addAll() {
        // Replaces rather than appends, so calling addAll twice still yields each HttpType once,
        // in declaration order.
        steps.clear();
        steps.addAll(Arrays.asList(HttpType.values()));
        return this;
    }

    public HttpModelHelper build() {
        return this;
    }

    /** Cancels a run still going, then diagnoses the server at url (a URL or a host name). */
    public void startAsync(final String url, HttpListener listener) {
        // Stops the previous run before the listener is replaced; the generation increment below
        // keeps that run's queued callbacks from reaching the new listener.
        cancelAsync();
        this.listener = listener;
        // Cleared again right after cancelAsync set it, so the old run stops through the
        // generation check while the new run starts uncancelled.
        this.cancelled = false;
        final int gen = ++generation;
        final List<HttpType> run = new ArrayList<>(steps);
        running = executor.submit(new Runnable() {
            @Override
            public void run() {
                diagnose(url, run, gen);
            }
        });
    }

    public void cancelAsync() {
        cancelled = true;
        if (running != null) {
            running.cancel(true);
        }
    }

    public void removeListener() {
        listener = null;
    }

    private void diagnose(String url, List<HttpType> run, final int gen) {
        JSONObject all = new JSONObject();
        String host = null;
        int port = 80;
        try {
            URI uri = URI.create(url.contains("://") ? url : "http://" + url);
            host = uri.getHost();
            port = uri.getPort() > 0 ? uri.getPort() : ("https".equals(uri.getScheme()) ? 443 : 80);
        } catch (final IllegalArgumentException e) {
            HttpLog.w("net diag address: " + e);
            // An address that cannot be parsed empties the step list, so this run posts onFail and
            // then the onFinish below with an empty object; both go to the same main looper and
            // arrive in that order.
            run = new ArrayList<>();
            post(new Runnable() {
                @Override
                public void run() {
                    // Copied to a local so that a removeListener between the check and the call
                    // cannot leave a null to call.
                    HttpListener l = listener;
                    if (l != null && gen == generation) l.onFail(String.valueOf(e.getMessage()));
                }
            });
        }
        for (HttpType type : run) {
            // Checked at each step boundary: cancelAsync or a newer startAsync stops this run, and
            // results already in all are kept.
            if (cancelled || gen != generation) {
                break;
            }
            try {
                final HttpType step = type;
                final JSONObject result = runStep(type, url, host, port);
                // Each result is stored under its step name for onFinish and also posted alone to
                // onSuccess.
                all.put(type.getName(), result);
                post(new Runnable() {
                    @Override
                    public void run() {
                        HttpListener l = listener;
                        if (l != null && gen == generation) l.onSuccess(step, result);
                    }
                });
            } catch (final Exception e) {
                HttpLog.w("net diag " + type.getName() + ": " + e);
                post(new Runnable() {
                    @Override
                    public void run() {
                        HttpListener l = listener;
                        if (l != null && gen == generation) l.onFail(String.valueOf(e.getMessage()));
                    }
                });
                // The first failing step ends the run: later steps are skipped, but onFinish is
                // still posted with the earlier results.
                break;
            }
        }
        // Read once after the loop: true when cancelAsync stopped the run, and false after a
        // failure or a full pass. A run replaced by startAsync posts nothing, because its
        // generation is stale.
        final boolean stopped = cancelled;
        final JSONObject results = all;
        post(new Runnable() {
            @Override
            public void run() {
                HttpListener l = listener;
                if (l != null && gen == generation) l.onFinish(stopped, results);
            }
        });
    }

    private JSONObject runStep(HttpType type, String url, String host, int port) throws Exception {
        JSONObject json = new JSONObject();
        switch (type) {
            case INDEX:
                // Records only the input and the device, with no network access, so this step does
                // not fail on a network error.
                json.put("url", url).put("china", china)
                        .put("device", Build.MANUFACTURER + " " + Build.MODEL).put("sdk", Build.VERSION.SDK_INT);
                break;
            case NET:
                // Without a context, that is when init was not called, or without an active
                // network, the step reports connected false and type "none".
                NetworkInfo info = context == null ? null
                        : ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
                InetAddress local = IPTools.getLocalIPv4Address();
                json.put("connected", info != null && info.isConnected())
                        .put("type", info == null ? "none" : info.getTypeName())
                        .put("local_ip", local == null ? "" : local.getHostAddress());
                break;
            case PING: {
                InetAddress address = InetAddress.getByName(host);
                long start = System.currentTimeMillis();
                // Tries isReachable first and falls back to a TCP connect on the target port;
                // time_ms spans both attempts.
                boolean reachable = address.isReachable(TIMEOUT_MS) || connect(address, port) >= 0;
                json.put("ip", address.getHostAddress()).put("reachable", reachable)
                        .put("time_ms", System.currentTimeMillis() - start);
                break;
            }
            case HTTP: {
                long start = System.currentTimeMillis();
                // Without a loader the response is an empty object and time_ms is near zero; an
                // exception from load fails the step and ends the run.
                JSONObject response = loader == null ? new JSONObject() : loader.load(url);
                json.put("response", response).put("time_ms", System.currentTimeMillis() - start);
                break;
            }
            case HOST:
                json.put("host", host).put("port", port)
                        .put("canonical", InetAddress.getByName(host).getCanonicalHostName());
                break;
            case MTU_SCAN: {
                InetAddress local2 = IPTools.getLocalIPv4Address();
                // Prefers the interface holding the device's IPv4 address. Without one, it looks
                // up the interface that owns the server's address, which matches only an address
                // local to the device; otherwise it reports interface "" and mtu -1.
                NetworkInterface nif = local2 == null ? NetworkInterface.getByInetAddress(InetAddress.getByName(host))
                        : NetworkInterface.getByInetAddress(local2);
                json.put("interface", nif == null ? "" : nif.getName()).put("mtu", nif == null ? -1 : nif.getMTU());
                break;
            }
            case PORT_SCAN: {
                InetAddress address = InetAddress.getByName(host);
                JSONArray ports = new JSONArray();
                // LinkedHashSet drops duplicates and keeps order: port 80 scans [80, 443], port
                // 8080 scans [8080, 80, 443]; a closed port gets open false and time_ms -1.
                Set<Integer> scan = new LinkedHashSet<>(Arrays.asList(port, 80, 443));
                for (int p : scan) {
                    long time = connect(address, p);
                    ports.put(new JSONObject().put("port", p).put("open", time >= 0).put("time_ms", time));
                }
                json.put("ports", ports);
                break;
            }
            case TRACE_ROUTE: {
                // Without raw sockets the route is the connection's two ends.
                Socket socket = new Socket();
                try {
                    // A failed connect throws out of the step after finally closes the socket,
                    // which ends the run.
                    socket.connect(new InetSocketAddress(host, port), TIMEOUT_MS);
                    json.put("from", socket.getLocalAddress().getHostAddress())
                            .put("to", socket.getInetAddress().getHostAddress());
                } finally {
                    socket.close();
                }
                break;
            }
            case NSLOOKUP: {
                long start = System.currentTimeMillis();
                JSONArray addresses = new JSONArray();
                // Every address the resolver returns for host; an unknown host throws and ends the
                // run.
                for (InetAddress a : InetAddress.getAllByName(host)) {
                    addresses.put(a.getHostAddress());
                }
                json.put("addresses", addresses).put("time_ms", System.currentTimeMillis() - start);
                break;
            }
        }
        return json;
    }

    /** Milliseconds a TCP connection took, or -1 when it could not be made. */
    private static long connect(InetAddress address, int port) {
        long start = System.currentTimeMillis();
        try (Socket socket = new Socket()) {
            socket.connect(new InetSocketAddress(address, port), TIMEOUT_MS);
            return System.currentTimeMillis() - start;
        } catch (Exception e) {
            // Any exception lands here, timeouts included, so PING and PORT_SCAN report an
            // unreachable port instead of failing.
            return -1;
        }
    }

    private void post(Runnable r) {
        // Every listener callback goes through the main-thread Handler, so callbacks run on the
        // main looper in the order they were posted.
        mainHandler.post(r);
    }
}
