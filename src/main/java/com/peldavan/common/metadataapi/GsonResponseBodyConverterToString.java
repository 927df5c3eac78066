package com.peldavan.common.metadataapi;

import com.newrelic.agent.android.instrumentation.GsonInstrumentation;
import com.newrelic.agent.android.instrumentation.Instrumented;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;

import retrofit2.Converter;

/**
 * Convert HTTP bodies using GSON, falling back to the raw body string
 * when it cannot be parsed.
 *
 * @param <T> The type to convert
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
    String value1 = null;
	  // string() consumes the whole body. The parse below reuses this String, because the body
	  // cannot be read again.
	  value1 = value.string();
  	T converted = null;
	// This erased cast cannot fail here. When parsing throws, the caller receives this String as
	// T.
	converted = (T) value1;

		try {
			converted = GsonInstrumentation.fromJson(gson, value1, type);
		} catch (JsonParseException ex) {
			return converted;
		}
		return converted;
  }
}
