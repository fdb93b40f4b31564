package com.galneza.pay;

public class YeePayOnekeyPay extends PayOrderInfo {
}
