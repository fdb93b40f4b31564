package com.lanvelor.fnsdk.core;

import android.app.Activity;

import java.io.File;

// 渠道特殊接口的入口：本渠道没有特殊接口适配器，isSurportApi 都为 false
public class SsjjFNSpecial {
	private static SsjjFNSpecial instance = null;

	private SsjjFNSpecialAdapterImpl mAdapterImpl = new SsjjFNSpecialAdapterImpl();

	public static SsjjFNSpecial getInstance() {
		if (instance == null)
			instance = new SsjjFNSpecial();
		return instance;
	}

	public boolean isSurportApi(String funcName) {
		return mAdapterImpl.isSurportApi(funcName);
	}

	public void ucShowVipPage(Activity activity, SsjjFNSpecialAdapter.UCShowVipPageListener listener) {
		mAdapterImpl.ucShowVipPage(activity, listener);
	}

	public void yybShare(Activity activity, SsjjFNSpecialAdapter.YybShareInfo info, SsjjFNSpecialAdapter.YybShareListener listener) {
		mAdapterImpl.yybShare(activity, info, listener);
	}

	public void yybShareWithPhoto(Activity activity, SsjjFNSpecialAdapter.YybShareInfo info, SsjjFNSpecialAdapter.YybShareListener listener) {
		mAdapterImpl.yybShareWithPhoto(activity, info, listener);
	}

	public void qihooRegRealName(Activity activity, SsjjFNSpecialAdapter.QihooRegRealNameListener listener) {
		mAdapterImpl.qihooRegRealName(activity, listener);
	}

	public void qihooQueryAntiAddiction(Activity activity, SsjjFNSpecialAdapter.QihooQueryAntiAddictionListener listener) {
		mAdapterImpl.qihooQueryAntiAddiction(activity, listener);
	}

	public void qihooShare(Activity activity, SsjjFNSpecialAdapter.QihooShareInfo info, SsjjFNSpecialAdapter.QihooShareListener listener) {
		mAdapterImpl.qihooShare(activity, info, listener);
	}

	public void momoFeedback(Activity activity) {
		mAdapterImpl.momoFeedback(activity);
	}

	public void momoGetUserInfo(SsjjFNSpecialAdapter.MomoGetUserInfoListener listener) {
		mAdapterImpl.momoGetUserInfo(listener);
	}

	public void momoGetUserInfo(String otherUserId, SsjjFNSpecialAdapter.MomoGetUserInfoListener listener) {
		mAdapterImpl.momoGetUserInfo(otherUserId, listener);
	}

	public void momoGetShareWithUiItent(Activity context, int type, String content, String imgUrl, String appurl, SsjjFNSpecialAdapter.MomoShareListener shareListener) {
		mAdapterImpl.momoGetShareWithUiItent(context, type, content, imgUrl, appurl, shareListener);
	}

	public void momoShareToFeed(Activity context, String text, File file, String appUrl, SsjjFNSpecialAdapter.MomoShareListener shareListener) {
		mAdapterImpl.momoShareToFeed(context, text, file, appUrl, shareListener);
	}

	public void momoShareToFriend(Activity context, String friendId, String text, String appUrl, SsjjFNSpecialAdapter.MomoShareListener shareListener) {
		mAdapterImpl.momoShareToFriend(context, friendId, text, appUrl, shareListener);
	}

	public void momoGetFriendList(int range, SsjjFNSpecialAdapter.MomoFriendListListener shareListener) {
		mAdapterImpl.momoGetFriendList(range, shareListener);
	}

	public void momoShowUserCenterLogo(Activity context, int logoSide) {
		mAdapterImpl.momoShowUserCenterLogo(context, logoSide);
	}

	public void momoHideUserCenterLogo(Activity context) {
		mAdapterImpl.momoHideUserCenterLogo(context);
	}

	public void momoShowUserCenter(Activity context) {
		mAdapterImpl.momoShowUserCenter(context);
	}

	public void wxLogin(Activity activity) {
		mAdapterImpl.wxLogin(activity);
	}

	public void cwEntryThirdNearbyUser(Activity activity) {
		mAdapterImpl.cwEntryThirdNearbyUser(activity);
	}
}
