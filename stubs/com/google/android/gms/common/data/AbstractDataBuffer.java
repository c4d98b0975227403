/* Stand-in (stubs/) for Google Play services common data: AbstractDataBuffer, the loaded items of a result. */
package com.google.android.gms.common.data;

import java.util.List;

public abstract class AbstractDataBuffer<T> {
	private final List<T> mItems;

	protected AbstractDataBuffer(List<T> items) {
		mItems = items;
	}

	public int getCount() {
		return mItems.size();
	}

	public T get(int position) {
		return mItems.get(position);
	}

	public void close() {
	}
}
