/*
 * Declares a health check and a playlist-position lookup for Retrofit, each returning an RxJava
 * Observable.
 */
package com.peldavan.common.metadataapi.api;

import com.peldavan.common.metadataapi.model.BuildProperties;
import com.peldavan.common.metadataapi.model.PlaylistPosition;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.Path;

public interface PlaylistControllerApi {
    @GET("v1/health")
    Observable<BuildProperties> healthcheckUsingGET();

    /**
     * A fixed no-cache header is added to every request. Unlike the other interfaces, the headers
     * come first here and the two path values come last.
     */
    @GET("v1/{service}/{playlistId}/position")
    @Headers({"Cache-Control: no-cache"})
    Observable<PlaylistPosition> pogetPlaylistPositionUsingGET(@Header("Authorization") String authorization, @Header("X-SERVICE-NAME") String xServiceName,
                                                        @Header("X-PLATFORM-NAME") String xPlatformName, @Header("X-DEVICE-ID") String xDeviceID,
                                                        @Header("X-API-SERVER-ENV") String xApiServerEnv,
                                                        @Path("service") String service, @Path("playlistId") String playlistId);
}
