package com.galneza.user;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.galneza.common.TipsDialog;
import com.galneza.config.AppConfig;
import com.galneza.http.ApiRequestListener;
import com.galneza.sdk.DordaVexSDK;
import com.galneza.update.UpdataDialog;
import com.galneza.update.UpdateApp;
import com.galneza.util.ResourceUtil;

/**
 * 个人信息页：当前账号，检查更新
 */
public class UserInfoFragment extends Fragment implements View.OnClickListener {

	private View iview;
	private TextView tv_zhanghao;
	private TipsDialog dialog;
	private UpdataDialog updataDialog;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		iview = inflater.inflate(AppConfig.resourceId(getActivity(), "sjuser_info_fragment", "layout"), container, false);
		tv_zhanghao = (TextView) iview.findViewById(AppConfig.resourceId(getActivity(), "tv_zhanghao", "id"));
		tv_zhanghao.setText(AppConfig.userName);
		iview.findViewById(AppConfig.resourceId(getActivity(), "user_update", "id")).setOnClickListener(this);
		return iview;
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == AppConfig.resourceId(getActivity(), "user_update", "id")) {
			dialog = new TipsDialog(getActivity(), AppConfig.resourceId(getActivity(), "Sj_MyDialog", "style"),
					new CheckDialogListener(this));
			dialog.show();
			updateHttp();
		}
	}

	/**
	 * 检查更新
	 */
	public void updateHttp() {
		String ver = "";
		try {
			ver = getActivity().getPackageManager().getPackageInfo(getActivity().getPackageName(), 0).versionName;
		} catch (Exception e) {
			e.printStackTrace();
		}
		DordaVexSDK.get().startUpdateApp(getActivity(), AppConfig.appId, AppConfig.appKey, ver,
				new ApiRequestListener() {
					@Override
					public void onSuccess(Object obj) {
						if (obj != null) {
							sendData(0, obj);
						} else {
							sendData(1, "获取数据失败!");
						}
					}

					@Override
					public void onError(int statusCode) {
						sendData(1, "链接出错，请重试!");
					}
				});
	}

	private void sendData(int what, Object data) {
		Message msg = myHandler.obtainMessage();
		msg.what = what;
		msg.obj = data;
		msg.sendToTarget();
	}

	@SuppressLint("HandlerLeak")
	private Handler myHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			dialog.dismiss();
			if (getActivity() == null) {
				return;
			}
			if (msg.what == 0) {
				UpdateApp update = (UpdateApp) msg.obj;
				if (update.getResult()) {
					updataDialog = new UpdataDialog(getActivity(), AppConfig.resourceId(getActivity(), "Sj_MyDialog", "style"),
							update.getUpdatetip(), new UpdateDialogListener(UserInfoFragment.this, update.getUrl()));
					updataDialog.show();
				} else {
					Toast.makeText(getActivity(), update.getMessage(), Toast.LENGTH_SHORT).show();
				}
			} else {
				Toast.makeText(getActivity(), (String) msg.obj, Toast.LENGTH_SHORT).show();
			}
		}
	};

	private static class CheckDialogListener implements TipsDialog.DialogListener {
		final UserInfoFragment fragment;

		CheckDialogListener(UserInfoFragment fragment) {
			this.fragment = fragment;
		}

		@Override
		public void onClick() {
			// Closing the tips dialog needs no further action.
		}
	}

	private static class UpdateDialogListener implements UpdataDialog.UpdataListener {
		final UserInfoFragment fragment;
		private final String updateUrl;

		UpdateDialogListener(UserInfoFragment fragment, String updateUrl) {
			this.fragment = fragment;
			this.updateUrl = updateUrl;
		}

		@Override
		public void onClick(View view) {
			if (view.getId() == ResourceUtil.getResourceId(this.fragment.getActivity(), "button_updata", "id")) {
				Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(this.updateUrl));
				this.fragment.startActivity(intent);
				this.fragment.updataDialog.dismiss();
				return;
			}
			if (view.getId() == ResourceUtil.getResourceId(this.fragment.getActivity(), "next_button_updata", "id"))
				this.fragment.updataDialog.dismiss();
		}
	}

}
