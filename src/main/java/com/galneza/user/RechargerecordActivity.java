/*
 * Shows the signed-in user's recharge order history as a paged list that supports pull-to-refresh
 * and load-more. onCreate builds the views, shows a blocking progress dialog and asks the SDK for
 * page 1. The SDK callback turns each reply into a Message code (120 = order list, 1 = server
 * message, 2 = connection error) and sends it to handler. handler dismisses the dialog and undoes
 * any refresh or load-more state, then hands the orders to isPull. Tapping a row copies that
 * order's bill number to the clipboard.
 */
package com.galneza.user;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.galneza.common.TipsDialog;
import com.galneza.config.AppConfig;
import com.galneza.http.ApiAsyncTask;
import com.galneza.http.ApiRequestListener;
import com.galneza.sdk.DordaVexSDK;

import java.util.List;

public class RechargerecordActivity extends Activity implements View.OnClickListener {
	public String appKey = "", uid = "", gameMoney = "";
	public int appId, multiple;
	private List<Order.OrderItem> data;
	private Adapter_list adapter;
	private ListViewRefreshMore list;
	private ImageButton icon_game_back;
	private View iview;
	private TextView noDataView;
	/**
	 * pageIndex is the 1-based page last requested; each request asks for pageSize (5) orders.
	 */
	private int pageIndex = 1;
	private int pageSize = 5;
	/**
	 * Exactly one of these flags is set by the list listener before a request, so isPull and
	 * handler know whether the reply replaces or extends the list.
	 */
	private boolean isRefresh = false;
	private boolean isLoadMore = false;
	/**
	 * Static so that every call to showToast reuses one Toast, and a new text replaces the one on
	 * screen instead of queuing behind it.
	 */
	private static Toast mToast;
	private TipsDialog dialog;
	private ApiAsyncTask successTask;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(AppConfig.resourceId(this, "sjuser_rechargerecord", "layout"));
		initView();
		initData();
		// The dialog is not cancellable, so it stays up until handler dismisses it when the first
		// reply arrives.
		showDialog();
		HttpGet(pageIndex, pageSize);
	}

	private void initData() {
		appId=AppConfig.appId;
		appKey=AppConfig.appKey;
		
	}

	private void initView() {
		list=(ListViewRefreshMore)findViewById(AppConfig.resourceId(this, "lv_record", "id"));
		noDataView = (TextView) findViewById(this.getResources().getIdentifier("records_no_data", "id", this.getPackageName()));
		icon_game_back=(ImageButton)findViewById(AppConfig.resourceId(this, "icon_game_back", "id"));
		icon_game_back.setOnClickListener(this);
		
		
		
	}

	/**
	 * Picks one of three modes from the flags. A refresh replaces the list and resets the
	 * load-more footer. A load-more appends the orders to data. The first load either installs the
	 * list or, when it is empty, hides the list and shows the empty-state text.
	 */
	public void isPull(List<Order.OrderItem> objData) {
		try {
			if (isRefresh) {// 如果是下拉刷新
				isRefresh = false;
				list.onRefreshComplete();
				list.onLoadMoreComplete(false);
				loadData(objData);
				updateAdapter();
			} else if (isLoadMore) {// 当上拉加载更多时
				isLoadMore = false;
				int size = objData.size();
				if (size != 0)// 当条数不为0 时
				{

					for (int i = 0; i < size; i++) {
						data.add(objData.get(i));
					}
					updateAdapter();
				} else {
					// An empty page means there is no more data, so the index is stepped back; for
					// example page 3 returns to 2, so the next load-more asks for page 3 again.
					pageIndex -= 1;
					showToast(RechargerecordActivity.this, "亲，没有更多数据了!", Toast.LENGTH_SHORT);
				}
				list.onLoadMoreComplete(false);
			} else {// 如果只是刚开始进来获取数据
				if (objData.size() != 0) {
					loadData(objData);
				} else {
					list.setVisibility(View.GONE);
					noDataView.setVisibility(View.VISIBLE);
					noDataView.setText("亲，现在还没有记录哦！");
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@SuppressWarnings("deprecation")
	public void loadData(List<Order.OrderItem> objData) {
		// data takes the caller's list itself, and a new adapter is built around it, so later
		// appends to data show up after notifyDataSetChanged.
		data = objData;
		adapter = new Adapter_list(RechargerecordActivity.this, data, multiple, gameMoney);
		list.setAdapter(adapter);
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@SuppressLint("NewApi")
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				try {
					// Position 0 and position 1 both map to the first order; every other position
					// maps to position - 1, so tapping position 3 copies data.get(2)'s bill
					// number.
					if (position == 0) {
					String string_content = data.get(0).getBillno();
					ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
					// 将文本内容放到系统剪贴板里。
					clipboard.setText(string_content);
					Toast.makeText(RechargerecordActivity.this, "订单号" + string_content + "已复制到剪切板", Toast.LENGTH_SHORT).show();
					} else {
						String string_content = data.get(position - 1).getBillno();
						ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
						// 将文本内容放到系统剪贴板里。
						clipboard.setText(string_content);
						Toast.makeText(RechargerecordActivity.this, "订单号" + string_content + "已复制到剪切板", Toast.LENGTH_SHORT).show();
					}
				} catch (Exception e) {
				}
			}
		});
		list.setOnRefreshListener(new ListViewRefreshMore.OnRefreshLoadingMoreListener() {

			@Override
			public void onRefresh() {
				isRefresh = true;
				// A refresh always starts again from the first page.
				pageIndex = 1;
				HttpGet(pageIndex, pageSize);
			}

			@Override
			public void onLoadMore() {
				isLoadMore = true;
				pageIndex +=1 ;
				HttpGet(pageIndex, pageSize);
			}
		});
	}

	public void updateAdapter() {
		if (adapter != null) {
			adapter.notifyDataSetChanged();
		}
	}
	@SuppressLint("NewApi")
	private void HttpGet(int i, int p) {
		// paystate is always 1 for this list.
		int paystate = 1;
		// uid is read from AppConfig only while it is still empty, so the first request fixes it
		// for the life of the activity.
		if(uid.isEmpty()){
			uid = AppConfig.uid;
		}
		successTask = DordaVexSDK.get().startOrderList(this, appId, appKey, uid, i, p, paystate, new ApiRequestListener() {
			@Override
			public void onSuccess(Object result) {
				if (result != null) {
					Order orderResult= (Order) result;
					if (orderResult.getResult()) {
						sendData(120, result, handler);
					}else{
						sendData(1, orderResult.getMessage(), handler);
					}
				} else {
					sendData(1, "获取失败!", handler);
				}
			}

			@Override
			public void onError(int status) {
				sendData(2, "链接错误!", handler);
			}
		});
	}
	/**
	 * Builds the Toast on the application context so the shared static instance does not hold on
	 * to this activity.
	 */
	public static void showToast(Context context, String msg, int length) {
		if (mToast == null) {
			mToast = Toast.makeText(context.getApplicationContext(), msg, length);
		} else {
			mToast.setText(msg);
		}

		mToast.show();
	}

	/**
	 * Posts through handler, so a network callback's result is handled on the thread that created
	 * the handler.
	 */
	public void sendData(int msgType, Object data, Handler handler) {
		Message msg = handler.obtainMessage();
		msg.what = msgType;
		msg.obj = data;
		msg.sendToTarget();
	}

	/*************** 数据处理Handler及相关方法 *****************/
	public Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			dialog.dismiss();
			// On any reply other than an order list, the pending refresh is closed and a
			// load-more's page increment is undone, e.g. pageIndex 4 goes back to 3.
			if (msg.what != 120) {
				if (isRefresh) {
					isRefresh = false;
					list.onRefreshComplete();
				}
				if (isLoadMore) {
					isLoadMore = false;
					pageIndex -= 1;
					list.onLoadMoreComplete(false);
				}
			}
			switch (msg.what) {
			case 120:
				Order result =  (Order) msg.obj;
				isPull(result.orderList);
					break;
				
			case 1:
				showMsg((String) msg.obj);
				break;

			case 2:
				showMsg((String) msg.obj);
				break;
			default:
				break;
			}
		}
	};

	public void showMsg(String msages) {
		try {
			Toast.makeText(this, msages, Toast.LENGTH_SHORT).show();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	@Override
	public void onClick(View v) {
		if(v.getId() == AppConfig.resourceId(this, "icon_game_back", "id")) {
			finish();
		}
	}
	
	/**
	 * The listener ignores clicks, so the dialog only closes when handler calls dismiss.
	 */
	public void showDialog() {
		dialog = new TipsDialog(RechargerecordActivity.this, RechargerecordActivity.this.getResources().getIdentifier(
				"Sj_MyDialog", "style", RechargerecordActivity.this.getPackageName()), new TipsDialog.DialogListener() {

			@Override
			public void onClick() {
			}
		});
		dialog.setCancelable(false);
		dialog.show();
	}
}
