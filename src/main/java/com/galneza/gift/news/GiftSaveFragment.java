package com.galneza.gift.news;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.galneza.config.AppConfig;
import com.galneza.http.ApiAsyncTask;
import com.galneza.http.ApiRequestListener;
import com.galneza.sdk.DordaVexSDK;
import com.galneza.user.ListViewRefreshMore;

import java.util.List;

/**
 * 我的礼包（已领取的礼包号）
 */
public class GiftSaveFragment extends BaseFragment {

	private int pageIndex = 1;
	private int pageSize = 5;

	private List<GiftSaveCardBoxInfo> data;
	private GiftListAdapter<GiftSaveCardBoxInfo> giftAdapter;

	private ApiAsyncTask getedGiftTask;
	private ListViewRefreshMore list;
	private LinearLayout linearLayout;

	private boolean isRefresh = false;
	private boolean isLoadMore = false;

	private Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {

			linearLayout.setVisibility(View.GONE);

			switch (msg.what) {
			case 0:
				@SuppressWarnings("unchecked")
				List<GiftSaveCardBoxInfo> gift = (List<GiftSaveCardBoxInfo>) msg.obj;
				if (isRefresh) {
					isRefresh = false;
					list.onRefreshComplete();
					list.onLoadMoreComplete(false);
					initPage(gift);
				} else if (isLoadMore) {
					isLoadMore = false;
					if (gift.size() != 0) {
						data.addAll(gift);
						giftAdapter.notifyDataSetChanged();
					} else {
						showMsg("亲，没有多余的数据了!");
					}
					list.onLoadMoreComplete(false);
				} else {
					initPage(gift);
				}
				break;
			case 1:
				pageIndex = loadFailed(list, pageIndex, isLoadMore);
				isRefresh = false;
				isLoadMore = false;
				showMsg((String) msg.obj);
				break;
			}
		}
	};

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(AppConfig.resourceId(getActivity(), "sjgift_news_progress_refreshmore", "layout"), null);
		list = (ListViewRefreshMore) view.findViewById(AppConfig.resourceId(getActivity(), "gift_refresh_list", "id"));
		linearLayout = (LinearLayout) view.findViewById(AppConfig.resourceId(getActivity(), "myprogressbar", "id"));
		httpGetedGift(pageIndex, pageSize);
		return view;
	}

	private void initPage(List<GiftSaveCardBoxInfo> msg) {
		data = msg;
		giftAdapter = new GiftListAdapter<GiftSaveCardBoxInfo>(getActivity(),
				AppConfig.resourceId(getActivity(), "sjgift_list", "layout"), data, "getedGift");
		list.setAdapter(giftAdapter);
		list.setOnRefreshListener(new ListViewRefreshMore.OnRefreshLoadingMoreListener() {

			@Override
			public void onRefresh() {
				isRefresh = true;
				pageIndex = 1;
				httpGetedGift(pageIndex, pageSize);
			}

			@Override
			public void onLoadMore() {
				isLoadMore = true;
				pageIndex += 1;
				httpGetedGift(pageIndex, pageSize);
			}
		});
	}

	public void httpGetedGift(int pageindex, int pagesize) {
		getedGiftTask = DordaVexSDK.get().startGetedGift(getActivity(), AppConfig.appId,
				AppConfig.appKey, AppConfig.uid, pageindex, pagesize, new ApiRequestListener() {

					@Override
					public void onSuccess(Object obj) {
						if (obj != null) {
							sendData(0, obj, handler);
						} else {
							sendData(1, "获取失败!", handler);
						}
					}

					@Override
					public void onError(int code) {
						sendData(1, "请求错误，请重试!", handler);
					}
				});
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		cancel(getedGiftTask);
	}
}
