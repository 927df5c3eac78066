/*
 * Builds a ReactApplicationContext on a CatalystInstance made of dynamic proxies, so native
 * modules can be created, initialized and called on the JVM with no JavaScript engine. Calls go
 * through React Native's own JavaModuleWrapper and JavaMethodWrapper, reached by reflection, and
 * everything sent back to JavaScript lands in jsCalls as text. It also keeps a stack of activity
 * controllers: resumeHost must run first to put the host at the bottom, then followActivities
 * opens and closes what the modules start.
 */
package com.peldavan.bridge;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.ResolveInfo;
import android.os.Handler;
import android.os.Looper;

import com.facebook.react.ReactApplication;
import com.facebook.react.ReactNativeHost;
import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.CatalystInstance;
import com.facebook.react.bridge.JSInstance;
import com.facebook.react.bridge.JavaOnlyArray;
import com.facebook.react.bridge.JavaOnlyMap;
import com.facebook.react.bridge.ModuleHolder;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.PromiseImpl;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.queue.MessageQueueThread;
import com.facebook.react.bridge.queue.ReactQueueConfiguration;
import com.facebook.react.shell.MainReactPackage;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Deque;
import java.util.Iterator;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Plays JavaScript's side of the bridge on the JVM: a ReactApplicationContext whose CatalystInstance
 * records every call made to a JavaScript module (for example RCTDeviceEventEmitter.emit), each as
 * "Module.method [args]". Every queue runs on the main looper.
 */
public final class ReactBridgeStandIn {
    /**
     * Grows in the order answers arrive; BridgeRun prints it by index, and tests compare or clear
     * it whole.
     */
    public final List<String> jsCalls = new ArrayList<>();
    public final ReactApplicationContext context;
    /** The task: the host activity at the bottom, the activities opened over it on top. */
    private final Deque<Opened> activities = new ArrayDeque<>();

    public ReactBridgeStandIn(Context appContext) {
        Handler main = new Handler(Looper.getMainLooper());
        // Every queue of the bridge is this one proxy: runOnQueue posts to the main looper,
        // isOnThread tells whether the caller is on it, and any other method answers null, or
        // false for a boolean.
        MessageQueueThread queue = proxy(MessageQueueThread.class, (name, args) -> {
            if (name.equals("runOnQueue")) return main.post((Runnable) args[0]);
            if (name.equals("isOnThread")) return Looper.myLooper() == Looper.getMainLooper();
            return null;
        });
        // Whichever queue the configuration is asked for, it answers the same main-looper queue.
        ReactQueueConfiguration queues = proxy(ReactQueueConfiguration.class, (name, args) -> queue);
        CatalystInstance instance = proxy(CatalystInstance.class, (name, args) -> {
            if (name.equals("getReactQueueConfiguration")) return queues;
            // A JavaScript module is a proxy of its interface that records each call and returns
            // null; an emit with an event name and a map records "RCTDeviceEventEmitter.emit
            // [name, {...}]".
            if (name.equals("getJSModule")) {
                Class<?> module = (Class<?>) args[0];
                return Proxy.newProxyInstance(module.getClassLoader(), new Class<?>[]{module}, (p, m, a) -> {
                    jsCalls.add(module.getSimpleName() + "." + m.getName() + " " + Arrays.deepToString(a));
                    return null;
                });
            }
            return null;
        });
        context = new ReactApplicationContext(appContext);
        context.initializeWithInstance(instance);
        ShadowReactInstanceManager.bridgeContext = context;
    }

    /** Opens the React host activity, resumed, as the modules' current activity. */
    public <T extends Activity> ActivityController<T> resumeHost(Class<T> host) {
        // setup runs create, start, post-create, resume and visible, so the host is resumed before
        // it becomes the current activity.
        ActivityController<T> controller = Robolectric.buildActivity(host).setup();
        // The host enters with a null start record and stays at the bottom of the stack.
        activities.push(new Opened(controller, null));
        context.onHostResume(controller.get());
        return controller;
    }

    /**
     * Does Android's part for the activities that the app starts, as one task over the host: an
     * activity of the app's manifest is opened and resumed over the one on top; once it finishes, it
     * closes, its result (if it was started for one) goes back to the one below, which resumes. An
     * intent that leaves the app opens nothing. Tells what happened, a line each.
     */
    public List<String> followActivities() throws ClassNotFoundException {
        List<String> lines = new ArrayList<>();
        Application app = (Application) context.getApplicationContext();
        // Each pass takes the next start recorded on the top activity's shadow, so a start made by
        // an activity opened earlier in this loop is followed too.
        for (IntentForResult started; !activities.isEmpty()
                && (started = shadowOf(activities.peek().controller.get()).getNextStartedActivityForResult()) != null; ) {
            // The same start is taken off the application's list of started activities as well,
            // keeping that list in step with the one read above.
            shadowOf(app).getNextStartedActivity();
            // Resolution uses the package manager of the manifest under test; a start that
            // resolves to no activity, or to another package, is reported and opens nothing.
            ResolveInfo resolved = app.getPackageManager().resolveActivity(started.intent, 0);
            if (resolved == null || !app.getPackageName().equals(resolved.activityInfo.packageName)) {
                lines.add("started " + started.intent + ", which leaves the app");
                continue;
            }
            // The covered activity pauses and stops before the new one is created, as Android
            // orders it.
            activities.peek().controller.pause().stop();
            Class<? extends Activity> type = Class.forName(resolved.activityInfo.name).asSubclass(Activity.class);
            activities.push(new Opened(Robolectric.buildActivity(type, started.intent).setup(), started));
            lines.add("opened " + type.getName());
        }
        // Closes from the top while the top is finishing, but never the host at the bottom; a
        // chain of finished activities unwinds in one call.
        while (activities.size() > 1 && activities.peek().controller.get().isFinishing()) {
            Opened finished = activities.pop();
            ShadowActivity result = shadowOf(finished.controller.get());
            finished.controller.pause();
            Opened below = activities.peek();
            // started is never null here, since only the host has none and it is never popped;
            // only a non-negative request code, as startActivityForResult gives, sends the result
            // back.
            if (finished.started.requestCode >= 0) {
                shadowOf(below.controller.get()).receiveResult(finished.started.intent, result.getResultCode(), result.getResultIntent());
            }
            // The one below restarts and resumes before the finished one stops and is destroyed,
            // the order Android uses when a covering activity finishes.
            below.controller.restart().resume();
            finished.controller.stop().destroy();
            lines.add("finished " + finished.controller.get().getClass().getName() + ", result code " + result.getResultCode());
        }
        return lines;
    }

    /** The activity on top of the task. */
    public Activity topActivity() {
        // Needs resumeHost to have run: on an empty stack peek gives null.
        return activities.peek().controller.get();
    }

    /** An activity that the stand-in runs, with how it was started (null for the host). */
    private static final class Opened {
        final ActivityController<? extends Activity> controller;
        final IntentForResult started;

        Opened(ActivityController<? extends Activity> controller, IntentForResult started) {
            this.controller = controller;
            this.started = started;
        }
    }

    /** Creates the package's modules as the host does and initializes them. */
    public List<NativeModule> start(ReactPackage reactPackage) {
        // createNativeModules receives this context, so the modules see the proxy instance; each
        // is initialized, in list order, before the list is returned.
        List<NativeModule> modules = reactPackage.createNativeModules(context);
        for (NativeModule module : modules) {
            module.initialize();
        }
        return modules;
    }

    /**
     * Creates and initializes the modules of every package that the app's own ReactNativeHost gives,
     * but React Native's core package (its modules need the native half).
     */
    public List<NativeModule> startApp(ReactApplication app) throws ReflectiveOperationException {
        // getPackages is protected on ReactNativeHost, so it is reached by reflection and invoked
        // on the app's own host, which gives its overridden list.
        Method getPackages = ReactNativeHost.class.getDeclaredMethod("getPackages");
        getPackages.setAccessible(true);
        List<NativeModule> modules = new ArrayList<>();
        for (Object reactPackage : (List<?>) getPackages.invoke(app.getReactNativeHost())) {
            // Package order is kept, and within a package its module order, which
            // MainApplicationTest checks.
            if (!(reactPackage instanceof MainReactPackage)) modules.addAll(start((ReactPackage) reactPackage));
        }
        return modules;
    }

    /**
     * The names of the module's methods as React Native's own JavaModuleWrapper lists them for
     * JavaScript; it refuses a module with two methods of one name, as it does on a device.
     */
    public static List<String> register(NativeModule module) throws ReflectiveOperationException {
        List<String> names = new ArrayList<>();
        // A wrapper with no JSInstance suffices here, since only its method descriptors are read
        // and no callback is made.
        for (Object descriptor : descriptors(wrap(module, null))) {
            names.add((String) field(descriptor, "name"));
        }
        return names;
    }

    /**
     * Calls the module's method of that name as JavaScript does: an asynchronous method through React
     * Native's own JavaMethodWrapper, which reads the JSON arguments as JavaScript's array (with two
     * callback ids after them for a promise) and refuses what it refuses on a device; a synchronous
     * one directly, its return value recorded. Promise settlements come back through
     * JSInstance.invokeCallback and are recorded as "resolve [value]" or "reject [error]".
     */
    public void call(NativeModule module, String methodName, JSONArray args) throws Exception {
        JavaOnlyArray jsArguments = toArray(args);
        // Promise methods get callback ids 1 and 2 below, so id 1 records a resolve and any other
        // id a reject; the arguments print through the shadow array's toString, as in "resolve
        // [true]".
        JSInstance jsInstance = (callbackId, arguments) -> jsCalls.add((callbackId == 1 ? "resolve " : "reject ") + arguments);
        Object wrapper = wrap(module, jsInstance);
        List<?> descriptors = descriptors(wrapper);
        List<?> methods = (List<?>) field(wrapper, "mMethods");
        // A descriptor and the wrapper's mMethods entry at the same index describe one method; the
        // first with a matching name is taken.
        for (int id = 0; id < descriptors.size(); id++) {
            if (!methodName.equals(field(descriptors.get(id), "name"))) continue;
            Object nativeMethod = methods.get(id);
            Method method = (Method) field(nativeMethod, "mMethod");
            if ("sync".equals(field(descriptors.get(id), "type"))) {
                method.setAccessible(true);
                // A synchronous method gets the converted arguments as plain values, numbers as
                // Double; its result goes through string concatenation, so an empty string records
                // "return " and null "return null".
                jsCalls.add("return " + method.invoke(module, jsArguments.toArrayList().toArray()));
                return;
            }
            Class<?>[] types = method.getParameterTypes();
            // A trailing Promise parameter takes two more arguments, the resolve and reject
            // callback ids: isInitialized with args [] is invoked with [1, 2].
            if (types.length > 0 && types[types.length - 1] == Promise.class) {
                jsArguments.pushInt(1);
                jsArguments.pushInt(2);
            }
            ((NativeModule.NativeMethod) nativeMethod).invoke(jsInstance, jsArguments);
            return;
        }
        throw new NoSuchMethodException(module.getName() + "." + methodName);
    }

    /**
     * Lets the main looper run (where answers from other threads land) until the condition holds or
     * the time is up; tells whether it holds.
     */
    public static boolean runMainLooperUntil(BooleanSupplier condition, long millis) throws InterruptedException {
        // idle runs what is due before each check, and one last idle and check after the deadline
        // lets an answer that landed during the final sleep still count.
        long deadline = System.currentTimeMillis() + millis;
        do {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return true;
            Thread.sleep(10);
        } while (System.currentTimeMillis() < deadline);
        shadowOf(Looper.getMainLooper()).idle();
        return condition.getAsBoolean();
    }

    /** React Native's JavaModuleWrapper of the module, answering callbacks through jsInstance. */
    private static Object wrap(NativeModule module, JSInstance jsInstance) throws ReflectiveOperationException {
        Constructor<?> constructor = Class.forName("com.facebook.react.bridge.JavaModuleWrapper").getDeclaredConstructors()[0];
        constructor.setAccessible(true);
        return constructor.newInstance(jsInstance, new ModuleHolder(module));
    }

    /**
     * Calls getMethodDescriptors by reflection; call pairs each entry with mMethods at the same
     * index.
     */
    private static List<?> descriptors(Object wrapper) throws ReflectiveOperationException {
        Method getMethodDescriptors = wrapper.getClass().getMethod("getMethodDescriptors");
        getMethodDescriptors.setAccessible(true);
        return (List<?>) getMethodDescriptors.invoke(wrapper);
    }

    /**
     * Finds only a field declared on the target's own class, private or not; a superclass field
     * throws NoSuchFieldException.
     */
    private static Object field(Object target, String name) throws ReflectiveOperationException {
        Field field = target.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(target);
    }

    /**
     * Converts JSON as JavaScript sees it: every number becomes a double (42 becomes 42.0), nested
     * objects and arrays convert recursively, JSONObject.NULL becomes null, and anything else
     * becomes its string.
     */
    private static JavaOnlyMap toMap(JSONObject json) throws JSONException {
        JavaOnlyMap map = new JavaOnlyMap();
        for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
            String key = keys.next();
            Object value = json.get(key);
            if (value instanceof JSONObject) map.putMap(key, toMap((JSONObject) value));
            else if (value instanceof JSONArray) map.putArray(key, toArray((JSONArray) value));
            else if (value instanceof Number) map.putDouble(key, ((Number) value).doubleValue());
            else if (value instanceof Boolean) map.putBoolean(key, (Boolean) value);
            else if (value == JSONObject.NULL) map.putNull(key);
            else map.putString(key, value.toString());
        }
        return map;
    }

    private static JavaOnlyArray toArray(JSONArray json) throws JSONException {
        JavaOnlyArray array = new JavaOnlyArray();
        for (int i = 0; i < json.length(); i++) {
            Object value = json.get(i);
            if (value instanceof JSONObject) array.pushMap(toMap((JSONObject) value));
            else if (value instanceof JSONArray) array.pushArray(toArray((JSONArray) value));
            else if (value instanceof Number) array.pushDouble(((Number) value).doubleValue());
            else if (value instanceof Boolean) array.pushBoolean((Boolean) value);
            else if (value == JSONObject.NULL) array.pushNull();
            else array.pushString(value.toString());
        }
        return array;
    }

    /** A promise whose settlement is recorded in jsCalls, as "resolve [value]" or "reject [error]". */
    public Promise promise() {
        return new PromiseImpl(
                args -> jsCalls.add("resolve " + Arrays.deepToString(args)),
                args -> jsCalls.add("reject " + Arrays.deepToString(args)));
    }

    private interface Answer {
        Object answer(String method, Object[] args);
    }

    @SuppressWarnings("unchecked")
    private static <T> T proxy(Class<T> type, Answer answer) {
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (p, m, args) -> {
            Object result = answer.answer(m.getName(), args);
            Class<?> r = m.getReturnType();
            // A proxy handler returning null for a primitive boolean would throw
            // NullPointerException, so null becomes false there.
            if (result == null && r == boolean.class) return false;
            return result;
        });
    }
}
