package com.dorvivan.kiid.mvp.model.pay;

/**
 * 要买的东西（年费会员卡或一门专题课）：名称和价格（分）
 */
public class VipInfo {

    /**
     * Read-only values. price is a double, so a whole amount such as 990 is held as 990.0.
     */
    private String name;
    private double price;

    public String getName() {
        return name;
    }

    public double getPrice() {
        return price;
    }
}
