/*
 * Static methods that pages inside the embedded WebView call. Each one takes the WebView first and
 * uses its context as the host Activity. They cover key/value caching through App.getUtils(),
 * returning user and session data as JSON strings, opening chat, web and payment screens with
 * Bundle extras, starting payments and shares, and switching loading indicators on and off. Many
 * of them cast the context to one Activity type, so a page hosted anywhere else makes that call
 * fail with a ClassCastException.
 */
package com.drabevo.airfares.base.utils.js;

import android.util.Log;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.drabevo.airfares.R;
import com.drabevo.airfares.api.TokenManager;
import com.drabevo.airfares.api.UserManager;
import com.drabevo.airfares.api.WeiXinPayManager;
import com.drabevo.airfares.app.App;
import com.drabevo.airfares.base.BaseActivity;
import com.drabevo.airfares.base.BaseMvpActivity;
import com.drabevo.airfares.base.utils.StringUtils;
import com.drabevo.airfares.base.utils.ToastUtils;
import com.drabevo.airfares.hx.ui.ChatActivity;
import com.drabevo.airfares.model.AccessTokenInfo;
import com.drabevo.airfares.model.ChatFlightInfo;
import com.drabevo.airfares.model.RechargeOrderInfo;
import com.drabevo.airfares.model.SessionContext;
import com.drabevo.airfares.model.Shareinfo;
import com.drabevo.airfares.ui.home.HomeActivity;
import com.drabevo.airfares.ui.main.CommonWebActivity;
import com.drabevo.airfares.ui.main.PayActivity;
import com.drabevo.airfares.wxapi.WXPayEntryActivity;
import com.tencent.smtt.sdk.WebView;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.json.JSONObject;

import rx.functions.Action1;

public class HostJsScope {
	public Activity mActivity;

	public HostJsScope(Activity activity) {
		mActivity = activity;
	}
	
	/**
	 * Reads the string that setJsonStrCaChe stored under keyName in the app-wide store; the view
	 * is not consulted.
	 */
	public static String getJsonStrCaChe(WebView view, String keyName) {
		return App.getUtils().getString(keyName);
	}

	public static void setJsonStrCaChe(WebView view,String keyName,String jsonStr) {
		App.getUtils().putString(keyName, jsonStr);
	}

	public static void removeCaChe(WebView view,String keyName){
		App.getUtils().remove(keyName);
	}
	
	/**
	 * Reads back objects stored by setJsonCaChe, whose argument order puts the object before the
	 * key.
	 */
	public static JSONObject getJsonCaChe(WebView view, String keyName) {
		return App.getUtils().getJson(keyName);
	}

	public static void setJsonCaChe(WebView view,JSONObject object,String keyName) {
		App.getUtils().putJson(keyName, object);
	}
	
	public static void toast(WebView view,String hintStr){
		ToastUtils.show(hintStr);
	}

	/**
	 * Returns an empty string, not JSON, when no one is logged in, so page scripts must test for
	 * that before parsing.
	 */
	public static String getUserInfo(WebView view){
		if(UserManager.getInstance().isLoggedIn()) {
			return new Gson().toJson(UserManager.getInstance().getUser());
		}
		return "";
	}

	public static  String getSessionContext(WebView view){
		SessionContext info = new SessionContext();
		// No token is held before the first request (or after copyAndClearToken): one is requested below.
		AccessTokenInfo token = TokenManager.getInstance().getAccessToken();
		// Checks for a missing token so that the request below runs instead of a
		// NullPointerException.
		info.accessToken = token == null ? null : token.accessToken;
		if(UserManager.getInstance().isLoggedIn()){
			info.userId = UserManager.getInstance().getUserId();
		}

		// The requested token is written into info inside the subscriber, so it reaches the
		// returned JSON only if the observable emits before toJson runs below.
		if(TextUtils.isEmpty(info.accessToken)){
			TokenManager.getInstance().requestToken().subscribe(new Action1<AccessTokenInfo>() {
				@Override
				public void call(AccessTokenInfo accessTokenInfo) {
					info.accessToken = accessTokenInfo.accessToken;
				}
			});
		}
		return new Gson().toJson(info);
	}

	/**
	 * Works only when the page is hosted in HomeActivity. It resets paging to page 1 before asking
	 * the presenter to reload the flight query history.
	 */
	public static void addFlightHistoryNotice(WebView view){
		((HomeActivity)view.getContext()).pageNo = 1;
		((HomeActivity)view.getContext()).mPresenter.flightQueryHistory(((HomeActivity)view.getContext()).pageNo);
	}

	/**
	 * Opens chat with the fixed "kefu" id, the page text as the query hint and chat flat 2.
	 * contactCustomerService uses 3 with no hint, and the flight-info methods use 1.
	 */
	public static void homeContactCustomerService(WebView view,String content){
		Bundle bundle=new Bundle();
		bundle.putString("BUNDLE_USER_ID","kefu");
		bundle.putString("BUNDLE_KEY_QUERY_HINT", content);
		bundle.putString("BUNDLE_USER_NICK",view.getContext().getString(R.string.support_nickname));
		bundle.putInt("BUNDLE_KEY_CHATFLAT", 2);
		view.getContext().startActivity(new Intent(view.getContext(), ChatActivity.class).putExtras(bundle));
	}

	/**
	 * Same extras as homeContactCustomerService, but the peer comes from the page: ucName goes
	 * under the user id key and ucUserId under the nickname key.
	 */
	public static void homeContactSecretary(WebView view,String ucName,String content,String ucUserId){
		Bundle bundle=new Bundle();
		bundle.putString("BUNDLE_USER_ID",ucName);
		bundle.putString("BUNDLE_KEY_QUERY_HINT", content);
		bundle.putString("BUNDLE_USER_NICK",ucUserId);
		bundle.putInt("BUNDLE_KEY_CHATFLAT", 2);
		view.getContext().startActivity(new Intent(view.getContext(), ChatActivity.class).putExtras(bundle));
	}


	public static void contactCustomerService(WebView view){
		Bundle bundle=new Bundle();
		bundle.putString("BUNDLE_USER_ID","kefu");
		bundle.putString("BUNDLE_USER_NICK",view.getContext().getString(R.string.support_nickname));
		bundle.putInt("BUNDLE_KEY_CHATFLAT", 3);
		view.getContext().startActivity(new Intent(view.getContext(), ChatActivity.class).putExtras(bundle));
	}



	public static void loginDialog(WebView view){
		UserManager.getInstance();
		// Needs an AppCompatActivity host, because the login is shown through its support fragment
		// manager.
		UserManager.showLogin(((AppCompatActivity)view.getContext()).getSupportFragmentManager());
	}

	public static void jumpCommonUrl(WebView view,String url, String title){
		Bundle bundle = new Bundle();
		bundle.putString("BUNDLE_KEY_URL",url);
		bundle.putString("BUNDLE_KEY_TITLE",title);
		view.getContext().startActivity(new Intent(view.getContext(),CommonWebActivity.class).putExtras(bundle));
	}


	public static void jumpPayUrl(WebView view,String url){
		Bundle bundle = new Bundle();
		bundle.putString("BUNDLE_KEY_URL",url);
		view.getContext().startActivity(new Intent(view.getContext(),PayActivity.class).putExtras(bundle));
	}

	/**
	 * nick fills the user id and content fills the nickname. flightInfo is parsed by Gson into
	 * ChatFlightInfo, so malformed JSON makes this method throw before any screen opens.
	 */
	public static void contactForInfo(WebView view, String nick, String content,String flightInfo){
		Bundle bundle=new Bundle();
		bundle.putString("BUNDLE_USER_ID",nick);
		bundle.putString("BUNDLE_USER_NICK",content);
		bundle.putSerializable("BUNDLE_FLIGHT_INFO",new Gson().fromJson(flightInfo,ChatFlightInfo.class));
		Log.d("result", "####" + flightInfo);
		bundle. putInt("BUNDLE_KEY_CHATFLAT", 1);
		view.getContext().startActivity(new Intent(view.getContext(), ChatActivity.class).putExtras(bundle));
	}

	/**
	 * Same flight-info chat as contactForInfo, but with the fixed "kefu" id and the support
	 * nickname.
	 */
	public static void contactCustomerServiceForInfo(WebView view,String flightInfo){
		Bundle bundle=new Bundle();
		bundle.putString("BUNDLE_USER_ID","kefu");
		bundle.putString("BUNDLE_USER_NICK",view.getContext().getString(R.string.support_nickname));
		bundle.putSerializable("BUNDLE_FLIGHT_INFO",new Gson().fromJson(flightInfo,ChatFlightInfo.class));
		bundle.putInt("BUNDLE_KEY_CHATFLAT", 1);
		view.getContext().startActivity(new Intent(view.getContext(), ChatActivity.class).putExtras(bundle));
	}


	public static void tPay(WebView view,String tPay){

		// Parses the page's order JSON and hands it to StringUtils.pay with the host context.
		RechargeOrderInfo  info = new Gson().fromJson(tPay, RechargeOrderInfo.class);
		StringUtils.pay(view.getContext(),info);
	}

	public static void weixinPay(WebView view,String wechat){
		RechargeOrderInfo info = new Gson().fromJson(wechat,RechargeOrderInfo.class);
		// Recomputes the signature from the app secret, the amount, the "wechat" channel, the
		// order and the session secret. This needs an access token and app info already held, and
		// info.sign present, because all three are dereferenced without checks.
		String sign =  WeiXinPayManager.getInstance().makeSign(TokenManager.getInstance().getAppInfo().appSecret,info.tranAmt,"wechat",info, TokenManager.getInstance().getAccessToken().sessionSecret);
		// WXPayEntryActivity opens only when the page's signature matches the one computed here; a
		// mismatch returns silently.
		if(info.sign.equals(sign)){
			Bundle bundle = new Bundle();
			bundle.putSerializable("BUNDLE_KEY_INFO",info);
			view.getContext().startActivity(new Intent(view.getContext(),WXPayEntryActivity.class).putExtras(bundle));
		}
	}

	/**
	 * Only a PayActivity or CommonWebActivity host starts a countdown; any other Activity host
	 * does nothing.
	 */
	public static void paySuccess(WebView view){
		Activity activity = (Activity) view.getContext();
		if(activity instanceof PayActivity){
			((PayActivity)(view.getContext())).startCountdown();
		}
		else if(activity instanceof CommonWebActivity){
			((CommonWebActivity) (view.getContext())).startCountdown();
		}
	}


	/**
	 * The picked contact comes back through the host's onActivityResult under
	 * PayActivity.REQUEST_CODE_CONTACTS, whichever AppCompatActivity hosts the page.
	 */
	public static  void callContacts(WebView view){
		((AppCompatActivity)view.getContext()).startActivityForResult(new Intent(Intent.ACTION_PICK,
				ContactsContract.Contacts.CONTENT_URI), PayActivity.REQUEST_CODE_CONTACTS);
	}

	/**
	 * BaseMvpActivity is tested first, so it wins for a host of both types; a host of neither type
	 * ignores the call.
	 */
	public static  void isShowLoading(WebView view,boolean isShowLoading){
		Activity activity = (Activity) view.getContext();
		if(activity instanceof BaseMvpActivity){
			((BaseMvpActivity)view.getContext()).toggleShowLoading(isShowLoading,"loading");
		}
		else if(activity instanceof BaseActivity){
			((BaseActivity)view.getContext()).toggleShowLoading(isShowLoading,"loading");
		}
	}

	/**
	 * isShow chooses between showing, which passes cancel and loadingStr through, and hiding,
	 * which ignores both.
	 */
	public static  void isShowProgress(WebView view,boolean isShow,boolean cancel,String loadingStr){
		Activity activity = (Activity) view.getContext();
		if(activity instanceof BaseMvpActivity){
			if(isShow){
				((BaseMvpActivity)view.getContext()).showProgress(cancel,loadingStr);
			}
			else {
				((BaseMvpActivity)view.getContext()).hideProgress();
			}
		}
		else if(activity instanceof BaseActivity){
			if(isShow){
				((BaseActivity)view.getContext()).showProgress(cancel,loadingStr);
			}
			else {
				((BaseActivity)view.getContext()).hideProgress();
			}
		}
	}



	public static  void finishPage(WebView view){
		((Activity)view.getContext()).finish();
	}

	/**
	 * Type "0" shares to SHARE_MEDIA.WEIXIN and "1" to WEIXIN_CIRCLE, both with the launcher icon
	 * as the image. Any other type does nothing, and a missing type throws on equals.
	 */
	public static  void shareWx(WebView view,String shareStr){
		Shareinfo  info = new Gson().fromJson(shareStr, Shareinfo.class);
		if(info.type.equals("0")){
			com.umeng.socialize.media.UMImage umImage = new com.umeng.socialize.media.UMImage(view.getContext(),R.mipmap.ic_launcher);
			// A null callback means the share result is never reported back to the page.
			new ShareAction((Activity) view.getContext())
					.withText(info.text)
					.withTargetUrl(info.tirgeturl)
					.withTitle(info.title)
					.withMedia(umImage)
					.setPlatform(SHARE_MEDIA.WEIXIN)
					.setCallback(null)
					.share();
		}
		else if(info.type.equals("1")){
			com.umeng.socialize.media.UMImage umImage = new com.umeng.socialize.media.UMImage(view.getContext(),R.mipmap.ic_launcher);
			new ShareAction((Activity) view.getContext())
					.withText(info.text)
					.withTargetUrl(info.tirgeturl)
					.withTitle(info.title)
					.withMedia(umImage)
					.setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
					.setCallback(null)
					.share();
		}
	}


}
