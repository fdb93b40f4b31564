/*
 * A null-safe wrapper around an optional SsjjFNSpecialAdapter: every call goes to the adapter set
 * through setAdapter, and becomes a silent no-op while none is set. In that state isSurportApi
 * answers false, so callers can probe for support before they invoke a platform-only feature.
 * Apart from init, isSurportApi and invoke, each forwarded call writes its name to the log first,
 * and does so only when a delegate exists.
 */
package com.lanvelor.fnsdk.core;

import android.app.Activity;

import java.io.File;

class SsjjFNSpecialAdapterImpl extends SsjjFNSpecialAdapter {
	/**
	 * Null until setAdapter is called; every method checks it before use.
	 */
	private SsjjFNSpecialAdapter mAdapter = null;

	protected void setAdapter(SsjjFNSpecialAdapter adapter) {
		mAdapter = adapter;
	}

	@Override
	public void init(Activity activity, SsjjFNAdapter adapter) {
		if (null != mAdapter)
			mAdapter.init(activity, adapter);
	}

	@Override
	public boolean isSurportApi(String funcName) {
		return null != mAdapter ? mAdapter.isSurportApi(funcName) : false;
	}

	@Override
	public void invoke(Activity activity, String funcName, SsjjFNParams params, SsjjFNListener listener) {
		if (null != mAdapter) {
			mAdapter.invoke(activity, funcName, params, listener);
		}
	}

	@Override
	public void ucShowVipPage(Activity activity, UCShowVipPageListener listener) {
		if (null != mAdapter) {
			LogUtil.i("ucShowVipPage");
			mAdapter.ucShowVipPage(activity, listener);
		}
	}

	@Override
	public void yybShare(Activity activity, YybShareInfo info, YybShareListener listener) {
		if (null != mAdapter) {
			LogUtil.i("yybShare");
			mAdapter.yybShare(activity, info, listener);
		}
	}

	@Override
	public void yybShareWithPhoto(Activity activity, YybShareInfo info, YybShareListener listener) {
		if (null != mAdapter) {
			LogUtil.i("yybShareWithPhoto");
			mAdapter.yybShareWithPhoto(activity, info, listener);
		}
	}

	@Override
	public void qihooRegRealName(Activity activity, QihooRegRealNameListener listener) {
		if (null != mAdapter) {
			LogUtil.i("qihooRegRealName");
			mAdapter.qihooRegRealName(activity, listener);
		}
	}

	@Override
	public void qihooQueryAntiAddiction(Activity activity, QihooQueryAntiAddictionListener listener) {
		if (null != mAdapter) {
			LogUtil.i("qihooQueryAntiAddiction");
			mAdapter.qihooQueryAntiAddiction(activity, listener);
		}
	}

	@Override
	public void qihooShare(Activity activity, QihooShareInfo info, QihooShareListener listener) {
		if (null != mAdapter) {
			LogUtil.i("qihooShare");
			mAdapter.qihooShare(activity, info, listener);
		}
	}

	@Override
	public void momoFeedback(Activity activity) {
		if (null != mAdapter) {
			LogUtil.i("momoFeedback");
			mAdapter.momoFeedback(activity);
		}
	}

	@Override
	public void momoGetUserInfo(MomoGetUserInfoListener listener) {
		if (null != mAdapter) {
			LogUtil.i("momoGetUserInfo");
			mAdapter.momoGetUserInfo(listener);
		}
	}

	/**
	 * This overload also logs otherUserId, unlike the other forwarded calls in this class, which
	 * log only their names.
	 */
	@Override
	public void momoGetUserInfo(String otherUserId, MomoGetUserInfoListener listener) {
		if (null != mAdapter) {
			LogUtil.i("momoGetUserInfo, " + otherUserId);
			mAdapter.momoGetUserInfo(otherUserId, listener);
		}
	}

	/**
	 * Every argument, including type, reaches the delegate unchanged; this class does no
	 * validation.
	 */
	@Override
	public void momoGetShareWithUiItent(Activity context, int type, String content, String imgUrl, String appurl, MomoShareListener shareListener) {
		if (null != mAdapter) {
			LogUtil.i("momoGetShareWithUiItent");
			mAdapter.momoGetShareWithUiItent(context, type, content, imgUrl, appurl, shareListener);
		}
	}

	@Override
	public void momoShareToFeed(Activity context, String text, File file, String appUrl, MomoShareListener shareListener) {
		if (null != mAdapter) {
			LogUtil.i("momoShareToFeed");
			mAdapter.momoShareToFeed(context, text, file, appUrl, shareListener);
		}
	}

	@Override
	public void momoShareToFriend(Activity context, String friendId, String text, String appUrl, MomoShareListener shareListener) {
		if (null != mAdapter) {
			LogUtil.i("momoShareToFriend");
			mAdapter.momoShareToFriend(context, friendId, text, appUrl, shareListener);
		}
	}

	@Override
	public void momoGetFriendList(int range, MomoFriendListListener shareListener) {
		if (null != mAdapter) {
			LogUtil.i("momoGetFriendList");
			mAdapter.momoGetFriendList(range, shareListener);
		}
	}

	@Override
	public void momoShowUserCenterLogo(Activity context, int logoSide) {
		if (null != mAdapter) {
			LogUtil.i("momoShowUserCenterLogo");
			mAdapter.momoShowUserCenterLogo(context, logoSide);
		}
	}

	@Override
	public void momoHideUserCenterLogo(Activity context) {
		if (null != mAdapter) {
			LogUtil.i("momoHideUserCenterLogo");
			mAdapter.momoHideUserCenterLogo(context);
		}
	}

	@Override
	public void momoShowUserCenter(Activity context) {
		if (null != mAdapter) {
			LogUtil.i("momoShowUserCenter");
			mAdapter.momoShowUserCenter(context);
		}
	}

	/**
	 * As with every forwarder here, a missing delegate means the request is dropped with no
	 * callback and no log line.
	 */
	@Override
	public void wxLogin(Activity activity) {
		if (null != mAdapter) {
			LogUtil.i("wxLogin");
			mAdapter.wxLogin(activity);
		}
	}

	@Override
	public void cwEntryThirdNearbyUser(Activity activity) {
		if (null != mAdapter) {
			LogUtil.i("cwEntryThirdNearbyUser");
			mAdapter.cwEntryThirdNearbyUser(activity);
		}
	}

}
