package com.peldavan.common.metadataapi.api;

import com.peldavan.common.metadataapi.model.BuildProperties;
import com.peldavan.common.metadataapi.model.VideoResource;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Paths have no leading slash, so Retrofit resolves them against the base URL set in ApiClient.
 */
public interface BaseControllerApi {
  /**
   * Retrieve video asset by id
   * Retrieve information and metadata of video asset
   * @param id id (required)
   * @param authorization Authorization (required)
   * @param service Service (required)
   * @param cloudFrontViewerCountry CloudFront-Viewer-Country (required)
   * @param countryOverride Country override (optional)
   * @param filters Return object representation based on properties, eg stripContent, forPreview (optional)
   * @return VideoResource response
   */
  @Deprecated
  @GET("v1/{id}")
  Observable<VideoResource> getAssetByIdUsingGET(
    @Path("id") String id, @Header("Authorization") String authorization, @Header("Service") String service, @Header("CloudFront-Viewer-Country") String cloudFrontViewerCountry, @Header("Country-Override") String countryOverride, @Query("filters") String filters
  );

  /**
   * Retrieve video asset by synamedia id
   * Retrieve information and metadata of video asset that have specified synamedia content id
   * @param id id (required)
   * @param authorization Authorization (required)
   * @param service Service (required)
   * @param cloudFrontViewerCountry CloudFront-Viewer-Country (required)
   * @param countryOverride Country override (optional)
   * @param filters Return object representation based on properties, eg stripContent, forPreview (optional)
   * @return VideoResource response
   */
  @Deprecated
  @GET("v1/externalid/{id}")
  Observable<VideoResource> getAssetBySynamediaIdUsingGET(
    @Path("id") String id, @Header("Authorization") String authorization, @Header("Service") String service, @Header("CloudFront-Viewer-Country") String cloudFrontViewerCountry, @Header("Country-Override") String countryOverride, @Query("filters") String filters
  );
  
  /**
   * Health check to ensure service is available
   * @return BuildProperties response
   */
  @GET("v1/health")
  Observable<BuildProperties> healthcheckUsingGET();

}
