/*
 * Shows the phone's contacts that are also registered users. It first fetches the server's user
 * list, then reads every phone number from the device contacts. A server user is kept when its
 * mobile equals a contact number with dashes and spaces removed, and takes that contact's display
 * name. The matches are handed to the main-thread handler. There each gets a section letter from
 * the pinyin of its name, the list is sorted with the pinyin comparator, and the result is shown
 * beside an index side bar. filterData re-filters the same sorted data by name or pinyin prefix.
 */
package com.velderel.fjhealth.ui.chat;

import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.common.http.HttpPost;
import com.common.http.model.GsonObjModel;
import com.common.util.DlgUtil;
import com.common.view.BaseActivity;
import com.lidroid.xutils.http.RequestParams;
import com.velderel.fjhealth.R;
import com.velderel.fjhealth.model.EntityNewContacts;
import com.velderel.fjhealth.ui.chat.sidebar.CharacterParser;
import com.velderel.fjhealth.ui.chat.sidebar.PhoneContactAdapter;
import com.velderel.fjhealth.ui.chat.sidebar.PinyinComparator;
import com.velderel.fjhealth.ui.chat.sidebar.SideBar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 手机联系人
 */
public class ActivityPhoneContact extends BaseActivity {
    /**
     * Null until the handler first receives message 0; its presence decides whether the handler
     * builds the list or only refreshes it.
     */
    private PhoneContactAdapter adapter;

    /**
     * 联系人显示名称
     **/
    private static final int PHONES_DISPLAY_NAME_INDEX = 0;

    /**
     * 电话号码
     **/
    private static final int PHONES_NUMBER_INDEX = 1;
    // 声明一个联系人数据集合
    private List<EntityNewContacts> mUserInfos = new ArrayList<EntityNewContacts>();
    private String mStr;
    /**
     * 联系人属性数组 *
     */
    private static final String[] PHONES_PROJECTION = new String[]{ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER};

    /**
     * Server users matched to a phone contact. It is de-duplicated with contains, which relies on
     * the entity's equals.
     */
    private List<EntityNewContacts> mList = new ArrayList<>();
    /**
     * Replaced by the server's list on success. Matching renames its entries in place, so mList
     * holds these same objects.
     */
    private List<EntityNewContacts> mAllUser = new ArrayList<>();
    private PinyinComparator pinyinComparator;
    private SideBar sideBar;
    private TextView dialog;
    /**
     * 中文转换成拼音的类
     */
    private CharacterParser characterParser;
    private ListView sortListView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.im_activity_phone_contact);
        setTitle("手机联系人");
        initViews();
        setListener();
        SearchAllUser();
    }

    private void setListener() {
        sortListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            }
        });
    }

    private void initViews() {
        //实例化汉字转拼音类
        characterParser = CharacterParser.getInstance();

        pinyinComparator = new PinyinComparator();

        sideBar = (SideBar) findViewById(R.id.sidrbar);
        dialog = (TextView) findViewById(R.id.dialog);
        sideBar.setTextView(dialog);

        sortListView = (ListView) findViewById(R.id.country_lvcountry);
    }

    @SuppressLint("DefaultLocale")
    private List<EntityNewContacts> fillData(List<EntityNewContacts> list) {
        List<EntityNewContacts> mSortList = new ArrayList<EntityNewContacts>();

        for (int i = 0; i < list.size(); i++) {
            EntityNewContacts sortModel = new EntityNewContacts();
            sortModel = list.get(i);
            //汉字转换成拼音
            String pinyin = characterParser.getSelling(sortModel.nickname);
            String sortString = pinyin.substring(0, 1).toUpperCase();

            // 正则表达式，判断首字母是否是英文字母
            if (sortString.matches("[A-Z]")) {
                sortModel.sortLetters = sortString.toUpperCase();
            } else {
                sortModel.sortLetters = "#";
            }

            mSortList.add(sortModel);
        }
        return mSortList;

    }


    /**
     * 根据输入框中的值来过滤数据并更新ListView
     *
     * @param filterStr
     */
    private void filterData(String filterStr) {
        List<EntityNewContacts> filterDateList = new ArrayList<EntityNewContacts>();

        if (TextUtils.isEmpty(filterStr)) {
            filterDateList = mUserInfos;
        } else {
            filterDateList.clear();
            for (EntityNewContacts sortModel : mUserInfos) {
                String name = sortModel.nickname;
                if (name.indexOf(filterStr.toString()) != -1 || characterParser.getSelling(name).startsWith(filterStr.toString())) {
                    filterDateList.add(sortModel);
                }
            }
        }
        // 根据a-z进行排序
        Collections.sort(filterDateList, pinyinComparator);
        // Before the first load there is no adapter, so the filtered result is sorted but not
        // shown.
        if (adapter != null) {
            adapter.updateListView(filterDateList);
        }
    }

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    // Only the first message 0 copies mList into mUserInfos. A later one just
                    // redraws the existing data without re-reading mList.
                    if (adapter == null) {
                        // 列表展示数据
                        mUserInfos = fillData(mList);
                        // 根据a-z进行排序源数据
                        Collections.sort(mUserInfos, pinyinComparator);
                        adapter = new PhoneContactAdapter(ActivityPhoneContact.this, mUserInfos);
                        sortListView.setAdapter(adapter);
                    } else {
                        adapter.notifyDataSetChanged();
                    }
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public void onClick(View v) {
        super.onClick(v);
    }

    /**
     * 搜索所有的用户
     */
    private void SearchAllUser() {
        RequestParams params = new RequestParams();
        params.addBodyParameter("data", "13");
        new HttpPost<GsonObjModel<List<EntityNewContacts>>>("/service/index.php?controller=friend_list", params, ActivityPhoneContact.this) {
            @Override
            public void onParseSuccess(GsonObjModel<List<EntityNewContacts>> response, String result) {
                // On "10000" the phone book is matched against the server list. "20000" shows the
                // server's message as a toast, and any other code does nothing.
                if ("10000".equals(response.code)) {
                    mAllUser = response.resultCode;
                    // 得到手机通讯录联系人信息
                    // 获取到内容解析者
                    ContentResolver resolver = getContentResolver();
                    // 联系人提供者的uri
                    Uri uri = ContactsContract.CommonDataKinds.Phone.CONTENT_URI;
                    // 得到内容解析
                    Cursor cursor = resolver.query(uri, PHONES_PROJECTION, null, null, null);
                    // Each phone row is compared with every server user, so matching costs rows ×
                    // users. A user matched by several rows is added to mList once, and the last
                    // match sets the nickname.
                    if (cursor.moveToFirst()) {
                        do {
                            // 得到联系人名称
                            String contactName = cursor.getString(PHONES_DISPLAY_NAME_INDEX);
                            // 得到联系人号码
                            String contactNumber = cursor.getString(PHONES_NUMBER_INDEX);
                            // Normalises the number so it can equal the server's mobile string,
                            // e.g. "12-34 56" becomes "123456".
                            contactNumber = formatPhone(contactNumber);
                            // 设置联系人名称到javabean对象中
                            if (!TextUtils.isEmpty(contactNumber)) {
                                Log.i("TAG", contactName + "........." + contactNumber);
                                for (int i = 0; i < mAllUser.size(); i++) {
                                    if (contactNumber.equals(mAllUser.get(i).mobile)) {
                                        mAllUser.get(i).nickname = contactName;
                                        if (!mList.contains(mAllUser.get(i))) {
                                            mList.add(mAllUser.get(i));
                                        }
                                    }
                                }
                            }
                        } while (cursor.moveToNext());
                    }
                    // Closed after the whole scan; the matched users have already been copied into
                    // mList.
                    cursor.close();
                    Log.i("TAG",mList.size()+"");
                    // The list is built in the handler rather than here, so adapter creation and
                    // sorting happen in handleMessage.
                    Message message = Message.obtain();
                    message.what = 0;
                    handler.sendMessage(message);
                } else if ("20000".equals(response.code)) {
                    DlgUtil.showToastMessage(mContext, "错误信息:" + response.message);
                }
            }

            @Override
            public void onParseError(GsonObjModel<String> response, String result) {
                DlgUtil.showToastMessage(mContext, "错误信息:" + response.message);
            }
        };
    }

    /**
     * Removes only dashes and spaces. Numbers written with "+", brackets or a country prefix stay
     * different from the server's mobile and do not match. The input must not be null.
     */
    private String formatPhone(String strContact) {
        strContact=strContact.replaceAll("-", "");
        strContact=strContact.replaceAll(" ", "");
        return strContact;
    }
}
