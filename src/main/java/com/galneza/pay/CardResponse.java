package com.galneza.pay;

public interface CardResponse {
	public boolean isSuccess();
	public String getMessage();
}
