package com.peldavan.bridge;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.CatalystInstance;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.PromiseImpl;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.queue.MessageQueueThread;
import com.facebook.react.bridge.queue.ReactQueueConfiguration;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Plays JavaScript's side of the bridge on the JVM: a ReactApplicationContext whose CatalystInstance
 * records every call made to a JavaScript module (for example RCTDeviceEventEmitter.emit), each as
 * "Module.method [args]". Every queue runs on the main looper.
 */
public final class ReactBridgeStandIn {
    public final List<String> jsCalls = new ArrayList<>();
    public final ReactApplicationContext context;

    public ReactBridgeStandIn(Context appContext) {
        Handler main = new Handler(Looper.getMainLooper());
        MessageQueueThread queue = proxy(MessageQueueThread.class, (name, args) -> {
            if (name.equals("runOnQueue")) return main.post((Runnable) args[0]);
            if (name.equals("isOnThread")) return Looper.myLooper() == Looper.getMainLooper();
            return null;
        });
        ReactQueueConfiguration queues = proxy(ReactQueueConfiguration.class, (name, args) -> queue);
        CatalystInstance instance = proxy(CatalystInstance.class, (name, args) -> {
            if (name.equals("getReactQueueConfiguration")) return queues;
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
    }

    /** Creates the package's modules as the host does and initializes them. */
    public List<NativeModule> start(ReactPackage reactPackage) {
        List<NativeModule> modules = reactPackage.createNativeModules(context);
        for (NativeModule module : modules) {
            module.initialize();
        }
        return modules;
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
            if (result == null && r == boolean.class) return false;
            return result;
        });
    }
}
