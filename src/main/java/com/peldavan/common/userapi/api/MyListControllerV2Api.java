package com.peldavan.common.userapi.api;

import com.peldavan.common.userapi.model.BuildProperties;
import com.peldavan.common.userapi.model.MyListResource;
import com.peldavan.common.userapi.model.RequestList;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.PUT;
import retrofit2.http.Path;

public interface MyListControllerV2Api {
    /**
     * This method allows you to add a video to your list
     *
     * @param externalId        body params (required)
     * @param service           Service name
     * @param authorization     Authorization header (required)
     * @param service2          Service name header (required)
     * @param observableService API server environment header (required)
     * @param deviceId          Device id header (required)
     * @param platformName      Platform name (required)
     */
    @Headers({"Content-Type:application/json", "Cache-Control: no-cache"})
    @PUT("v2/add/{service}")
    Observable<MyListResource> addToListUsingPUT1(@Body RequestList externalId, @Path("service") String service,
                                                  @Header("Authorization") String authorization,
                                                  @Header("X-SERVICE-NAME") String service2,
                                                  @Header("X-PLATFORM-NAME") String platformName,
                                                  @Header("X-DEVICE-ID") String deviceId,
                                                  @Header("X-API-SERVER-ENV") String observableService);

    /**
     * This method allows you to get the videos on your list
     *
     * @param service           Service name
     * @param authorization     Authorization header (required)
     * @param service2          Service name header (required)
     * @param observableService API server environment header (required)
     * @param deviceId          Device id header (required)
     * @param platformName      Platform name (required)
     */
    @GET("v2/getmylist/{service}")
    @Headers("Cache-Control: no-cache")
    Observable<MyListResource> getMyListUsingGET1(@Path("service") String service,
                                                  @Header("Authorization") String authorization,
                                                  @Header("X-SERVICE-NAME") String service2,
                                                  @Header("X-PLATFORM-NAME") String platformName,
                                                  @Header("X-DEVICE-ID") String deviceId,
                                                  @Header("X-API-SERVER-ENV") String observableService);

    /**
     * Returns api build version info
     */
    @GET("v2/health")
    Observable<BuildProperties> healthcheckUsingGET1();

    /**
     * This method allows you to remove videos from your list
     *
     * @param externalId body params(required)
     * @param service Service name
     * @param authorization Authorization header(required)
     * @param service2 Service name header(required)
     * @param observableService API server environment header(required)
     * @param deviceId Device id header(required)
     * @param platformName Platform name(required)
     */
    @HTTP(method = "DELETE", path = "v2/remove/{service}", hasBody = true)
    @Headers({"Content-Type:application/json", "Cache-Control: no-cache"})
    Observable<MyListResource> removefromlistUsingDELETE1(@Body RequestList externalId,
                                                          @Path("service") String service,
                                                          @Header("Authorization") String authorization,
                                                          @Header("X-SERVICE-NAME") String service2,
                                                          @Header("X-PLATFORM-NAME") String platformName,
                                                          @Header("X-DEVICE-ID") String deviceId,
                                                          @Header("X-API-SERVER-ENV") String observableService);

}
