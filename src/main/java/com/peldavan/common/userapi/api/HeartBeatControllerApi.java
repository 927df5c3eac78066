package com.peldavan.common.userapi.api;

import com.peldavan.common.userapi.model.BuildProperties;
import com.peldavan.common.userapi.model.ResponseEntity;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.Path;

/**
 * Retrofit omits header arguments left null, while a null service path value throws. position is
 * boxed so it can be left out; when present it is sent as decimal text. These header names differ
 * from the X-prefixed ones in the v3 interface.
 */
public interface HeartBeatControllerApi {
    /**
     * Apply video user position from continue watching
     *
     * @param service       Requested service name (required)
     * @param authorization Authorization header (required)
     * @param service2      Service name header (required)
     * @param platform      Platform name heade (required)
     * @param deviceId      Device id header (required)
     * @param externalId    External id (required)
     * @param videoid       Video Id (required)
     * @param position      Video position (required)
     * @param seriesid      Series id
     */
    @Deprecated
    @GET("v1/{service}/heartbeat/")
    @Headers("Cache-Control: no-cache")
    Observable<ResponseEntity> heartbeatUsingGET(@Path("service") String service,
                                                 @Header("Authorization") String authorization,
                                                 @Header("Service") String service2,
                                                 @Header("Platform") String platform, @Header("DeviceId") String deviceId,
                                                 @Header("ExternalId") String externalId, @Header("videoid") String videoid,
                                                 @Header("position") Integer position, @Header("seriesid") String seriesid);

    /**
     * Returns basic api info
     */
    @GET("v1/health")
    Observable<BuildProperties> healthcheckUsingGET();
}
