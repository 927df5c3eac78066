package com.peldavan.common.metadataapi.api;

import com.peldavan.common.metadataapi.model.BuildProperties;
import com.peldavan.common.metadataapi.model.VideoResource;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Version 2 replaces the single Service header with four X-* headers. Each is sent only when its
 * argument is non-null.
 */
public interface BaseControllerV2Api {
  /**
   * Retrieve video asset by id
   * Retrieve information and metadata of video asset
   * @param id id (required)
   * @param authorization Authorization (required)
   * @param xSERVICENAME X-SERVICE-NAME (required)
   * @param xPLATFORMNAME X-PLATFORM-NAME (required)
   * @param xDEVICEID X-DEVICE-ID (required)
   * @param xAPISERVERENV X-API-SERVER-ENV (required)
   * @param cloudFrontViewerCountry CloudFront-Viewer-Country (required)
   * @param countryOverride Country override (optional)
   * @param filters Return object representation based on properties, eg stripContent, forPreview (optional)
   * @return VideoResource response
   */
  @GET("v2/{id}")
  Observable<VideoResource> getAssetByIdUsingGET1(
    @Path("id") String id, @Header("Authorization") String authorization, @Header("X-SERVICE-NAME") String xSERVICENAME, @Header("X-PLATFORM-NAME") String xPLATFORMNAME, @Header("X-DEVICE-ID") String xDEVICEID, @Header("X-API-SERVER-ENV") String xAPISERVERENV, @Header("CloudFront-Viewer-Country") String cloudFrontViewerCountry, @Header("Country-Override") String countryOverride, @Query("filters") String filters
  );
  
  /**
   * Health check to ensure service is available
   * @return BuildProperties response
   */
  @GET("v2/health")
  Observable<BuildProperties> healthcheckUsingGET1();

}
