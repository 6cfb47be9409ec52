package com.selrorix.shoppingguide;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.os.Looper;

import com.dataoke.shoppingguide.app1149403.R;
import com.selrorix.apistub.ApiServer;

import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

/**
 * Shared by the screen tests: the stand-in API server on the app's setting port, and waiting for
 * the app's answers on the main looper.
 */
public final class AppTestSupport {

    public static final File DATA = new File("stubs/api-data.tsv");

    private AppTestSupport() {
    }

    public static int port() {
        return Uri.parse(RuntimeEnvironment.getApplication().getString(R.string.api_base_url)).getPort();
    }

    public static ApiServer startServer() throws IOException {
        return ApiServer.start(port(), DATA);
    }

    /**
     * Starts the server on a copy of the data whose lines of the given kind are replaced by line
     * (none when line is null).
     */
    public static ApiServer startServer(String kind, String line) throws IOException {
        File data = File.createTempFile("api-data", ".tsv");
        data.deleteOnExit();
        StringBuilder text = new StringBuilder();
        for (String l : Files.readAllLines(DATA.toPath())) {
            if (!l.startsWith(kind + "\t")) {
                text.append(l).append('\n');
            }
        }
        if (line != null) {
            text.append(line).append('\n');
        }
        Files.write(data.toPath(), text.toString().getBytes("UTF-8"));
        return ApiServer.start(port(), data);
    }

    /**
     * Runs the main looper until the condition holds (10 s at most).
     */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for the app");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
