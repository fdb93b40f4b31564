/*
 * Static helpers that render an exception as text, read a JSON string without throwing, and log an
 * exception with its source name.
 */
package com.calnolor.heepaysdk.common;

import android.util.Log;

import org.json.JSONObject;

public class DebugUtil
{
  public static String GetExceptionStackString(Exception exception)
  {
    StackTraceElement[] stackTrace = exception.getStackTrace();
    // The message heads the text, followed by one frame per line; a null message is concatenated
    // as the word null.
    String str = exception.getMessage() + ":\n";
    for (int j = 0; j < stackTrace.length; j++)
      str = str + stackTrace[j].toString() + "\n";
    return str;
  }

  public static String GetJsonString(JSONObject json, String key)
  {
    String str = null;
    try
    {
      str = json.getString(key);
    }
    catch (Exception ignored)
    {
      // a missing or unreadable key yields null
    }
    return str;
  }

  public static void TraceException(Exception exception, String source)
  {
    Log.e("Exception", source + "产生了例外：" + GetExceptionStackString(exception));
  }
}
