/*
 * Small static helpers for text, installed apps, the keyboard and calls. pay() combines two of
 * them: it probes for the wallet with isAppInstalled and falls back to openAppMarket when it is
 * absent.
 */
package com.drabevo.airfares.base.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.drabevo.airfares.model.RechargeOrderInfo;

public class StringUtils {

    /**
     * The wallet app that takes T-pay orders.
     */
    private static final String WALLET_PACKAGE = "com.drabevo.wallet";
    /**
     * Request code of a T-pay; the wallet answers with the boolean extra "isSuccess".
     */
    private static final int REQUEST_CODE_T_PAY = 0x210;

    public static boolean isEmpty(String s) {
        // True for null and for zero-length text.
        return TextUtils.isEmpty(s);
    }

    public static boolean isAppInstalled(Context context, String packageName) {
        try {
            // Any failure of this lookup, such as NameNotFoundException for an absent package,
            // reads as not installed.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Opens the app store page of packageName.
     */
    public static void openAppMarket(Context context, String packageName) {
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    public static void hideKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static void callPhone(Context context, String number) {
        // ACTION_CALL dials at once instead of opening the dialer and needs the CALL_PHONE
        // permission.
        context.startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + number)));
    }

    /**
     * T-pay: hands the order to the wallet app for a result (REQUEST_CODE_T_PAY), or opens the
     * wallet's store page when it is not installed.
     */
    public static void pay(Context context, RechargeOrderInfo info) {
        if (isAppInstalled(context, WALLET_PACKAGE)) {
            Intent intent = context.getPackageManager().getLaunchIntentForPackage(WALLET_PACKAGE);
            // The order travels as the "rechargeOrderInfo" extra; the cast below requires context
            // to be an Activity, whose onActivityResult gets the answer.
            intent.putExtra("rechargeOrderInfo", info);
            ((Activity) context).startActivityForResult(intent, REQUEST_CODE_T_PAY);
        } else {
            openAppMarket(context, WALLET_PACKAGE);
        }
    }
}
