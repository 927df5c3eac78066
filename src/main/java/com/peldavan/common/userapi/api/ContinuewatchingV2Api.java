package com.peldavan.common.userapi.api;

import com.peldavan.common.userapi.model.FilteredVideoPositions;
import com.peldavan.common.userapi.model.ResponseObject;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.Path;

/**
 * ContinuewatchingV2Api interface.
 */
public interface ContinuewatchingV2Api {
    /**
     * Gets all positions for users.
     *
     * @param authorization     a Authorization header
     * @param service           a optional service header
     * @param platform          a optional platform name header
     * @param deviceId          a optional device ID header
     * @param observableService a optional API server environment header
     */
    @GET("v2/continuewatching/")
    @Headers("Cache-Control: no-cache")
    Observable<FilteredVideoPositions> getAllPositionsForUserV2(@Header("Authorization") String authorization,
                                                                @Header("X-SERVICE-NAME") String service,
                                                                @Header("X-PLATFORM-NAME") String platform,
                                                                @Header("X-DEVICE-ID") String deviceId,
                                                                @Header("X-API-SERVER-ENV") String observableService);

    /**
     * Get a list positions by series id.
     *
     * @param authorization     a Authorization header
     * @param service           a optional service header
     * @param platform          a optional platform name header
     * @param deviceId          a optional device ID header
     * @param observableService a optional API server environment header
     * @param seriesId          a optional series ID value
     */
    @GET("v2/continuewatching/series/{seriesId}/")
    @Headers("Cache-Control: no-cache")
    Observable<ResponseObject> getSeriesForUserV2(@Header("Authorization") String authorization,
                                                  @Header("X-SERVICE-NAME") String service,
                                                  @Header("X-PLATFORM-NAME") String platform,
                                                  @Header("X-DEVICE-ID") String deviceId,
                                                  @Header("X-API-SERVER-ENV") String observableService,
                                                  @Path("seriesId") String seriesId);

    /**
     * Get video position and with video_id given.
     *
     * @param authorization     a Authorization header
     * @param service           a optional service header
     * @param platform          a optional platform name header
     * @param deviceId          a optional device ID header
     * @param observableService a optional API server environment header
     * @param videoId           a optional Video ID Value
     */
    @GET("v2/continuewatching/videos/{videoId}/")
    @Headers("Cache-Control: no-cache")
    Observable<ResponseObject> getVideoPositionForUserV2(@Header("Authorization") String authorization,
                                                         @Header("X-SERVICE-NAME") String service,
                                                         @Header("X-PLATFORM-NAME") String platform,
                                                         @Header("X-DEVICE-ID") String deviceId,
                                                         @Header("X-API-SERVER-ENV") String observableService,
                                                         @Path("videoId") String videoId);
}
