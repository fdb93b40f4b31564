package com.galneza.user;

import android.annotation.SuppressLint;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;
import android.widget.Toast;

import com.galneza.config.AppConfig;
import com.galneza.http.ApiRequestListener;
import com.galneza.sdk.DordaVexSDK;

import java.util.List;

/**
 * 充值记录页（同 RechargerecordActivity）
 */
public class UserRechagerRecord extends Fragment {

	private List<Order.OrderItem> data;
	private Adapter_list adapter;
	private ListViewRefreshMore list;
	private TextView noDataView;
	private int pageIndex = 1;
	private int pageSize = 5;
	private boolean isRefresh = false;
	private boolean isLoadMore = false;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View iview = inflater.inflate(AppConfig.resourceId(getActivity(), "sjuser_record", "layout"), container, false);
		list = (ListViewRefreshMore) iview.findViewById(AppConfig.resourceId(getActivity(), "lv_record", "id"));
		noDataView = (TextView) iview.findViewById(AppConfig.resourceId(getActivity(), "records_no_data", "id"));
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				if (position > 0 && position <= data.size()) {
					String billno = data.get(position - 1).getBillno();
					ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
					clipboard.setText(billno);
					Toast.makeText(getActivity(), "订单号" + billno + "已复制到剪切板", Toast.LENGTH_SHORT).show();
				}
			}
		});
		list.setOnRefreshListener(new ListViewRefreshMore.OnRefreshLoadingMoreListener() {
			@Override
			public void onRefresh() {
				isRefresh = true;
				pageIndex = 1;
				httpGet();
			}

			@Override
			public void onLoadMore() {
				isLoadMore = true;
				pageIndex += 1;
				httpGet();
			}
		});
		httpGet();
		return iview;
	}

	private void httpGet() {
		DordaVexSDK.get().startOrderList(getActivity(), AppConfig.appId, AppConfig.appKey, AppConfig.uid, pageIndex,
				pageSize, 1, new ApiRequestListener() {
					@Override
					public void onSuccess(Object result) {
						if (result != null) {
							Order order = (Order) result;
							if (order.getResult()) {
								sendData(120, order);
							} else {
								sendData(1, order.getMessage());
							}
						} else {
							sendData(1, "获取失败!");
						}
					}

					@Override
					public void onError(int status) {
						sendData(2, "链接错误!");
					}
				});
	}

	private void sendData(int what, Object obj) {
		Message msg = handler.obtainMessage();
		msg.what = what;
		msg.obj = obj;
		msg.sendToTarget();
	}

	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (getActivity() == null) {
				return;
			}
			if (msg.what == 120) {
				List<Order.OrderItem> objData = ((Order) msg.obj).orderList;
				if (isLoadMore) {
					if (objData.size() != 0) {
						data.addAll(objData);
						adapter.notifyDataSetChanged();
					} else {
						pageIndex -= 1;
						Toast.makeText(getActivity(), "亲，没有更多数据了!", Toast.LENGTH_SHORT).show();
					}
				} else if (objData.size() != 0 || isRefresh) {
					data = objData;
					adapter = new Adapter_list(getActivity(), data, 0, "");
					list.setAdapter(adapter);
					list.setVisibility(View.VISIBLE);
					noDataView.setVisibility(View.GONE);
				} else {
					list.setVisibility(View.GONE);
					noDataView.setVisibility(View.VISIBLE);
					noDataView.setText("亲，现在还没有记录哦！");
				}
			} else {
				Toast.makeText(getActivity(), (String) msg.obj, Toast.LENGTH_SHORT).show();
				if (isLoadMore) {
					pageIndex -= 1;
				}
			}
			if (isRefresh) {
				isRefresh = false;
				list.onRefreshComplete();
			}
			if (isLoadMore) {
				isLoadMore = false;
				list.onLoadMoreComplete(false);
			}
		}
	};

}
