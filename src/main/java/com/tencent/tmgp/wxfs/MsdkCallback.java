/*
 * Receives login, share, wakeup and relation notifications from WGPlatform and forwards them to
 * Sjyxrh and its apiRListener. A successful login gathers the returned tokens, posts them through
 * DordavexSdk and saves them under the "tencentlog" preference group. The server reply then
 * reaches apiRListener as a LoginMessageInfo, while failed logins report a "fail" result to the
 * same listener. Share results are broadcast locally under LOCAL_ACTION, and wakeups choose
 * between letUserLogin, letUserLogout and showDiffLogin. The constructor must run before
 * sendResult, because it sets the static lbm and mainActivity that every instance shares.
 */
package com.tencent.tmgp.wxfs;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;
import android.widget.Toast;

import com.dordavex.rh.bean.LoginMessage;
import com.dordavex.rh.config.WebApi;
import com.dordavex.rh.http.ApiRequestListener;
import com.dordavex.rh.sdk.DordavexSdk;
import com.dordavex.rh.sdk.Sjyxrh;
import com.galneza.common.LoginMessageInfo;
import com.galneza.utils.Seference;
import com.tencent.msdk.api.LoginRet;
import com.tencent.msdk.api.ShareRet;
import com.tencent.msdk.api.TokenRet;
import com.tencent.msdk.api.WGPlatformObserver;
import com.tencent.msdk.api.WakeupRet;
import com.tencent.msdk.remote.api.RelationRet;
import com.tencent.msdk.tools.Logger;

public class MsdkCallback
  implements WGPlatformObserver
{
  public static final String LOCAL_ACTION = "com.example.wegame";
  /**
   * Static, so saveCallBackInfo and the HTTP request use the activity given to the most recently
   * constructed callback.
   */
  public static Activity mainActivity = null;
  /**
   * sendResult sends nothing while this is null, that is, until the first constructor call.
   */
  private static LocalBroadcastManager lbm;
  private Context context;

  /**
   * Each construction overwrites the static mainActivity and lbm.
   */
  public MsdkCallback(Activity activity)
  {
    mainActivity = activity;
    this.context = mainActivity;
    lbm = LocalBroadcastManager.getInstance(mainActivity.getApplicationContext());
  }

  /**
   * Puts msg in the "Result" extra of a LOCAL_ACTION intent and sends it through the local
   * broadcast manager, so it reaches only receivers in this process that are registered for that
   * action.
   */
  public static void sendResult(String msg)
  {
    if (lbm != null)
    {
      Intent intent = new Intent(LOCAL_ACTION);
      intent.putExtra("Result", msg);
      Logger.d("send: " + msg);
      lbm.sendBroadcast(intent);
    }
  }

  /**
   * Dispatches on ret.flag. Flag 0 completes the login. Flags -2, 2001 and 2004 report a fail
   * result. Flags 2000 and 2002 show a not-installed toast without notifying the listener. Any
   * other flag reports fail, stops waiting and logs the user out.
   */
  public void OnLoginNotify(LoginRet ret)
  {
    Logger.d("called");
    Logger.d("ret.flag" + ret.flag);

    Log.i("kk", ret.flag + "retflag");
    // Only the failure branches use m; the success branch builds its message inside
    // httpSendMsdkMessage.
    LoginMessageInfo m = new LoginMessageInfo();
    switch (ret.flag)
    {
    case 0:
      try
      {
        Sjyxrh.getInstatnce(this.context).stopWaiting();
      }
      catch (Exception e)
      {
        e.printStackTrace();
      }
      String openid = ret.open_id;
      String pf = ret.pf;
      String pfKey = ret.pf_key;
      // Shared with MainActivitysms so that other code sees the platform of this login.
      MainActivitysms.platform = ret.platform;
      // These defaults stay when no token of the matching type is returned. For example, a login
      // whose tokens have only types 1 and 2 sends empty Weixin tokens with expiry 0.
      String wxAccessToken = "";
      long wxAccessTokenExpire = 0L;
      String wxRefreshToken = "";
      long wxRefreshTokenExpire = 0L;
      String payToken = "";
      String qqAccessToken = "";
      // Token types other than 1, 2, 3 and 5 are ignored, and a repeated type keeps the last value
      // seen.
      for (TokenRet tr : ret.token)
        switch (tr.type)
        {
        case 1:
          qqAccessToken = tr.value;
          long qqAccessTokenExpire = tr.expiration;
          break;
        case 2:
          payToken = tr.value;
          long payTokenExpire = tr.expiration;
          break;
        case 3:
          wxAccessToken = tr.value;
          wxAccessTokenExpire = tr.expiration;
          break;
        case 5:
          wxRefreshToken = tr.value;
          wxRefreshTokenExpire = tr.expiration;
          break;
        }
      try
      {
        // letUserLogin runs before the request is started, so it does not wait for the server's
        // answer.
        Sjyxrh.getInstatnce(this.context).letUserLogin();
      }
      catch (Exception e)
      {
        e.printStackTrace();
      }
      // The success message that apiRListener receives comes from the server reply, not from this
      // callback.
      httpSendMsdkMessage(mainActivity, openid, pf, pfKey, ret.platform, wxAccessToken, wxRefreshToken, wxRefreshTokenExpire, wxAccessTokenExpire, payToken, qqAccessToken);

      // Saved right after the request is started, whatever its reply turns out to be.
      saveCallBackInfo(openid, pf, pfKey, ret.platform, wxAccessToken, wxRefreshToken, wxRefreshTokenExpire, wxAccessTokenExpire, payToken, qqAccessToken);
      break;
    case -2:
    case 2001:
    case 2004:
      Log.i("kk", "fail");
      m.setResult("fail");
      // Failure is delivered through onSuccess with result "fail", which the MainActivitysms
      // listener turns into its failure toast.
      Sjyxrh.apiRListener.onSuccess(m);
      break;
    case 2000:
    case 2002:
      Log.i("kk", "notInstall");
      // Only a toast is shown; apiRListener is not called for these flags.
      Toast.makeText(this.context, "您还没有安装微信！", Toast.LENGTH_SHORT).show();
      break;
    default:
      Log.i("kk", "default");
      m.setResult("fail");
      Sjyxrh.apiRListener.onSuccess(m);
      try
      {
        Sjyxrh.getInstatnce(this.context).stopWaiting();
        Sjyxrh.getInstatnce(this.context).letUserLogout();
      }
      catch (Exception e)
      {
        e.printStackTrace();
      }
    }
  }

  /**
   * Passes the login data and tokens to DordavexSdk. On a reply it copies the LoginMessage fields
   * into a LoginMessageInfo, mapping the boolean result to "success" or "fail", and hands that
   * object to apiRListener.
   */
  private void httpSendMsdkMessage(Context context, String openid, String pf, String pfKey, int platform, String wxAccessToken, String wxRefreshToken, long wxRefreshTokenExpire, long wxAccessTokenExpire, String payToken, String qqAccessToken)
  {
    Log.i("kk", "httpSendMsdkMessage");
    DordavexSdk.getInstance().startRequsetUserMessage(context, openid, pf, pfKey, platform, wxAccessToken, wxRefreshToken, wxRefreshTokenExpire, wxAccessTokenExpire, payToken, qqAccessToken, new ApiRequestListener()
    {
      public void onSuccess(Object object)
      {
        try
        {
          // If the reply is not a LoginMessage, or any step throws, the empty catch leaves
          // apiRListener uncalled.
          LoginMessage l = (LoginMessage)object;
          LoginMessageInfo loginMessage = new LoginMessageInfo();
          loginMessage.setMessage(l.getMessage());
          loginMessage.setResult(l.isResult() ? "success" : "fail");
          loginMessage.setSign(l.getSign());
          loginMessage.setToken(l.getToken());
          loginMessage.setUid(l.getUid());
          // Also stores the uid in the static WebApi.RH_UID, where other code can read it.
          WebApi.RH_UID = l.getUid();
          loginMessage.setUserName(l.getUserName());
          loginMessage.setTimestamp(l.getTimestamp());
          loginMessage.setUserType(l.getUserType());
          loginMessage.setVerifySign(l.getVerifySign());
          Sjyxrh.apiRListener.onSuccess(loginMessage);
        }
        catch (Exception e)
        {
        }
      }

      // A failed request reports nothing to apiRListener.
      public void onFail(int onStateCode)
      {
      }
    });
  }

  /**
   * Flag 0 gives a success text and any other flag a failure text, each followed by
   * ret.toString(), and the text is broadcast through sendResult.
   */
  public void OnShareNotify(ShareRet ret)
  {
    Logger.d("called");
    String result = null;
    switch (ret.flag)
    {
    case 0:
      result = "Share success\n" + ret.toString();
      break;
    default:
      Logger.d(ret.desc);
      result = "Share faild: \n" + ret.toString();
    }

    sendResult(result);
  }

  public void OnWakeupNotify(WakeupRet ret)
  {
    Logger.d("called");
    Logger.d(ret.toString() + ":flag:" + ret.flag);
    Logger.d(ret.toString() + "desc:" + ret.desc);
    Logger.d(ret.toString() + "platform:" + ret.platform);

    // Recorded before the flag check, so every wakeup updates the platform.
    MainActivitysms.platform = ret.platform;
    // Flags 0 and 3004 log the user in, and 3002 does nothing. Flag 3003 shows the
    // different-account prompt, while 3001 and every other flag log the user out.
    if ((0 != ret.flag) && (3004 != ret.flag))
    {
      // 3002 is left without any action
      if (3002 != ret.flag)
      {
        if (ret.flag == 3003)
        {
          Logger.d("diff account");
          try
          {
            Sjyxrh.getInstatnce(this.context).showDiffLogin();
          } catch (Exception e) {
            e.printStackTrace();
          }
        }
        else if (ret.flag == 3001)
        {
          Logger.d("need login");
          try
          {
            Sjyxrh.getInstatnce(this.context).letUserLogout();
          }
          catch (Exception e)
          {
            e.printStackTrace();
          }
        }
        else
        {
          Logger.d("logout");
          try
          {
            Sjyxrh.getInstatnce(this.context).letUserLogout();
          }
          catch (Exception e)
          {
            e.printStackTrace();
          }
        }
      }
    }
    else
    {
      try
      {
        Sjyxrh.getInstatnce(this.context).letUserLogin();
      }
      catch (Exception e)
      {
        e.printStackTrace();
      }
    }
  }

  /**
   * Relation results are ignored.
   */
  public void OnRelationNotify(RelationRet ret)
  {
  }

  /**
   * Writes each field as a string under the "tencentlog" group. String.valueOf turns a null pfKey,
   * payToken or qqAccessToken into the text "null", while null openid, pf or Weixin tokens are
   * passed as they are.
   */
  private void saveCallBackInfo(String openid, String pf, String pfKey, int platform, String wxAccessToken, String wxRefreshToken, long wxRefreshTokenExpire, long wxAccessTokenExpire, String payToken, String qqAccessToken)
  {
    Seference.getInstance(mainActivity).savePreferenceData("tencentlog", "openId", openid);
    Seference.getInstance(mainActivity).savePreferenceData("tencentlog", "pf", pf);
    Seference.getInstance(mainActivity).savePreferenceData("tencentlog", "pfKey", String.valueOf(pfKey));
    Seference.getInstance(mainActivity).savePreferenceData("tencentlog", "platform", String.valueOf(platform));
    Seference.getInstance(mainActivity).savePreferenceData("tencentlog", "wxAccessToken", wxAccessToken);
    Seference.getInstance(mainActivity).savePreferenceData("tencentlog", "wxRefreshToken", wxRefreshToken);
    Seference.getInstance(mainActivity).savePreferenceData("tencentlog", "wxRefreshTokenExpire", String.valueOf(wxRefreshTokenExpire));
    Seference.getInstance(mainActivity).savePreferenceData("tencentlog", "wxAccessTokenExpire", String.valueOf(wxAccessTokenExpire));
    Seference.getInstance(mainActivity).savePreferenceData("tencentlog", "qqpaytoken", String.valueOf(payToken));
    Seference.getInstance(mainActivity).savePreferenceData("tencentlog", "qqAccessToken", String.valueOf(qqAccessToken));
  }
}
