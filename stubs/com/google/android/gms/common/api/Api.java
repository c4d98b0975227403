/* Stand-in (stubs/) for Google Play services common api: Api, an API a GoogleApiClient is built with. */
package com.google.android.gms.common.api;

public final class Api {
}
