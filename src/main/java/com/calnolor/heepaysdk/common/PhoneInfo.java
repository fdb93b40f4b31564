/*
 * Holds device and phone identifiers in one eagerly created shared instance whose fields start as
 * empty strings. CalcPhoneInfo fills them from the telephony service and builds clientInfo. The
 * setters let a caller supply numbers the service did not, and GetPhoneNumber prefers the number
 * set through SetInputPhoneNo.
 */
package com.calnolor.heepaysdk.common;

import android.content.Context;
import android.telephony.TelephonyManager;

public class PhoneInfo
{
  private static PhoneInfo instance;
  private String clientInfo;
  private String imeiCode;
  private String inputPhoneNo;
  private String phoneCode;
  private String phoneId;
  private String simCode;

  static
  {
    instance = new PhoneInfo();
  }

  private PhoneInfo()
  {
    this.phoneCode = "";
    this.phoneId = "";
    this.clientInfo = "";
    this.inputPhoneNo = "";
    this.simCode = "";
    this.imeiCode = "";
  }

  public static PhoneInfo getInstance()
  {
    return instance;
  }

  public boolean CalcPhoneInfo(Context context)
  {
    boolean bool = false;
    TelephonyManager telephonyManager = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
    if (telephonyManager == null)
      return bool;
    this.phoneCode = telephonyManager.getLine1Number();
    if (this.phoneCode == null)
      this.phoneCode = "";
    // Unlike phoneCode, simCode and imeiCode are stored without a null check.
    this.simCode = telephonyManager.getSimSerialNumber();
    this.imeiCode = telephonyManager.getDeviceId();
    this.phoneId = telephonyManager.getDeviceId();
    // A missing ID or the fifteen-zero value is replaced by a random whole number from 0 to
    // 999999, at most six digits, so the trim below never applies to it.
    if ((this.phoneId == null) || (this.phoneId.equals("000000000000000")))
      this.phoneId = Integer.toString((int)(1000000.0D * Math.random()));
    // Built before phoneId is trimmed, and it reads the device ID again, so it holds the service's
    // ID rather than a random substitute.
    this.clientInfo = ("line1=" + this.phoneCode + ", phoneID=" + this.phoneId + ", imei=" + telephonyManager.getDeviceId() + ", sim=" + telephonyManager.getSimSerialNumber() + ", simOp=" + telephonyManager.getSimOperator() + ", simIso=" + telephonyManager.getSimCountryIso());
    try
    {
      // If this call throws, clientInfo is cleared and the method returns false, with phoneId left
      // untrimmed.
      this.clientInfo = WebEncrypt.Encrypt3Des(this.clientInfo, "YOUR_3DES_KEY_PLACEHOLDER", "ToHex16");
      int length = this.phoneId.length();
      if (length > 10)
      {
        // Keeps nine characters, from index length-10 up to but not including the last; a
        // 15-character ID keeps indexes 5 to 13.
        this.phoneId = this.phoneId.substring(length - 10, length - 1);
      }
      bool = true;
    }
    catch (Exception exception)
    {
      this.clientInfo = "";
    }
    return bool;
  }

  public String GetClientInfo()
  {
    return this.clientInfo;
  }

  public String GetIMeiCode()
  {
    return this.imeiCode;
  }

  public String GetInputPhoneNo()
  {
    return this.inputPhoneNo;
  }

  public String GetPhoneCode()
  {
    return this.phoneCode;
  }

  public String GetPhoneID()
  {
    return this.phoneId;
  }

  public String GetPhoneNumber()
  {
    if (this.inputPhoneNo.length() > 0)
      return this.inputPhoneNo;
    return this.phoneCode;
  }

  public String GetSimCode()
  {
    return this.simCode;
  }

  public void SetInputPhoneNo(String phoneNo)
  {
    String str = "";
    if (phoneNo != null)
      str = phoneNo;
    this.inputPhoneNo = str;
  }

  public void SetPhoneCode(String code)
  {
    String str = "";
    if (code != null)
      str = code;
    this.phoneCode = str;
  }
}
