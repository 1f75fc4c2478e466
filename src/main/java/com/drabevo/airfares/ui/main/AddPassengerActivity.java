/*
 * Collects a new passenger's details in one of three card forms (ID card, passport or other
 * document) and submits them with RemoteApi.saveContact. A single-choice dialog built in initView
 * picks the document type by showing one card and hiding the others, and save() later reads that
 * visibility to decide which fields to check and send. One shared DatePickerDialog fills either
 * the birthday or the validity labels, depending on the isIdPeriod flag set just before it is
 * shown. The nationality picked in ChooseNationalityActivity is kept in mNationality and used by
 * the passport and other-document requests; a successful save returns RESULT_OK and finishes.
 */
package com.drabevo.airfares.ui.main;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.drabevo.airfares.R;
import com.drabevo.airfares.api.RemoteApi;
import com.drabevo.airfares.app.App;
import com.drabevo.airfares.base.BaseActivity;
import com.drabevo.airfares.base.utils.ValidateUtils;
import com.drabevo.airfares.base.utils.UpperCaseTransformation;
import com.drabevo.airfares.base.utils.ToastUtils;
import com.drabevo.airfares.base.utils.StringUtils;
import com.drabevo.airfares.dao.ResponseSubscriber;
import com.drabevo.airfares.dao.retrofit.ErrorThrowable;
import com.drabevo.airfares.model.Contact;
import com.drabevo.airfares.model.ContactId;
import com.drabevo.airfares.model.ContactRequest;
import com.drabevo.airfares.model.Nationality;
import com.drabevo.airfares.view.widget.ClearEditText;
import com.zhy.android.percent.support.PercentLinearLayout;

import java.util.Calendar;

public class AddPassengerActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.cbMan)
    CheckBox mCbMan;
    @BindView(R.id.cbWoMan)
    CheckBox mCbWoMan;
    @BindView(R.id.cbDefault)
    CheckBox mCbDefault;
    @BindView(R.id.edtFirstName)
    ClearEditText mEdtFirstName;
    @BindView(R.id.edtLastName)
    ClearEditText mEdtLastName;
    @BindView(R.id.tvPassport)
    TextView mTvPassport;
    @BindView(R.id.edtPassport)
    ClearEditText mEdtPassport;
    @BindView(R.id.llNationality)
    PercentLinearLayout mLlNationality;
    @BindView(R.id.tvNationality)
    TextView mTvNationality;
    @BindView(R.id.tvBirthday)
    TextView mTvBirthday;
    @BindView(R.id.tvPeriod)
    TextView mTvPeriod;
    @BindView(R.id.llBirthday)
    PercentLinearLayout mLlBirthday;
    @BindView(R.id.llIdPeriod)
    PercentLinearLayout mLlIdPeriod;
    @BindView(R.id.edtName)
    ClearEditText mEdtName;
    @BindView(R.id.edtPassportPhone)
    ClearEditText mEdtPassportPhone;
    @BindView(R.id.tvId)
    TextView mTvId;
    @BindView(R.id.edtId)
    ClearEditText mEdtId;
    @BindView(R.id.edtIdName)
    ClearEditText mEdtIdName;
    @BindView(R.id.edtIdPhone)
    ClearEditText mEdtIdPhone;
    @BindView(R.id.edtOtherName)
    ClearEditText mEdtOtherName;
    @BindView(R.id.cbOtherMan)
    CheckBox mCbOtherMan;
    @BindView(R.id.cbOtherWoMan)
    CheckBox mCbOtherWoMan;
    @BindView(R.id.tvOtherPassport)
    TextView mTvOtherPassport;
    @BindView(R.id.edtOtherPassport)
    ClearEditText mEdtOtherPassport;
    @BindView(R.id.tvOtherNationality)
    TextView mTvOtherNationality;
    @BindView(R.id.tvOtherBirthday)
    TextView mTvOtherBirthday;
    @BindView(R.id.tvOtherPeriod)
    TextView mTvOtherPeriod;
    @BindView(R.id.edtOtherPhone)
    ClearEditText mEdtOtherPhone;
    /**
     * The visibility of these three cards holds the chosen document type: save() checks the
     * passport card first, then the other card, and treats every remaining case as the ID card
     * form.
     */
    @BindView(R.id.cvPassport)
    CardView mCvPassport;
    @BindView(R.id.cvId)
    CardView mCvId;
    @BindView(R.id.cvOther)
    CardView mCvOther;
    /**
     * Null until a nationality result arrives; both the passport and other-document requests send
     * "CN" while it is null.
     */
    private Nationality mNationality;
    /**
     * Request code shared by both nationality rows, so one result updates the labels of both
     * forms.
     */
    public static final int REQUEST_CODE_NATIONALITY = 0x10;

    /**
     * One picker serves all four date rows; isIdPeriod decides which labels its result goes to.
     */
    private DatePickerDialog dpd;
    /**
     * Hold the last date set in the picker, starting at today; month is zero-based as in Calendar.
     */
    private int year;
    private int month;
    private int day;
    /**
     * Rebuilt with the current selection after each choice, so every later create() opens with the
     * chosen type already checked.
     */
    private AlertDialog.Builder selectDialog;
    private DialogInterface.OnClickListener dialogOnClicked;
    private String[] items;
    /**
     * Set by the row click just before dpd.show(): true sends the picked date to the validity
     * labels, false to the birthday labels.
     */
    private boolean isIdPeriod;
    private Contact mContact;

    @Override
    protected void getBundleExtras(Bundle extras) {
        // Reads the "contact" extra; the cast gives null when the extra is absent, and a missing
        // extras bundle would throw here.
        mContact = (Contact) extras.getSerializable("contact");
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_add_passenger;
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected void initView() {
        // A transformation method only changes how text is drawn, so save() still reads the
        // letters exactly as typed.
        mEdtFirstName.setTransformationMethod(new UpperCaseTransformation());
        mEdtLastName.setTransformationMethod(new UpperCaseTransformation());
        mEdtPassport.setTransformationMethod(new UpperCaseTransformation());
        mEdtOtherPassport.setTransformationMethod(new UpperCaseTransformation());
        // Seeds the picker with today's date so it opens there the first time.
        final Calendar c = Calendar.getInstance();
        year = c.get(Calendar.YEAR);
        month = c.get(Calendar.MONTH);
        day = c.get(Calendar.DAY_OF_MONTH);
        dpd = new DatePickerDialog(this, mDateSetListener, year, month, day);

        // Switches between the ID card, passport and other-document forms
        dialogOnClicked = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // which is the index into R.array.idType: 0 shows the ID card form, 1 the passport
                // form, and any other index the other-document form.
                if (which == 0) {
                    mCvPassport.setVisibility(View.GONE);
                    mCvOther.setVisibility(View.GONE);
                    mCvId.setVisibility(View.VISIBLE);
                } else {
                    if (which == 1) {
                        mCvPassport.setVisibility(View.VISIBLE);
                        mCvId.setVisibility(View.GONE);
                        mCvOther.setVisibility(View.GONE);
                        mTvPassport.setText("护照");
                    } else {
                        mCvPassport.setVisibility(View.GONE);
                        mCvId.setVisibility(View.GONE);
                        mCvOther.setVisibility(View.VISIBLE);
                        mTvOtherPassport.setText("其他");
                    }
                }

                // Passing which as the checked item makes the next dialog built from this builder
                // open with the current type preselected.
                selectDialog.setSingleChoiceItems(items, which, dialogOnClicked);
                StringUtils.hideKeyboard(getWindow().getDecorView());
                dialog.dismiss();
            }
        };

        // The items must be loaded before the builder below uses them; the listener reads the same
        // field when it resets the choice.
        items = mContext.getResources().getStringArray(R.array.idType);
        selectDialog = new AlertDialog.Builder(mContext).setSingleChoiceItems(items, 0,
                dialogOnClicked)
                .setCancelable(true);
    }

    /**
     * Writes the picked date to the labels of both the passport form and the other-document form,
     * so both cards always show the same dates whichever one is visible.
     */
    private DatePickerDialog.OnDateSetListener mDateSetListener = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker datePicker, int pickedYear, int pickedMonth, int pickedDay) {
            year = pickedYear;
            month = pickedMonth;
            day = pickedDay;
            if (isIdPeriod) {
                mTvPeriod.setTextColor(App.getInstance().getResources().getColor(R.color.text_chat_color));
                mTvOtherPeriod.setTextColor(App.getInstance().getResources().getColor(R.color.text_chat_color));
                // DatePicker months are zero-based, hence the +1, and no zero-padding is applied:
                // month index 2 with day 5 is written as the year followed by "-3-5".
                mTvPeriod.setText(year + "-" + (month + 1) + "-" + day);
                mTvOtherPeriod.setText(year + "-" + (month + 1) + "-" + day);
            } else {
                mTvBirthday.setTextColor(App.getInstance().getResources().getColor(R.color.text_chat_color));
                mTvOtherBirthday.setTextColor(App.getInstance().getResources().getColor(R.color.text_chat_color));
                mTvBirthday.setText(year + "-" + (month + 1) + "-" + day);
                mTvOtherBirthday.setText(year + "-" + (month + 1) + "-" + day);
            }
        }
    };

    @Override
    protected void initToolbar() {
        setSupportActionBar(mToolbar);
        // Shows the up arrow on the toolbar; how a tap on it is handled is not defined in this
        // class.
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle("添加乘机人");
    }

    @Override
    protected boolean isApplyStatusBarTranslucency() {
        return false;
    }

    @Override
    protected boolean toggleOverridePendingTransition() {
        return false;
    }

    @Override
    protected BaseActivity.TransitionMode getOverridePendingTransitionMode() {
        return null;
    }

    @OnClick({R.id.cbMan, R.id.cbWoMan, R.id.llNationality, R.id.llBirthday, R.id.llIdPeriod, R.id.cbOtherMan, R.id.cbOtherWoMan, R.id.llOtherNationality, R.id.llOtherBirthday, R.id.llOtherPeriod, R.id.btnSave, R.id.tvPassport, R.id.tvId, R.id.tvOtherPassport})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Each male/female pair acts like a radio group: the tapped box is forced checked,
            // even if the tap just toggled it off, and its partner is cleared.
            case R.id.cbMan:
                mCbMan.setChecked(true);
                mCbWoMan.setChecked(false);
                break;
            case R.id.cbWoMan:
                mCbWoMan.setChecked(true);
                mCbMan.setChecked(false);
                break;
            // All three type labels open a fresh dialog from the same builder, so the type can be
            // changed from whichever card is visible.
            case R.id.tvPassport:
                selectDialog.create().show();
                break;
            // Both nationality rows start the same chooser; the result is handled in
            // onActivityResult.
            case R.id.llNationality:
                readyGoForResult(ChooseNationalityActivity.class, REQUEST_CODE_NATIONALITY);
                break;
            // The flag must be set before show(), since the shared listener reads it only when a
            // date is picked.
            case R.id.llBirthday:
                isIdPeriod = false;
                dpd.show();
                break;
            case R.id.llIdPeriod:
                isIdPeriod = true;
                dpd.show();
                break;
            case R.id.tvId:
                selectDialog.create().show();
                break;
            case R.id.cbOtherMan:
                mCbOtherMan.setChecked(true);
                mCbOtherWoMan.setChecked(false);
                break;
            case R.id.cbOtherWoMan:
                mCbOtherMan.setChecked(false);
                mCbOtherWoMan.setChecked(true);
                break;
            case R.id.tvOtherPassport:
                selectDialog.create().show();
                break;
            case R.id.llOtherNationality:
                readyGoForResult(ChooseNationalityActivity.class, REQUEST_CODE_NATIONALITY);
                break;
            case R.id.llOtherBirthday:
                isIdPeriod = false;
                dpd.show();
                break;
            case R.id.llOtherPeriod:
                isIdPeriod = true;
                dpd.show();
                break;
            case R.id.btnSave:
                save();
                break;
        }
    }

    /**
     * Validates the visible form in field order and stops at the first failure with a toast. It
     * then posts the contact and finishes with RESULT_OK on success.
     */
    private void save() {
        // Passport branch: it requires name, both romanised names, passport number, birthday,
        // validity and phone. Each is checked in that order, and only the first empty field is
        // reported.
        if (mCvPassport.getVisibility() == View.VISIBLE) {
            String name = mEdtName.getText().toString().trim();
            String firstName = mEdtFirstName.getText().toString().trim();
            String lastName = mEdtLastName.getText().toString().trim();
            String passport = mEdtPassport.getText().toString().trim();
            // The phone is not trimmed, so spaces count toward its length.
            String phone = mEdtPassportPhone.getText().toString();
            String birth = mTvBirthday.getText().toString();
            String validity = mTvPeriod.getText().toString();
            if (TextUtils.isEmpty(name)) {
                ToastUtils.show(R.string.notName);
                return;
            }
            if (TextUtils.isEmpty(firstName)) {
                ToastUtils.show(R.string.notFirstName);
                return;
            }
            if (TextUtils.isEmpty(lastName)) {
                ToastUtils.show(R.string.notLastName);
                return;
            }
            if (TextUtils.isEmpty(passport)) {
                ToastUtils.show(R.string.notPassport);
                return;
            }
            if (TextUtils.isEmpty(birth)) {
                ToastUtils.show(R.string.notBirthday);
                return;
            }
            if (TextUtils.isEmpty(validity)) {
                ToastUtils.show(R.string.notPeriod);
                return;
            }
            // A phone shorter than 11 characters fails: 10 digits are rejected, while 11 or more
            // pass with no upper limit or digit check.
            if (TextUtils.isEmpty(phone) || phone.length() < 11) {
                ToastUtils.show(R.string.phone_cannot_be_empty);
                return;
            }

            // Gender is "M" only when the male box is checked; with neither box checked it is sent
            // as "F". The default flag is sent as "1" or "0".
            ContactRequest request = new ContactRequest(name, firstName, lastName, mCbMan.isChecked() ? "M" : "F", passport,
                    mNationality != null ? mNationality.countryCode : "CN", birth, validity, phone, mCbDefault.isChecked() ? "1" : "0");
            // The request is composed with bindToLifecycle from BaseActivity before subscribing;
            // progress is shown in onPrepare and hidden on both error and success.
            RemoteApi.saveContact(request)
                    .compose(this.<ContactId>bindToLifecycle())
                    .subscribe(new ResponseSubscriber<ContactId>() {
                        @Override
                        public void onPrepare() {
                            showProgress("添加中...");
                        }

                        @Override
                        public void onError(ErrorThrowable throwable) {
                            hideProgress();
                            ToastUtils.show(throwable.msg);
                        }

                        @Override
                        public void onSuccess(ContactId contactId) {
                            hideProgress();
                            ToastUtils.show("添加成功!");
                            // RESULT_OK is what the calling screen receives when the contact was
                            // stored.
                            setResult(RESULT_OK);
                            finish();
                        }
                    });
        } else if (mCvOther.getVisibility() == View.VISIBLE) {
            String name = mEdtOtherName.getText().toString().trim();
            String passport = mEdtOtherPassport.getText().toString().trim();
            String phone = mEdtOtherPhone.getText().toString();
            String birth = mTvOtherBirthday.getText().toString();
            String validity = mTvOtherPeriod.getText().toString();
            if (TextUtils.isEmpty(name)) {
                ToastUtils.show(R.string.notName);
                return;
            }
            if (TextUtils.isEmpty(passport)) {
                ToastUtils.show(R.string.notPassport);
                return;
            }
            if (TextUtils.isEmpty(birth)) {
                ToastUtils.show(R.string.notBirthday);
                return;
            }
            if (TextUtils.isEmpty(validity)) {
                ToastUtils.show(R.string.notPeriod);
                return;
            }
            if (TextUtils.isEmpty(phone) || phone.length() < 11) {
                ToastUtils.show(R.string.phone_cannot_be_empty);
                return;
            }
            // This form has no default-passenger box of its own, so it sends the state of
            // mCbDefault.
            ContactRequest request = new ContactRequest(name, mCbOtherMan.isChecked() ? "M" : "F", passport,
                    mNationality != null ? mNationality.countryCode : "CN", birth, validity,
                    phone, mCbDefault.isChecked() ? "1" : "0");
            RemoteApi.saveContact(request)
                    .compose(this.<ContactId>bindToLifecycle())
                    .subscribe(new ResponseSubscriber<ContactId>() {
                        @Override
                        public void onPrepare() {
                            showProgress("添加中...");
                        }

                        @Override
                        public void onError(ErrorThrowable throwable) {
                            hideProgress();
                            ToastUtils.show(throwable.msg);
                        }

                        @Override
                        public void onSuccess(ContactId contactId) {
                            hideProgress();
                            ToastUtils.show("添加成功!");
                            setResult(RESULT_OK);
                            finish();
                        }
                    });
        } else {
            // ID card branch: the only branch that reaches here when neither the passport nor the
            // other card is visible. It sends only name, ID number, phone and the default flag.
            String name = mEdtIdName.getText().toString().trim();
            // The ID number is passed to ValidateUtils.isIdCard untrimmed, so surrounding spaces
            // go into that check.
            String id = mEdtId.getText().toString();
            String phone = mEdtIdPhone.getText().toString();

            if (TextUtils.isEmpty(name)) {
                ToastUtils.show(R.string.notName);
                return;
            }
            if (!ValidateUtils.isIdCard(id)) {
                ToastUtils.show(R.string.checkId);
                return;
            }
            if (TextUtils.isEmpty(phone) || phone.length() < 11) {
                ToastUtils.show(R.string.phone_cannot_be_empty);
                return;
            }
            ContactRequest request = new ContactRequest(name, id, phone, mCbDefault.isChecked() ? "1" : "0");
            RemoteApi.saveContact(request)
                    .compose(this.<ContactId>bindToLifecycle())
                    .subscribe(new ResponseSubscriber<ContactId>() {
                        @Override
                        public void onPrepare() {
                            showProgress("添加中...");
                        }

                        @Override
                        public void onError(ErrorThrowable throwable) {
                            hideProgress();
                            ToastUtils.show(throwable.msg);
                        }

                        @Override
                        public void onSuccess(ContactId contactId) {
                            hideProgress();
                            ToastUtils.show("添加成功!");
                            setResult(RESULT_OK);
                            finish();
                        }
                    });
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results leave the previous nationality and its labels unchanged.
        if (resultCode == RESULT_OK) {
            if (REQUEST_CODE_NATIONALITY == requestCode) {
                // Assumes a RESULT_OK reply always carries an Intent with a "nationality" extra; a
                // null Intent or a missing extra would throw on the following lines.
                mNationality = (Nationality) data.getSerializableExtra("nationality");
                // Concatenating with "" turns the name into a String; a null name would be shown
                // as the text "null".
                mTvNationality.setText("" + mNationality.name);
                mTvOtherNationality.setText("" + mNationality.name);
            }
        }
    }


}
