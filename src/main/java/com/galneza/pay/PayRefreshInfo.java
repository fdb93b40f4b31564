/*
 * Holds the values for an amount refresh and travels as a Message object. AmountTextWatcher2 fills
 * payType, amount and orderNo and leaves hint and tip null.
 */
package com.galneza.pay;

/**
 * 刷新金额信息
 */
public class PayRefreshInfo {

    private String payType;
    /**
     * Kept as the typed text, for example "050", not as a parsed number.
     */
    private String amount;
    private String orderNo;
    private String hint;
    private String tip;

    public String getPayType() {
        return payType;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getHint() {
        return hint;
    }

    public void setHint(String hint) {
        this.hint = hint;
    }

    public String getTip() {
        return tip;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }
}
