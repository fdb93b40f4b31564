/*
 * Gives the touched view focus on press and release when it lacks focus. It then returns false so
 * the view still handles the touch itself.
 */
package com.galneza.pay;

import android.view.MotionEvent;
import android.view.View;

class YeepayWebTouchListener implements View.OnTouchListener {

	final YeepayWebActivity activity;
	
	YeepayWebTouchListener(YeepayWebActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public boolean onTouch(View v, MotionEvent event) {

		switch (event.getAction()) {

		case MotionEvent.ACTION_DOWN:
		case MotionEvent.ACTION_UP:

			if (!v.hasFocus()) {
				v.requestFocus();
			}

			break;

		}
		return false;
	}
}
