package com.galneza.pay;

public class PayUrlResult extends YeePayOnekeyPay {
}
