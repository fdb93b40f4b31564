/*
 * A static facade that forwards initialization, Lua listener registration, login, payment, event
 * logging, SDK screens and Activity lifecycle callbacks to the JCSdkFN singleton. It does so only
 * when Config.SDK_SOURCE equals Config.SDK_FN. With any other source each method does nothing,
 * except getPlatformId, which returns "1". Supporting another source means adding a branch to
 * every method here.
 */
package com.fenromex.sy4399;

import android.content.Intent;

public class JCSdkManager {
    /**
     * The SDK is given the Activity held by JCNativeJava, so that Activity must already be set
     * when this runs.
     */
    public static void init() {
        if (Config.SDK_SOURCE == Config.SDK_FN) {
            JCSdkFN.getInstance().initFNSDK(JCNativeJava.getGameActivity());
        }
    }

    /**
     * "1" is the id returned whenever another source is configured.
     */
    public static String getPlatformId() {
        if (Config.SDK_SOURCE == Config.SDK_FN) {
            return JCSdkFN.getInstance().getFNSDKPid();
        }
        return "1";
    }

    /**
     * The listener setters take Lua function ids and drop them silently when another source is
     * configured.
     */
    public static void setInitLuaListener(int functionid) {
        if (Config.SDK_SOURCE == Config.SDK_FN) {
            JCSdkFN.getInstance().setInitLuaListener(functionid);
        }
    }

    public static void setUserLuaListener(int functionid) {
        if (Config.SDK_SOURCE == Config.SDK_FN) {
            JCSdkFN.getInstance().setUserLuaListener(functionid);
        }
    }

    public static void setUpdateLuaListener(int functionid) {
        if (Config.SDK_SOURCE == Config.SDK_FN) {
            JCSdkFN.getInstance().setUpdateLuaListener(functionid);
        }
    }

    public static void setPayLuaListener(int functionid) {
        if (Config.SDK_SOURCE == Config.SDK_FN) {
            JCSdkFN.getInstance().setPayLuaListener(functionid);
        }
    }

    public static void setExitDialogLuaListener(int functionid) {
        if (Config.SDK_SOURCE == Config.SDK_FN) {
            JCSdkFN.getInstance().setExitDialogLuaListener(functionid);
        }
    }

    public static void setReleaseLuaListener(int functionid) {
        if (Config.SDK_SOURCE == Config.SDK_FN) {
            JCSdkFN.getInstance().setReleaseLuaListener(functionid);
        }
    }

    public static void setVerifyLuaListener(int functionid) {
        if (Config.SDK_SOURCE == Config.SDK_FN) {
            JCSdkFN.getInstance().setVerifyLuaListener(functionid);
        }
    }

    public static void login() {
        if (Config.SDK_SOURCE == Config.SDK_FN) {
            JCSdkFN.getInstance().login();
        }
    }

    public static void logout() {
        if (Config.SDK_SOURCE == Config.SDK_FN) {
            JCSdkFN.getInstance().logout();
        }
    }

    public static void switchUser() {
        if (Config.SDK_SOURCE == Config.SDK_FN) {
            JCSdkFN.getInstance().switchUser();
        }
    }

    /**
     * Every argument is passed through unchanged; this layer does not check amounts, counts or
     * rates.
     */
    public static void pay(String productName, String productDesc, int money, int productCount, int rate,
            String productId, String coinName, String callbackInfo) {
        if (Config.SDK_SOURCE == Config.SDK_FN) {
            JCSdkFN.getInstance()
                    .pay(productName, productDesc, money, productCount, rate, productId, coinName, callbackInfo);
        }
    }

    /**
     * The log methods pass player and server details straight to the SDK and return nothing.
     */
    public static void logLoginFinish(String uid) {
        if (Config.SDK_SOURCE == Config.SDK_FN) {
            JCSdkFN.getInstance().logLoginFinish(uid);
        }
    }

    public static void logSelectServer(String roleLevel, String userName, String serverId) {
        if (Config.SDK_SOURCE == Config.SDK_FN) {
            JCSdkFN.getInstance().logSelectServer(roleLevel, userName, serverId);
        }
    }

    public static void logCreateRole(String roleId, String roleName, String serverId, String serverName) {
        if (Config.SDK_SOURCE == Config.SDK_FN) {
            JCSdkFN.getInstance().logCreateRole(roleId, roleName, serverId, serverName);
        }
    }

    public static void logEnterGame(String roleId, String roleName, String roleLevel, String serverId, String serverName) {
        if (Config.SDK_SOURCE == Config.SDK_FN) {
            JCSdkFN.getInstance().logEnterGame(roleId, roleName, roleLevel, serverId, serverName);
        }
    }

    public static void logRoleLevel(String roleLevel, String serverId) {
        if (Config.SDK_SOURCE == Config.SDK_FN) {
            JCSdkFN.getInstance().logRoleLevel(roleLevel, serverId);
        }
    }

    /**
     * The show and hide methods only forward to the SDK and do nothing with another source.
     */
    public static void showUserCenter() {
        if (Config.SDK_SOURCE == Config.SDK_FN) {
            JCSdkFN.getInstance().showUserCenter();
        }
    }

    public static void showBBS() {
        if (Config.SDK_SOURCE == Config.SDK_FN) {
            JCSdkFN.getInstance().showBBS();
        }
    }

    public static void showGameCenter() {
        if (Config.SDK_SOURCE == Config.SDK_FN) {
            JCSdkFN.getInstance().showGameCenter();
        }
    }

    public static void showFloatBar() {
        if (Config.SDK_SOURCE == Config.SDK_FN) {
            JCSdkFN.getInstance().showFloatBar();
        }
    }

    public static void hideFloatBar() {
        if (Config.SDK_SOURCE == Config.SDK_FN) {
            JCSdkFN.getInstance().hideFloatBar();
        }
    }

    /**
     * Both the app exit and the exit dialog are left entirely to the SDK; nothing happens with
     * another source.
     */
    public static void releaseSDKAndExitApp() {
        if (Config.SDK_SOURCE == Config.SDK_FN) {
            JCSdkFN.getInstance().releaseSDKAndExitApp();
        }
    }

    public static void showExitDialog() {
        if (Config.SDK_SOURCE == Config.SDK_FN) {
            JCSdkFN.getInstance().showExitDialog();
        }
    }

    public static void checkUpdate() {
        if (Config.SDK_SOURCE == Config.SDK_FN) {
            JCSdkFN.getInstance().checkUpdate();
        }
    }

    /**
     * onNewIntent and onActivityResult hand the Activity's intent data through unchanged.
     */
    public static void onNewIntent(Intent intent) {
        if (Config.SDK_SOURCE == Config.SDK_FN) {
            JCSdkFN.getInstance().onNewIntent(intent);
        }
    }

    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (Config.SDK_SOURCE == Config.SDK_FN) {
            JCSdkFN.getInstance().onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * The lifecycle methods mirror the Activity callbacks of the same names and only forward them.
     */
    public static void onStart() {
        if (Config.SDK_SOURCE == Config.SDK_FN) {
            JCSdkFN.getInstance().onStart();
        }
    }

    public static void onResume() {
        if (Config.SDK_SOURCE == Config.SDK_FN) {
            JCSdkFN.getInstance().onResume();
        }
    }

    public static void onStop() {
        if (Config.SDK_SOURCE == Config.SDK_FN) {
            JCSdkFN.getInstance().onStop();
        }
    }

    public static void onRestart() {
        if (Config.SDK_SOURCE == Config.SDK_FN) {
            JCSdkFN.getInstance().onRestart();
        }
    }

    public static void onPause() {
        if (Config.SDK_SOURCE == Config.SDK_FN) {
            JCSdkFN.getInstance().onPause();
        }
    }

    public static void onDestroy() {
        if (Config.SDK_SOURCE == Config.SDK_FN) {
            JCSdkFN.getInstance().onDestroy();
        }
    }
}
