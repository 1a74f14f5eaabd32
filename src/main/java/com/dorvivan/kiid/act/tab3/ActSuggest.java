/*
 * Collects a feedback message, an optional phone number and a category, and submits them to the
 * server. onCreate inflates the layout, keeps the category field in step with the radio group and
 * registers the activity as the content box's TextWatcher. The watcher enables the submit button
 * and updates the character counter. Pressing submit goes through doSuggest, which validates the
 * input, and then commit, which builds the request and handles the success, failure and retry
 * callbacks.
 */
package com.dorvivan.kiid.act.tab3;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.dorvivan.kiid.R;
import com.dorvivan.kiid.base.BaseActivity;
import com.dorvivan.kiid.mvp.model.CommRes2;
import com.dorvivan.kiid.mvp.model.tab3.UserFeedBackReq;
import com.dorvivan.kiid.rxjava.ApiCallback;
import com.dorvivan.kiid.rxjava.SubscriberCallBack;
import com.dorvivan.kiid.util.AppSharedUtil;
import com.dorvivan.kiid.util.AppUtil;

/**
 * 意见反馈
 */
public class ActSuggest extends BaseActivity implements TextWatcher {

    @Bind(R.id.et_content)
    EditText mEtContent;

    @Bind(R.id.et_phone)
    EditText mEtPhone;

    @Bind(R.id.tv_textSize)
    TextView mTvTextSize;

    @Bind(R.id.radioGroup)
    RadioGroup mRadioGroup;

    @Bind(R.id.ll_rootView)
    LinearLayout mllRootView;

    @Bind(R.id.btn_sure)
    Button btnSure;

    /**
     * 建议反馈类型
     */
    private String type = "产品建议";

    private CharSequence contentText;  //改动后的文本
    /**
     * Used only as the denominator of the counter text, so 37 typed characters show "37/120".
     */
    private int mMaxSize = 120;

    /**
     * Last seen line count of the content box; afterTextChanged compares against it so the root
     * layout is redrawn only when the count changes.
     */
    private int lines = 1;     //初始化文本行数

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_suggest);

        mBar.setTitle("意见反馈");
        //获取单选按钮的id
        mRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                // Maps the checked id to the label sent as the request's type. Any other id leaves
                // the previous label, and if the selection never changes the default product label
                // is kept.
                switch (radioGroup.getCheckedRadioButtonId()) {
                    case R.id.rb_product:{
                        type = "产品建议";
                        break;}
                    case R.id.rb_cx:{
                        type = "程序错误";
                        break;}
                    case R.id.rb_other:{
                        type = "其他反馈";
                        break;}
                    default:
                        break;
                }

            }
        });
        mEtContent.addTextChangedListener(this);
        dismissLoadingView();
        initStatistics(this, this.getClass().getSimpleName());
    }

    @OnClick({
            R.id.btn_sure,
            R.id.layout_left
    })
    @Override
    public void onClick(View v) {
        // Both bound ids share this one handler and are told apart here.
        switch (v.getId()) {
            case R.id.btn_sure:
                doSuggest();
                break;
            case R.id.layout_left:
                finish();
            default:
                break;
        }
    }

    private void doSuggest() {
        // The text is trimmed, so content made only of whitespace counts as empty and is rejected
        // with a toast. The phone is trimmed too, but it may be empty and is still sent.
        String content = mEtContent.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            AppUtil.showToast(R.string.please_enter_the_content_first);
            return;
        }
        String phone = mEtPhone.getText().toString().trim();
        commit(phone, content);
    }

    private void commit(final String phone, final String content) {
        UserFeedBackReq req = new UserFeedBackReq();
        req.setToken(AppSharedUtil.getToken());
        req.setInputPhone(phone);
        req.setContent(content);
        req.setVersion(AppUtil.getAppVer(ActSuggest.this));
        // type is read when commit runs, so a retry through onAgain uses whichever category is
        // checked at that moment, while phone and content keep their captured values.
        req.setType(type);
        // The waiting dialog shown here is dismissed in both onSuccess and onFailure.
        showWaitingDialog();
        addSubscription(mHttpApi.submitFeedBack(req), new SubscriberCallBack<>(new ApiCallback<CommRes2>() {
            @Override
            public void onSuccess(CommRes2 model) {
                dismissWaitingDialog();
                // A confirmation dialog is shown whose only button closes the activity.
                new MaterialDialog.Builder(ActSuggest.this)
                        .title("温馨提醒")
                        .content("感谢您的反馈,我们将不断改进!")
                        .positiveText("返回")
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                finish();
                            }
                        }).show();
            }

            @Override
            public void onFailure(int code, String msg) {
                AppUtil.showToast(msg);
                dismissWaitingDialog();
            }

            @Override
            public void onAgain() {
                // Resends with the same phone and content, which builds a fresh request and shows
                // the waiting dialog again.
                commit(phone, content);
            }
        }));
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Stored for afterTextChanged, which the text view calls after this method, so contentText
        // is already set when it is read there.
        contentText = s;
    }

    @Override
    public void afterTextChanged(Editable s) {
        // An empty box disables submit; deleting the last character gives length 0 and disables
        // the button.
        if (contentText.length() > 0) {
            btnSure.setEnabled(true);
        } else {
            btnSure.setEnabled(false);
        }
        mTvTextSize.setText(s.length() + "/" + mMaxSize);
        //限制edittext行数
        int lineCount = mEtContent.getLineCount();
        if (lineCount != lines) {
            lines = lineCount;
            mllRootView.postInvalidate();
        }
    }

}
