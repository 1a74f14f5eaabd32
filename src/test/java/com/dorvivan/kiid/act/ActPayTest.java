/*
 * Tests ActPay against the test backend and a PayService whose answer the test sets. Each test
 * logs in its own user, opens the screen and taps pay. It then reads the shared ORDERS list, the
 * latest toast and whether the screen is finishing. unpaid() puts the payment answer back after
 * every test.
 */
package com.dorvivan.kiid.act;

import android.content.Intent;

import com.dorvivan.kiid.AppTestSupport;
import com.dorvivan.kiid.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import backend.Backend;
import backend.CourseEndpoints;
import pay.PayService;

import static com.dorvivan.kiid.AppTestSupport.click;
import static com.dorvivan.kiid.AppTestSupport.start;
import static com.dorvivan.kiid.AppTestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** ActPay: the annual card (no extras, from tabs 2 and 3) or one course (getJumpBundle). */
@RunWith(RobolectricTestRunner.class)
public class ActPayTest {

    @After
    public void unpaid() {
        // Tests that switch to PAID would otherwise leave later ones paying successfully.
        PayService.setTestAnswer(PayService.UNPAID);
    }

    /** Taps pay; answers the stand-in's orders. */
    private static List<CourseEndpoints.Order> pay(ActPay activity) {
        click(activity, R.id.btn_pay);
        // ORDERS is static and shared by all tests, so callers look only at the last order or
        // compare sizes.
        return CourseEndpoints.ORDERS;
    }

    private static CourseEndpoints.Order last(List<CourseEndpoints.Order> orders) {
        return orders.get(orders.size() - 1);
    }

    /** The card: its name and price; paying makes an order, the payment service answers unpaid. */
    @Test
    public void cardPaymentEndsUnpaid() {
        Backend.User user = AppTestSupport.loginUser("13700003201");
        ActPay activity = start(ActPay.class, null);
        assertEquals("年费会员（365天）", text(activity, R.id.tv_pay_name));
        assertEquals("¥198", text(activity, R.id.tv_pay_price));

        CourseEndpoints.Order order = last(pay(activity));
        // The order carries 19800 while the screen shows ¥198, and an unpaid order does not make
        // the user a member.
        assertTrue(order.user == user && "vip".equals(order.type) && order.price == 19800);
        assertEquals("支付未完成", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        assertFalse(user.vip);
    }

    /** A course: its title and price; only a payment the service answers as paid closes the screen. */
    @Test
    public void coursePaymentUnpaidThenPaid() {
        Backend.User user = AppTestSupport.loginUser("13700003202");
        ActPay activity = start(ActPay.class, new Intent().putExtras(ActPay.getJumpBundle(52)));
        assertEquals("好习惯养成课", text(activity, R.id.tv_pay_name));
        assertEquals("¥128.50", text(activity, R.id.tv_pay_price));
        CourseEndpoints.Order order = last(pay(activity));
        assertTrue(order.user == user && "course".equals(order.type) && order.id == 52);
        assertEquals("支付未完成", ShadowToast.getTextOfLatestToast());

        // Only after the answer is switched does the same screen report success and finish. The
        // test also holds that the course does not appear in the user's bought set.
        PayService.setTestAnswer(PayService.PAID);
        pay(activity);
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
        assertFalse(user.bought.contains(52));
    }

    /** A bought course cannot be ordered again; an unknown course fails to load. */
    @Test
    public void boughtOrUnknownCourseFails() {
        AppTestSupport.loginUser("13700003203").bought.add(51);
        // Counting before paying shows that a course already bought adds no order.
        int orders = CourseEndpoints.ORDERS.size();
        assertEquals(orders, pay(start(ActPay.class, new Intent().putExtras(ActPay.getJumpBundle(51)))).size());
        assertEquals("您已购买该课程", ShadowToast.getTextOfLatestToast());

        ActPay unknown = start(ActPay.class, new Intent().putExtras(ActPay.getJumpBundle(99)));
        assertEquals("课程不存在", ShadowToast.getTextOfLatestToast());
        // A course the backend does not know leaves the pay button disabled, so no order can be
        // made from it.
        assertFalse(unknown.findViewById(R.id.btn_pay).isEnabled());
    }
}
