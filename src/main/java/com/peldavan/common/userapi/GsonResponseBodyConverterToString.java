package com.peldavan.common.userapi;

import com.newrelic.agent.android.instrumentation.GsonInstrumentation;
import com.newrelic.agent.android.instrumentation.Instrumented;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;

import retrofit2.Converter;

/**
 * A converter which parses the response body with Gson and falls back to the
 * raw body string when it cannot be parsed.
 */
@Instrumented
class GsonResponseBodyConverterToString<T> implements Converter<ResponseBody, T> {
    private final Gson gson;
    private final Type type;

    GsonResponseBodyConverterToString(Gson gson, Type type) {
        this.gson = gson;
        this.type = type;
    }

    @Override
    public T convert(ResponseBody value) throws IOException {
        // string() reads the whole body and closes it, so the body can be consumed only once. An
        // IOException while reading is not caught.
        String returned = value.string();
        // This cast is unchecked. When parsing fails, the raw String is returned as T, which only
        // works for callers whose T accepts a String.
        T mapped = (T) returned;
        try {
            mapped = !(gson instanceof Gson) ? gson.fromJson(returned, type)
                    : GsonInstrumentation.fromJson(gson, returned, type);
        } catch (JsonParseException e) {
            // not parseable: keep the raw string
        }
        return mapped;
    }
}
