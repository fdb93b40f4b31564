/*
 * Handles messages on the looper of the thread that created it and turns each message code into a
 * UI step on the activity. For every code it first hides loading, then shows errors, reports
 * results through notifyPayResult, fills tip text with balances, starts payment flows or opens web
 * pay, or stores Alipay keys before requesting an order. Each case casts message.obj to the type
 * its sender put there, so sender and case must agree.
 */
package com.galneza.pay;

import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;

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
        // Runs before the switch, so every code, known or not, clears the loading state.
        activity.hideLoading();
        switch (message.what) {
            case 1:
            	// The pay button becomes clickable again so the user can resubmit; a null button
            	// is skipped.
            	activity.showMessage((String)message.obj);
            	if(PaymentActivity.getPayButton(activity)!=null){
                    //还原提交的按钮设置
                	PaymentActivity.getPayButton(activity).setClickable(true);
            	}
                break;
            case 13:
            	activity.notifyPayResult((String)message.obj,true);
            	break;
            case 18:
            	activity.notifyPayResult((String)message.obj,true);
            	break;
            case 21:
            	   // A null text skips the report entirely.
            	   if (message.obj!= null)
            		   activity.notifyPayResult((String)message.obj,true);
            	break;
          
    		case 23:// 支付宝支付返回信息
				PaymentActivity.handleAlipayResult(activity,(String)message.obj);
    			break;
            case 100:
    			// Amount field, stored amount, adapter and hint all come from one PayRefreshInfo;
    			// the amount adapter is redrawn and then made non-selectable.
    			PayRefreshInfo payRefreshInfo = (PayRefreshInfo)message.obj;
    			PaymentActivity.getAmountInput(activity).setText(payRefreshInfo.getAmount());
    			// The argument here is the number of card state entries, not a view id.
    			activity.refreshView(PaymentActivity.getCardStates(activity).size());
    			PaymentActivity.setAmount(activity,payRefreshInfo.getAmount());
    			PaymentActivity.getAmountAdapter(activity).notifyDataSetChanged();
    			PaymentActivity.getAmountAdapter(activity).setSelectable(false);
    			PaymentActivity.updateAmountHint(activity,payRefreshInfo.getHint(),payRefreshInfo.getTip());
            	break;
            case 102:
            	AliPayMessage platformBalance = (AliPayMessage) message.obj;
    			PaymentActivity.getTipText(activity).setVisibility(View.VISIBLE);
    			SpannableString platformBalanceText = new SpannableString("" + platformBalance.getRemark());
    			// String concatenation turns a null remark into "null"; the span covers indices 0
    			// to 6, so the text needs at least six characters.
    			platformBalanceText.setSpan(new ForegroundColorSpan(Color.BLACK), 0, 6,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    			PaymentActivity.getTipText(activity).setText(platformBalanceText);
    			break;
            case 101:
    			// Refreshes the platform coin balance, then reports an empty result text.
    			PaymentActivity.requestPlatformCoinBalance(activity);
				activity.notifyPayResult("",true);
            	break;
            case 20:
    			AliPayMessage aliPayOrder = (AliPayMessage) message.obj;
    			PaymentActivity.launchPay(activity,aliPayOrder.getSubject(),aliPayOrder.getTitle(),aliPayOrder.getBillno(),aliPayOrder.getCallback());
    			break;
            case 22:
    			activity.startSmsPay(((AliPayMessage) message.obj).getCallback());
            	break;
            case 35:
    			PaymentActivity.showPlatformDesc(activity,((StringResult) message.obj).getData());
            	break;
            case 33:
    			String billno = ((AliPayMessage) message.obj).getBillno();
    			PaymentActivity.requestGiftCoinBalance(activity);
    			activity.showBillno(billno);
				activity.notifyPayResult("",true);
            	break;
            case 34:
            	AliPayMessage giftBalance = (AliPayMessage) message.obj;
    			PaymentActivity.getTipText(activity).setVisibility(View.VISIBLE);
    			SpannableString giftBalanceText = new SpannableString("" + giftBalance.getRemark());
    			// Same as the platform balance case, but only five characters are coloured, so the
    			// remark needs at least five.
    			giftBalanceText.setSpan(new ForegroundColorSpan(Color.BLACK), 0, 5,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    			PaymentActivity.getTipText(activity).setText(giftBalanceText);
    			break;
            case 25:
            	// If the result is not ready, the same code and object are posted to the
            	// activity's handler and checked again when that message is handled.
            	if (PaymentActivity.isResultReady(activity)) {
            		activity.notifyPayResult((String)message.obj,true);
				}else {
					// not ready yet: hand the message on to the activity's handler
					Message resent = PaymentActivity.getHandler(activity)
							.obtainMessage();
					resent.what = message.what;
					resent.obj = message.obj;
					resent.sendToTarget();
				}
            	break;
            case 29:
    			// Codes 29, 17 and 26 all open web pay, each with its own first argument and an
    			// address taken from a different message type.
    			activity.openWebPay(30,((AliPayMessage) message.obj).getCallback());
            	break;

            case 11:
            	activity.showMessage((String)message.obj);
            	// The text is shown before the activity closes.
            	activity.finish();
            	break;
            case 12:
            	PayChannelList channelList = (PayChannelList)message.obj;
            	PaymentActivity.showPayChannelList(activity,channelList);
            	PaymentActivity.refreshPayChannels(activity);
            	// The notice text is parsed as HTML.
            	PaymentActivity.getNoticeText(activity).setText(Html.fromHtml(channelList.getNotice()));
            	break;
            case 14:
            	activity.showBoundCards((List)message.obj);
            break;
          
            case 17:
            	activity.openWebPay(28, ((PayOrderInfo) message.obj).getUrl());
            	break;

            case 26:
            	activity.openWebPay(27, ((PayOrderUrl) message.obj).getUrl());
            	break;
            case 41:
            	// The WeChat pay info is stored before startWeChatPay runs.
            	PaymentActivity.setWeChatPayInfo(activity,(CardInfo) message.obj);
            	PaymentActivity.startWeChatPay(activity);
            break;
            case 42:
            	CardInfo alipayKeys = (CardInfo) message.obj;
            	// The keys go into static PayConfig2 fields before requestAlipayOrder runs, and
            	// they stay set for anything that later reads those fields.
            	PayConfig2.partner = alipayKeys.getCode();
             	PayConfig2.seller = alipayKeys.getName();
            	PayConfig2.privateKey = alipayKeys.getDesc();
            	PaymentActivity.requestAlipayOrder(activity);
            	activity.refreshView(PaymentActivity.getPayButtonId(activity));
            break;
            default:
            	break;
        }
    }

}
