/*
 * Gives the game its HTTP helpers: two shared clients created on first use, a ranged GET
 * connection opener, and three requests whose text results go back to Lua listeners. Results are
 * delivered by posting a Runnable with runOnGLThread, which calls
 * JCNativeCPP.callLuaFunctionWithString unless the listener is -1. The two version fetches pass
 * the body through JCUtils.convertUnicode and report "-1" on failure; getTinyUrl posts a url form
 * field and reports "-3" on failure. The shared clients live in static fields filled without
 * locking, so settings made on them are seen by every later caller.
 */
package com.fenromex.sy4399.net;

import com.squareup.okhttp.Call;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.Headers;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.fenromex.sy4399.JCNativeCPP;
import com.fenromex.sy4399.JCNativeJava;
import com.fenromex.sy4399.JCUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;

public class JCUrlTool {
    private static final String MSG_TITLE="<JCUrlTool>";
    /**
     * Shared by every caller of getOkHttpClient; null until the first call.
     */
    private static OkHttpClient okClient=null;
    /**
     * Shared by getVersionPhp; getTinyUrl builds its own client instead.
     */
    private static DefaultHttpClient defaultHttpClient=null;

    public static DefaultHttpClient getDefaultHttpClient(){
        if(defaultHttpClient==null){
            defaultHttpClient=new DefaultHttpClient();
        }
        return defaultHttpClient;
    }

    /**
     * Timeouts, retry and redirect settings are applied only when the client is first built, all
     * using HTTPCLIENT_TIMEOUT in milliseconds.
     */
    public static OkHttpClient getOkHttpClient(){
        if(okClient==null){
            okClient = new OkHttpClient();
            okClient.setConnectTimeout(JCNetConstants.HTTPCLIENT_TIMEOUT, TimeUnit.MILLISECONDS);
            okClient.setWriteTimeout(JCNetConstants.HTTPCLIENT_TIMEOUT, TimeUnit.MILLISECONDS);//设置写入超时时间
            okClient.setReadTimeout(JCNetConstants.HTTPCLIENT_TIMEOUT, TimeUnit.MILLISECONDS);//设置读取的超时时间
            okClient.setRetryOnConnectionFailure(true);//设置错误重连
            okClient.setFollowRedirects(true);

        }
        return okClient;
    }
    /**
     * Opens a GET asking for the inclusive byte range beginPos..endPos, or from beginPos to the
     * end when endPos is not positive. Returns the live connection for 2xx and 3xx codes and null
     * otherwise, after disconnecting.
     */
    public static HttpURLConnection getHttpConnection(String destUrl,long beginPos,long endPos) throws IOException{
        HttpURLConnection result = null;
        URL url = new URL(destUrl);
        JCNativeJava.log(MSG_TITLE+" ~~~~~~~~~~~~~ openUrlConn="+url+",beginPos="+beginPos+",endPos="+endPos);
        // This is a static HttpURLConnection setting, so it turns off redirect following for all
        // connections opened later in the process, not just this one.
        HttpURLConnection.setFollowRedirects(false);
        result = (HttpURLConnection) url.openConnection();

        // Example: beginPos 100 and endPos 0 give "bytes=100-"; endPos 199 gives "bytes=100-199",
        // which is 100 bytes.
        if ( endPos > 0 ){
            result.setRequestProperty("RANGE", "bytes=" + beginPos + "-" + endPos);
        }else{
            result.setRequestProperty("RANGE", "bytes=" + beginPos + "-");
        }

        result.setRequestMethod("GET");
        result.setConnectTimeout(JCNetConstants.HTTP_CONNECT_TIMEOUT);
        result.setReadTimeout(5 * 1000);

        // getResponseCode sends the request, so every request property and timeout must be set
        // above this line.
        int iResponseCode = result.getResponseCode();
        JCNativeJava.log(MSG_TITLE+"responseCode:"+iResponseCode);
        Map<String, List<String>> headerFields = result.getHeaderFields();
        Iterator<String> iterator = headerFields.keySet().iterator();
        while(iterator.hasNext()){
            String key = iterator.next();
            List<String> list = headerFields.get(key);
            String value = "";
            // Each value gets a leading separator, so values a and b log as ";a;b".
            for(String active: list){
                value+=";"+active;
            }
            JCNativeJava.log(MSG_TITLE+"HeaderField: "+key+"="+value);
        }
        // A 206 partial reply or a 302 passes and is returned; 404 or 500 gives null, so callers
        // must check for null.
        if ( iResponseCode < HttpURLConnection.HTTP_OK
                || iResponseCode >= HttpURLConnection.HTTP_BAD_REQUEST ){
            JCNativeJava.log(MSG_TITLE+"responseCode error:"+iResponseCode);
            result.disconnect();
            result = null;
        }
        return result;
    }
    /**
     * Asynchronous: the method returns as soon as the call is queued, and the listener later gets
     * the body or "-1" on the GL thread.
     */
    public static void getVersionPhpByOkHttp(final String phpUrl, final int luaListener){
        // One-element array so the inner classes can set the result that the final runnable reads.
        final String[] retTxt = new String[1];
        retTxt[0]="-1";
        BufferedReader reader = null;
        OkHttpClient okHttpClient = getOkHttpClient();
        // The runnable reads retTxt[0] only when it runs, so it sees whichever value was stored
        // before it was posted.
        final Runnable runnable = new Runnable() {
            @Override
            public void run() {
                if (luaListener != -1)
                    JCNativeCPP.callLuaFunctionWithString(luaListener, retTxt[0]);
            }
        };
        try {
            JCNativeJava.log("java getVersionPhpByOkHttp:"+phpUrl);
            Request request = new Request.Builder().url(phpUrl).build();
            Call call = okHttpClient.newCall(request);
            call.enqueue(new Callback() {
                @Override
                public void onFailure(Request request, IOException e) {
                    e.printStackTrace();
                    JCNativeJava.getGameActivity().runOnGLThread(runnable);
                    return;
                }
                @Override
                public void onResponse(Response response) throws IOException {
                    // Non-2xx replies close the body and go through onFailure, so the listener
                    // receives the default "-1".
                    if (!response.isSuccessful()) {
                        response.body().close();
                        onFailure(response.request(), new IOException("Unexpected code " + response));
                        return;
                    }
                    Headers responseHeaders = response.headers();
                    int size = responseHeaders.size();
                    for (int i = 0; i < size; i++) {
                        System.out.println(responseHeaders.name(i) + ": " + responseHeaders.value(i));
                    }
                    // string() reads the whole body into memory; it must happen before the close
                    // below.
                    retTxt[0] = JCUtils.convertUnicode(response.body().string());
                    JCNativeJava.log("java getVersionPhpByOkHttp:" + retTxt[0]);
                    response.body().close();
                    JCNativeJava.getGameActivity().runOnGLThread(runnable);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            retTxt[0] = "-1";
            JCNativeJava.log("getVersionPhpByOkHttp: "+e.getMessage());
            JCNativeJava.getGameActivity().runOnGLThread(runnable);
        } finally {
            try {
                if (reader != null) {
                    reader.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
                retTxt[0] = "-1";
                JCNativeJava.log("getVersionPhpByOkHttp: "+e.getMessage());
                JCNativeJava.getGameActivity().runOnGLThread(runnable);
            }
        }
        return;
    }
    /**
     * Synchronous: blocks the calling thread until the reply is read, then posts the result or
     * "-1" to the GL thread.
     */
    public static void getVersionPhp(final String path, final int luaListener ) {
        final String[] retJson = new String[1];
        retJson[0]="-1";
        //创建一个Http客户端
        BufferedReader reader = null;
        DefaultHttpClient httpclient = getDefaultHttpClient();
        final Runnable runnable = new Runnable() {
            @Override
            public void run() {
                if (luaListener != -1)
                    JCNativeCPP.callLuaFunctionWithString(luaListener, retJson[0]);
            }
        };
        try {
            JCNativeJava.log("java getVersionPhp:"+path);
            // These parameters are set on the shared client, so they stay in force for any later
            // request made with it.
            httpclient.getParams().setParameter("http.connection.timeout", JCNetConstants.HTTP_CONNECT_TIMEOUT);
            httpclient.getParams().setParameter("http.socket.timeout", 5000);
            // 创建一个Http请求
            HttpGet getConn = new HttpGet(path);
            // 使用HttpClient发送请求，并获得HttpResponse
            HttpResponse response = httpclient.execute(getConn);
            // readLine drops line breaks, so a body "a\nb" becomes "ab" before conversion.
            reader = new BufferedReader(
                    new InputStreamReader(response.getEntity().getContent()));
            StringBuffer strBuffer = new StringBuffer("");
            String line = null;
            while ((line = reader.readLine()) != null) {
                strBuffer.append(line);
            }
            reader.close();
            // The body is read before the status check, so an error body is discarded and any code
            // of 300 or above reports "-1".
            if (response.getStatusLine().getStatusCode() >= 300) {
                throw new IOException("Unexpected code " + response.getStatusLine());
            }
            retJson[0] = JCUtils.convertUnicode(strBuffer.toString());
            JCNativeJava.log("java getVersionPhp:"+retJson[0]);
            JCNativeJava.getGameActivity().runOnGLThread(runnable);
        } catch (Exception e) {
            e.printStackTrace();
            retJson[0] = "-1";
            JCNativeJava.log("getVersionPhp: "+e.getMessage());
            JCNativeJava.getGameActivity().runOnGLThread(runnable);
        } finally {
            try {
                if (reader != null) {
                    reader.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
                retJson[0] = "-1";
                JCNativeJava.log("getVersionPhp: "+e.getMessage());
                JCNativeJava.getGameActivity().runOnGLThread(runnable);
            }
        }
    }

    /**
     * Sends a form-encoded url field as POST using a fresh client, blocking until done; the
     * listener gets the reply text or "-3".
     */
    public static void getTinyUrl(final String path, final String url, final int luaListener){
        JCNativeJava.log("getTinyUrl: "+path+","+url);
        final String[] retJson = new String[1];
        retJson[0]="-3";
        DefaultHttpClient httpclient = new DefaultHttpClient();
        try
        {
            HttpPost postConn = new HttpPost(path);
            List<NameValuePair> params = new ArrayList<NameValuePair>();//建立一个NameValuePair数组，用于存储欲传送的参数
            params.add(new BasicNameValuePair("url",url));
            postConn.setEntity(new UrlEncodedFormEntity(params, "utf-8"));
            HttpResponse response = httpclient.execute(postConn);
            // The body is read fully before the status check, and the entity is decoded as UTF-8.
            String jsonStr = EntityUtils.toString(response.getEntity(), "utf-8");
            if (response.getStatusLine().getStatusCode() >= 300) {
                throw new IOException("Unexpected code " + response.getStatusLine());
            }
            jsonStr = jsonStr.replace("\\/", "/");
            retJson[0] = jsonStr;

            JCNativeJava.log("getTinyUrl: "+retJson[0]);
            JCNativeJava.getGameActivity().runOnGLThread(new Runnable() {
                @Override
                public void run() {
                    if (luaListener != -1)
                        JCNativeCPP.callLuaFunctionWithString(luaListener, retJson[0]);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            JCNativeJava.log("getTinyUrl: "+e.getMessage());
            // The failure path passes the literal "-3" rather than reading retJson.
            JCNativeJava.getGameActivity().runOnGLThread(new Runnable() {
                @Override
                public void run() {
                    if (luaListener != -1)
                        JCNativeCPP.callLuaFunctionWithString(luaListener, "-3");
                }
            });
        } finally {
            // Runs on success and failure, releasing the connections of this per-call client.
            httpclient.getConnectionManager().shutdown();
        }
    }
}
