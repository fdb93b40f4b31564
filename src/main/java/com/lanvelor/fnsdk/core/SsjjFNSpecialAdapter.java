package com.lanvelor.fnsdk.core;

import android.app.Activity;

import java.io.File;
import java.util.ArrayList;

// 渠道特殊接口：由有这些接口的渠道实现
public abstract class SsjjFNSpecialAdapter {

	public interface UCShowVipPageListener {
		void onExitPage();

		void onFailed();
	}

	public static class YybShareInfo {
		public String title;
		public String desc;
		public String url;
		public String imgUrl;
		public String imgPath;
		public boolean isOpenQQShare;
	}

	public interface YybShareListener {
		void onSuccess();

		void onFailed(String errorInfo);

		void onCancel();
	}

	public interface QihooRegRealNameListener {
		void onCompleted(String result);
	}

	// 结果 "0"、"1"、"2"
	public interface QihooQueryAntiAddictionListener {
		void onCompleted(String result);
	}

	public static class QihooShareInfo {
		public String title;
		public String desc;
		public String picture;
		public String icon;
		public String bgImg;
		public boolean isLandScape;
	}

	public interface QihooShareListener {
		void onSuccess(String type);

		void onFailed(String errorInfo);
	}

	public static class MomoUserInfo {
		public String name;
		public String userId;

		@Override
		public String toString() {
			return "MomoUserInfo [name=" + name + ", userId=" + userId + "]";
		}
	}

	public interface MomoGetUserInfoListener {
		void onGetInfoSuccess(MomoUserInfo info);

		void onGetInfoFailed();
	}

	public interface MomoShareListener {
		void onShareSuccess();

		void onShareFailed();

		void onShareCancel();
	}

	public interface MomoFriendListListener {
		void onFriendListSuccess(ArrayList<MomoUserInfo> friends);

		void onFriendListFailed();
	}

	public abstract void init(Activity activity, SsjjFNAdapter adapter);

	public abstract boolean isSurportApi(String funcName);

	public abstract void invoke(Activity activity, String funcName, SsjjFNParams params, SsjjFNListener listener);

	public abstract void ucShowVipPage(Activity activity, UCShowVipPageListener listener);

	public abstract void yybShare(Activity activity, YybShareInfo info, YybShareListener listener);

	public abstract void yybShareWithPhoto(Activity activity, YybShareInfo info, YybShareListener listener);

	public abstract void qihooRegRealName(Activity activity, QihooRegRealNameListener listener);

	public abstract void qihooQueryAntiAddiction(Activity activity, QihooQueryAntiAddictionListener listener);

	public abstract void qihooShare(Activity activity, QihooShareInfo info, QihooShareListener listener);

	public abstract void momoFeedback(Activity activity);

	public abstract void momoGetUserInfo(MomoGetUserInfoListener listener);

	public abstract void momoGetUserInfo(String otherUserId, MomoGetUserInfoListener listener);

	public abstract void momoGetShareWithUiItent(Activity context, int type, String content, String imgUrl, String appurl, MomoShareListener shareListener);

	public abstract void momoShareToFeed(Activity context, String text, File file, String appUrl, MomoShareListener shareListener);

	public abstract void momoShareToFriend(Activity context, String friendId, String text, String appUrl, MomoShareListener shareListener);

	public abstract void momoGetFriendList(int range, MomoFriendListListener shareListener);

	public abstract void momoShowUserCenterLogo(Activity context, int logoSide);

	public abstract void momoHideUserCenterLogo(Activity context);

	public abstract void momoShowUserCenter(Activity context);

	public abstract void wxLogin(Activity activity);

	public abstract void cwEntryThirdNearbyUser(Activity activity);
}
