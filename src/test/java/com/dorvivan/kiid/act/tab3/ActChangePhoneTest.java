package com.dorvivan.kiid.act.tab3;

import android.app.Dialog;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ActChangePhoneTest {
    private ActChangePhone activity;

    private Backend open(String phone) {
        AppTestSupport.loginUser(phone);
        activity = Robolectric.buildActivity(ActChangePhone.class,
                new Intent(RuntimeEnvironment.getApplication(), ActChangePhone.class)).setup().get();
        AppTestSupport.idle();
        return AppTestSupport.backend();
    }

    private void commit(String code) {
        ((EditText) activity.findViewById(R.id.tv_code)).setText(code);
        activity.findViewById(R.id.btn_commit).performClick();
        AppTestSupport.idle();
    }

    @Test
    public void theCodeSentOnOpeningVerifiesTheOldPhoneAndLeadsToTheNewPhone() {
        Backend backend = open("13900000421");
        assertEquals("原手机号 13900000421", ((TextView) activity.findViewById(R.id.tv_phone_num)).getText().toString());
        assertFalse(activity.findViewById(R.id.btn_code).isEnabled());
        String code = backend.codes.get("13900000421/OPVERIFY");

        commit(code);
        assertEquals(ActNewPhone.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertNull(backend.codes.get("13900000421/OPVERIFY"));
    }

    @Test
    public void anEmptyShortOrWrongCodeShowsItsMessage() {
        Backend backend = open("13900000422");
        commit("");
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        commit("12345");
        assertEquals("请输入正确的验证码!", ShadowToast.getTextOfLatestToast());
        String code = backend.codes.get("13900000422/OPVERIFY");
        commit(code.equals("000000") ? "111111" : "000000");
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void aLostPhoneLeadsToThePasswordCheck() {
        open("13900000423");
        activity.findViewById(R.id.tv_phone_loss).performClick();
        AppTestSupport.idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("手机号丢失或者停用", ((TextView) dialog.findViewById(R.id.tv_dialog_title)).getText().toString());
        dialog.findViewById(R.id.btn_confirm).performClick();
        assertEquals(ActOldPhone.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
