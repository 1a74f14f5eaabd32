/*
 * Collects a baby's name, sex, birthday and, on first setup, the family relationship, then submits
 * them to the server and moves on to ActBabyInfo2. The "boolean" extra written by getJumpBundle
 * says whether the screen was opened from the personal center. In that mode the relation row is
 * hidden and not required. In setup mode the left bar button is disabled. onClick dispatches the
 * view clicks; btnSure checks the inputs and asks for confirmation, and only the confirm button
 * calls postBabyInfo.
 */
package com.dorvivan.kiid.act.login;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.dorvivan.kiid.R;
import com.dorvivan.kiid.base.BaseActivity;
import com.dorvivan.kiid.mvp.model.CommRes2;
import com.dorvivan.kiid.mvp.model.baby.MainBabyInfoReq;
import com.dorvivan.kiid.mvp.model.baby.MainBabyInfoRes;
import com.dorvivan.kiid.rxjava.ApiCallback;
import com.dorvivan.kiid.rxjava.SubscriberCallBack;
import com.dorvivan.kiid.util.AppSharedUtil;
import com.dorvivan.kiid.util.AppUtil;
import com.dorvivan.kiid.util.DateUtil;
import com.dorvivan.kiid.util.TextUtil;
import com.dorvivan.kiid.view.CheckableTextView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 宝宝信息1:姓名/性别/生日/亲属关系
 */
public class ActBabyInfo1 extends BaseActivity {

    @Bind(R.id.tv_birthday)
    TextView mTvBirthday;
    @Bind(R.id.tv_relation)
    TextView mTvRelation;
    @Bind(R.id.et_name)
    EditText mEtName;
    @Bind(R.id.tv_boy)
    CheckableTextView mTvBoy;
    @Bind(R.id.tv_girl)
    CheckableTextView mTvGirl;
    @Bind(R.id.btn_next)
    Button btnNext;

    /**
     * Set by the date dialog through DateUtil.dateToStamp and left at 0 until a date is picked;
     * btnSure refuses to submit while the birthday text is empty.
     */
    private long birthDay;
    private String name;
    private String relation;
    /**
     * Starts as male to match the boy option checked in onCreate; the boy and girl clicks keep the
     * field and the two checks in step.
     */
    private String sex = "male";

    /**
     * Last text seen by the watcher. afterTextChanged reads it, and it is non-null by then because
     * onTextChanged always runs first.
     */
    private CharSequence nameText;
    // 判断是否从个人中心进来
    private boolean isCenter = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBar.setTitle("宝宝信息");
        setContentView(R.layout.act_baby_info1);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            isCenter = bundle.getBoolean("boolean");
        }
        // In setup mode the bar's left button is disabled, and onBackPressed below does nothing in
        // either mode.
        if (!isCenter) {
            mBar.setLeftEnable(false);
        }
        // 设置默认值
        mTvBoy.setChecked(true);

        mEtName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                nameText = s;
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Next is enabled whenever the field holds any characters, spaces included;
                // btnSure trims the name and rejects a blank one.
                if (nameText.length() > 0) {
                    btnNext.setEnabled(true);
                } else {
                    btnNext.setEnabled(false);
                }
            }
        });
        if (isCenter) {
            mTvRelation.setVisibility(View.GONE);
        }
        dismissLoadingView();
    }

    @Override
    @OnClick({R.id.tv_birthday, R.id.tv_boy, R.id.tv_girl, R.id.tv_relation, R.id.layout_left, R.id.btn_next})
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.tv_birthday:
                showDateDialog();
                break;
            case R.id.tv_boy:
                sex = "male";
                mTvBoy.setChecked(true);
                mTvGirl.setChecked(false);
                break;
            case R.id.tv_girl:
                sex = "female";
                mTvBoy.setChecked(false);
                mTvGirl.setChecked(true);
                break;
            case R.id.tv_relation:
                showChooseShip();
                break;

            case R.id.btn_next:
                btnSure();
                break;
            case R.id.layout_left:
                finish();
                break;
        }

    }

    private void showDateDialog() {
        final Calendar calendar = Calendar.getInstance();
        DatePickerDialog dialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                // The picker's month is zero-based. For example, monthOfYear 2 gives month 3.
                int month = monthOfYear + 1;
                // Year, month and day are each compared with today's separately. When all three
                // are at least today's, the picked date is replaced by today's.
                if (year >= calendar.get(Calendar.YEAR) && month >= (calendar.get(Calendar.MONTH) + 1) && dayOfMonth >= calendar.get(Calendar.DAY_OF_MONTH)) {
                    // today or after today
                    year = calendar.get(Calendar.YEAR);
                    month = calendar.get(Calendar.MONTH) + 1;
                    dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);
                }
                // The same text that is shown is passed to DateUtil.dateToStamp to produce
                // birthDay.
                String date = year + getString(R.string.year) + month + getString(R.string.month) + dayOfMonth + getString(R.string.day);
                mTvBirthday.setText(date);
                birthDay = DateUtil.dateToStamp(date);
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar
                .get(Calendar.DAY_OF_MONTH));
        // Caps the picker at the current moment so the dialog offers no future dates.
        dialog.getDatePicker().setMaxDate(System.currentTimeMillis());
        dialog.show();
    }

    /**
     * Left empty so the back key never closes this screen.
     */
    @Override
    public void onBackPressed() {

    }

    /**
     * 提交宝宝资料
     */
    private void postBabyInfo() {
        MainBabyInfoReq req = new MainBabyInfoReq();
        req.setBrithday(birthDay);
        req.setToken(AppSharedUtil.getToken());
        req.setName(name);
        // Tells the server whether this is the personal-center edit. relation is null there,
        // because btnSure reads it only in setup mode.
        req.setMycenter(isCenter);
        req.setRelationship(relation);
        req.setSex(sex);
        addSubscription(mHttpApi.putBabyInfo(req), new SubscriberCallBack<>(new ApiCallback<CommRes2<MainBabyInfoRes>>() {
            @Override
            public void onSuccess(CommRes2<MainBabyInfoRes> model) {
                // Only first setup stores "finish_info" as 2 and the new baby id in shared
                // preferences; both modes continue to ActBabyInfo2 with the returned id.
                if (!isCenter) {
                    AppSharedUtil.saveInt("finish_info", 2);
                    AppSharedUtil.saveInt("babyId", model.getData().getBabyId());
                }
                turnToActivity(ActBabyInfo2.class, ActBabyInfo2.getJumpBundle(isCenter, model.getData().getBabyId()), true);
            }

            @Override
            public void onFailure(int code, String msg) {
                AppUtil.showToast(msg);
            }

            @Override
            public void onAgain() {
            }
        }));
    }


    private void btnSure() {
        // Checks run in the order name, emoji, birthday and relation, each stopping at the first
        // failure with a toast; the dialog and the request come only after all of them pass.
        name = mEtName.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            AppUtil.showToast(R.string.please_fill_in_baby_name);
            return;
        } else if (TextUtil.containsEmoji(name)) {
            AppUtil.showToast("您输入的昵称不规范");
            return;
        }
        if (TextUtils.isEmpty(mTvBirthday.getText().toString().trim())) {
            AppUtil.showToast(R.string.please_choose_your_birth_data);
            return;
        }
        if (!isCenter) {
            // The relation sent is whatever label the chooser last wrote into this view.
            relation = mTvRelation.getText().toString().trim();
            if (TextUtils.isEmpty(relation)) {
                AppUtil.showToast(R.string.please_select_kinship);
                return;
            }
        }
        // 确定提交
        new MaterialDialog.Builder(this)
                .title(R.string.reminder)
                .content(R.string.please_fill_in_the_correct_baby_info)
                .positiveText(R.string.confirm_submission)
                .negativeText(R.string.modify_it)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        // 确认提交
                        postBabyInfo();
                    }
                }).show();
    }

    private void showChooseShip() {
        // Seven labels. The chosen one is written straight into mTvRelation as text, which btnSure
        // later reads back as the relationship.
        final List<String> ships = new ArrayList<>();
        ships.add("爸爸");
        ships.add("妈妈");
        ships.add("爷爷");
        ships.add("奶奶");
        ships.add("外公");
        ships.add("外婆");
        ships.add("其他");

        new MaterialDialog.Builder(this)
                .items(ships)
                .itemsCallback(new MaterialDialog.ListCallback() {
                    @Override
                    public void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text) {
                        mTvRelation.setText(ships.get(position));
                    }
                }).show();
    }

    public static Bundle getJumpBundle(boolean isCenter) {
        Bundle bundle = new Bundle();
        // Read back in onCreate under the same "boolean" key; a missing key means setup mode,
        // since getBoolean then returns false.
        bundle.putBoolean("boolean", isCenter);
        return bundle;
    }

}
