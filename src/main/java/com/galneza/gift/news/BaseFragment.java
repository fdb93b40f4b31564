package com.galneza.gift.news;

import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.widget.Toast;

/**
 * 礼包中心各页的基类
 */
public class BaseFragment extends Fragment {

	/**
	 * 通过handler来更新界面
	 */
	public void sendData(int num, Object ms, Handler chandler) {
		Message msg = chandler.obtainMessage();
		msg.what = num;
		msg.obj = ms;
		msg.sendToTarget();
	}

	/**
	 * 弹出提示信息
	 */
	public void showMsg(String msg) {
		try {
			Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
