package com.peldavan.common.metadataapi.api;

import com.peldavan.common.metadataapi.model.BuildProperties;
import com.peldavan.common.metadataapi.model.Layouts;
import com.peldavan.common.metadataapi.model.PagedResourcesOfVideoResource;
import com.peldavan.common.metadataapi.model.VideoResource;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * As elsewhere in v1, service fills {service} and service1 the Service header. Both must be
 * supplied separately.
 */
public interface LayoutControllerApi {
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
  @GET("v1/layouts/{id}")
  Observable<VideoResource> getAssetByIdUsingGET6(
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
  @GET("v1/layouts/externalid/{id}")
  Observable<VideoResource> getAssetBySynamediaIdUsingGET3(
    @Path("id") String id, @Header("Authorization") String authorization, @Header("Service") String service, @Header("CloudFront-Viewer-Country") String cloudFrontViewerCountry, @Header("Country-Override") String countryOverride, @Query("filters") String filters
  );

  /**
   * Retrieve guest homepage layout
   * @param service Service (required)
   * @param authorization Authorization (required)
   * @param service1 Service (required)
   * @param platformHeader Platform (required)
   * @param cloudFrontViewerCountry CloudFront-Viewer-Country (required)
   * @param countryOverride Country override (optional)
   * @return Layouts response
   */
  @Deprecated
  @GET("v1/layouts/{service}/guesthomepage/")
  Observable<Layouts> getGuestHomepageUsingGET(
    @Path("service") String service, @Header("Authorization") String authorization, @Header("Service") String service1, @Header("Platform") String platformHeader, @Header("CloudFront-Viewer-Country") String cloudFrontViewerCountry, @Header("Country-Override") String countryOverride
  );

  /**
   * Retrieve homepage layout
   * @param service Service (required)
   * @param authorization Authorization (required)
   * @param service1 Service (required)
   * @param platformHeader Platform (required)
   * @param cloudFrontViewerCountry CloudFront-Viewer-Country (required)
   * @param countryOverride Country override (optional)
   * @param limit Override limit for content blocks (optional)
   * @return Layouts response
   */
  @Deprecated
  @GET("v1/layouts/{service}/homepage/")
  Observable<Layouts> getHomepageUsingGET(
    @Path("service") String service, @Header("Authorization") String authorization, @Header("Service") String service1, @Header("Platform") String platformHeader, @Header("CloudFront-Viewer-Country") String cloudFrontViewerCountry, @Header("Country-Override") String countryOverride, @Query("limit") Integer limit
  );

  /**
   * Retrieve latest video assets
   * Supports pagination, date filter and hidden filter
   * @param service Service (required)
   * @param authorization Authorization (required)
   * @param service1 Service (required)
   * @param page Page number (optional)
   * @param limit Limit per page  (optional)
   * @param date Override availability date  (optional)
   * @param showHidden Show hidden (optional)
   * @param cloudFrontViewerCountry CloudFront-Viewer-Country (required)
   * @param countryOverride Country override (optional)
   * @return PagedResourcesOfVideoResource response
   */
  @Deprecated
  @GET("v1/layouts/{service}/latest")
  Observable<PagedResourcesOfVideoResource> getLatestUsingGET(
    @Path("service") String service, @Header("Authorization") String authorization, @Header("Service") String service1, @Query("page") Integer page, @Query("limit") Integer limit, @Query("date") String date, @Query("showhidden") String showHidden, @Header("CloudFront-Viewer-Country") String cloudFrontViewerCountry, @Header("Country-Override") String countryOverride
  );

  /**
   * Retrieve welcome page layout
   * @param service Service (required)
   * @param authorization Authorization (required)
   * @param service1 Service (required)
   * @param platformHeader Platform (required)
   * @param cloudFrontViewerCountry CloudFront-Viewer-Country (required)
   * @param countryOverride Country override (optional)
   * @return Layouts response
   */
  @Deprecated
  @GET("v1/layouts/{service}/welcomepage/")
  Observable<Layouts> getWelcomePageUsingGET(
    @Path("service") String service, @Header("Authorization") String authorization, @Header("Service") String service1, @Header("Platform") String platformHeader, @Header("CloudFront-Viewer-Country") String cloudFrontViewerCountry, @Header("Country-Override") String countryOverride
  );
  
  /**
   * Health check to ensure service is available
   * @return BuildProperties response
   */
  @GET("v1/layouts/health")
  Observable<BuildProperties> healthcheckUsingGET6();

}
