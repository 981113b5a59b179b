/*
 * Runs the app's backend server in a second JVM on the test's own class path and waits for its
 * ready line before handing back a handle; stop ends that process. posts reads back over HTTP what
 * the server recorded. await turns the Robolectric main looper while the app's network threads
 * finish, because their results arrive as main-looper messages.
 */
package com.ixvatro.host;

import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import com.ixvatro.backend.BackendServer;

import org.robolectric.shadows.ShadowLooper;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/**
 * The stand-in backend (stubs/server) for the start command and the tests: its own JVM, as the
 * README starts it, on the data files in stubs/data; what it keeps is read back over HTTP. The
 * app's calls run on real threads and come back to the main looper, hence {@link #await}.
 */
public final class Backend {
    private final Process process;

    private Backend(Process process) {
        this.process = process;
    }

    public static Backend start() throws Exception {
        // The child uses the same Java installation and class path as the test, so BackendServer
        // and its data load the same way they do here.
        String java = new File(System.getProperty("java.home"), "bin/java").getPath();
        Process process = new ProcessBuilder(java, "-cp", System.getProperty("java.class.path"),
                BackendServer.class.getName()).redirectErrorStream(true).start();
        // readLine blocks until the server prints its first line, or returns null if the process
        // exits. Anything other than the ready line destroys the child and fails the start.
        String line = new BufferedReader(new InputStreamReader(process.getInputStream(), StandardCharsets.UTF_8)).readLine();
        if (line == null || !line.startsWith("Backend on")) {
            process.destroy();
            throw new IllegalStateException("the backend did not start: " + line);
        }
        return new Backend(process);
    }

    public void stop() throws InterruptedException {
        process.destroy();
        // waitFor makes stop return only after the process has ended, so a following start does
        // not overlap it.
        process.waitFor();
    }

    /** What the app posted to paths that start with the prefix, as the server keeps it. */
    public static JsonArray posts(String pathPrefix) throws Exception {
        // The prefix is URL-encoded, so characters such as '/' reach the server as one query
        // value. The answer's items array is returned.
        URL url = new URL("http://127.0.0.1/backend/posts?path=" + URLEncoder.encode(pathPrefix, "UTF-8"));
        try (InputStreamReader in = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(in).getAsJsonObject().getAsJsonArray("items");
        }
    }

    public static boolean await(BooleanSupplier condition) {
        // Ten seconds by default.
        return await(condition, 10000);
    }

    /**
     * Runs the main looper, its clock going with real time as on a device, until the condition
     * holds or the time is up.
     */
    public static boolean await(BooleanSupplier condition, long millis) {
        // Each round advances the looper's clock by 20 ms and runs what fell due, then sleeps 20
        // ms of real time, so posted delays track wall time. The condition is only checked after
        // idling, so one that is already true still idles once.
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            if (condition.getAsBoolean()) {
                return true;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // The interrupt flag is restored and the wait reports false, as it does on
                // timeout.
                Thread.currentThread().interrupt();
                return false;
            }
        }
        return false;
    }
}
