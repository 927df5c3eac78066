package com.peldavan.common.entitlementapi;

import com.newrelic.agent.android.instrumentation.GsonInstrumentation;
import com.newrelic.agent.android.instrumentation.Instrumented;

import j.f.c.e;
import j.f.c.o_2;

import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;

import retrofit2.Converter;

@Instrumented
class GsonResponseBodyConverterToString<T> implements Converter<ResponseBody, T>
{

	private final e gson;
	private final Type type;

	GsonResponseBodyConverterToString(final e gson, final Type type)
	{
		this.gson = gson;
		this.type = type;
	}

	@Override
	public T convert(final ResponseBody value) throws IOException
	{
		// The body is read once. The result defaults to the raw string, so if parsing throws o_2
		// the caller gets that string cast to T.
		final String responseAsString = value.string();
		T response = (T) responseAsString;
		try
		{
			response = !(gson instanceof e) ? gson.n(responseAsString, type)
					: GsonInstrumentation.fromJson(gson, responseAsString, type);
		} catch (final o_2 exception)
		{
			//We have already set default value and now returning it.
		}
		return response;
	}
}
