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
 * Unlike v1, there is no Service header. service still fills the path, and X-SERVICE-NAME is a
 * separate argument. Nothing ties the two together.
 */
public interface CollectionControllerV2Api {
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
  @GET("v2/collections/{id}")
  Observable<VideoResource> getAssetByIdUsingGET5(
    @Path("id") String id, @Header("Authorization") String authorization, @Header("X-SERVICE-NAME") String xSERVICENAME, @Header("X-PLATFORM-NAME") String xPLATFORMNAME, @Header("X-DEVICE-ID") String xDEVICEID, @Header("X-API-SERVER-ENV") String xAPISERVERENV, @Header("CloudFront-Viewer-Country") String cloudFrontViewerCountry, @Header("Country-Override") String countryOverride, @Query("filters") String filters
  );

  /**
   * Retrieve collection information
   * @param service Service (required)
   * @param id ID (required)
   * @param authorization Authorization (required)
   * @param xSERVICENAME X-SERVICE-NAME (required)
   * @param xPLATFORMNAME X-PLATFORM-NAME (required)
   * @param xDEVICEID X-DEVICE-ID (required)
   * @param xAPISERVERENV X-API-SERVER-ENV (required)
   * @param cloudFrontViewerCountry CloudFront-Viewer-Country (required)
   * @param countryOverride Country override (optional)
   * @return CollectionResource response
   */
  @GET("v2/collections/{service}/collectionbyid/{id}")
  Observable<CollectionResource> getCollectionByIdUsingGET1(
    @Path("service") String service, @Path("id") String id, @Header("Authorization") String authorization, @Header("X-SERVICE-NAME") String xSERVICENAME, @Header("X-PLATFORM-NAME") String xPLATFORMNAME, @Header("X-DEVICE-ID") String xDEVICEID, @Header("X-API-SERVER-ENV") String xAPISERVERENV, @Header("CloudFront-Viewer-Country") String cloudFrontViewerCountry, @Header("Country-Override") String countryOverride
  );

  /**
   * Retrieve collection&#39;s content
   * Supports pagination, date filter and sorting
   * @param service Service (required)
   * @param collectionId Collection ID (required)
   * @param authorization Authorization (required)
   * @param xSERVICENAME X-SERVICE-NAME (required)
   * @param xPLATFORMNAME X-PLATFORM-NAME (required)
   * @param xDEVICEID X-DEVICE-ID (required)
   * @param xAPISERVERENV X-API-SERVER-ENV (required)
   * @param page Page number (optional)
   * @param limit Limit per page  (optional)
   * @param date Override availability date  (optional)
   * @param sort Sort direction (optional)
   * @param field Sort field (optional)
   * @param cloudFrontViewerCountry CloudFront-Viewer-Country (required)
   * @param countryOverride Country override (optional)
   * @return PagedResourcesOfVideoResource response
   */
  @GET("v2/collections/{service}/collectiondetail/{collectionid}")
  Observable<PagedResourcesOfVideoResource> getCollectionDetailUsingGET1(
    @Path("service") String service, @Path("collectionid") String collectionId, @Header("Authorization") String authorization, @Header("X-SERVICE-NAME") String xSERVICENAME, @Header("X-PLATFORM-NAME") String xPLATFORMNAME, @Header("X-DEVICE-ID") String xDEVICEID, @Header("X-API-SERVER-ENV") String xAPISERVERENV, @Query("page") Integer page, @Query("limit") Integer limit, @Query("date") String date, @Query("sort") String sort, @Query("field") String field, @Header("CloudFront-Viewer-Country") String cloudFrontViewerCountry, @Header("Country-Override") String countryOverride
  );

  /**
   * Retrieve collection&#39;s sub-collections list
   * Supports pagination
   * @param service Service (required)
   * @param parentid Parent ID (required)
   * @param authorization Authorization (required)
   * @param xSERVICENAME X-SERVICE-NAME (required)
   * @param xPLATFORMNAME X-PLATFORM-NAME (required)
   * @param xDEVICEID X-DEVICE-ID (required)
   * @param xAPISERVERENV X-API-SERVER-ENV (required)
   * @param page Page number (optional)
   * @param limit Limit per page  (optional)
   * @param cloudFrontViewerCountry CloudFront-Viewer-Country (required)
   * @param countryOverride Country override (optional)
   * @return PagedResourcesOfCollectionResource response
   */
  @GET("v2/collections/{service}/collectiongroup/{parentid}")
  Observable<PagedResourcesOfCollectionResource> getCollectionGroupUsingGET1(
    @Path("service") String service, @Path("parentid") String parentid, @Header("Authorization") String authorization, @Header("X-SERVICE-NAME") String xSERVICENAME, @Header("X-PLATFORM-NAME") String xPLATFORMNAME, @Header("X-DEVICE-ID") String xDEVICEID, @Header("X-API-SERVER-ENV") String xAPISERVERENV, @Query("page") Integer page, @Query("limit") Integer limit, @Header("CloudFront-Viewer-Country") String cloudFrontViewerCountry, @Header("Country-Override") String countryOverride
  );

  /**
   * Retrieve top level collections list
   * Supports pagination
   * @param service Service (required)
   * @param authorization Authorization (required)
   * @param xSERVICENAME X-SERVICE-NAME (required)
   * @param xPLATFORMNAME X-PLATFORM-NAME (required)
   * @param xDEVICEID X-DEVICE-ID (required)
   * @param xAPISERVERENV X-API-SERVER-ENV (required)
   * @param page Page number (optional)
   * @param limit Limit per page  (optional)
   * @param cloudFrontViewerCountry CloudFront-Viewer-Country (required)
   * @param countryOverride Country override (optional)
   * @return PagedResourcesOfCollectionResource response
   */
  @GET("v2/collections/{service}/toplevel/")
  Observable<PagedResourcesOfCollectionResource> getTopLevelCollectionsUsingGET1(
    @Path("service") String service, @Header("Authorization") String authorization, @Header("X-SERVICE-NAME") String xSERVICENAME, @Header("X-PLATFORM-NAME") String xPLATFORMNAME, @Header("X-DEVICE-ID") String xDEVICEID, @Header("X-API-SERVER-ENV") String xAPISERVERENV, @Query("page") Integer page, @Query("limit") Integer limit, @Header("CloudFront-Viewer-Country") String cloudFrontViewerCountry, @Header("Country-Override") String countryOverride
  );
  
  /**
   * Health check to ensure service is available
   * @return BuildProperties response
   */
  @GET("v2/collections/health")
  Observable<BuildProperties> healthcheckUsingGET5();

}
