/*
 * Declares the v2 movie endpoints for Retrofit, each returning an RxJava Observable that sends its
 * request on subscription. Each call except health carries the same seven identity and routing
 * headers as the other v2 interfaces. Unlike v1, none of these methods has a showhidden parameter.
 * Trailing slashes differ by route: all/ and genre/ end with one, while genre/{genre} and {id} do
 * not. The exact string is what gets sent.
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
 * Every argument is nullable except the path values, because Retrofit rejects a null path value.
 */
public interface MovieControllerV2Api {
    /**
     * Service is the path segment; page, limit, sort, field and date become query parameters only
     * when non-null. For example, page 2 with limit 20 gives all/?page=2&limit=20.
     */
    @GET("v2/movies/{service}/all/")
    Observable<PagedResourcesOfVideoResource> getAllMoviesUsingGET1(@Path("service") String service, @Header("Authorization") String authorization,
                                                             @Header("X-SERVICE-NAME") String xServiceName, @Header("X-PLATFORM-NAME") String xPlatformName,
                                                             @Header("X-DEVICE-ID") String xDeviceID, @Header("X-API-SERVER-ENV") String xApiServerEnv,
                                                             @Query("page") Integer page, @Query("limit") Integer limit,
                                                             @Query("sort") String sort, @Query("field") String field,
                                                             @Query("date") String date, @Header("CloudFront-Viewer-Country") String cloudFrontViewerCountry,
                                                             @Header("Country-Override") String countryOverride);

    /**
     * The filters query is the last argument, after both country headers, which differs from the
     * order in the paged calls.
     */
    @GET("v2/movies/{id}")
    Observable<VideoResource> getAssetByIdUsingGET9(@Path("id") String id, @Header("Authorization") String authorization,
                                             @Header("X-SERVICE-NAME") String xServiceName, @Header("X-PLATFORM-NAME") String xPlatformName,
                                             @Header("X-DEVICE-ID") String xDeviceID, @Header("X-API-SERVER-ENV") String xApiServerEnv,
                                             @Header("CloudFront-Viewer-Country") String cloudFrontViewerCountry, @Header("Country-Override") String countryOverride,
                                             @Query("filters") String filters);

    /**
     * The genre is URL-encoded into its own segment with no trailing slash, unlike the v1
     * equivalent. Sort and field are adjacent Strings, so passing them in swapped order still
     * compiles.
     */
    @GET("v2/movies/{service}/genre/{genre}")
    Observable<PagedResourcesOfVideoResource> getMoviesForGenreUsingGET1(@Path("service") String service, @Path("genre") String genre,
                                                                  @Header("Authorization") String authorization, @Header("X-SERVICE-NAME") String xServiceName,
                                                                  @Header("X-PLATFORM-NAME") String xPlatformName, @Header("X-DEVICE-ID") String xDeviceID,
                                                                  @Header("X-API-SERVER-ENV") String xApiServerEnv, @Query("page") Integer page,
                                                                  @Query("limit") Integer limit, @Query("sort") String sort,
                                                                  @Query("field") String field, @Query("date") String date,
                                                                  @Header("CloudFront-Viewer-Country") String cloudFrontViewerCountry, @Header("Country-Override") String countryOverride);

    /**
     * Takes no arguments and sends no custom headers.
     */
    @GET("v2/movies/health")
    Observable<BuildProperties> healthcheckUsingGET9();

    /**
     * Takes date as its only query parameter, placed before the country headers.
     */
    @GET("v2/movies/{service}/genre/")
    Observable<ResourcesOfGenres> listGenresUsingGET1(@Path("service") String service, @Header("Authorization") String authorization,
                                               @Header("X-SERVICE-NAME") String xServiceName, @Header("X-PLATFORM-NAME") String xPlatformName,
                                               @Header("X-DEVICE-ID") String xDeviceID, @Header("X-API-SERVER-ENV") String xApiServerEnv,
                                               @Query("date") String date, @Header("CloudFront-Viewer-Country") String cloudFrontViewerCountry,
                                               @Header("Country-Override") String countryOverride);
}
