package peldavan.shudder.data.repo.api;

import peldavan.shudder.data.repo.api.b.a.a;

import m.b.l_2;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Interface for checking whether an app upgrade is available.
 */
public interface AMCUpgradeApi {

    /**
     * Sends the body to the relative endpoint "check"; the reply is typed only as Object.
     */
    @POST("check")
    l_2<Object> checkForUpgrade(@Body a body);
}
