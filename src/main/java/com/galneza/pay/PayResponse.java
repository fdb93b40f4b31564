package com.galneza.pay;

public interface PayResponse {
	public boolean isSuccess();
	public String getMessage();
}
