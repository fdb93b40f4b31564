/*
 * Shows a paged, pull-to-refresh list of gift news and opens an article when a row is tapped.
 * onCreateView requests the first page; the SDK listener posts the result to handler, which
 * renders, replaces or appends dataInfos depending on isRefresh and isLoadMore, set by the
 * listener installed in initPage. Tapping a row passes that item's id as the newsId extra to
 * GiftNewsContentActivity.
 */
package com.galneza.gift.news;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.galneza.config.AppConfig;
import com.galneza.http.ApiAsyncTask;
import com.galneza.http.ApiRequestListener;
import com.galneza.sdk.DordaVexSDK;
import com.galneza.user.ListViewRefreshMore;

import java.util.List;

public class GiftNewsFragment extends BaseFragment{

	/**
	 * Shared with the adapter and appended in place on load-more; row taps index into it.
	 */
	private List<GiftNewsInfo> dataInfos;    // 声明从服务器取回的data数据
	private GiftNewsItemAdapter giftNewsListAdapter; // 比对器

	private ApiAsyncTask newsTask;
	private ListViewRefreshMore list;
	private GiftNewsInfo giftNewsInfo;
	private LinearLayout linearLayout;

	private View iview;   // 声明layout的对象，用来找到布局文件中的组件

	private boolean isRefresh = false;
    private boolean isLoadMore = false;

	/**
	 * 1-based page number; refresh resets it to 1 and load-more adds 1 before the request.
	 */
	private int pageIndex = 1;
	private int pageSize = 5;

	private Handler handler = new Handler(){         // 获取数据的handler

		@Override
		public void handleMessage(Message msg) {

			linearLayout.setVisibility(View.GONE);

			// Any non-zero code is a failure: loadFailed runs while the flags are still set and
			// its result replaces pageIndex.
			if (msg.what != 0) {
				pageIndex = loadFailed(list, pageIndex, isLoadMore);
				isRefresh = false;
				isLoadMore = false;
			}

			switch (msg.what) {
			case 0:
				@SuppressWarnings("unchecked")
				List<GiftNewsInfo> news = (List<GiftNewsInfo>)msg.obj;

					if (isRefresh) {
						    isRefresh = false;
						    list.onRefreshComplete();//结束刷新动画
						    list.onLoadMoreComplete(false);//结束加载更多动画
						    initPage(news);//调用渲染的page页面
						    updateAdapter();//初始化比对器
					}else if(isLoadMore){
						    isLoadMore = false;
						    // Example: 5 rows shown and page 2 returns 3, giving 8 rows after
						    // notifyDataSetChanged; an empty page only shows the no-more-data
						    // toast.
						    int size = news.size();//将新加载的数据追加到之前的列表
						    if (size != 0) {
								for(int i=0;i<size;i++){
									dataInfos.add(news.get(i));
								}
								updateAdapter();
	                         }else {
							       showMsg("亲，没有多余的数据了!");
						   }
						    list.onLoadMoreComplete(false);//结束加载更多动画
					}else{
				            // Neither flag set means this is the first load from onCreateView.
				            initPage(news);  // 初始化渲染的页面
					}

				break;

			case 1:
				showMsg((String)msg.obj);
				break;
			case 2:
				showMsg((String)msg.obj);
				break;
			default:
				break;
			}
		}
	};


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		iview = inflater.inflate(AppConfig.resourceId(getActivity(), "sjgift_news_progress_refreshmore", "layout"), null);
        list = (ListViewRefreshMore) iview.findViewById(AppConfig.resourceId(getActivity(), "gift_refresh_list", "id"));  // 获取礼包list
        linearLayout = (LinearLayout)iview.findViewById(AppConfig.resourceId(getActivity(), "myprogressbar", "id"));  // 加载进度条

        giftNewshttp(pageIndex,pageSize);   // 从服务器获取礼包数据

        // 点击条目打开详情页面

        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

    		@SuppressLint("NewApi")
    		@Override
    		public void onItemClick(AdapterView<?> parent, View view,
    				int position, long id) {

    			try {
    				Intent intent = new Intent();
    				// GiftNewsItemAdapter returns the row position as its id, and that number
    				// indexes dataInfos; any exception, such as an out-of-range index, is
    				// swallowed and the tap does nothing.
    				int newPosition = (int) parent.getAdapter().getItemId(position);
    				intent.putExtra("newsId", dataInfos.get(newPosition).getId());
    				intent.setClass(getActivity(), GiftNewsContentActivity.class);
    				getActivity().startActivity(intent);
    			} catch (Exception e) {
    			}
    		}
        });

		return iview;
	}

	@SuppressLint("NewApi")
	public void giftNewshttp(int pageindex,int pagesize){

		// The request is built from the fields pageIndex and pageSize; every caller here passes
		// those same fields. A null result becomes code 1 and any error code 2.
		newsTask = DordaVexSDK.get().startGiftNews(
				getActivity(),
				AppConfig.appId,
				AppConfig.appKey,
				pageIndex,
				pageSize,
				new ApiRequestListener(){

					@Override
					public void onSuccess(Object obj) {

						if(obj != null){
							sendData(0,obj,handler);          // 请求成功后 把礼包数据data放入handler随handler传走
						}else{
							sendData(1,"获取失败!",handler);
						}
					}
					@Override
					public void onError(int code) {

						sendData(2,"链接错误,请重试!",handler);
					}
				});

	}

	@SuppressLint("NewApi")
	public void initPage(List<GiftNewsInfo> data){
		try {
			// Replaces dataInfos and the adapter with the received page, so a refresh drops
			// earlier pages; the listener set here starts all later requests.
			this.dataInfos = data;
			giftNewsListAdapter = new GiftNewsItemAdapter(getActivity(), AppConfig.resourceId(getActivity(), "sjgiftnews_item", "layout"), dataInfos);
			list.setAdapter(giftNewsListAdapter);
            list.setOnRefreshListener(new ListViewRefreshMore.OnRefreshLoadingMoreListener(){

                @Override
                public void onRefresh() {
                    // 处理刷新的任务
                    isRefresh = true;
                    pageIndex = 1;
                    giftNewshttp(pageIndex,pageSize);
                }

                @Override
                public void onLoadMore() {
                    // 处理刷新更多的任务
                	isLoadMore = true;
                	pageIndex += 1;
                    giftNewshttp(pageIndex, pageSize);
                }
            });

		} catch (Exception e) {
				e.printStackTrace();
		}

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Hands the pending request to cancel when the fragment is destroyed.
		cancel(newsTask);
	}

	private void updateAdapter(){
		// Does nothing until initPage has created the adapter.
		if(null != giftNewsListAdapter){
			giftNewsListAdapter.notifyDataSetChanged();
		}
  	}

	public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
    }


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

}
