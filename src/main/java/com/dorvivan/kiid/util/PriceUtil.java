/*
 * Converts integer amounts in hundredths into display strings by dividing by 100, with two
 * decimals unless whole: getPrice(1250) gives "12.50", getPrice(1200) gives "12".
 */
package com.dorvivan.kiid.util;

public class PriceUtil {

    public static String pennyConvertYunString(int penny){
        return String.format("\uffe5%.2f",((double)penny) / 100);
    }

    public static int pennyConvertYun(int penny){
        return penny / 100;
    }


    public static String getPrice(double price){
        String p="";
        if (price % 100 != 0){
            p =String.format("%.2f", price/100);
        }else {
            p = ( (int)price )/ 100 + "";
        }
        return p;
    }

    public static String getEveryPrice(double price){
        return String.format("%.2f", price / 100 / 365);
    }


}
