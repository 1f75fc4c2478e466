/*
 * Shows the signed-in user's profile and lets them edit it, add and remove friend and secretary
 * contacts, change the avatar, fill contact inputs from the phone book and jump to other screens.
 * initView asks the presenter for the profile. The presenter answers through the
 * MyinfoContract.View callbacks: myinfoSuccess fills the views and rebuilds both list adapters,
 * and the add and modify callbacks call getMyInfo again so the screen reloads from the server.
 * certType is shared state: the certificate picker sets it, it decides whether the birthday row is
 * shown, and btn_complete sends it. The expanded state of the two panels decides which inputs a
 * picked phone-book contact fills and which inputs addContactSuccess resets.
 */
package com.drabevo.airfares.ui.myinfo;

import android.util.Log;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.drabevo.airfares.R;
import com.drabevo.airfares.api.UserManager;
import com.drabevo.airfares.base.BaseMvpActivity;
import com.drabevo.airfares.base.EventBus;
import com.drabevo.airfares.base.TimePickerView;
import com.drabevo.airfares.base.utils.MaskUtils;
import com.drabevo.airfares.base.utils.StringUtils;
import com.drabevo.airfares.base.utils.ToastUtils;
import com.drabevo.airfares.base.utils.ValidateUtils;
import com.drabevo.airfares.base.utils.glide.GlideUtils;
import com.drabevo.airfares.model.ContactId;
import com.drabevo.airfares.model.ContactRequest;
import com.drabevo.airfares.model.CouponCodeResponse;
import com.drabevo.airfares.model.DeleteContactRequest;
import com.drabevo.airfares.model.MyInfo;
import com.drabevo.airfares.model.MyinfoModifyRequest;
import com.drabevo.airfares.model.ProvinceBean;
import com.drabevo.airfares.model.User;
import com.drabevo.airfares.ui.home.HomeActivity;
import com.drabevo.airfares.ui.main.MybillActivity;
import com.drabevo.airfares.view.adpter.MyinfoAdminAdapter;
import com.drabevo.airfares.view.adpter.MyinfoListAdapter;
import com.drabevo.airfares.view.widget.picker.OptionsPickerView;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import net.cachapa.expandablelayout.ExpandableLinearLayout;

/**
 * Presenter and model come from the generic BaseMvpActivity types, and the presenter reports back
 * through the MyinfoContract.View methods implemented below.
 */
public class MyinfoActivity extends BaseMvpActivity<MyinfoPresenter, MyinfoModel> implements MyinfoContract.View {

    /**
     * Delete-type codes: friend deletion sends "1", which is also the type btn_complete sends when
     * adding a friend, and secretary deletion sends "2", which is the type btn_addadmin sends.
     */
    private static final String DELETECONTACT_CODE = "1";
    private static final String DELETESEC_CODE = "2";
    /**
     * Sent as the flag argument of both kinds of ContactRequest.
     */
    private static final String FRIENDFLAG = "0";
    /**
     * Used only when starting the avatar screen. The result is matched by resultCode, not by this
     * code, so it is not confused with MYINFOID_REQUEST_CODE, which has the same value but travels
     * through modifymyinfo.
     */
    private static final int URL_REQUESTCODE = 1;
    private static final int MYINFOID_REQUEST_CODE = 1;
    /**
     * These three codes tell ModifyMyinfoDialog and modifymyinfo which field is edited: 0 is the
     * name, 1 the ID number, 2 the phone.
     */
    private static final int MYINFONAME_REQUEST_CODE = 0;
    private static final int MYINFOPHONE_REQUEST_CODE = 2;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.nScrollView)
    NestedScrollView mScrollView;
    @BindView(R.id.test)
    LinearLayout lp1;
    @BindView(R.id.expandableLayout)
    ExpandableLinearLayout expandableLayout;
    @BindView(R.id.expandableLayout1)
    ExpandableLinearLayout expandableLayout1;
    @BindView(R.id.rec_friendlist)
    RecyclerView rec_friendlist;
    @BindView(R.id.rec_adminlist)
    RecyclerView rec_adminlist;
    @BindView(R.id.btn_returndis)
    Button btn_Returndis;
    @BindView(R.id.btn_myinfo_name)
    ImageButton btn_MyinfoName;
    @BindView(R.id.btn_myinfo_id)
    ImageButton btn_MyinfoId;
    @BindView(R.id.btn_myinfo_phone)
    ImageButton btn_MyinfoPhone;
    @BindView(R.id.xingming)
    TextView xingming;
    @BindView(R.id.shengri)
    TextView shengri;
    @BindView(R.id.idNum)
    TextView tv_idNum;
    @BindView(R.id.tv_discountTB)
    TextView tv_DiscountTB;
    @BindView(R.id.btn_checkmycredit)
    Button btn_Checkmycredit;
    @BindView(R.id.btn_submitdis)
    Button btn_Submitdis;
    @BindView(R.id.btn_contacts)
    Button btn_Contacts;
    @BindView(R.id.btn_contacts_admin)
    Button btn_ContactsAdmin;
    @BindView(R.id.action_divider3)
    View action_divider;

    @BindView(R.id.btn_complete)
    Button btn_Complete;
    @BindView(R.id.btn_close)
    Button btn_Close;
    @BindView(R.id.et_phone)
    EditText et_Phone;
    @BindView(R.id.et_name)
    EditText et_Name;
    @BindView(R.id.id)
    TextView tv_Id;
    @BindView(R.id.et_id)
    EditText et_Id;
    @BindView(R.id.action_divider1)
    View actionDivider1;
    @BindView(R.id.btn_gotohome)
    Button btn_Gotohome;
    @BindView(R.id.btn_gotoTapp)
    Button btn_GotoTapp;
    @BindView(R.id.btn_idcategory)
    Button btnIdcategory;
    @BindView(R.id.tv_discountfile)
    TextView tv_Discountfile;
    @BindView(R.id.tv_phone)
    TextView tv_Phone;
    @BindView(R.id.myinfoid)
    TextView myinfoid;
    @BindView(R.id.tv_flygrade)
    TextView tv_Flygrade;
    @BindView(R.id.tv_id)
    TextView tv_MyinfoId;
    @BindView(R.id.tv_flycredit)
    TextView tv_Flycredit;
    @BindView(R.id.tv_flymileage)
    TextView tv_Flymileage;
    @BindView(R.id.tv_flyvoyage)
    TextView tv_Flyvoyage;
    @BindView(R.id.img_head)
    ImageView img_Head;
    @BindView(R.id.tv_myinfoname)
    TextView tv_myinfoname;
    @BindView(R.id.phone)
    TextView phone;
    @BindView(R.id.ll_discount)
    LinearLayout ll_Discount;
    @BindView(R.id.ed_discount)
    EditText ed_Discount;
    @BindView(R.id.btn_addadmin)
    Button btn_Addadmin;
    @BindView(R.id.btn_addadnmin)
    Button btn_Addadnmin;
    @BindView(R.id.et_admin)
    EditText et_Admin;
    @BindView(R.id.et_birsday)
    TextView et_birsday;
    @BindView(R.id.btn_addfriend)
    Button btn_Addfriend;
    @BindView(R.id.btn_birth)
    Button btn_Birth;
    @BindView(R.id.tv_userId)
    TextView tv_userId;
    @BindView(R.id.ll_addfriend)
    LinearLayout mAddfriend;
    @BindView(R.id.ll_addadmin)
    LinearLayout mAddadmin;
    /**
     * mobile, name, certNo and birthday are overwritten both by a phone-book pick and by
     * btn_complete, which reads them from the inputs just before sending.
     */
    private String mobile;
    private String name;
    private String certType;
    private String certNo;
    private String birthday;
    /**
     * These three values are copied from the last profile load. realnameStatus "1" blocks name, ID
     * and phone edits, and registerType "01" is required for a phone edit.
     */
    private String avatarurl;
    private String realnameStatus;
    private String registerType;
    private String usernumber;
    private String username;
    private String adminmobile;

    public OptionsPickerView pvOptions;
    /**
     * This list object is handed to pvOptions before initData fills it. The picker listener reads
     * its entries by the selected index.
     */
    private ArrayList<ProvinceBean> optionsItems = new ArrayList<>();
    public TimePickerView pvTime;
    MyinfoListAdapter myinfoListAdapter;
    MyinfoAdminAdapter myinfoAdminAdapter;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_myinfo;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {

        // The request is asynchronous. The adapters and profile views are only filled later, in
        // myinfoSuccess.
        mPresenter.getMyInfo();
        initOptionsPickerView();
        // Must run before the check below, because it sets certType to the ID-card code.
        initData();

        // Both lists sit inside the NestedScrollView, so they leave scrolling to it.
        rec_adminlist.setNestedScrollingEnabled(false);
        rec_friendlist.setNestedScrollingEnabled(false);

        rec_adminlist.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rec_friendlist.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

        // Right after initData, certType equals the ID-card code, so this branch always runs on
        // start and the birthday row begins hidden.
        if (getString(R.string.myinfo_certType).equals(certType)) {
            shengri.setVisibility(View.GONE);
            et_birsday.setVisibility(View.GONE);
            btn_Birth.setVisibility(View.GONE);
            action_divider.setVisibility(View.GONE);
        }
    }


    private void initOptionsPickerView() {

        //时间选择器
        pvTime = new TimePickerView(this, TimePickerView.Type.YEAR_MONTH_DAY);
        // The wheel opens on today's date.
        pvTime.setTime(new Date());
        //是否循环滚动
        pvTime.setCyclic(false);
        //控制时间范围
        pvTime.setRange(1900, 2020);
        pvTime.setCancelable(true);
        // The picked date is shown as text in getTime's form and read back from the view by
        // btn_complete.
        pvTime.setOnTimeSelectListener(date -> et_birsday.setText(getTime(date)));

        pvOptions = new OptionsPickerView(this);

        pvOptions.setPicker(optionsItems);

        //设置是否循环滚动
        pvOptions.setCyclic(false);
        //设置默认选中的项目
        pvOptions.setSelectOptions(1);
        //监听确定选择按钮
        pvOptions.setOnOptionsSelectListener((options1, option2, options3) ->  {
            //返回的分别是三个级别的选中位置
            tv_Id.setText(optionsItems.get(options1).getPickerViewText());
            // Stores the code, not the label. The label goes to tv_Id, and the code is what
            // btn_complete sends.
            certType = optionsItems.get(options1).getCode();

            // Only the ID-card code hides the birthday row. Picking any other entry shows it
            // again.
            if (getString(R.string.myinfo_certType).equals(certType)) {
                shengri.setVisibility(View.GONE);
                et_birsday.setVisibility(View.GONE);
                btn_Birth.setVisibility(View.GONE);
                action_divider.setVisibility(View.GONE);
            } else {
                runOnUiThread(() -> {
                    shengri.setVisibility(View.VISIBLE);
                    et_birsday.setVisibility(View.VISIBLE);
                    btn_Birth.setVisibility(View.VISIBLE);
                    action_divider.setVisibility(View.VISIBLE);
                });

            }
        });
    }

    /**
     * Formats as four-digit year, two-digit month and two-digit day joined by hyphens, so every
     * four-digit year gives a ten-character string.
     */
    public static String getTime(Date date) {//可根据需要自行截取数据显示
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }

    private void initData() {
        // The default matches entry 0 below, so the screen starts in the ID-card state.
        certType = getString(R.string.myinfo_certType);
        // The order matters: addContactSuccess resets the label to entry 0, and the hide rule
        // compares against the code of this first entry.
        optionsItems.add(new ProvinceBean("身份证",getString(R.string.myinfo_certType)));
        optionsItems.add(new ProvinceBean("护照","P"));
        optionsItems.add(new ProvinceBean("其它","ID"));


    }

    @Override
    protected void initToolbar() {
        // Skipped when the layout has no toolbar view.
        if (mToolbar != null) {
            setSupportActionBar(mToolbar);
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            setTitle(R.string.myinfo_title);

        }
    }


    @Override
    protected View getLoadingTargetView() {
        return null;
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
    protected TransitionMode getOverridePendingTransitionMode() {
        return null;
    }


    @Override
    public void myinfoSuccess(MyInfo myInfo) {

        // Closes the progress dialog opened by add, delete or modify calls that lead to a reload.
        hideProgress();

        // Each profile load builds fresh adapters from the returned lists, so local removals last
        // only until the next load. The row listeners are added on the first load only.
        boolean firstLoad = myinfoListAdapter == null;
        // A null passengerInfos or secretaryInfos list is passed to the adapters as is. The empty
        // views below are what show when a list has no rows.
        myinfoListAdapter = new MyinfoListAdapter(myInfo.passengerInfos);
        myinfoAdminAdapter = new MyinfoAdminAdapter(myInfo.secretaryInfos);
        avatarurl = myInfo.avatar;
        realnameStatus = myInfo.realnameStatus;
        registerType = myInfo.registerType;

        // flyCreditInfo is read without a null check, so a profile without it throws here.
        runOnUiThread(() -> {
            tv_userId.setText(myInfo.userName);
            GlideUtils.displayCircle(img_Head,myInfo.avatar);
            tv_myinfoname.setText(myInfo.userName);
            // The phone and ID views hold masked text. The edit dialogs opened from onClick are
            // filled from these views, so they receive the masked form.
            tv_Phone.setText(MaskUtils.mask(myInfo.mobile, 3, 4));
            tv_Flygrade.setText(myInfo.flyCreditInfo.flylevel);
            tv_MyinfoId.setText(MaskUtils.mask(myInfo.certNo, 4, 4));
            tv_Flyvoyage.setText(String.valueOf(myInfo.flyCreditInfo.totalFlight));
            tv_Flycredit.setText(String.valueOf(myInfo.flyCreditInfo.creditLimit));
            tv_Flymileage.setText(String.valueOf(myInfo.flyCreditInfo.totalMileage));
            tv_idNum.setText(myInfo.userId);

        });

        rec_friendlist.setAdapter(myinfoListAdapter);
        // The empty view is inflated against the list's parent for its layout params but is not
        // attached, because the adapter owns it.
        myinfoListAdapter.setEmptyView(getLayoutInflater().inflate(R.layout.layout_empty_myfriend, (ViewGroup) rec_friendlist.getParent(), false));
        rec_adminlist.setAdapter(myinfoAdminAdapter);
        myinfoAdminAdapter.setEmptyView(getLayoutInflater().inflate(R.layout.layout_empty_myadmin, (ViewGroup) rec_adminlist.getParent(), false));
        myinfoListAdapter.openLoadAnimation();
        // The listeners look up myinfoListAdapter and myinfoAdminAdapter through the fields at tap
        // time, so they act on the newest adapters after a reload even though they are added only
        // once.
        if (firstLoad) rec_friendlist.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void SimpleOnItemClick(BaseQuickAdapter adapter, View view, int position) {

            }

            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                super.onItemChildClick(adapter, view, position);
                // The contact id is read from the shown list, before the row is removed, so it
                // belongs to the tapped row.
                int contactId = myinfoListAdapter.getData().get(position).contactId;
                switch (view.getId()) {

                    case R.id.btn_delete:
                        // The delete request is sent, and the row is removed right away without
                        // waiting for deleteContactSuccess.
                        mPresenter.deleteContact(new DeleteContactRequest(DELETECONTACT_CODE, contactId));
                        myinfoListAdapter.remove(position);
                        runOnUiThread(() -> myinfoListAdapter.notifyDataSetChanged());
                        break;
                }
            }
        });
        if (firstLoad) rec_adminlist.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void SimpleOnItemClick(BaseQuickAdapter adapter, View view, int position) {

            }

            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                super.onItemChildClick(adapter, view, position);
                // As in the friend list, the id is read before the row is removed.
                int contactId = myinfoAdminAdapter.getData().get(position).contactId;
                switch (view.getId()) {

                    case R.id.btn_delete_admin:
                        // Only the secretary delete shows progress. deleteContactSuccess or
                        // showMsg closes it.
                        showProgress(true, getString(R.string.myinfo_deleteing));
                        myinfoAdminAdapter.remove(position);
                        mPresenter.deleteContact(new DeleteContactRequest(DELETESEC_CODE, contactId));

                        runOnUiThread(() -> myinfoAdminAdapter.notifyDataSetChanged());
                        break;

                }
            }
        });
    }

    @Override
    public void showMsg(String msg) {
        // Every message also hides the progress dialog, so a failed add, delete or modify does not
        // leave it open.
        ToastUtils.show(msg);
        hideProgress();
    }

    @Override
    public void addContactSuccess(ContactId contactId) {
        hideProgress();

        // The open panel shows which add just finished. If both panels are open, both resets run.
        if (expandableLayout1.isExpanded()) {
            runOnUiThread(() -> {
                hidekeyboard();
                // Reloading replaces both adapters in myinfoSuccess, so the new contact appears
                // from the server's data. The notify calls below act on whichever adapters the
                // fields hold at that moment.
                mPresenter.getMyInfo();
                expandableLayout1.collapse();
                // Clears the secretary phone input so the next add starts empty.
                et_Admin.setText(R.string.nullstring);
                myinfoListAdapter.notifyDataSetChanged();
                myinfoAdminAdapter.notifyDataSetChanged();

            });
        }

        if (expandableLayout.isExpanded()) {
            runOnUiThread(() -> {
                hidekeyboard();
                mPresenter.getMyInfo();
                expandableLayout.collapse();
                et_Phone.setText(R.string.nullstring);
                et_Name.setText(R.string.nullstring);
                et_Id.setText(R.string.nullstring);
                // The certificate type is reset to the ID card together with the friend inputs, its
                // label with it.
                certType = getString(R.string.myinfo_certType);
                tv_Id.setText(optionsItems.get(0).getPickerViewText());
                myinfoListAdapter.notifyDataSetChanged();
                myinfoAdminAdapter.notifyDataSetChanged();

            });
        }

    }

    @Override
    public void deleteContactSuccess(ContactId contactId) {
        // Nothing to update here. The row was already removed locally when delete was tapped.
        hideProgress();

    }


    @Override
    public void myinfoModifySuccess(ContactId contactId) {

        ToastUtils.show(R.string.modify_success);
        // Reloads the profile so the masked phone and ID and the status fields match the server.
        mPresenter.getMyInfo();
        // Saves whatever tv_myinfoname shows. modifymyinfo set it to the new name for a name
        // change, and for ID or phone changes it is the name already shown.
        saveDisplayName(tv_myinfoname.getText().toString().trim());
        hidekeyboard();
        hideProgress();
    }

    @Override
    public void getCouponCodeSuccess(CouponCodeResponse response) {

        runOnUiThread(() -> {
            hideProgress();
            hidekeyboard();
            // On success the code input and submit button are hidden and the result line is shown
            // in their place, with the returned coin count put into the message.
            tv_DiscountTB.setVisibility(View.VISIBLE);
            ll_Discount.setVisibility(View.VISIBLE);
            tv_DiscountTB.setText("优惠金"+response.tcoinCnt+"T币已放入您T钱包账户！");
            ed_Discount.setVisibility(View.GONE);
            btn_Submitdis.setVisibility(View.GONE);
        });

    }

    private void saveDisplayName(String displayName){

        // Expects a signed-in user. getUser's result is changed and saved without a null check.
        User user = UserManager.getInstance().getUser();
        user.displayName = displayName;
        UserManager.getInstance().saveUser(user);
        // Posts the updated user under the "login" key so other screens listening for it can
        // refresh the shown name.
        EventBus.getInstance().post("login", user);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only the phone-book picks use RESULT_OK here. The avatar screen answers with its own
        // result code below.
        if (resultCode == RESULT_OK) {

            ContentResolver contentResolver = getContentResolver();
            //URI
            Uri contactData = intent.getData();
            //查询
            @SuppressWarnings("deprecation")
            Cursor cursor = managedQuery(contactData, null, null, null, null);
            // Only the first row of the picked contact is read. The display name and _ID come from
            // it.
            cursor.moveToFirst();
            //获取名字
            username = cursor
                    .getString(cursor
                            .getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));

            String contactId = cursor.getString(cursor
                    .getColumnIndex(ContactsContract.Contacts._ID));
            //获取号码
            Cursor phones = contentResolver.query(
                    ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null,
                    ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = "
                            + contactId, null, null);

            // With several numbers, each pass overwrites the inputs and fields, so the last number
            // wins. A contact with no numbers leaves everything unchanged.
            while (phones.moveToNext()) {
                usernumber = phones
                        .getString(phones
                                .getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                // The same pick serves both panels. Name and phone go to the friend inputs when
                // that panel is open, and the phone goes to the secretary input when that one is
                // open.
                if (expandableLayout.isExpanded()) {
                    et_Name.setText(username);
                    et_Phone.setText(usernumber);
                }
                if (expandableLayout1.isExpanded()) {
                    et_Admin.setText(usernumber);
                }
                // These fields are updated whether or not a panel is open. btn_complete and
                // btn_addadmin read the inputs again before sending anyway.
                name = username;
                mobile = usernumber;
                adminmobile = usernumber;
            }
            phones.close();

        }
        // The avatar screen returns the new image address under the "FromMars" extra. It is shown
        // at once and kept as avatarurl for the next avatar screen launch.
        if (resultCode == AvatarActivity.RESULT_CODE_URL) {
            String url = intent.getExtras().getString("FromMars");
            GlideUtils.displayCircle(img_Head,url);
            avatarurl=url;
        }

    }

    @OnClick({2131624130, 2131624136, 2131624139, 2131624141, 2131624146, 2131624148, 2131624283, 2131624284, 2131624289, 2131624292, 2131624294, 2131624295, 2131624126, 2131624152, 2131624155, 2131624156, 2131624150, 2131624287, 2131624135, 2131624138, 2131624167, 2131624140, 2131624291, 2131624147, 2131624151, 2131624164, 2131624166, 2131624162, 2131624161})
    public void onClick(View view) {
        // The text view and the button of each field open the same dialog. Only the fragment tag
        // differs.
        switch (view.getId()) {
            //更改头像
            case R.id.img_head:
                // The current avatar address goes to the avatar screen under "BUNDLE_KEY_URL".
                Bundle bundle=new Bundle();
                bundle.putString("BUNDLE_KEY_URL", avatarurl);
                readyGoForResult(AvatarActivity.class, URL_REQUESTCODE,bundle);
                break;

            case R.id.tv_myinfoname:
                // A real-name-verified user ("1") cannot change the name or ID number and gets a
                // toast instead.
                if ("1".equals(realnameStatus)) {
                    ToastUtils.show(R.string.modify_name);
                } else {
                    // The dialog takes the request code, then the name, ID and phone. Only the
                    // edited field gets its current text, and the others get the empty string
                    // resource.
                    new ModifyMyinfoDialog(MYINFONAME_REQUEST_CODE, tv_myinfoname.getText().toString().trim(), getString(R.string.nullstring),getString(R.string.nullstring))
                            .show(getSupportFragmentManager(), "mmodifyMyinfoDialog");
                }
                break;
            case R.id.btn_myinfo_name:
                if ("1".equals(realnameStatus)) {
                    ToastUtils.show(R.string.modify_name);
                } else {

                    new ModifyMyinfoDialog(MYINFONAME_REQUEST_CODE, tv_myinfoname.getText().toString().trim(), getString(R.string.nullstring),getString(R.string.nullstring))
                            .show(getSupportFragmentManager(), "modifyMyinfoDialog");
                }
                break;
            case R.id.tv_id:
                if ("1".equals(realnameStatus)) {
                    ToastUtils.show(R.string.modify_name);
                } else {
                    new ModifyMyinfoDialog(MYINFOID_REQUEST_CODE, getString(R.string.nullstring), tv_MyinfoId.getText().toString().trim(),getString(R.string.nullstring))
                            .show(getSupportFragmentManager(), "mmodifyMyinfoDialog1");
                }
                break;
            case R.id.btn_myinfo_id:
                if ("1".equals(realnameStatus)) {
                    ToastUtils.show(R.string.modify_name);
                } else {

                    new ModifyMyinfoDialog(MYINFOID_REQUEST_CODE, getString(R.string.nullstring), tv_MyinfoId.getText().toString().trim(),getString(R.string.nullstring))
                            .show(getSupportFragmentManager(), "modifyMyinfoDialog1");
                }
                break;
            case R.id.tv_phone:
                // The phone can only be edited by users with registerType "01" who are not
                // real-name verified. Everyone else gets the modify-by-phone toast.
                if ("01".equals(registerType) && !"1".equals(realnameStatus)) {
                    new ModifyMyinfoDialog(MYINFOPHONE_REQUEST_CODE,getString(R.string.nullstring), getString(R.string.nullstring), tv_Phone.getText().toString().trim())
                            .show(getSupportFragmentManager(), "modifyMyinfoDialog2");
                } else {
                    ToastUtils.show(R.string.modify_by_phone);
                }
                break;
            case R.id.btn_myinfo_phone:
                if ("01".equals(registerType) && !"1".equals(realnameStatus)) {
                    new ModifyMyinfoDialog(MYINFOPHONE_REQUEST_CODE,getString(R.string.nullstring), getString(R.string.nullstring), tv_Phone.getText().toString().trim())
                            .show(getSupportFragmentManager(), "mmodifyMyinfoDialog2");
                } else {
                    ToastUtils.show(R.string.modify_by_phone);
                }
                break;

            case R.id.btn_checkmycredit:
                //查看信用额度
                readyGo(MybillActivity.class);
                break;

            // The panel's header row and its button both toggle the add-friend panel, and the next
            // pair does the same for the secretary panel.
            case R.id.ll_addfriend:

                expandableLayout.toggle();
                break;
            case R.id.btn_addfriend:

                expandableLayout.toggle();
                break;
            case R.id.ll_addadmin:
                expandableLayout1.toggle();
                break;
            case R.id.btn_addadnmin:
                expandableLayout1.toggle();
                break;

            //添加管理员
            case R.id.btn_contacts_admin:

                // The phone-book picker. The result is handled in onActivityResult by resultCode
                // and fills whichever panel is open.
                startActivityForResult(new Intent(
                        Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI), 0);
                break;

            case R.id.btn_addadmin:

                adminmobile = et_Admin.getText().toString().trim();
                // A secretary is added by phone number only, and the number must pass the mobile
                // check first.
                if (!ValidateUtils.isMobile(this, adminmobile)) {
                    ToastUtils.show(R.string.please_input_mobile_right);

                } else {
                    // Type "2" marks a secretary. The matching success callback clears et_Admin
                    // and reloads.
                    mPresenter.addContact(new ContactRequest("2", adminmobile, FRIENDFLAG));
                    showProgress(true, getString(R.string.myinfo_add));
                }
                break;

            case R.id.btn_gotohome:
                readyGo(HomeActivity.class);
                break;
            case R.id.btn_gotoTapp:
                //去钱包
                if (StringUtils.isAppInstalled(this, "com.drabevo.wallet")) {
                    Intent it = getPackageManager().getLaunchIntentForPackage("com.drabevo.wallet");
                    startActivity(it);
                    finish();
                } else {
                    StringUtils.openAppMarket(this, "com.drabevo.wallet");
                }
                break;
            case R.id.btn_submitdis:

                // The share result is reported to umShareListener, which shows a toast for
                // success, error or cancel.
                new ShareAction(this)
                        .withText("测试")
                        .withTargetUrl("www.baidu.com")
                        .withTitle("终于等到你")
                        .withMedia(new com.umeng.socialize.media.UMImage(this, R.mipmap.ic_launcher))
                        .setPlatform(SHARE_MEDIA.WEIXIN)
                        .setCallback(umShareListener)
                        .share();
                break;

            case R.id.btn_logout:
                //注销登录
                UserManager.getInstance().signOut(new UserManager.SignOutCallback() {
                    @Override
                    public void signOutSuccess() {
                        runOnUiThread(() -> ToastUtils.show(R.string.myinfo_logout));

                    }

                    @Override
                    public void signOutFailure() {
                        runOnUiThread(() -> ToastUtils.show(R.string.myinfo_logout_fail));

                    }
                });
                finish();

                break;

            case R.id.btn_contacts:

                startActivityForResult(new Intent(
                        Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI), 0);
                break;

            //点击选项，选择证件类型
            case R.id.btn_idcategory:
                // The keyboard is hidden first so it does not cover the picker wheel.
                hidekeyboard();
                pvOptions.show();
                break;
            //选择日期

            case R.id.et_birsday:
                hidekeyboard();
                pvTime.show();
                break;
            case R.id.btn_birth:
                hidekeyboard();
                pvTime.show();
                break;

            case R.id.btn_close:
                // Closing clears the friend text inputs but leaves certType, its label and the
                // birthday as they are.
                runOnUiThread(() -> {
                    expandableLayout.collapse();
                    et_Phone.setText(R.string.nullstring);
                    et_Name.setText(R.string.nullstring);
                    et_Id.setText(R.string.nullstring);
                });
                break;

            case R.id.btn_complete:
                mobile = et_Phone.getText().toString().trim();
                name = et_Name.getText().toString().trim();
                certNo = et_Id.getText().toString().trim();
                birthday = et_birsday.getText().toString().trim();

                // Mobile, name, certificate number and certType are required, and the birthday may
                // be empty. With the ID-card type the birthday row is hidden but its text is still
                // read and sent.
                if (!TextUtils.isEmpty(mobile) && !TextUtils.isEmpty(name) && !TextUtils.isEmpty(certNo) && !TextUtils.isEmpty(certType)) {

                    // Type "1" marks a friend. addContactSuccess resets this panel and reloads the
                    // lists.
                    mPresenter.addContact(new ContactRequest("1", mobile, name, certType, certNo, FRIENDFLAG, birthday));
                    runOnUiThread(() -> {
                        showProgress(true, getString(R.string.myinfo_add));
                    });
                } else {
                    ToastUtils.show(R.string.myinfo_check);
                }
                break;
        }
    }

    /**
     * Sends one field change chosen by requestCode. The request takes the name, phone and ID in
     * that order, and the other two are the empty string resource.
     */
    public void modifymyinfo(String modifyinfo, int requestCode) {
        if (modifyinfo != null) {

            switch (requestCode) {

                // The name is not validated. It is shown at once and is the only branch that opens
                // a progress dialog.
                case MYINFONAME_REQUEST_CODE:
                    mPresenter.myinfoModify(new MyinfoModifyRequest(modifyinfo, getString(R.string.nullstring), getString(R.string.nullstring)));
                    tv_myinfoname.setText(modifyinfo);
                    showProgress(true, getString(R.string.myinfo_modifying));


                    break;
                case MYINFOID_REQUEST_CODE:
                    // The ID number must pass the ID-card check. On failure nothing is sent and
                    // the shown value stays.
                    if (!ValidateUtils.isIdCard(modifyinfo)) {
                        ToastUtils.show(R.string.myinfo_checkid);
                    } else {
                        mPresenter.myinfoModify(new MyinfoModifyRequest(getString(R.string.nullstring), getString(R.string.nullstring), modifyinfo));
                        tv_MyinfoId.setText(modifyinfo);
                    }

                    break;
                case MYINFOPHONE_REQUEST_CODE: {
                    // The phone must pass the mobile check before it is sent and shown.
                    if (!ValidateUtils.isMobile(this, modifyinfo)) {


                            ToastUtils.show(R.string.please_input_mobile_right);


                    } else {
                        mPresenter.myinfoModify(new MyinfoModifyRequest(getString(R.string.nullstring), modifyinfo, getString(R.string.nullstring)));
                        tv_Phone.setText(modifyinfo);
                    }

                }


                break;
            }
        } else {
            // Only null lands here. An empty string goes through the switch.
            ToastUtils.show("您没有填写信息哦");

        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes an open date picker first, then an open certificate picker, before normal
        // back handling. Checking for a repeat count of 0 ignores auto-repeats from a held key.
        if (keyCode == KeyEvent.KEYCODE_BACK && pvTime.isShowing() && event.getRepeatCount() == 0) {

            pvTime.dismiss();
            return true;
        }
        if (keyCode == KeyEvent.KEYCODE_BACK && pvOptions.isShowing() && event.getRepeatCount() == 0) {

            pvOptions.dismiss();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    public void hidekeyboard() {
        // Uses the decor view's window token, so the keyboard hides whichever input has focus.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
        }
    }


    /**
     * Every outcome is shown as a toast that starts with the platform name. Errors also log the
     * throwable's message when there is one.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onResult(SHARE_MEDIA platform) {
            Log.d("plat", "platform" + platform);
            ToastUtils.show(platform + " 分享成功啦");
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            ToastUtils.show(platform + " 分享失败啦");
            if (t != null) {
                Log.d("throw", "throw:" + t.getMessage());
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            ToastUtils.show(platform + " 分享取消拉");
        }
    };

}
