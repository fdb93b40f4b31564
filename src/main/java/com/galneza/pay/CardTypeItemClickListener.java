/*
 * Handles a tap on a card type by copying that pay channel's name and icon into the activity,
 * marking only the tapped cell with the clicked drawable, and updating the amount hint from the
 * channel's hint and tip.
 */
package com.galneza.pay;

import android.view.View;
import android.widget.AdapterView;

class CardTypeItemClickListener implements AdapterView.OnItemClickListener {

    final PaymentActivity activity;
    CardTypeItemClickListener(PaymentActivity paymentactivity) {
        activity = paymentactivity;
		
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {
		PaymentActivity.setPayName(activity, ((PayChannel) PaymentActivity.getPayChannels(activity).get(position))
				.getPayName());
		PaymentActivity.setPayIcon(activity, ((PayChannel) PaymentActivity.getPayChannels(activity).get(position))
				.getPayIcon());

		activity.refreshView(PaymentActivity.getPayButtonId(activity));

		// Clearing before the put keeps at most one entry marked; the adapter redraw then shows
		// the new selection.
		PaymentActivity.clearCardSelection(activity);
		PaymentActivity.getCardStates(activity).put(position,
				activity.getResources().getIdentifier("sjcard_type_click", "drawable", activity.getPackageName()));
		PaymentActivity.getCardTypeAdapter(activity).notifyDataSetChanged();
		PaymentActivity.updateAmountHint(activity, ((PayChannel) PaymentActivity.getPayChannels(activity).get(position)).getHint(),
				((PayChannel) PaymentActivity.getPayChannels(activity).get(position)).getTip());
		// Same mode test as the other listeners: the field is rewritten from the stored amount
		// unless the activity is two-step, not card mode and not fixed amount.
		if ((!PaymentActivity.isTwoStep(activity)) || (PaymentActivity.isCardMode(activity))
				|| (PaymentActivity.isFixedAmount(activity))) {
			PaymentActivity.getAmountInput(activity).setText(PaymentActivity.getAmount(activity));
		}
	}
}
