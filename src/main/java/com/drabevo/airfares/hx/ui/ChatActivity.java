/*
 * Runs a one-to-one chat screen on the EMClient chat SDK for the peer whose id comes in the
 * KEY_USER_ID extra. initView builds the emoji and attachment panels, loads the stored
 * conversation, binds the message list and sets messageListReady, then may send one automatic
 * message (flight details or a query hint) and fetches the peer's name and phone. Every outgoing
 * message passes through sendMessage, which first adds visitor details when the peer id is the
 * literal "kefu". The message listener is registered in onResume and removed in onStop, so
 * incoming messages for this peer refresh the list only while the screen is started. The static
 * instance field is set in initView and cleared in onDestroy.
 */
package com.drabevo.airfares.hx.ui;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.util.PathUtil;
import com.drabevo.airfares.R;
import com.drabevo.airfares.api.RemoteApi;
import com.drabevo.airfares.api.UserManager;
import com.drabevo.airfares.app.AppSession;
import com.drabevo.airfares.base.BaseActivity;
import com.drabevo.airfares.base.utils.StringUtils;
import com.drabevo.airfares.base.utils.ToastUtils;
import com.drabevo.airfares.dao.ResponseSubscriber;
import com.drabevo.airfares.dao.retrofit.ErrorThrowable;
import com.drabevo.airfares.chat.HxHelper;
import com.drabevo.airfares.hx.controller.HxChatManager;
import com.drabevo.airfares.hx.domain.EaseEmojicon;
import com.drabevo.airfares.hx.domain.EmojiGroup;
import com.drabevo.airfares.hx.emoji.BigEmojiSource;
import com.drabevo.airfares.hx.emoji.SmallEmojiSource;
import com.drabevo.airfares.hx.utils.ChatMessageFactory;
import com.drabevo.airfares.hx.utils.SmileUtils;
import com.drabevo.airfares.hx.widget.EaseChatExtendMenu;
import com.drabevo.airfares.hx.widget.EaseChatMessageList;
import com.drabevo.airfares.hx.widget.adapter.BaseChatRow;
import com.drabevo.airfares.hx.widget.adapter.ChatRowProvider;
import com.drabevo.airfares.hx.widget.adapter.FlightInfoRow;
import com.drabevo.airfares.hx.widget.emojicon.EaseEmojiconMenu;
import com.drabevo.airfares.hx.widget.emojicon.EaseEmojiconMenuBase;
import com.drabevo.airfares.model.ChatFlightInfo;
import com.drabevo.airfares.model.ChatFlightMessage;
import com.drabevo.airfares.model.EasemobInfo;
import com.drabevo.airfares.model.User;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ChatActivity extends BaseActivity implements EMMessageListener {

	/**
	 * Request code for ContextMenuActivity; its result code is read as MENU_COPY or MENU_DELETE
	 * instead of being compared with RESULT_OK.
	 */
	private static final int REQUEST_CONTEXT_MENU = 14;

	public static final String KEY_QUERY_HINT = "BUNDLE_KEY_QUERY_HINT";
	public static final String KEY_CHAT_FLIGHT = "BUNDLE_KEY_CHATFLAT";
	public static final String KEY_USER_ID = "BUNDLE_USER_ID";
	public static final String KEY_USER_NICK = "BUNDLE_USER_NICK";
	public static final String KEY_FLIGHT_INFO = "BUNDLE_FLIGHT_INFO";

	/**
	 * Possible values of chatType; any other value, including the default 0 from getBundleExtras,
	 * makes initView send nothing automatically.
	 */
	static final int MODE_FLIGHT = 1;// 携带机票详情对话
	static final int MODE_QUERY = 2;//建议机票对话

	/**
	 * Compared against the result code returned by ContextMenuActivity, not against request codes;
	 * REQUEST_CAMERA and REQUEST_PICK_IMAGE are request codes and differ from
	 * REQUEST_CONTEXT_MENU.
	 */
	private static final int MENU_COPY = 1;
	private static final int MENU_DELETE = 2;
	protected static final int REQUEST_CAMERA = 3;
	protected static final int REQUEST_PICK_IMAGE = 4;
	/**
	 * Null before the first initView and again after onDestroy.
	 */
	public static ChatActivity instance;

	/**
	 * Created with the activity, so the delayed panel openings in onClick run on the main thread.
	 */
	private Handler handler = new Handler();

	@BindView(R.id.ivCall)
	ImageView mIvCall;
	@BindView(R.id.ivPhoto)
	ImageView mIvPhoto;
	@BindView(R.id.ivExpression)
	ImageView mIvExpression;
	@BindView(R.id.et_content)
	EditText mEtContent;
	@BindView(R.id.btn_send)
	Button mBtnSend;
	@BindView(R.id.message_list)
	EaseChatMessageList mMessageList;
	@BindView(R.id.extend_menu)
	EaseChatExtendMenu mExtendMenu;
	@BindView(R.id.emojicon_menu_container)
	FrameLayout mEmojiconMenuContainer;

	@BindView(R.id.toolbar)
	Toolbar mToolbar;

	/**
	 * 通话号码
	 */
	private String servicePhone;
	/**
	 * Both emoji group lists are built only when still null, each holding a single group from its
	 * emoji source.
	 */
	private List<EmojiGroup> bigExpressionGroups;
	private List<EmojiGroup> smallExpressionGroups;
	/**
	 * Used as the conversation key, the recipient of every outgoing message and the sender filter
	 * in onMessageReceived; it must be non-null, because initView, onNewIntent and prepareOutgoing
	 * call equals on it.
	 */
	public String userId;
	protected SwipeRefreshLayout refreshLayout;
	protected ListView listView;
	/**
	 * 头像
	 */
	public String avatarUrl;

	protected int chatType;
	protected EaseEmojiconMenuBase emojiconMenu;

	/**
	 * Set in takePhoto and read back in onActivityResult, where the image is sent only if the
	 * camera app actually wrote this file.
	 */
	protected File cameraImageFile;
	protected ExtendMenuItemHandler extendMenuListener;
	/**
	 * 携带的机票信息
	 */
	protected ChatFlightInfo flightInfo;
	/**
	 * Only used in MODE_QUERY, where its first three characters get a red span, so it must be
	 * non-null and at least three characters long.
	 */
	private String queryHint;
	private String userNick;

	@Override
	public void onResume() {
		super.onResume();

		if (messageListReady) {
			mMessageList.refresh();
		}

		HxChatManager.getInstance().pushActivity(this);
		EMClient.getInstance().chatManager().addMessageListener(this);
	}

	@Override
	public void onStop() {
		// Once the listener is removed, nothing arriving while the screen is stopped reaches
		// onMessageReceived; onResume refreshes the list again instead.
		super.onStop();
		EMClient.getInstance().chatManager().removeMessageListener(this);
		HxChatManager.getInstance().popActivity(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		instance = null;
	}

	@Override
	protected void getBundleExtras(Bundle extras) {
		// chatType falls back to 0 when absent; flightInfo may be null and is only read by
		// sendFlightInfo in MODE_FLIGHT.
		userId = extras.getString(KEY_USER_ID);
		chatType = extras.getInt(KEY_CHAT_FLIGHT, 0);
		queryHint = extras.getString(KEY_QUERY_HINT);
		userNick = extras.getString(KEY_USER_NICK);
		flightInfo = (ChatFlightInfo) extras.getSerializable(KEY_FLIGHT_INFO);
	}

	@Override
	protected int getContentViewLayoutID() {
		return R.layout.activity_chat;
	}

	@Override
	protected View getLoadingTargetView() {
		return null;
	}

	@Override
	protected void initView() {
		// Set before anything else so the static reference is available as soon as the views are
		// wired.
		instance = this;

		listView = mMessageList.getListView();
		refreshLayout = mMessageList.getSwipeRefreshLayout();

		refreshLayout.setColorSchemeResources(R.color.holo_blue_bright,
				R.color.holo_green_light, R.color.holo_orange_light,
				R.color.holo_red_light);

		initRefreshListener();

		//初始化页面时，使输入法默认不显示
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

		clipboardManager = (ClipboardManager) this.getSystemService(Context.CLIPBOARD_SERVICE);

		// The menu is inflated only once; big expressions are set as the groups and small ones
		// appended after them, which fixes their order in the menu.
		if (emojiconMenu == null) {
			emojiconMenu = (EaseEmojiconMenu) LayoutInflater.from(this).inflate(R.layout.ease_layout_emojicon_menu, null);
			if (bigExpressionGroups == null) {
				bigExpressionGroups = new ArrayList<>();
				bigExpressionGroups.add(new EmojiGroup(R.drawable.ee_19, Arrays.asList(BigEmojiSource.getData())));
			}
			if (smallExpressionGroups == null) {
				smallExpressionGroups = new ArrayList<>();
				smallExpressionGroups.add(new EmojiGroup(R.drawable.aa_1, Arrays.asList(SmallEmojiSource.getData())));
			}
			((EaseEmojiconMenu) emojiconMenu).setGroups(bigExpressionGroups);
			((EaseEmojiconMenu) emojiconMenu).addGroups(smallExpressionGroups);
		}

		mEmojiconMenuContainer.addView(emojiconMenu);
		emojiconMenu.setEmojiconMenuListener(new EaseEmojiconMenuBase.EmojiconMenuListener() {
			@Override
			public void onEmojiconSelected(EaseEmojicon emojicon) {
				// Small emoji are appended to the input as smiley text (skipped if they carry no
				// text); big expressions are not typed but sent at once as their own message with
				// icon url and code text.
				if (emojicon.getType() != EaseEmojicon.Type.BIG_EXPRESSION) {
					if (emojicon.getEmojiText() != null) {
						appendText(SmileUtils.getSmiledText(ChatActivity.this, emojicon.getEmojiText()));
					}
				} else {
					sendEmojiCode(emojicon.getIconUrl(), emojicon.getCodeText());
				}
			}

			@Override
			public void onBackspace() {
				deleteInputChar();
			}
		});

		extendMenuListener = new ExtendMenuItemHandler();

		mExtendMenu.init();
		initExtendMenu();

		// An empty field shows the call icon, any text shows the send button, so btn_send is only
		// reachable when the field holds at least one character.
		mEtContent.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence text, int start, int count, int after) {}

			@Override
			public void onTextChanged(CharSequence text, int start, int before, int count) {
				if (!TextUtils.isEmpty(text)) {
					mIvCall.setVisibility(View.GONE);
					mBtnSend.setVisibility(View.VISIBLE);
				} else {
					mIvCall.setVisibility(View.VISIBLE);
					mBtnSend.setVisibility(View.GONE);
				}

			}

			@Override
			public void afterTextChanged(Editable editable) {}
		});

		// loadConversation must run before initMessageList so the list starts with the preloaded
		// page. Both must run before any automatic message, because sendMessage scrolls the list
		// only once messageListReady is set.
		loadConversation();
		initMessageList();

		// Runs on every initView, so each time the screen is created in MODE_FLIGHT or MODE_QUERY
		// the automatic message is sent again.
		if (chatType == MODE_FLIGHT) {
			sendFlightInfo();
		} else if (chatType == MODE_QUERY) {
			SpannableStringBuilder sb = new SpannableStringBuilder(queryHint);
			ForegroundColorSpan span = new ForegroundColorSpan(Color.RED);
			sb.setSpan(span, 0, 3, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
			sendText(String.format(getString(R.string.chat_query_hint), sb));
		}

		// For the literal "kefu" peer, the phone comes from AppSession and the title from a string
		// resource; any other peer's title and phone stay unset until loadUserInfo succeeds.
		if (!userId.equals("kefu")) {
			loadUserInfo(userId);
		}else {
			servicePhone = AppSession.servicePhone;
			setTitle(getString(R.string.support_nickname));
		}
	}

	@Override
	protected void initToolbar() {
		// Skipped when the layout has no toolbar, leaving the default action bar untouched.
		if (mToolbar != null) {
			setSupportActionBar(mToolbar);
			getSupportActionBar().setHomeButtonEnabled(true);
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		}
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
	protected void onNewIntent(Intent intent) {
		// Same peer: only super runs, and the open conversation is kept as is. Different or
		// missing peer: this screen finishes and a new one starts for the new id, so one instance
		// shows one conversation.
		String newUsername = intent.getStringExtra(KEY_USER_ID);
		if (userId.equals(newUsername))
			super.onNewIntent(intent);
		else {//另外一个人的会话,finish自己(这个会话正在使用)
			finish();
			startActivity(intent);
		}

	}

	protected void initRefreshListener() {
		// A pull-to-refresh gesture loads the next older page after the delay in
		// postRefreshDelayed.
		refreshLayout.setOnRefreshListener(this::postRefreshDelayed);
	}

	final void postRefreshDelayed() {
		// The 600 ms delay keeps the refresh spinner visible before loadMoreHistory stops it.
		new Handler().postDelayed(this::loadMoreHistory, 600);
	}

	/**
	 * Page size shared by the initial top-up in loadConversation and each older page in
	 * loadMoreHistory.
	 */
	protected int pageSize = 20;

	/**
	 * Remembered on a long click so onActivityResult knows which message the context menu result
	 * applies to.
	 */
	protected EMMessage contextMenuMessage;

	/**
	 * Cleared once a page returns fewer than pageSize messages and never set back, so later pulls
	 * only show the no-more-messages toast.
	 */
	protected boolean hasMoreHistory = true;

	protected boolean historyLoading;

	final void loadMoreHistory() {
		// Loads only when the list is scrolled to its top and more history may exist; anything
		// else shows the toast.
		if (listView.getFirstVisiblePosition() == 0 && !historyLoading && hasMoreHistory) {
			List<EMMessage> messages;
			try {
				// Loads up to pageSize messages older than the first one shown; any exception from
				// the lookup or the read just stops the spinner.
				messages = conversation.loadMoreMsgFromDB(mMessageList.getItem(0).getMsgId(), pageSize);
			} catch (Exception e1) {
				refreshLayout.setRefreshing(false);
				return;
			}
			if (messages.size() > 0) {
				// Seeks to the last of the newly loaded rows, keeping the formerly first message
				// in view. With pageSize 20, a page of 20 keeps hasMoreHistory, a page of 7 clears
				// it, and so does an empty page.
				mMessageList.refreshSeekTo(messages.size() - 1);
				if (messages.size() != pageSize) {
					hasMoreHistory = false;
				}
			} else {
				hasMoreHistory = false;
			}
			historyLoading = false;
		} else {
			ToastUtils.show(getResources().getString(R.string.no_more_messages));
		}
		// Reached on every path except the exception, which stops the spinner itself.
		refreshLayout.setRefreshing(false);
	}

	@OnClick({R.id.ivExpression, R.id.ivPhoto, R.id.et_content, R.id.ivCall, R.id.btn_send})
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.ivExpression:
				// The first tap toggles the panel closed; otherwise the keyboard is hidden first
				// and the panel shown 50 ms later.
				if (mEmojiconMenuContainer.getVisibility() == View.VISIBLE) {
					mEmojiconMenuContainer.setVisibility(View.GONE);
				} else {
					StringUtils.hideKeyboard(mEtContent);
					handler.postDelayed(this::showEmojiconMenu, 50);
				}
				break;
			case R.id.ivPhoto:
				if (mExtendMenu.getVisibility() == View.VISIBLE) {
					mExtendMenu.setVisibility(View.GONE);
				} else {
					StringUtils.hideKeyboard(mEtContent);
					handler.postDelayed(this::showExtendMenu, 50);
				}
				break;
			case R.id.et_content:
				mEmojiconMenuContainer.setVisibility(View.GONE);
				mExtendMenu.setVisibility(View.GONE);
				break;
			case R.id.ivCall:
				showCallDialog();
				break;
			case R.id.btn_send:
				// The field is cleared before sending; there is no empty check here, since the
				// send button is only visible while the field has text.
				String content = mEtContent.getText().toString();
				mEtContent.setText("");
				sendText(content);
				break;
			default:
				break;
		}
	}

	/**
	 * The emoji and attachment panels are kept mutually exclusive: showing one always hides the
	 * other.
	 */
	final void showEmojiconMenu() {
		mExtendMenu.setVisibility(View.GONE);
		mEmojiconMenuContainer.setVisibility(View.VISIBLE);
	}

	final void showExtendMenu() {
		mExtendMenu.setVisibility(View.VISIBLE);
		mEmojiconMenuContainer.setVisibility(View.GONE);
	}

	public void appendText(CharSequence text) {
		mEtContent.append(text);
	}

	/**
	 * functions for emojicon expression
	 */
	public void sendEmojiCode(String url, String codeText) {
		sendMessage(ChatMessageFactory.createExpressionMessage(userId, url, codeText));
	}

	public void deleteInputChar() {
		// Nothing is dispatched on an empty field; otherwise a soft-keyboard DEL key-down is sent
		// so the field deletes as if the key had been pressed.
		if (!TextUtils.isEmpty(mEtContent.getText())) {
			KeyEvent event = new KeyEvent(0, 0, KeyEvent.ACTION_DOWN,
					KeyEvent.KEYCODE_DEL, 0, 0, 0, 0,
					KeyEvent.FLAG_SOFT_KEYBOARD | KeyEvent.FLAG_KEEP_TOUCH_MODE);
			mEtContent.dispatchKeyEvent(event);
		}
	}

	protected void sendText(String content) {
		sendMessage(EMMessage.createTxtSendMessage(content, userId));
	}


	protected void sendMessage(EMMessage message) {
		// Null messages are dropped; prepareOutgoing runs before the SDK send so any added
		// attributes go out with the message.
		if (message == null)
			return;
		prepareOutgoing(message);
		EMClient.getInstance().chatManager().sendMessage(message);
		// Gated because automatic messages could be sent before the list is bound.
		if (messageListReady) {
			mMessageList.refreshSelectLast();
		}
	}

	protected void sendImage(String filePath) {
		sendMessage(EMMessage.createImageSendMessage(filePath, false, userId));
	}

	/**
	 * resend message
	 *
	 * @param message
	 */
	public void resendMessage(EMMessage message) {
		// The status is reset to CREATE so the SDK treats the failed message as new to send.
		message.setStatus(EMMessage.Status.CREATE);
		EMClient.getInstance().chatManager().sendMessage(message);
		mMessageList.refresh();
	}

	protected ClipboardManager clipboardManager;
	protected EMConversation conversation;

	protected void loadConversation() {
		// The third argument creates the conversation when it does not exist yet; all messages are
		// marked read when the screen opens.
		conversation =
				EMClient.getInstance().chatManager().getConversation(userId,
						EMConversation.EMConversationType.Chat, true);
		// 设置当前conversation的所有消息为已读
		conversation.markAllMessagesAsRead();

		// 获取此会话的所有消息
		List<EMMessage> messages = conversation.getAllMessages();
		int msgCount = messages != null ? messages.size() : 0;

		// Tops up memory to one page. Example: 5 messages in memory, 50 stored, pageSize 20, so 15
		// older than the first in-memory message are loaded; with none in memory, msgId stays
		// null.
		if (msgCount < conversation.getAllMsgCount() && msgCount < pageSize) {
			String msgId = null;
			if (messages != null && messages.size() > 0) {
				msgId = messages.get(0).getMsgId();
			}

			conversation.loadMoreMsgFromDB(msgId, pageSize - msgCount);
		}
	}

	protected void initMessageList() {
		// The provider supplies the custom flight rows; messageListReady is set last so the
		// refresh guards only pass once the list is fully bound.
		mMessageList.init(userId, new ChatMessageProvider());
		bindItemClickListener();
		mMessageList.getListView().setOnTouchListener(this::onMessageListTouch);
		messageListReady = true;
	}

	/**
	 * Returns false so the list still handles the touch (scrolling, item clicks) after panels and
	 * keyboard are hidden.
	 */
	private boolean onMessageListTouch(View v, MotionEvent event) {
		hideMenus();
		StringUtils.hideKeyboard(v);
		return false;
	}

	/**
	 * Set only in initMessageList; guards the refreshes that may run before the list exists.
	 */
	private boolean messageListReady;

	protected void bindItemClickListener() {

		mMessageList.setItemClickListener(new EaseChatMessageList.MessageActionListener() {

			@Override
			public void onAvatarClick(String url) {

			}

			@Override
			public void onAvatarLongClick(String username) {

			}

			@Override
			public void onResendClick(EMMessage message) {
				// Asks before resending; OK dismisses the dialog and calls resendMessage, Cancel
				// only dismisses.
				AlertDialog.Builder builder = new AlertDialog.Builder(ChatActivity.this);
				builder.setTitle(R.string.resend);
				builder.setMessage(R.string.confirm_resend);
				builder.setPositiveButton(android.R.string.ok, (dialog, which) -> confirmResend(message, dialog, which));
				builder.setNegativeButton(android.R.string.cancel, this::cancelResend);
				builder.setCancelable(true);
				builder.create();
				builder.show();

			}

			final void confirmResend(EMMessage message, DialogInterface dialog, int which) {
				dialog.dismiss();
				resendMessage(message);
			}


			void cancelResend(DialogInterface dialog, int which) {
				dialog.dismiss();
			}

			@Override
			public void onBubbleLongClick(EMMessage message) {
				// Stored before the menu opens, since the result arrives later in
				// onActivityResult.
				contextMenuMessage = message;
				startActivityForResult(new Intent(ChatActivity.this, ContextMenuActivity.class).putExtra("message", message), REQUEST_CONTEXT_MENU);
			}


			@Override
			public boolean onBubbleClick(EMMessage message) {
				return false;
			}
		});
	}

	protected void takePhoto() {
		// Without external storage no file can be written, so nothing is started.
		if (!ChatMessageFactory.isSdcardExist()) {
			ToastUtils.show(R.string.sd_card_does_not_exist);
			return;
		}
		// The file name joins the current user id and the current time in milliseconds under the
		// SDK image path; the parent folders are created so the camera can write there.
		cameraImageFile = new File(PathUtil.getInstance().getImagePath(), EMClient.getInstance().getCurrentUser()
				+ System.currentTimeMillis() + ".jpg");
		cameraImageFile.getParentFile().mkdirs();
		startActivityForResult(
				new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(cameraImageFile)),
				REQUEST_CAMERA);
	}

	protected void pickImage() {
		Intent intent;
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
			intent = new Intent(Intent.ACTION_GET_CONTENT);
			intent.setType("image/*");
		} else {
			intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
		}
		startActivityForResult(intent, REQUEST_PICK_IMAGE);
	}

	/**
	 * 根据Uri发送图片
	 **/
	protected void sendImageFromUri(Uri uri) {
		// Resolves the picked Uri to a file path through the DATA column. Both a null value and
		// the literal string "null" count as not found, and so do an empty cursor and one without
		// the column. With no cursor, the Uri path itself is tried as a file.
		String[] proj = {MediaStore.Images.Media.DATA};
		Cursor cursor = getContentResolver().query(uri, proj, null, null, null);
		if (cursor != null) {
			// A missing column yields index -1 and an empty cursor fails moveToFirst; both lead to
			// the not-found toast.
			int column_index = cursor.getColumnIndex(proj[0]);
			String imagePath = cursor.moveToFirst() && column_index >= 0 ? cursor.getString(column_index) : null;
			cursor.close();
			if (imagePath != null && !imagePath.equals("null")) {
				sendImage(imagePath);
			} else {
				ToastUtils.show(R.string.cant_find_pictures);
			}
		} else { //查询不到时按文件路径处理
			File imagePath = new File(uri.getPath());
			if (!imagePath.exists()) {
				ToastUtils.show(R.string.cant_find_pictures);
			} else {
				sendImage(imagePath.getAbsolutePath());
			}
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// The context menu results use codes 1 and 2, which are never RESULT_OK, so they are not
		// handled again by the switch below.
		switch (requestCode) {
			case REQUEST_CONTEXT_MENU:
				switch (resultCode) {
					case MENU_COPY:
						// Assumes contextMenuMessage has a text body; the cast throws for any
						// other body.
						ClipData cd = ClipData.newPlainText(null, ((EMTextMessageBody) contextMenuMessage.getBody()).getMessage());
						clipboardManager.setPrimaryClip(cd);
						break;
					case MENU_DELETE:
						// Removes the message from the conversation, then refreshes so its row
						// disappears.
						conversation.removeMessage(contextMenuMessage.getMsgId());
						mMessageList.refresh();
						break;
					default:
						break;
				}
		}

		// Camera and gallery results count only when the user confirmed; a cancelled capture sends
		// nothing.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
				case REQUEST_CAMERA:
					if (cameraImageFile != null && cameraImageFile.exists())
						sendImage(cameraImageFile.getAbsolutePath());
					break;
				case REQUEST_PICK_IMAGE:
					if (data != null) {
						Uri selectedImageUri = data.getData();
						if (selectedImageUri != null) {
							sendImageFromUri(selectedImageUri);
						}
					}
					break;
				default:
					break;

			}
		}
	}

	///////////////////////////////////////////////////////////////////////////
	//  EMMessageListener
	///////////////////////////////////////////////////////////////////////////
	/**
	 * 收到新消息
	 *
	 * @param messages
	 */
	@Override
	public void onMessageReceived(List<EMMessage> messages) {
		// Messages from the open peer refresh the list and vibrate or play a tone; messages from
		// anyone else go to the notifier as new-message notices.
		for (final EMMessage message : messages) {
			if (message.getFrom().equals(userId)) {
				mMessageList.refreshSelectLast();
				HxChatManager.getInstance().getNotifier().vibrateAndPlayTone(message);
			} else {
				HxChatManager.getInstance().getNotifier().onNewMessage(message);
			}
		}
	}

	/**
	 * 收到新的CMD消息
	 *
	 * @param cmdMessages
	 */
	@Override
	public void onCmdMessageReceived(List<EMMessage> cmdMessages) {
	}

	/**
	 * 收到新的已读回执
	 *
	 * @param messages
	 */
	@Override
	public void onMessageReadAckReceived(List<EMMessage> messages) {
		// Read receipts only change how existing rows look, so a plain refresh is enough.
		if (messageListReady) {
			mMessageList.refresh();
		}
	}

	/**
	 * 收到新的发送回执
	 *
	 * @param messages
	 */
	@Override
	public void onMessageDeliveryAckReceived(List<EMMessage> messages) {
		if (messageListReady) {
			mMessageList.refresh();
		}
	}

	/**
	 * 消息状态变动
	 *
	 * @param message
	 * @param object
	 */
	@Override
	public void onMessageChanged(EMMessage message, Object object) {
		// Status changes such as sending or failed are shown by redrawing all rows.
		if (messageListReady) {
			mMessageList.refresh();
		}
	}

	///////////////////////////////////////////////////////////////////////////
	//							业务代码
	///////////////////////////////////////////////////////////////////////////


	private void prepareOutgoing(EMMessage message) {
		// Only messages to the literal "kefu" peer carry the visitor details.
		if (userId.equals("kefu")) {
			attachVisitorInfo(message);
		}
	}

	protected void showClearHistoryDialog() {
		// On confirm the whole conversation for userId is deleted and the list refreshed; cancel
		// only dismisses.
		AlertDialog.Builder builder = new AlertDialog
				.Builder(mContext)
				.setTitle("提示")
				.setMessage(R.string.Whether_to_empty_all_chats)
				.setPositiveButton(android.R.string.ok, this::onClearHistoryConfirmed)
				.setNegativeButton(android.R.string.cancel, ChatActivity::dismissClearHistoryDialog);
		builder.setCancelable(true);
		builder.create();
		builder.show();
	}

	final void onClearHistoryConfirmed(DialogInterface dialog, int which) {
		EMClient.getInstance().chatManager().deleteConversation(userId, true);
		mMessageList.refresh();
	}

	static void dismissClearHistoryDialog(DialogInterface dialog, int which) {
		dialog.dismiss();
	}

	/**
	 * Asks before dialing servicePhone, which for other peers stays null until loadUserInfo
	 * succeeds.
	 */
	protected void showCallDialog() {
		AlertDialog.Builder builder = new AlertDialog
				.Builder(mContext)
				.setTitle("提示")
				.setMessage(R.string.is_call)
				.setPositiveButton(android.R.string.ok, this::onCallConfirmed)
				.setNegativeButton(android.R.string.cancel, ChatActivity::dismissCallDialog);
		builder.setCancelable(true);
		builder.create();
		builder.show();
	}

	final void onCallConfirmed(DialogInterface dialog, int which) {
		StringUtils.callPhone(this, servicePhone);
	}

	static void dismissCallDialog(DialogInterface dialog, int which) {
		dialog.dismiss();
	}

	@Override
	public boolean
	onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.chat, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean handled;
		// Only the clear-history item is handled here; everything else, such as the home button,
		// goes to the superclass.
		switch (item.getItemId()) {
			case R.id.action_empty_history:
				showClearHistoryDialog();
				handled = true;
				break;
			default:
				handled = super.onOptionsItemSelected(item);
		}
		return handled;
	}

	///////////////////////////////////////////////////////////////////////////

	protected int[] menuTitles = new int[]{R.string.attach_take_pic, R.string.attach_picture};
	protected int[] menuIcons = new int[]{R.drawable.ease_chat_takepic_selector, R.drawable.ease_chat_image_selector};
	/**
	 * The three arrays are parallel by index; ids 1 and 2 must match the cases in
	 * ExtendMenuItemHandler.
	 */
	protected int[] menuIds = new int[]{1, 2};

	protected void initExtendMenu() {
		// Registers one attachment item per title, reading icons and ids at the same index.
		for (int i = 0; i < menuTitles.length; i++) {
			mExtendMenu.registerMenuItem(menuTitles[i], menuIcons[i], menuIds[i], extendMenuListener);
		}
	}

	/**
	 * Maps the registered ids to actions: 1 takes a photo, 2 picks an image, any other id is
	 * ignored.
	 */
	class ExtendMenuItemHandler implements EaseChatExtendMenu.MenuItemClickListener {
		@Override
		public void onMenuItemClick(int itemId, View view) {
			switch (itemId) {
				case 1:
					takePhoto();
					break;
				case 2:
					pickImage();
					break;
				default:
					break;
			}
		}
	}

	private void hideMenus() {
		mEmojiconMenuContainer.setVisibility(View.GONE);
		mExtendMenu.setVisibility(View.GONE);
	}

	@Override
	public void onBackPressed() {
		// Back first closes an open panel; only a back press with both panels closed finishes the
		// screen.
		if (mEmojiconMenuContainer.getVisibility() == View.VISIBLE ||
				mExtendMenu.getVisibility() == View.VISIBLE) {
			hideMenus();
		} else {
			finish();
		}
	}

	///////////////////////////////////////////////////////////////////////////
	/**
	 * 加载用户信息
	 */
	private void loadUserInfo(String userId) {
		// On success the title shows the nickname, or the mobile number when the nickname is
		// empty, and phone and avatar are stored. On error the message is shown and the screen
		// closes, so a chat whose peer cannot be loaded does not stay open.
		RemoteApi.getEasemobInfo(userId).subscribe(new ResponseSubscriber() {
			@Override
			public void onPrepare() {

			}

			@Override
			public void onSuccess(Object result) {
				showUserInfo((EasemobInfo) result);
			}

			@Override
			public void onError(ErrorThrowable error) {
				ToastUtils.show(error.msg);
				finish();
			}

			public void showUserInfo(EasemobInfo easemobInfo) {
				servicePhone = easemobInfo.mobile;
				setTitle(TextUtils.isEmpty(easemobInfo.nikename) ? easemobInfo.mobile : easemobInfo.nikename);
				avatarUrl = easemobInfo.avatar;
			}
		});
	}


	///////////////////////////////////////////////////////////////////////////
	//							环信消息所对应的Row
	///////////////////////////////////////////////////////////////////////////

	private final class ChatMessageProvider implements ChatRowProvider {


		@Override
		public int getViewTypeCount() {
			return 2;
		}

		@Override
		public int getViewType(EMMessage message) {
			// Text messages that HxHelper recognises as order or track messages get type 2 when
			// received and 1 when sent; all other messages get 0.
			if (message.getType() == EMMessage.Type.TXT &&
					HxHelper.getInstance().isOrderOrTrack(message)) {
				return message.direct() == EMMessage.Direct.RECEIVE ? 2 : 1;
			}
			return 0;
		}

		@Override
		public BaseChatRow createRow(EMMessage message, int position, BaseAdapter adapter) {
			// Builds a FlightInfoRow for the same messages that get types 1 and 2; for any other
			// message it returns null.
			if (message.getType() == EMMessage.Type.TXT &&
					HxHelper.getInstance().isOrderOrTrack(message)) {
				return new FlightInfoRow(ChatActivity.this, message, position, adapter);
			}
			return null;
		}
	}


	///////////////////////////////////////////////////////////////////////////
	//							携带机票信息
	///////////////////////////////////////////////////////////////////////////

	/**
	 * 发送封装的机票信息
	 */
	private void
	sendFlightInfo() {

		// Sends only when the order has an airline name. The text body is fixed and the details
		// travel as the JSON attribute "msgtype", serialized with Gson and parsed back into a
		// JSONObject.
		ChatFlightMessage msgType = new ChatFlightMessage(flightInfo);

		if (!TextUtils.isEmpty(msgType.order.airName)) {
			EMMessage mOrderMessage = EMMessage.createTxtSendMessage("航班信息",
					userId);
			// Set before toJson, so any part of msgType that refers to this same flightInfo
			// carries them. Example: airName "A", flightNo "123", depTime "08:00", arrTime "10:30"
			// gives the desc "A:123 08:00-10:30".
			flightInfo.title = "我在看" + msgType.order.depDate + msgType.order.depCityName + "的航班";
			flightInfo.desc = msgType.order.airName + ":" + msgType.order.flightNo + " " + msgType.order.depTime + "-" + msgType.order.arrTime;
			flightInfo.img_url = msgType.order.airLogo;

			//机票信息转为JSON后作为扩展属性发送
			String json = null;
			// A JSONException can only come from parsing the Gson output; in that case nothing is
			// sent.
			try {
				json = new Gson().toJson(msgType);
				JSONObject jsonObj = new JSONObject(json);
				Log.d("result", jsonObj.toString() + "数据1");
				if (jsonObj != null) {
					mOrderMessage.setAttribute("msgtype", jsonObj);
					sendMessage(mOrderMessage);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}


	///////////////////////////////////////////////////////////////////////////
	//						扩展信息
	///////////////////////////////////////////////////////////////////////////

	private void attachVisitorInfo(EMMessage message) {
		// Merges a visitor object into any existing "weichat" attribute, so keys already there are
		// kept; the display name fills both name fields.
		User user = UserManager.getInstance().getUser();
		JSONObject extend = getWeichatExtension(message);

		try {
			JSONObject visitor = new JSONObject();
			visitor.put("userNickname", user.displayName);
			visitor.put("trueName", user.displayName);
			visitor.put("phone", user.phone);

			extend.put("visitor", visitor);

			message.setAttribute("weichat", extend);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * An absent attribute gives a new empty object; unparseable text gives null after the stack
	 * trace.
	 */
	private JSONObject getWeichatExtension(EMMessage message) {
		JSONObject extend = null;
		try {
			String weichatStr = message.getStringAttribute("weichat", null);
			extend = weichatStr == null ? new JSONObject() : new JSONObject(weichatStr);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return extend;
	}
}
