/* Stand-in for the Brightcove player SDK (stubs/): the SDK is not served. */
package com.brightcove.player.network;

/** Settings of a catalog request; the catalog here sends its lookups as they are. */
public class HttpRequestConfig {
}
