/*
 * Checks GoogleCastState.Companion.fromCastState, which turns the cast framework's state number
 * into the app's value.
 */
package com.peldavan.data;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class GoogleCastStateTest {

    /** The cast framework's states 1..4 (none, not connected, connecting, connected) become the app's numbers. */
    @Test
    public void fromCastStateMapsFrameworkStatesToTheAppsNumbers() {
        assertEquals(0, GoogleCastState.Companion.fromCastState(1).getValue());
        assertEquals(4, GoogleCastState.Companion.fromCastState(2).getValue());
        assertEquals(2, GoogleCastState.Companion.fromCastState(3).getValue());
        assertEquals(3, GoogleCastState.Companion.fromCastState(4).getValue());
        // A null state gives 0, the same as the framework's state 1.
        assertEquals(0, GoogleCastState.Companion.fromCastState(null).getValue());
    }
}
