/*
 * Groups static lookups that each take an ApplicationData argument, covering credentials,
 * identifiers, URLs and ad-related flags. Only getSanitizedServiceName reads from its argument: it
 * takes the service name and normalizes it. The remaining methods return fixed values without
 * consulting the argument.
 */
package com.peldavan;

import com.google.common.base.Strings;

public abstract class ApplicationDataReader {
  public static String getApplicationSecret(ApplicationData obfuscator) {
    return "";
  }

  public static String getBrightcoveAccountId(ApplicationData obfuscator) {
    return "";
  }

  public static String getBrightcovePolicyKey(ApplicationData obfuscator) {
    return "";
  }

  public static String getCastAppId(ApplicationData obfuscator) {
    return "";
  }

  public static String getServiceName(ApplicationData obfuscator) {
    return "";
  }

  public static String getStreamRootUuid(ApplicationData obfuscator) {
    return "";
  }

  public static boolean canAutoPlayAds(ApplicationData obfuscator) {
    return false;
  }

  public static boolean canShowAdGroupLabels(ApplicationData obfuscator) {
    return false;
  }

  public static boolean canUsePostrollAdBG(ApplicationData obfuscator) {
    return false;
  }

  public static boolean canUsePostrollAdVideo(ApplicationData obfuscator) {
    return false;
  }

  public static String getApiUrl(ApplicationData obfuscator) {
    return "";
  }

  public static String getAudience(ApplicationData obfuscator) {
    return "";
  }

  public static String getGoogleExoAuthClientId(ApplicationData obfuscator) {
    return "";
  }

  /**
   * Example: a service name of "tv_app_x" becomes "tvappx", and a null name becomes an empty
   * string rather than causing a NullPointerException in replaceAll.
   */
  public static String getSanitizedServiceName(ApplicationData obfuscator) {
    // Reads the service name from the argument, passes it through Strings.nullToEmpty, and then removes every
    // underscore from the result.
    return Strings.nullToEmpty(obfuscator.getServiceName()).replaceAll("_", "");
  }

  public static String getCdnApiKey(ApplicationData obfuscator) {
    return "";
  }
}
