package com.galneza.pay;

public interface PayChannelDetail {
	public String getPayIcon();
	public String getHint();
	public String getTip();
	public String getPayName();
}
