package com.peldavan.common.entitlementapi;

import com.newrelic.agent.android.instrumentation.GsonInstrumentation;
import com.newrelic.agent.android.instrumentation.Instrumented;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;

import retrofit2.Converter;

@Instrumented
class GsonResponseBodyConverterToString<T> implements Converter<ResponseBody, T>
{

	private final Gson gson;
	private final Type type;

	GsonResponseBodyConverterToString(final Gson gson, final Type type)
	{
		this.gson = gson;
		this.type = type;
	}

	@Override
	public T convert(final ResponseBody value) throws IOException
	{
		// The body is read once. The result defaults to the raw string, so if parsing throws JsonParseException
		// the caller gets that string cast to T.
		final String responseAsString = value.string();
		T response = (T) responseAsString;
		try
		{
			response = !(gson instanceof Gson) ? gson.fromJson(responseAsString, type)
					: GsonInstrumentation.fromJson(gson, responseAsString, type);
		} catch (final JsonParseException exception)
		{
			//We have already set default value and now returning it.
		}
		return response;
	}
}
