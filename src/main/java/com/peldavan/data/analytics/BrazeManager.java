/*
 * Wraps the Braze SDK as a singleton: initialize stores the Application, obtains the Braze
 * instance once and registers Braze's activity lifecycle listener, and the logging and user
 * methods then look up Braze through that stored Application. The checkout and sign-up helpers
 * send fixed event names with no properties through the map overload.
 */
package com.peldavan.data.analytics;

import android.app.Application;

import com.braze.Braze;
import com.braze.BrazeActivityLifecycleCallbackListener;
import com.braze.models.outgoing.BrazeProperties;

import java.util.HashMap;
import java.util.Map;

public class BrazeManager {

    private Braze mBraze;
    private Application mApplication;

    public static final String BRAZE_CAMPAIGN = "braze_campaign";

    private static class Holder {
        static final BrazeManager instance = new BrazeManager();
    }

    BrazeManager() {

    }

    public static BrazeManager getInstance() {
        return Holder.instance;
    }

    /**
     * Needs initialize first, since mApplication is the context handed to Braze.getInstance.
     */
    public void changeUser(String userId) {
        //To set user's unique ID, call you must call changeUser() after the initial getInstance()
        Braze.getInstance(mApplication).changeUser(userId);
    }

    public void initialize(Application application) {
        mApplication = application;

        //Braze Performs Automatic In-App Message Registration, step 2:
        if (!isInitialized()) {
            mBraze = Braze.getInstance(mApplication);

            //Braze Performs Automatic In-App Message Registration, step 1:
            mApplication.registerActivityLifecycleCallbacks(new BrazeActivityLifecycleCallbackListener());
        }
    }

    public void logCustomEvent(String event) {
        Braze.getInstance(mApplication).logCustomEvent(event);
    }

    public void logCustomEvent_CheckoutComplete() {
        logCustomEvent("checkout_complete", new HashMap<>());
    }

    public void logCustomEvent_CheckoutStart() {
        logCustomEvent("checkout_start", new HashMap<>());
    }

    public void logCustomEvent_SignUp() {
        logCustomEvent("sign_up", new HashMap<>());
    }

    public void logCustomEvent(String event, BrazeProperties brazeProperties) {
        //Add the properties to an instance of BrazeProperties before sending the custom event:
        Braze.getInstance(mApplication).logCustomEvent(event, brazeProperties);
    }

    public void logCustomEvent(String event, Map<String, String> properties) {
        BrazeProperties brazeProperties = new BrazeProperties();
        // Each entry is copied as a string property; an empty map sends the event with no
        // properties.
        for (Map.Entry<String, String> entry : properties.entrySet()) {
            brazeProperties.addProperty(entry.getKey(), entry.getValue());
        }
        logCustomEvent(event, brazeProperties);
    }

    public boolean isInitialized() {
        // True once initialize has obtained the Braze instance.
        return mBraze != null;
    }

}
