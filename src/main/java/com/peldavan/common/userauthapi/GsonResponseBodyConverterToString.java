package com.peldavan.common.userauthapi;

import com.newrelic.agent.android.instrumentation.GsonInstrumentation;
import com.newrelic.agent.android.instrumentation.Instrumented;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;

import retrofit2.Converter;

/**
 * Gson-based response body converter. Will convert the JSON response body into a type by using Gson,
 * falling back to the raw body string when it cannot be parsed.
 * @param <T> The type to be converted into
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
        // string() reads the whole body and can be consumed only once. The text is kept so both
        // the parse and the fallback can use it.
        String body = value.string();
        T result;
        try {
            result = GsonInstrumentation.fromJson(gson, body, type);
        } catch (JsonParseException parseException) {
            // The raw text is returned through an unchecked cast. If T is not String, the mismatch
            // surfaces as a ClassCastException where the caller uses the result.
            result = (T)body;
        }
        return result;
    }
}
