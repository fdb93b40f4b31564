package com.galneza.update;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.galneza.config.AppConfig;

/**
 * 更新提示框：显示更新说明，button_updata（立即更新）、next_button_updata（下次再说）的点击交给 listener
 */
public class UpdataDialog extends Dialog implements View.OnClickListener {

	private Context context;
	private String content;
	private UpdataListener listener;

	public UpdataDialog(Context context, int theme, String content, UpdataListener listener) {
		super(context, theme);
		this.context = context;
		this.content = content;
		this.listener = listener;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(AppConfig.resourceId(context, AppConfig.ISPORTRAIT ? "sjupdate_dialog" : "sjupdate_dialog_land", "layout"));
		((TextView) findViewById(AppConfig.resourceId(context, "result_updata", "id"))).setText(content);
		findViewById(AppConfig.resourceId(context, "button_updata", "id")).setOnClickListener(this);
		findViewById(AppConfig.resourceId(context, "next_button_updata", "id")).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		listener.onClick(v);
	}

	public interface UpdataListener {
		void onClick(View view);
	}

}
