/*
 * Exercises the user page and the baby list against the in-process Backend. Each test then reads
 * the Backend's user and baby objects directly. That shows which baby a save really changed after
 * a delete or an addition has shifted positions. Rows are reached by laying out the RecyclerView
 * at a fixed size, dialogs are confirmed through their latest instance, and idle runs queued work
 * after each action that calls the backend.
 */
package com.dorvivan.kiid.act.tab3;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.dorvivan.kiid.AppTestSupport;
import com.dorvivan.kiid.R;
import com.dorvivan.kiid.act.login.ActBabyInfo1;
import com.dorvivan.kiid.act.login.ActBabyInfo2;
import com.dorvivan.kiid.util.AppSharedUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import backend.Backend;
import me.iwf.photopicker.PhotoPicker;
import me.iwf.photopicker.PhotoPickerActivity;

import static com.dorvivan.kiid.AppTestSupport.click;
import static com.dorvivan.kiid.AppTestSupport.next;
import static com.dorvivan.kiid.AppTestSupport.start;
import static com.dorvivan.kiid.AppTestSupport.text;
import static com.dorvivan.kiid.AppTestSupport.type;
import static com.dorvivan.kiid.act.login.RegisterTest.answer;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The user's own page and my babies: set default, delete, rename, new photo, save,
 * add; the list Save sends follows reloads and deletes.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BabyListTest {

    /**
     * Adds a baby to the user in the backend with a fixed birth time and female sex. It is listed
     * after the login's first baby and labelled 小公主.
     */
    private static Backend.Baby addBaby(Backend.User user, String name) {
        return AppTestSupport.backend().addBaby(user, name, 1546344000000L, "female");
    }

    /**
     * Rows exist only after layout, so the RecyclerView is measured and laid out at 1080 by 3000
     * pixels before the holder is looked up. A position with no laid-out holder makes the lookup
     * return null and the call fail.
     */
    private static View row(Activity list, int position) {
        RecyclerView rv = list.findViewById(R.id.rv_baby);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 3000);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Presses the confirm button of the newest dialog and runs pending work, so the backend call
     * it starts has finished before any check.
     */
    private static void confirm() {
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm).performClick();
        AppTestSupport.idle();
    }

    /**
     * Opens the rename dialog from the row's name, types the name as given and confirms. Trimming
     * and blank checks are left to the screen.
     */
    private static void rename(Activity list, int position, String name) {
        row(list, position).findViewById(R.id.tv_baby_name).performClick();
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.et_dialog_content)).setText(name);
        confirm();
    }

    /**
     * The save button lives in the last adapter row after the babies, so its position is the item
     * count minus one.
     */
    private static void save(Activity list) {
        row(list, ((RecyclerView) list.findViewById(R.id.rv_baby)).getAdapter().getItemCount() - 1)
                .findViewById(R.id.btn_save).performClick();
        AppTestSupport.idle();
    }

    @Test
    public void userInfoShowsUserAndFollowsTheDefaultBaby() {
        Backend.User user = AppTestSupport.loginUser("13710000041");
        Backend.Baby second = addBaby(user, "二宝");
        // The page shows the login's first baby, since the added one is not yet default.
        ActUserInfo info = start(ActUserInfo.class, null);
        assertEquals("测试妈妈", text(info, R.id.tv_user_name));
        assertEquals("13710000041", text(info, R.id.tv_user_phone));
        assertEquals("小宝", text(info, R.id.tv_baby_name));
        click(info, R.id.ll_my_baby);

        // The list is built from the intent the page started, so it gets the same extras. It is
        // built through a controller so it can be destroyed later.
        ActivityController<ActBabyList> controller =
                Robolectric.buildActivity(ActBabyList.class, next(info, ActBabyList.class)).setup();
        AppTestSupport.idle();
        ActBabyList list = controller.get();
        View first = row(list, 0);
        assertEquals("小宝", text(first, R.id.tv_baby_name));
        assertEquals("小王子", text(first, R.id.tv_baby_sex));
        // The default baby's row hides its delete control.
        assertEquals(View.GONE, first.findViewById(R.id.ll_delete).getVisibility());
        assertEquals("2019年01月01日", text(row(list, 1), R.id.tv_birthday));
        assertEquals("小公主", text(row(list, 1), R.id.tv_baby_sex));
        // Tapping the second row's check box asks to make it default. Confirming updates both the
        // backend user and the saved babyId.
        row(list, 1).findViewById(R.id.ck_baby).performClick();
        assertEquals("你确定要将二宝设为默认宝宝吗?",
                text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.tv_dialog_content));
        confirm();
        assertEquals(second.id, user.defaultBabyId);
        assertEquals(second.id, AppSharedUtil.getInt("babyId"));
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());

        // Destroying the list returns to the user page, which after idle shows the new default's
        // name.
        controller.pause().stop().destroy();
        AppTestSupport.idle();
        assertEquals("二宝", text(info, R.id.tv_baby_name));
    }

    @Test
    public void renameAndNewPhotoAreSaved() throws IOException {
        Backend backend = AppTestSupport.backend();
        Backend.User user = AppTestSupport.loginUser("13710000042");
        Backend.Baby second = addBaby(user, "二宝");
        // A real PNG from the backend's resources is copied into public Pictures, so the picker
        // result points to a readable file.
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        pictures.mkdirs();
        File photo = new File(pictures, "baby.png");
        try (InputStream in = Backend.class.getResourceAsStream("files/quiz_card.png");
             FileOutputStream out = new FileOutputStream(photo)) {
            out.write(in.readAllBytes());
        }
        ActBabyList list = start(ActBabyList.class, null);
        // A blank name is rejected with a toast and the row keeps its old name. A padded name is
        // shown trimmed.
        rename(list, 0, "  ");
        assertEquals("输入的宝宝名称无效!", ShadowToast.getTextOfLatestToast());
        assertEquals("小宝", text(row(list, 0), R.id.tv_baby_name));
        rename(list, 0, " 大宝 ");
        assertEquals("大宝", text(row(list, 0), R.id.tv_baby_name));
        // Tapping row 1's head opens PhotoPickerActivity. Its result is handed back with the
        // chosen path under the picker's selected-photos key.
        row(list, 1).findViewById(R.id.tv_baby_head).performClick();
        Intent pick = next(list, PhotoPickerActivity.class);
        ArrayList<String> chosen = new ArrayList<>();
        chosen.add(photo.getAbsolutePath());
        shadowOf(list).receiveResult(pick, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra(PhotoPicker.KEY_SELECTED_PHOTOS, chosen));
        AppTestSupport.idle();
        save(list);

        assertEquals("大宝", user.baby(user.defaultBabyId).nickname);
        assertEquals("二宝", second.nickname);
        // The save stored a file under the second baby's new headImg key, while that baby's name
        // is unchanged.
        assertTrue(backend.files.containsKey(second.headImg));
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        assertTrue(list.isFinishing());
    }

    @Test
    public void deleteThenRenameSavesTheRightBaby() {
        Backend.User user = AppTestSupport.loginUser("13710000043");
        Backend.Baby second = addBaby(user, "二宝");
        Backend.Baby third = addBaby(user, "三宝");
        ActBabyList list = start(ActBabyList.class, null);
        // Deleting row 1 moves the third baby up to position 1. The later rename at position 1
        // must therefore reach 三宝 in the backend and not the deleted baby.
        row(list, 1).findViewById(R.id.ll_delete).performClick();
        assertEquals("确定删除此宝宝吗？",
                text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.tv_dialog_content));
        confirm();
        assertNull(user.baby(second.id));
        assertEquals("三宝", text(row(list, 1), R.id.tv_baby_name));

        rename(list, 1, "小三");
        save(list);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        assertEquals("小三", third.nickname);
        assertEquals("小宝", user.baby(user.defaultBabyId).nickname);
    }

    @Test
    public void addedBabyJoinsTheListAndCanBeRenamed() {
        Backend.User user = AppTestSupport.loginUser("13710000044");
        ActBabyList list = start(ActBabyList.class, null);
        // The right nav icon starts ActBabyInfo1 with the boolean extra set, and that screen then
        // hides its relation field.
        list.findViewById(R.id.nav_iv_right).performClick();
        Intent add = next(list, ActBabyInfo1.class);
        assertTrue(add.getBooleanExtra("boolean", false));
        ActBabyInfo1 info1 = start(ActBabyInfo1.class, add);
        assertEquals(View.GONE, info1.findViewById(R.id.tv_relation).getVisibility());
        type(info1, R.id.et_name, "二宝");
        ((TextView) info1.findViewById(R.id.tv_birthday)).setText("2019年6月1日");
        click(info1, R.id.btn_next);
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        AppTestSupport.idle();
        ActBabyInfo2 info2 = start(ActBabyInfo2.class, next(info1, ActBabyInfo2.class));
        // answer, from RegisterTest, gives all four answers, and the confirm dialog then finishes
        // the step.
        answer(info2, R.id.like_button, R.id.like_button, R.id.like_button, R.id.like_button);
        confirm();
        assertTrue(info2.isFinishing());
        Backend.Baby second = user.babies.get(1);
        assertEquals(4, second.answers.size());
        // The list, still open, shows the new baby in row 1, while the default stays the first
        // baby.
        assertEquals("二宝", text(row(list, 1), R.id.tv_baby_name));
        assertEquals(user.babies.get(0).id, user.defaultBabyId);

        rename(list, 1, "妹妹");
        save(list);
        assertEquals("妹妹", second.nickname);
    }
}
