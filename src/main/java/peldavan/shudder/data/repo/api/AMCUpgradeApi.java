package peldavan.shudder.data.repo.api;

import peldavan.shudder.data.repo.api.b.a.a;

import io.reactivex.Observable;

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
    Observable<Object> checkForUpgrade(@Body a body);
}
