package com.galneza.user;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galneza.config.AppConfig;

import java.util.List;

/**
 * 充值记录列表：游戏、订单号、支付方式、金额、状态、时间；multiple 为每元兑换的游戏币数，gameMoney 为游戏币名称
 */
public class Adapter_list extends BaseAdapter {

	private Context context;
	private List<Order.OrderItem> data;
	private int multiple;
	private String gameMoney;

	public Adapter_list(Context context, List<Order.OrderItem> data, int multiple, String gameMoney) {
		this.context = context;
		this.data = data;
		this.multiple = multiple;
		this.gameMoney = gameMoney;
	}

	@Override
	public int getCount() {
		return data.size();
	}

	@Override
	public Object getItem(int position) {
		return data.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					AppConfig.resourceId(context, "sjrecords_item", "layout"), parent, false);
		}
		Order.OrderItem item = data.get(position);
		String pay = item.getAmount() + "元";
		if (multiple > 0) {
			pay += "(" + item.getAmount() * multiple + gameMoney + ")";
		}
		setText(convertView, "item_name", item.getGameName());
		setText(convertView, "item_order", item.getBillno());
		setText(convertView, "records_pay_type", item.getPayTypeName());
		setText(convertView, "item_pay", pay);
		setText(convertView, "item_state", item.getOrderStatus());
		setText(convertView, "item_time", item.getCreateDate());
		return convertView;
	}

	private void setText(View row, String id, String text) {
		((TextView) row.findViewById(AppConfig.resourceId(context, id, "id"))).setText(text);
	}

}
