/*
 * ReactActivity does all the hosting; this subclass only supplies the name of the component to
 * start.
 */
package com.peldavan;

import com.facebook.react.ReactActivity;

/**
 * The React host activity: it shows the JavaScript app, whose modules take it as their current
 * activity.
 */
public class MainActivity extends ReactActivity {

  /**
   * The name that the JavaScript bundle registers its root component under.
   */
  @Override
  protected String getMainComponentName() {
    return "peldavan";
  }
}
