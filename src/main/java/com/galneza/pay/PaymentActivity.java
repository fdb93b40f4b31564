package com.galneza.pay;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.calnolor.heepaysdk.HeepayPlugin;
import com.calnolor.heepaysdk.common.JSONKeys;
import com.galneza.common.BaseActivity;
import com.galneza.common.Sjyx;
import com.galneza.common.TipsDialog;
import com.galneza.config.AppConfig;
import com.vsofo.vpaysmszf.SmsPay;

import java.net.URLEncoder;
import java.security.KeyFactory;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 充值界面：左边支付方式(GetConfig)，右边卡类型、金额、卡号密码、平台币余额；订单由 Sjyx.pay 放入 Intent，
 * 请求走 PayManager，结果由 PaymentHandler 回到这里；界面关闭时结果交给 Sjyx.payHandler
 */
public class PaymentActivity extends BaseActivity {

	// 交给 Sjyx.payHandler 的结果(what)
	public static final int PAY_SUCCESS = 1, PAY_FAILED = 2, PAY_CANCEL = 3;
	// 平台类型(安卓，同 SdkApi 的 deviceType)
	private static final String PT = "2";

	static String ifClose = "0";
	static boolean isOtherMoney = false;

	private PaymentHandler handler;
	private PayManager manager = PayManager.getInstance();
	private TipsDialog loading;
	private ResultDialog resultDialog;
	private ValueDialog amountDialog;
	private YeepayDialog bankDialog;

	private ListView channelList;
	private GridView cardGrid, valueGrid;
	private EditText amountInput, cardNum, cardPwd;
	private TextView noticeText, tipText, multipleText, descText;
	private View platformDescLink, descPanel;
	private Button payButton;
	private View[] panels;

	private String uid, orderAmount, serverId, billNo, subject, extraInfo, roleName, level, roleId, gameUid, productName, orderType;
	private String isTest = "0";

	private List<PayChannel> channels = new ArrayList<PayChannel>();
	private List<PayTypeItem> channelNames = new ArrayList<PayTypeItem>();
	private List<PayChannel> payChannels = new ArrayList<PayChannel>();
	private List<String> amountOptions = new ArrayList<String>();
	private SparseIntArray cardStates = new SparseIntArray();
	private SparseIntArray valueStates = new SparseIntArray();
	private ChannelListAdapter channelAdapter;
	private CardTypeAdapter cardTypeAdapter;
	private GridValueAdpre amountAdapter;
	private PayChannelItemClickListener channelClickListener;

	private int selectedPosition;
	// 所选支付方法(PayClass)与类型代码(PayType：卡类型、易宝卡种)
	private String payName = "", payIcon = "";
	// 金额，游戏币单位与比例
	private String money = "", unit = "", rate = "";
	private CardInfo cardInfo;
	private boolean resumed;
	private int payState = PAY_CANCEL;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(AppConfig.resourceId(this, "sj_pay", "layout"));
		handler = new PaymentHandler(this);
		Intent intent = getIntent();
		uid = AppConfig.uid;
		orderAmount = value(intent.getStringExtra("amount"));
		serverId = value(intent.getStringExtra("serverId"));
		billNo = value(intent.getStringExtra("billNo"));
		subject = value(intent.getStringExtra("subject"));
		extraInfo = value(intent.getStringExtra("extraInfo"));
		roleName = value(intent.getStringExtra("roleName"));
		level = value(intent.getStringExtra("level"));
		roleId = value(intent.getStringExtra("roleId"));
		gameUid = value(intent.getStringExtra("gameUid"));
		productName = value(intent.getStringExtra("productName"));
		orderType = isTwoStep(this) ? "0" : "1";
		money = isTwoStep(this) ? "" : orderAmount;
		ifClose = "0";
		isOtherMoney = false;

		channelList = (ListView) findView("recharge_list");
		cardGrid = (GridView) findView("cardgrid");
		valueGrid = (GridView) findView("value_grid");
		amountInput = (EditText) findView("tv_amount");
		cardNum = (EditText) findView("card_num");
		cardPwd = (EditText) findView("card_pwd");
		noticeText = (TextView) findView("tv_reminder");
		tipText = (TextView) findView("tip_tex");
		multipleText = (TextView) findView("tv_multiple");
		descText = (TextView) findView("pingtaibi_info_desc_tv");
		descPanel = findView("pingtaibi_info_ll");
		platformDescLink = findView("pingtaibi_info_desc");
		payButton = (Button) findView("recharge");
		panels = new View[] { descPanel, multipleText, findView("ll_price"), findView("card1"), findView("rl_amount"), cardGrid };
		((TextView) findView("recharge_user")).setText("充值账号：" + AppConfig.userName);

		channelClickListener = new PayChannelItemClickListener(this);
		channelList.setOnItemClickListener(channelClickListener);
		cardGrid.setOnItemClickListener(new CardTypeItemClickListener(this));
		valueGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				selectValue(position);
			}
		});
		amountInput.addTextChangedListener(new AmountTextWatcher(this));
		amountInput.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (panels[2].getVisibility() != View.VISIBLE && !amountOptions.isEmpty() && !isFixedAmount(PaymentActivity.this)) {
					amountDialog = new ValueDialog(PaymentActivity.this, theme(), amountOptions, new ValueDialog.ValueItemListener() {
						@Override
						public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
							new DialogItemClickListener(PaymentActivity.this).onItemClick(parent, view, position, id);
						}
					});
					amountDialog.show();
				}
			}
		});
		platformDescLink.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showLoading();
				initManager();
				manager.requestPlatformDesc(null);
			}
		});
		findView("recharge_back_btn").setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		payButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				pay();
			}
		});

		showLoading();
		initManager();
		manager.requestPayConfig(null);
	}

	private View findView(String name) {
		return findViewById(AppConfig.resourceId(this, name, "id"));
	}

	private static String value(String s) {
		return s == null ? "" : s;
	}

	private int theme() {
		return AppConfig.resourceId(this, "Sj_MyDialog", "style");
	}

	// PayManager 的字段按 PayRequest.handleData 的顺序(见 PayManager.init/initFull)
	private void initManager() {
		manager.initFull(this, appId, appKey, verId, billNo, uid, money, serverId, orderType, extraInfo, subject, isTest, PT,
				roleName, level, gameUid, roleId, productName, handler);
		manager.init(this, appId, appKey, verId, billNo, uid, money, serverId, orderType, extraInfo, subject, isTest, handler,
				payIcon);
	}

	private void showLoading() {
		if (loading == null) {
			loading = new TipsDialog(this, theme(), new TipsDialog.DialogListener() {
				@Override
				public void onClick() {
					payButton.setClickable(true);
				}
			});
		}
		loading.show();
	}

	void hideLoading() {
		if (loading != null && loading.isShowing()) {
			loading.dismiss();
		}
	}

	void showMessage(String msg) {
		if (!TextUtils.isEmpty(msg)) {
			showMsg(msg);
		}
	}

	// 支付按钮：检查金额和卡信息后按所选支付方法下单
	private void pay() {
		if (channels.isEmpty()) {
			return;
		}
		String error = checkAmount();
		if (error == null && isCardMode(this) && cardStates.indexOfValue(drawable("sjcard_type_click")) < 0) {
			error = "请选择" + channels.get(selectedPosition).getClassname() + "类型";
		}
		boolean card = "phonecard".equals(channels.get(selectedPosition).getTypeCode())
				|| "gamecard".equals(channels.get(selectedPosition).getTypeCode());
		if (error == null && card && (cardNum.getText().length() == 0 || cardPwd.getText().length() == 0)) {
			error = "请输入卡号和密码";
		}
		if (error != null) {
			showMessage(error);
			return;
		}
		if (payState != PAY_SUCCESS) {
			payState = PAY_FAILED;
		}
		payButton.setClickable(false);
		showLoading();
		initManager();
		if ("AlipayQuick".equals(payName)) {
			if (PayConfig2.partner == null) {
				manager.requestAlipayKey(null);
			} else {
				manager.requestAlipay(null);
			}
		} else if ("AlipayQuickWap".equals(payName)) {
			manager.requestAlipayWap(null);
		} else if ("Mo9Pay".equals(payName)) {
			manager.requestMo9Pay(null);
		} else if ("WeChatPay".equals(payName)) {
			manager.requestWeChatPay(null);
		} else if ("YeepayOnekeyPay".equals(payName)) {
			manager.requestYeepayBindList(null);
		} else if ("YeePay".equals(payName)) {
			manager.requestYeePay(null, payIcon, cardNum.getText().toString(), cardPwd.getText().toString());
		} else if ("Pay19".equals(payName)) {
			manager.requestPay19(null, payIcon, cardNum.getText().toString(), cardPwd.getText().toString());
		} else if ("VnetonePay".equals(payName)) {
			manager.requestVnetonePay(null);
		} else if ("Platform".equals(payName)) {
			manager.requestPlatformPay(null);
		} else if ("giveapp".equals(payName)) {
			manager.requestAppCoinsPay(null, PT);
		} else {
			hideLoading();
			payButton.setClickable(true);
			showMessage("暂不支持该支付方式");
		}
	}

	// 金额须是整数，且在该支付方式的金额范围内(GetConfig 的 SelectMoney)
	private String checkAmount() {
		PayChannel channel = channels.get(selectedPosition);
		int amount;
		try {
			amount = Integer.parseInt(money.trim());
		} catch (NumberFormatException e) {
			return TextUtils.isEmpty(money) ? "请选择充值金额" : "请输入正确的充值金额";
		}
		if (amount < channel.getMinAmount() || amount > channel.getMaxAmount()) {
			return "充值金额须在" + channel.getMinAmount() + "-" + channel.getMaxAmount() + "元之间";
		}
		return null;
	}

	private void selectValue(int position) {
		if (position >= amountOptions.size() || isFixedAmount(this)) {
			return;
		}
		String value = amountOptions.get(position);
		for (int i = 0; i < valueStates.size(); i++) {
			valueStates.put(valueStates.keyAt(i), drawable("sjcard_type"));
		}
		valueStates.put(position, drawable("sjcard_type_click"));
		amountInput.setText(value);
		amountAdapter.setSelectable(true);
		amountAdapter.notifyDataSetChanged();
	}

	private int drawable(String name) {
		return AppConfig.resourceId(this, name, "drawable");
	}

	private void showResult(String text) {
		payButton.setClickable(true);
		resultDialog = new ResultDialog(this, theme(), text, true, new ResultDialog.ResultListener() {
			@Override
			public void onClick(View v) {
				resultDialog.dismiss();
				if (v.getId() == AppConfig.resourceId(PaymentActivity.this, "resultbutton", "id")) {
					finish();
				}
			}
		});
		resultDialog.show();
	}

	// 结果框；空消息是平台币、赠币付款成功
	void notifyPayResult(String msg, boolean flag) {
		if (TextUtils.isEmpty(msg)) {
			payState = PAY_SUCCESS;
			msg = "支付成功";
		} else if (payState != PAY_SUCCESS) {
			payState = PAY_FAILED;
		}
		showResult(msg);
	}

	void refreshView(int viewId) {
		View view = findViewById(viewId);
		if (view != null) {
			view.invalidate();
		}
	}

	// 短信支付(vsofo)
	void startSmsPay(String payUrl) {
		SmsPay.pay(this, payUrl, new PayResultListener(this));
	}

	void showBillno(String billno) {
		showMessage("订单号：" + billno);
	}

	// 网页支付(27 Mo9、28 易宝一键支付、30 支付宝网页)
	void openWebPay(int code, String url) {
		startActivityForResult(new Intent(this, YeepayWebActivity.class).putExtra("url", url), code);
	}

	// 易宝已绑定的银行卡
	void showBoundCards(List bankCards) {
		List<YeePayBind> cards = new ArrayList<YeePayBind>(bankCards);
		final PaymentClickListener clickListener = new PaymentClickListener(this);
		final BankItemSelectListener itemListener = new BankItemSelectListener(this, bankCards);
		bankDialog = new YeepayDialog(this, theme(), cards, AppConfig.ISPORTRAIT ? "portrait" : "landscape",
				new YeepayDialog.YeepayListener() {
					@Override
					public void OnClick(View v) {
						clickListener.onViewClick(v);
					}
				}, new YeepayDialog.YeepayItemLister() {
					@Override
					public void OnClickItem(AdapterView<?> parent, View view, int position, long id) {
						itemListener.onItemPick(parent, view, position, id);
					}
				});
		bankDialog.show();
	}

	// 用已绑定的卡付款
	void payWithBoundCard(String bindId) {
		bankDialog.dismiss();
		showLoading();
		initManager();
		manager.requestYeepayBindPay(null, bindId);
	}

	// 去易宝网页一键支付
	void prepareWebPay() {
		bankDialog.dismiss();
		showLoading();
		initManager();
		manager.requestYeepayOneKeyPay(null);
	}

	@Override
	protected void onResume() {
		super.onResume();
		resumed = true;
	}

	@Override
	protected void onPause() {
		super.onPause();
		resumed = false;
	}

	@Override
	public void finish() {
		Handler payHandler = Sjyx.payHandler;
		Sjyx.payHandler = null;
		if (payHandler != null) {
			Message msg = payHandler.obtainMessage(payState);
			msg.obj = payState == PAY_SUCCESS ? "支付成功" : payState == PAY_FAILED ? "支付未完成" : "支付取消";
			msg.sendToTarget();
		}
		super.finish();
	}

	static Button getPayButton(PaymentActivity a) {
		return a.payButton;
	}

	static Handler getHandler(PaymentActivity a) {
		return a.handler;
	}

	// 支付宝返回 resultStatus={9000};memo={..};result={..}
	static void handleAlipayResult(PaymentActivity a, String result) {
		String status = "";
		if (result != null && result.startsWith("resultStatus={")) {
			status = result.substring("resultStatus={".length(), result.indexOf('}'));
		}
		if ("9000".equals(status)) {
			a.payState = PAY_SUCCESS;
			a.showResult("支付成功");
		} else if ("8000".equals(status)) {
			a.showResult("支付结果确认中");
		} else if ("6001".equals(status)) {
			if (a.payState != PAY_SUCCESS) {
				a.payState = PAY_CANCEL;
			}
			a.showResult("支付已取消");
		} else {
			a.showResult("支付失败");
		}
	}

	// 支付宝订单(商户、收款账号、私钥来自 PayConfig2)签名后在子线程交给支付宝
	static void launchPay(PaymentActivity a, String subject, String body, String billno, String notifyUrl) {
		String orderInfo = "partner=\"" + PayConfig2.partner + "\"&seller_id=\"" + PayConfig2.seller + "\"&out_trade_no=\""
				+ billno + "\"&subject=\"" + subject + "\"&body=\"" + body + "\"&total_fee=\"" + a.money + "\"&notify_url=\""
				+ notifyUrl + "\"&service=\"mobile.securitypay.pay\"&payment_type=\"1\"&_input_charset=\"utf-8\"";
		String sign = "";
		try {
			Signature signature = Signature.getInstance("SHA1WithRSA");
			signature.initSign(KeyFactory.getInstance("RSA").generatePrivate(
					new PKCS8EncodedKeySpec(Base64Codec.decode(PayConfig2.privateKey))));
			signature.update(orderInfo.getBytes("UTF-8"));
			sign = URLEncoder.encode(Base64Codec.encode(signature.sign()), "UTF-8");
		} catch (Exception e) {
			e.printStackTrace();
		}
		new Thread(new AlipayTask(a, orderInfo + "&sign=\"" + sign + "\"&sign_type=\"RSA\"")).start();
	}

	// 平台币说明
	static void showPlatformDesc(PaymentActivity a, String content) {
		a.descText.setText(content == null ? "" : content);
		a.descPanel.setVisibility(View.VISIBLE);
	}

	static boolean isResultReady(PaymentActivity a) {
		return a.resumed;
	}

	static void showPayChannelList(PaymentActivity a, PayChannelList list) {
		a.channels.clear();
		a.channelNames.clear();
		if (list.getPayList() != null) {
			for (PayConfig config : list.getPayList()) {
				PayChannel channel = (PayChannel) config;
				channel.setBankName(channel.getClassname());
				channel.setPayName(channel.getPayclass());
				channel.setPayIcon(channel.getPaytype());
				channel.setHint(channel.getUnit());
				channel.setTip(channel.getRate());
				setAmountRange(channel, channel.getSelectmoney());
				a.channels.add(channel);
				PayTypeItem item = new PayTypeItem();
				item.setName(channel.getClassname());
				a.channelNames.add(item);
			}
		}
		a.channelAdapter = new ChannelListAdapter(a, a.channelNames);
		a.channelList.setAdapter(a.channelAdapter);
	}

	private static void setAmountRange(PayChannel channel, String selectMoney) {
		channel.setPayTypeIds(selectMoney);
		int min = Integer.MAX_VALUE, max = 0;
		for (Object amount : channel.getItems()) {
			min = Math.min(min, (Integer) amount);
			max = Math.max(max, (Integer) amount);
		}
		channel.setMinAmount(max == 0 ? 1 : min);
		channel.setMaxAmount(max);
	}

	static void refreshPayChannels(PaymentActivity a) {
		if (!a.channels.isEmpty()) {
			a.channelClickListener.onItemClick(a.channelList, null, 0, 0);
		}
	}

	static TextView getNoticeText(PaymentActivity a) {
		return a.noticeText;
	}

	static TextView getTipText(PaymentActivity a) {
		return a.tipText;
	}

	static void setWeChatPayInfo(PaymentActivity a, CardInfo info) {
		a.cardInfo = info;
	}

	// 微信支付：把汇付宝的 token、商户号、流水号交给汇付宝
	static void startWeChatPay(PaymentActivity a) {
		CardInfo info = a.cardInfo;
		if (TextUtils.isEmpty(info.getTokenId()) || TextUtils.isEmpty(info.getAgentId()) || TextUtils.isEmpty(info.getBillno())) {
			a.notifyPayResult("微信支付信息获取失败，请选择其他支付方式", true);
			return;
		}
		try {
			JSONObject params = new JSONObject().put(JSONKeys.HeepaySDK.TokenID, info.getTokenId())
					.put(JSONKeys.HeepaySDK.AgentID, info.getAgentId())
					.put(JSONKeys.HeepaySDK.AgentBillID, info.getBillno()).put(JSONKeys.HeepaySDK.PayType, "30");
			if ("01".equals(HeepayPlugin.pay(a, params.toString()))) {
				a.payState = PAY_SUCCESS;
				a.showResult("支付成功");
			} else {
				a.showResult("微信支付未完成");
			}
		} catch (Exception e) {
			a.showResult("微信支付未完成");
		}
	}

	// 支付宝密钥已取到：下支付宝订单
	static void requestAlipayOrder(PaymentActivity a) {
		a.showLoading();
		a.manager.requestAlipay(null);
	}

	static int getPayButtonId(PaymentActivity a) {
		return a.payButton.getId();
	}

	static EditText getAmountInput(PaymentActivity a) {
		return a.amountInput;
	}

	static void setAmount(PaymentActivity a, String amount) {
		a.money = amount == null ? "" : amount;
	}

	// updateAmountHint 的两个参数：单位、比例
	static String getUnit(PaymentActivity a) {
		return a.unit;
	}

	static String getRate(PaymentActivity a) {
		return a.rate;
	}

	static String getAmount(PaymentActivity a) {
		return a.money;
	}

	// 按比例显示可得的游戏币
	static void updateAmountHint(PaymentActivity a, String unit, String rate) {
		a.unit = unit == null ? "" : unit;
		a.rate = rate == null ? "" : rate;
		try {
			int amount = Integer.parseInt(a.money.trim());
			a.multipleText.setText("1元=" + a.rate + a.unit + "，可获得" + amount * Integer.parseInt(a.rate.trim()) + a.unit);
		} catch (NumberFormatException e) {
			a.multipleText.setText("");
		}
	}

	static SparseIntArray getCardStates(PaymentActivity a) {
		return a.cardStates;
	}

	static GridValueAdpre getAmountAdapter(PaymentActivity a) {
		return a.amountAdapter;
	}

	static BaseAdapter getCardTypeAdapter(PaymentActivity a) {
		return a.cardTypeAdapter;
	}

	static void clearCardSelection(PaymentActivity a) {
		for (int i = 0; i < a.payChannels.size(); i++) {
			a.cardStates.put(i, a.drawable("sjcard_type"));
		}
	}

	static void resetCardTypes(PaymentActivity a) {
		clearCardSelection(a);
		a.cardTypeAdapter.notifyDataSetChanged();
	}

	// 赠币余额
	static void requestGiftCoinBalance(PaymentActivity a) {
		a.showLoading();
		a.manager.requestGiveAppMoney(null, "", a.uid, a.appKey, "2");
	}

	// 平台币余额
	static void requestPlatformCoinBalance(PaymentActivity a) {
		a.showLoading();
		a.manager.requestGiveAppMoney(null, "", a.uid, a.appKey, "1");
	}

	static int getTipTextId(PaymentActivity a) {
		return a.tipText.getId();
	}

	static void setSelectedPosition(PaymentActivity a, int position) {
		a.selectedPosition = position;
		for (int i = 0; i < a.channelNames.size(); i++) {
			a.channelNames.get(i).setType(i == position ? 1 : 0);
		}
		ChannelListAdapter.firstSelected = 1;
		a.channelAdapter.notifyDataSetChanged();
		ifClose = a.channels.get(position).getIsClose() == null ? "0" : a.channels.get(position).getIsClose();
		a.tipText.setVisibility(View.GONE);
		a.descPanel.setVisibility(View.GONE);
	}

	static List getPayChannelItems(PaymentActivity a) {
		return a.channels;
	}

	static List getPayTypeDetails(PaymentActivity a) {
		return a.channels;
	}

	static List getPayChannels(PaymentActivity a) {
		return a.payChannels;
	}

	static void setCustomAmount(PaymentActivity a, boolean custom) {
		isOtherMoney = custom;
	}

	static View getPlatformDescLink(PaymentActivity a) {
		return a.platformDescLink;
	}

	// 所选支付方式的卡类型(没有时就是它自己)和金额
	static void setPayTypeIndex(PaymentActivity a, int position) {
		PayChannel channel = a.channels.get(position);
		a.payChannels = new ArrayList<PayChannel>();
		if (channel.getPaySubs() != null && !channel.getPaySubs().isEmpty()) {
			for (PaySub sub : channel.getPaySubs()) {
				PayChannel type = new PayChannel();
				type.setBankName(sub.getClassname());
				type.setPayName(sub.getPayclass());
				type.setPayIcon(sub.getPaytype());
				type.setHint(sub.getUnit());
				type.setTip(sub.getRate());
				a.payChannels.add(type);
			}
		} else {
			a.payChannels.add(channel);
		}
		a.cardStates.clear();
		a.cardTypeAdapter = new CardTypeAdapter(a, a.payChannels, a.cardStates);
		a.cardGrid.setAdapter(a.cardTypeAdapter);

		if (isFixedAmount(a)) {
			a.money = a.orderAmount;
		}
		a.amountOptions = new ArrayList<String>();
		SparseArray<String> values = new SparseArray<String>();
		a.valueStates.clear();
		for (Object amount : channel.getItems()) {
			a.amountOptions.add(String.valueOf(amount));
			a.valueStates.put(values.size(), a.drawable(String.valueOf(amount).equals(a.money) ? "sjcard_type_click" : "sjcard_type"));
			values.append(values.size(), String.valueOf(amount));
		}
		a.amountAdapter = new GridValueAdpre(a, values, a.valueStates, a.handler, channel.getUnit(), channel.getRate());
		a.valueGrid.setAdapter(a.amountAdapter);
	}

	static void setPayIcon(PaymentActivity a, String icon) {
		a.payIcon = icon == null ? "" : icon;
	}

	static void setPayName(PaymentActivity a, String name) {
		a.payName = name == null ? "" : name;
	}

	static boolean isCardMode(PaymentActivity a) {
		List<PaySub> subs = a.channels.get(a.selectedPosition).getPaySubs();
		return subs != null && !subs.isEmpty();
	}

	// 游戏没有给出金额：先选金额再付款
	static boolean isTwoStep(PaymentActivity a) {
		return TextUtils.isEmpty(a.orderAmount) || "0".equals(a.orderAmount);
	}

	static boolean isFixedAmount(PaymentActivity a) {
		return "1".equals(a.channels.get(a.selectedPosition).getIsfixMoney());
	}

	// 六块：平台币说明、可得游戏币、金额格子、卡号密码、金额输入、卡类型；editable：金额可否手输
	static void setViewVisibility(PaymentActivity a, int viewId, int desc, int multiple, int values, int card, int amount,
			int cardTypes, boolean editable) {
		int[] visibility = { desc, multiple, values, card, amount, cardTypes };
		for (int i = 0; i < a.panels.length; i++) {
			a.panels[i].setVisibility(visibility[i]);
		}
		a.amountInput.setFocusableInTouchMode(editable && !isFixedAmount(a));
		a.refreshView(viewId);
	}

	static List getAmountOptions(PaymentActivity a) {
		return a.amountOptions;
	}

	static Dialog getAmountDialog(PaymentActivity a) {
		return a.amountDialog;
	}

	static Dialog getBankDialog(PaymentActivity a) {
		return a.bankDialog;
	}
}
