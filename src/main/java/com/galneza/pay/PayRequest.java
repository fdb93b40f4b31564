/*
 * Turns one payment order into calls on the DordaVexSDK singleton and reports each outcome as an
 * Android Message to a caller-supplied Handler. A handleData overload must run first, because it
 * fills the shared fields (context, app credentials, order data, handler) that every request
 * method reads. Each request method passes those fields to one SDK call with a listener. The
 * listener maps the reply to a message code: a channel-specific code on success, 21 with the
 * server's message on a rejected result, and usually 1 with the network-failure text on a null
 * reply or a transport error.
 */
package com.galneza.pay;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.galneza.http.ApiAsyncTask;
import com.galneza.http.ApiRequestListener;
import com.galneza.sdk.DordaVexSDK;
import com.galneza.user.ResultAndMessage;

public class PayRequest {
	private static PayRequest instance;
	private PayRequest() {
	}

	/**
	 * Lazily creates the single shared instance, so order data stored by handleData stays visible
	 * to the request method called afterwards on the same object.
	 */
	public static PayRequest get() {
		if (instance == null) {
			instance = new PayRequest();
		}
		return instance;
	}

	private int appId;
	private String appKey="";
	private String ver;
    // 服务器ID
    private String serverId="";
    // 流水号
    private String billNo="";
    // 支付金额
    private String amount="";
    // 支付描述
    private String extraInfo="";
    // 支付显示
    private String subject="";
    // 用户id
    private String uid="";
    // 是否是测试
    private String isTest="";
    /**
     * onlyPay, cardType and pt are forwarded as-is to the SDK; cardType is set only by the second
     * handleData overload and pt only by the first.
     */
    private String onlyPay="";
    private String cardType="";
    private String pt="";
    /**
     * rolename and level are set only by the first handleData overload, so after the second
     * overload they keep whatever an earlier call left, or null if none did.
     */
    private String rolename;
    private String level;
    /**
     * Receives every result message; until handleData runs it is null, and sendData would then
     * throw on the first callback.
     */
    private Handler handler;
	private Context context;
	/**
	 * Stores the order together with pt, rolename and level for the channels that forward them;
	 * cardType is left untouched.
	 */
	public void handleData(Context context, int appId, String appKey,
						   String ver, String billNo, String uid, String amount, String serverId,
                           String onlyPay, String extraInfo, String subject, String isTest,String pt,String rolename,String level,
						   final Handler handler) {
		this.context = context;
		this.appId = appId;
		this.appKey = appKey;
		this.onlyPay=onlyPay;
		this.serverId=serverId;
		this.billNo=billNo;
		this.amount=amount;
		this.extraInfo=extraInfo;
		this.subject=subject;
		this.uid=uid;
		this.isTest=isTest;
		this.handler = handler;
		this.pt=pt;
		this.rolename = rolename;
        this.level = level;
		this.ver=ver;
	}
	
	/**
	 * Variant that stores cardType for the bind-list and web channels but leaves pt, rolename and
	 * level from any earlier call unchanged.
	 */
	public void handleData(Context context, int appId, String appKey,String ver,
            String billNo, String uid, String amount, String serverId,
            String onlyPay, String extraInfo, String subject, String isTest,final Handler handler,
            String cardType) {
		this.context = context;
		this.appId = appId;
		this.appKey = appKey;
		this.onlyPay=onlyPay;
		this.serverId=serverId;
		this.billNo=billNo;
		this.amount=amount;
		this.extraInfo=extraInfo;
		this.subject=subject;
		this.uid=uid;
		this.isTest=isTest;
		this.handler = handler;
		this.cardType=cardType;
		this.ver=ver;
	}
	/**
	 * Posts data under the given code to the handler's Looper thread, so SDK callbacks on other
	 * threads can report to the UI safely; handler must be non-null.
	 */
	public static void sendData(int num, Object data, Handler handler) {
		Message msg = handler.obtainMessage();
		msg.what = num;
		msg.obj = data;
		msg.sendToTarget();
	}
	/**
	 * Fetches configuration for this app and amount; results use their own codes, 12 for a config
	 * object and 11 for failure, instead of the shared 1 and 21.
	 */
	public void initRequest(ApiAsyncTask initTask) {
		DordaVexSDK.get().startGetConfig(context, appId, appKey,amount,pt,
				new ApiRequestListener() {

					@Override
					public void onSuccess(Object obj) {
						if (obj != null) {
							sendData(12, obj, handler);

						} else {
							sendData(11, "网络连接失败，请检查您的网络连接",handler);
						}
					}

					@Override
					public void onError(int statusCode) {
						sendData(11,"",handler);
					}
				});
	}
	/**
	 * Same request shape as alipayQuick, but a successful reply is reported as 29 instead of 20 so
	 * the receiver can tell the web flow apart.
	 */
	public void alipayWebRequest(ApiAsyncTask aliPayWebTask) {
		DordaVexSDK.get().startAlipayQuickWeb(context, appId, appKey, ver, billNo, uid, amount, serverId, subject, onlyPay, extraInfo, isTest,rolename,level,
				new ApiRequestListener() {

					@Override
					public void onSuccess(Object obj) {
						if (obj != null) {
							// The SDK must hand back an AliPayMessage here; any other type makes
							// the cast throw inside the callback.
							AliPayMessage ret = (AliPayMessage) obj;
							if(ret.getResult()){
							sendData(29, obj, handler);
							}else{
								// Code 21 is the shared rejection code across channels; it carries
								// only the server's message string, not the reply object.
								sendData(21, ret.getMessage(), handler);	
							}
						} else {
							// Code 1 is the shared failure code, used both for a null reply and
							// for onError, whatever the status code.
							sendData(1, "网络连接失败，请检查您的网络连接",handler);
						}
					}

					@Override
					public void onError(int statusCode) {
						sendData(1, "网络连接失败，请检查您的网络连接",handler);
					}
				});
	}

	public void alipayQuick(ApiAsyncTask payTask) {
		DordaVexSDK.get().startAlipayQuick(context, appId, appKey, ver, billNo, uid, amount, serverId, subject, onlyPay, extraInfo, isTest,rolename,level,
				new ApiRequestListener() {

					@Override
					public void onSuccess(Object obj) {
						if (obj != null) {
							AliPayMessage ret = (AliPayMessage) obj;
							if(ret.getResult()){
							sendData(20, obj, handler);
							}else{
								sendData(21, ret.getMessage(), handler);	
							}
						} else {
							sendData(1, "网络连接失败，请检查您的网络连接",handler);
						}
					}

					@Override
					public void onError(int statusCode) {
						sendData(1,"网络连接失败，请检查您的网络连接",handler);
					}
				});
		
	}
    /**
     * Needs only cardType and uid besides the credentials, so it works after either handleData
     * overload as long as cardType was set; the list object is sent as code 14 without any result
     * check.
     */
    public void yeepayBindList(ApiAsyncTask yeepayBindListTask) {
        DordaVexSDK.get().startGetYeePayBindList(context,appId,appKey,cardType, uid,new ApiRequestListener() {
            @Override
            public void onSuccess(Object obj) {
                if (obj != null) {
                    sendData(14, obj, handler);
                } else {
                    sendData(1, "网络连接失败，请检查您的网络连接",handler);
                }
            }

            @Override
            public void onError(int statusCode) {
                sendData(1, "网络连接失败，请检查您的网络连接",handler);
            }
        });
    }
	/**
	 * Reads a PayOrderUrl, whose accessors are isResult and getMsg rather than getResult and
	 * getMessage, and reports success as code 26.
	 */
	public void mo9Pay(ApiAsyncTask mo9PayTask) {
		DordaVexSDK.get().startMo9Pay(context, appId, appKey, ver, billNo, uid, amount, serverId, subject, onlyPay, extraInfo, isTest,rolename,level,
				new ApiRequestListener() {
					@Override
					public void onSuccess(Object obj) {
						if (obj != null) {
							PayOrderUrl ret = (PayOrderUrl) obj;
							if(ret.isResult()){
							sendData(26, obj, handler);
							}else{
								sendData(21, ret.getMsg(), handler);	
							}
						} else {
							sendData(1, "网络连接失败，请检查您的网络连接",handler);
						}
					}

					@Override
					public void onError(int statusCode) {
						sendData(1,"网络连接失败，请检查您的网络连接",handler);
					}
				});
		
	}

	public void vnetonePay(ApiAsyncTask vnetonePayTask) {
		DordaVexSDK.get().startVnetonePay(context, appId, appKey, ver, billNo, uid, amount, serverId, subject, onlyPay, extraInfo, isTest,rolename,level,
				new ApiRequestListener() {
					@Override
					public void onSuccess(Object obj) {
						if (obj != null) {
							AliPayMessage ret = (AliPayMessage) obj;
							if(ret.getResult()){
							sendData(22, obj, handler);
							}else{
								sendData(21, ret.getMessage(), handler);	
							}

						} else {
							sendData(1, "网络连接失败，请检查您的网络连接",handler);
						}
					}

					@Override
					public void onError(int statusCode) {
						sendData(1, "网络连接失败，请检查您的网络连接",handler);
					}
				});
		
        
	}

	/**
	 * Rewrites payWay into the value sent to the SDK and derives pmId and pcId; a null payWay
	 * throws on the first equals call.
	 */
	public void yeepay(ApiAsyncTask yeePayTask, String payWay, String card_no, String card_pwd) {
		String pmId="";
		String pcId="";
		// For example "CMJFK00010001" yields pmId "CMJFK" and pcId "CMJFK00010001", with payWay
		// passed on unchanged.
		if(payWay.equals("CMJFK00010001")){
			pmId="CMJFK";
			pcId="CMJFK00010001";
		}else if(payWay.equals("LTJFK00020000")){
			pmId="LTJFK";
			pcId="LTJFK00020000";
		}else if(payWay.equals("DXJFK00010001")){
			pmId="DXJFK";
			pcId="DXJFK00010001";
		}
		else if(payWay.equals("DXJFK00010001")){
			pmId="DXJFK";
			pcId="DXJFK00010001";
		}else if(payWay.equals("YeepayGameCardCalnolor")){
			payWay="calnolor";
		}else if(payWay.equals("YeepayGameCardSdn")){
			payWay="snda";
		}else if(payWay.equals("YeepayGameCard163")){
			payWay="163";
		}else if(payWay.equals("YeepayGameCardQQ")){
			payWay="qq";
		}else if(payWay.equals("YeepayGameCardWanMei")){
			payWay="wanmei";
		}
		// amount is passed in two argument positions of this call.
		DordaVexSDK.get().startYeePay(context, appId,appKey, ver, billNo,uid, payWay, subject, extraInfo, onlyPay,
				amount,serverId, amount,card_no, card_pwd, isTest,pmId,pcId,rolename,level,
                new ApiRequestListener() {
			@Override
			public void onSuccess(Object obj) {
				if (obj != null) {
					ResultAndMessage ret = (ResultAndMessage) obj;
					if(ret.getResult()){
						// Success here forwards the message text as code 13, not the reply object.
						sendData(13, ret.getMessage(), handler);
					}else{
						sendData(21, ret.getMessage(), handler);
					}
					
				} else {
					sendData(1, "网络连接失败，请检查您的网络连接",handler);
				}
			}

			@Override
			public void onError(int statusCode) {
				sendData(1, "网络连接失败，请检查您的网络连接",handler);
			}
		});	
	}

	/**
	 * Maps only the three prepaid ids to pmId and pcId; any other payWay, game-card names
	 * included, is sent unchanged with both ids empty. Outcomes share codes 13 and 21 with yeepay.
	 */
	public void to19pay(ApiAsyncTask _19payTask, String payWay,String card_no, String card_pwd) {
		String pmId="";
		String pcId="";
		if(payWay.equals("CMJFK00010001")){
			pmId="CMJFK";
			pcId="CMJFK00010001";
		}else if(payWay.equals("LTJFK00020000")){
			pmId="LTJFK";
			pcId="LTJFK00020000";
		}else if(payWay.equals("DXJFK00010001")){
			pmId="DXJFK";
			pcId="DXJFK00010001";
		}
		DordaVexSDK.get().start19Pay(context, appId,appKey, ver, billNo,uid, payWay, subject, extraInfo, onlyPay,
				amount,serverId, amount,card_no, card_pwd, isTest,pmId,pcId,rolename,level,
				new ApiRequestListener() {
			@Override
			public void onSuccess(Object obj) {
				if (obj != null) {
					ResultAndMessage ret = (ResultAndMessage) obj;
					if(ret.getResult()){
						sendData(13, ret.getMessage(), handler);
					}else{
						sendData(21, ret.getMessage(), handler);	
					}
				} else {
					sendData(1, "网络连接失败，请检查您的网络连接",handler);
				}
			}

			@Override
			public void onError(int statusCode) {
				sendData(1, "网络连接失败，请检查您的网络连接",handler);
			}
		});
	}

	/**
	 * bindId is passed straight to the SDK along with the stored order; success sends the reply's
	 * message text as code 18.
	 */
	public void yeepayBindPay(ApiAsyncTask yeepayBindPayTask, final String bindId) {
		DordaVexSDK.get().startYeePayOneKeyBindPay(context, appId, appKey, ver, billNo, uid, subject, extraInfo, onlyPay, amount, serverId, isTest,bindId,rolename,level,
				new ApiRequestListener() {
					@Override
					public void onSuccess(Object obj) {
						if (obj != null) {
							ResultAndMessage ret = (ResultAndMessage) obj;
							if(ret.getResult()){
								sendData(18, ret.getMessage(), handler);
							}else{
								sendData(21, ret.getMessage(), handler);
							}

						} else {
							sendData(1, "网络连接失败，请检查您的网络连接",handler);
						}
					}

					@Override
					public void onError(int statusCode) {
						sendData(1, "网络连接失败，请检查您的网络连接",handler);
					}
				});
		
	}
//易宝WEB版方式
    public void yeepayWeb(ApiAsyncTask yeepayWebTask) {
        // Forwards cardType instead of pt and expects a PayOrderInfo reply; on success the whole
        // object goes out as code 17.
        DordaVexSDK.get().startYeePayOnekeyPay(context, appId, appKey, ver, billNo, uid, subject, extraInfo, onlyPay, amount, serverId, isTest,cardType,rolename,level,
                new ApiRequestListener() {
                    @Override
                    public void onSuccess(Object obj) {
                        if (obj != null) {
                        	PayOrderInfo ret=(PayOrderInfo) obj;
                        	if(ret.getResult()){
                        		sendData(17, obj, handler);
                        	}else{
                        		sendData(21, ret.getMessage(), handler);
                        	}
                        } else {
                            sendData(1, "网络连接失败，请检查您的网络连接",handler);
                        }
                    }

                    @Override
                    public void onError(int statusCode) {
                        sendData(1, "网络连接失败，请检查您的网络连接",handler);
                    }
                });
    }


	/**
	 * Reported as code 101 on success; apart from the SDK call and the code, it follows
	 * alipayQuick exactly.
	 */
	public void pingtaibiPay(ApiAsyncTask payTask) {
		DordaVexSDK.get().startPingtaibi(context, appId, appKey, ver, billNo, uid, amount, serverId, subject, onlyPay, extraInfo, isTest,rolename,level, 
				new ApiRequestListener() {

					@Override
					public void onSuccess(Object obj) {
						if (obj != null) {
							AliPayMessage ret = (AliPayMessage) obj;
							if(ret.getResult()){
								sendData(101, obj, handler);
							}else{
								sendData(21, ret.getMessage(), handler);
							}
						} else {
							sendData(1, "网络连接失败，请检查您的网络连接",handler);
						}
					}

					@Override
					public void onError(int statusCode) {
						sendData(1, "网络连接失败，请检查您的网络连接",handler);
					}
				});
	}

	/**
	 * ptid is forwarded alongside the stored order, and amount appears twice in the argument list;
	 * a successful AliPayMessage is sent as code 33.
	 */
	public void addpay(ApiAsyncTask addPayTask, final String ptid) {
		DordaVexSDK.get().startAddPay(context, appId, appKey, ver, billNo, uid, subject, extraInfo, onlyPay, amount, serverId,ptid, amount, isTest,rolename,level,
				new ApiRequestListener() {
					@Override
					public void onSuccess(Object obj) {
						if (obj != null) {
							AliPayMessage ret = (AliPayMessage) obj;
							if(ret.getResult()){
								sendData(33, obj, handler);
							}else{
								sendData(21, ret.getMessage(), handler);
							}
						} else {
							sendData(1, "网络连接失败，请检查您的网络连接",handler);
						}
					}
					@Override
					public void onError(int statusCode) {
						sendData(1, "网络连接失败，请检查您的网络连接",handler);
					}
				});
	}

	/**
	 * Uses the appKey, uid and type arguments but the stored appId and context, so handleData must
	 * still have run; the appKey argument shadows the stored field inside this method.
	 */
	public void getMyAdd(ApiAsyncTask getAddTask,String appid, String uid,final String appKey,final String type) {
		DordaVexSDK.get().getMyAdd(context, appId, appKey, uid, type,
				new ApiRequestListener() {
					@Override
					public void onSuccess(Object obj) {
						if (obj != null) {
							AliPayMessage ret = (AliPayMessage) obj;
							if(ret.getResult()){
							// type "1" selects code 102 and any other value selects 34; a null
							// type throws here, and only once the reply has succeeded.
							if(type.equals("1")){
								sendData(102, obj, handler);
							}else{
								sendData(34, obj, handler);
							}
							}else{
								sendData(21, ret.getMessage(), handler);
							}
						} else {
							sendData(1, "网络连接失败，请检查您的网络连接",handler);
						}
					}
					@Override
					public void onError(int statusCode) {
						sendData(1, "网络连接失败，请检查您的网络连接",handler);
					}
				});
	}

	/**
	 * Sends any non-null reply as code 35 with no result check and no cast.
	 */
	public void getPlatformDesc(ApiAsyncTask getPlatformDescTask) {
		DordaVexSDK.get().startPlatformDesc(context, appId, appKey,
				new ApiRequestListener() {
					@Override
					public void onSuccess(Object obj) {
						if (obj != null) {
								sendData(35, obj, handler);
						} else {
							sendData(1, "网络连接失败，请检查您的网络连接",handler);
						}
					}
					@Override
					public void onError(int statusCode) {
						sendData(1, "网络连接失败，请检查您的网络连接",handler);
					}
				});
	}
	public void wechatPay(ApiAsyncTask wechatTask) {
		// The three trailing empty strings are fixed arguments; nothing from the stored order
		// fills them.
		DordaVexSDK.get().startwechat(context, appId, appKey, ver, billNo, uid, amount, serverId, subject, onlyPay, extraInfo, isTest,rolename,level, "", "", "",
				new ApiRequestListener() {
					@Override
					public void onSuccess(Object obj) {
						if (obj != null) {
							Wecharinfo ret = (Wecharinfo) obj;
							if(ret.isResult()){
								sendData(41, obj, handler);
							}else{
								sendData(21, ret.getMsg(), handler);
							}
						} else {
							sendData(1, "网络连接失败，请检查您的网络连接",handler);
						}
					}
					@Override
					public void onError(int statusCode) {
						sendData(1, "网络连接失败，请检查您的网络连接",handler);
					}
				});
	}
	/**
	 * Reuses the Wecharinfo reply type for the key lookup and reports success as code 42, so
	 * receivers must tell 41 and 42 apart by code, not by object type.
	 */
	public void alipayKey(ApiAsyncTask alipayKeyTask) {
		DordaVexSDK.get().startAlipayKey(context, appId, appKey,
				new ApiRequestListener() {
					@Override
					public void onSuccess(Object obj) {
						if (obj != null) {
							Wecharinfo ret = (Wecharinfo) obj;
							if(ret.isResult()){
								sendData(42, obj, handler);
							}else{
								sendData(21, ret.getMsg(), handler);
							}
						} else {
							sendData(1, "网络连接失败，请检查您的网络连接",handler);
						}
					}
					@Override
					public void onError(int statusCode) {
						sendData(1, "网络连接失败，请检查您的网络连接",handler);
					}
				});
	}
}
