package com.galneza.floatPoat;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galneza.config.AppConfig;
import com.galneza.http.ApiAsyncTask;
import com.galneza.http.ApiRequestListener;
import com.galneza.sdk.DordaVexSDK;

public class CustomerQuestionFragment extends Fragment {

	private View view;
	private ApiAsyncTask newsTask;
	private int pageIndex = 1, pageSize = 5;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = inflater.inflate(AppConfig.resourceId(getActivity(), "sjcustomerquestion", "layout"),
				container, false);
		serviceNewshttp();
		return view;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}

	/**
	 * 创建handler,接收handler数据
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			default:
				break;
			}

		}
	};

	/**
	 * 服务器网络连接
	 */
	private void serviceNewshttp() {

		newsTask = DordaVexSDK.get().startServiceNews(getActivity(), AppConfig.appId,
				AppConfig.appKey, pageIndex, pageSize, new ApiRequestListener() {

					@Override
					public void onSuccess(Object obj) {
						if (obj != null) {
							sendData(0, obj, handler);
						} else {
							sendData(1, "获取数据失败!", handler);
						}
					}

					@Override
					public void onError(int errorCode) {

						sendData(1, "链接错误，请重试!", handler);
					}

				});
	}

	/**
	 * handler包装成msg数据
	 */
	public void sendData(int num, Object ms, Handler chandler) {
		Message msg = chandler.obtainMessage();
		msg.what = num;
		msg.obj = ms;
		msg.sendToTarget();
	}
}
