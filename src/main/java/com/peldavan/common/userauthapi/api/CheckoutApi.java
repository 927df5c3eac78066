package com.peldavan.common.userauthapi.api;

import com.peldavan.common.userauthapi.model.UserCheckoutv3;

import io.reactivex.Observable;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;

/**
 * v1CheckoutPost declares its body as Object, so any value compiles; its encoding depends on the
 * converter picked for the declared type Object. That call sends no auth, device or service
 * headers of its own.
 */
public interface CheckoutApi {
    /**
     * Deprecated
     * @param body  (required)
     * @return Call&lt;Void&gt;
     * @deprecated
     */
    @Deprecated
    @Headers({
        "Content-Type:application/json",
        "Cache-Control: no-cache"
    })
    @POST("v1/checkout")
    Observable<Response<Void>> v1CheckoutPost(
        @Body Object body
    );
    
    /**
     * checkout
     * Pull checkout info from MVPD for the current user
     * @param Authorization The OAuth bearer token. (required)
     * @param XDEVICEID Device ID for the current user. (required)
     * @param XSERVICENAME service of the lib calling this api. Must be one of &#x27;getservice&#x27;, &#x27;guidebox&#x27; (required)
     * @param userPayload  (required)
     * @return Call&lt;Void&gt;
     */
    
    @Headers({
        "Content-Type:application/json",
        "Cache-Control: no-cache"
    })
    @POST("v3/checkout")
    Observable<Response<Void>> v3CheckoutPost(
        @Header("Authorization") String Authorization, @Header("X-DEVICE-ID") String XDEVICEID, @Header("X-SERVICE-NAME") String XSERVICENAME, @Body UserCheckoutv3 userPayload
    );

}
