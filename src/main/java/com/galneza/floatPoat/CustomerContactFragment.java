package com.galneza.floatPoat;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.text.TextPaint;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.galneza.common.TipsDialog;
import com.galneza.config.AppConfig;
import com.galneza.http.ApiAsyncTask;
import com.galneza.http.ApiRequestListener;
import com.galneza.sdk.BitmapManager;
import com.galneza.sdk.DordaVexSDK;
import com.galneza.user.Vipactivity;

import java.util.List;

/**
 * 客服相关
 * 
 */
@SuppressLint("ResourceAsColor")
public class CustomerContactFragment extends Fragment implements View.OnClickListener {

	private View view;
	private BitmapManager bManager;
	// 拨打电话的弹框
	private Phonedialog pdialog;
	private ApiAsyncTask serTask;
	private ServiceInfo sInfo;
	private String urlleft, urlright;
	// 各联系方式的按钮与文字
	private Button kefu_but, web_but, game_but, qq_but, moblie_but;
	private TextView web_tv, game_tv, kefu_tv, qq_tv, moblie_tv;
	private ImageView img_concatleft, img_concatright;
	private RelativeLayout web_rl, bbs_rl, kefu_rl, qq_rl, moblie_rl;

	private String linkType;
	private String phone = "";
	private String txqq = "";
	private String web = "";
	private String bbs = "";
	private String kefuweb = "";
	private TipsDialog dialog = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = inflater.inflate(AppConfig.resourceId(getActivity(), "sjcustomer_contact", "layout"),
				container, false);
		bManager = new BitmapManager(BitmapFactory.decodeResource(
				getActivity().getResources(),
				AppConfig.resourceId(getActivity(), "icon", "drawable")));
		initview();
		if (sInfo == null) {
			showDialogtip();
			serhttp();
		} else {
			initPage(sInfo);
		}

		return view;

	}

	/**
	 * 销毁视图时关闭电话弹框
	 */
	@Override
	public void onDestroyView() {
		super.onDestroyView();

		if (pdialog != null) {
			pdialog.dismiss();
		}
	}

	/**
	 * 对fragment里边响应到点击事件
	 */
	@SuppressLint("NewApi")
	@Override
	public void onClick(View v) {
		try {

			if (v.getId() == AppConfig.resourceId(getActivity(), "user_kefumoblie_button",
					"id")) {
				try {
					if ("".equals(this.phone)) {
						this.phone = "400-0000000";
					}
					Intent intent = new Intent(Intent.ACTION_CALL,
							Uri.parse("tel:" + this.phone));
					getActivity().startActivity(intent);
				} catch (Exception e) {
					showMsg("该设备不支持拨打!");
				}

			} else if (v.getId() == AppConfig.resourceId(getActivity(), "img_concatleft", "id")) {
				Intent intent = new Intent(Intent.ACTION_VIEW,
						Uri.parse(urlleft));

				startActivity(intent);
			} else if (v.getId() == AppConfig.resourceId(getActivity(), "img_concatright", "id")) {
				// 判断链接类型的
				if (linkType.equals("1") || linkType == "1") {
					Intent intent = new Intent(getActivity(), Vipactivity.class);
					startActivity(intent);
				} else {
					Intent intent = new Intent(Intent.ACTION_VIEW,
							Uri.parse(urlright));
					startActivity(intent);
				}
			} else if (v.getId() == AppConfig.resourceId(getActivity(), "user_kefuqq_button",
					"id")) {
				if (!txqq.equals("")) {
					String qqurl = "mqqwpa://im/chat?chat_type=wpa&uin=" + txqq;
					startActivity(new Intent(Intent.ACTION_VIEW,
							Uri.parse(qqurl)));
				}
			} else if (v.getId() == AppConfig.resourceId(getActivity(), "user_web_button", "id")) {

				Intent intent = new Intent(Intent.ACTION_VIEW,
						Uri.parse(web));
				startActivity(intent);
			} else if (v.getId() == AppConfig.resourceId(getActivity(), "user_bbs_button", "id")) {
				Intent intent = new Intent(Intent.ACTION_VIEW,
						Uri.parse(bbs));
				startActivity(intent);
			} else if (v.getId() == AppConfig.resourceId(getActivity(), "user_kefu_button", "id")) {
				Intent intent = new Intent(Intent.ACTION_VIEW,
						Uri.parse(kefuweb));
				startActivity(intent);
			}

		} catch (Exception e) {
			e.printStackTrace();
			showMsg(v.getId() == AppConfig.resourceId(getActivity(), "user_kefuqq_button", "id") ? "请安装手机QQ" : "无法打开该链接!");
		}
	}

	private void initview() {

		web_tv = (TextView) view.findViewById(AppConfig.resourceId(getActivity(), "web2", "id"));
		game_tv = (TextView) view.findViewById(AppConfig.resourceId(getActivity(), "bbs2", "id"));
		kefu_tv = (TextView) view.findViewById(AppConfig.resourceId(getActivity(), "kefu2", "id"));
		qq_tv = (TextView) view.findViewById(AppConfig.resourceId(getActivity(), "kefuqq2", "id"));
		moblie_tv = (TextView) view
				.findViewById(AppConfig.resourceId(getActivity(), "kefumoblie2", "id"));

		web_but = (Button) view.findViewById(AppConfig.resourceId(getActivity(), "user_web_button",
				"id")); // 官方网站
		game_but = (Button) view.findViewById(AppConfig.resourceId(getActivity(), "user_bbs_button",
				"id")); // 游戏社区
		kefu_but = (Button) view.findViewById(AppConfig.resourceId(getActivity(), "user_kefu_button",
				"id")); // 在线客服
		qq_but = (Button) view
				.findViewById(AppConfig.resourceId(getActivity(), "user_kefuqq_button", "id")); // 客服qq
		moblie_but = (Button) view.findViewById(AppConfig.resourceId(getActivity(),
				"user_kefumoblie_button", "id")); //  电话客服

		// 左右两个图片链接
		img_concatleft = (ImageView) view.findViewById(AppConfig.resourceId(getActivity(),
				"img_concatleft", "id"));
		img_concatright = (ImageView) view.findViewById(AppConfig.resourceId(getActivity(),
				"img_concatright", "id"));
		// 内容为空时隐藏的行
		web_rl = (RelativeLayout) view.findViewById(AppConfig.resourceId(getActivity(), "web_rl", "id"));
		bbs_rl = (RelativeLayout) view.findViewById(AppConfig.resourceId(getActivity(), "bbs_rl", "id"));
		kefu_rl = (RelativeLayout) view
				.findViewById(AppConfig.resourceId(getActivity(), "kefu_rl", "id"));
		qq_rl = (RelativeLayout) view.findViewById(AppConfig.resourceId(getActivity(), "keqq_rl", "id"));
		moblie_rl = (RelativeLayout) view.findViewById(AppConfig.resourceId(getActivity(), "moblie_rl",
				"id"));

		web_but.setOnClickListener(this);
		img_concatleft.setOnClickListener(this);
		img_concatright.setOnClickListener(this);
		game_but.setOnClickListener(this);
		kefu_but.setOnClickListener(this);
		qq_but.setOnClickListener(this);
		moblie_but.setOnClickListener(this);

	}

	/**
	 * 然后赋值，图片赋值采用异步加载
	 */
	public void initPage(final ServiceInfo info) {
		final String qq = sInfo.getQQ();
		final String mphone = sInfo.getPhone();
		sInfo.getQQGroup();

		web = sInfo.getWebSite();
		bbs = sInfo.getBbsWebsite();
		kefuweb = sInfo.getServerWebsite();

		List<ServiceInfo.Servsub> servsubs = info.getServsubs();
		urlleft = servsubs.get(0).getUrl();
		urlright = servsubs.get(1).getUrl();

		phone = mphone.substring(mphone.lastIndexOf("：") + 1, mphone.length());
		txqq = qq.substring(qq.lastIndexOf("：") + 1, qq.length());
		
		qq_tv.setText(txqq);
		moblie_tv.setText(phone);
		linkType = sInfo.getLinkType();

		
			web_tv.setText(web);
			game_tv.setText(bbs);
			kefu_tv.setText(kefuweb);
		
		if (web.equals("")) {
			web_rl.setVisibility(View.GONE);
		}
		if (bbs.equals("")) {
			bbs_rl.setVisibility(View.GONE);
		}
		if (kefuweb.equals("")) {
			kefu_rl.setVisibility(View.GONE);
		}
		if (qq.equals("")) {
			qq_rl.setVisibility(View.GONE);
		}
		if (phone.equals("")) {
			moblie_rl.setVisibility(View.GONE);
		}

		bManager.loadBitmap(servsubs.get(0).getImage(), img_concatleft);
		bManager.loadBitmap(servsubs.get(1).getImage(), img_concatright);
	}

	/**
	 * 方法实现网络连接数据,服务的数据
	 */
	public void serhttp() {

		serTask = DordaVexSDK.get().startServiceInfo(getActivity(), AppConfig.appId, AppConfig.appKey,
				new ApiRequestListener() {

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
	 * 服务器返回的数据收集，展示在handler中
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			dialog.dismiss();
			switch (msg.what) {
			case 0:
				sInfo = (ServiceInfo) msg.obj;
				initPage(sInfo);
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

	/**
	 * 拨打电话的弹框
	 */
	public void showDialog() {
		pdialog = new Phonedialog(getActivity(), AppConfig.resourceId(getActivity(),
				"Sj_MyDialog", "style"), AppConfig.resourceId(getActivity(), "sjdialog",
				"layout"), txqq, phone,
				new Phonedialog.Phonelistener() {
					@Override
					public void onClick(View v, String n, String p) {
						if (v.getId() == AppConfig.resourceId(getActivity(),
								"dialog_cancel", "id")) {
							pdialog.dismiss();
						} else if (v.getId() == AppConfig.resourceId(getActivity(),
								"dialog_phone", "id")) {
							pdialog.dismiss();
							try {
								if ("".equals(phone)) {
									phone = "020-00000000";
								}
								Intent intent = new Intent(
										Intent.ACTION_CALL, Uri
												.parse("tel:" + phone));
								getActivity().startActivity(intent);
							} catch (Exception e) {
								showMsg("该设备不支持拨打!");
							}
						}
					}
				});

		pdialog.show();

	}


	// 中间文字内容的实现去掉下边线
	public class NoUnderlineSpan extends UnderlineSpan {
		@Override
		public void updateDrawState(TextPaint ds) {
			ds.setColor(getResources().getColor(AppConfig.resourceId(getActivity(), "sjblack", "color")));
			ds.setUnderlineText(false);
		}

	}

	public void showDialogtip() {

		dialog = new TipsDialog(getActivity(), AppConfig.resourceId(getActivity(), "Sj_MyDialog",
				"style"), new TipsDialog.DialogListener() {

			@Override
			public void onClick() {

			}
		});

		dialog.setCancelable(false);

		dialog.show();

	}
}
