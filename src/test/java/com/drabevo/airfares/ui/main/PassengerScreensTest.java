/*
 * Drives the passenger screens in Robolectric against the server the tests run against: the
 * passenger picker, the add-passenger form with its three document forms, and the nationality
 * chooser. Robolectric launches nothing on its own, so each test builds the activities from
 * recorded intents and passes results between them with receiveResult. Input goes in through the
 * small helpers at the end. Each dialog helper idles the main looper so the form has updated
 * before the next assertion. Saved passengers are read back through the server's own contact
 * query, so each check covers both what the form sent and what the server kept.
 */
package com.drabevo.airfares.ui.main;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.drabevo.airfares.R;
import com.drabevo.airfares.ServerTest;
import com.drabevo.airfares.model.Nationality;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PassengerScreensTest extends ServerTest {

    @Test
    public void selectPassengerListsTheContactsAndReloadsAfterAPassengerIsAdded() throws Throwable {
        login(PHONE);
        SelectPassengerActivity select;
        // While this block holds the lock, the content view must still be hidden. The lock is
        // released before the wait on the list below, or that wait could never end.
        synchronized (server) { // the server answers only after the loading view is checked
            select = Robolectric.buildActivity(SelectPassengerActivity.class).setup().get();
            assertEquals("load...", ((TextView) select.findViewById(R.id.base_loading_msg)).getText().toString());
            assertEquals(View.GONE, select.findViewById(android.R.id.content).getVisibility());
        }
        RecyclerView rv = select.findViewById(R.id.rv);
        // rows() joins the name, mobile and document number of each laid-out row, so these strings
        // check both which contacts are listed and what each row shows.
        idleUntil(() -> rows(rv).containsAll(Arrays.asList("李华 13700137000 110101198505052345", "张伟 13600136000 E12345678")));
        assertFalse(rows(rv).contains("王秘书 13900139000")); // an admin, not a passenger
        assertEquals(View.VISIBLE, select.findViewById(android.R.id.content).getVisibility());

        click(select.findViewById(R.id.llAdd));
        // Robolectric only records the start, so the add screen is built by hand from the recorded
        // intent.
        ShadowActivity.IntentForResult started = shadowOf(select).getNextStartedActivityForResult();
        assertEquals(AddPassengerActivity.class.getName(), started.intent.getComponent().getClassName());
        AddPassengerActivity add = Robolectric.buildActivity(AddPassengerActivity.class, started.intent).setup().get();
        type(add, R.id.edtIdName, "赵乘客");
        type(add, R.id.edtId, "110101199003071233");
        type(add, R.id.edtIdPhone, "13511112222");
        click(add.findViewById(R.id.btnSave));
        idleUntil(add::isFinishing);
        assertEquals("添加成功!", ShadowToast.getTextOfLatestToast());

        // The add screen's own result code and intent are handed back to the picker; the reload
        // this test expects follows from that result.
        shadowOf(select).receiveResult(started.intent, shadowOf(add).getResultCode(), shadowOf(add).getResultIntent());
        idleUntil(() -> {
            // rows() sees only laid-out children, so on each try the list is scrolled until its
            // last row is on screen.
            rv.scrollToPosition(rv.getAdapter().getItemCount() - 1); // the new passenger comes last
            return rows(rv).contains("赵乘客 13511112222 110101199003071233");
        });
    }

    @Test
    public void aCompletePassportFormIsStoredWithEveryValueAndTheScreenCloses() throws Throwable {
        login(PHONE);
        AddPassengerActivity add = Robolectric.buildActivity(AddPassengerActivity.class).setup().get();
        // Choice 1 of the type dialog swaps the ID-card card for the passport card, as the two
        // visibility checks show.
        chooseType(add, R.id.tvId, 1);
        assertEquals(View.VISIBLE, add.findViewById(R.id.cvPassport).getVisibility());
        assertEquals(View.GONE, add.findViewById(R.id.cvId).getVisibility());

        type(add, R.id.edtName, "钱护照");
        type(add, R.id.edtLastName, "qian");
        type(add, R.id.edtFirstName, "huzhao");
        TextView last = add.findViewById(R.id.edtLastName);
        // The field displays upper case through its transformation method while getText keeps what
        // was typed, which is why the server still stores the lower-case value below.
        assertEquals("QIAN", last.getTransformationMethod().getTransformation(last.getText(), last).toString());
        type(add, R.id.edtPassport, "e98765432");
        CheckBox man = add.findViewById(R.id.cbMan), woman = add.findViewById(R.id.cbWoMan);
        // The sex boxes act as a pair, and tapping the checked box again leaves it checked. The
        // sequence woman, man, man ends with only man checked, and one more tap on woman moves the
        // check back.
        click(woman);
        click(man);
        click(man);
        assertTrue(man.isChecked() && !woman.isChecked());
        click(woman);
        assertTrue(woman.isChecked() && !man.isChecked());
        // DatePickerDialog months start at 0, while the form shows them from 1 without zero
        // padding: month 2 becomes "1990-3-5" and month 11 becomes "2030-12-31".
        pickDate(add, R.id.llBirthday, 1990, 2, 5);
        pickDate(add, R.id.llIdPeriod, 2030, 11, 31);
        assertEquals("1990-3-5", text(add, R.id.tvBirthday));
        assertEquals("2030-12-31", text(add, R.id.tvPeriod));
        click(add.findViewById(R.id.llNationality));
        // The nationality row starts the chooser, and its answer is given here as a result
        // carrying a Nationality; the server receives its code.
        shadowOf(add).receiveResult(shadowOf(add).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putExtra("nationality", new Nationality("FR", "法国")));
        type(add, R.id.edtPassportPhone, "13522223333");
        click(add.findViewById(R.id.cbDefault));

        click(add.findViewById(R.id.btnSave));
        idleUntil(add::isFinishing);
        assertEquals("添加成功!", ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_OK, shadowOf(add).getResultCode());
        JsonObject stored = storedPassenger("钱护照");
        // Keys and values alternate, and each key is also the assertion message, so a failure
        // names the field that differs.
        String[] expected = {"contactType", "1", "firstName", "huzhao", "lastName", "qian", "sex", "F", "certType", "P",
                "certNo", "e98765432", "nationality", "FR", "birthday", "1990-3-5", "validity", "2030-12-31",
                "mobile", "13522223333", "defaultFlag", "1"};
        for (int i = 0; i < expected.length; i += 2) {
            assertEquals(expected[i], expected[i + 1], stored.get(expected[i]).getAsString());
        }
    }

    @Test
    public void saveStopsAtTheFirstMissingOrWrongFieldOfTheVisibleForm() throws Throwable {
        login(PHONE);
        AddPassengerActivity add = Robolectric.buildActivity(AddPassengerActivity.class).setup().get();
        // ID card form (shown first)
        assertSaveSays(add, R.string.notName);
        type(add, R.id.edtIdName, "孙身份");
        type(add, R.id.edtId, "110101199003071234");
        // The two numbers differ only in their last character, so the form checks more than the
        // length.
        assertSaveSays(add, R.string.checkId);
        type(add, R.id.edtId, "110101199003071233");
        // A ten-digit number is refused with the same message as an empty one.
        type(add, R.id.edtIdPhone, "1351111222");
        assertSaveSays(add, R.string.phone_cannot_be_empty);

        chooseType(add, R.id.tvId, 1);
        // Each save shows the message for the first field still wrong, so these steps follow the
        // passport form's checking order: name, first name, last name, document number, birthday,
        // validity, phone.
        assertSaveSays(add, R.string.notName);
        type(add, R.id.edtName, "孙护照");
        assertSaveSays(add, R.string.notFirstName);
        type(add, R.id.edtFirstName, "hu");
        assertSaveSays(add, R.string.notLastName);
        type(add, R.id.edtLastName, "sun");
        assertSaveSays(add, R.string.notPassport);
        type(add, R.id.edtPassport, "E1");
        assertSaveSays(add, R.string.notBirthday);
        // Month index 0 ends up stored as "1980-1-1".
        pickDate(add, R.id.llBirthday, 1980, 0, 1);
        assertSaveSays(add, R.string.notPeriod);
        pickDate(add, R.id.llIdPeriod, 2031, 0, 1);
        assertSaveSays(add, R.string.phone_cannot_be_empty);

        // the other-document form shares the dates and a default nationality
        chooseType(add, R.id.tvPassport, 2);
        assertEquals(View.VISIBLE, add.findViewById(R.id.cvOther).getVisibility());
        assertEquals(View.GONE, add.findViewById(R.id.cvPassport).getVisibility());
        assertSaveSays(add, R.string.notName);
        type(add, R.id.edtOtherName, "孙其他");
        assertSaveSays(add, R.string.notPassport);
        type(add, R.id.edtOtherPassport, "HK123");
        // No sex is demanded before the phone; tapping the male box only decides the stored "M".
        assertSaveSays(add, R.string.phone_cannot_be_empty);
        click(add.findViewById(R.id.cbOtherMan));
        type(add, R.id.edtOtherPhone, "13533334444");
        click(add.findViewById(R.id.btnSave));
        idleUntil(add::isFinishing);
        JsonObject stored = storedPassenger("孙其他");
        // Nationality "CN" is the form's default because none was chosen, and defaultFlag is "0"
        // because the default box was left unticked.
        String[] expected = {"sex", "M", "certType", "O", "certNo", "HK123", "nationality", "CN",
                "birthday", "1980-1-1", "validity", "2031-1-1", "mobile", "13533334444", "defaultFlag", "0"};
        for (int i = 0; i < expected.length; i += 2) {
            assertEquals(expected[i], expected[i + 1], stored.get(expected[i]).getAsString());
        }
    }

    @Test
    public void chooseNationalityJumpsByLetterAndReturnsTheTappedCountryToBothRows() {
        AddPassengerActivity add = Robolectric.buildActivity(AddPassengerActivity.class).setup().get();
        click(add.findViewById(R.id.llNationality));
        ShadowActivity.IntentForResult started = shadowOf(add).getNextStartedActivityForResult();
        assertEquals(ChooseNationalityActivity.class.getName(), started.intent.getComponent().getClassName());
        ChooseNationalityActivity choose = Robolectric.buildActivity(ChooseNationalityActivity.class, started.intent)
                .setup().get();
        RecyclerView rv = choose.findViewById(R.id.section_rv);
        // Position 0 is the letter header and position 1 is its first country.
        assertEquals("A", rowText(rv, 0));
        assertEquals("阿根廷", rowText(rv, 1));

        View bar = choose.findViewById(R.id.section_sidebar);
        // Each letter gets an equal band of the sidebar, and 6.5 bands puts the touch in the
        // middle of the seventh band. For example, with 20 letters on a 400-pixel bar each band is
        // 20 pixels, so y is 130, inside band 6, which spans 120 to 140.
        float y = 6.5f * bar.getHeight() / sections(choose); // J is the seventh letter
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, bar.getWidth() / 2f, y, 0));
        // Idling lets the list scroll and the floating letter update before either is read.
        idle();
        assertEquals("J", ((TextView) choose.findViewById(R.id.section_floating_tv)).getText().toString());
        LinearLayoutManager lm = (LinearLayoutManager) rv.getLayoutManager();
        // After the jump, the J header is the first visible row, with its first country right
        // below it.
        int first = lm.findFirstVisibleItemPosition();
        assertEquals("J", rowText(rv, first));
        assertEquals("加拿大", rowText(rv, first + 1));

        // Tapping a country finishes the chooser at once, with the Nationality in the result
        // intent.
        rv.findViewHolderForAdapterPosition(first + 1).itemView.performClick();
        assertTrue(choose.isFinishing());
        Nationality chosen = (Nationality) shadowOf(choose).getResultIntent().getSerializableExtra("nationality");
        assertEquals("CA", chosen.countryCode);
        // One result fills both the passport nationality row and the other-document nationality
        // row.
        shadowOf(add).receiveResult(started.intent, shadowOf(choose).getResultCode(), shadowOf(choose).getResultIntent());
        assertEquals("加拿大", text(add, R.id.tvNationality));
        assertEquals("加拿大", text(add, R.id.tvOtherNationality));
    }

    /** How many letters the country list has. */
    private static int sections(ChooseNationalityActivity choose) {
        // First characters are kept in array order with repeats dropped. This matches the
        // sidebar's letter count only if each array entry begins with its section letter.
        List<String> letters = new ArrayList<>();
        for (String c : choose.getResources().getStringArray(R.array.countries)) {
            if (!letters.contains(c.substring(0, 1))) letters.add(c.substring(0, 1));
        }
        return letters.size();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Sets the text directly, with no key events.
     */
    private static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * which is a zero-based index into the dialog's list; the list's item listener needs no row
     * view, so null is passed.
     */
    private static void chooseType(Activity a, int label, int which) {
        click(a.findViewById(label));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, which, which);
        idle();
    }

    private static void pickDate(Activity a, int row, int year, int month, int day) {
        click(a.findViewById(row));
        // The latest dialog is the one the row just opened, so a wrong dialog fails at this cast
        // rather than later.
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        dialog.updateDate(year, month, day);
        // Pressing the positive button, not updateDate alone, is what sends the date to the form.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    /**
     * Save must show the given message and leave the screen open, because a save that went through
     * would finish it.
     */
    private static void assertSaveSays(Activity a, int message) {
        click(a.findViewById(R.id.btnSave));
        assertEquals(a.getString(message), ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());
    }

    /** The shown rows, each as its visible texts joined by spaces. */
    private static List<String> rows(RecyclerView rv) {
        // Only laid-out children are counted, so rows off screen are missing. trim removes the
        // trailing spaces of rows that have no mobile or document number.
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) {
            View row = rv.getChildAt(i);
            rows.add((text(row, R.id.tvName) + " " + text(row, R.id.tvMobile) + " " + text(row, R.id.tvCertNo)).trim());
        }
        return rows;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static String rowText(RecyclerView rv, int position) {
        // The position must be laid out, because findViewHolderForAdapterPosition returns null
        // otherwise.
        return text(rv.findViewHolderForAdapterPosition(position).itemView, R.id.tvName);
    }

    /** The user's passenger as the server keeps it, from the server's own app/qryContact answer. */
    private static JsonObject storedPassenger(String name) throws Exception {
        // Asks the server for contact type 1 with friendFlag 0 and returns the first contact with
        // a matching name. If none matches, the error carries the whole answer to show what was
        // stored instead.
        JsonObject answer = new JsonParser().parse(post("app/qryContact", "\"contactType\":\"1\",\"friendFlag\":\"0\"")).getAsJsonObject();
        for (JsonElement e : answer.getAsJsonArray("contacts")) {
            if (name.equals(e.getAsJsonObject().get("name").getAsString())) return e.getAsJsonObject();
        }
        throw new AssertionError(name + " not stored: " + answer);
    }
}
