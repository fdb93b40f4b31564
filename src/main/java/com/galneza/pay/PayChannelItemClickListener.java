/*
 * Reacts to a tap in the pay channel list by branching on the tapped item's type code: "online",
 * "phonecard", "gamecard" and "sms" each get a branch, and any other code, including "giftcoin"
 * and "platformcoin", falls into a shared one. Every branch sets the pay icon and name, the
 * custom-amount flag, the layout via setViewVisibility chosen by card and two-step mode, and the
 * amount hint from the item's detail, then rewrites the amount field under the same mode test the
 * other listeners use. getPayChannelItems and getPayTypeDetails are read at the same position, so
 * the two lists must stay parallel.
 */
package com.galneza.pay;

import android.view.View;
import android.widget.AdapterView;

class PayChannelItemClickListener implements AdapterView.OnItemClickListener {

    final PaymentActivity activity;
    PayChannelItemClickListener(PaymentActivity paymentactivity) {
        activity = paymentactivity;
		
    }
    
    // the selected item's type code decides which panels are shown
    @Override
    public void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {
    	
		// Recorded before the type test, so every tap updates the selected position, even in the
		// fallback branch.
		PaymentActivity.setSelectedPosition(activity,position);

		// getTypeCode is called again in each else-if; a null type code throws here instead of
		// reaching the fallback branch.
		if (((PayChannelItem) PaymentActivity.getPayChannelItems(activity).get(position)).getTypeCode().equals("online")) {
			// Set true first; outside card mode it is set back to false further down, so for
			// "online" only card mode keeps a custom amount.
			PaymentActivity.setCustomAmount(activity,true);
			PaymentActivity.getPlatformDescLink(activity).setVisibility(View.GONE);
			// setPayTypeIndex runs only in the four named branches; the fallback branch leaves the
			// previous index in place.
			PaymentActivity.setPayTypeIndex(activity,position);
			PaymentActivity.setPayIcon(activity,((PayChannelDetail) PaymentActivity.getPayTypeDetails(activity).get(position)).getPayIcon());
			// The name comes from the first entry of getPayChannels, not from the tapped item, so
			// that list must not be empty here.
			PaymentActivity.setPayName(activity,((PayChannel) PaymentActivity.getPayChannels(activity).get(0)).getPayName());
			// resetCardTypes also runs only in the four named branches; the fallback branch keeps
			// the current card types.
			PaymentActivity.resetCardTypes(activity);
			if (!PaymentActivity.isCardMode(activity)) {
				// Both two-step values pass identical flags, so for "online" the layout depends
				// only on card mode, which additionally makes the sixth visibility VISIBLE.
				if (PaymentActivity.isTwoStep(activity)) {
					PaymentActivity.setViewVisibility(activity, PaymentActivity.getPayButtonId(activity), View.GONE, View.VISIBLE, View.VISIBLE, View.GONE, View.GONE, View.GONE, false);

				} else {
					PaymentActivity.setViewVisibility(activity, PaymentActivity.getPayButtonId(activity), View.GONE, View.VISIBLE, View.VISIBLE, View.GONE, View.GONE, View.GONE, false);
				}
				PaymentActivity.setCustomAmount(activity,false);
			} else {
				PaymentActivity.setViewVisibility(activity, PaymentActivity.getPayButtonId(activity), View.GONE, View.VISIBLE, View.VISIBLE, View.GONE, View.GONE, View.VISIBLE, false);
			}
			// Hint and tip come from the tapped item's detail and replace whatever hint the
			// previous channel set.
			PaymentActivity.updateAmountHint(activity, ((PayChannelDetail) PaymentActivity.getPayTypeDetails(activity).get(position)).getHint(), ((PayChannelDetail) PaymentActivity.getPayTypeDetails(activity).get(position)).getTip());
			// Example: two-step true, card mode false, fixed amount false makes the test false, so
			// the field keeps what the user typed.
			if (!PaymentActivity.isTwoStep(activity) || PaymentActivity.isCardMode(activity) || PaymentActivity.isFixedAmount(activity)) {
				PaymentActivity.getAmountInput(activity).setText(PaymentActivity.getAmount(activity));
			}
		} else if (((PayChannelItem) PaymentActivity.getPayChannelItems(activity).get(position)).getTypeCode().equals("phonecard")) {
			// "phonecard" lays out like "online" but makes the fourth and sixth visibilities
			// VISIBLE in every mode, and the custom amount stays true in every mode.
			PaymentActivity.setCustomAmount(activity,true);
			PaymentActivity.getPlatformDescLink(activity).setVisibility(View.GONE);
			PaymentActivity.setPayIcon(activity,((PayChannelDetail) PaymentActivity.getPayTypeDetails(activity).get(position)).getPayIcon());
			PaymentActivity.setPayTypeIndex(activity,position);
			PaymentActivity.setPayName(activity,((PayChannel) PaymentActivity.getPayChannels(activity).get(0)).getPayName());
			PaymentActivity.resetCardTypes(activity);
			if (!PaymentActivity.isCardMode(activity)) {
				if (PaymentActivity.isTwoStep(activity)) {
					PaymentActivity.setViewVisibility(activity, PaymentActivity.getPayButtonId(activity), View.GONE, View.VISIBLE, View.VISIBLE, View.VISIBLE, View.GONE, View.VISIBLE, false);
				} else {
					PaymentActivity.setViewVisibility(activity, PaymentActivity.getPayButtonId(activity), View.GONE, View.VISIBLE, View.VISIBLE, View.VISIBLE, View.GONE, View.VISIBLE, false);
				}
				PaymentActivity.setCustomAmount(activity,true);
			} else {
				PaymentActivity.setViewVisibility(activity, PaymentActivity.getPayButtonId(activity), View.GONE, View.VISIBLE, View.VISIBLE, View.VISIBLE, View.GONE, View.VISIBLE, false);
			}
			PaymentActivity.updateAmountHint(activity, ((PayChannelDetail) PaymentActivity.getPayTypeDetails(activity).get(position)).getHint(), ((PayChannelDetail) PaymentActivity.getPayTypeDetails(activity).get(position)).getTip());
			if (!PaymentActivity.isTwoStep(activity) || PaymentActivity.isCardMode(activity)
					|| PaymentActivity.isFixedAmount(activity)) {
				PaymentActivity.getAmountInput(activity).setText(PaymentActivity.getAmount(activity));
			}
		} else if (((PayChannelItem) PaymentActivity.getPayChannelItems(activity).get(position)).getTypeCode().equals("gamecard")) {
			// "gamecard" repeats the "phonecard" branch call for call, so the two reach the same
			// screen state apart from the item's own icon, hint and tip.
			PaymentActivity.setCustomAmount(activity,true);
			PaymentActivity.getPlatformDescLink(activity).setVisibility(View.GONE);
			PaymentActivity.setPayIcon(activity,((PayChannelDetail) PaymentActivity.getPayTypeDetails(activity).get(position)).getPayIcon());
			PaymentActivity.setPayTypeIndex(activity,position);
			PaymentActivity.setPayName(activity,((PayChannel) PaymentActivity.getPayChannels(activity).get(0)).getPayName());
			PaymentActivity.resetCardTypes(activity);
			if (!PaymentActivity.isCardMode(activity)) {
				if (PaymentActivity.isTwoStep(activity)) {
					PaymentActivity.setViewVisibility(activity, PaymentActivity.getPayButtonId(activity), View.GONE, View.VISIBLE, View.VISIBLE, View.VISIBLE, View.GONE, View.VISIBLE, false);
				} else {
					PaymentActivity.setViewVisibility(activity, PaymentActivity.getPayButtonId(activity), View.GONE, View.VISIBLE, View.VISIBLE, View.VISIBLE, View.GONE, View.VISIBLE, false);
				}
				PaymentActivity.setCustomAmount(activity,true);
			} else {
				PaymentActivity.setViewVisibility(activity, PaymentActivity.getPayButtonId(activity), View.GONE, View.VISIBLE, View.VISIBLE, View.VISIBLE, View.GONE, View.VISIBLE, false);
			}
			PaymentActivity.updateAmountHint(activity, ((PayChannelDetail) PaymentActivity.getPayTypeDetails(activity).get(position)).getHint(), ((PayChannelDetail) PaymentActivity.getPayTypeDetails(activity).get(position)).getTip());
			if (!PaymentActivity.isTwoStep(activity) || PaymentActivity.isCardMode(activity)
					|| PaymentActivity.isFixedAmount(activity)) {
				PaymentActivity.getAmountInput(activity).setText(PaymentActivity.getAmount(activity));
			}
		} else if (((PayChannelItem) PaymentActivity.getPayChannelItems(activity).get(position)).getTypeCode().equals("sms")) {
			// "sms" turns the custom amount off in every mode and passes true as the last
			// setViewVisibility argument.
			PaymentActivity.setCustomAmount(activity,false);
			PaymentActivity.setPayIcon(activity,((PayChannelDetail) PaymentActivity.getPayTypeDetails(activity).get(position)).getPayIcon());
			PaymentActivity.getPlatformDescLink(activity).setVisibility(View.GONE);
			PaymentActivity.setPayTypeIndex(activity,position);
			PaymentActivity.setPayName(activity,((PayChannel) PaymentActivity.getPayChannels(activity).get(0)).getPayName());
			PaymentActivity.resetCardTypes(activity);
			if (!PaymentActivity.isCardMode(activity)) {
				// Example: two-step outside card mode gives GONE, VISIBLE, GONE, GONE, VISIBLE,
				// GONE, true; one-step differs only in the fifth value, now GONE; card mode
				// instead shows the sixth.
				if (PaymentActivity.isTwoStep(activity)) {
					PaymentActivity.setViewVisibility(activity, PaymentActivity.getPayButtonId(activity), View.GONE, View.VISIBLE, View.GONE, View.GONE, View.VISIBLE, View.GONE, true);
				} else {
					PaymentActivity.setViewVisibility(activity, PaymentActivity.getPayButtonId(activity), View.GONE, View.VISIBLE, View.GONE, View.GONE, View.GONE, View.GONE, true);
				}
				PaymentActivity.setCustomAmount(activity,false);
			} else {
				PaymentActivity.setViewVisibility(activity, PaymentActivity.getPayButtonId(activity), View.GONE, View.VISIBLE, View.GONE, View.GONE, View.GONE, View.VISIBLE, true);
			}
			PaymentActivity.updateAmountHint(activity, ((PayChannelDetail) PaymentActivity.getPayTypeDetails(activity).get(position)).getHint(), ((PayChannelDetail) PaymentActivity.getPayTypeDetails(activity).get(position)).getTip());
			if (!PaymentActivity.isTwoStep(activity) || PaymentActivity.isCardMode(activity)
					|| PaymentActivity.isFixedAmount(activity)) {
				PaymentActivity.getAmountInput(activity).setText(PaymentActivity.getAmount(activity));
			}
		} else {
			// Fallback for every other type code; unlike the named branches, it takes the pay name
			// from the tapped item's own detail and skips resetCardTypes and setPayTypeIndex.
			PaymentActivity.setCustomAmount(activity,false);
			PaymentActivity.setPayIcon(activity,((PayChannelDetail) PaymentActivity.getPayTypeDetails(activity).get(position)).getPayIcon());
			// Hidden first, so only "platformcoin" ends the tap with the description link visible.
			PaymentActivity.getPlatformDescLink(activity).setVisibility(View.GONE);
			if (((PayChannelItem) PaymentActivity.getPayChannelItems(activity).get(position)).getTypeCode().equals("giftcoin")) {
				PaymentActivity.getPlatformDescLink(activity).setVisibility(View.GONE);
				// For "giftcoin", the gift coin balance is requested and the tip text view
				// refreshed.
				PaymentActivity.requestGiftCoinBalance(activity);
				activity.refreshView(PaymentActivity.getTipTextId(activity));
			}
			// A separate if rather than else-if; the two codes are different strings, so at most
			// one of these blocks runs per tap.
			if (((PayChannelItem) PaymentActivity.getPayChannelItems(activity).get(position)).getTypeCode().equals("platformcoin")) {
				PaymentActivity.getPlatformDescLink(activity).setVisibility(View.VISIBLE);
				PaymentActivity.requestPlatformCoinBalance(activity);
				activity.refreshView(PaymentActivity.getTipTextId(activity));
			}
			PaymentActivity.setPayName(activity,((PayChannelDetail) PaymentActivity.getPayTypeDetails(activity).get(position)).getPayName());
			// The pay button is refreshed after the new pay name is set and before the layout
			// changes.
			activity.refreshView(PaymentActivity.getPayButtonId(activity));
			if (!PaymentActivity.isCardMode(activity)) {
				if (PaymentActivity.isTwoStep(activity)) {
					// All six visibilities are GONE except the fifth in two-step mode, or the
					// sixth in card mode.
					PaymentActivity.setViewVisibility(activity, PaymentActivity.getPayButtonId(activity), View.GONE, View.GONE, View.GONE, View.GONE, View.VISIBLE, View.GONE, true);
				} else {
					PaymentActivity.setViewVisibility(activity, PaymentActivity.getPayButtonId(activity), View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, true);
				}
				PaymentActivity.setCustomAmount(activity,false);
			} else {
				PaymentActivity.setViewVisibility(activity, PaymentActivity.getPayButtonId(activity), View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.VISIBLE, true);
			}
			PaymentActivity.updateAmountHint(activity, ((PayChannelDetail) PaymentActivity.getPayTypeDetails(activity).get(position)).getHint(), ((PayChannelDetail) PaymentActivity.getPayTypeDetails(activity).get(position)).getTip());
			if (!PaymentActivity.isTwoStep(activity) || PaymentActivity.isCardMode(activity)
					|| PaymentActivity.isFixedAmount(activity)) {
				PaymentActivity.getAmountInput(activity).setText(PaymentActivity.getAmount(activity));
			}
		}
	}
}
