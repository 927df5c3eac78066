/*
 * Declares the v2 layout endpoints as a Retrofit interface: Retrofit generates the implementation,
 * and each method builds a GET request and returns an RxJava Observable. Nothing is sent until the
 * Observable is subscribed. With an RxJava 2 call adapter, each subscription makes one HTTP call
 * and emits the converted body once, or signals an error. All calls except health send the same
 * header set: authorization, service, platform, device, server environment, viewer country and
 * country override. A null header or query argument is left out of the request, but a null path
 * value makes Retrofit throw.
 */
package com.peldavan.common.metadataapi.api;

import com.peldavan.common.metadataapi.model.BuildProperties;
import com.peldavan.common.metadataapi.model.Layouts;
import com.peldavan.common.metadataapi.model.PagedResourcesOfVideoResource;
import com.peldavan.common.metadataapi.model.VideoResource;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Paths have no leading slash, so they resolve under the base URL's path, and that base URL must
 * end with a slash.
 */
public interface LayoutControllerV2Api {
    /**
     * The id is URL-encoded into one path segment, so "a/b" is sent as "a%2Fb" and cannot reach
     * another route. An id of "health", though, gives the same URL as the health check. With
     * filters "x" and id "abc", the request is v2/layouts/abc?filters=x.
     */
    @GET("v2/layouts/{id}")
    Observable<VideoResource> getAssetByIdUsingGET7(@Path("id") String id, @Header("Authorization") String authorization,
                                             @Header("X-SERVICE-NAME") String xServiceName, @Header("X-PLATFORM-NAME") String xPlatformName,
                                             @Header("X-DEVICE-ID") String xDeviceID, @Header("X-API-SERVER-ENV") String xApiServerEnv,
                                             @Header("CloudFront-Viewer-Country") String cloudFrontViewerCountry, @Header("Country-Override") String countryOverride,
                                             @Query("filters") String filters);

    /**
     * Sends only the path, with no parameters or custom headers, and returns the server's build
     * properties.
     */
    @GET("v2/layouts/health")
    Observable<BuildProperties> healthcheckUsingGET7();

    /**
     * The trailing slash is sent as written. Whatever service is passed becomes the path segment
     * before guesthomepage.
     */
    @GET("v2/layouts/{service}/guesthomepage/")
    Observable<Layouts> getGuestHomepageUsingGET1(@Path("service") String service, @Header("Authorization") String authorization,
                                           @Header("X-SERVICE-NAME") String xServiceName, @Header("X-PLATFORM-NAME") String xPlatformName,
                                           @Header("X-DEVICE-ID") String xDeviceID, @Header("X-API-SERVER-ENV") String xApiServerEnv,
                                           @Header("CloudFront-Viewer-Country") String cloudFrontViewerCountry, @Header("Country-Override") String countryOverride);

    /**
     * Same headers as the guest homepage call, plus an optional limit: 10 gives ?limit=10, and
     * null leaves the parameter out.
     */
    @GET("v2/layouts/{service}/homepage/")
    Observable<Layouts> getHomepageUsingGET1(@Path("service") String service, @Header("Authorization") String authorization,
                                      @Header("X-SERVICE-NAME") String xServiceName, @Header("X-PLATFORM-NAME") String xPlatformName,
                                      @Header("X-DEVICE-ID") String xDeviceID, @Header("X-API-SERVER-ENV") String xApiServerEnv,
                                      @Header("CloudFront-Viewer-Country") String cloudFrontViewerCountry, @Header("Country-Override") String countryOverride,
                                      @Query("limit") Integer limit);

    /**
     * Page, limit and date sit between the environment header and the country headers. Page and
     * limit are both Integer, so swapping them still compiles but sends the wrong values.
     */
    @GET("v2/layouts/{service}/latest/")
    Observable<PagedResourcesOfVideoResource> getLatestUsingGET1(@Path("service") String service, @Header("Authorization") String authorization,
                                                          @Header("X-SERVICE-NAME") String xServiceName, @Header("X-PLATFORM-NAME") String xPlatformName,
                                                          @Header("X-DEVICE-ID") String xDeviceID, @Header("X-API-SERVER-ENV") String xApiServerEnv,
                                                          @Query("page") Integer page, @Query("limit") Integer limit,
                                                          @Query("date") String date, @Header("CloudFront-Viewer-Country") String cloudFrontViewerCountry,
                                                          @Header("Country-Override") String countryOverride);

    /**
     * Takes the same arguments as the guest homepage call and differs only in the welcomepage
     * segment.
     */
    @GET("v2/layouts/{service}/welcomepage/")
    Observable<Layouts> getWelcomePageUsingGET1(@Path("service") String service, @Header("Authorization") String authorization,
                                         @Header("X-SERVICE-NAME") String xServiceName, @Header("X-PLATFORM-NAME") String xPlatformName,
                                         @Header("X-DEVICE-ID") String xDeviceID, @Header("X-API-SERVER-ENV") String xApiServerEnv,
                                         @Header("CloudFront-Viewer-Country") String cloudFrontViewerCountry, @Header("Country-Override") String countryOverride);
}
