package com.galneza.pay;

public interface PayName {
	public String getName();
	public int getState();
}
