/*
 * Repayment dialog. A tap on the pay button creates a recharge order for mAmount through
 * WeiXinPayManager and opens WXPayEntryActivity with that order. The outcome arrives later as a
 * WXRechargeResultEvent on EventBus. The dialog then asks the server for the order's status and
 * calls MybillActivity.PaySuccess once it is paid. Every failure path goes through showUnpaid,
 * which shows a message and re-enables the button. The dialog stays registered on EventBus from
 * onCreateView to onDestroyView.
 */
package com.drabevo.airfares.view.dialog;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.drabevo.airfares.R;
import com.drabevo.airfares.api.RemoteApi;
import com.drabevo.airfares.api.UserManager;
import com.drabevo.airfares.api.WeiXinPayManager;
import com.drabevo.airfares.dao.ResponseSubscriber;
import com.drabevo.airfares.dao.retrofit.ErrorThrowable;
import com.drabevo.airfares.model.CheckPayStatus;
import com.drabevo.airfares.model.RechargeOrderInfo;
import com.drabevo.airfares.model.RechargeOrderInfoRequest;
import com.drabevo.airfares.model.WXRechargeResultEvent;
import com.drabevo.airfares.ui.main.MybillActivity;
import com.drabevo.airfares.wxapi.WXPayEntryActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @description 还款: creates a recharge order for the amount owed and pays it with WeChat.
 */
public class PayforbillDialog extends DialogFragment {

    /**
     * payStatusQuery's tranStatus for a paid order.
     */
    public static final String TRAN_STATUS_PAID = "1";

    @BindView(R.id.tvAmount) TextView mTvAmount;
    @BindView(R.id.tvPayStatus) TextView mTvPayStatus;
    @BindView(R.id.btnPay) Button mBtnPay;

    /**
     * The amount owed, fixed at construction; it is both displayed and sent as the order amount.
     */
    private final double mAmount;

    /**
     * Null until an order is created; onPayResult will not check a status without it and reports
     * unpaid instead.
     */
    private RechargeOrderInfo mOrder;

    private Unbinder unbinder;

    public PayforbillDialog(double amount) {
        mAmount = amount;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_payforbill, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Two decimals and then the currency sign, e.g. 12.5 shows as 12.50元.
        mTvAmount.setText(String.format("%.2f元", mAmount));
        // Registered here and unregistered in onDestroyView, so result events reach the dialog
        // only while its views are bound.
        EventBus.getDefault().register(this);
        return view;
    }

    @OnClick(R.id.btnPay)
    public void onClick() {
        // Stays disabled until showUnpaid re-enables it, which blocks a second order while one is
        // in flight.
        mBtnPay.setEnabled(false);
        mTvPayStatus.setText(R.string.mybill_creating_order);
        WeiXinPayManager.createRechargeOrder(new RechargeOrderInfoRequest(UserManager.getInstance().getUserId(),
                mAmount, "wechat", "repay")).subscribe(new ResponseSubscriber<RechargeOrderInfo>() {
            @Override
            public void onPrepare() {
            }

            @Override
            public void onSuccess(RechargeOrderInfo order) {
                // The order is kept before the pay screen opens, so the later result event can
                // look up its status by orderId.
                mOrder = order;
                Bundle bundle = new Bundle();
                bundle.putSerializable(WXPayEntryActivity.BUNDLE_KEY_INFO, order);
                startActivity(new Intent(getActivity(), WXPayEntryActivity.class).putExtras(bundle));
            }

            @Override
            public void onError(ErrorThrowable error) {
                showUnpaid(error.msg);
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPayResult(WXRechargeResultEvent event) {
        // Any non-zero errCode, or an event arriving before an order was created here, counts as
        // unpaid without asking the server.
        if (event.errCode != 0 || mOrder == null) {
            showUnpaid(getString(R.string.mybill_unpaid));
            return;
        }
        RemoteApi.getCheckPayStatus(mOrder.orderId).subscribe(new ResponseSubscriber<CheckPayStatus>() {
            @Override
            public void onPrepare() {
            }

            @Override
            public void onSuccess(CheckPayStatus status) {
                // Only tranStatus "1" counts as paid; any other value, null included, shows the
                // unpaid message.
                if (TRAN_STATUS_PAID.equals(status.tranStatus)) {
                    ((MybillActivity) getActivity()).PaySuccess();
                } else {
                    showUnpaid(getString(R.string.mybill_unpaid));
                }
            }

            @Override
            public void onError(ErrorThrowable error) {
                showUnpaid(error.msg);
            }
        });
    }

    private void showUnpaid(String msg) {
        // After onDestroyView the bound fields are null, so a late reply shows nothing and leaves
        // the button alone.
        if (mTvPayStatus != null) {
            mTvPayStatus.setText(msg);
            mBtnPay.setEnabled(true);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregisters first, then clears the views; for network replies that arrive later,
        // showUnpaid's null check applies.
        EventBus.getDefault().unregister(this);
        unbinder.unbind();
    }
}
