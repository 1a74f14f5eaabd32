/*
 * Builds a centered confirm dialog with a title, a scrolling message, optional label/value rows, a
 * tip line and cancel/confirm buttons. Views are bound once in initViews, and the setters only
 * change their text, color or visibility. A button click records which button was pressed in type
 * and then dismisses. The dismiss listener reads type to choose between onConfirm and onCancel on
 * the operation listener. So the result is reported on dismissal, not in the click handler.
 */
package com.dorvivan.kiid.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.method.ScrollingMovementMethod;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorvivan.kiid.R;
import com.dorvivan.kiid.mvp.model.ScreenInfo;
import com.dorvivan.kiid.util.AppUtil;

import java.util.Map;

public class CommonConfirmButtonDialog extends Dialog implements View.OnClickListener {

    /**
     * Opaque grey as ARGB: the 0xff alpha byte makes it fully opaque. Used for both the key and
     * value text of every label row.
     */
    private static final int TEXT_COLOR = 0xff686868;

    private TextView mTvTitle;
    private TextView mTvMsg;
    private TextView mBtnConfirm;
    private TextView mBtnCancel;
    private TextView mTvLightTips;
    private LinearLayout mLlLabelContainer;
    // 1 = cancel clicked, 2 = confirm clicked
    private int type = 0;
    /**
     * Gets the result through the dismiss listener; while null, dismissals report nothing, but
     * type is still reset.
     */
    private OnOperationClickListener nOnOperationClickListener;
    /**
     * Set only when the context is an Activity; stays null otherwise, which skips the width and
     * max-height sizing.
     */
    private ScreenInfo si;

    /**
     * requestWindowFeature must run before initViews calls setContentView, because Android rejects
     * window feature requests once content has been added.
     */
    public CommonConfirmButtonDialog(Context context) {
        super(context);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        initViews(context);
    }

    /**
     * Public, but the constructor already calls it; it binds views, wires both buttons to onClick
     * and sizes the window.
     */
    public void initViews(Context context) {
        setContentView(R.layout.dialog_confirm);
        mLlLabelContainer = (LinearLayout) findViewById(R.id.ll_labelContainer);
        mTvTitle = (TextView) findViewById(R.id.tv_title);
        mTvMsg = (TextView) findViewById(R.id.tv_msg);
        mTvLightTips = (TextView) findViewById(R.id.tv_lightTips);
        mBtnConfirm = (TextView) findViewById(R.id.btn_confirm);
        mBtnCancel = (TextView) findViewById(R.id.btn_cancel);
        mBtnCancel.setOnClickListener(this);
        mBtnConfirm.setOnClickListener(this);
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setCanceledOnTouchOutside(false);
        // An Activity lets ScreenInfo measure the screen, and the width becomes that width minus
        // AppUtil.dip2px(context, 50): a width of 1080 with a dip2px result of 150 gives 930. Any
        // other context gets full width instead.
        if (context instanceof Activity){
            si = new ScreenInfo((Activity) context);
            WindowManager.LayoutParams lp=window.getAttributes();
            lp.width=si.getWidth()- AppUtil.dip2px(context,50);
        } else{
            window.getAttributes().width = WindowManager.LayoutParams.MATCH_PARENT;
        }

        // Only type 2 counts as confirm. Back key and programmatic dismiss leave type at 0 and
        // report onCancel. type is reset after each report, so a dialog shown again starts at 0.
        // Calling setOnDismissListener from outside replaces this routing, and the operation
        // listener is then never called.
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface arg0) {
                if (nOnOperationClickListener != null) {
                    if (type == 2) {
                        nOnOperationClickListener.onConfirm();
                    } else {
                        nOnOperationClickListener.onCancel();
                    }
                }
                type = 0;
            }
        });
        // The scrolling movement method lets a long message scroll inside the TextView once it
        // reaches the max height set below.
        mTvMsg.setMovementMethod(new ScrollingMovementMethod());
        if (si != null){
            // Caps the message at three quarters of the screen height. The multiplication runs
            // first, so 1920 gives 1440 and 1001 gives 3003 / 4 = 750.
            mTvMsg.setMaxHeight(si.getHeight() * 3 / 4);
        }
    }

    /**
     * Builds one horizontal row per map entry: the key as a label, then the value, in the map's
     * iteration order. A null or empty map changes nothing, so earlier rows and the container's
     * visibility stay as they were.
     */
    public void setLabelStringMap(Map<String, String> labelStringMap) {
        int labelMargin = AppUtil.dip2px(getContext(), 7);
        int llMarginTop = AppUtil.dip2px(getContext(), 10);
        if (labelStringMap != null && labelStringMap.size() > 0) {
            // Old rows are removed only when there are new entries to replace them.
            mLlLabelContainer.removeAllViews();
            int index = 0;
            for (Map.Entry<String, String> ls : labelStringMap.entrySet()) {
                LinearLayout ll = new LinearLayout(getContext());
                LinearLayout.LayoutParams llParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                // Only rows after the first get the top margin, so the first row sits flush with
                // the container top.
                if (index > 0) {
                    llParams.topMargin = llMarginTop;
                }
                ll.setLayoutParams(llParams);
                ll.setOrientation(LinearLayout.HORIZONTAL);

                TextView label = new TextView(getContext());
                label.setText(ls.getKey());
                label.setTextColor(TEXT_COLOR);
                // setTextSize(float) takes scaled pixels, so labels follow the user's font-size
                // setting.
                label.setTextSize(16);
                LinearLayout.LayoutParams labelParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                labelParams.rightMargin = labelMargin;
                label.setLayoutParams(labelParams);
                ll.addView(label);

                TextView content = new TextView(getContext());
                content.setText(ls.getValue());
                content.setTextColor(TEXT_COLOR);
                content.setTextSize(16);
                ll.addView(content);

                mLlLabelContainer.addView(ll);
                index++;
            }
            // The container is shown only after at least one row has been added.
            mLlLabelContainer.setVisibility(View.VISIBLE);
        }
    }

    public void setMsg(String msg) {
        mTvMsg.setText(msg);
        mTvMsg.setVisibility(View.VISIBLE);
    }

    /**
     * Resolves the string resource here, so a bad id fails at this call rather than at display
     * time.
     */
    public void setMsg(int res) {
        mTvMsg.setText(getContext().getResources().getString(res));
        mTvMsg.setVisibility(View.VISIBLE);
    }

    public void setTitle(String title) {
        mTvTitle.setText(title);
        mTvTitle.setVisibility(View.VISIBLE);
    }

    /**
     * This overrides Dialog.setTitle(int) so it fills the layout's own title view; the window
     * title bar was removed in the constructor.
     */
    @Override
    public void setTitle(int res) {
        mTvTitle.setText(getContext().getResources().getString(res));
        mTvTitle.setVisibility(View.VISIBLE);
    }

    public void setBtnConfirmText(String text) {
        mBtnConfirm.setText(text);
    }

    public void setBtnCancleText(String text) {
        mBtnCancel.setText(text);
    }

    public void setLightTips(String lightTips) {
        mTvLightTips.setText(lightTips);
        mTvLightTips.setVisibility(View.VISIBLE);
    }

    public void setLightTips(int res) {
        mTvLightTips.setText(getContext().getResources().getString(res));
        mTvLightTips.setVisibility(View.VISIBLE);
    }

    public void setConfirmButtonColor(int color){
        mBtnConfirm.setTextColor(color);
    }

    public void setCancelButtonColor(int color){
        mBtnCancel.setTextColor(color);
    }

    /**
     * Hides the cancel button with GONE, so it takes no space. The back key still dismisses the
     * dialog with type 0, which reports onCancel.
     */
    public void hidemBtnCancel(){
        mBtnCancel.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        // Sets type before dismiss() because the dismiss listener reads it. Clicks from any other
        // view id are ignored.
        switch (v.getId()) {
            case R.id.btn_cancel:
                type = 1;
                dismiss();
                break;
            case R.id.btn_confirm:
                type = 2;
                dismiss();
                break;
        }
    }

    /**
     * Called once per dismissal: onConfirm for the confirm button, and onCancel for every other
     * way the dialog closes.
     */
    public interface OnOperationClickListener {
        void onConfirm();

        void onCancel();
    }

    public void setOnOperationClickListener(OnOperationClickListener nOnOperationClickListener) {
        this.nOnOperationClickListener = nOnOperationClickListener;
    }
}
