/*
 * Bottom-anchored dialog with three choices: pick from album, take a photo, or cancel. Every
 * button first dismisses the dialog, and the first two then ask the hosting AvatarActivity to
 * start the chosen capture. It implements the my-info view contract with empty callbacks, so any
 * presenter result that reaches it has no effect.
 */
package com.drabevo.airfares.ui.myinfo;

import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import com.drabevo.airfares.R;
import com.drabevo.airfares.base.BaseDialogFragment;
import com.drabevo.airfares.model.ContactId;
import com.drabevo.airfares.model.CouponCodeResponse;
import com.drabevo.airfares.model.MyInfo;

public class SelectPhotosDialog extends BaseDialogFragment<MyinfoPresenter, MyinfoModel> implements MyinfoContract.View {


    @BindView(R.id.btnPhotostore)
    Button btnPhotostore;
    @BindView(R.id.btnTakephoto)
    Button btnTakephoto;
    @BindView(R.id.btnCancel)
    Button btnCancel;


    @Override
    public void onStart() {
        super.onStart();

        // getDialog returns null when the fragment is not shown as a dialog, so the window is only
        // touched after this check.
        Dialog dialog = getDialog();
        if (dialog != null) {
            WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
            // Bottom gravity with full width and content height pins the sheet to the screen's
            // lower edge, and dimAmount 0 leaves the content behind it undimmed.
            params.gravity = Gravity.BOTTOM;
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            params.alpha = 1.0f;
            params.dimAmount = 0.0f;
            //设置动画效果
            dialog.getWindow().setWindowAnimations(R.style.dialogWindowBottomAnim);
            // The edited params take effect only once they are handed back through setAttributes.
            dialog.getWindow().setAttributes(params);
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
        // requestWindowFeature only works before the window's content is set, so initView must run
        // before that point.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
    }


    @Override
    protected int getContentViewLayoutID() {
        return R.layout.dialog_selectphoto;
    }


    @Override
    public void myinfoSuccess(MyInfo response) {

    }

    @Override
    public void showMsg(String error) {

    }

    @Override
    public void addContactSuccess(ContactId addContactResponse) {

    }

    @Override
    public void deleteContactSuccess(ContactId deleteContact) {

    }

    @Override
    public void myinfoModifySuccess(ContactId addContactResponse) {

    }

    @Override
    public void getCouponCodeSuccess(CouponCodeResponse couponCodeResponse) {

    }

    @OnClick({R.id.btnPhotostore, R.id.btnTakephoto, R.id.btnCancel})
    public void onClick(View view) {
        // The host must be an AvatarActivity, or the cast in the album and camera cases throws
        // ClassCastException. Dismissing first closes the sheet before the activity starts the
        // picker.
        switch (view.getId()) {
            case R.id.btnPhotostore://从相册中选择

                dismiss();//关闭dialog
                ((AvatarActivity) getActivity()).takePictureFromAlbum();
                break;
            case R.id.btnTakephoto:
                dismiss();
                ((AvatarActivity) getActivity()).takePictureFromCamera();
                break;
            case R.id.btnCancel:
                dismiss();
                break;

            default:
                break;

        }
    }


}
