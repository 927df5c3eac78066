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

public interface MyListControllerApi {
    /**
     * This method allows you to add a video to your list
     *
     * @param externalId          body params (required)
     * @param service             Service name
     * @param authorization       Authorization header (required)
     * @param service2            Service name header (required)
     * @param externalId2         External id (required)
     * @param platformName        Platform name (required)
     */
    @Headers({"Content-Type:application/json", "Cache-Control: no-cache"})
    @PUT("v1/add/{service}")
    Observable<MyListResource> addToListUsingPUT(@Body RequestList externalId, @Path("service") String service,
                                                 @Header("Authorization") String authorization,
                                                 @Header("Service") String service2,
                                                 @Header("ExternalId") String externalId2,
                                                 @Header("Platform") String platformName);

    /**
     *  This method allows you to get the videos on your list
     *
     * @param service Service name
     * @param authorization Authorization header (required)
     * @param service2 Service name header (required)
     * @param externalId External id (required)
     * @param platformName Platform name (required)
     */
    @GET("v1/getmylist/{service}")
    @Headers("Cache-Control: no-cache")
    Observable<MyListResource> getMyListUsingGET(@Path("service") String service,
                                                 @Header("Authorization") String authorization,
                                                 @Header("Service") String service2,
                                                 @Header("ExternalId") String externalId,
                                                 @Header("Platform") String platformName);

    /**
     * Returns api build version info
     */
    @GET("v1/health")
    Observable<BuildProperties> healthcheckUsingGET();

    /**
     * This method allows you to remove videos from your list
     *
     * @param externalId body params (required)
     * @param service Service name
     * @param authorization Authorization header (required)
     * @param service2 Service name header (required)
     * @param externalId2 External id (required)
     * @param deviceId Device id header (required)
     * @param platformName Platform name (required)
     */
    @HTTP(method = "DELETE", path = "v1/remove/{service}", hasBody = true)
    @Headers({"Content-Type:application/json", "Cache-Control: no-cache"})
    Observable<MyListResource> removefromlistUsingDELETE(@Body RequestList externalId, @Path("service") String service,
                                                         @Header("Authorization") String authorization,
                                                         @Header("Service") String service2,
                                                         @Header("ExternalId") String externalId2,
                                                         @Header("DeviceId") String deviceId,
                                                         @Header("Platform") String platformName);

}
