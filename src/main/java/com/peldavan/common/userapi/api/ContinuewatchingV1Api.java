package com.peldavan.common.userapi.api;

import com.peldavan.common.userapi.model.FilteredVideoPositions;
import com.peldavan.common.userapi.model.ResponseObject;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Path;

/**
 * ContinuewatchingV1Api interface.
 */
public interface ContinuewatchingV1Api {
    /**
     * Gets all positions for user.
     *
     * @param authorization a Authorization header
     * @param service       a optional service header
     * @param platform      a optional platform name header
     * @param deviceId      a optional device ID header
     * @param externalId    a optional External ID
     */
    @Deprecated
    @GET("v1/continuewatching/")
    Observable<FilteredVideoPositions> getAllPositionsForUser(@Header("External-ID") String externalId,
                                                              @Header("Authorization") String authorization,
                                                              @Header("Service") String service,
                                                              @Header("Platform") String platform,
                                                              @Header("Device-ID") String deviceId);

    /**
     * Get a list positions by series video Id.
     *
     * @param authorization a Authorization header
     * @param service       a optional service header
     * @param platform      a optional platform name header
     * @param deviceId      a optional device ID header
     * @param externalId    a optional External ID
     * @param seriesId      a optional series ID value
     */
    @Deprecated
    @GET("v1/continuewatching/series/{seriesId}/")
    Observable<ResponseObject> getSeriesForUser(@Header("External-ID") String externalId,
                                                @Header("Authorization") String authorization,
                                                @Header("Service") String service,
                                                @Header("Platform") String platform,
                                                @Header("Device-ID") String deviceId,
                                                @Path("seriesId") String seriesId);

    /**
     * Get a position and video id wit video_id given.
     *
     * @param authorization a Authorization header
     * @param service       a optional service header
     * @param platform      a optional platform name header
     * @param deviceId      a optional device ID header
     * @param externalId    a optional External ID
     * @param videoId       a optional Video ID Value
     */
    @Deprecated
    @GET("v1/continuewatching/videos/{videoId}/")
    Observable<ResponseObject> getVideoPositionForUser(@Header("External-ID") String externalId,
                                                       @Header("Authorization") String authorization,
                                                       @Header("Service") String service,
                                                       @Header("Platform") String platform,
                                                       @Header("Device-ID") String deviceId,
                                                       @Path("videoId") String videoId);
}
