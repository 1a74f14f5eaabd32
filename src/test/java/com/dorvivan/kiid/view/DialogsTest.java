package com.dorvivan.kiid.view;

import android.app.Activity;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.dorvivan.kiid.R;
import com.dorvivan.kiid.impl.OnConfirmClickListener;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The shared dialogs: their texts, buttons and the listeners the screens give them. */
@RunWith(RobolectricTestRunner.class)
public class DialogsTest {
    private Activity activity;
    private final List<String> calls = new ArrayList<>();

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private OnConfirmClickListener record(final String name) {
        return new OnConfirmClickListener() {
            @Override
            public void onConfirm(Object... objs) {
                calls.add(name + ":" + Arrays.toString(objs));
            }
        };
    }

    @Test
    public void commonDialogButtonsCallTheirListenersAndClose() {
        CommonDialog dialog = new CommonDialog(activity, "手机号码已注册", "是否用此手机号直接登录")
                .setLeftListener(record("left")).setRightListener(record("right")).setRightButton("登录");
        dialog.show();
        assertEquals("是否用此手机号直接登录", ((TextView) dialog.findViewById(R.id.tv_dialog_content)).getText().toString());
        dialog.findViewById(R.id.btn_confirm).performClick();
        assertFalse(dialog.isShowing());
        dialog.show();
        dialog.findViewById(R.id.btn_cancel).performClick();
        assertEquals(Arrays.asList("right:[]", "left:[]"), calls);
    }

    @Test
    public void editDialogHandsOnTheTypedText() {
        CommonEditDialog dialog = new CommonEditDialog(activity, "请输入宝宝昵称", "小宝", record("edit"));
        dialog.show();
        ((EditText) dialog.findViewById(R.id.et_dialog_content)).setText(" 大宝");
        dialog.findViewById(R.id.btn_confirm).performClick();
        assertEquals(Arrays.asList("edit:[ 大宝]"), calls);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void confirmAndImageDialogsCallBack() {
        CommonConfirmDialog confirm = new CommonConfirmDialog(activity, "恭喜您完成测评", "宝宝很棒", record("ok"));
        confirm.show();
        confirm.findViewById(R.id.btn_confirm).performClick();
        CommonImageDialog image = new CommonImageDialog(activity, "宝宝评测", "请先完成测评")
                .setRightListener(record("test")).setLeftListener(record("later"));
        image.show();
        image.findViewById(R.id.btn_confirm).performClick();
        assertFalse(image.isShowing());
        assertEquals(2, calls.size());
        assertTrue(calls.get(0).startsWith("ok") && calls.get(1).startsWith("test"));
    }

    @Test
    public void cannotLearnNeedsAReason() {
        final List<String> reasons = new ArrayList<>();
        CanNotLearnDialog dialog = new CanNotLearnDialog(activity, "生病", "外出", "太忙", "没兴趣",
                (type, content) -> reasons.add(type + ":" + content));
        dialog.show();
        dialog.findViewById(R.id.btn_confirm).performClick();
        assertEquals("请填写原因!", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());

        ((EditText) dialog.findViewById(R.id.et_other)).setText("");
        dialog.findViewById(R.id.btn_confirm).performClick();
        assertTrue(dialog.isShowing());

        ((RadioButton) dialog.findViewById(R.id.tv_dialog_3)).setChecked(true);
        dialog.findViewById(R.id.btn_confirm).performClick();
        assertFalse(dialog.isShowing());

        dialog.show();
        ((EditText) dialog.findViewById(R.id.et_other)).setText("去外婆家");
        dialog.findViewById(R.id.btn_confirm).performClick();
        assertEquals(Arrays.asList("1:太忙", "2:去外婆家"), reasons);
    }
}
