/*
 * Keeps one process-wide Youbora Plugin and feeds it app, user and playback details. initialize
 * stores the Application and account code. initializePlugin then builds the Plugin from default
 * Options, or from a Bundle saved by saveOptions, and initPlugin attaches an Activity and a
 * BrightcoveAdapter around the video view. updatePlugin and the smaller update methods write
 * content, user and playback fields into the live Options, while the session methods begin, end
 * and restart Infinity tracking. Customer id and email persist across plugin rebuilds, and
 * LiveData observers receive the plugin after restartSession and null after releasePlugin.
 */
package com.peldavan.data.analytics;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;

import androidx.lifecycle.MutableLiveData;

import com.peldavan.ApplicationData;
import com.peldavan.android.common.IApplicationConfig;
import com.peldavan.data.analytics.enums.AutoPlayOption;
import com.peldavan.data.analytics.enums.ClosedCaptionsMode;
import com.peldavan.data.analytics.enums.PlaybackType;
import com.brightcove.player.view.BaseVideoView;
import com.google.common.base.Strings;
import com.npaw.youbora.lib6.brightcove.BrightcoveAdapter;
import com.npaw.youbora.lib6.plugin.Options;
import com.npaw.youbora.lib6.plugin.Plugin;
import com.galvevia.umc.android.videoplayer.playlist.VideoPlaybackInformation;

import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import timber.log.Timber;

public class YouboraManager {
    public static final String TAG = "YouboraManager";

    /**
     * Held weakly so the singleton does not keep the Application alive; initialize must run before
     * initializePlugin, which dereferences this without a null check.
     */
    private WeakReference<Application> mApplication;

    /**
     * Set by initializePlugin only when the Application implements IApplicationConfig and returns
     * an ApplicationData; otherwise it keeps its earlier value.
     */
    private WeakReference<ApplicationData> mApplicationData;

    private String mAccountCode;
    /**
     * Starts as "1.0.0" and becomes "name code" once ApplicationData is found, e.g. name "2.3" and
     * code 45 give "2.3 45".
     */
    private String versionName;

    /**
     * Snapshot written by saveOptions, consumed once by the next initializePlugin and then
     * cleared.
     */
    private Bundle optionsState;

    private MutableLiveData<Plugin> pluginUpdatesLiveData;

    private static final String DEFAULT_VALUE = "none";
    private static final String DEFAULT_USER = "anonymous";
    private static final String DEFAULT_SUBSCRIPTION = "no subscription";

    private static final String WIDEVINE = "widevine";
    private static final String PLAYREADY = "playready";
    private static final String USER_REGISTERED = "Registered";
    private static final String USER_UNREGISTERED = "Unregistered";
    private static final String DEFAULT_SCREEN_NAME = "MainScreen";
    private Plugin mYouboraPlugin;

    /**
     * Last user id and email passed in, kept so rebuilt default options and restartSession() can
     * reapply them.
     */
    private String customerId;
    private String customerEmail;

    /**
     * Initialization-on-demand holder: the instance is created lazily and thread-safely when
     * getInstance first touches Holder.
     */
    private static class Holder {
        static final YouboraManager instance = new YouboraManager();
    }

    public YouboraManager() {
        versionName = "1.0.0";
        optionsState = null;

        pluginUpdatesLiveData = new MutableLiveData<>();
    }

    public static YouboraManager getInstance() {
        return Holder.instance;
    }

    /**
     * Encodes the UTF-8 bytes without line breaks; if the encoding fails, the empty string is
     * returned.
     */
    public static String encodeBase64(final String data) {
        String base64 = "";
        try {
            byte[] rawLan = data.getBytes("UTF-8");
            base64 = Base64.encodeToString(rawLan, Base64.NO_WRAP);
            base64 = base64.trim();
        } catch (UnsupportedEncodingException t) {
            t.printStackTrace();
        }
        return base64;
    }

    public void beginSessionTracking(final String screenName) {
        beginSessionTracking(screenName, new HashMap<>());
    }

    /**
     * Does nothing until a plugin exists; params go to Infinity unchanged.
     */
    public void beginSessionTracking(final String screenName, Map<String, String> params) {
        if (getPlugin() != null) {
            getPlugin().getInfinity().begin(screenName, params);
        }
    }

    public void endSession() {
        if (getPlugin() != null) {
            getPlugin().getInfinity().end();
        }
    }

    /**
     * The only call here that also null-checks getInfinity() before using it.
     */
    public void fireNav(String screenName) {
        if (getPlugin() != null && getPlugin().getInfinity() != null) {
            getPlugin().getInfinity().fireNav(screenName);
        }
    }

    public void fireOfflineEvents() {
        final Plugin plugin = getPlugin();
        
        if(plugin != null) {
            // The offline flag is cleared before the queued offline events are sent.
            plugin.getOptions().setOffline(false);
            plugin.fireOfflineEvents();
        }
    }

    public void initPlugin(Activity activity, BaseVideoView playerVideoView) {
        // Needs a live plugin, so initializePlugin must have run first; a destroyed activity is
        // refused and only logged.
        if (getPlugin() != null && playerVideoView != null && activity != null && !activity.isDestroyed()) {
            getPlugin().setActivity(activity);

            // A new adapter is built on each call and replaces whatever the plugin held before.
            BrightcoveAdapter youboraAdapter = new BrightcoveAdapter(playerVideoView);
            getPlugin().setAdapter(youboraAdapter);
        } else {
            Timber.e("Unable to call initPlugin with activity and player. activity = %s player = %s getPlugin = %s", activity, playerVideoView, getPlugin());
        }
    }

    public void initialize(Application application, String accountCode) {
        mAccountCode = accountCode;
        mApplication = new WeakReference<>(application);

        Timber.i("Initializing Youbora Manager with application=%s, accountCode = %s", application, accountCode);
    }

    public void initializePlugin() {
        Application app = mApplication.get();

        if (app == null) {
            Timber.e("%s unable to initialize Youbora Plugin. Application instance is NULL.", TAG);
            return;
        }

        //try to use Application config
        if (app instanceof IApplicationConfig) {
            Object config = ((IApplicationConfig) app).getApplicationConfig();
            if (config instanceof ApplicationData) {
                mApplicationData = new WeakReference<>((ApplicationData) config);
            }
        }

        // Falls back to the earlier ApplicationData if this lookup found none, and keeps the
        // current versionName if none was ever found.
        ApplicationData applicationConfig = mApplicationData != null ? mApplicationData.get() : null;

        if (applicationConfig != null) {
            versionName = applicationConfig.getVersionName() + " " + applicationConfig.getVersionCode();
        }

        // A saved Bundle wins over defaults; clearing it means only one rebuild restores the
        // snapshot.
        Options options = optionsState == null ? prepareDefaultOptions() : new Options(optionsState);
        optionsState = null;

        Context ctx = app.getApplicationContext();
        // Replaces any existing plugin without detaching its adapter or activity.
        mYouboraPlugin = new Plugin(options, ctx);
    }

    public boolean isInitialized() {
        // True whenever a plugin object is held, whether or not an adapter is attached.
        return getPlugin() != null;
    }

    public Options prepareDefaultOptions() {
        Options newOptions = new Options();
        newOptions.setAccountCode(mAccountCode);
        newOptions.setEnabled(true);
        newOptions.setAppVersion(versionName);

        // Customer fields reach these options only when a plugin already exists, because
        // updateUser returns early otherwise.
        updateUser(customerId, customerEmail, newOptions);

        return newOptions;
    }

    public void releasePlugin() {
        // The adapter and activity are detached and the options reset before the reference is
        // dropped.
        removeAdapter();
        mYouboraPlugin = null;
        //notify about plugin updates
        pluginUpdatesLiveData.postValue(null);
    }

    public void removeAdapter() {
        Plugin plugin = getPlugin();

        if (plugin != null) {
            plugin.setActivity(null);
            plugin.removeAdapter();
            // The detached plugin is left with fresh defaults instead of the last content's
            // fields.
            plugin.setOptions(prepareDefaultOptions());
        }
    }

    public void restartSession() {
        restartSession(customerId, customerEmail);
    }

    public void saveOptions() {
        Options options = getPlugin() != null ? getPlugin().getOptions() : null;

        if (options != null) {
            // Stored as a Bundle so initializePlugin can rebuild an equal Options from it.
            optionsState = options.toBundle();
        }
    }

    /**
     * Null, or no plugin, leaves the caption mode unchanged.
     */
    public void updateContentCCOptions(Boolean isCCEnabled) {
        if (isCCEnabled != null && getPlugin() != null) {
            getPlugin().getOptions().setClosedCaptions(isCCEnabled ? ClosedCaptionsMode.ON.toString() : ClosedCaptionsMode.OFF.toString());
        }
    }

    public void updateContentSubtitles(String ccLanguage) {
        if (!TextUtils.isEmpty(ccLanguage) && getPlugin() != null) {
            // The language code becomes an English name, e.g. "fr" gives "French"; an empty
            // display name falls back to the raw code.
            Locale locale = new Locale(ccLanguage);
            String language = locale.getDisplayLanguage(Locale.ENGLISH);
            getPlugin().getOptions().setSubtitles(TextUtils.isEmpty(language) ? ccLanguage : language);
        }
    }

    public void updatePlugin(String subscriptionStatus, String preferencesType, VideoPlaybackInformation playbackInformation, Boolean isCCEnabled, Boolean isMuted,
                             String ccLanguage, Boolean isAutoPlay, long position, Double cdnBitRate, Boolean isOffline) {
        // A missing plugin is rebuilt on the spot and the event logged as an error, so the fields
        // below still get written.
        if (getPlugin() == null) {
            //prepare default plugin
            Timber.e("%s: Unable to updatePlugin. plugin == null. Youbora analytic might not work. Initializing default plugin...", TAG);
            initializePlugin();
            //report the error
            Timber.e(new RuntimeException("YouboraManager. Unable to updatePlugin, plugin == null, mAccountCode = " + mAccountCode));
        }

        Plugin plugin = getPlugin();

        if (plugin != null) {
            // playbackInformation must be non-null, and isOffline is unboxed below, so it must be
            // non-null too.
            Options options = plugin.getOptions();
            // show name
            options.setProgram(playbackInformation.getFranchiseName());
            // season number and episode title formatted if episodes (or episodes/series)
            if (Strings.nullToEmpty(playbackInformation.getVideoType()).equalsIgnoreCase("episode") || Strings.nullToEmpty(playbackInformation.getVideoType()).equalsIgnoreCase("series")) {
                // Only episode or series content, matched case-insensitively, gets season, title
                // and episode, e.g. season 2 becomes "Series 2".
                options.setSeason("Series " + playbackInformation.getSeasonNumber());
                options.setTitle(playbackInformation.getTitle());
                options.setEpisode(String.valueOf(playbackInformation.getEpisodeNumber()));
            }
            //bcovReference Id
            options.setContentId(playbackInformation.getBcovReferenceId());

            //media type
            if (playbackInformation.getVideoType() != null) {
                // A null video type leaves the content type the options already held.
                options.setContentType(playbackInformation.getVideoType().toLowerCase(Locale.getDefault()));
            }
            //drm type
            options.setDrm(WIDEVINE);
            //language
            updateContentSubtitles(ccLanguage);
            //auto-play option is always reported as off
            options.setAutoPlay(AutoPlayOption.OFF.toString());
            //autoplay, resume when playback started at position > 0, otherwise play
            String pbkType = isAutoPlay != null && isAutoPlay ? PlaybackType.AUTOPLAY.toString() : position > 0 ? PlaybackType.RESUME.toString() : PlaybackType.PLAY.toString();
            //offline overrides the playback type
            options.setPlaybackType(isOffline ? PlaybackType.OFFLINE.toString() : pbkType);
            //content type: offline, Live or VOD
            options.setPlaybackMode(isOffline ? "offline" : playbackInformation.isLive ? "Live" : "VOD");

            //set value for user type and account status
            String accountStatus = subscriptionStatus != null && !subscriptionStatus.isEmpty() ? subscriptionStatus : DEFAULT_SUBSCRIPTION;
            // Null or empty inputs fall back to "no subscription" and "none".
            String userType = preferencesType != null && !preferencesType.isEmpty() ? preferencesType : DEFAULT_VALUE;
            options.setUserType(userType);
            options.setAccountStatus(accountStatus);
            if (isMuted != null) {
                // Null leaves the previous muted value in place.
                options.setMuted(String.valueOf(isMuted));
            }
            //set cdn bit rate
            options.setBitrate(cdnBitRate);
            //set offline
            options.setOffline(isOffline);
            //update CC
            updateContentCCOptions(isCCEnabled);
        } else {
            // Reached only if initializePlugin could not build a plugin, e.g. when the Application
            // reference has been cleared.
            Timber.e("%s: Unable to updatePlugin. plugin == null. Plugin was not initialized.", TAG);
        }
    }

    public void updateStreamingProtocol(String streamingProtocol) {
        if (getPlugin() == null) {
            //prepare default plugin
            Timber.e("%s: Unable to updatePlugin. plugin == null. Youbora analytic might not work. Initializing default plugin...", TAG);
            initializePlugin();
            //report the error
            Timber.e(new RuntimeException("YouboraManager. Unable to updateDeliveryType, plugin == null, mAccountCode = " + mAccountCode));
        }

        Plugin plugin = getPlugin();

        if (plugin != null) {
            Options options = plugin.getOptions();
            //delivery type
            options.setStreamingProtocol(streamingProtocol);
        } else {
            Timber.e("%s: Unable to updateDeliveryType. plugin == null. Plugin was not initialized.", TAG);
        }
    }

    /**
     * Stores the customer first so later rebuilds reuse it, then writes it to the live options if
     * a plugin exists.
     */
    public void updateUser(String user_uid, String user_email) {
        this.customerEmail = user_email;
        this.customerId = user_uid;

        if (getPlugin() != null && isInitialized() && getPlugin().getOptions() != null) {
            updateUser(user_uid, user_email, getPlugin().getOptions());
        }
    }

    public void restartSession(String user_uid, String user_email) {
        // Order matters: the old session ends before the plugin is replaced, and the new one
        // begins only after the user fields are set on it.
        endSession();
        //re-init plugin
        initializePlugin();
        //update user
        updateUser(user_uid, user_email);
        //re-start
        beginSessionTracking(DEFAULT_SCREEN_NAME);

        // Observers receive the rebuilt plugin so they can bind to it.
        pluginUpdatesLiveData.postValue(getPlugin());
    }

    private void updateUser(String user_uid, String user_email, Options options) {
        this.customerEmail = user_email;
        this.customerId = user_uid;

        // Plugin existence gates the write even when the options passed in are not the plugin's
        // own.
        if (!isInitialized()) {
            return;
        }

        // Empty values are sent as null. The user name falls back to "anonymous" when there is no
        // email.
        options.setUserId(TextUtils.isEmpty(user_uid) ? null : user_uid);
        options.setUserEmail(TextUtils.isEmpty(user_email) ? null : user_email);
        options.setUserName(TextUtils.isEmpty(user_email) ? DEFAULT_USER : user_email);
    }

    public Plugin getPlugin() {
        return mYouboraPlugin;
    }

    public MutableLiveData<Plugin> getPluginUpdatesLiveData() {
        return pluginUpdatesLiveData;
    }
}
