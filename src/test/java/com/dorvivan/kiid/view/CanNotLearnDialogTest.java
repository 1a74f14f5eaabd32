/*
 * Robolectric tests that build the two dialogs on a bare Activity and record what their listeners
 * receive. They check the refusal when no reason is given, the result for a preset and for a typed
 * reason, and that each close of CommonConfirmButtonDialog is reported once.
 */
package com.dorvivan.kiid.view;

import android.app.Activity;
import android.os.Looper;
import android.widget.EditText;
import android.widget.RadioButton;

import com.dorvivan.kiid.R;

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
import static org.robolectric.Shadows.shadowOf;

/**
 * The dialogs no screen opens yet: CanNotLearnDialog needs a reason, preset or typed;
 * CommonConfirmButtonDialog reports how each showing was closed.
 */
@RunWith(RobolectricTestRunner.class)
public class CanNotLearnDialogTest {

    @Test
    public void cannotLearnNeedsAReason() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final List<String> reasons = new ArrayList<>();
        // The four strings are the preset reasons, and the listener collects the type and content
        // it is given.
        CanNotLearnDialog dialog = new CanNotLearnDialog(activity, "生病", "外出", "太忙", "没兴趣",
                (type, content) -> reasons.add(type + ":" + content));
        dialog.show();
        dialog.findViewById(R.id.btn_confirm).performClick();
        // With nothing chosen or typed, a toast appears, the dialog stays open and the listener is
        // not called.
        assertEquals("请填写原因!", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());

        ((RadioButton) dialog.findViewById(R.id.tv_dialog_3)).setChecked(true);
        // The third preset, 太忙, is reported as type 1 and closes the dialog.
        dialog.findViewById(R.id.btn_confirm).performClick();
        assertFalse(dialog.isShowing());

        dialog.show();
        ((EditText) dialog.findViewById(R.id.et_other)).setText("去外婆家");
        // The same dialog is shown again; typed text is reported as type 2 together with that
        // text.
        dialog.findViewById(R.id.btn_confirm).performClick();
        assertEquals(Arrays.asList("1:太忙", "2:去外婆家"), reasons);
    }

    @Test
    public void confirmButtonDialogReportsEachClose() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final List<String> closes = new ArrayList<>();
        CommonConfirmButtonDialog dialog = new CommonConfirmButtonDialog(activity);
        dialog.setOnOperationClickListener(new CommonConfirmButtonDialog.OnOperationClickListener() {
            @Override
            public void onConfirm() {
                closes.add("confirm");
            }

            @Override
            public void onCancel() {
                closes.add("cancel");
            }
        });
        dialog.show();
        dialog.findViewById(R.id.btn_confirm).performClick();
        // Idling the main looper delivers anything the close posted before the dialog is shown
        // again.
        shadowOf(Looper.getMainLooper()).idle();
        dialog.show();
        // Back is reported as a cancel.
        dialog.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("confirm", "cancel"), closes);
    }
}
