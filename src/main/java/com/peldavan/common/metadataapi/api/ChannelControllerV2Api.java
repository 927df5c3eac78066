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
 * Unlike v1, the channel list here takes the four X-* headers instead of Service and Platform.
 */
public interface ChannelControllerV2Api {
  /**
   * Retrieve channel by id
   * Retrieve information and metadata of channel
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
  @GET("v2/channels/{id}")
  Observable<VideoResource> getAssetByIdUsingGET3(
    @Path("id") String id, @Header("Authorization") String authorization, @Header("X-SERVICE-NAME") String xSERVICENAME, @Header("X-PLATFORM-NAME") String xPLATFORMNAME, @Header("X-DEVICE-ID") String xDEVICEID, @Header("X-API-SERVER-ENV") String xAPISERVERENV, @Header("CloudFront-Viewer-Country") String cloudFrontViewerCountry, @Header("Country-Override") String countryOverride, @Query("filters") String filters
  );

  /**
   * Retrieve channels metadata
   * Retrieve set of summary channels information and metadata
   * @param authorization Authorization (required)
   * @param xSERVICENAME X-SERVICE-NAME (required)
   * @param xPLATFORMNAME X-PLATFORM-NAME (required)
   * @param xDEVICEID X-DEVICE-ID (required)
   * @param xAPISERVERENV X-API-SERVER-ENV (required)
   * @param cloudFrontViewerCountry CloudFront-Viewer-Country (required)
   * @param countryOverride Country override (optional)
   * @return ResourcesOfChannel response
   */
  @GET("v2/channels/")
  Observable<ResourcesOfChannel> getChannelsUsingGET1(
    @Header("Authorization") String authorization, @Header("X-SERVICE-NAME") String xSERVICENAME, @Header("X-PLATFORM-NAME") String xPLATFORMNAME, @Header("X-DEVICE-ID") String xDEVICEID, @Header("X-API-SERVER-ENV") String xAPISERVERENV, @Header("CloudFront-Viewer-Country") String cloudFrontViewerCountry, @Header("Country-Override") String countryOverride
  );
  
  /**
   * Health check to ensure service is available
   * @return BuildProperties response
   */
  @GET("v2/channels/health")
  Observable<BuildProperties> healthcheckUsingGET3();

}
