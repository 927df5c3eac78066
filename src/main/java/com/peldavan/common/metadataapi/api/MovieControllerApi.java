/*
 * Declares the v1 movie endpoints for Retrofit, each returning an RxJava Observable that sends its
 * request on subscription. Instead of the X- header set, v1 sends a single "Service" header. In
 * the service-scoped calls, the service value travels twice: as a path segment from one argument
 * and as that header from a separate second argument. Every method except the health check is
 * marked deprecated. Null query or header arguments are left out of the request.
 */
package com.peldavan.common.metadataapi.api;

import com.peldavan.common.metadataapi.model.BuildProperties;
import com.peldavan.common.metadataapi.model.PagedResourcesOfVideoResource;
import com.peldavan.common.metadataapi.model.ResourcesOfGenres;
import com.peldavan.common.metadataapi.model.VideoResource;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Parameters bind by position to their annotations, so argument order must follow the declarations
 * exactly.
 */
public interface MovieControllerApi {
    /**
     * Service fills the path and service2 fills the Service header; the two are independent. Page
     * and limit are Integers; sort, field, date and showhidden are Strings, and each is appended
     * only when non-null.
     */
    @Deprecated
    @GET("v1/movies/{service}/all")
    Observable<PagedResourcesOfVideoResource> getAllMoviesUsingGET(@Path("service") String service, @Header("Authorization") String authorization,
                                                            @Header("Service") String service2, @Query("page") Integer page,
                                                            @Query("limit") Integer limit, @Query("sort") String sort,
                                                            @Query("field") String field, @Query("date") String date,
                                                            @Query("showhidden") String showhidden, @Header("CloudFront-Viewer-Country") String cloudFrontViewerCountry,
                                                            @Header("Country-Override") String countryOverride);

    /**
     * Fetches one movie by id in a single path segment. The id "health" resolves to the same URL
     * as the health check.
     */
    @Deprecated
    @GET("v1/movies/{id}")
    Observable<VideoResource> getAssetByIdUsingGET8(@Path("id") String id, @Header("Authorization") String authorization,
                                             @Header("Service") String service, @Header("CloudFront-Viewer-Country") String cloudFrontViewerCountry,
                                             @Header("Country-Override") String countryOverride, @Query("filters") String filters);

    /**
     * The literal externalid segment makes this path two segments deep, so it never matches the
     * single-segment by-id route.
     */
    @Deprecated
    @GET("v1/movies/externalid/{id}")
    Observable<VideoResource> getAssetBySynamediaIdUsingGET4(@Path("id") String id, @Header("Authorization") String authorization,
                                                      @Header("Service") String service, @Header("CloudFront-Viewer-Country") String cloudFrontViewerCountry,
                                                      @Header("Country-Override") String countryOverride, @Query("filters") String filters);

    /**
     * Both service and genre are URL-encoded, so a genre with a space is sent with %20. The
     * trailing slash after the genre is kept.
     */
    @Deprecated
    @GET("v1/movies/{service}/genre/{genre}/")
    Observable<PagedResourcesOfVideoResource> getMoviesForGenreUsingGET(@Path("service") String service, @Path("genre") String genre,
                                                                 @Header("Authorization") String authorization, @Header("Service") String service2,
                                                                 @Query("page") Integer page, @Query("limit") Integer limit,
                                                                 @Query("sort") String sort, @Query("field") String field,
                                                                 @Query("date") String date, @Query("showhidden") String showhidden,
                                                                 @Header("CloudFront-Viewer-Country") String cloudFrontViewerCountry, @Header("Country-Override") String countryOverride);

    /**
     * The only method here not marked deprecated; it takes no arguments.
     */
    @GET("v1/movies/health")
    Observable<BuildProperties> healthcheckUsingGET8();

    /**
     * Lists genres with no paging parameters, only date and showhidden as filters. The trailing
     * slash separates this route from the per-genre one in name only.
     */
    @Deprecated
    @GET("v1/movies/{service}/genre/")
    Observable<ResourcesOfGenres> listGenresUsingGET(@Path("service") String service, @Header("Authorization") String authorization,
                                              @Header("Service") String service2, @Query("date") String date,
                                              @Query("showhidden") String showhidden, @Header("CloudFront-Viewer-Country") String cloudFrontViewerCountry,
                                              @Header("Country-Override") String countryOverride);
}
