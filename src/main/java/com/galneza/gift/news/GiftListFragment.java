/*
 * Shows a paged list of gifts that the user can pull to refresh, extend with load-more, and claim.
 * Each request runs through the SDK and posts its outcome as a Message to handler, whose what code
 * picks the branch: 0 renders or appends a page, 1 reports a failed list load, 2 a failed claim, 7
 * a claimed gift. The isRefresh and isLoadMore flags are set by the list's refresh listener before
 * a request and tell the handler whether to replace or append the data. Claiming needs a non-empty
 * AppConfig.uid; otherwise a login prompt is shown instead.
 */
package com.galneza.gift.news;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.ClipboardManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.galneza.common.TipsDialog;
import com.galneza.config.AppConfig;
import com.galneza.http.ApiAsyncTask;
import com.galneza.http.ApiRequestListener;
import com.galneza.sdk.DordaVexSDK;
import com.galneza.user.ListViewRefreshMore;

import java.util.List;

public class GiftListFragment extends BaseFragment{

	/**
	 * 1-based page number sent with each list request; the refresh listener resets it to 1 and
	 * load-more adds 1 before asking.
	 */
	private int pageIndex = 1;
	private int pageSize = 5;

	/**
	 * Backing list shared with giftAdapter; load-more appends to it in place so
	 * notifyDataSetChanged shows the new rows.
	 */
	private List<GiftListInfo> data;
	private GiftListAdapter giftAdapter;
	private GiftListDialog pdialog;
	private TipsDialog dialog;

	private List<GetListGift> getGift;

	/**
	 * Held so onDestroy, and for the claim task the waiting dialog, can cancel requests still
	 * running.
	 */
	private ApiAsyncTask iconGiftTask;
	private ApiAsyncTask iconClickTask;
	private ListViewRefreshMore list;
	private LinearLayout linearLayout;

	/**
	 * Set by the refresh listener before a request and cleared by the handler when the reply
	 * arrives, so the handler knows whether the page replaces or extends data.
	 */
	private boolean isRefresh = false;
    private boolean isLoadMore = false;

	// 获取礼包列表
	private Handler handler = new Handler(){

		@Override
		public void handleMessage(Message msg) {

			// The progress bar is hidden on every message, success or failure.
			linearLayout.setVisibility(View.GONE);

			switch (msg.what) {
			case 0:
				    @SuppressWarnings("unchecked")
					List<GiftListInfo> gift = (List<GiftListInfo>)msg.obj;

					/*通过isRefresh and isLoadMore判断所调用的方法*/
					 if (isRefresh) {
                         isRefresh = false;
                         list.onRefreshComplete();//结束刷新动画
                         list.onLoadMoreComplete(false);//结束加载更多动画
                         initPage(gift,"giftList");//调用渲染的page页面
     					 updateAdapter();//初始化比对器
                     }else if(isLoadMore){
                         isLoadMore = false;
                         // Example: data holds 5 items and page 2 returns 5, so data grows to 10
                         // and the adapter refreshes; an empty page only shows the no-more-data
                         // toast.
                         int size = gift.size();//将新加载的数据追加到之前的列表
                         if (size != 0) {
     						for(int i=0;i<size;i++){
     							data.add(gift.get(i));
     						}
     						updateAdapter();//更新adapterlistdata数据源
                         }else {
     						showMsg("亲，没有多余的数据了!");
     					}
                         list.onLoadMoreComplete(false);//结束加载更多动画
                     }else{
						initPage(gift,"giftList");
					 }
				break;
            case 1:
				// loadFailed runs before the flags are cleared so it still sees whether a
				// load-more was pending; its result replaces pageIndex.
				pageIndex = loadFailed(list, pageIndex, isLoadMore);
				isRefresh = false;
				isLoadMore = false;
				showMsg((String)msg.obj);
				break;
            case 2:
            	showMsg((String)msg.obj);
            	break;
			case 7:
				// 获取成功
				@SuppressWarnings("unchecked")
				List<GetListGift> gifts = (List<GetListGift>)msg.obj;
				// The tag "get_success" later tells the dialog's copy button that it holds claimed
				// gift data.
				dialogTips(gifts,"get_success");
				break;
			}
		}
	};

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View view = inflater.inflate(AppConfig.resourceId(getActivity(), "sjgift_news_progress_refreshmore", "layout"), null);
		list = (ListViewRefreshMore) view.findViewById(AppConfig.resourceId(getActivity(), "gift_refresh_list", "id"));  //listview
		linearLayout = (LinearLayout)view.findViewById(AppConfig.resourceId(getActivity(), "myprogressbar", "id"));
		// The first page is requested as soon as the view exists; the adapter and refresh listener
		// are only created once that reply reaches initPage.
		httpGift(pageIndex,pageSize);   //网络请求
		return view;
	}


	// 加载礼包列表
		private void initPage(List<GiftListInfo> msg,String tag){

			// Replaces data with the received list and builds a new adapter around it, so a
			// refresh drops earlier pages. The listener installed here drives later requests:
			// refresh asks for page 1, load-more for the next page.
			try {
				data = msg;

				// listview
				giftAdapter = new GiftListAdapter<GiftListInfo>(getActivity(), AppConfig.resourceId(getActivity(), "sjgift_list", "layout"), data, tag,
						new GiftListAdapter.GiftListener() {

							@Override
							public void onClick(View v, String giftId) {

								// Each row's button hands its gift id to the claim flow.
								userClickGiftBtn(giftId);  //请求
							}

                });

				list.setAdapter(giftAdapter);
	            list.setOnRefreshListener(new ListViewRefreshMore.OnRefreshLoadingMoreListener(){

		                @Override
		                public void onRefresh() {
                            // 处理刷新的任务
		                    isRefresh = true;
		                    pageIndex = 1;
		                    httpGift(pageIndex,pageSize);//刷新
		                }

		                @Override
		                public void onLoadMore() {
                            // 处理刷新更多的任务
		                	isLoadMore = true;
		                	pageIndex += 1;
		                    httpGift(pageIndex,pageSize);//刷新加载更多
		                }
	            });

			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		//网络请求

		public void httpGift(int pageindex,int pagesize){

			// Sends the current page and size; a null result is reported as code 1, and so is any
			// error code.
			iconGiftTask = DordaVexSDK.get().startGiftList(
					getActivity(),
					AppConfig.appId,
					AppConfig.appKey,
					pageindex,
					pagesize,
					new ApiRequestListener(){

						@Override
						public void onSuccess(Object obj) {

							if(obj != null){
								sendData(0,obj,handler);
							}else{
								sendData(1,"获取失败!",handler);
							}

						}

						@Override
						public void onError(int code) {

							sendData(1,"请求错误，请重试!",handler);
					    }
			});
           }

		// 传到服务器点击领取礼包按钮

		public void clickButton(String giftId){

			// Claims giftId for AppConfig.uid; both outcomes dismiss the waiting dialog opened by
			// userClickGiftBtn, and a null success result posts nothing.
			iconClickTask = DordaVexSDK.get().startGetGift(
					getActivity(),
					AppConfig.appId,
					AppConfig.appKey,
					AppConfig.uid,
					giftId,
					new ApiRequestListener(){

						@Override
						public void onSuccess(Object obj) {

							dialog.dismiss();

							if(obj != null){
								sendData(7,obj,handler);
							}
						}

						@Override
						public void onError(int code) {

							dialog.dismiss();
							sendData(2,"请求错误，请重试!",handler);
						}
			});
		}

	// 点击礼包并获取礼包信息

	public void userClickGiftBtn(String giftId){

		// An empty uid means no account is logged in, so the login prompt is shown instead of a
		// claim request.
		if(!"".equals(AppConfig.uid)){

			// The dialog is created and shown before clickButton so its callbacks have a dialog to
			// dismiss; clicking it cancels the pending claim task.
			dialog = new TipsDialog(getActivity(),AppConfig.resourceId(getActivity(), "Sj_MyDialog", "style"),
					new TipsDialog.DialogListener() {
						@Override
						public void onClick() {
							// 取消领取礼包任务
							if(null != iconClickTask){
								iconClickTask.cancel(true);
							}
						}
			});
			dialog.show();
			dialog.setCancelable(true);

			clickButton(giftId);

		}else{
			userWithoutUid();
		}
	}


		// 没有登录账号弹出此对话框并提醒

	public void userWithoutUid(){

		String tag = "uid is empty";
		String info = "您的账号未登陆，请先登录！";

		// Shown when no uid is set; only the close button reacts, by dismissing the dialog.
		pdialog = new GiftListDialog(getActivity(),AppConfig.resourceId(getActivity(), "Sj_MyDialog", "style"),
				AppConfig.resourceId(getActivity(), "sjgift_dialog", "layout"), info, tag,
				new GiftListDialog.TipListener() {

			@Override
			public void onClick(View v, String dataItem, String tag) {
				if (v.getId() == AppConfig.resourceId(getActivity(), "gift_dialog_close", "id")){
					pdialog.dismiss();
				}
			}
		});
		pdialog.show();

	}

    // 领取礼包后加载你的礼包卡号和礼包码

	public void dialogTips(List<GetListGift> mesg,String result){

		// Shows the claim result: close dismisses it, while copy puts the first returned gift's
		// card number on the clipboard when the dialog was opened with "get_success", then
		// dismisses.
		pdialog = new GiftListDialog(getActivity(),AppConfig.resourceId(getActivity(), "Sj_MyDialog", "style"),
				AppConfig.resourceId(getActivity(), "sjgift_dialog", "layout"), mesg ,result,
				new GiftListDialog.ResultListener() {

			// Suppressed because android.text.ClipboardManager is the deprecated clipboard class.
			@SuppressWarnings("deprecation")
			@Override
			public void onClick(View v, List<GetListGift> datainfos, String from) {    //这个方法是实现GiftListDialog中接口，实现框架和主界面的联动

				if (v.getId() == AppConfig.resourceId(getActivity(), "gift_dialog_close", "id")){
					pdialog.dismiss();
				}else if (v.getId() == AppConfig.resourceId(getActivity(), "gift_dialog_copy", "id")){

					 if("get_success".equals(from)){
						   // 得到剪贴板管理器
					       ClipboardManager cmb = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
					       getGift = datainfos;
					       // Only the first entry is copied; an empty list makes get(0) throw.
					       GetListGift gInfo = getGift.get(0);
					       cmb.setText(gInfo.getCardNumber());
					       // Sent to myHandler, which only shows the text as a toast.
					       sendData(1,"复制成功!",myHandler);
					 }
					pdialog.dismiss();
				}

			}

		});
		pdialog.show();

	}

	/**
	 * Handles messages that only need a toast, such as the copy confirmation.
	 */
	private Handler myHandler = new Handler(){

		public void handleMessage(Message msg){

			switch (msg.what) {
			case 0:
				showMsg((String)msg.obj);
			case 2:
				showMsg((String)msg.obj);
				break;
			case 1:
				showMsg((String)msg.obj);
				break;
			default:
				break;
			}
		}
	};

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Both request tasks are handed to cancel and any dialog still showing is dismissed, so
		// work and windows end with the fragment.
		cancel(iconGiftTask, iconClickTask);

		if(null != dialog){
			dialog.dismiss();
		}

		if(null != pdialog){
			pdialog.dismiss();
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

	// adapter刷新方法

	public void updateAdapter(){
		// Does nothing until initPage has created the adapter.
		if(null != giftAdapter){
			giftAdapter.notifyDataSetChanged();
		}
	}

}
