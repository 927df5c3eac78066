/*
 * Each call to getPackages builds a new mutable list holding a fresh MainReactPackage, so a caller
 * can append its own packages without sharing a list with other calls.
 */
package com.facebook.react;

import com.facebook.react.shell.MainReactPackage;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * What React Native's autolinking generates for this app: its core package, in a list that the
 * caller adds its own packages to.
 */
public class PackageList {
  private final ReactNativeHost reactNativeHost;

  public PackageList(ReactNativeHost reactNativeHost) {
    this.reactNativeHost = reactNativeHost;
  }

  public ArrayList<ReactPackage> getPackages() {
    return new ArrayList<>(Arrays.<ReactPackage>asList(new MainReactPackage()));
  }
}
