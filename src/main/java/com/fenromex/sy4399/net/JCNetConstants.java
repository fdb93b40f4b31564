/*
 * Holds fixed sizes and timeouts for the networking classes; HTTP_CONNECT_TIMEOUT is passed as
 * milliseconds to HttpURLConnection timeouts.
 */
package com.fenromex.sy4399.net;

class JCNetConstants
{
	public static final int BLOCK_SIZE = 256;
	public static final int BLOCK_BIT_SIZE = 1;
	public static final int MAX_DOWNLOAD_SIZE = 32 * 1024 * 1024;
	public static final int HTTPCLIENT_BUFF_SZIE = 256;
	public static final int HTTPCLIENT_TIMEOUT = 20000;
	public static final int HTTP_CONNECT_TIMEOUT = 5000;
	public static final int HTTP_READ_TIMEOUT = 2000;
}
