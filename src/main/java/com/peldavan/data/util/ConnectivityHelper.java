/*
 * Tracks whether the device has a usable connection and whether the active network is metered, and
 * publishes both as one lowercase text state through LiveData. The constructor fetches the
 * ConnectivityManager, posts a first state, and registers a callback for networks with internet
 * capability when ACCESS_NETWORK_STATE is granted. The callback keeps a set of networks it has
 * been told about and, on each relevant event, recomputes the whole state from isConnected and
 * isMetered. A new value is posted only when its text differs from the value currently held.
 */
package com.peldavan.data.util;

import format.StateSuffix;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.LinkProperties;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.NetworkRequest;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.brightcove.player.util.StringUtil;

import java.util.HashSet;

import timber.log.Timber;

public class ConnectivityHelper {
    /**
     * Its constant names, lowercased, become the metered part of the state text, as "metered" or
     * "unmetered".
     */
    public enum MeteredState {
        METERED,
        UNMETERED
    }

    /**
     * Inner, not static, so its callbacks write straight into mActiveNetworks and call
     * notifyConnectionChanged on the enclosing helper.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    class LoggingNetworkCallback extends ConnectivityManager.NetworkCallback {
        @Override
        public void onAvailable(@NonNull Network network) {
            Timber.d("onAvailable");
            // The set ignores a network it already holds, so repeated callbacks for one network
            // keep the count unchanged.
            mActiveNetworks.add(network);
            notifyConnectionChanged(network);
        }

        @Override
        public void onCapabilitiesChanged(@NonNull Network network, @NonNull NetworkCapabilities networkCapabilities) {
            Timber.d("onCapabilitiesChanged");
            // Adding again here keeps a network that first shows up through a capability change
            // without an onAvailable call.
            mActiveNetworks.add(network);
            notifyConnectionChanged(network);
        }

        @Override
        public void onLinkPropertiesChanged(@NonNull Network network, @NonNull LinkProperties linkProperties) {
            Timber.d("onLinkPropertiesChanged");
            mActiveNetworks.add(network);
            notifyConnectionChanged(network);
        }

        @Override
        public void onLosing(@NonNull Network network, int maxMsToLive) {
            Timber.d("onLosing");
        }

        @Override
        public void onLost(@NonNull Network network) {
            Timber.d("onLost");
            // Removing a network can leave the set empty, after which isConnected depends only on
            // the legacy active NetworkInfo.
            mActiveNetworks.remove(network);
            notifyConnectionChanged(network);
        }

        @Override
        public void onNetworkResumed(@NonNull Network network) {
            Timber.d("onNetworkResumed");
        }

        @Override
        public void onNetworkSuspended(@NonNull Network network) {
            Timber.d("onNetworkSuspended");
        }

        @Override
        public void onPreCheck(@NonNull Network network) {
            Timber.d("onPreCheck");
        }

        @Override
        public void onUnavailable() {
            Timber.d("onUnavailable");
            // Nothing is removed here; the state is simply recomputed from the current set and the
            // manager.
            notifyConnectionChanged(null);
        }
    }

    /**
     * Holds text such as "connected" joined with StateSuffix.of("unmetered"); it starts with no
     * value until the constructor posts one.
     */
    private MutableLiveData<String> mConnectionState = new MutableLiveData<>();
    private ConnectivityManager mConnectivityManager;
    /**
     * Networks reported available and not yet lost; any entry at all makes isConnected true.
     */
    private HashSet<Network> mActiveNetworks = new HashSet<>();

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public ConnectivityHelper(Application application) {
        mConnectivityManager = (ConnectivityManager) application.getSystemService(Context.CONNECTIVITY_SERVICE);

        // Posts a state before any callback arrives, so observers get a value even without the
        // permission.
        updateConnectedState(null);

        // Any failure while registering is swallowed, leaving the value posted above as the only
        // update.
        try {
            if (ContextCompat.checkSelfPermission(application, Manifest.permission.ACCESS_NETWORK_STATE) == PackageManager.PERMISSION_GRANTED) {
                NetworkRequest.Builder builder = new NetworkRequest.Builder();
                // Only networks that claim internet capability reach the callback, so other
                // networks never enter the set.
                builder.addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
                NetworkRequest networkRequest = builder.build();
                ConnectivityManager.NetworkCallback networkCallback = new LoggingNetworkCallback();
                mConnectivityManager.registerNetworkCallback(networkRequest, networkCallback);
            }
        } catch (Exception ignored) {}
    }

    private void notifyConnectionChanged(Network activeNetwork) {
        updateConnectedState(activeNetwork);
    }

    private void updateConnectedState(Network activeNetwork) {
        boolean connected = isConnected();
        boolean metered = isMetered();

        // With a connection on mobile data, CONNECTED gives "connected" and METERED gives
        // "metered", so the value is "connected" followed by StateSuffix.of("metered").
        String value = (connected ? NetworkInfo.State.CONNECTED.toString().toLowerCase() :
                NetworkInfo.State.DISCONNECTED.toString().toLowerCase()) +
                StateSuffix.of(metered ? MeteredState.METERED.toString().toLowerCase() :
                        MeteredState.UNMETERED.toString().toLowerCase());

        // postValue hands the value to the main thread later, so getValue returns the last
        // delivered value, not one still pending.
        String oldValue = mConnectionState.getValue();

        // An empty or absent old value always posts; otherwise the case-insensitive comparison
        // skips posting an identical state.
        if (StringUtil.isEmpty(oldValue) || !oldValue.equalsIgnoreCase(value)) {
            Timber.d("updateConnectedState change " + value);
            mConnectionState.postValue(value);
        }
    }

    public boolean isConnected() {
        NetworkInfo activeNetwork = mConnectivityManager != null ? mConnectivityManager.getActiveNetworkInfo() : null;

        Timber.d("isConnected() activeNetworks " + mActiveNetworks.size() + " " + (activeNetwork != null && activeNetwork.isConnected()));

        // True when the callback set is non-empty or the active NetworkInfo reports connected. For
        // example, an empty set with a connected active network still gives true.
        return mActiveNetworks.size() > 0 || (activeNetwork != null && activeNetwork.isConnected());
    }

    public boolean isMetered() {
        // With no ConnectivityManager this reports unmetered.
        return mConnectivityManager != null && mConnectivityManager.isActiveNetworkMetered();
    }

    public LiveData<String> getConnectionState() {
        return mConnectionState;
    }
}
