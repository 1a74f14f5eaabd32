/*
 * Robolectric tests for the add-baby form. The full run picks a photo through PhotoPickerActivity
 * and fills in name, sex and birthday. It submits once with an empty token, expecting a login
 * toast, then again with the token restored, and checks the new baby record on the Backend user.
 * The second test checks the validation messages in the order the form reports them. The helpers
 * sure and pickBoy act on the activity field, so each test must assign it before calling them.
 */
package com.dorvivan.kiid.act.tab3;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.dorvivan.kiid.AppTestSupport;
import com.dorvivan.kiid.R;
import com.dorvivan.kiid.util.AppSharedUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.Calendar;

import javax.imageio.ImageIO;

import backend.Backend;
import me.iwf.photopicker.PhotoPickerActivity;

import static com.dorvivan.kiid.AppTestSupport.click;
import static com.dorvivan.kiid.AppTestSupport.start;
import static com.dorvivan.kiid.AppTestSupport.text;
import static com.dorvivan.kiid.AppTestSupport.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ActAddBabyTest {
    private ActAddBaby activity;

    private void sure() {
        click(activity, R.id.btn_sure);
    }

    private void pickBoy() {
        // Pressing the sex dialog's positive button picks the boy option, which the form shows as
        // 小王子.
        click(activity, R.id.ll_sex);
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
    }

    @Test
    public void aBabyWithPhotoNameSexAndBirthdayIsAddedToTheStandIn() throws Exception {
        Backend.User user = AppTestSupport.loginUser("13900000481");
        Backend backend = AppTestSupport.backend();
        // A blank 300x200 PNG written to the public Pictures directory gives the photo picker
        // exactly one image, at list position 0, for it to return.
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        pictures.mkdirs();
        ImageIO.write(new BufferedImage(300, 200, BufferedImage.TYPE_INT_RGB), "png", new File(pictures, "baby.png"));
        activity = start(ActAddBaby.class, null);

        click(activity, R.id.rl_img);
        ShadowActivity shadow = shadowOf(activity);
        // The picker is never launched by the system: its intent is taken from the shadow's record
        // of started activities and built by hand. Its first item is clicked, and its result code
        // and intent are delivered back through receiveResult, as the result callback would
        // receive them.
        Intent pick = shadow.getNextStartedActivityForResult().intent;
        PhotoPickerActivity picker = Robolectric.buildActivity(PhotoPickerActivity.class, pick).setup().get();
        findList(picker.getWindow().getDecorView()).performItemClick(null, 0, 0);
        shadow.receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());

        type(activity, R.id.et_name, "小米");
        pickBoy();
        assertEquals("小王子", text(activity, R.id.tv_sex));
        click(activity, R.id.ll_birthday);
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // The month argument is zero-based, so (2020, 0, 15) is 15 January 2020, which the form
        // shows as 2020年1月15日.
        date.updateDate(2020, 0, 15);
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppTestSupport.idle();
        assertEquals("2020年1月15日", text(activity, R.id.tv_birthday));

        String token = AppSharedUtil.getToken();
        // Saving an empty token makes the confirmed submission come back with 请先登录, and no dialog
        // may be left showing afterwards.
        AppSharedUtil.saveString("token", "");
        sure();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        AppTestSupport.idle();
        AppTestSupport.idle();
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // Restoring the token lets the same filled form be submitted again without re-entering any
        // field.
        AppSharedUtil.saveString("token", token);
        sure();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        AppTestSupport.idle();
        AppTestSupport.idle();

        // The logged-in user already has one baby, as the validation test also asserts, so the new
        // baby is the second entry at index 1.
        assertEquals(2, user.babies.size());
        Backend.Baby baby = user.babies.get(1);
        assertEquals("小米", baby.nickname);
        assertEquals("male", baby.sex);
        // clear() zeroes every field before set(), so the expected value is local midnight on 15
        // January 2020 with no leftover hours or milliseconds.
        Calendar born = Calendar.getInstance();
        born.clear();
        born.set(2020, 0, 15);
        assertEquals(born.getTimeInMillis(), baby.birthday);
        // headImg must be the key under which the uploaded photo is stored in backend.files.
        assertNotNull(backend.files.get(baby.headImg));
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        assertTrue(activity.isFinishing());
    }

    /**
     * A depth-first search that returns the first ListView in the view tree, or null when there is
     * none; at the single call site a null would throw on performItemClick.
     */
    private static ListView findList(View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                ListView list = findList(group.getChildAt(i));
                if (list != null) {
                    return list;
                }
            }
        }
        return null;
    }

    @Test
    public void aMissingNameSexOrBirthdayShowsItsMessage() {
        // Each submit stops at the first missing field, in the order name, sex, birthday. Filling
        // them in one at a time therefore shows each message in turn, while the user keeps its
        // single baby and the activity stays open.
        Backend.User user = AppTestSupport.loginUser("13900000482");
        activity = start(ActAddBaby.class, null);
        sure();
        assertEquals("请填写宝宝昵称", ShadowToast.getTextOfLatestToast());
        type(activity, R.id.et_name, "小米");
        sure();
        assertEquals("请选择宝宝性别", ShadowToast.getTextOfLatestToast());
        pickBoy();
        sure();
        assertEquals("请选择宝宝的出生日期", ShadowToast.getTextOfLatestToast());
        assertEquals(1, user.babies.size());
        assertFalse(activity.isFinishing());
    }
}
