/*
 * Declares the v1 search endpoints for Retrofit, with RxJava Observables that send their request
 * on subscription. They use the single "Service" header. Every method except health is deprecated.
 * Null header or query arguments are left out of the request.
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

public interface SearchControllerApi {
    /**
     * Looks up one asset by id, encoded as a single segment; filters is appended only when
     * non-null.
     */
    @Deprecated
    @GET("v1/search/{id}")
    Observable<VideoResource> getAssetByIdUsingGET10(@Path("id") String id, @Header("Authorization") String authorization,
                                              @Header("Service") String service, @Header("CloudFront-Viewer-Country") String cloudFrontViewerCountry,
                                              @Header("Country-Override") String countryOverride, @Query("filters") String filters);

    /**
     * The externalid literal keeps this two-segment route apart from the one-segment id route.
     */
    @Deprecated
    @GET("v1/search/externalid/{id}")
    Observable<VideoResource> getAssetBySynamediaIdUsingGET5(@Path("id") String id, @Header("Authorization") String authorization,
                                                      @Header("Service") String service, @Header("CloudFront-Viewer-Country") String cloudFrontViewerCountry,
                                                      @Header("Country-Override") String countryOverride, @Query("filters") String filters);

    @GET("v1/search/health")
    Observable<BuildProperties> healthcheckUsingGET10();

    /**
     * The term is declared before service, but the URL puts service first. Both are Strings, so
     * swapped arguments compile and silently search the wrong service. The term is URL-encoded, so
     * "a b" is sent as a%20b.
     */
    @Deprecated
    @GET("v1/search/{service}/{term}")
    Observable<PagedResourcesOfVideoResource> searchUsingGET(@Path("term") String term, @Path("service") String service,
                                                      @Header("Authorization") String authorization, @Header("Service") String service2,
                                                      @Query("page") Integer page, @Query("limit") Integer limit,
                                                      @Header("CloudFront-Viewer-Country") String cloudFrontViewerCountry, @Header("Country-Override") String countryOverride);
}
