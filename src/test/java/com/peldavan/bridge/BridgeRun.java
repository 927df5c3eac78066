/*
 * Runs the app's modules on the JVM from a script of calls: boots the application, starts its
 * modules through ReactBridgeStandIn, resumes MainActivity as the host, then makes each call and
 * lets the main looper run for that call's wait. Output goes to standard output as it arrives, and
 * the index of what was printed is kept across waits, so each recorded answer shows once. An
 * optional VideoPlatformServer lives for the whole run through try-with-resources.
 */
package com.peldavan.bridge;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.facebook.react.bridge.NativeModule;
import com.peldavan.MainActivity;
import com.peldavan.MainApplication;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.LinkedHashMap;
import java.util.Map;

import stubs.VideoPlatformServer;

/**
 * The start command (README): boots MainApplication under Robolectric, creates its modules through
 * its own ReactNativeHost, resumes MainActivity as the current activity, then makes the calls of a
 * JSON file (-Dcalls=FILE; by default the example beside this class in the test resources), each
 * {"module", "method", "args", "wait" (ms, default 500)}, and prints each call and what came back:
 * promise settlements, callbacks, return values and events ("<"), and the activities that the calls
 * open and close ("*"). With -Dplatform=FOLDER the replacement video platform serves that folder.
 */
@RunWith(RobolectricTestRunner.class)
public class BridgeRun {
    /**
     * Made in run; runFor reads its jsCalls and follows its activities.
     */
    private ReactBridgeStandIn bridge;
    /**
     * How many entries of bridge.jsCalls are already printed; it only grows, so each entry prints
     * once across all runFor calls.
     */
    private int printed;

    @Test
    public void runCalls() throws Exception {
        String path = System.getProperty("calls", "src/test/resources/bridge/example-calls.json");
        JSONArray calls = new JSONArray(new String(Files.readAllBytes(Paths.get(path)), StandardCharsets.UTF_8));
        String platform = System.getProperty("platform");
        // A null resource is allowed in try-with-resources and is not closed, so without
        // -Dplatform the calls run with no server.
        try (VideoPlatformServer server = platform == null ? null : VideoPlatformServer.start(new File(platform))) {
            if (server != null) {
                // as over a slow connection, so that a download's progress shows
                server.throttleMedia(32_768);
                System.out.println("video platform " + server.origin() + " serving " + platform);
            }
            run(calls);
        }
    }

    private void run(JSONArray calls) throws Exception {
        MainApplication app = (MainApplication) RuntimeEnvironment.getApplication();
        bridge = new ReactBridgeStandIn(app);
        Map<String, NativeModule> modules = new LinkedHashMap<>();
        for (NativeModule module : bridge.startApp(app)) {
            // Listing each module's method names through register also throws if a module has two
            // methods of one name, which ends the run before any call.
            System.out.println("module " + module.getName() + " " + ReactBridgeStandIn.register(module));
            // Modules are looked up by name; a later module with a name already seen replaces the
            // earlier one.
            modules.put(module.getName(), module);
        }
        bridge.resumeHost(MainActivity.class);
        // Gives start-up work posted to the main looper half a second before the first call.
        runFor(500);

        for (int i = 0; i < calls.length(); i++) {
            JSONObject call = calls.getJSONObject(i);
            // A call without "args" is made with no arguments.
            JSONArray args = call.optJSONArray("args") == null ? new JSONArray() : call.getJSONArray("args");
            System.out.println("> " + call.getString("module") + "." + call.getString("method") + " " + args);
            try {
                NativeModule module = modules.get(call.getString("module"));
                if (module == null) throw new IllegalArgumentException("No module " + call.getString("module"));
                bridge.call(module, call.getString("method"), args);
            } catch (Exception e) {
                // what JavaScript's call would throw; the run goes on with the next call
                System.out.println("< error " + (e instanceof InvocationTargetException ? e.getCause() : e).getMessage());
            }
            // The wait follows a failed call too, 500 ms by default; a wait of 0 still makes one
            // pass, since the loop is a do-while.
            runFor(call.optLong("wait", 500));
        }
    }

    /**
     * Lets Android's clock and main looper go on with real time for that long (answers from other
     * threads land there), and does Android's part for the activities that the calls start, printing
     * what JavaScript got and what opened and closed as it comes.
     */
    private void runFor(long millis) throws Exception {
        long last = System.currentTimeMillis();
        long end = last + millis;
        do {
            Thread.sleep(10);
            long now = System.currentTimeMillis();
            // The looper is advanced by the real time passed since the last pass (about 10 ms), so
            // delayed messages come due as they would on a device.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(now - last));
            last = now;
            for (; printed < bridge.jsCalls.size(); printed++) {
                System.out.println("< " + bridge.jsCalls.get(printed));
            }
            for (String line : bridge.followActivities()) {
                System.out.println("* " + line);
            }
        } while (last < end);
    }
}
