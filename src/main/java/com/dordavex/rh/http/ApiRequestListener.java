package com.dordavex.rh.http;

public abstract interface ApiRequestListener {
	public abstract void onSuccess(Object obj);
	public abstract void onFail(int statCode);
}
