package com.galneza.pay;

import java.util.ArrayList;

public class PayChannelList extends SjPayConfig {

	public void setMessage(String message) {
		setMsg(message);
	}
	public void setChannels(ArrayList<PayChannel> channels) {
		setPayList(new ArrayList<PayConfig>(channels));
	}
	// 充值说明(GetConfig 的 Msg)
	public String getNotice() {
		return getMsg();
	}

}
