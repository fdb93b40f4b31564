/*
 * Carries a call's outcome: an error flag, messages, an error code, an exception, a main result
 * object and an optional map of extra named values.
 */
package com.calnolor.heepaysdk.common;

import java.util.HashMap;
import java.util.Map;

public class ReturnValue
{
  private String errorCode;
  private Exception exception;
  /**
   * Defaults to false; only the two-argument constructor or setHasError marks a failure.
   */
  private boolean failed = false;
  private String innerMessage;
  private String message;
  private Object returnObject;
  /**
   * Created on the first putValue, so a result with no extras allocates no map.
   */
  private Map values = null;

  public ReturnValue()
  {
  }

  public ReturnValue(boolean hasError, String message)
  {
    this.failed = hasError;
    this.message = message;
  }

  public String getErrorCode()
  {
    return this.errorCode;
  }

  public Exception getException()
  {
    return this.exception;
  }

  public String getInnerMessage()
  {
    return this.innerMessage;
  }

  public String getMessage()
  {
    return this.message;
  }

  public Object getReturnObject()
  {
    return this.returnObject;
  }

  public Object getValue(String key)
  {
    // Returns null both when no value was ever put and when the key is absent, so a stored null
    // cannot be told apart.
    if (this.values != null)
      return this.values.get(key);
    return null;
  }

  public boolean hasError()
  {
    return this.failed;
  }

  public void putValue(String key, Object value)
  {
    if (this.values == null)
      this.values = new HashMap();
    this.values.put(key, value);
  }

  public void setErrorCode(String errorCode)
  {
    this.errorCode = errorCode;
  }

  public void setException(Exception exception)
  {
    this.exception = exception;
  }

  public void setHasError(boolean hasError)
  {
    this.failed = hasError;
  }

  public void setInnerMessage(String innerMessage)
  {
    this.innerMessage = innerMessage;
  }

  public void setMessage(String message)
  {
    this.message = message;
  }

  public void setReturnObject(Object returnObject)
  {
    this.returnObject = returnObject;
  }
}
