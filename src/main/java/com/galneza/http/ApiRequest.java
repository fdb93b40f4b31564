package com.galneza.http;

public abstract class ApiRequest extends ApiAsyncTask {
}
