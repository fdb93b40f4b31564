package com.galneza.pay;

public interface OrderResponse {
	public boolean isSuccess();
	public String getMessage();
}
