package com.peldavan.common.userapi.api;

import com.peldavan.common.userapi.model.Response;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.Path;

/**
 * This is the v1 heartbeat plus a duration header. Arguments are positional, so position and
 * duration, both Integer, can be swapped without a compile error. Cache-Control: no-cache makes
 * any OkHttp cache revalidate instead of serving a stored response.
 */
public interface HeartBeatControllerV2Api {
    /**
     * Apply video user position from continue watching
     *
     * @param service       Requested service name (required)
     * @param authorization Authorization header (required)
     * @param service2      Service name header (required)
     * @param platform      Platform name header (required)
     * @param deviceId      Device id header (required)
     * @param externalId    External id (required)
     * @param videoId       Video Id (required)
     * @param position      Video position (required)
     * @param duration      Video duration (required)
     * @param seriesId      Series id
     */
    @Deprecated
    @GET("v2/{service}/heartbeat/")
    @Headers("Cache-Control: no-cache")
    Observable<Response> heartbeatUsingGET1(@Path("service") String service,
                                            @Header("Authorization") String authorization,
                                            @Header("Service") String service2,
                                            @Header("Platform") String platform, @Header("DeviceId") String deviceId,
                                            @Header("ExternalId") String externalId, @Header("videoid") String videoId,
                                            @Header("position") Integer position, @Header("duration") Integer duration,
                                            @Header("seriesid") String seriesId);
}
