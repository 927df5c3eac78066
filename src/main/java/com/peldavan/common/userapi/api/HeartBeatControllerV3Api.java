package com.peldavan.common.userapi.api;

import com.peldavan.common.userapi.model.BuildProperties;
import com.peldavan.common.userapi.model.Response;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.Path;

/**
 * This version uses the X-prefixed names for service, platform and device, and adds the server
 * environment header. The videoid, position, duration and seriesid headers keep their plain names.
 * The health check has no Cache-Control header, so a configured OkHttp cache may answer it. A null
 * service path value throws before the request is sent.
 */
public interface HeartBeatControllerV3Api {
    /**
     * Apply video user position from continue watching
     *
     * @param service           Requested service name (required)
     * @param authorization     Authorization header (required)
     * @param service2          Service name header (required)
     * @param platform          Platform name header (required)
     * @param deviceId          Device id header (required)
     * @param observableService API server environment header (required)
     * @param videoId           Video Id (required)
     * @param position          Video position (required)
     * @param duration          Video duration (required)
     * @param seriesId          Series id
     */
    @GET("v3/{service}/heartbeat/")
    @Headers("Cache-Control: no-cache")
    Observable<Response> heartBeatUsingGET(@Path("service") String service,
                                           @Header("Authorization") String authorization,
                                           @Header("X-SERVICE-NAME") String service2,
                                           @Header("X-PLATFORM-NAME") String platform,
                                           @Header("X-DEVICE-ID") String deviceId,
                                           @Header("X-API-SERVER-ENV") String observableService,
                                           @Header("videoid") String videoId,
                                           @Header("position") Integer position,
                                           @Header("duration") Integer duration, @Header("seriesid") String seriesId);

    /**
     * Returns basic api info
     */
    @GET("v3/health")
    Observable<BuildProperties> healthcheckUsingGET1();
}
