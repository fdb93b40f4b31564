/*
 * Connects a Cocos2d-x game on Android to the platform SDK. Script code registers listener ids and
 * calls these methods to initialise, log in, pay, check for updates and exit. Each outcome comes
 * back as a short code string, passed to JCNativeCPP.callLuaFunctionWithString on the GL thread.
 * One shared instance holds the activity and the last known uid, role and server values: the
 * log... methods record them and pay copies them into each order. initFNSDK must run first,
 * because it sets the activity every other method uses and installs the user listener.
 */
package com.fenromex.sy4399;

import android.content.Intent;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import com.example.rlsz.R;
import com.lanvelor.fnsdk.core.SsjjFNSDK;
import com.lanvelor.fnsdk.core.entity.SsjjFNProduct;
import com.lanvelor.fnsdk.core.entity.SsjjFNTag;
import com.lanvelor.fnsdk.core.entity.SsjjFNUser;
import com.lanvelor.fnsdk.core.listener.SsjjFNExitDialogListener;
import com.lanvelor.fnsdk.core.listener.SsjjFNExitListener;
import com.lanvelor.fnsdk.core.listener.SsjjFNInitListener;
import com.lanvelor.fnsdk.core.listener.SsjjFNPayListener;
import com.lanvelor.fnsdk.core.listener.SsjjFNUpdateListener;
import com.lanvelor.fnsdk.core.listener.SsjjFNUserListener;
import com.lanvelor.fnsdk.platform.FNConfig;

import java.net.URLEncoder;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.cocos2dx.lib.Cocos2dxActivity;
import org.json.JSONException;
import org.json.JSONObject;

public class JCSdkFN
{
    /**
     * Tag used for every line written through log().
     */
    private static final String TAG     = "cocos2dx debug-info";
    /**
     * Created on the first getInstance call and then reused for the lifetime of the class.
     */
    private static JCSdkFN      INSTANCE = null;

    /**
     * Set by initFNSDK. Every SDK call and every thread hop goes through it, so no other method
     * may run before initFNSDK.
     */
    private Cocos2dxActivity mActivity = null;

    /**
     * Stays "1" until init succeeds and copies the configured platform id; getFNSDKPid returns
     * whatever value is current.
     */
    private String  mPlatformId  = "1";
    private String  mPlatformTag = "";
    /**
     * Set by logLoginFinish or by a successful debug verification. pay sends it as the order's
     * uid.
     */
    private String  mUid         = "";
    /**
     * These role and server fields start empty and are overwritten by the log... calls. pay reads
     * server id, role name, role id and level, so an order placed before those calls carries empty
     * strings.
     */
    private String  mRoleLevel   = "";
    private String  mRoleName    = "";
    private String  mRoleId      = "";
    private String  mServerId    = "";
    private String  mServerName  = "";
    private String  mUserName    = "";

    /**
     * 初始化状态
     * 0 = 初始状态
     * 1 = 初始化成功
     */
    private int mInitState      = 0;
    /**
     * Each of these ids is stored by its setter, and -1 means none is set. Every callback checks
     * for -1 first, so an outcome with no listener is dropped without any error.
     */
    private int mInit_LuaListener        = -1;
    private int mUser_LuaListener        = -1;
    private int mUpdate_LuaListener      = -1;
    private int mPay_LuaListener         = -1;
    private int mExitDialog_LuaListener  = -1;
    private int mRelease_LuaListener     = -1;
    private int mVerify_LuaListener      = -1;

	/**
	 * Lazily creates the single instance; there is no locking, so the first call should come from
	 * one thread.
	 */
	public static JCSdkFN getInstance()
	{
		if (INSTANCE == null)
		{
			INSTANCE = new JCSdkFN();
		}
		return INSTANCE;
	}

    private void log(String msg)
    {
        // A null message is logged as "null". Each embedded newline gets the prefix again, so
        // "a\nb" shows as "fnsdk: : a" and "fnsdk: b" on separate lines.
        Log.i(TAG, "fnsdk: : " + (msg == null ? "null" : msg.replace("\n", "\nfnsdk: ")));
    }

    private void toast(String msg)
    {
        // Long toast on the stored activity; the caller must already be on a thread that may show
        // toasts.
        JCUtils.toast(mActivity, msg, Toast.LENGTH_LONG);
    }

    public void setInitLuaListener(int luaFuncId)
    {
        mInit_LuaListener = luaFuncId;
    }

    public String getFNSDKPid()
    {
    	return mPlatformId;
    }

	/**
	 * Stores the activity on every call, even when already initialised, so a later call can swap
	 * the activity before replaying the result.
	 */
	public void initFNSDK(Cocos2dxActivity act)
	{
        mActivity = act;

        // Already initialised: "01" is replayed to the init listener without calling SDK init
        // again. This early return also skips setUserListener, which was installed on the first
        // call.
        if (mInitState == 1)
        {
            mActivity.runOnGLThread(new Runnable()
            {
                public void run()
                {
                    if (mInit_LuaListener != -1)
                    {
                        JCNativeCPP.callLuaFunctionWithString(mInit_LuaListener, "01");
                    }
                }
            });
            return ;
        }

        // On success the state flips to 1 and the configured platform id and tag are copied before
        // "01" is sent. On failure the state goes back to 0, so the next initFNSDK retries, and
        // "02" is sent.
        SsjjFNSDK.getInstance().init(mActivity, new SsjjFNInitListener() {
            @Override
            public void onSucceed() {
                log("初始化成功");
                mInitState = 1;

                mPlatformId  = FNConfig.fn_platformId;
                mPlatformTag = FNConfig.fn_platformTag;

                mActivity.runOnGLThread(new Runnable()
                {
                    public void run()
                    {
                        if (mInit_LuaListener != -1)
                        {
                            JCNativeCPP.callLuaFunctionWithString(mInit_LuaListener, "01");
                        }
                    }
                });
            }

            @Override
            public void onFailed(String msg) {
                log("初始化失败");
                mInitState = 0;
                mActivity.runOnGLThread(new Runnable()
                {
                    public void run()
                    {
                        if (mInit_LuaListener != -1)
                        {
                            JCNativeCPP.callLuaFunctionWithString(mInit_LuaListener, "02");
                        }
                    }
                });
            }
        });

        // Registered right after requesting init, without waiting for its result, so login
        // callbacks are wired however soon the SDK answers.
        setUserListener();
	}

    public boolean isSurportFunc(String funcName)
    {
        // Pass-through used to guard the optional features below; the names come from SsjjFNTag
        // constants.
        return SsjjFNSDK.getInstance().isSurportFunc(funcName);
    }

    public void login()
    {
        SsjjFNSDK.getInstance().login(mActivity);
    }

    public void logout()
    {
        SsjjFNSDK.getInstance().logout(mActivity);
    }

    /**
     * If switching is supported, the switch is posted to the UI thread and its result arrives
     * later through onSwitchUser. Otherwise the user listener gets an empty string at once, on the
     * caller's thread rather than the GL thread. That empty string is distinct from every
     * "01"–"06" code.
     */
    public void switchUser()
    {
        if (isSurportFunc(SsjjFNTag.FUNC_switchUser))
        {
            mActivity.runOnUiThread(new Thread()
            {
                public void run()
                {
                    SsjjFNSDK.getInstance().switchUser(mActivity);
                }
            });
        }
        else
        {
            if (mUser_LuaListener != -1)
            {
                JCNativeCPP.callLuaFunctionWithString(mUser_LuaListener, "");
            }
        }
    }

    public void setUserLuaListener(int luaFuncId)
    {
        mUser_LuaListener = luaFuncId;
    }

    public void setUserListener()
    {
        // User listener codes: 01 login succeeded, 02 login failed, 03 cancelled, 04 account
        // switched, 05 logged out, 06 logout exception. Only 01 and 04 carry user data.
        SsjjFNSDK.getInstance().setUserListener(new SsjjFNUserListener(){
            @Override
            public void onLoginSucceed(final SsjjFNUser user){
                // Fields are joined with no separators. For name "abc", uid "42" and ext "t" the
                // message is "01name=abcuid=42ext=t", so the receiver must split on the literal
                // key markers.
                final String msg = "01name=" + user.name + "uid=" + user.uid + "ext=" + user.ext;
                // 不在日志中输出登录凭证 ext
                log("01name=" + user.name + "uid=" + user.uid);

                mActivity.runOnGLThread(new Runnable()
                {
                    public void run()
                    {
                        if (mUser_LuaListener != -1)
                        {
                            JCNativeCPP.callLuaFunctionWithString(mUser_LuaListener, msg);
                        }
                    }
                });

                // 以下是本地测试验证
                if (Config.isDebug)
                {
                    // Debug builds also verify the login against the server; that result goes to
                    // the verify listener, not the user listener.
                    testVerifyLogin(user);
                }
            }

            @Override
            public void onLoginFailed(String msg){
                // The SDK's failure text is only logged; the script side receives just "02".
                log("登录失败: " + msg);

                mActivity.runOnGLThread(new Runnable()
                {
                    public void run()
                    {
                        if (mUser_LuaListener != -1)
                        {
                            JCNativeCPP.callLuaFunctionWithString(mUser_LuaListener, "02");
                        }
                    }
                });
            }

            @Override
            public void onLoginCancel(){
                log("登录取消");

                mActivity.runOnGLThread(new Runnable()
                {
                    public void run()
                    {
                        if (mUser_LuaListener != -1)
                        {
                            JCNativeCPP.callLuaFunctionWithString(mUser_LuaListener, "03");
                        }
                    }
                });
            }

            @Override
            public void onSwitchUser(SsjjFNUser user){
                log("切换账号成功");

                // Same layout as a login success but with prefix "04"; the debug verification
                // below runs for a switched user as well.
                final String msg = "04name=" + user.name + "uid=" + user.uid + "ext=" + user.ext;
                // 不在日志中输出登录凭证 ext
                log("04name=" + user.name + "uid=" + user.uid);

                mActivity.runOnGLThread(new Runnable()
                {
                    public void run()
                    {
                        if (mUser_LuaListener != -1)
                        {
                            JCNativeCPP.callLuaFunctionWithString(mUser_LuaListener, msg);
                        }
                    }
                });

                // 以下是本地测试验证
                if (Config.isDebug)
                {
                    testVerifyLogin(user);
                }
            }

            @Override
            public void onLogout(){
                log("注销成功");

                mActivity.runOnGLThread(new Runnable()
                {
                    public void run()
                    {
                        if (mUser_LuaListener != -1)
                        {
                            JCNativeCPP.callLuaFunctionWithString(mUser_LuaListener, "05");
                        }
                    }
                });
            }

            @Override
            public void onLogoutException(String msg){
                // The exception text is ignored; only "06" is reported.
                mActivity.runOnGLThread(new Runnable()
                {
                    public void run()
                    {
                        if (mUser_LuaListener != -1)
                        {
                            JCNativeCPP.callLuaFunctionWithString(mUser_LuaListener, "06");
                        }
                    }
                });
            }
        });
    }

    // 以下是本地测试验证token
    public void setVerifyLuaListener(int luaFuncId)
    {
        mVerify_LuaListener = luaFuncId;
    }

    /**
     * Hops to the UI thread before creating the AsyncTask, because classic AsyncTask must be
     * created and executed there for onPostExecute to run on that thread.
     */
    public void testVerifyLogin(final SsjjFNUser user)
    {
        mActivity.runOnUiThread(new Thread()
        {
            public void run()
            {
                verifyLogin0(user);
            }
        });
    }

    /**
     * doInBackground sends a GET with name, uid and ext as URL-encoded query parameters. The body
     * is kept only for HTTP 200; any other status or any exception leaves "". onPostExecute treats
     * that empty string as a failed request.
     */
    public void verifyLogin0(final SsjjFNUser user)
    {
        new AsyncTask<String, String, String>(){
            @Override
            protected String doInBackground(String... params) {
                String url = "https://fnsdk.4399sy.com/sdk/api/login.php";
                url += "?";

                // The single-argument URLEncoder.encode uses the platform's default charset.
                url += "name=" + URLEncoder.encode(user.name);
                url += "&uid=" + URLEncoder.encode(user.uid);
                url += "&ext=" + URLEncoder.encode(user.ext);

                String ret = "";
                HttpClient httpclient = new DefaultHttpClient();
                try {

                    HttpGet httpGet = new HttpGet(url);
                    HttpResponse httpResponse = httpclient.execute(httpGet);
                    if (httpResponse.getStatusLine().getStatusCode() == 200) {
                        ret = EntityUtils.toString(httpResponse.getEntity());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // Shutting down in finally releases the client's connections whether the
                    // request succeeded, failed or threw.
                    httpclient.getConnectionManager().shutdown();
                }

                return ret;
            }

            @Override
            protected void onPostExecute(String result){
                log("" + result);

                boolean isLoginOk = false;
                String msg = "";

                // A null, empty or whitespace-only body means the request failed and falls through
                // to "02".
                if (result != null && result.trim().length() > 0) {
                    try {
                        JSONObject json = new JSONObject(result);
                        // 1.成功
                        int code = json.getInt("code");
                        if (code == 1) {
                            // "content" is read as a string and parsed as a second JSON object.
                            // For {"code":1,"content":"{\"uid\":\"7\",\"name\":\"abc\"}"}, mUid
                            // becomes "7" and the verify listener gets "01uid=7name=abc".
                            JSONObject content = new JSONObject(json.getString("content"));
                            // 获取用户UID
                            String uid = content.getString("uid");
                            // Storing the verified uid here means later pay calls use it even if
                            // logLoginFinish was never called.
                            mUid = uid;
                            // 获取用户昵称
                            String name = content.getString("name");

                            msg = "\nname = " + name;
                            msg += "\nuid = " + uid;

                            isLoginOk = true;

                            verifyAnswer("01uid=" + uid + "name=" + name);

                        } else { //验证失败
                            // A code other than 1 must come with a "msg" key. If that key or
                            // "code" is missing, getString or getInt throws, and the catch below
                            // still reports "02".
                            String errorMsg = json.getString("msg");

                            msg = "code = " + code + "\n" + errorMsg;

                            verifyAnswer("02");
                        }
                    } catch (JSONException e) {
                        // Any malformed or incomplete JSON ends up as the same "02" the script
                        // side sees for a rejected login.
                        e.printStackTrace();
                        verifyAnswer("02");
                    }
                } else { // 请求失败或超时
                    verifyAnswer("02");
                }

                if (isLoginOk)
                {
                    log("登录验证成功: " + msg);
                }
                else
                {
                    log("登录验证失败: " + msg);
                }
            }
        }.execute();
    }

    // 验证结果在GL线程交给Lua
    private void verifyAnswer(final String ret)
    {
        // Verification results reach the script side only through the GL thread, like every other
        // listener in this class.
        mActivity.runOnGLThread(new Runnable()
        {
            public void run()
            {
                if (mVerify_LuaListener != -1)
                {
                    JCNativeCPP.callLuaFunctionWithString(mVerify_LuaListener, ret);
                }
            }
        });
    }

    public void setPayLuaListener(int luaFuncId)
    {
        mPay_LuaListener = luaFuncId;
    }

    /**
     * Builds one order from the arguments plus the cached uid, server and role values. money and
     * productCount are sent as decimal strings, while rate stays an int: money 6 and count 60
     * become price "6" and productCount "60". The pay listener gets 01 success, 02 failure or 03
     * cancel, each after a toast.
     */
    public void pay(String productName, String productDesc, int money, int productCount, int rate, String productId, String coinName, String callbackInfo)
    {
        SsjjFNProduct info = new SsjjFNProduct();

        info.uid             = mUid;
        info.productName     = productName;
        info.productDesc     = productDesc;
        info.price           = "" + money;
        info.productCount    = "" + productCount;
        info.rate            = rate;
        info.productId       = productId;
        info.coinName        = coinName;
        info.callbackInfo    = callbackInfo;
        info.serverId        = mServerId;
        info.roleName        = mRoleName;
        info.roleId          = mRoleId;
        info.level           = mRoleLevel;

        // Every field is logged before submission, so an order can be matched against what the SDK
        // received.
        log("pay param->info.uid =  " + info.uid);
        log("pay param->info.productName =  " + info.productName);
        log("pay param->info.productDesc =  " + info.productDesc);
        log("pay param->info.price =  " + info.price);
        log("pay param->info.productCount =  " + info.productCount);
        log("pay param->info.rate =  " + info.rate);
        log("pay param->info.productId =  " + info.productId);
        log("pay param->info.coinName =  " + info.coinName);
        log("pay param->info.callbackInfo =  " + info.callbackInfo);
        log("pay param->info.serverId =  " + info.serverId);
        log("pay param->info.roleName =  " + info.roleName);
        log("pay param->info.roleId =  " + info.roleId);
        log("pay param->info.level =  " + info.level);

		SsjjFNSDK.getInstance().pay(mActivity, info, new SsjjFNPayListener() {
			 @Override
			 public void onSucceed() {
                 toast("订单成功");
                 
                 mActivity.runOnGLThread(new Runnable()
                 {
                     public void run()
                     {
                         if (mPay_LuaListener != -1)
                         {
                             JCNativeCPP.callLuaFunctionWithString(mPay_LuaListener, "01");
                         }
                     }
                 });
			 }

			 @Override
			 public void onFailed(String errorMsg) {
                 // The SDK's error text appears only in the toast; the script side receives just
                 // "02".
                 toast("订单失败 " + errorMsg);

                 mActivity.runOnGLThread(new Runnable()
                 {
                     public void run()
                     {
                         if (mPay_LuaListener != -1)
                         {
                             JCNativeCPP.callLuaFunctionWithString(mPay_LuaListener, "02");
                         }
                     }
                 });
			 }

			 @Override
			 public void onCancel() {
                 toast("订单取消 ");

                 mActivity.runOnGLThread(new Runnable()
                 {
                     public void run()
                     {
                         if (mPay_LuaListener != -1)
                         {
                             JCNativeCPP.callLuaFunctionWithString(mPay_LuaListener, "03");
                         }
                     }
                 });

			 }
		});
    }

    public void logLoginFinish(String uid)
    {
        // Records the uid for later orders and forwards it to the SDK's login-finished event.
        mUid = uid;
        SsjjFNSDK.getInstance().logLoginFinish(uid);
    }

    public void logSelectServer(String roleLevel, String userName, String serverId)
    {
        // Each of these log methods updates the cached fields first and then forwards the same
        // values to the SDK, so pay sees the latest values even if the SDK call fails.
        mRoleLevel = roleLevel;
        mServerId = serverId;
        mUserName = userName;

        SsjjFNSDK.getInstance().logSelectServer(roleLevel, userName, serverId);
    }

    public void logCreateRole(String roleId, String roleName, String serverId, String serverName)
    {
        mRoleId = roleId;
        mRoleName = roleName;
        mServerId = serverId;
        // Creating a role sets the server id too, so a role created on another server changes the
        // server id used by later orders.
        mServerName = serverName;

        SsjjFNSDK.getInstance().logCreateRole(roleId, roleName, serverId, serverName);
    }

    public void logEnterGame(String roleId, String roleName, String roleLevel, String serverId, String serverName)
    {
        mRoleId = roleId;
        mRoleName = roleName;
        mRoleLevel = roleLevel;
        // Entering the game refreshes role id, name, level and server in one call; this is the
        // most complete source of order context.
        mServerId = serverId;
        mServerName = serverName;

        SsjjFNSDK.getInstance().logEnterGame(roleId, roleName, roleLevel, serverId, serverName);
    }

    public void logRoleLevel(String roleLevel, String serverId)
    {
        // Level-up events keep mRoleLevel current, so an order placed after levelling sends the
        // new level.
        mRoleLevel = roleLevel;
        mServerId = serverId;

        SsjjFNSDK.getInstance().logRoleLevel(roleLevel, serverId);
    }

    public void showUserCenter()
    {
        // This and the three methods below do nothing when the feature is unsupported, and they
        // send nothing back.
        if (isSurportFunc(SsjjFNTag.FUNC_showUserCenter))
            SsjjFNSDK.getInstance().showUserCenter(mActivity);
    }

    public void showBBS()
    {
        if (isSurportFunc(SsjjFNTag.FUNC_showBBS))
            SsjjFNSDK.getInstance().showBBS(mActivity);
    }

    public void showGameCenter()
    {
        if (isSurportFunc(SsjjFNTag.FUNC_showGameCenter))
            SsjjFNSDK.getInstance().showGameCenter(mActivity);
    }

    public void showFloatBar()
    {
        if (isSurportFunc(SsjjFNTag.FUNC_showFloatBar))
        {
            SsjjFNSDK.getInstance().showFloatBar(mActivity);
        }
    }

    public void hideFloatBar()
    {
        if (isSurportFunc(SsjjFNTag.FUNC_hideFloatBar))
        {
            SsjjFNSDK.getInstance().hideFloatBar(mActivity);
        }
    }

    public void setReleaseLuaListener(int luaFuncId)
    {
        mRelease_LuaListener = luaFuncId;
    }

    /**
     * Asks the SDK to release its resources on the UI thread, and reports only completion, as
     * "01". The method does not end the activity itself; closing the app is left to whoever
     * handles the release listener.
     */
    public void releaseSDKAndExitApp()
    {
        mActivity.runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                SsjjFNSDK.getInstance().exit(new SsjjFNExitListener() {
                    @Override
                    public void onCompleted() {
                        log("SDK释放完资源，游戏可以退出");
                        mActivity.runOnGLThread(new Runnable()
                        {
                            public void run()
                            {
                                if (mRelease_LuaListener != -1)
                                {
                                    JCNativeCPP.callLuaFunctionWithString(mRelease_LuaListener, "01");
                                }
                            }
                        });
                    }
                });
            }
        });
    }

    public void setExitDialogLuaListener(int luaFuncId)
    {
        mExitDialog_LuaListener = luaFuncId;
    }

    public void showExitDialog()
    {
        // Exit dialog listener codes: 03 when the platform has no exit dialog (sent at once, with
        // no UI hop), 01 when the user confirms exit, 02 when the user cancels.
        if (!isSurportFunc(SsjjFNTag.FUNC_showPlatformExitDialog))
        {
            mActivity.runOnGLThread(new Runnable()
            {
                public void run()
                {
                    if (mExitDialog_LuaListener != -1)
                    {
                        JCNativeCPP.callLuaFunctionWithString(mExitDialog_LuaListener, "03");
                    }
                }
            });
            return ;
        }

        mActivity.runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                SsjjFNSDK.getInstance().showPlatformExitDialog(new SsjjFNExitDialogListener() {
                    @Override
                    public void onExit() {
                        mActivity.runOnGLThread(new Runnable()
                        {
                            public void run()
                            {
                                if (mExitDialog_LuaListener != -1)
                                {
                                    JCNativeCPP.callLuaFunctionWithString(mExitDialog_LuaListener, "01");
                                }
                            }
                        });
                    }

                    @Override
                    public void onCancel() {
                        mActivity.runOnGLThread(new Runnable()
                        {
                            public void run()
                            {
                                if (mExitDialog_LuaListener != -1)
                                {
                                    JCNativeCPP.callLuaFunctionWithString(mExitDialog_LuaListener, "02");
                                }
                            }
                        });
                    }
                });
            }
        });
    }

    public void checkUpdate()
    {
    	// The UI-thread hop uses JCNativeJava.getGameActivity, but the SDK call uses mActivity, so
    	// both must be set before checking for updates.
    	JCNativeJava.getGameActivity().runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                SsjjFNSDK.getInstance().checkAndUpdateVersion(mActivity, mSsjjFNUpdateListener);
            }
        });
    }

    public void setUpdateLuaListener(int luaFuncId)
    {
        mUpdate_LuaListener = luaFuncId;
    }

    /**
     * Update listener codes: 01 no SD card, 02 no new version, 03 normal update downloading, 04
     * network error, 05 forced update downloading, 06 exception, 07 version check failed, 08
     * normal update cancelled, 09 forced update cancelled. Each handler loads a localized string
     * resource, logs it and sends its code.
     */
    private SsjjFNUpdateListener    mSsjjFNUpdateListener = new SsjjFNUpdateListener()  {
        @Override
        public void onNotSDCard()
        {
            // Resources are read through JCNativeJava.getGameActivity rather than mActivity.
            String msg = JCNativeJava.getGameActivity().getResources().getString(R.string.net_sdk_update_noSDcard);
            log(msg);
            toast(msg);

            mActivity.runOnGLThread(new Runnable()
            {
                public void run()
                {
                    if (mUpdate_LuaListener != -1)
                    {
                        JCNativeCPP.callLuaFunctionWithString(mUpdate_LuaListener, "01");
                    }
                }
            });
        }

        @Override
        public void onNotNewVersion()
        {
            // The only outcome that logs without a toast; "no update" is not shown to the player.
            String msg = JCNativeJava.getGameActivity().getResources().getString(R.string.net_sdk_update_noUpdate);
            log(msg);

            mActivity.runOnGLThread(new Runnable()
            {
                public void run()
                {
                    if (mUpdate_LuaListener != -1)
                    {
                        JCNativeCPP.callLuaFunctionWithString(mUpdate_LuaListener, "02");
                    }
                }
            });
        }

        @Override
        public void onNormalUpdateLoading()
        {
            String msg = JCNativeJava.getGameActivity().getResources().getString(R.string.net_sdk_update_normalUpdating);
            log(msg);
            toast(msg);

            mActivity.runOnGLThread(new Runnable()
            {
                public void run()
                {
                    if (mUpdate_LuaListener != -1)
                    {
                        JCNativeCPP.callLuaFunctionWithString(mUpdate_LuaListener, "03");
                    }
                }
            });
        }

        @Override
        public void onNetWorkError()
        {
            String msg = JCNativeJava.getGameActivity().getResources().getString(R.string.net_sdk_update_netError);
            log(msg);
            toast(msg);

            mActivity.runOnGLThread(new Runnable()
            {
                public void run()
                {
                    if (mUpdate_LuaListener != -1)
                    {
                        JCNativeCPP.callLuaFunctionWithString(mUpdate_LuaListener, "04");
                    }
                }
            });
        }

        @Override
        public void onForceUpdateLoading()
        {
            String msg = JCNativeJava.getGameActivity().getResources().getString(R.string.net_sdk_update_forceUpdating);
            log(msg);
            toast(msg);

            mActivity.runOnGLThread(new Runnable()
            {
                public void run()
                {
                    if (mUpdate_LuaListener != -1)
                    {
                        JCNativeCPP.callLuaFunctionWithString(mUpdate_LuaListener, "05");
                    }
                }
            });
        }

        @Override
        public void onException(String exceptionName)
        {
            // The exception name from the SDK is dropped; the player sees the generic update error
            // string.
            String msg = JCNativeJava.getGameActivity().getResources().getString(R.string.net_sdk_update_updateError);
            log(msg);
            toast(msg);

            mActivity.runOnGLThread(new Runnable()
            {
                public void run()
                {
                    if (mUpdate_LuaListener != -1)
                    {
                        JCNativeCPP.callLuaFunctionWithString(mUpdate_LuaListener, "06");
                    }
                }
            });
        }

        @Override
        public void onCheckVersionFailure()
        {
            String msg = JCNativeJava.getGameActivity().getResources().getString(R.string.net_sdk_update_versionError);
            log(msg);
            toast(msg);

            mActivity.runOnGLThread(new Runnable()
            {
                public void run()
                {
                    if (mUpdate_LuaListener != -1)
                    {
                        JCNativeCPP.callLuaFunctionWithString(mUpdate_LuaListener, "07");
                    }
                }
            });
        }

        @Override
        public void onCancelNormalUpdate()
        {
            String msg = JCNativeJava.getGameActivity().getResources().getString(R.string.net_sdk_update_normalUpdateCancel);
            log(msg);
            toast(msg);

            mActivity.runOnGLThread(new Runnable()
            {
                public void run()
                {
                    if (mUpdate_LuaListener != -1)
                    {
                        JCNativeCPP.callLuaFunctionWithString(mUpdate_LuaListener, "08");
                    }
                }
            });
        }

        @Override
        public void onCancelForceUpdate()
        {
            String msg = JCNativeJava.getGameActivity().getResources().getString(R.string.net_sdk_update_forceUpdateCancel);
            log(msg);
            toast(msg);

            mActivity.runOnGLThread(new Runnable()
            {
                public void run()
                {
                    if (mUpdate_LuaListener != -1)
                    {
                        JCNativeCPP.callLuaFunctionWithString(mUpdate_LuaListener, "09");
                    }
                }
            });
        }
    };


    // ================================================
    // 生命周期转发
    // ================================================
    protected void onNewIntent(Intent intent) {
        // Each of these forwards the matching activity lifecycle event to the SDK unchanged. They
        // are protected, so callers must be in this package or a subclass.
        SsjjFNSDK.getInstance().onNewIntent(intent);
    }

    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        SsjjFNSDK.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    protected void onStart() {
        SsjjFNSDK.getInstance().onStart();
    }

    protected void onResume() {
        SsjjFNSDK.getInstance().onResume();
    }

    protected void onStop() {
        SsjjFNSDK.getInstance().onStop();
    }

    protected void onRestart() {
        SsjjFNSDK.getInstance().onRestart();
    }

    protected void onPause() {
        SsjjFNSDK.getInstance().onPause();
    }

    protected void onDestroy() {
        SsjjFNSDK.getInstance().onDestroy();
    }
}
