/*
 * Lets the user replace their avatar with a photo from the camera or the gallery, then compresses
 * it, uploads it and hands the new avatar address back to the calling screen. Tapping the avatar
 * or the select menu item opens SelectPhotosDialog. takePictureFromCamera and takePictureFromAlbum
 * start the system camera or picker, and onActivityResult routes the result by request code to
 * dealTakePhoto or dealAlbum. Those methods share the uri and scaledFile fields: uri holds the
 * source picture, and scaledFile holds the compressed copy that uploadFile sends through
 * RemoteApi. On success the stored user is updated, a login event is posted and the screen
 * finishes with RESULT_CODE_URL.
 */
package com.drabevo.airfares.ui.myinfo;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.drabevo.airfares.R;
import com.drabevo.airfares.api.RemoteApi;
import com.drabevo.airfares.api.UserManager;
import com.drabevo.airfares.base.BaseActivity;
import com.drabevo.airfares.base.EventBus;
import com.drabevo.airfares.base.utils.PhotoUriProvider;
import com.drabevo.airfares.base.utils.ImageCompressor;
import com.drabevo.airfares.base.utils.ToastUtils;
import com.drabevo.airfares.base.utils.glide.GlideUtils;
import com.drabevo.airfares.dao.ResponseSubscriber;
import com.drabevo.airfares.dao.retrofit.ErrorThrowable;
import com.drabevo.airfares.model.AvatarUrl;
import com.drabevo.airfares.model.User;
import com.trello.rxlifecycle.android.ActivityEvent;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class AvatarActivity extends BaseActivity {


    /**
     * The two request codes pick the branch in onActivityResult. RESULT_CODE_URL is the result
     * code passed to setResult.
     */
    private static final int CAMERA_REQUEST_CODE=100;
    private static final int PHOTO_REQUEST_CODE = 200;
    public static final int RESULT_CODE_URL=1;
    public static final String BUNDLE_KEY_URL = "BUNDLE_KEY_URL";
    /**
     * Read from the extras in getBundleExtras. initView calls isEmpty on it, so the starting
     * intent is expected to carry BUNDLE_KEY_URL.
     */
    private String imageUrl=null;

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.app_bar_layout)
    AppBarLayout appBarLayout;

    /**
     * Points to the source picture. For the camera it is the output target from PhotoUriProvider.
     * For the album it is a file URI built from the picked image's path. dealTakePhoto and
     * dealAlbum both compress from it.
     */
    private Uri uri;
    /**
     * An empty temporary .jpg in the public Pictures folder, created just before the camera
     * starts. It stays null if creation fails, and the camera is given uri rather than this file.
     */
    private File imageFile;
    /**
     * The compressed copy produced by ImageCompressor. It is set by dealTakePhoto or dealAlbum and
     * then uploaded from onActivityResult.
     */
    private File scaledFile;

    @BindView(R.id.img_avatarview)
    ImageView mimgAvatarview;

    @Override
    protected void getBundleExtras(Bundle extras) {
        imageUrl=extras.getString(BUNDLE_KEY_URL);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_avatar;
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected void initView() {
        // With an empty address the ImageView keeps whatever image the layout gives it.
        if (imageUrl.isEmpty()){
            return;
        }else {
            GlideUtils.display(mimgAvatarview,imageUrl);
        }

    }

    @Override
    protected void initToolbar() {
        if (mToolbar != null) {
            setSupportActionBar(mToolbar);
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            setTitle(R.string.per_title);
        }

    }

    @Override
    protected boolean isApplyStatusBarTranslucency() {
        return  false;
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.myinfo, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        boolean consumed = true;
        // Opens the same photo-source dialog as tapping the avatar. Any other item, such as the
        // home/up button enabled in initToolbar, is left to the superclass.
        if (id== R.id.action_select) {
            SelectPhotosDialog selectPhotosDialog = new SelectPhotosDialog();
            selectPhotosDialog.show(getSupportFragmentManager(), "selectPhotosDialog");
            return consumed;
        }else {
            consumed=super.onOptionsItemSelected(item);
            return consumed;
        }

    }
    @Override
    protected boolean toggleOverridePendingTransition() {
        return false;
    }

    @Override
    protected BaseActivity.TransitionMode getOverridePendingTransitionMode() {
        return null;
    }


    @OnClick({R.id.img_avatarview})
    public void onClick() {
         SelectPhotosDialog selectPhotosDialog = new SelectPhotosDialog();
            selectPhotosDialog.show(getSupportFragmentManager(),"selectPhotosDialog");
    }
    public void takePictureFromAlbum() {
        Intent intent;
        // Before KitKat it asks for any openable content. From KitKat on it picks straight from
        // the external image store. Either way the result comes back under PHOTO_REQUEST_CODE.
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("*/*");
            intent.addCategory(Intent.CATEGORY_OPENABLE);
        } else {
            intent = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        }
        startActivityForResult(intent, PHOTO_REQUEST_CODE);
        // 打开系统相册
    }
    public void takePictureFromCamera() {
        // 调用系统相机
        Intent intentCamera=new Intent(MediaStore.ACTION_IMAGE_CAPTURE) ;
        // 用于保存调用相机拍照后所生成的文件
        SimpleDateFormat timeStampFormat = new SimpleDateFormat("yyyyMMddHHmmss");
        // A fourteen-digit timestamp plus an underscore, used as the temp-file prefix.
        // createTempFile appends its own random digits before ".jpg".
        String filename = timeStampFormat.format(new Date()) + "_";


        // The URI has to exist before the camera starts, because EXTRA_OUTPUT tells the camera to
        // write the full-size photo there. The camera branch of onActivityResult therefore reads
        // uri and not the result intent.
        uri = PhotoUriProvider.createImageUri();
        File folder = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        imageFile = null;
        try {
            imageFile = File.createTempFile(filename, ".jpg", folder);
        } catch (IOException e) {
            e.printStackTrace();
        }
        intentCamera.putExtra(MediaStore.EXTRA_OUTPUT,uri);
        // 打开系统相机
        startActivityForResult(intentCamera,CAMERA_REQUEST_CODE);

    }


    /**
     * uri is kept across a restart of the screen, so the camera's result still finds its picture.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("uri", uri);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        uri = savedInstanceState.getParcelable("uri");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed result falls through, so nothing is compressed or uploaded.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case CAMERA_REQUEST_CODE:
                    // This must run before the existence check, because it is what assigns
                    // scaledFile.
                    dealTakePhoto();
                    if(scaledFile.exists()){
                        uploadFile(scaledFile);
                    }else {
                        Toast.makeText(this, "文件不存在", Toast.LENGTH_SHORT).show();
                    }
                    break;
                case PHOTO_REQUEST_CODE:
                    // dealAlbum replaces uri and sets scaledFile from the picked image. The
                    // existence check below uses the path looked up again from the original
                    // content URI.
                    dealAlbum(data);
                    Uri url = data.getData();
                    File file = getFileFromUri(url);
                    if(file.exists()){
                        uploadFile(scaledFile);
                    }else {
                        Toast.makeText(this, "文件不存在", Toast.LENGTH_SHORT).show();
                    }
                    break;

            }
        }
    }

    /**
     * bindUntilEvent(DESTROY) drops the subscription when the activity is destroyed, so the
     * callbacks never reach a dead screen. onPrepare shows the progress message, and both onError
     * and onSuccess hide it.
     */
    private void uploadFile(File scaledFile) {
        RemoteApi.uploadAvatar(scaledFile)
                .compose(this.<AvatarUrl>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new ResponseSubscriber<AvatarUrl>() {
                    @Override
                    public void onPrepare() {
                        showProgress(true,"上传中");
                    }

                    @Override
                    public void onError(ErrorThrowable e) {
                        hideProgress();
                        ToastUtils.show(e.msg);
                        Log.d("result",e.msg);
                    }

                    @Override
                    public void onSuccess(AvatarUrl avatarUrl) {
                        hideProgress();
                        ToastUtils.show("上传成功");
                        // The new avatar is written into the saved user, and posting "login" with
                        // that user lets subscribers refresh. The address goes back to the caller
                        // under "FromMars" before the activity finishes.
                        User user=UserManager.getInstance().getUser();
                        user.avatar = avatarUrl.avatar;
                        UserManager.getInstance().saveUser(user);
                        EventBus.getInstance().post("login", user);
                        Intent intent=new Intent(AvatarActivity.this,MyinfoActivity.class);
                        intent.putExtra("FromMars",avatarUrl.avatar);
                        setResult(RESULT_CODE_URL,intent);
                        finish();
                    }
                });
    }

    /**
     * Reads the DATA column of the first row through managedQuery, which leaves the cursor's
     * lifetime to the activity. It returns a File for that path, which may not exist on disk.
     */
    private File getFileFromUri(Uri url) {
        Cursor cursor = managedQuery(url, new String[] {
                MediaStore.Images.Media.DATA }, null, null, null);
        int column_index = cursor
                .getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
        cursor.moveToFirst();
//返回图片地址
        String path = cursor.getString(column_index);
        return new File(path);
    }

    /**
     * Returns null when the picture can't be read, since every exception is caught here.
     */
    private Bitmap getBitmapFromUri(Uri uri) {
        Bitmap bitmap = null;
        try {
            bitmap = MediaStore.Images.Media.getBitmap(this.getContentResolver(), uri);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;
    }




    /**
     * PNG is lossless, so the quality value of 85 has no effect. It returns the file URI on
     * success and null when the write fails.
     */
    private Uri saveBitmap(Bitmap bitmap) {
        Uri uri=null;
        File dir = new File(Environment.getExternalStorageDirectory() + "/com.jikexueyuan.avater");
        if (!dir.exists()) {
            dir.mkdir();
        }
        File file = new File(dir.getAbsolutePath() + "avater.png");
        FileOutputStream fileOutputStream;
        try {
            fileOutputStream = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.PNG, 85, fileOutputStream);
            fileOutputStream.flush();
            fileOutputStream.close();
             uri = Uri.fromFile(file);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return uri;//返回生成文件的Uri
    }

    /**
     * Compresses the camera picture behind uri, shows the decoded result as a preview and logs the
     * two sizes. It relies on uri having been set by takePictureFromCamera or restored after a
     * restart.
     */
    private void dealTakePhoto() {

        scaledFile=ImageCompressor.compress(uri);
        //载入图片到ImageView控件上
        Bitmap bitmap = BitmapFactory.decodeFile(scaledFile.getAbsolutePath());
        mimgAvatarview.setImageBitmap(bitmap);
        // The source size in MB and the compressed size in KB. For example, 3,145,728 bytes gives
        // 3.0, and 307,200 bytes gives 300.0. Both are only logged.
        float sourceMb = new File(uri.getPath()).length() / 1024f / 1024f;
        float compressedKb = scaledFile.length() / 1024f;
        Log.i("photo", "图片路径:\n" + uri.getPath() + "\n文件大小:" + sourceMb + "M\n压缩后的大小:" + compressedKb + "KB宽度：" + bitmap.getWidth() + "高度：" + bitmap.getHeight());
    }

    /**
     * Turns the picker's content URI into a file path through the DATA column. A file URI is then
     * built from that path so ImageCompressor works from the same kind of URI as in the camera
     * case. The cursor is closed once the path is read.
     */
    private void dealAlbum(Intent data) {
        uri = data.getData();
        String[] proj = {MediaStore.Images.Media.DATA};
        // android多媒体数据库的查询接口
        Cursor cursor = getContentResolver().query(uri, proj, null, null, null);
        // 获得图片路径所在列的索引值
        int column_index = cursor
                .getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
        // 将光标移至开头 ，这个很重要，不小心很容易引起越界
        cursor.moveToFirst();
        // 最后根据索引值获取图片路径
        String path = cursor.getString(column_index);
        cursor.close();
        System.out.println("path:" + path);
        uri=Uri.fromFile(new File(path));

        scaledFile=ImageCompressor.compress(uri);
        Bitmap bitmap = BitmapFactory.decodeFile(scaledFile.getAbsolutePath());

        // Same size arithmetic as in dealTakePhoto. The summary string is built but used nowhere.
        float sourceMb = new File(uri.getPath()).length() / 1024f / 1024f;
        float compressedKb = scaledFile.length() / 1024f;
        String summary = "图片路径:\n" + uri.getPath() + "\n" + "文件大小:" + sourceMb + "M" + "\n压缩后的大小:" + compressedKb + "KB";


    }
}
