package com.peldavan.bridge;

import com.facebook.react.bridge.NativeModule;
import com.peldavan.MainActivity;
import com.peldavan.MainApplication;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The start command (README): boots MainApplication under Robolectric, creates its modules through
 * its own ReactNativeHost, resumes MainActivity as the current activity, then makes the calls of a
 * JSON file (-Dcalls=FILE; by default the example beside this class in the test resources), each
 * {"module", "method", "args", "wait" (ms, default 500)}, and prints each call and what came back:
 * promise settlements, callbacks, return values and events.
 */
@RunWith(RobolectricTestRunner.class)
public class BridgeRun {

    @Test
    public void runCalls() throws Exception {
        String path = System.getProperty("calls", "src/test/resources/bridge/example-calls.json");
        JSONArray calls = new JSONArray(new String(Files.readAllBytes(Paths.get(path)), StandardCharsets.UTF_8));

        MainApplication app = (MainApplication) RuntimeEnvironment.getApplication();
        ReactBridgeStandIn bridge = new ReactBridgeStandIn(app);
        Map<String, NativeModule> modules = new LinkedHashMap<>();
        for (NativeModule module : bridge.startApp(app)) {
            System.out.println("module " + module.getName() + " " + ReactBridgeStandIn.register(module));
            modules.put(module.getName(), module);
        }
        bridge.context.onHostResume(Robolectric.buildActivity(MainActivity.class).setup().get());
        int printed = runFor(bridge, 500, 0);

        for (int i = 0; i < calls.length(); i++) {
            JSONObject call = calls.getJSONObject(i);
            JSONArray args = call.optJSONArray("args") == null ? new JSONArray() : call.getJSONArray("args");
            System.out.println("> " + call.getString("module") + "." + call.getString("method") + " " + args);
            NativeModule module = modules.get(call.getString("module"));
            if (module == null) throw new IllegalArgumentException("No module " + call.getString("module"));
            bridge.call(module, call.getString("method"), args);
            printed = runFor(bridge, call.optLong("wait", 500), printed);
        }
    }

    /** Lets the main looper run for that long, then prints what JavaScript got since the last print. */
    private static int runFor(ReactBridgeStandIn bridge, long millis, int printed) throws InterruptedException {
        ReactBridgeStandIn.runMainLooperUntil(() -> false, millis);
        for (; printed < bridge.jsCalls.size(); printed++) {
            System.out.println("< " + bridge.jsCalls.get(printed));
        }
        return printed;
    }
}
