/*
 * Stand-in for Tencent MSDK's lazy singleton: get() creates the instance once.
 */
package com.tencent.msdk;

public abstract class Singleton<T> {
	private T instance;

	protected abstract T create();

	public final synchronized T get() {
		if (instance == null) {
			instance = create();
		}
		return instance;
	}
}
