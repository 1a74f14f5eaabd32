/*
 * End-to-end Robolectric tests of sign-up, from ActVideoGuide through ActPhone and ActPhoneSure to
 * ActBabyInfo1 and the card quiz on ActBabyInfo2. Each screen is started from the Intent the
 * previous one sent. The static helpers enter passwords, read inline errors and press the quiz
 * buttons, and LoginTest imports password and error. State passes through the Backend user and
 * baby records and through the AppSharedUtil keys token, babyId and finish_info.
 */
package com.dorvivan.kiid.act.login;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.dorvivan.kiid.AppTestSupport;
import com.dorvivan.kiid.R;
import com.dorvivan.kiid.act.ActHome;
import com.dorvivan.kiid.act.ActVideoGuide;
import com.dorvivan.kiid.act.ActWebView;
import com.dorvivan.kiid.util.AppSharedUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Calendar;
import java.util.GregorianCalendar;

import backend.Backend;

import static com.dorvivan.kiid.AppTestSupport.click;
import static com.dorvivan.kiid.AppTestSupport.next;
import static com.dorvivan.kiid.AppTestSupport.start;
import static com.dorvivan.kiid.AppTestSupport.text;
import static com.dorvivan.kiid.AppTestSupport.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * From the guide through registration, baby info and the
 * assessment to home, and the checks on the way.
 */
@RunWith(RobolectricTestRunner.class)
public class RegisterTest {

    /**
     * The password field is the ed_pass EditText inside the et_eye_password view, so it is found
     * in two steps.
     */
    public static void password(Activity activity, String text) {
        ((EditText) activity.findViewById(R.id.et_eye_password).findViewById(R.id.ed_pass)).setText(text);
    }

    /**
     * Returns the inline error the screen set on that EditText, or null when none is set.
     */
    public static CharSequence error(Activity activity, int id) {
        return ((EditText) activity.findViewById(id)).getError();
    }

    /** Swipes the cards away with the quiz screen's no / yes buttons, one per answer. */
    public static void answer(Activity activity, int... buttons) {
        for (int button : buttons) {
            click(activity, button);
            // After each press the main looper advances 400 ms, so the card's swipe completes
            // before the next answer is given.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        }
    }

    /**
     * Answers the last card with "no" while logged out, so sending fails, then logs back in with
     * the token and sends the answers again from the failure dialog.
     */
    public static void answerLastThenResend(Activity activity, String token) {
        // An empty token makes sending fail with the not-logged-in message checked below. The
        // token is then put back before the dialog's confirm button resends the answers.
        AppSharedUtil.saveString("token", "");
        answer(activity, R.id.hate_button);
        Dialog failed = ShadowDialog.getLatestDialog();
        assertEquals("请先登录", ((TextView) failed.findViewById(R.id.tv_dialog_content)).getText().toString());
        AppSharedUtil.saveString("token", token);
        failed.findViewById(R.id.btn_confirm).performClick();
        AppTestSupport.idle();
    }

    @Test
    public void registerFillBabyInfoAnswerAssessmentLandsHome() {
        Backend backend = AppTestSupport.backend();
        String phone = "13710000001";
        // The guide offers both paths: btn_login opens ActLogin, and btn_enter starts registration
        // at ActPhone.
        ActVideoGuide guide = start(ActVideoGuide.class, null);
        click(guide, R.id.btn_login);
        next(guide, ActLogin.class);
        click(guide, R.id.btn_enter);
        ActPhone actPhone = start(ActPhone.class, next(guide, ActPhone.class));

        type(actPhone, R.id.ed_phone, phone);
        type(actPhone, R.id.ed_name, "豆豆妈");
        click(actPhone, R.id.btn_next);
        ActPhoneSure sure = start(ActPhoneSure.class, next(actPhone, ActPhoneSure.class));
        // The code sent for registration is kept under phone/REGISTER and has six digits; btn_code
        // is disabled right after it was sent.
        String code = backend.codes.get(phone + "/REGISTER");
        assertEquals(6, code.length());
        assertFalse(sure.findViewById(R.id.btn_code).isEnabled());

        type(sure, R.id.icv_et_code, code);
        password(sure, "abc123");
        // Registering creates the Backend user with the nickname typed on ActPhone and stores that
        // user's token in AppSharedUtil.
        click(sure, R.id.btn_sure);
        Backend.User user = backend.userByPhone(phone);
        assertEquals("豆豆妈", user.nickname);
        assertEquals(user.token, AppSharedUtil.getToken());
        ActBabyInfo1 info1 = start(ActBabyInfo1.class, next(sure, ActBabyInfo1.class));

        type(info1, R.id.et_name, "豆豆");
        click(info1, R.id.tv_girl);
        click(info1, R.id.tv_birthday);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Using last year keeps the date in the past whenever the test runs. The label shows the
        // month one-based, so Calendar.MARCH, which is 2, appears as 3月.
        int year = Calendar.getInstance().get(Calendar.YEAR) - 1;
        picker.updateDate(year, Calendar.MARCH, 5);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppTestSupport.idle();
        assertEquals(year + "年3月5日", text(info1, R.id.tv_birthday));
        click(info1, R.id.tv_relation);
        MaterialDialog ships = (MaterialDialog) ShadowDialog.getLatestDialog();
        RecyclerView list = ships.getRecyclerView();
        // The dialog's RecyclerView is measured and laid out by hand so view holders exist; the
        // holder at position 1 is the relationship the label then shows.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        AppTestSupport.idle();
        assertEquals("妈妈", text(info1, R.id.tv_relation));
        // btn_next asks for confirmation in a MaterialDialog, and only its positive button saves
        // the baby.
        click(info1, R.id.btn_next);
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        AppTestSupport.idle();
        Backend.Baby baby = user.baby(user.defaultBabyId);
        assertEquals("豆豆", baby.nickname);
        assertEquals("female", baby.sex);
        assertEquals("妈妈", baby.relationship);
        // The birthday is stored as epoch milliseconds of local midnight on the chosen date, and
        // the new baby becomes the default one kept as babyId.
        assertEquals(new GregorianCalendar(year, Calendar.MARCH, 5).getTimeInMillis(), baby.birthday);
        assertEquals(baby.id, AppSharedUtil.getInt("babyId"));
        ActBabyInfo2 info2 = start(ActBabyInfo2.class, next(info1, ActBabyInfo2.class));

        RecyclerView cards = info2.findViewById(R.id.card_recyclerView);
        // The top card is the last child. It shows 1/4, the first of four questions, and must be
        // laid out at its measured size.
        View card = cards.getChildAt(cards.getChildCount() - 1);
        assertEquals("1/4", text(card, R.id.tv_card_num));
        assertEquals(card.getMeasuredWidth(), card.getWidth());
        assertEquals(card.getMeasuredHeight(), card.getHeight());
        answer(info2, R.id.hate_button, R.id.like_button, R.id.hate_button, R.id.like_button);
        // Answers map question numbers 1 to 4 in button order, with hate_button as no and
        // like_button as yes.
        assertEquals("{1=no, 2=yes, 3=no, 4=yes}", baby.answers.toString());
        Dialog done = ShadowDialog.getLatestDialog();
        assertEquals("已经为您的宝宝生成每周课程表", ((TextView) done.findViewById(R.id.tv_dialog_content)).getText().toString());
        done.findViewById(R.id.btn_confirm).performClick();
        // Confirming the done dialog sets finish_info to 3 and goes to ActHome; the guide screen
        // from the start has been finished by then.
        assertEquals(3, AppSharedUtil.getInt("finish_info"));
        start(ActHome.class, next(info2, ActHome.class));
        assertTrue(guide.isFinishing());
    }

    @Test
    public void phoneStepChecksAndTermsLinks() {
        AppTestSupport.loginUser("13710000002");
        // Mode 1 is registration, the same value ActPhoneSure gets below, so the nickname field is
        // shown.
        ActPhone actPhone = start(ActPhone.class, new Intent().putExtras(ActPhone.getJumpBundle(1)));
        assertFalse(actPhone.findViewById(R.id.btn_next).isEnabled());

        // Seven digits fail the phone check.
        type(actPhone, R.id.ed_phone, "1380000");
        click(actPhone, R.id.btn_next);
        assertEquals(actPhone.getString(R.string.please_enter_the_correct_phone_number), error(actPhone, R.id.ed_phone));
        type(actPhone, R.id.ed_phone, "13710000003");
        // A nickname of only spaces counts as empty, and neither failed check starts a screen.
        type(actPhone, R.id.ed_name, "  ");
        click(actPhone, R.id.btn_next);
        assertEquals("请输入昵称!", error(actPhone, R.id.ed_name));
        assertNull(shadowOf(actPhone).getNextStartedActivity());

        // The logged-in user's own phone is already registered, so a dialog offers to log in;
        // confirming opens ActLogin and finishes this screen.
        type(actPhone, R.id.ed_phone, "13710000002");
        type(actPhone, R.id.ed_name, "小明爸");
        click(actPhone, R.id.btn_next);
        Dialog registered = ShadowDialog.getLatestDialog();
        assertEquals("手机号码已注册", ((TextView) registered.findViewById(R.id.tv_dialog_title)).getText().toString());
        registered.findViewById(R.id.btn_confirm).performClick();
        next(actPhone, ActLogin.class);
        assertTrue(actPhone.isFinishing());

        ActPhone terms = start(ActPhone.class, new Intent().putExtras(ActPhone.getJumpBundle(1)));
        click(terms, R.id.tv_fw);
        // Both terms links open ActWebView, told apart only by the _tag title extra.
        assertEquals("服务条款", next(terms, ActWebView.class).getStringExtra("_tag"));
        click(terms, R.id.tv_ys);
        assertEquals("隐私协议", next(terms, ActWebView.class).getStringExtra("_tag"));
    }

    @Test
    public void codeStepChecks() {
        Backend backend = AppTestSupport.backend();
        // Starting ActPhoneSure sends the code at once, which is why the Backend already holds one
        // for this phone without any button press.
        ActPhoneSure sure = start(ActPhoneSure.class,
                new Intent().putExtras(ActPhoneSure.getJumpBundle("13710000004", "乐乐妈", 1)));
        password(sure, "abc123");
        // With no code typed, btn_sure only toasts.
        click(sure, R.id.btn_sure);
        assertEquals(sure.getString(R.string.please_enter_verification_code), ShadowToast.getTextOfLatestToast());

        String kept = backend.codes.get("13710000004/REGISTER");
        // A wrong code is whichever of 000000 or 111111 differs from the kept one; six digits are
        // enough to enable btn_sure.
        type(sure, R.id.icv_et_code, kept.equals("000000") ? "111111" : "000000");
        assertTrue(sure.findViewById(R.id.btn_sure).isEnabled());
        // The password format is checked before the code reaches the Backend.
        password(sure, "abc");
        click(sure, R.id.btn_sure);
        assertEquals(sure.getString(R.string.please_enter_the_correct_password_format),
                ((EditText) sure.findViewById(R.id.et_eye_password).findViewById(R.id.ed_pass)).getError());
        password(sure, "abc123");
        click(sure, R.id.btn_sure);
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        // A wrong code creates no user.
        assertNull(backend.userByPhone("13710000004"));

        // offline() runs the start with no server reachable. The failed send toasts, and btn_code
        // stays enabled so the user can ask for a code again.
        ActPhoneSure unsent = AppTestSupport.offline(() -> start(ActPhoneSure.class,
                new Intent().putExtras(ActPhoneSure.getJumpBundle("13710000004", "乐乐妈", 1))));
        assertEquals("网络连接失败，请检查网络", ShadowToast.getTextOfLatestToast());
        assertTrue(unsent.findViewById(R.id.btn_code).isEnabled());
    }

    /** The answer buttons wait for the cards; answers that could not be sent are sent again. */
    @Test
    public void assessmentWaitsForCardsAndResendsAnswers() {
        Backend.User user = AppTestSupport.loginUser("13710000006");
        String token = AppSharedUtil.getToken();
        AppSharedUtil.saveString("token", "");
        // Without a token the questions never load, so pressing an answer button only toasts
        // instead of swiping a card.
        click(start(ActBabyInfo2.class, null), R.id.like_button);
        assertEquals("无法获取宝宝测评题", ShadowToast.getTextOfLatestToast());

        AppSharedUtil.saveString("token", token);
        ActBabyInfo2 info2 = start(ActBabyInfo2.class, null);
        // Three yes answers are sent normally. answerLastThenResend answers the fourth with no,
        // and the resend stores all four.
        answer(info2, R.id.like_button, R.id.like_button, R.id.like_button);
        answerLastThenResend(info2, token);
        assertEquals("{1=yes, 2=yes, 3=yes, 4=no}", user.baby(user.defaultBabyId).answers.toString());
        assertEquals("恭喜您完成测评", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_title)).getText().toString());
    }

    @Test
    public void babyInfoChecks() {
        AppTestSupport.loginUser("13710000005");
        // getJumpBundle(false) is the same extra value a login with no baby passes.
        ActBabyInfo1 info1 = start(ActBabyInfo1.class, new Intent().putExtras(ActBabyInfo1.getJumpBundle(false)));
        type(info1, R.id.et_name, "   ");
        click(info1, R.id.btn_next);
        assertEquals(info1.getString(R.string.please_fill_in_baby_name), ShadowToast.getTextOfLatestToast());
        // A surrogate pair, a character outside the Basic Multilingual Plane, after the name makes
        // the nickname check fail.
        type(info1, R.id.et_name, "豆豆\uD83D\uDE00");
        click(info1, R.id.btn_next);
        assertEquals("您输入的昵称不规范", ShadowToast.getTextOfLatestToast());
        type(info1, R.id.et_name, "豆豆");
        click(info1, R.id.btn_next);
        assertEquals(info1.getString(R.string.please_choose_your_birth_data), ShadowToast.getTextOfLatestToast());
        ((TextView) info1.findViewById(R.id.tv_birthday)).setText("2018年1月1日");
        // The birthday was set as label text above, skipping the picker, and the check accepts
        // that format.
        click(info1, R.id.btn_next);
        assertEquals(info1.getString(R.string.please_select_kinship), ShadowToast.getTextOfLatestToast());
        // With the relationship still missing, no confirmation MaterialDialog opens.
        assertFalse(ShadowDialog.getLatestDialog() instanceof MaterialDialog);
    }
}
