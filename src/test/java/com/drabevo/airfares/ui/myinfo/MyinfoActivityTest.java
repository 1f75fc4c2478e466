/*
 * Tests the profile screen and the avatar screen from the user's side, against the server the
 * tests log in to. Tests that change data log in with their own number, so no change meets another
 * test. open() waits for the profile to arrive and lay out before anything is read. Edits go
 * through the edit dialog, type and date choices through NumberPicker wheels, and contacts and
 * images through a content provider filled by provide(). After each change the profile is fetched
 * again with RemoteApi, so the check covers what the server kept and not only what the screen
 * shows.
 */
package com.drabevo.airfares.ui.myinfo;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.ContactsContract;
import android.provider.MediaStore;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.drabevo.airfares.R;
import com.drabevo.airfares.ServerTest;
import com.drabevo.airfares.api.RemoteApi;
import com.drabevo.airfares.api.UserManager;
import com.drabevo.airfares.base.MessageBus;
import com.drabevo.airfares.model.ContactRequest;
import com.drabevo.airfares.model.CouponCodeRequest;
import com.drabevo.airfares.model.MyInfo;
import com.drabevo.airfares.model.User;
import com.drabevo.airfares.dao.retrofit.RetrofitClient;
import com.drabevo.airfares.ui.home.HomeActivity;
import com.drabevo.airfares.ui.main.MybillActivity;
import com.bumptech.glide.request.Request;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The profile screen and the avatar screen, each job from the screen against the server stand-in. */
public class MyinfoActivityTest extends ServerTest {

    @Test
    public void profileShowsTheServersProfileAndEmptyListViews() throws Throwable {
        login(PHONE);
        MyinfoActivity a = open();
        assertEquals("李明", text(a, R.id.tv_myinfoname));
        assertEquals("10001", text(a, R.id.idNum));
        // Phone and ID are masked: the phone keeps its first three and last four digits, and the
        // ID keeps its first four and last four characters.
        assertEquals("138****8000", text(a, R.id.tv_phone));
        assertEquals("1101**********1234", text(a, R.id.tv_id));
        assertEquals("金卡", text(a, R.id.tv_flygrade));
        // Numeric fields are shown as Java doubles, so a whole number ends in ".0".
        assertEquals("23.0", text(a, R.id.tv_flyvoyage));
        assertEquals("5000.0", text(a, R.id.tv_flycredit));
        assertEquals("35210.5", text(a, R.id.tv_flymileage));
        List<String> friends = rows(a, R.id.rec_friendlist);
        assertEquals(await(RemoteApi.getMyProfile()).passengerInfos.size(), friends.size());
        // Row strings include every TextView in the row, so the delete label is part of the
        // string.
        assertTrue(friends.contains("李华 1101**********2345 137****7000 删除"));
        ImageView head = a.findViewById(R.id.img_head);
        // The head image's tag is a Glide Request, and a completed request means the avatar load
        // has ended.
        idleUntil(() -> ((Request) head.getTag()).isComplete());

        // A fresh account has no ID, so the ID text is empty and each list shows a single
        // placeholder row.
        login("15900090001");
        a = open();
        assertEquals("用户0001", text(a, R.id.tv_myinfoname));
        assertEquals("", text(a, R.id.tv_id));
        assertEquals("[暂无常用乘机人]", rows(a, R.id.rec_friendlist).toString());
        assertEquals("[暂无管理员]", rows(a, R.id.rec_adminlist).toString());
    }

    @Test
    public void editedNameIdAndPhoneAreSentAndShown() throws Throwable {
        login("15900090002");
        List<Object> posted = new ArrayList<>();
        // Everything posted on the "login" topic is collected, so the last user posted can be
        // checked after an edit.
        MessageBus.getInstance().toObservable("login").subscribe(posted::add);
        MyinfoActivity a = open();

        modify(a, R.id.btn_myinfo_name, "用户0002", "王五");
        idleUntil(() -> "王五".equals(UserManager.getInstance().getUser().displayName));
        assertEquals("王五", text(a, R.id.tv_myinfoname));
        // Besides the label, the new name must reach UserManager's user and the last user posted
        // on the bus.
        assertEquals("王五", ((User) posted.get(posted.size() - 1)).displayName);

        // The ID dialog opens from its label here, and an account without an ID starts with an
        // empty field.
        modify(a, R.id.tv_id, "", "11010519491231002X");
        idleUntil(() -> text(a, R.id.tv_id).equals("1101**********002X"));
        // The phone dialog is filled with the masked number, not the full one.
        modify(a, R.id.btn_myinfo_phone, "159****0002", "15900090012");
        idleUntil(() -> text(a, R.id.tv_phone).equals("159****0012"));

        // The server must hold all three new values.
        MyInfo info = await(RemoteApi.getMyProfile());
        assertEquals("王五", info.userName);
        assertEquals("11010519491231002X", info.certNo);
        assertEquals("15900090012", info.mobile);
    }

    @Test
    public void aWrongIdOrPhoneOrAnEmptyValueSendsNothing() throws Throwable {
        login("15900090003");
        MyinfoActivity a = open();
        // This ID differs from an accepted one only in its last character, and the check refuses
        // it.
        modify(a, R.id.btn_myinfo_id, "", "110105194912310021");
        assertEquals(a.getString(R.string.myinfo_checkid), ShadowToast.getTextOfLatestToast());
        // A ten-digit number starting with 2 fails the mobile check.
        modify(a, R.id.tv_phone, "159****0003", "2590009000");
        assertEquals(a.getString(R.string.please_input_mobile_right), ShadowToast.getTextOfLatestToast());
        // A value made only of spaces counts as empty.
        modify(a, R.id.tv_myinfoname, "用户0003", " ");
        assertEquals("您的信息不能为空", ShadowToast.getTextOfLatestToast());
        // The pause would let a request reach the server if one had been sent, so the unchanged
        // profile read below means something.
        idleFor(300);
        MyInfo info = await(RemoteApi.getMyProfile());
        assertEquals("用户0003", info.userName);
        assertEquals("", info.certNo);
        assertEquals("15900090003", info.mobile);
    }

    @Test
    public void aVerifiedAccountCannotChangeNameOrIdOrPhoneHere() throws Throwable {
        login(PHONE);
        MyinfoActivity a = open();
        // For the PHONE account every name and ID entry shows modify_name, the phone button shows
        // modify_by_phone, and no edit dialog opens.
        for (int id : new int[]{R.id.tv_myinfoname, R.id.btn_myinfo_name, R.id.tv_id, R.id.btn_myinfo_id}) {
            click(a.findViewById(id));
            assertEquals(a.getString(R.string.modify_name), ShadowToast.getTextOfLatestToast());
        }
        click(a.findViewById(R.id.btn_myinfo_phone));
        assertEquals(a.getString(R.string.modify_by_phone), ShadowToast.getTextOfLatestToast());
        assertNull(dialog(a));
    }

    @Test
    public void aFriendFromThePhoneBookIsAddedWithThePickedTypeAndBirthday() throws Throwable {
        login("15900090004");
        MyinfoActivity a = open();
        click(a.findViewById(R.id.ll_addfriend));
        assertTrue(a.expandableLayout.isExpanded());
        // The birthday button stays hidden while the document type is the ID card.
        assertEquals(View.GONE, a.findViewById(R.id.btn_birth).getVisibility());

        // The four values fill the id, name, number and media-path columns.
        provide(ContactsContract.AUTHORITY, "7", "周八", "13612345678", null);
        click(a.findViewById(R.id.btn_contacts));
        Intent pick = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // The result names contact 7, and the provider's single row fills both name and phone.
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://com.android.contacts/contacts/7")));
        assertEquals("周八", text(a, R.id.et_name));
        assertEquals("13612345678", text(a, R.id.et_phone));

        click(a.findViewById(R.id.btn_idcategory));
        // The type picker has one wheel, and index 1 on it is the passport.
        NumberPicker wheel = wheels(a).get(0);
        assertEquals("护照", wheel.getDisplayedValues()[1]);
        submit(a, 1);
        assertEquals("护照", text(a, R.id.id));
        assertEquals(View.VISIBLE, a.findViewById(R.id.btn_birth).getVisibility());
        click(a.findViewById(R.id.btn_birth));
        // The date picker's three wheels take the year, the month counted from 1, and the day; the
        // form shows them zero padded, so 3 and 5 become "1990-03-05".
        submit(a, 1990, 3, 5);
        assertEquals("1990-03-05", text(a, R.id.et_birsday));
        ((EditText) a.findViewById(R.id.et_id)).setText("E7654321");
        click(a.findViewById(R.id.btn_complete));

        // The new friend is listed first. On success the panel folds and the inputs are cleared.
        idleUntil(() -> rows(a, R.id.rec_friendlist).get(0).startsWith("周八"));
        assertFalse(a.expandableLayout.isExpanded());
        assertEquals("", text(a, R.id.et_name));
        String contact = post("user/contactDetailQuery", // the contact as the server keeps it: everything the app sent
                "\"contactId\":\"" + await(RemoteApi.getMyProfile()).passengerInfos.get(0).contactId + "\"");
        // certType "P" is the passport chosen on the wheel.
        for (String field : new String[]{"\"contactType\":\"1\"", "\"mobile\":\"13612345678\"", "\"name\":\"周八\"",
                "\"certType\":\"P\"", "\"certNo\":\"E7654321\"", "\"birthday\":\"1990-03-05\""}) {
            assertTrue(contact, contact.contains(field));
        }

        click(a.findViewById(R.id.ll_addfriend)); // the next friend, with the type the label shows again
        assertEquals("身份证", text(a, R.id.id));
        ((EditText) a.findViewById(R.id.et_name)).setText("吴九");
        ((EditText) a.findViewById(R.id.et_phone)).setText("13612345679");
        ((EditText) a.findViewById(R.id.et_id)).setText("11010519491231002X");
        click(a.findViewById(R.id.btn_complete));
        idleUntil(() -> rows(a, R.id.rec_friendlist).size() == 2);

        click(a.findViewById(R.id.btn_idcategory));
        // Choosing index 0, the ID card, hides the birthday button again.
        submit(a, 0);
        assertEquals(View.GONE, a.findViewById(R.id.btn_birth).getVisibility());
    }

    @Test
    public void theNameCanBeTappedBeforeTheProfileHasLoaded() throws Throwable {
        login(PHONE);
        // Nothing listens on port 1 of localhost, so the profile request fails.
        System.setProperty("airfares.server", "http://localhost:1/"); // the profile does not load
        // The cached Retrofit client is dropped so the next client is built with the changed
        // address.
        ReflectionHelpers.setStaticField(RetrofitClient.class, "instance", null);
        MyinfoActivity a = Robolectric.buildActivity(MyinfoActivity.class).setup().get();
        click(a.findViewById(R.id.tv_myinfoname));
        // The name dialog must open even though no profile data has arrived.
        assertNotNull(dialog(a));
    }

    @Test
    public void aFriendWithAFieldMissingIsNotSentAndCloseClearsTheInputs() throws Throwable {
        login("15900090005");
        MyinfoActivity a = open();
        // btn_addfriend unfolds the same friend panel.
        click(a.findViewById(R.id.btn_addfriend));
        ((EditText) a.findViewById(R.id.et_name)).setText("周八");
        ((EditText) a.findViewById(R.id.et_phone)).setText("13612345678");
        click(a.findViewById(R.id.btn_complete));
        // Without a document number the whole friend is refused with myinfo_check.
        assertEquals(a.getString(R.string.myinfo_check), ShadowToast.getTextOfLatestToast());
        click(a.findViewById(R.id.btn_close));
        assertFalse(a.expandableLayout.isExpanded());
        // The joined string is empty only if all three inputs are.
        assertEquals("", text(a, R.id.et_name) + text(a, R.id.et_phone) + text(a, R.id.et_id));
        idleFor(300);
        assertTrue(await(RemoteApi.getMyProfile()).passengerInfos.isEmpty());
        // btn_addfriend toggles the panel: the first tap unfolds it and the second folds it again.
        click(a.findViewById(R.id.btn_addfriend));
        click(a.findViewById(R.id.btn_addfriend));
        assertFalse(a.expandableLayout.isExpanded());
    }

    @Test
    public void aSecretaryIsAddedByAValidMobileOnly() throws Throwable {
        login("15900090006");
        MyinfoActivity a = open();
        click(a.findViewById(R.id.btn_addadnmin));
        assertTrue(a.expandableLayout1.isExpanded());
        ((EditText) a.findViewById(R.id.et_admin)).setText("1390013900");
        // A ten-digit number fails the mobile check.
        click(a.findViewById(R.id.btn_addadmin));
        assertEquals(a.getString(R.string.please_input_mobile_right), ShadowToast.getTextOfLatestToast());
        ((EditText) a.findViewById(R.id.et_admin)).setText("13900139000");
        click(a.findViewById(R.id.btn_addadmin));
        // The row shows the server's name for that number and the masked mobile.
        idleUntil(() -> rows(a, R.id.rec_adminlist).get(0).startsWith("王秘书 139****9000"));
        assertFalse(a.expandableLayout1.isExpanded());
        assertEquals("", text(a, R.id.et_admin));
        MyInfo.SecretaryInfos secretary = await(RemoteApi.getMyProfile()).secretaryInfos.get(0);
        // Secretaries are saved with contact type 2, friends with type 1.
        assertEquals("2", secretary.contactType);
        assertEquals("13900139000", secretary.mobile);
    }

    @Test
    public void deleteOnAFriendRowAndASecretaryRowRemovesThatContact() throws Throwable {
        login("15900090007");
        // One friend and one secretary are saved through the API before the screen opens.
        await(RemoteApi.saveContact(new ContactRequest("1", "13612345678", "周八", "NI", "11010519491231002X", "0", "")));
        await(RemoteApi.saveContact(new ContactRequest("2", "13900139000", "0")));
        MyinfoActivity a = open();
        click(a.findViewById(R.id.btn_addadnmin));
        ((EditText) a.findViewById(R.id.et_admin)).setText("13000000000");
        // A second secretary is added on screen and is listed after the first one.
        click(a.findViewById(R.id.btn_addadmin));
        idleUntil(() -> rows(a, R.id.rec_adminlist).size() == 2);

        // tap() goes by child index among laid-out rows.
        tap(a, R.id.rec_friendlist, 0, R.id.btn_delete);
        idleUntil(() -> rows(a, R.id.rec_friendlist).get(0).equals("暂无常用乘机人"));
        // Row 1 is the secretary added on screen, so the one saved earlier must remain.
        tap(a, R.id.rec_adminlist, 1, R.id.btn_delete_admin);
        idleUntil(() -> rows(a, R.id.rec_adminlist).size() == 1);
        idleFor(300);
        MyInfo info = await(RemoteApi.getMyProfile());
        assertTrue(info.passengerInfos.isEmpty());
        assertEquals(1, info.secretaryInfos.size());
        assertEquals("13900139000", info.secretaryInfos.get(0).mobile);
        assertTrue(rows(a, R.id.rec_adminlist).get(0).startsWith("王秘书"));
    }

    @Test
    public void aPictureFromAlbumOrCameraIsUploadedAndReturnedToTheProfile() throws Throwable {
        User user = login("15900090008");
        List<Object> posted = new ArrayList<>();
        MessageBus.getInstance().toObservable("login").subscribe(posted::add);
        MyinfoActivity a = open();

        AvatarActivity avatar = openAvatar(a, user.avatar).get();
        // Tapping the picture opens the photo sheet.
        click(avatar.findViewById(R.id.img_avatarview));
        photoSheetButton(avatar, R.id.btnPhotostore);
        Intent album = shadowOf(avatar).getNextStartedActivityForResult().intent;
        // The album pick targets the external images collection.
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, album.getData());
        File picked = png(new File(avatar.getCacheDir(), "picked.png"));
        // The media row's data column points at a real PNG. The screen reads that file and writes
        // a compressed copy next to it with a "compressed_" prefix.
        provide(MediaStore.AUTHORITY, "1", null, null, picked.getPath());
        shadowOf(avatar).receiveResult(album, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/1")));
        String first = returned(a, avatar);
        assertTrue(new File(picked.getParent(), "compressed_picked.png").exists());

        ActivityController<AvatarActivity> screen = openAvatar(a, first);
        avatar = screen.get();
        shadowOf(avatar).clickMenuItem(R.id.action_select);
        photoSheetButton(avatar, R.id.btnTakephoto);
        Intent camera = shadowOf(avatar).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        avatar = screen.recreate().get(); // the system restarts the screen while the camera is in front
        // After the restart, the IMG_ file the screen created in the Pictures folder must still be
        // the one it reads. A real PNG is written into it as a camera would write, and the result
        // arrives with no data intent.
        png(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).listFiles((d, n) -> n.startsWith("IMG_"))[0]);
        shadowOf(avatar).receiveResult(camera, Activity.RESULT_OK, null);
        String second = returned(a, avatar);
        // Each upload must give a new avatar URL.
        assertNotEquals(first, second);

        // The server, UserManager and the last posted user must all agree on the new avatar.
        assertEquals(second, await(RemoteApi.getMyProfile()).avatar);
        assertEquals(second, UserManager.getInstance().getUser().avatar);
        assertEquals(second, ((User) posted.get(posted.size() - 1)).avatar);
        click(a.findViewById(R.id.img_head));
        // Tapping the head passes the current avatar URL to the avatar screen.
        assertEquals(second, shadowOf(a).getNextStartedActivity().getStringExtra("BUNDLE_KEY_URL"));
    }

    @Test
    public void otherButtonsOpenBillHomeWalletAndShareAndBackClosesAPickerFirst() throws Throwable {
        login(PHONE);
        MyinfoActivity a = open();
        click(a.findViewById(R.id.btn_checkmycredit));
        assertEquals(MybillActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        click(a.findViewById(R.id.btn_gotohome));
        assertEquals(HomeActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        click(a.findViewById(R.id.btn_submitdis));
        // Sharing opens a chooser and also shows a success toast.
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(a).getNextStartedActivity().getAction());
        assertEquals("WEIXIN 分享成功啦", ShadowToast.getTextOfLatestToast());

        click(a.findViewById(R.id.btn_birth));
        // With a picker open, back closes only the picker; after both pickers the screen is still
        // open.
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(wheels(a).isEmpty());
        click(a.findViewById(R.id.btn_idcategory));
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(wheels(a).isEmpty());
        assertFalse(a.isFinishing());

        click(a.findViewById(R.id.btn_gotoTapp));
        // Without the payment app installed the button opens the app's store page. Once the app is
        // installed, the button launches it and closes the profile.
        assertEquals("market://details?id=com.drabevo.wallet", shadowOf(a).getNextStartedActivity().getDataString());
        ComponentName wallet = new ComponentName("com.drabevo.wallet", "com.drabevo.wallet.Main");
        install(wallet);
        click(a.findViewById(R.id.btn_gotoTapp));
        assertEquals(wallet, shadowOf(a).getNextStartedActivity().getComponent());
        assertTrue(a.isFinishing());
    }

    @Test
    public void aCouponCodeRedeemsOnceAndTheScreenShowsItsCoins() throws Throwable {
        login("15900090009");
        MyinfoActivity a = open();
        // The presenter is called directly, without the input dialog.
        a.mPresenter.getCouponCode(new CouponCodeRequest("AF50"));
        idleUntil(() -> a.findViewById(R.id.tv_discountTB).getVisibility() == View.VISIBLE);
        assertEquals("优惠金50T币已放入您T钱包账户！", text(a, R.id.tv_discountTB));
        assertEquals(View.VISIBLE, a.findViewById(R.id.ll_discount).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.btn_submitdis).getVisibility());

        // The same code a second time must be refused as already used, and an unknown code as
        // invalid.
        a.mPresenter.getCouponCode(new CouponCodeRequest("AF50"));
        idleUntil(() -> "该券码已被使用".equals(ShadowToast.getTextOfLatestToast()));
        a.mPresenter.getCouponCode(new CouponCodeRequest("NO-SUCH-CODE"));
        idleUntil(() -> "券码无效".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The contacts or the media store: one row with the columns the screens read; the camera's file scans to media/2. */
    private static void provide(String authority, Object... row) {
        // Provider.at is keyed by authority, so the contacts and the media store each get their
        // own provider.
        Provider provider = Provider.at(authority);
        provider.scannedTo = Uri.parse("content://media/external/images/media/2");
        provider.rows = (uri, args) -> {
            // One cursor carries all four columns, so the contacts pick and the media lookup read
            // the same shape. MatrixCursor.addRow throws unless the row has exactly four values.
            MatrixCursor c = new MatrixCursor(new String[]{ContactsContract.Contacts._ID, ContactsContract.Contacts.DISPLAY_NAME,
                    ContactsContract.CommonDataKinds.Phone.NUMBER, MediaStore.Images.Media.DATA});
            c.addRow(row);
            return c;
        };
    }

    /**
     * The adapter is set once the profile has arrived, and the extra idle lets the lists lay out
     * before their rows are read.
     */
    private static MyinfoActivity open() throws InterruptedException {
        MyinfoActivity a = Robolectric.buildActivity(MyinfoActivity.class).setup().get();
        idleUntil(() -> a.myinfoListAdapter != null);
        shadowOf(getMainLooper()).idle();
        return a;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The texts of each row of a list, joined by spaces. */
    private static List<String> rows(Activity a, int list) {
        RecyclerView rv = a.findViewById(list);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) {
            rows.add(texts(rv.getChildAt(i)).trim());
        }
        return rows;
    }

    private static String texts(View v) {
        // Each text gets a trailing space, so row strings come out space-separated once trimmed.
        if (v instanceof TextView) return ((TextView) v).getText() + " ";
        StringBuilder s = new StringBuilder();
        // Descends depth-first in child order. A view that is neither a TextView nor a ViewGroup
        // adds nothing.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            s.append(texts(((ViewGroup) v).getChildAt(i)));
        }
        return s.toString();
    }

    /** Taps the view `id` in a row of a list, as a finger would. */
    private static void tap(Activity a, int list, int row, int id) {
        RecyclerView rv = a.findViewById(list);
        // row is a child index among laid-out rows, not an adapter position.
        tap(rv, rv.getChildAt(row).findViewById(id));
    }

    /** Opens the edit dialog with `button`, checks what it is filled with, enters `value` and submits. */
    private static void modify(MyinfoActivity a, int button, String shown, String value) {
        click(a.findViewById(button));
        DialogFragment f = dialog(a);
        Dialog d = f.getDialog();
        EditText input = d.findViewById(R.id.et_myinfomodify);
        assertEquals(shown, input.getText().toString());
        input.setText(value);
        d.findViewById(R.id.btn_modify).performClick();
        shadowOf(getMainLooper()).idle();
        // A non-blank value must close the dialog. A blank value leaves it open, so it is
        // dismissed here to keep it out of the next dialog lookup.
        if (!value.trim().isEmpty()) assertNull(f.getDialog());
        else f.dismiss();
        shadowOf(getMainLooper()).idle();
    }

    /**
     * Returns null when no edit dialog is attached, which the verified-account test relies on.
     */
    private static ModifyMyinfoDialog dialog(MyinfoActivity a) {
        for (Object f : a.getSupportFragmentManager().getFragments()) {
            if (f instanceof ModifyMyinfoDialog) return (ModifyMyinfoDialog) f;
        }
        return null;
    }

    private static List<NumberPicker> wheels(Activity a) {
        List<NumberPicker> wheels = new ArrayList<>();
        collect(a.findViewById(android.R.id.content), wheels);
        return wheels;
    }

    private static void collect(View v, List<NumberPicker> into) {
        // The search does not go inside a NumberPicker, so its own inner views are not collected.
        if (v instanceof NumberPicker) into.add((NumberPicker) v);
        else for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            collect(((ViewGroup) v).getChildAt(i), into);
        }
    }

    /** Turns the open picker's wheels to the values and confirms. */
    private static void submit(Activity a, int... values) {
        List<NumberPicker> wheels = wheels(a);
        for (int i = 0; i < values.length; i++) wheels.get(i).setValue(values[i]);
        // A single wheel sits directly in the panel, but the date wheels sit one level deeper, so
        // there the grandparent is taken. The confirm button is then the second child of the
        // panel's first child, which ties this helper to the picker's layout.
        ViewGroup panel = (ViewGroup) wheels.get(0).getParent();
        if (values.length > 1) panel = (ViewGroup) panel.getParent();
        ((ViewGroup) panel.getChildAt(0)).getChildAt(1).performClick();
        shadowOf(getMainLooper()).idle();
    }

    private ActivityController<AvatarActivity> openAvatar(MyinfoActivity a, String url) {
        click(a.findViewById(R.id.img_head));
        Intent intent = shadowOf(a).getNextStartedActivityForResult().intent;
        // The avatar screen must open with the URL the profile currently holds.
        assertEquals(url, intent.getStringExtra("BUNDLE_KEY_URL"));
        return Robolectric.buildActivity(AvatarActivity.class, intent).setup();
    }

    private static void photoSheetButton(AvatarActivity avatar, int id) {
        // Idling first attaches the sheet fragment, so the lookup by tag finds it.
        shadowOf(getMainLooper()).idle();
        DialogFragment sheet = (DialogFragment) avatar.getSupportFragmentManager().findFragmentByTag("selectPhotosDialog");
        sheet.getDialog().findViewById(id).performClick();
        shadowOf(getMainLooper()).idle();
    }

    /** Waits for the upload, checks AvatarActivity's result and hands it to the profile. */
    private static String returned(MyinfoActivity a, AvatarActivity avatar) throws InterruptedException {
        idleUntil(avatar::isFinishing);
        // Result code 1 comes with the new URL in the "FromMars" extra.
        assertEquals(1, shadowOf(avatar).getResultCode());
        Intent result = shadowOf(avatar).getResultIntent();
        // The result is handed to the profile as the answer to a request for AvatarActivity.
        shadowOf(a).receiveResult(new Intent(a, AvatarActivity.class), 1, result);
        return result.getStringExtra("FromMars");
    }

    private static File png(File file) throws Exception {
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // A small real PNG, 64 by 48 pixels, gives the screen an actual image to read and
            // compress.
            android.graphics.Bitmap.createBitmap(64, 48, android.graphics.Bitmap.Config.ARGB_8888)
                    .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

}
