/*
 * Plain JUnit checks of PriceUtil and DateUtil that need no Android runtime.
 */
package com.dorvivan.kiid.util;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** The price and time rules that the course, history and baby screens show their texts by. */
public class UtilRulesTest {

    @Test
    public void pricesInCentsShowAsYuan() {
        // Whole yuan drop the decimals, while 1550 cents keep two places.
        assertEquals("15", PriceUtil.getPrice(1500));
        assertEquals("15.50", PriceUtil.getPrice(1550));
        // 19800 cents over 365 days is 54.2 cents, shown as 0.54.
        assertEquals("0.54", PriceUtil.getEveryPrice(19800));
    }

    @Test
    public void durationsShowAsClockAndWords() {
        assertEquals("", DateUtil.stampToFen(""));
        assertEquals("00:05", DateUtil.stampToFen("5"));
        assertEquals("02:05", DateUtil.stampToFen("125"));
        assertEquals("01:02:05", DateUtil.stampToFen("3725"));
        // 90000 seconds is 25 hours, so the clock form gives way to fixed text.
        assertEquals("时间超级长", DateUtil.stampToFen("90000"));
        assertEquals("1小时2分5秒", DateUtil.getAllTime2(3725));
        assertEquals("时间超级长", DateUtil.getAllTime2(90000));
    }

    @Test
    public void birthdaysRoundTripAndBadTextGivesZero() {
        long stamp = DateUtil.dateToStamp("2018年03月05日");
        assertEquals("2018年03月05日", DateUtil.stampToDate(stamp));
        assertEquals("03月05日", DateUtil.stampToDateYR(stamp));
        // Text that is not in the year-month-day form gives 0 rather than an exception.
        assertEquals(0, DateUtil.dateToStamp("2018-03-05"));
    }
}
