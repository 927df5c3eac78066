/*
 * Declares the v1 series endpoints for Retrofit, returning RxJava Observables that send their
 * request on subscription. Every method except health is deprecated and uses the single "Service"
 * header. Where a service path segment exists, a separate service2 argument fills that header.
 * Null header and query arguments are left out of the request.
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

public interface SeriesControllerApi {
    /**
     * Fetches one series by an id in a single path segment, with filters appended only when
     * non-null.
     */
    @Deprecated
    @GET("v1/series/{id}")
    Observable<VideoResource> getAssetByIdUsingGET12(@Path("id") String id, @Header("Authorization") String authorization,
                                              @Header("Service") String service, @Header("CloudFront-Viewer-Country") String cloudFrontViewerCountry,
                                              @Header("Country-Override") String countryOverride, @Query("filters") String filters);

    /**
     * Looks up by external id under the literal externalid segment, so it never collides with the
     * single-segment id route.
     */
    @Deprecated
    @GET("v1/series/externalid/{id}")
    Observable<VideoResource> getAssetBySynamediaIdUsingGET6(@Path("id") String id, @Header("Authorization") String authorization,
                                                      @Header("Service") String service, @Header("CloudFront-Viewer-Country") String cloudFrontViewerCountry,
                                                      @Header("Country-Override") String countryOverride, @Query("filters") String filters);

    @GET("v1/series/health")
    Observable<BuildProperties> healthcheckUsingGET12();

    /**
     * Here the literal allseries precedes the service segment, the reverse of the movie routes.
     * Paging, sorting, date and showhidden are optional query parameters.
     */
    @Deprecated
    @GET("v1/series/allseries/{service}/")
    Observable<PagedResourcesOfVideoResource> listSeriesUsingGET(@Path("service") String service, @Header("Authorization") String authorization,
                                                          @Header("Service") String service2, @Query("page") Integer page,
                                                          @Query("limit") Integer limit, @Query("sort") String sort,
                                                          @Query("field") String field, @Query("date") String date,
                                                          @Query("showhidden") String showhidden, @Header("CloudFront-Viewer-Country") String cloudFrontViewerCountry,
                                                          @Header("Country-Override") String countryOverride);

    /**
     * Returns a paged resource, not a single asset. Seriesid is encoded into its own segment, and
     * the trailing slash is sent as written.
     */
    @Deprecated
    @GET("v1/series/{service}/seriesdetails/{seriesid}/")
    Observable<PagedResourcesOfVideoResource> getSeriesDetailsUsingGET(@Path("service") String service, @Path("seriesid") String seriesid,
                                                                @Header("Authorization") String authorization, @Header("Service") String service2,
                                                                @Query("date") String date, @Query("showhidden") String showhidden,
                                                                @Header("CloudFront-Viewer-Country") String cloudFrontViewerCountry, @Header("Country-Override") String countryOverride);
}
