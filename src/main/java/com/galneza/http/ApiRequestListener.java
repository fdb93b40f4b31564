package com.galneza.http;

public abstract interface ApiRequestListener {
	public abstract void onSuccess(Object obj);
	public abstract void onError(int statCode);
}
