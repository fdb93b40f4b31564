package com.galneza.pay;

public class MoPay extends PayOrderUrl {
}
