/*
 * A JUnit rule that starts StubServer on port 0 over a fresh temporary folder. It points the app
 * at the server through NetworkUrlSwitcher's static fields and the http proxy system properties,
 * and undoes all of it in after. answer maps a URL's path to a .json file in that folder, the file
 * the server replies with. await pumps the main looper until a condition holds, because responses
 * come back on it.
 */
package cn.zenmedor.ipad.testsupport;

import android.os.Looper;

import org.junit.rules.ExternalResource;
import org.junit.rules.TemporaryFolder;
import org.robolectric.Shadows;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.Callable;

import cn.zenmedor.ipad.okgo.NetworkUrlSwitcher;
import stubserver.StubServer;

/**
 * Starts the server stand-in (stubs/server) on a free port of this machine with a fresh data dir,
 * and points the app at it with its own setting: CURRENT_NETWORK "INNER" and netIP, as the login
 * form's server switch code does, and the storage hosts the code names at it with the tablet's HTTP
 * proxy setting (http.proxyHost/http.proxyPort), as the start does. {@link #answer} writes what the
 * server says for a URL.
 */
public class StubServerRule extends ExternalResource {

    /**
     * Used as a plain object rather than a separate rule, so its creation and deletion are ordered
     * around the server's start and stop.
     */
    private final TemporaryFolder folder = new TemporaryFolder();
    private StubServer server;

    @Override
    protected void before() throws Throwable {
        folder.create();
        // Port 0 lets the system choose a free port, which host() and the proxy property then read
        // back.
        server = new StubServer(0, folder.getRoot().toPath()).start();
        // These are static fields, so they outlast the test unless after resets them.
        NetworkUrlSwitcher.CURRENT_NETWORK = "INNER";
        NetworkUrlSwitcher.netIP = host();
        // Routes plain HTTP for every host through the server, so URLs naming other hosts also
        // reach it.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getPort()));
    }

    @Override
    protected void after() {
        // The server stops before the folder it serves from is deleted.
        server.stop();
        // Switches back to OUTLINE with an empty netIP, the values after sets regardless of what
        // was there before the test.
        NetworkUrlSwitcher.CURRENT_NETWORK = "OUTLINE";
        NetworkUrlSwitcher.netIP = "";
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
        folder.delete();
    }

    /** The host the app is pointed at, as typed on the login form: 127.0.0.1:port. */
    public String host() {
        return "127.0.0.1:" + server.getPort();
    }

    /** The data dir: uploads (PUT) land under uploads/. */
    public File dataDir() {
        return folder.getRoot();
    }

    /** Makes the server answer {@code json} for the path of {@code url} (any host). */
    public void answer(String url, String json) throws IOException {
        File file = new File(folder.getRoot(), path(url) + ".json");
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), json.getBytes(StandardCharsets.UTF_8));
    }

    private static String path(String url) {
        int scheme = url.indexOf("://");
        String path = scheme < 0 ? url : url.substring(url.indexOf('/', scheme + 3) < 0 ? url.length() : url.indexOf('/', scheme + 3));
        int query = path.indexOf('?');
        // The query string is removed, so "/a?b=1" and "/a" map to the same answer file.
        return query < 0 ? path : path.substring(0, query);
    }

    /**
     * Runs the main looper until {@code done} holds (requests run on OkHttp's threads and answer on
     * the main thread), for at most ten seconds.
     */
    public static void await(Callable<Boolean> done) throws Exception {
        // The condition is checked before any idling, so one that already holds returns at once.
        long end = System.currentTimeMillis() + 10_000;
        while (!done.call()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            // Runs tasks already due on the main looper without moving its clock, so delayed posts
            // stay pending.
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            // Lets OkHttp's threads make progress between checks.
            Thread.sleep(10);
        }
    }
}
