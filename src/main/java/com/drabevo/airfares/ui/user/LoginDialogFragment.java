/*
 * Phone login dialog with two panels: one takes a phone number, the other a verification code.
 * btnNext checks the number and switches to the code panel. btnSendCode starts a countdown and
 * asks the presenter to send a code. When the code widget reports completion, login sends the
 * saved phone and code. Presenter results come back through loginSuccess and showMsg, which switch
 * to the UI thread through the activity stored in onAttach. A WeChat path is also offered, and its
 * successful result leads to hxLogin.
 */
package com.drabevo.airfares.ui.user;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.drabevo.airfares.R;
import com.drabevo.airfares.base.BaseDialogFragment;
import com.drabevo.airfares.base.utils.StringUtils;
import com.drabevo.airfares.base.utils.SendCodeTimer;
import com.drabevo.airfares.base.utils.ToastUtils;
import com.drabevo.airfares.model.LoginRequest;
import com.drabevo.airfares.model.SendVerifyCodeRequest;
import com.drabevo.airfares.model.WXLoginResult;
import com.drabevo.airfares.view.widget.ClearEditText;
import com.drabevo.airfares.view.widget.OnNumCompletedListener;
import com.drabevo.airfares.view.widget.SecurityPasswordEditText;
import com.drabevo.airfares.wxapi.WXEntryActivity;

public class LoginDialogFragment extends BaseDialogFragment<UserPresenter, UserModel> implements UserContract.View {


    @BindView(R.id.ibBack)
    ImageButton mIbBack;
    @BindView(R.id.tvTitle)
    TextView mTvTitle;
    @BindView(R.id.etPhone)
    ClearEditText mEtPhone;
    @BindView(R.id.btnNext)
    Button mBtnNext;
    @BindView(R.id.llLogin)
    LinearLayout mLlLogin;
    @BindView(R.id.btnSendCode)
    Button mBtnSendCode;
    @BindView(R.id.security_linear)
    SecurityPasswordEditText mSecurityLinear;
    @BindView(R.id.ll)
    LinearLayout mLl;
    @BindView(R.id.tvPhone)
    TextView mTvPhone;
    @BindView(R.id.llCode)
    LinearLayout mLlCode;
    @BindView(R.id.tvErrorInfo)
    TextView mTvErrorInfo;

    /**
     * Set in onAttach and used by the callbacks to reach the UI thread; a callback that ran before
     * attach would find it null.
     */
    private Activity mActivity;
    private SendCodeTimer mSendCodeTimer;
    /**
     * currentPhone is overwritten every time btnNext is pressed, even when the check then fails.
     * currentCode is set when the code is complete. Both feed the login and send-code requests.
     */
    private String currentCode;
    private String currentPhone;

    @Override
    public void onStart() {
        super.onStart();

        Dialog dialog = getDialog();
        if (dialog != null) {
            final Window window = dialog.getWindow();
            DisplayMetrics dm = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
            //设置dialog宽度为屏宽
            window.setLayout(dm.widthPixels, WindowManager.LayoutParams.WRAP_CONTENT);

            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));//设置背景透明
            dialog.setCanceledOnTouchOutside(false);//设置点击外面不会使Dialog消失
        }
    }

    @Override
    protected void onFirstUserVisible() {

    }

    @Override
    protected void onUserVisible() {
    }

    @Override
    protected View getLoadingTargetView() {
        return mLl;
    }

    @Override
    protected void onUserInvisible() {

    }


    @Override
    protected void initView() {
        // dialog 去title
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // 60 * 1000 gives a total of 60,000 ms with a 1,000 ms step, and the timer works on
        // mBtnSendCode.
        mSendCodeTimer = new SendCodeTimer(60 * 1000, 1000, mBtnSendCode, getActivity());

        mSecurityLinear.setSecurityEditCompleteListener(new OnNumCompletedListener() {
            @Override
            public void onNumCompleted(String text) {
                // Login starts as soon as the code widget reports completion; there is no separate
                // submit step.
                login(text);
            }
        });
    }


    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_login;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.mActivity = activity;

    }

    @Override
    public void loginSuccess() {
        // Presenter callbacks can arrive off the main thread, so hiding progress, the toast and
        // dismiss are posted to the UI thread.
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                hideProgress();
                ToastUtils.show(mActivity.getString(R.string.login_success));
                dismiss();

            }
        });

    }

    @Override
    public void wxLoginEvent(WXLoginResult result) {
        Log.d("result", "wxLoginEvent");
        //微信授权过后，可以进入系统
        if (result.loginSuccess) {
            // Only a successful WeChat result continues to hxLogin with its user; a failed one is
            // ignored without any message.
            mPresenter.hxLogin(result.user);
        }
    }

    @Override
    public void showMsg(final String error) {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                hideProgress();
                // The error appears both in the inline text view and as a toast. hideProgress
                // clears any spinner left by login or sendVerifyCode.
                mTvErrorInfo.setText(error);
                mTvErrorInfo.setVisibility(View.VISIBLE);
                ToastUtils.show(error);
            }
        });
    }


    /**
     * The listed ids are matched against R.id constants in the switch, and any id without a case
     * falls through to default.
     */
    @OnClick({2131624077, 2131624083, 2131624084, 2131624085, 2131624088, 2131624082, 2131624079})
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.ibClose:
                dismiss();

                break;
            case R.id.ibBack://返回按钮
                mTvTitle.setText("登录");
                mLlLogin.setVisibility(View.VISIBLE);
                mLlCode.setVisibility(View.GONE);
                mIbBack.setVisibility(View.GONE);

                break;
            case R.id.btnNext://下一步，输入验证码
                currentPhone = mEtPhone.getText().toString().trim();
                String error = "";
                // Only length is checked. For example, "1381234" has 7 characters and is rejected,
                // while any input of 11 or more characters passes.
                if (TextUtils.isEmpty(currentPhone) || currentPhone.length()<11) {
                    error = getString(R.string.phone_cannot_be_empty);
                }
                if (!TextUtils.isEmpty(error)) {
                    showMsg(error);
                } else {
                    mTvTitle.setText("输入验证码");
                    mLlLogin.setVisibility(View.GONE);
                    mLlCode.setVisibility(View.VISIBLE);
                    mIbBack.setVisibility(View.VISIBLE);
                    mTvPhone.setText(currentPhone);
                    mSecurityLinear.requestFocus();
                    mTvErrorInfo.setVisibility(View.GONE);
                }

                break;
            case R.id.ibWeixin://微信登录
                readyGo(WXEntryActivity.class);
                break;
            case R.id.btnSendCode://发送验证码
                // The timer starts before the request is sent, so the button counts down even if
                // sending fails.
                mSendCodeTimer.start();
                sendVerifyCode();
                break;
            default:
                break;

        }
    }

    /**
     * Stores the code, shows progress, hides the keyboard, then sends phone and code; the phone is
     * whatever btnNext last read.
     */
    private void login(String text) {
        currentCode=text;
        showProgress(true, getString(R.string.login_ing));
        StringUtils.hideKeyboard(getActivity().getWindow().getDecorView());
        mPresenter.login(new LoginRequest(currentPhone, currentCode));
    }

    private void sendVerifyCode() {
        showProgress(true, getString(R.string.is_operating));
        mPresenter.sendVerifyCode(new SendVerifyCodeRequest(currentPhone, "01"));
    }
}
