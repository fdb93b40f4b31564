package com.galneza.http;

public abstract class ApiAsyncTask extends Thread {
	public abstract void cancel(boolean mayInterruptIfRunning);

	public abstract void run();
}
