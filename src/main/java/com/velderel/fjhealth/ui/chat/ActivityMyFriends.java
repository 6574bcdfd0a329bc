/*
 * Shows the signed-in user's friends. On every resume it reads the chat SDK's contact user names,
 * strips "fukang" from each, and posts them as one comma-separated id string to the friend
 * endpoint. It then shows the returned records and the contact count. onCreate does several
 * things: it labels the new-friend row from the application's invite list, registers a connection
 * listener (removed again in onDestroy), and sets a contact listener that appends incoming
 * invitations to that shared list. It then tells the SDK the UI is ready. Row clicks open other
 * screens by intent action string.
 */
package com.velderel.fjhealth.ui.chat;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TableRow;
import android.widget.TextView;

import com.common.http.HttpPost;
import com.common.http.model.GsonObjModel;
import com.common.view.BaseActivity;
import com.easemob.EMConnectionListener;
import com.easemob.chat.EMChat;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMContactListener;
import com.easemob.chat.EMContactManager;
import com.easemob.exceptions.EaseMobException;
import com.lidroid.xutils.http.RequestParams;
import com.velderel.fjhealth.R;
import com.velderel.fjhealth.adapter.AdapterMyFriendsInfo;
import com.velderel.fjhealth.model.MyFriendsInfo;
import com.velderel.fjhealth.ui.chat.domain.InviteMessage;

import java.util.List;

/**
 * 我的好友
 */
public class ActivityMyFriends extends BaseActivity {

    private static final String TAG = null;
    private LinearLayout linFriendsApplyRecord;
    private ListView lvMyContacts;
    private TextView tvFriendsNum, tvNewFriendNum;
    private TableRow trMyGroups;
    private AdapterMyFriendsInfo adapterMyFriendsInfo;
    /**
     * Stays null until getContactUserNames first succeeds; userId() dereferences it, so it may
     * only be called after a non-null read.
     */
    private List<String> usernames = null;
    /**
     * Read once in onCreate, and only onCreate sets the new-friend label from it, so invitations
     * that arrive later are not counted until the activity is created again.
     */
    private List<InviteMessage> list;
    /**
     * Kept as a field so the same instance registered in onCreate can be passed to
     * removeConnectionListener in onDestroy.
     */
    private MyConnectionListener connectionListener = new MyConnectionListener();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_friends);
        list = HealthApplication.getInstance().getInviteMessage();
        initView();
        // Labels the row with the pending invite count, e.g. three stored invitations give
        // "新的好友(3)"; with none the count is left off.
        if (list.size() != 0) {
            tvNewFriendNum.setText("新的好友(" + list.size() + ")");
        } else {
            tvNewFriendNum.setText("新的好友");
        }
        lvMyContacts.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The record comes from whichever adapter the last successful request installed,
                // so positions match the server's list order, not the SDK's user name order.
                MyFriendsInfo friendsInfo = (MyFriendsInfo) adapterMyFriendsInfo.getItem(position);
                // Implicit intent resolved by action string; the chosen record travels as the
                // "friendsInfo" extra.
                Intent intent = new Intent("com.velderel.fjhealth.ui.chat.ActivityFriendInfo");
                intent.putExtra("friendsInfo", friendsInfo);
                startActivity(intent);
            }
        });
        //注册一个监听连接状态的listener
        // 连接监听listener
        EMChatManager.getInstance().addConnectionListener(connectionListener);
        // 好友变化listener
        EMContactManager.getInstance().setContactListener(new MyContactListener());
        //通知sdk，UI 已经初始化完毕，注册了相应的receiver和listener, 可以接受broadcast了
        EMChat.getInstance().setAppInited();
    }

    @Override
    protected void onResume() {
        super.onResume();
        getServiceMyFriends();
    }

    @Override
    protected void onDestroy() {
        // 移除连接监听，不再持有已关闭的页面
        EMChatManager.getInstance().removeConnectionListener(connectionListener);
        super.onDestroy();
    }

    /**
     * Builds a comma-terminated id list by deleting every "fukang" occurrence from each user name,
     * e.g. ["fukang12", "fukang7"] gives "12,7,". An empty list gives "".
     */
    public String userId() {
        String userId = "";
        for (int i = 0; i < usernames.size(); i++) {
            String id = usernames.get(i).replaceAll("fukang", "");
            userId += id + ",";

        }
        return userId;
    }

    /**
     * Must run before the label code in onCreate, which uses tvNewFriendNum. The activity itself
     * handles clicks on the three rows registered here.
     */
    private void initView() {
        showSearch();
        lvMyContacts = (ListView) findViewById(R.id.lv_my_contacts);
        tvFriendsNum = (TextView) findViewById(R.id.tv_contacts_num);
        tvNewFriendNum = (TextView) findViewById(R.id.tv_new_friend_num);
        linFriendsApplyRecord = (LinearLayout) findViewById(R.id.tr_friends_apply_record);
        trMyGroups = (TableRow) findViewById(R.id.tr_my_groups);
        linFriendsApplyRecord.setOnClickListener(this);
        trMyGroups.setOnClickListener(this);
        findViewById(R.id.tr_new_contacts).setOnClickListener(this);
    }

    /**
     * 通过环信联系人ID获取接口的我的好友
     */
    private void getServiceMyFriends() {
        try {
            // Read on every resume, so a deleted or accepted friend shows. If this throws, usernames
            // keeps its value: null at first, so no request is sent and the list stays empty.
            usernames = EMContactManager.getInstance().getContactUserNames();
        } catch (EaseMobException e) {
            e.printStackTrace();
        }
        if (usernames != null) {
            if (!usernames.isEmpty()) {
                RequestParams params = new RequestParams();
                // Drops the trailing comma: "12,7," becomes "12,7". This is only reached with a
                // non-empty list, so there is always at least one comma to remove.
                params.addBodyParameter("id", userId().substring(0, userId().length() - 1));
                new HttpPost<GsonObjModel<List<MyFriendsInfo>>>("/service/index.php?controller=friend", params, ActivityMyFriends.this) {
                    @Override
                    public void onParseSuccess(GsonObjModel<List<MyFriendsInfo>> response, String result) {
                        // Only code "10000" replaces the adapter; any other code leaves whatever
                        // list was shown before.
                        if ("10000".equalsIgnoreCase(response.code)) {
                            List<MyFriendsInfo> friendsInfo = response.resultCode;
                            adapterMyFriendsInfo = new AdapterMyFriendsInfo(ActivityMyFriends.this, friendsInfo);
                            lvMyContacts.setAdapter(adapterMyFriendsInfo);
                            // The count is the SDK contact count, not the number of records the
                            // server returned, so the two can differ.
                            tvFriendsNum.setText("好友人数(" + usernames.size() + ")");
                        }
                    }

                    @Override
                    public void onParseError(GsonObjModel<String> response, String result) {
                        super.onParseError(response, result);
                    }
                };
            } else {
                // No SDK contacts: clears any list from an earlier resume and shows a zero count
                // without calling the server.
                lvMyContacts.setAdapter(null);
                tvFriendsNum.setText("好友人数(0)");
            }
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Each case opens another screen by action string; ids not listed fall through with only
        // the base class handling.
        switch (v.getId()) {
            case R.id.tr_search:
                //搜索
                Intent intentSearch = new Intent("com.velderel.fjhealth.ui.chat.ActivitySearchFriends");
                startActivity(intentSearch);
                break;
            case R.id.tr_my_groups:
                //进入我的群组
                Intent intentMyGroups = new Intent("com.easemob.chatuidemo.activity.GroupsActivity");
                startActivity(intentMyGroups);
                break;
            case R.id.tr_friends_apply_record:
                //申请记录
                Intent intentFriendsApplyRecord = new Intent("com.velderel.fjhealth.ui.chat.ActivityFriendsApplyRecord");
                startActivity(intentFriendsApplyRecord);
                break;
            case R.id.tr_new_contacts:
                //新的人脉
                startActivity(new Intent("com.velderel.fjhealth.ui.chat.ActivityNewContacts"));
                break;
            case R.id.iv_classify:
                //传递到添加朋友页面
                Intent intentAddFriends = new Intent("com.velderel.fjhealth.ui.chat.ActivityAddFriends");
                startActivity(intentAddFriends);
                break;
        }
    }

    /**
     * Both callbacks are empty. The instance is only added in onCreate and removed in onDestroy.
     */
    private class MyConnectionListener implements EMConnectionListener {
        @Override
        public void onConnected() {
        }

        @Override
        public void onDisconnected(final int error) {
        }
    }

    /**
     * 设置好友监听
     */
    public class MyContactListener implements EMContactListener {
        @Override
        public void onContactAdded(List<String> usernameList) {

        }

        @Override
        public void onContactDeleted(List<String> usernameList) {
            // 被删除
        }

        /**
         * Builds a BEINVITEED message from the sender id and reason, appends it to the
         * application's invite list, and stores the list back. There is no duplicate check, so two
         * invitations from the same id add two entries.
         */
        @Override
        public void onContactInvited(String hxid, String reason) {
            Log.i(TAG, "onContactInvited ");
            List<InviteMessage> msgs = HealthApplication.getInstance().getInviteMessage();
            // 自己封装的javabean
            InviteMessage msg = new InviteMessage();
            msg.from = hxid;
            msg.reason = reason;
            msg.status = InviteMessage.InviteMesageStatus.BEINVITEED;
            msgs.add(msg);
            Log.i(TAG, msgs.size() + "");
            HealthApplication.getInstance().setInviteMessage(msgs);
        }

        @Override
        public void onContactAgreed(String username) {

        }

        @Override
        public void onContactRefused(String username) {
            // The inviting user name is used as the log tag as well as in the message.
            Log.d(username, username + "拒绝了你的好友请求");
        }
    }
}
