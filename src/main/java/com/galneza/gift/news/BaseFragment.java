package com.galneza.gift.news;

import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.widget.Toast;

import com.galneza.http.ApiAsyncTask;
import com.galneza.user.ListViewRefreshMore;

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
	 * 离开页面时取消还没有完成的请求
	 */
	public void cancel(ApiAsyncTask... tasks) {
		for (ApiAsyncTask task : tasks) {
			if (null != task) {
				task.cancel(true);
			}
		}
	}

	/**
	 * 刷新或加载更多失败：结束两种动画，返回下次加载的页码（加载更多失败的那页重新加载）
	 */
	public int loadFailed(ListViewRefreshMore list, int pageIndex, boolean isLoadMore) {
		list.onRefreshComplete();
		list.onLoadMoreComplete(false);
		return isLoadMore ? pageIndex - 1 : pageIndex;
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
