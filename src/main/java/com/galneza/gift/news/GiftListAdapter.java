/*
 * Binds gift rows for a ListView from a single list whose element type depends on the mode string
 * given to the constructor. In mode "giftList" each element is read as a GiftListInfo showing
 * name, content, a progress bar and an icon, and the row button passes the gift id to the
 * GiftListener. In mode "getedGift" each element is a GiftSaveCardBoxInfo showing a card number,
 * and the button copies that number to the clipboard. Rows are recycled through a ListItem holder
 * kept as the view tag, and icons load through a BitmapManager built with a default drawable.
 */
package com.galneza.gift.news;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.text.ClipboardManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.galneza.config.AppConfig;
import com.galneza.sdk.BitmapManager;

import java.util.List;

/**
 * 自定义ListView适配器（加载可领取与已领取的礼包数据）
 * 
 * 
 * @param <T> 列表数据类型
 */
public class GiftListAdapter<T> extends BaseAdapter {

	private Context context;
	/**
	 * Layout resource id inflated for each new row.
	 */
	private int views;
	private List<T> data;
	private LayoutInflater inflater;
	private BitmapManager bManager;
	/**
	 * Mode string that picks which branch of getView runs, and so which element type data must
	 * hold.
	 */
	private String tags;
	private String tag = "";
	/**
	 * Stays null when the four-argument constructor is used.
	 */
	private GiftListener listener;

	/*** 列表项控件 */
	static class ListItem {
		public ImageView imageView;
		public TextView gift_name;
		public TextView gift_content;
		public TextView gift_info;
		public ProgressBar gift_progressbar;
		public TextView gift_save_number;
		public TextView gift_giftnumber_hint;
		public Button gift_downButton;
	}

	public GiftListAdapter(Context context, int view, List<T> data, String tags) {
		this.context = context;
		this.views = view;
		this.data = data;
		this.tags = tags;
		inflater = LayoutInflater.from(context);
		// Each adapter instance decodes its own bitmap of the default icon.
		bManager = new BitmapManager(BitmapFactory.decodeResource(
				context.getResources(),
				AppConfig.resourceId(context, "sjicon_default", "drawable")));
	}
	
	/**
	 * 带监听器的构造方法
	 * @param context
	 * @param view
	 * @param data
	 * @param tags
	 * @param listener 监听领取按钮
	 */
	public GiftListAdapter(Context context, int view, List<T> data, String tags,GiftListener listener) {
		this.context = context;
		this.views = view;
		this.data = data;
		this.tags = tags;
		this.listener = listener;
		inflater = LayoutInflater.from(context);
		bManager = new BitmapManager(BitmapFactory.decodeResource(
				context.getResources(),
				AppConfig.resourceId(context, "sjicon_default", "drawable")));
	}

	@Override
	public int getCount() {
		// The row count is the list size, so data must be non-null.
		return data.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ListItem listitem = null;
		if (convertView == null) {
			// Inflated with a null parent, so the root's layout params are not resolved against
			// the list.
			convertView = inflater.inflate(views, null);
			listitem = new ListItem();
			listitem.imageView = (ImageView) convertView
					.findViewById(AppConfig.resourceId(context,
							"gift_list_image", "id"));
			listitem.gift_name = (TextView) convertView
					.findViewById(AppConfig.resourceId(context,
							"gift_list_name", "id"));
			listitem.gift_content = (TextView) convertView
					.findViewById(AppConfig.resourceId(context,
							"gift_list_content", "id"));
			listitem.gift_progressbar = (ProgressBar) convertView
					.findViewById(AppConfig.resourceId(context,
							"gift_ProgressBar_size", "id"));
			listitem.gift_giftnumber_hint = (TextView) convertView
					.findViewById(AppConfig.resourceId(context, "gift_hint", "id"));
			listitem.gift_save_number = (TextView) convertView
					.findViewById(AppConfig.resourceId(context,
							"gift_save_number", "id"));
			listitem.gift_downButton = (Button) convertView
					.findViewById(AppConfig.resourceId(context,
							"gift_list_button", "id"));
			convertView.setTag(listitem);
		} else {
			// The mode is fixed for each adapter, so a recycled row always comes from the same
			// branch, and the visibility changes made there still apply.
			listitem = (ListItem) convertView.getTag();
		}

		// For any other mode neither branch runs, and the row is returned as inflated or recycled.
		if ("giftList" == tags) {
			listitem.gift_save_number.setVisibility(View.GONE);
			GiftListInfo gift = (GiftListInfo) data.get(position);
			listitem.gift_name.setText(gift.getGiftName().trim());
			listitem.gift_content.setText(gift.getContent().trim());
			// The rate is scaled by 100 and truncated to an int; for example, 0.457 gives progress
			// 45.
			listitem.gift_progressbar.setProgress((int) (gift
					.getRemanentRate() * 100));
			bManager.loadBitmap2(gift.getIcon(), listitem.imageView);
			listitem.imageView.setTag(gift);
			// The gift id is stored in the button's tag so the click handler reads it from the
			// clicked view instead of capturing position.
			listitem.gift_downButton.setTag(gift.getGiftId());
			listitem.gift_downButton.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					String giftId = (String) v.getTag();
					// Forwards the clicked button and the gift id to the listener given to the
					// five-argument constructor.
					listener.onClick(v, giftId);
				}
			});

		} else if ("getedGift" == tags) {
			listitem.gift_progressbar.setVisibility(View.GONE);
			listitem.gift_giftnumber_hint.setText("礼包号：");
			listitem.gift_downButton.setText("复制");
			final GiftSaveCardBoxInfo getedGift = (GiftSaveCardBoxInfo) data
					.get(position);
			// Captured as finals so the handler created for this position copies this row's
			// number.
			final String number = getedGift.getGiftCardNumber();
			final String name = getedGift.getGiftCardName().trim();
			listitem.gift_name.setText(name);
			listitem.gift_content.setText(getedGift.getGiftConent().trim());
			listitem.gift_save_number.setText(number);
			bManager.loadBitmap2(getedGift.getGiftIcon(), listitem.imageView);
			tag = "getedGiftcopy";
			listitem.gift_downButton.setOnClickListener(new View.OnClickListener() {

				@SuppressWarnings("deprecation")
				@Override
				public void onClick(View v) {
					ClipboardManager clip = (ClipboardManager) context
							.getSystemService(Context.CLIPBOARD_SERVICE);
					// The clipboard is read back to choose the toast, so an empty number also
					// shows the failure toast.
					clip.setText(number);
					if (!TextUtils.isEmpty(clip.getText())) {
						Toast.makeText(context, "复制成功！", Toast.LENGTH_SHORT)
								.show();
					} else {
						Toast.makeText(context, "复制异常！", Toast.LENGTH_SHORT)
								.show();
					}
				}
			});
		}
		return convertView;
	}
	
	/**
	 * 点击领取后对可领列表中的选定项进行的操作
	 *
	 */
	public interface GiftListener {
		void onClick(View v, String giftId);
	}
}
