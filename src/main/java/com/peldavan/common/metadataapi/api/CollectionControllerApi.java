package com.peldavan.common.metadataapi.api;

import com.peldavan.common.metadataapi.model.BuildProperties;
import com.peldavan.common.metadataapi.model.CollectionResource;
import com.peldavan.common.metadataapi.model.PagedResourcesOfCollectionResource;
import com.peldavan.common.metadataapi.model.PagedResourcesOfVideoResource;
import com.peldavan.common.metadataapi.model.VideoResource;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * The service name appears twice: service fills the {service} path segment and service1 the
 * Service header. They are independent arguments, and nothing here keeps them equal.
 */
public interface CollectionControllerApi {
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
  @GET("v1/collections/{id}")
  Observable<VideoResource> getAssetByIdUsingGET4(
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
  @GET("v1/collections/externalid/{id}")
  Observable<VideoResource> getAssetBySynamediaIdUsingGET2(
    @Path("id") String id, @Header("Authorization") String authorization, @Header("Service") String service, @Header("CloudFront-Viewer-Country") String cloudFrontViewerCountry, @Header("Country-Override") String countryOverride, @Query("filters") String filters
  );

  /**
   * Retrieve collection information
   * @param service Service (required)
   * @param id ID (required)
   * @param authorization Authorization (required)
   * @param service1 Service (required)
   * @param cloudFrontViewerCountry CloudFront-Viewer-Country (required)
   * @param countryOverride Country override (optional)
   * @return CollectionResource response
   */
  @Deprecated
  @GET("v1/collections/{service}/collectionbyid/{id}")
  Observable<CollectionResource> getCollectionByIdUsingGET(
    @Path("service") String service, @Path("id") String id, @Header("Authorization") String authorization, @Header("Service") String service1, @Header("CloudFront-Viewer-Country") String cloudFrontViewerCountry, @Header("Country-Override") String countryOverride
  );

  /**
   * Retrieve collection&#39;s content
   * Supports pagination, date filter, hidden filter and sorting
   * @param service Service (required)
   * @param collectionId Collection ID (required)
   * @param authorization Authorization (required)
   * @param service1 Service (required)
   * @param page Page number (optional)
   * @param limit Limit per page  (optional)
   * @param date Override availability date  (optional)
   * @param showHidden Show hidden (optional)
   * @param sort Sort direction (optional)
   * @param field Sort field (optional)
   * @param cloudFrontViewerCountry CloudFront-Viewer-Country (required)
   * @param countryOverride Country override (optional)
   * @return PagedResourcesOfVideoResource response
   */
  @Deprecated
  @GET("v1/collections/{service}/collectiondetail/{collectionid}")
  Observable<PagedResourcesOfVideoResource> getCollectionDetailUsingGET(
    @Path("service") String service, @Path("collectionid") String collectionId, @Header("Authorization") String authorization, @Header("Service") String service1, @Query("page") Integer page, @Query("limit") Integer limit, @Query("date") String date, @Query("showhidden") String showHidden, @Query("sort") String sort, @Query("field") String field, @Header("CloudFront-Viewer-Country") String cloudFrontViewerCountry, @Header("Country-Override") String countryOverride
  );

  /**
   * Retrieve collection&#39;s sub-collections list
   * Supports pagination
   * @param service Service (required)
   * @param parentid Parent ID (required)
   * @param authorization Authorization (required)
   * @param service1 Service (required)
   * @param page Page number (optional)
   * @param limit Limit per page  (optional)
   * @param cloudFrontViewerCountry CloudFront-Viewer-Country (required)
   * @param countryOverride Country override (optional)
   * @return PagedResourcesOfCollectionResource response
   */
  @Deprecated
  @GET("v1/collections/{service}/collectiongroup/{parentid}")
  Observable<PagedResourcesOfCollectionResource> getCollectionGroupUsingGET(
    @Path("service") String service, @Path("parentid") String parentid, @Header("Authorization") String authorization, @Header("Service") String service1, @Query("page") Integer page, @Query("limit") Integer limit, @Header("CloudFront-Viewer-Country") String cloudFrontViewerCountry, @Header("Country-Override") String countryOverride
  );

  /**
   * Retrieve top level collections list
   * Supports pagination
   * @param service Service (required)
   * @param authorization Authorization (required)
   * @param service1 Service (required)
   * @param page Page number (optional)
   * @param limit Limit per page  (optional)
   * @param cloudFrontViewerCountry CloudFront-Viewer-Country (required)
   * @param countryOverride Country override (optional)
   * @return PagedResourcesOfCollectionResource response
   */
  @Deprecated
  @GET("v1/collections/{service}/toplevel/")
  Observable<PagedResourcesOfCollectionResource> getTopLevelCollectionsUsingGET(
    @Path("service") String service, @Header("Authorization") String authorization, @Header("Service") String service1, @Query("page") Integer page, @Query("limit") Integer limit, @Header("CloudFront-Viewer-Country") String cloudFrontViewerCountry, @Header("Country-Override") String countryOverride
  );
  
  /**
   * Health check to ensure service is available
   * @return BuildProperties response
   */
  @GET("v1/collections/health")
  Observable<BuildProperties> healthcheckUsingGET4();

}
