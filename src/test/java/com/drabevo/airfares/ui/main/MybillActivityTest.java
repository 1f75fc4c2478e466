/*
 * Tests MybillActivity against the test server's seeded credit data. The first test covers the
 * amount owed, the rate, the loan and bill lists, refresh, the fold and the agreement link. The
 * others cover an account with nothing owed, and a repayment through PayforbillDialog and
 * WXPayEntryActivity. The seed is restored before and after each test, so bills or payments added
 * here do not carry over.
 */
package com.drabevo.airfares.ui.main;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.widget.TextView;

import com.drabevo.airfares.R;
import com.drabevo.airfares.ServerTest;
import com.drabevo.airfares.api.RemoteApi;
import com.drabevo.airfares.model.CouponCodeRequest;
import com.drabevo.airfares.view.adpter.MybillAdapter;
import com.drabevo.airfares.view.dialog.PayforbillDialog;
import com.drabevo.airfares.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MybillActivityTest extends ServerTest {

    /**
     * Set by openBill, which every test calls first.
     */
    private MybillActivity bill;

    @Before
    @After
    public void restoreCredit() {
        server.restoreSeed(PHONE, "credit");
    }

    /** Opens the bill screen and waits for both lists. */
    private void openBill() throws Exception {
        bill = Robolectric.buildActivity(MybillActivity.class).setup().get();
        // Each adapter is set only after its server response arrives, so a null adapter means that
        // list is still loading.
        idleUntil(() -> bill.mrecMybill.getAdapter() != null && bill.mrecLoanList.getAdapter() != null);
    }

    private static String text(PayforbillDialog dialog, int id) {
        return ((TextView) dialog.getView().findViewById(id)).getText().toString();
    }

    @Test
    public void billShowsCreditLoansAndBillsRefreshesFoldsAndOpensTheAgreement() throws Throwable {
        login(PHONE);
        openBill();
        assertEquals("618.25", bill.mtvNeedRepay.getText().toString());
        assertEquals("日利率0.05%", bill.mtvLoanRateDesc.getText().toString());
        assertEquals(2, bill.mrecLoanList.getAdapter().getItemCount());
        // The bill count is compared with a direct server call rather than a fixed number.
        assertEquals(await(RemoteApi.getMyBill()).billList.size(), bill.mrecMybill.getAdapter().getItemCount());

        int bills = bill.mrecMybill.getAdapter().getItemCount();
        await(RemoteApi.getCouponCode(new CouponCodeRequest("WELCOME20"))); // the server adds a bill
        SwipeRefreshLayout swipe = bill.findViewById(R.id.swipeLayout);
        // setRefreshing does not call the listener, so onRefresh is called directly and the wait
        // is on the spinner clearing.
        swipe.setRefreshing(true);
        bill.onRefresh();
        idleUntil(() -> !swipe.isRefreshing());
        assertEquals(bills + 1, bill.mrecMybill.getAdapter().getItemCount());

        // tv_needRepay unfolds the details and tv_expend folds them again.
        click(bill.findViewById(R.id.tv_needRepay));
        assertTrue(bill.expandableLayout.isExpanded());
        click(bill.findViewById(R.id.tv_expend));
        assertFalse(bill.expandableLayout.isExpanded());

        click(bill.findViewById(R.id.tv_agreement));
        Intent web = shadowOf(bill).getNextStartedActivity();
        assertEquals(CommonWebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(server.baseUrl() + "page/loan-agreement", web.getStringExtra(CommonWebActivity.BUNDLE_KEY_URL));
        assertEquals("借款协议", web.getStringExtra(CommonWebActivity.BUNDLE_KEY_TITLE));
    }

    @Test
    public void nothingOwedShowsTheEmptyListAndSaysSo() throws Throwable {
        // This number's seed owes nothing.
        login("13700001111");
        openBill();
        assertEquals(0, bill.mrecLoanList.getAdapter().getItemCount());
        bill.mrecMybill.measure(0, 0);
        // A measure and layout pass is needed before the list's empty view can be found.
        bill.mrecMybill.layout(0, 0, 720, 1280);
        assertEquals("暂无账单", ((TextView) bill.mrecMybill.findViewById(R.id.tvEmptyContent)).getText().toString());

        // Each of these controls only shows a toast when there is no bill. None of them unfolds
        // the details or opens the pay dialog.
        for (int id : new int[]{R.id.tv_needRepay, R.id.tv_expend, R.id.btn_repay}) {
            ShadowToast.reset();
            click(bill.findViewById(id));
            assertEquals("暂无账单", ShadowToast.getTextOfLatestToast());
        }
        assertFalse(bill.expandableLayout.isExpanded());
        assertNull(bill.getSupportFragmentManager().findFragmentByTag("mpayforbillDialog"));
    }

    @Test
    public void repayStaysUnpaidWithoutWeChatAndAPaidOrderReloadsTheBill() throws Throwable {
        login(PHONE);
        openBill();
        int bills = bill.mrecMybill.getAdapter().getItemCount();
        click(bill.findViewById(R.id.btn_repay));
        PayforbillDialog dialog = (PayforbillDialog) bill.getSupportFragmentManager().findFragmentByTag("mpayforbillDialog");
        // The dialog shows the same amount as the bill screen, with a unit added.
        assertEquals("618.25元", text(dialog, R.id.tvAmount));

        dialog.getView().findViewById(R.id.btnPay).performClick();
        // The pay screen is started only after an asynchronous step, so the test waits with peek
        // without taking the intent.
        idleUntil(() -> shadowOf(bill).peekNextStartedActivity() != null);
        Intent pay = shadowOf(bill).getNextStartedActivity();
        assertEquals(WXPayEntryActivity.class.getName(), pay.getComponent().getClassName());
        WXPayEntryActivity entry = Robolectric.buildActivity(WXPayEntryActivity.class, pay).setup().get();
        // Without WeChat installed, a toast asks the user to install it and the dialog reports the
        // payment as unfinished. The server also still reports the order as unpaid.
        idleUntil(() -> "支付未完成".equals(text(dialog, R.id.tvPayStatus)));
        assertTrue(ShadowToast.showedToast("请先安装微信"));
        String orderId = server.lastOrderId();
        assertEquals("0", await(RemoteApi.getCheckPayStatus(orderId)).tranStatus);

        // The order is marked paid first, and then a success response with errCode 0 is passed to
        // the pay screen.
        server.markPaid(orderId);
        PayResp paid = new PayResp();
        paid.errCode = 0;
        entry.onResp(paid);
        idleUntil(() -> !dialog.isAdded());
        assertTrue(ShadowToast.showedToast("还款成功"));
        // The reload adds one bill, the repayment, which comes first in the list, and the amount
        // owed drops to 0.0.
        idleUntil(() -> bill.mrecMybill.getAdapter().getItemCount() == bills + 1 && "0.0".equals(bill.mtvNeedRepay.getText().toString()));
        assertEquals("还款", ((MybillAdapter) bill.mrecMybill.getAdapter()).getItem(0).tranTypeDesc);
    }
}
