/*
 * Names one pay option and marks it as selected by default when type is 1. ChannelListAdapter
 * highlights such rows.
 */
package com.galneza.pay;

/**
 * 静态支付实体类
 */
public class PayTypeItem implements PayName {

    // 支付名字
    private String name;
    // 0，正常类型、1、默认选中
    private int type;

    public String getName() {
        return name;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getType() {
        return type;
    }

    /**
     * Returns the same value as getType.
     */
    public int getState() {
        return type;
    }

}
