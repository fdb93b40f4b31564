package com.galneza.pay;

// 支付宝快捷支付的密钥(GetAlipayKey)：合作者身份、收款账号、商户私钥
public class PayConfig2 {
	public static String partner;
	public static String seller;
	public static String privateKey;
}
