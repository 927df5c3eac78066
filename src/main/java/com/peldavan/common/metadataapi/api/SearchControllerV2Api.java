/*
 * Declares the v2 search endpoints for Retrofit, each returning an RxJava Observable that sends on
 * subscription. Every call except health carries the full v2 header set. Null headers and queries
 * are left out, while null path values are rejected.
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

public interface SearchControllerV2Api {
    /**
     * Fetches by id with an optional filters query. An id of "health" matches the health-check
     * URL.
     */
    @GET("v2/search/{id}")
    Observable<VideoResource> getAssetByIdUsingGET11(@Path("id") String id, @Header("Authorization") String authorization,
                                              @Header("X-SERVICE-NAME") String xServiceName, @Header("X-PLATFORM-NAME") String xPlatformName,
                                              @Header("X-DEVICE-ID") String xDeviceID, @Header("X-API-SERVER-ENV") String xApiServerEnv,
                                              @Header("CloudFront-Viewer-Country") String cloudFrontViewerCountry, @Header("Country-Override") String countryOverride,
                                              @Query("filters") String filters);

    @GET("v2/search/health")
    Observable<BuildProperties> healthcheckUsingGET11();

    /**
     * The term comes before service in the parameters, the reverse of the URL order. It is encoded
     * into one segment, so a slash in a search term becomes %2F instead of adding a path level.
     * Page and limit are optional Integers.
     */
    @GET("v2/search/{service}/{term}")
    Observable<PagedResourcesOfVideoResource> searchUsingGET1(@Path("term") String term, @Path("service") String service,
                                                       @Header("Authorization") String authorization, @Header("X-SERVICE-NAME") String xServiceName,
                                                       @Header("X-PLATFORM-NAME") String xPlatformName, @Header("X-DEVICE-ID") String xDeviceID,
                                                       @Header("X-API-SERVER-ENV") String xApiServerEnv, @Query("page") Integer page,
                                                       @Query("limit") Integer limit, @Header("CloudFront-Viewer-Country") String cloudFrontViewerCountry, @Header("Country-Override") String countryOverride);
}
