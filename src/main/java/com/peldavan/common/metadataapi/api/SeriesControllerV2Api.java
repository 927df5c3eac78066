/*
 * Declares the v2 series endpoints for Retrofit, each returning an RxJava Observable that sends
 * its request on subscription. Each call except health carries the full v2 header set. Unlike
 * their v1 counterparts, the allseries and seriesdetails paths drop the trailing slash and the
 * showhidden parameter. Null header and query arguments are left out, and null path values make
 * Retrofit throw.
 */
package com.peldavan.common.metadataapi.api;

import com.peldavan.common.metadataapi.model.BuildProperties;
import com.peldavan.common.metadataapi.model.PagedResourcesOfVideoResource;
import com.peldavan.common.metadataapi.model.VideoResource;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Parameters bind by position, so the order of same-typed arguments matters.
 */
public interface SeriesControllerV2Api {
    /**
     * The id fills one encoded segment and filters is optional. An id of "health" resolves to the
     * health-check URL.
     */
    @GET("v2/series/{id}")
    Observable<VideoResource> getAssetByIdUsingGET13(@Path("id") String id, @Header("Authorization") String authorization,
                                              @Header("X-SERVICE-NAME") String xServiceName, @Header("X-PLATFORM-NAME") String xPlatformName,
                                              @Header("X-DEVICE-ID") String xDeviceID, @Header("X-API-SERVER-ENV") String xApiServerEnv,
                                              @Header("CloudFront-Viewer-Country") String cloudFrontViewerCountry, @Header("Country-Override") String countryOverride,
                                              @Query("filters") String filters);

    /**
     * Takes no arguments and sends no custom headers.
     */
    @GET("v2/series/health")
    Observable<BuildProperties> healthcheckUsingGET13();

    /**
     * Service is the last path segment, after allseries. For example, page 1 with limit 10 gives
     * allseries/svc?page=1&limit=10, and null values are left out.
     */
    @GET("v2/series/allseries/{service}")
    Observable<PagedResourcesOfVideoResource> listSeriesUsingGET1(@Path("service") String service, @Header("Authorization") String authorization,
                                                           @Header("X-SERVICE-NAME") String xServiceName, @Header("X-PLATFORM-NAME") String xPlatformName,
                                                           @Header("X-DEVICE-ID") String xDeviceID, @Header("X-API-SERVER-ENV") String xApiServerEnv,
                                                           @Query("page") Integer page, @Query("limit") Integer limit,
                                                           @Query("sort") String sort, @Query("field") String field,
                                                           @Query("date") String date, @Header("CloudFront-Viewer-Country") String cloudFrontViewerCountry,
                                                           @Header("Country-Override") String countryOverride);

    /**
     * Service and seriesid are both Strings, so swapping them compiles but asks for the wrong
     * series. Date is the only query parameter.
     */
    @GET("v2/series/{service}/seriesdetails/{seriesid}")
    Observable<PagedResourcesOfVideoResource> getSeriesDetailsUsingGET1(@Path("service") String service, @Path("seriesid") String seriesid,
                                                                 @Header("Authorization") String authorization, @Header("X-SERVICE-NAME") String xServiceName,
                                                                 @Header("X-PLATFORM-NAME") String xPlatformName, @Header("X-DEVICE-ID") String xDeviceID,
                                                                 @Header("X-API-SERVER-ENV") String xApiServerEnv, @Query("date") String date,
                                                                 @Header("CloudFront-Viewer-Country") String cloudFrontViewerCountry, @Header("Country-Override") String countryOverride);
}
