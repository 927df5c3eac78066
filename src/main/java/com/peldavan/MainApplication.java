/*
 * Application entry point that boots the process and hosts the React Native runtime. onCreate
 * installs the application config first, then sets up the environment, analytics, logging,
 * process-lifecycle observation, native libraries and connectivity tracking. The React Native host
 * builds its native-module package list from that config, so the config has to be installed before
 * packages are requested. Static and instance getters expose the singleton, the billing lifecycle
 * and the connectivity helper to the rest of the app.
 */
package com.peldavan;

import android.content.Context;

import androidx.lifecycle.ProcessLifecycleOwner;

import com.peldavan.billing.BillingClientLifecycle;
import com.peldavan.data.analytics.AnalyticsManager;
import com.peldavan.data.util.ConnectivityHelper;
import com.peldavan.nativemodules.analytics.AnalyticsManagerReactPackage;
import com.peldavan.nativemodules.applicationhelper.ApplicationHelperReactPackage;
import com.peldavan.nativemodules.cast.GoogleCastReactPackage;
import com.peldavan.nativemodules.connectivityhelper.ConnectivityHelperReactPackage;
import com.peldavan.nativemodules.eventemitter.EventEmitterReactPackage;
import com.peldavan.nativemodules.inapppurchase.InAppPurchaseReactPackage;
import com.peldavan.nativemodules.video_downloads.DownloadsHandlerReactPackage;
import com.peldavan.util.FirebaseLogsTimberTree;
import com.peldavan.util.environment.Environment;
import com.peldavan.util.environment.EnvironmentKt;
import com.facebook.react.PackageList;
import com.facebook.react.ReactApplication;
import com.facebook.react.ReactHost;
import com.facebook.react.ReactNativeHost;
import com.facebook.react.ReactPackage;
import com.facebook.soloader.SoLoader;
import com.galvevia.umc.android.videoplayer.OpenPlaybackOnCastDisconnectActivityCallback;

import java.util.List;

import timber.log.Timber;

public class MainApplication extends BaseApplication implements ReactApplication {

  /**
   * Casts whatever BaseApplication holds as its instance, so a ClassCastException results if that
   * object is not a MainApplication.
   */
  public static MainApplication getInstance() {
    return (MainApplication) BaseApplication.getInstance();
  }

  public BillingClientLifecycle getBillingClientLifecycle() {
    return BillingClientLifecycle.getInstance(this);
  }

  /**
   * Created during field initialization, but getPackages reads getApplicationConfig, so it depends
   * on onCreate having set the config first.
   */
  private final ReactNativeHost mReactNativeHost =
      new ReactNativeHost(this) {
        @Override
        public boolean getUseDeveloperSupport() {
          // With developer support off, the JS bundle is loaded from the packaged app rather than
          // from a development server.
          return false;
        }

        @Override
        protected List<ReactPackage> getPackages() {
          // Starts from the autolinked packages, then appends the app's own native modules.
          List<ReactPackage> packages = new PackageList(this).getPackages();
          packages.add(new EventEmitterReactPackage());
          packages.add(new ApplicationHelperReactPackage());
          packages.add(new InAppPurchaseReactPackage());
          packages.add(new ConnectivityHelperReactPackage());
          packages.add(new AnalyticsManagerReactPackage());
          // The Brightcove account id and policy key are read once, at the moment the package list
          // is built.
          packages.add(
              new DownloadsHandlerReactPackage(
                  MainApplication.this.getApplicationConfig().getBrightcoveAccountId(),
                  MainApplication.this.getApplicationConfig().getBrightcovePolicyKey()));
          packages.add(new GoogleCastReactPackage());

          return packages;
        }

        @Override
        protected String getJSMainModuleName() {
          // Names the JS entry module of the bundle.
          return "index";
        }
      };

  @Override
  public ReactHost getReactHost() {
    return ReactApplication.super.getReactHost();
  }

  @Override
  public ReactNativeHost getReactNativeHost() {
    return mReactNativeHost;
  }

  /**
   * Null until onCreate reaches its assignment.
   */
  private ConnectivityHelper mConnectivityHelper;

  @Override
  public void onCreate() {
    // Set before super.onCreate so the config is already in place when base-class startup runs.
    this.setApplicationConfig(new BaseApplicationConfig(this));
    super.onCreate();

    Environment.Companion.setInstance(EnvironmentKt.initialize(Environment.Companion, this));

    AnalyticsManager.getInstance().initialize(this);
    // Only Timber calls made after this line reach this tree.
    Timber.plant(new FirebaseLogsTimberTree());

    // Observes the lifecycle of the whole process, so the observer sees app-level foreground and
    // background changes rather than changes of single activities.
    ProcessLifecycleOwner.get()
        .getLifecycle()
        .addObserver(new YouboraSessionLifecycleObserver(this));

    // Loads native libraries that React Native needs; the flag disables native exopackage loading.
    SoLoader.init(this, /* native exopackage */ false);
    initializeFlipper(this);
    mConnectivityHelper = new ConnectivityHelper(this);

    // Applies to each activity created after this registration.
    registerActivityLifecycleCallbacks(new OpenPlaybackOnCastDisconnectActivityCallback());
  }

  private static void initializeFlipper(Context context) {}

  /**
   * Returns null if called before onCreate has created the helper.
   */
  public ConnectivityHelper getConnectivityHelper() {
    return mConnectivityHelper;
  }
}
