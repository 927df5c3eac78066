/*
 * Declares an abstract class in this package that has no members of its own.
 */
package com.peldavan;

public abstract class AbstractAppBase {}
