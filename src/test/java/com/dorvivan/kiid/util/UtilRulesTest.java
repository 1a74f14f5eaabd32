package com.dorvivan.kiid.util;

import org.junit.Test;

import java.util.Date;

import static org.junit.Assert.assertEquals;

/** The price and time rules that the course, history and baby screens show their texts by. */
public class UtilRulesTest {

    @Test
    public void pricesInCentsShowAsYuan() {
        assertEquals("15", PriceUtil.getPrice(1500));
        assertEquals("15.50", PriceUtil.getPrice(1550));
        assertEquals("0.54", PriceUtil.getEveryPrice(19800));
        assertEquals("\uffe51.99", PriceUtil.pennyConvertYunString(199));
        assertEquals(1, PriceUtil.pennyConvertYun(199));
    }

    @Test
    public void durationsShowAsClockAndWords() {
        assertEquals("", DateUtil.stampToFen(""));
        assertEquals("00:05", DateUtil.stampToFen("5"));
        assertEquals("02:05", DateUtil.stampToFen("125"));
        assertEquals("01:02:05", DateUtil.stampToFen("3725"));
        assertEquals("时间超级长", DateUtil.stampToFen("90000"));
        assertEquals("1小时2分5秒", DateUtil.getAllTime2(3725));
        assertEquals("1小时2分钟5秒", DateUtil.getAllTheTime(3725));
        assertEquals("2分钟", DateUtil.getAllTime(125));
        assertEquals("", DateUtil.getAllTime(32 * 24 * 60 * 60));
    }

    @Test
    public void birthdaysRoundTripAndBadTextGivesZero() {
        long stamp = DateUtil.dateToStamp("2018年03月05日");
        assertEquals("2018年03月05日", DateUtil.stampToDate(stamp));
        assertEquals("03月05日", DateUtil.stampToDateYR(stamp));
        assertEquals(0, DateUtil.dateToStamp("2018-03-05"));
        assertEquals("", DateUtil.getYYMMDD("abc"));
    }

    @Test
    public void elapsedTimeBuckets() {
        long now = System.currentTimeMillis();
        assertEquals("刚刚", DateUtil.getMFSTZYCN(new Date(now + 60000)));
        assertEquals("1分前", DateUtil.getMFSTZYCN(new Date(now - 90 * 1000)));
        assertEquals("1周前", DateUtil.getMFSTZYCN(new Date(now - 10L * 24 * 60 * 60 * 1000)));
        assertEquals("1天前", DateUtil.getBeforeTime(new Date(now - 30L * 60 * 60 * 1000)));
    }
}
