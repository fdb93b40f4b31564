package com.galneza.pay;

import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;

import com.galneza.user.StringResult;

import java.util.List;

class PaymentHandler extends Handler {

    final PaymentActivity activity;
    
    PaymentHandler(PaymentActivity paymentactivity) {
        super();
        activity = paymentactivity;
        
    }

    @Override
    public void handleMessage(Message message) {
        activity.hideLoading();
        switch (message.what) {
            case 1:
            	activity.showMessage((String)message.obj);
            	if(PaymentActivity.getPayButton(activity)!=null){
                    //还原提交的按钮设置
                	PaymentActivity.getPayButton(activity).setClickable(true);
            	}
                break;
            case 13:
            	String obj1 = (String)message.obj;
            	activity.notifyPayResult(obj1,true);
            	break;
            case 18:
            	String obj2 = (String)message.obj;
            	activity.notifyPayResult(obj2,true);
            	break;
            case 21:
            	   if (message.obj!= null)
            		   activity.notifyPayResult((String)message.obj,true);
            	break;
          
    		case 23:// 支付宝支付返回信息
				PaymentActivity.handleAlipayResult(activity,(String)message.obj);
    			break;
            case 100:
    			PayRefreshInfo payRefreshInfo = (PayRefreshInfo)message.obj;
    			PaymentActivity.getAmountInput(activity).setText(payRefreshInfo.getAmount());
    			activity.refreshView(PaymentActivity.getSelectedStates(activity).size());
    			PaymentActivity.setAmount(activity,payRefreshInfo.getAmount());
    			PaymentActivity.getPayTypeAdapter(activity).notifyDataSetChanged();
    			PaymentActivity.getPayTypeAdapter(activity).setSelectable(false);
    			PaymentActivity.updateAmountHint(activity,payRefreshInfo.getHint(),payRefreshInfo.getTip());
            	break;
            case 102:
            	AliPayMessage unionpaymessage3 = (AliPayMessage) message.obj;
    			PaymentActivity.getTipText(activity).setVisibility(0);
    			SpannableString ss3 = new SpannableString("" + unionpaymessage3.getErrorMessage());
    			ss3.setSpan(new ForegroundColorSpan(Color.BLACK), 0, 6,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);		
    			PaymentActivity.getTipText(activity).setText(ss3);
    			break;
            case 101:
    			((AliPayMessage) message.obj).getOrderInfo();
    			PaymentActivity.selectSecondaryMode(activity);
				activity.notifyPayResult("",true);
            	break;
            case 20:
    			AliPayMessage aliPayMessage4 = (AliPayMessage) message.obj;
    			String orderinfo4 = aliPayMessage4.getOrderInfo();
    			String packageInfo4 = aliPayMessage4.getCallback();
    			String sign4 = aliPayMessage4.getSign();
    			String timestamp4 = aliPayMessage4.getTimestamp();
    			
    			PaymentActivity.launchPay(activity,sign4,timestamp4,orderinfo4,packageInfo4);
    			break;
            case 22:
    			AliPayMessage aliPayMessage2 = (AliPayMessage) message.obj;
    			activity.handlePayCallback(aliPayMessage2.getCallback());       			
            	break;
            case 35:
    			String unionpaySplitStr = ((StringResult) message.obj).getData();
    			PaymentActivity.processPayData(activity,unionpaySplitStr);
            	break;
            case 33:
    			String unionpaydesMsg = ((AliPayMessage) message.obj).getOrderInfo();
    			PaymentActivity.selectPrimaryMode(activity);
    			activity.processOrderInfo(unionpaydesMsg);
				activity.notifyPayResult("",true);
            	break;
            case 34:
            	AliPayMessage unionpaymessage = (AliPayMessage) message.obj;
    			PaymentActivity.getTipText(activity).setVisibility(0);
    			SpannableString ss = new SpannableString("" + unionpaymessage.getErrorMessage());
    			ss.setSpan(new ForegroundColorSpan(Color.BLACK), 0, 5,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);		
    			PaymentActivity.getTipText(activity).setText(ss);
    			break;
            case 25:
            	if (PaymentActivity.isResultReady(activity)) {
            		activity.notifyPayResult((String)message.obj,true);
				}else {
					// not ready yet: hand the message on to the activity's handler
					Message localMessage = PaymentActivity.getHandler(activity)
							.obtainMessage();
					localMessage.what = message.what;
					localMessage.obj = message.obj;
					localMessage.sendToTarget();
				}
            	break;
            case 29:
    			AliPayMessage aliPayMessage6 = (AliPayMessage) message.obj;
    			String partnerId = aliPayMessage6.getCallback();
    			activity.requestPay(30,partnerId);
            	break;

            case 11:
            	String obj = (String)message.obj;
            	activity.showMessage(obj);
            	activity.finish();
            	break;
            case 12:
            	PayChannelList obj3 = (PayChannelList)message.obj;
            	PaymentActivity.showPayChannelList(activity,obj3);
            	PaymentActivity.refreshPayChannels(activity);
            	PaymentActivity.getNoticeText(activity).setText(Html.fromHtml(obj3.getNotice()));
            	break;
            case 14:
            	List list5 = (List)message.obj;
            	activity.setPayTypeList(list5);
            break;
          
            case 17:
            	PayOrderInfo orderInfo = (PayOrderInfo) message.obj;
            	activity.requestPay(28, orderInfo.getOrderString());
            	break;

            case 26:
            	PayOrderUrl urlInfo = (PayOrderUrl) message.obj;
            	activity.requestPay(27, urlInfo.getUrl());
            	break;
            case 41:
            	CardInfo obj5 = (CardInfo) message.obj;
            	PaymentActivity.setCardInfo(activity,obj5);
            	PaymentActivity.showCardInfo(activity);
            break;
            case 42:
            	CardInfo obj6 = (CardInfo) message.obj;
            	obj6.getCode();
            	PayConfig2.cardCode = obj6.getCode();
             	PayConfig2.cardName = obj6.getName();
            	PayConfig2.cardDesc = obj6.getDesc();
            	PaymentActivity.applyCardConfig(activity);
            	activity.refreshView(PaymentActivity.getCardViewId(activity));
            break;
            default:
            	break;
        }
    }

}
