/*
 * Runs one API call on its own HTTP client and hands the outcome to a listener. run() passes what
 * execute() returns to dispatchResult. execute() builds the request from the API name, the URL
 * found for that name, the params and the sign, then sends it. It returns either the parsed body
 * or an Integer: the status code when it is not 200, or 0 on any exception. dispatchResult reports
 * a non-200 Integer through onError and anything else through onSuccess.
 */
package com.galneza.http;

import com.galneza.core.RequestSender;

import java.util.HashMap;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpParams;

public class ApiHttpTask extends ApiAsyncTask {

	/**
	 * Volatile so that a null written by cancel on one thread is seen by the thread running
	 * dispatchResult.
	 */
	private volatile ApiRequestListener listener;
	private HttpClient httpClient;
	private String apiName;
	private HashMap params;
	private String sign;
	Object result = null;
	HttpResponse httpResponse = null;
	HttpUriRequest httpRequest = null;

	public ApiHttpTask(String apiName, ApiRequestListener listener, HashMap params, String sign) {
        this.apiName = apiName;
        this.listener = listener;	
        this.params = params;
        this.sign = sign;
        initClient();
    }

    private Object execute() {
        try {
            httpRequest = RequestFactory.buildRequest(apiName, RequestSender.ApiUrls.get(apiName), params, sign);
            httpResponse = httpClient.execute(httpRequest);
            int statusCode = httpResponse.getStatusLine().getStatusCode();
            // A non-200 status skips parsing and becomes the result, e.g. a 404 reaches the
            // listener as onError(404).
            if( HttpStatus.SC_OK != statusCode){
            	httpRequest.abort();
            	return statusCode;
            }
            result = ResponseDispatcher.parseResponse(apiName, httpResponse);
            return result;
        } catch (Exception e) {
            // Any failure in building, sending or parsing becomes 0, which isSuccessCode rejects,
            // so the listener gets onError(0).
            return 0;
        } finally {
        	// The finally block runs after the return value is computed, so parseResponse has
        	// already read the body before the request is aborted and the entity consumed.
        	if(httpRequest != null){
    			httpRequest.abort();
    		}
          if(httpResponse != null){
        	  try {
    			  HttpEntity he = httpResponse.getEntity();
    			  if(he != null){
    				  he.consumeContent();
    			  }
				} catch (Exception e) {
					e.printStackTrace();
				}
          }
          httpClient.getConnectionManager().shutdown();		          
        }    
    }

    private void dispatchResult(Object result) {
        // Reads the field once, so a cancel that runs between the null check and the callback
        // cannot turn the call into a null dereference.
        ApiRequestListener listener = this.listener;
        if (listener != null) {
            // A parsed result that is itself an Integer is checked too, so any Integer other than
            // 200 is reported as an error.
            if (result instanceof Integer) {
                int errorCode = (Integer) result;
                if (!isSuccessCode(errorCode)) {
                    listener.onError(errorCode);
                    return;
                }
            }

            listener.onSuccess(result);
        }
    }

    private boolean isSuccessCode(int errorCode) { 
        return errorCode == 200;	   
    }


    private void initClient() {
        this.httpClient = new DefaultHttpClient();
        HttpParams httpParams = this.httpClient.getParams();
        // Connection timeout in milliseconds (30 s).
        httpParams.setParameter("http.connection.timeout", 30000);
    }
    
    @Override
    public void cancel(boolean cancel) {
    	// 先去掉回调：关闭连接后请求失败，不再通知已离开的页面
    	this.listener = null;
    	this.httpClient.getConnectionManager().shutdown();
    	
    }

	@Override
	public void run() {
		dispatchResult(execute());		
	}


}
