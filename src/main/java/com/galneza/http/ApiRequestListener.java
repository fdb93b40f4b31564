package com.galneza.http;

public interface ApiRequestListener {
	public void onSuccess(Object obj);
	public void onError(int statCode);
}
