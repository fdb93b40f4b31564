package com.galneza.common;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

import com.galneza.config.AppConfig;

/**
 * 请求中的等待框，用户取消时通知 listener
 */
public class TipsDialog extends Dialog {

	private Context context;

	public TipsDialog(Context context, int theme, final DialogListener listener) {
		super(context, theme);
		this.context = context;
		setOnCancelListener(new DialogInterface.OnCancelListener() {
			@Override
			public void onCancel(DialogInterface dialog) {
				listener.onClick();
			}
		});
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(AppConfig.resourceId(context, "sjmyprogressbar", "layout"));
	}

	public interface DialogListener {
		void onClick();
	}

}
