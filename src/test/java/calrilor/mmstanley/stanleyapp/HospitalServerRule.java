package calrilor.mmstanley.stanleyapp;

import org.junit.rules.ExternalResource;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.Callable;

import calrilor.mmstanley.stanleyapp.retroGit.APIClient;
import server.HospitalServer;

/** Starts the stand-in hospital server on a free port for each test and points the app at it. */
public class HospitalServerRule extends ExternalResource {

    public HospitalServer server;

    @Override
    protected void before() throws Throwable {
        server = HospitalServer.start(0);
        APIClient.BASE_URL = server.baseUrl;
    }

    @Override
    protected void after() {
        server.stop();
    }

    /** Runs the main looper, where the server's answers arrive, until the condition holds. */
    public static void idleUntil(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            ShadowLooper.idleMainLooper();
            if (condition.call()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met in 10 s");
            }
            Thread.sleep(20);
        }
    }
}
