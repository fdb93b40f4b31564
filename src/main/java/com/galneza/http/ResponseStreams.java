/*
 * Opens an HTTP response body as an InputStream, unwrapping gzip when the entity's
 * Content-Encoding asks for it. getResponseStream wraps openDecodedStream and turns its failures
 * into a null return.
 */
package com.galneza.http;

import java.io.IOException;
import java.io.InputStream;
import java.util.zip.GZIPInputStream;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;

public class ResponseStreams {

    public static long bufferSize = 256L;

    /**
     * 得到响应流
     *
     * @param response
     * @return 响应流
     */
    public static InputStream getResponseStream(HttpResponse response) {
        // Stays null when the response has no entity or when opening or decompressing fails; those
        // exceptions are only printed.
        InputStream inputStream = null;
        HttpEntity entity = response.getEntity();
        if (entity != null) {
            try {
                inputStream = openDecodedStream(entity);
            } catch (IllegalStateException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return inputStream;
    }


    /**
     * 得到解码以后的流
     *
     * @param entity
     * @return 解码以后的流
     * @throws IOException
     * @throws IllegalStateException
     */
    public static InputStream openDecodedStream(HttpEntity entity) throws IOException, IllegalStateException {
        // A null content stream skips the encoding checks and is returned as null.
        InputStream inputStream = entity.getContent();
        if (inputStream != null) {
            Header contentEncoding = entity.getContentEncoding();
            if (contentEncoding != null) {
                String contentEncValue = contentEncoding.getValue();
                if (contentEncValue != null) {
                    // This is a substring test, so any header value containing "gzip" matches. The
                    // GZIPInputStream constructor reads the gzip header at once, so a body that is
                    // not gzip fails here with an IOException.
                    if (contentEncValue.contains("gzip")) {
                        inputStream = new GZIPInputStream(inputStream);
                    }
                }
            }
        }
        return inputStream;
    }
}
