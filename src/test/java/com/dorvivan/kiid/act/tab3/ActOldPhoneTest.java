package com.dorvivan.kiid.act.tab3;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.dorvivan.kiid.AppTestSupport;
import com.dorvivan.kiid.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ActOldPhoneTest {
    private ActOldPhone activity;

    private void open(String phone) {
        AppTestSupport.loginUser(phone);
        activity = Robolectric.buildActivity(ActOldPhone.class,
                new Intent(RuntimeEnvironment.getApplication(), ActOldPhone.class)).setup().get();
        AppTestSupport.idle();
    }

    private EditText password(String text) {
        EditText et = (EditText) activity.findViewById(R.id.et_password);
        et.setText(text);
        activity.findViewById(R.id.btn_commit).performClick();
        AppTestSupport.idle();
        return et;
    }

    @Test
    public void theAccountPasswordLeadsToTheNewPhone() {
        open("13900000431");
        assertEquals("原手机号 13900000431", ((TextView) activity.findViewById(R.id.tv_phone)).getText().toString());
        password("123456");
        assertEquals(ActNewPhone.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aShortOrWrongPasswordShowsItsMessage() {
        open("13900000432");
        assertEquals("请输入6-20位密码", password("12345").getError().toString());
        password("1234567");
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
