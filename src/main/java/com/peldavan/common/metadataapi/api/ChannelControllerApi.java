package com.peldavan.common.metadataapi.api;

import com.peldavan.common.metadataapi.model.BuildProperties;
import com.peldavan.common.metadataapi.model.ResourcesOfChannel;
import com.peldavan.common.metadataapi.model.VideoResource;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * "v1/channels/" keeps its trailing slash, so the list call goes to that exact path and not to
 * "v1/channels".
 */
public interface ChannelControllerApi {
  /**
   * Retrieve channel by id
   * Retrieve information and metadata of channel
   * @param id id (required)
   * @param authorization Authorization (required)
   * @param service Service (required)
   * @param cloudFrontViewerCountry CloudFront-Viewer-Country (required)
   * @param countryOverride Country override (optional)
   * @param filters Return object representation based on properties, eg stripContent, forPreview (optional)
   * @return VideoResource response
   */
  @Deprecated
  @GET("v1/channels/{id}")
  Observable<VideoResource> getAssetByIdUsingGET2(
    @Path("id") String id, @Header("Authorization") String authorization, @Header("Service") String service, @Header("CloudFront-Viewer-Country") String cloudFrontViewerCountry, @Header("Country-Override") String countryOverride, @Query("filters") String filters
  );

  /**
   * Retrieve channel by synamedia id
   * Retrieve information and metadata of channel that have specified synamedia content id
   * @param id id (required)
   * @param authorization Authorization (required)
   * @param service Service (required)
   * @param cloudFrontViewerCountry CloudFront-Viewer-Country (required)
   * @param countryOverride Country override (optional)
   * @param filters Return object representation based on properties, eg stripContent, forPreview (optional)
   * @return VideoResource response
   */
  @Deprecated
  @GET("v1/channels/externalid/{id}")
  Observable<VideoResource> getAssetBySynamediaIdUsingGET1(
    @Path("id") String id, @Header("Authorization") String authorization, @Header("Service") String service, @Header("CloudFront-Viewer-Country") String cloudFrontViewerCountry, @Header("Country-Override") String countryOverride, @Query("filters") String filters
  );

  /**
   * Retrieve channels metadata
   * Retrieve set of summary channels information and metadata
   * @param authorization Authorization (required)
   * @param service Service (required)
   * @param platformHeader Platform (required)
   * @param cloudFrontViewerCountry CloudFront-Viewer-Country (required)
   * @param countryOverride Country override (optional)
   * @return ResourcesOfChannel response
   */
  @Deprecated
  @GET("v1/channels/")
  Observable<ResourcesOfChannel> getChannelsUsingGET(
    @Header("Authorization") String authorization, @Header("Service") String service, @Header("Platform") String platformHeader, @Header("CloudFront-Viewer-Country") String cloudFrontViewerCountry, @Header("Country-Override") String countryOverride
  );
  
  /**
   * Health check to ensure service is available
   * @return BuildProperties response
   */
  @GET("v1/channels/health")
  Observable<BuildProperties> healthcheckUsingGET2();

}
