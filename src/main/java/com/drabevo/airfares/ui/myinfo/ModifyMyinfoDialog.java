/*
 * Shows a full-width dialog for editing one profile value, either name, id or phone, chosen by the
 * type passed to the constructor. initView fills the text field with the matching current value.
 * Confirming with non-blank text dismisses the dialog and passes the trimmed text, together with
 * the same type code, to the host MyinfoActivity's modifymyinfo. The MyinfoContract.View callbacks
 * are all empty, so results from the presenter go nowhere here.
 */
package com.drabevo.airfares.ui.myinfo;

import android.app.Dialog;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.drabevo.airfares.R;
import com.drabevo.airfares.base.BaseDialogFragment;
import com.drabevo.airfares.base.utils.ToastUtils;
import com.drabevo.airfares.model.ContactId;
import com.drabevo.airfares.model.CouponCodeResponse;
import com.drabevo.airfares.model.MyInfo;

public class ModifyMyinfoDialog extends BaseDialogFragment<MyinfoPresenter, MyinfoModel> implements MyinfoContract.View{
    /**
     * Matches one of the three request-code constants below. Any other value leaves the field
     * empty, and confirming then only dismisses the dialog.
     */
    private  int type=0;
    private String name;
    private String id;
    private String phone;
    private static final int MYINFONAME_REQUEST_CODE=0;
    private static final int MYINFOID_REQUEST_CODE=1;
    private static final int MYINFOPHONE_REQUEST_CODE=2;

    @BindView(R.id.et_myinfomodify)
    EditText et_Myinfomodify;
    @BindView(R.id.btn_modify)
    Button btn_Modify;

    public ModifyMyinfoDialog(int type, String name, String id, String phone) {
        this.type = type;
        this.name = name;
        this.id = id;
        this.phone = phone;

    }

    /**
     * Every contract callback in this class is empty, so the dialog reacts to no presenter result.
     */
    @Override
    public void myinfoSuccess(MyInfo myInfo) {

    }

    @Override
    public void showMsg(String msg) {

    }

    @Override
    public void addContactSuccess(ContactId response) {

    }

    @Override
    public void deleteContactSuccess(ContactId response) {

    }

    @Override
    public void myinfoModifySuccess(ContactId response) {
    }

    @Override
    public void getCouponCodeSuccess(CouponCodeResponse data) {

    }

    @Override
    public void onStart() {
        super.onStart();

        Dialog dialog = getDialog();
        if (dialog != null) {
            // 设置宽度为屏宽
            DisplayMetrics dm = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
            Window window = dialog.getWindow();
            // The width is exactly the screen width, while the height wraps the content.
            window.setLayout(dm.widthPixels, WindowManager
                    .LayoutParams.WRAP_CONTENT);
            window.setWindowAnimations(R.style.dialogWindowAnim1);// 添加动画
        }
    }

    @Override
    protected void onFirstUserVisible() {

    }

    @Override
    protected void onUserVisible() {

    }

    @Override
    protected void onUserInvisible() {

    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected void initView() {
        // Removes the dialog's title bar, so only the layout's content is shown.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        switch (type){
            case MYINFONAME_REQUEST_CODE:
                et_Myinfomodify.setText(name);
                break;
            case MYINFOID_REQUEST_CODE:
                et_Myinfomodify.setText(id);
                break;
            case MYINFOPHONE_REQUEST_CODE:
                et_Myinfomodify.setText(phone);
                break;
        }
    }



    @Override
    protected int getContentViewLayoutID() {
        return R.layout.dialog_modify_myinfo;
    }

    @OnClick({R.id.btn_modify, R.id.et_myinfomodify})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_modify:
                // Text that is empty or only whitespace is rejected with a toast, and the dialog
                // stays open.
                if(et_Myinfomodify.getText().toString().trim().isEmpty()){
                    ToastUtils.show("您的信息不能为空");
                }else{
                    // The dialog is dismissed first and then the host is cast to MyinfoActivity,
                    // so the dialog must be shown from that activity. The type code is passed on
                    // unchanged.
                    dismiss();
                    switch (type){
                        case MYINFONAME_REQUEST_CODE:
                            ((MyinfoActivity)getActivity()).modifymyinfo(et_Myinfomodify.getText().toString().trim(),MYINFONAME_REQUEST_CODE);
                            break;
                        case MYINFOID_REQUEST_CODE:
                            ((MyinfoActivity)getActivity()).modifymyinfo(et_Myinfomodify.getText().toString().trim(),MYINFOID_REQUEST_CODE);
                            break;
                        case MYINFOPHONE_REQUEST_CODE:
                            ((MyinfoActivity)getActivity()).modifymyinfo(et_Myinfomodify.getText().toString().trim(),MYINFOPHONE_REQUEST_CODE);
                            break;
                    }
                }

                break;
            // Tapping the text field itself triggers nothing extra.
            case R.id.et_myinfomodify:
                break;
        }
    }
}
