/*
 * getInstance works out the base URL on every call. Each instance holds one
 * UserStreamControllerApi that Retrofit builds for that URL, so a client that a caller keeps stays
 * on its old URL after the setting changes.
 */
package com.peldavan

import com.galvevia.umc.repository.network.brightcove.BrightCoveVideo
import io.reactivex.Observable
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path

/**
 * The app's API client. Its base URL is the config's API URL; the setting api.base.url (a system
 * property), when set, replaces it, so that runs and tests use the replacement server in stubs/.
 */
class ApiClient private constructor(val baseUrl: String) {

    /**
     * Gson decodes the bodies and the RxJava2 adapter lets the interface return Observable;
     * wrapping the body in Response hands callers the status of failed HTTP calls as well.
     */
    val userStreamControllerApi: UserStreamControllerApi = Retrofit.Builder()
        .baseUrl(baseUrl)
        .addConverterFactory(GsonConverterFactory.create())
        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
        .build()
        .create(UserStreamControllerApi::class.java)

    interface UserStreamControllerApi {
        /**
         * The video, by reference id, as the Playback API gives it, when the user is entitled to it.
         */
        @GET("v1/entitlement/{accountId}/videos/{videoId}")
        fun getEntitlementUsingGET(
            @Header("BCOV-Policy") policyKey: String,
            @Path("accountId") accountId: String,
            @Path("videoId") videoId: String
        ): Observable<Response<BrightCoveVideo>>
    }

    companion object {
        const val BASE_URL_SETTING = "api.base.url"

        /**
         * Volatile together with the synchronized getInstance keeps the current instance visible
         * to all threads.
         */
        @Volatile
        private var instance: ApiClient? = null

        /**
         * Built again when the base URL changes.
         */
        @JvmStatic
        @Synchronized
        fun getInstance(): ApiClient {
            // Retrofit requires a base URL that ends in a slash, so one is added when it is
            // missing: a value ending in v2 becomes v2/.
            val baseUrl = (System.getProperty(BASE_URL_SETTING) ?: MainApplication.getInstance().applicationConfig.apiUrl)
                .let { if (it.endsWith("/")) it else "$it/" }
            // The cached client is reused only while its URL matches; otherwise a new one replaces
            // it.
            return instance?.takeIf { it.baseUrl == baseUrl } ?: ApiClient(baseUrl).also { instance = it }
        }
    }
}
