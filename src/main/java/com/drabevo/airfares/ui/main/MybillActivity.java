/*
 * Shows the user's credit account and bills: a credit summary with its loan list, and a separate
 * list of bills. initView sets up the views and calls initData, which fires two independent
 * requests through RemoteApi. The credit query fills the summary fields, the loan list and the
 * amounts used by onClick. The bill request goes to showBillList. A swipe refresh reloads only the
 * bill list, while PaySuccess, called after a payment, reruns both requests. Each subscription is
 * bound to the activity's DESTROY event, so callbacks are dropped once the activity is destroyed.
 */
package com.drabevo.airfares.ui.main;

import android.annotation.TargetApi;
import android.graphics.Paint;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.drabevo.airfares.R;
import com.drabevo.airfares.api.RemoteApi;
import com.drabevo.airfares.base.BaseActivity;
import com.drabevo.airfares.base.utils.ToastUtils;
import com.drabevo.airfares.dao.ResponseSubscriber;
import com.drabevo.airfares.dao.retrofit.ErrorThrowable;
import com.drabevo.airfares.model.MyBill;
import com.drabevo.airfares.model.QueryMyCredit;
import com.drabevo.airfares.view.adpter.MybillAdapter;
import com.drabevo.airfares.view.adpter.MybillLoanAdapter;
import com.drabevo.airfares.view.dialog.PayforbillDialog;
import com.trello.rxlifecycle.android.ActivityEvent;
import com.zhy.android.percent.support.PercentLinearLayout;

import net.cachapa.expandablelayout.ExpandableLinearLayout;

/**
 * Implements OnRefreshListener so the swipe layout found in initView can call onRefresh.
 */
public class MybillActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.tv_agreement)
    TextView mtvAgreement;
    @BindView(R.id.tv_total)
    TextView mtvTotal;
    @BindView(R.id.tv_totalFlight)
    TextView mtvTotalFlight;
    @BindView(R.id.tv_overdraft)
    TextView mtvOverdraft;
    @BindView(R.id.tv_has)
    TextView mtvHas;
    @BindView(R.id.tv_billtotal)
    TextView mtvBilltotal;
    @BindView(R.id.tv_loanRateDesc)
    TextView mtvLoanRateDesc;
    @BindView(R.id.tv_needRepay)
    TextView mtvNeedRepay;
    @BindView(R.id.expandableLayout)
    ExpandableLinearLayout expandableLayout;
    @BindView(R.id.tv_kmm)
    TextView mtvMileageUnit;
    @BindView(R.id.tv_principal)
    TextView mtvPrincipal;
    @BindView(R.id.tv_poundage)
    TextView mtvPoundage;
    @BindView(R.id.tv_totalMileage)
    TextView mtvTotalMileage;
    @BindView(R.id.tv_flylevel)
    TextView mtvFlylevel;
    @BindView(R.id.tv_usedLimit)
    TextView mtvUsedLimit;
    @BindView(R.id.tv_avalibleLimit)
    TextView mtvAvalibleLimit;
    @BindView(R.id.rec_mybill)
    RecyclerView mrecMybill;
    @BindView(R.id.tv_expend)
    TextView mtvExpend;
    @BindView(R.id.ll_bot)
    PercentLinearLayout llBot;
    @BindView(R.id.btn_repay)
    Button btnRepay;
    @BindView(R.id.rec_loanList)
    RecyclerView mrecLoanList;
    private MybillAdapter mMybillAdapter;
    private View emptyView;
    private TextView mTvEmptyContent;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * Agreement address from the credit query, opened by the agreement link. It stays null until
     * that query succeeds.
     */
    private String loanAgreement;
    @BindView(R.id.tvToolbarTitle)
    TextView tv_ToolbarTitle;
    @BindView(R.id.app_bar_layout)
    AppBarLayout appBarLayout;
    /**
     * Also passed as the amount to PayforbillDialog when the repay button is pressed.
     */
    private double mNeedRepay;
    /**
     * Kept so that PaySuccess can dismiss the dialog that the repay button opened.
     */
    private PayforbillDialog payforbillDialog;
    private MybillLoanAdapter mMybillLoanAdapter;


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
    protected int getContentViewLayoutID() {
        return R.layout.activity_mybill;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected void initView() {
        // Underlines the amount to repay, which has its own case in onClick. setFlags replaces the
        // paint's whole flag set with this one flag.
        mtvNeedRepay.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        // The bill list does not run its own nested scrolling, so scrolling gestures go to the
        // enclosing layout.
        mrecMybill.setNestedScrollingEnabled(false);
        mrecLoanList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mrecMybill.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mSwipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeLayout);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.google_red);
        //设置视图
        emptyView = getLayoutInflater().inflate(R.layout.layout_empty_view, (ViewGroup) mrecMybill.getParent(), false);
        mTvEmptyContent = (TextView) emptyView.findViewById(R.id.tvEmptyContent);
        mTvEmptyContent.setText(R.string.mybill_none);

        // Data is requested only after every view is configured, since the callbacks write into
        // those views.
        initData();
    }

    private void initData() {
        // Each request shows the progress indicator when it starts and hides it when its own
        // result arrives. The two requests are not coordinated with each other.
        RemoteApi.getQueryMyCredit()
                .compose(this.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new ResponseSubscriber<QueryMyCredit>() {
                    @Override
                    public void onPrepare() {
                        MybillActivity.this.showProgress(true, getString(R.string.common_loading_message1));
                    }

                    @Override
                    public void onError(ErrorThrowable throwable) {
                        MybillActivity.this.hideProgress();
                        Log.i("Querymycredit", throwable.msg);
                        ToastUtils.show(throwable.msg);
                    }

                    @Override
                    public void onSuccess(QueryMyCredit queryMyCredit) {
                        MybillActivity.this.hideProgress();
                        loanAgreement = queryMyCredit.loanAgreement;
                        // Until this succeeds, mNeedRepay stays 0.0. The repay and expand taps
                        // then only show the "none" toast.
                        mNeedRepay = queryMyCredit.needRepay;
                        mtvLoanRateDesc.setText(queryMyCredit.loanRateDesc);
                        mtvOverdraft.setText(String.valueOf(queryMyCredit.totalLoanAmt));
                        mtvPrincipal.setText(String.valueOf(queryMyCredit.totalRemainPrinc));
                        mtvPoundage.setText(String.valueOf(queryMyCredit.totalRemainInt));
                        mtvTotalMileage.setText(String.valueOf(queryMyCredit.totalMileage));
                        mtvFlylevel.setText(String.valueOf(queryMyCredit.flylevel));
                        mtvUsedLimit.setText(String.valueOf(queryMyCredit.usedLimit));
                        mtvAvalibleLimit.setText(String.valueOf(queryMyCredit.avalibleLimit));
                        mtvNeedRepay.setText(String.valueOf(queryMyCredit.needRepay));
                        //明细
                        mtvTotal.setText(String.valueOf(queryMyCredit.creditLimit));
                        mtvTotalFlight.setText(String.valueOf(queryMyCredit.totalFlight));
                        // A null loan list leaves the previous loan adapter in place and shows the
                        // "none" toast. An empty but non-null list gets an adapter with no rows.
                        if (queryMyCredit.loanList != null) {
                            mMybillLoanAdapter = new MybillLoanAdapter(queryMyCredit.loanList);
                            mMybillLoanAdapter.openLoadAnimation(BaseQuickAdapter.SLIDEIN_BOTTOM);
                            // Passing false to isFirstOnly makes the slide-in animation play every
                            // time a row is bound, not just the first time.
                            mMybillLoanAdapter.isFirstOnly(false);
                            mrecLoanList.setAdapter(mMybillLoanAdapter);
                        } else {
                            ToastUtils.show(R.string.mybill_none);
                        }

                    }
                });

        RemoteApi.getMyBill()
                .compose(this.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new ResponseSubscriber<MyBill>() {
                    @Override
                    public void onPrepare() {
                        MybillActivity.this.showProgress(true, getString(R.string.common_loading_message1));
                    }

                    @Override
                    public void onError(ErrorThrowable throwable) {
                        MybillActivity.this.hideProgress();
                        Log.i("mybill", throwable.msg);
                        ToastUtils.show(throwable.msg);
                    }

                    @Override
                    public void onSuccess(MyBill myBill) {
                        MybillActivity.this.hideProgress();
                        showBillList(myBill);
                    }
                });
    }

    private void showBillList(MyBill myBill) {
        //账单列表
        mMybillAdapter = new MybillAdapter(myBill.billList);
        mMybillAdapter.openLoadAnimation(BaseQuickAdapter.SLIDEIN_BOTTOM);
        mMybillAdapter.isFirstOnly(false);
        mrecMybill.setAdapter(mMybillAdapter);
        // The adapter shows this view when billList has no items. A reload (PaySuccess or a
        // refresh) takes it from the previous adapter first.
        if (emptyView.getParent() != null) ((ViewGroup) emptyView.getParent()).removeView(emptyView);
        mMybillAdapter.setEmptyView(emptyView);
    }

    @Override
    protected void initToolbar() {
        // Unlike MyMessageActivity, this does not check mToolbar for null before using it.
        setSupportActionBar(mToolbar);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle(R.string.mybill);
    }

    /**
     * Context.getDrawable(int), used below, exists only from API 21 (Lollipop), hence the target
     * annotation.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @OnClick({2131624110, 2131624124, 2131624125, 2131624126, 2131624127})
    public void onClick(View v) {
        Bundle bundle;
        switch (v.getId()) {
            case R.id.tv_agreement:
                bundle = new Bundle();
                // Before the credit query succeeds, loanAgreement is still null and the web page
                // receives a null address.
                bundle.putString(CommonWebActivity.BUNDLE_KEY_URL, loanAgreement);
                bundle.putString(CommonWebActivity.BUNDLE_KEY_TITLE, getString(R.string.mybill_loanAgreement));
                readyGo(CommonWebActivity.class, bundle);
                break;
            case R.id.tv_needRepay:
                // When there is an amount due, the tap toggles the expandable details. The arrow
                // is then set from the new state, up when expanded and down when collapsed.
                if (mNeedRepay <= 0) {
                    ToastUtils.show(R.string.mybill_none);
                } else {
                    expandableLayout.toggle();
                    if (expandableLayout.isExpanded()) {
                        mtvExpend.setBackground(getDrawable(R.drawable.btn_up));
                    } else {
                        mtvExpend.setBackground(getDrawable(R.drawable.btn_down));
                    }
                }
                break;
            // Behaves exactly like the amount link, so either view opens or closes the same
            // details.
            case R.id.tv_expend:
                if (mNeedRepay <= 0) {
                    ToastUtils.show(R.string.mybill_none);
                } else {
                    expandableLayout.toggle();
                    if (expandableLayout.isExpanded()) {
                        mtvExpend.setBackground(getDrawable(R.drawable.btn_up));
                    } else {
                        mtvExpend.setBackground(getDrawable(R.drawable.btn_down));
                    }
                }
                break;
            case R.id.btn_repay:
                // With a positive amount due, the payment dialog opens for that amount, for
                // example 150.0. Otherwise only the "none" toast is shown.
                if (mNeedRepay <= 0) {
                    ToastUtils.show(R.string.mybill_none);
                } else {
                    payforbillDialog = new PayforbillDialog(mNeedRepay);
                    payforbillDialog.show(getSupportFragmentManager(), "mpayforbillDialog");
                }

                break;

        }
    }

    /**
     * on SwipeRefresh
     */
    @Override
    public void onRefresh() {
        // Reloads only the bill list and shows no progress dialog, because the swipe spinner
        // already shows the reload. Both success and error stop the spinner.
        RemoteApi.getMyBill()
                .compose(this.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new ResponseSubscriber<MyBill>() {
                    @Override
                    public void onPrepare() {

                    }

                    @Override
                    public void onError(ErrorThrowable throwable) {
                        mSwipeRefreshLayout.setRefreshing(false);
                        // A failed refresh shows a fixed message string here instead of the
                        // server's message; the server's text only goes to the log.
                        ToastUtils.show(R.string.update_err_noupdateinfo);
                        Log.i("mybill", throwable.msg);
                    }

                    @Override
                    public void onSuccess(MyBill myBill) {
                        mSwipeRefreshLayout.setRefreshing(false);
                        showBillList(myBill);
                    }
                });
    }

    public void PaySuccess() {
        // Posts initData to the UI thread so this method can be called from another thread. The
        // toast and the dismissal run right away on the calling thread, without waiting for the
        // reload.
        runOnUiThread(() -> {
            initData();
        });
        ToastUtils.show(R.string.mybill_paysuccess);
        payforbillDialog.dismiss();
    }
}
