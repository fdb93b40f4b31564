package com.galneza.pay;

public interface PayChannelItem {
	public String getTypeCode();
}
