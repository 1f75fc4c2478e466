/*
 * Sets up the Hyphenate chat client once per process and connects its events to the app. init
 * builds the SDK options. Only if the chat manager accepts them does it store the context, wire
 * notification text and user lookup, create the invite and contact DAOs and register connection,
 * contact and message listeners. Incoming messages raise background notifications and post an
 * EventBus unread-label event. Contact invitations and acceptances are stored as invite messages
 * and broadcast locally, and two disconnect codes reopen the home screen with a flag. A contact
 * cache keyed by easemob id, filled by callers, backs getUser lookups.
 */
package com.drabevo.airfares.chat;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMConnectionListener;
import com.hyphenate.EMContactListener;
import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMCmdMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMOptions;
import com.hyphenate.util.EMLog;
import com.drabevo.airfares.api.UserManager;
import com.drabevo.airfares.hx.controller.HxChatManager;
import com.drabevo.airfares.hx.db.InviteMessageDao;
import com.drabevo.airfares.hx.db.ContactDao;
import com.drabevo.airfares.hx.notify.ChatNotifier;
import com.drabevo.airfares.hx.utils.ChatMessageFactory;
import com.drabevo.airfares.hx.domain.InviteMessage;
import com.drabevo.airfares.hx.ui.ChatActivity;
import com.drabevo.airfares.model.ContactResponse;
import com.drabevo.airfares.model.User;
import com.drabevo.airfares.model.events.UpdateUnreadLabelEvent;
import com.drabevo.airfares.ui.home.HomeActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * 环信配置
 */
public class HxHelper {

    protected static final String logTag = "HxHelper";
    private static HxHelper instance = null;
    private LocalBroadcastManager broadcastManager;
    private InviteMessageDao inviteMessageDao;
    private ContactDao contactDao;
    private Context context;
    /**
     * Keyed by easemob id and null until init runs, so putContact and putContacts need init to
     * have been called first.
     */
    private Map<String, ContactResponse> contactCache;

    protected EMMessageListener messageListener = null;
    private EMConnectionListener connectionListener;

    private HxChatManager sdkHelper;

    private HxHelper() {

    }

    /**
     * Synchronized so that two concurrent first calls cannot create two instances.
     */
    public static synchronized HxHelper getInstance() {
        if (instance == null) {
            instance = new HxHelper();
        }
        return instance;
    }

    public void init(Context context) {
        EMOptions options = buildOptions();
        // The steps inside run only when chat manager init succeeds; on failure context, sdkHelper
        // and both DAOs stay null.
        if (HxChatManager.getInstance().init(context, options)) {
            this.context = context;

            EMClient.getInstance().setDebugMode(true);

            // Must be set before initNotifier, which calls sdkHelper.setUserProvider and
            // sdkHelper.getNotifier.
            sdkHelper = HxChatManager.getInstance();

            initNotifier();

            // The listeners registered below use broadcastManager and inviteMessageDao, so both are
            // assigned first.
            broadcastManager = LocalBroadcastManager.getInstance(this.context);
            initDaos();
            registerListeners();

        }

        // Runs even when SDK init fails, and replaces any cache set earlier with an empty map, so
        // calling init again drops loaded contacts.
        this.contactCache = new HashMap<String, ContactResponse>();
    }

    private EMOptions buildOptions() {
        EMOptions options = new EMOptions();

        //用户收到邀请时，是否要自动接受
        options.setAcceptInvitationAlways(false);

        //启动聊天消息ack机制，该机制为发送消息后对方确认收到消息的一个过程。
        options.setRequireAck(true);

        //是否启动聊天消息delivery ack机制，该机制为发送投递的消息对方确认的一个过程。
        options.setRequireDeliveryAck(false);

        return options;
    }


    /**
     * 根据username获取相应user
     * @param username the username used for searching.
     */
    User getUser(String username){
        // Package-private entry point used by ContactUserProvider; the lookup itself lives in
        // resolveUser.
        return resolveUser( username );
    }
    /**
     * 设置notifier各种icon等
     */
    protected void initNotifier(){

        // User lookups made by the chat manager come back to getUser on this instance.
        sdkHelper.setUserProvider(ContactUserProvider.create(this));

        sdkHelper.getNotifier().setNotificationInfoProvider( new ChatNotifier.NotificationInfoProvider() {

            @Override
            public String getTitle(EMMessage message) {
                return null;
            }

            @Override
            public String getLatestText(EMMessage message, int fromUsersNum, int messageNum) {
                return null;
            }

            @Override
            public String getDisplayedText(EMMessage message) {
                String txt = ChatMessageFactory.getMessageDigest(message, context);

                if( message.getType() == EMMessage.Type.TXT ) {
                    // Replaces each bracketed token of two or three characters with the emoji
                    // label, e.g. "hi[ab] x[abc]" becomes "hi[表情] x[表情]", while "[abcd]" is left
                    // as it is.
                    txt = txt.replaceAll("\\[.{2,3}\\]", "[表情]");
                }

                // Prefixes the sender id, giving e.g. "u1: hello".
                return message.getFrom() + ": " + txt;
            }

            @Override
            public int getSmallIcon(EMMessage message) {
                return 0;
            }

            @Override
            public Intent getLaunchIntent(EMMessage message) {
                Intent intent = new Intent(context, ChatActivity.class);
                // Only one-to-one chats get the user id and flight extras; other chat types open
                // ChatActivity without extras.
                if( message.getChatType() == EMMessage.ChatType.Chat ){ //单聊信息
                    intent.putExtra(ChatActivity.KEY_USER_ID, message.getFrom());
                    intent.putExtra(ChatActivity.KEY_CHAT_FLIGHT, 3);
                }

                return intent;
            }
        });
    }


    /**
     * set global listener
     */
    protected void registerListeners(){

        // 注册一个连接监听,监听连接状态的变化。
        this.connectionListener = new EMConnectionListener() {

            // 当连接断开时会触发此回调。
            @Override
            public void onDisconnected(int error) {

                // Only these two disconnect codes are acted on; any other code is ignored.
                if (error == 207){ // 帐号已经被移除
                    notifyAccountRemoved();
                }
                else if( error == 206 ){ // 触发账号冲突回调
                    notifyConflict();
                }

            }

            // 当连接成功时会触发此回调。
            @Override
            public void onConnected() {



            }
        };

        EMClient.getInstance().addConnectionListener(connectionListener);

        EMClient.getInstance().contactManager().setContactListener(new ContactEventListener());

        // Message listener setup is kept in its own method and registered after the connection and
        // contact listeners.
        registerMessageListener();

    }

    //------------------------------------------------------------------
    // contact listener
    //------------------------------------------------------------------

    /**
     * contact listener
     */
    public class ContactEventListener implements EMContactListener {

        @Override
        public void onContactAdded(String easemobId) {

        }
        @Override
        public void onContactDeleted(String easemobId) {
            //被删除时回调此方法

            

        }
        @Override
        public void onContactInvited(String easemobId, String reason) {
            //接收到好友邀请时(即有用户向你发送好友申请时)回调此方法

            inviteMessageDao.getMessagesList();

            // Status BEINVITEED marks it as received; saveInviteMessage then stores it, sets the
            // unread count and plays the alert.
            InviteMessage msg = new InviteMessage();
            msg.setFrom(easemobId);
            msg.setTime( System.currentTimeMillis());
            msg.setReason(reason);
            Log.d(logTag, easemobId + "apply to be your friend,reason: " + reason);
            // 设置相应status
            msg.setStatus(InviteMessage.InviteMessageStatus.BEINVITEED);
            saveInviteMessage(msg);

            // 发送Action 以便 联系人页面刷新 action
            broadcastManager.sendBroadcast(new Intent(MessageKeys.action_contact_changed));
        }

        @Override
        public void onContactAgreed(String easemobId) {
            //好友请求被同意时回调此方法

            List<InviteMessage> msgs = inviteMessageDao.getMessagesList();
            // Leaves the whole callback, skipping both the save and the broadcast, if any stored
            // invite message already comes from this id, so repeated agreements add no duplicate
            // entry.
            for( InviteMessage message : msgs ){
                if( message.getFrom().equals(easemobId) ){
                    return;
                }
            }

            InviteMessage msg = new InviteMessage();
            msg.setFrom(easemobId);
            msg.setTime( System.currentTimeMillis());
            Log.d(logTag, easemobId + "accept your request");
            msg.setStatus(InviteMessage.InviteMessageStatus.BEAGREED);

            saveInviteMessage(msg);

            // 发送Action 以便 联系人页面刷新 action
            broadcastManager.sendBroadcast(new Intent(MessageKeys.action_contact_changed));
        }

        @Override
        public void onContactRefused(String easemobId) {
            //好友请求被拒绝时回调此方法

            Log.d( easemobId, easemobId + " refused to your request");
        }

    }

    //------------------------------------------------------------------
    // initiation　PRIVATE METHOD
    //------------------------------------------------------------------

    private void initDaos(){

        // Both DAOs are bound to the context stored by init.
        inviteMessageDao = new InviteMessageDao( context );
        contactDao = new ContactDao( context );

    }

    //------------------------------------------------------------------
    // 获取相应信息 PUBLIC METHOD
    //------------------------------------------------------------------

    /**
     * save and notify invitation message
     */
    private void saveInviteMessage(InviteMessage msg) {
        // Created here when a callback arrives before initDaos has run.
        if( inviteMessageDao == null ){
            inviteMessageDao = new InviteMessageDao( context );
        }
        inviteMessageDao.saveMessage(msg);
        inviteMessageDao.saveUnreadMessageCount(1);

        getNotifier().vibrateAndPlayTone(null);
    }

    protected  void notifyConflict(){

        // FLAG_ACTIVITY_NEW_TASK is needed to start an activity from a context that is not an
        // Activity; HomeActivity reads the conflict flag extra.
        Intent intent = new Intent( context, HomeActivity.class );
        intent.addFlags( Intent.FLAG_ACTIVITY_NEW_TASK );
        intent.putExtra(MessageKeys.conflictFlag, true);
        context.startActivity(intent);

    }

    protected void notifyAccountRemoved(){

        // Same launch as notifyConflict but with the account-removed flag, so HomeActivity can
        // tell the two cases apart.
        Intent intent = new Intent(context, HomeActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(  MessageKeys.accountRemovedFlag , true);
        context.startActivity(intent);

    }

    private User resolveUser(String username) {
        User u;
        // username must be non-null; the logged-in user comes from UserManager instead of the
        // cache.
        if(username.equals(EMClient.getInstance().getCurrentUser())){
            u = UserManager.getInstance().getUser();
        }
        else{
            // A null cache or a missing entry both lead to an empty User, so other users never
            // resolve to null here.
            ContactResponse cr = getContactCache() != null ? getContactCache().get(username) : null;

            if( cr != null ){
                // Maps the cached fields across: name becomes displayName and mobile becomes
                // phone.
                u = new User();
                u.easemobId = cr.easemobId;
                u.displayName =  cr.name;
                u.avatar =  cr.avatar;
                u.phone = cr.mobile;
            }
            else{
                u = new User();
            }
        }

        return u;
    }

    protected void registerMessageListener(){
        messageListener = new EMMessageListener() {
            private BroadcastReceiver broadCastReceiver = null;

            @Override
            public void onMessageReceived(List<EMMessage> messages) {

                for (EMMessage message : messages) {
                    EMLog.d(logTag, "onMessageReceived id : " + message.getMsgId());


                    // A notification is raised only when the chat manager reports no foreground
                    // activity.
                    if (!sdkHelper.hasForegroundActivities()) {
                        // 如果在后台，需通过消息通知告知用户有消息未读
                        getNotifier().onNewMessage(message);
                    }
                }
                // 通过EventBus发送消息信息。更新未处理消息提示
                EventBus.getDefault().post(new UpdateUnreadLabelEvent());
            }

            @Override
            public void onCmdMessageReceived(List<EMMessage> messages) {
                for (EMMessage message : messages) {
                    EMLog.d(logTag, "receive command message");
                    // Assumes every message in this callback has a command body; any other body
                    // type would throw ClassCastException.
                    EMCmdMessageBody cmdMsgBody = (EMCmdMessageBody) message.getBody();
                    EMLog.d(logTag, String.format("Command：action:%s,message:%s", cmdMsgBody.action(), message.toString()));
                }

                // Command messages are only logged, yet the unread-label event is still posted
                // once per batch.
                EventBus.getDefault().post(new UpdateUnreadLabelEvent());
            }

            @Override
            public void onMessageReadAckReceived(List<EMMessage> messages) {
            }

            @Override
            public void onMessageDeliveryAckReceived(List<EMMessage> message) {
            }

            @Override
            public void onMessageChanged(EMMessage message, Object change) {
            }

        };

        // 注册消息监听
        EMClient.getInstance().chatManager().addMessageListener(messageListener);
    }


    public boolean isLoggedInBefore(){
        return EMClient.getInstance().isLoggedInBefore();
    }

    /**
     * 登出
     *
     * @param callBack callback
     */
    public void logout(boolean isUnbind, final EMCallBack callBack) {


        // Wraps the caller's callback so a null callBack is allowed; each SDK event is passed on
        // unchanged.
        EMClient.getInstance().logout( isUnbind , new EMCallBack() {

            @Override
            public void onSuccess() {

                if (callBack != null) {
                    callBack.onSuccess();
                }
            }

            @Override
            public void onProgress(int progress, String status) {
                if (callBack != null) {
                    callBack.onProgress(progress, status);
                }
            }

            @Override
            public void onError(int code, String error) {

                if (callBack != null) {
                    callBack.onError(code, error);
                }
            }
        });
    }

    /**
     * 获取消息通知实例
     */
    public ChatNotifier getNotifier(){
        // Needs a successful init, since sdkHelper stays null otherwise.
        return sdkHelper.getNotifier();
    }

    //------------------------------------------------------------------
    // PUBLIC METHOD about contact
    //------------------------------------------------------------------

    /*
     * 设置 联系人 Set 对象
     */
    public void setContactCache( Map<String, ContactResponse> map ){
        // A null map empties the current cache in place instead of nulling it, so later lookups
        // and puts keep working.
        if( map == null ){
            if( contactCache != null ) contactCache.clear();
            return;
        }
        // Keeps the caller's own map, so later putContact and putContacts calls write into that
        // same map.
        this.contactCache = map;
    }


    public void putContact(ContactResponse cr){
        // An existing entry with the same easemob id is overwritten.
        this.contactCache.put(cr.easemobId, cr );
    }

    /*
     * 获取 联系人 Set 对象
     */
    public Map<String, ContactResponse> getContactCache(){
        return contactCache;
    }

    public void putContacts( List<ContactResponse> crList ){
        // A repeated id replaces the earlier entry; a null list throws NullPointerException.
        for(ContactResponse cr : crList) {
            this.contactCache.put(cr.easemobId, cr );
        }
    }

    public boolean isOrderOrTrack(EMMessage message ){

        JSONObject object = null;
        try {
            // Any failure while reading the attribute leaves object null, which makes the result
            // false.
            object = message.getJSONObjectAttribute(MessageKeys.msgTypeAttrKey);
        }catch (Exception e){

        }

        // True when the attribute has an order key or a track key, e.g. {"order":1} or
        // {"track":1}; having both also gives true.
        if( object==null ||
                (!object.has( "order" ) &&
                !object.has( "track" ))){
            return false;
        }

        return true;
    }


    public static JSONObject getAgentInfo(EMMessage message){

        JSONObject jAgent = null;

        try {
            JSONObject jWeichat = message.getJSONObjectAttribute(MessageKeys.weichatAttrKey);
            // Result stays null when the weichat attribute is missing, has no agent key, holds a
            // JSON null agent, or any read throws.
            if ( jWeichat != null && jWeichat.has( "agent" )  ){

                if( !jWeichat.isNull( "agent" )) {
                    jAgent = jWeichat.getJSONObject( "agent" );
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return jAgent;
    }

    public void pushActivity( Activity activity  ){
        // Forwarded to the chat manager, so both push and pop need a successful init first.
        this.sdkHelper.pushActivity( activity );
    }

    public void popActivity( Activity activity  ){
        this.sdkHelper.popActivity( activity );
    }

}
