/* Stand-in (stubs/) for Google Play services common api: Scope, an OAuth scope a GoogleApiClient asks for. */
package com.google.android.gms.common.api;

public final class Scope {
	public Scope(String scopeUri) {
	}
}
