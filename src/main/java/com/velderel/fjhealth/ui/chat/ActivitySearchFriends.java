/*
 * Opens with a list of suggested contacts from the know_friend endpoint. When the confirm button
 * is tapped, it searches the friend_seek endpoint by mobile if the typed text is all digits and by
 * nickname otherwise. It then shows either the results or an empty-result panel.
 */
package com.velderel.fjhealth.ui.chat;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.common.http.HttpPost;
import com.common.http.model.GsonObjModel;
import com.common.view.BaseActivity;
import com.lidroid.xutils.http.RequestParams;
import com.velderel.fjhealth.R;
import com.velderel.fjhealth.adapter.AdapterNewContacts;
import com.velderel.fjhealth.adapter.AdapterSearchFriendsResult;
import com.velderel.fjhealth.login.LoginInfo;
import com.velderel.fjhealth.model.EntityNewContacts;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 搜索好友界面
 */
public class ActivitySearchFriends extends BaseActivity {

    private AdapterNewContacts adapterNewContacts;
    private AdapterSearchFriendsResult adapterSearchFriendsResult;
    private ListView lvNewContacts, lvSearchFriendsResult;
    private EditText edtNameOrMobile;
    private TextView tvConfirmSearch, tvSearchResult;
    private LinearLayout linHideGray;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_friends);
        initView();
    }

    private void initView() {
        setTitle("搜索结果");
        lvNewContacts = (ListView) findViewById(R.id.lv_new_contacts);
        lvSearchFriendsResult = (ListView) findViewById(R.id.lv_search_friends_result);
        edtNameOrMobile = (EditText) findViewById(R.id.edt_name_or_mobile);
        tvConfirmSearch = (TextView) findViewById(R.id.tv_confirm_search);
        tvSearchResult = (TextView) findViewById(R.id.tv_search_result);
        linHideGray = (LinearLayout) findViewById(R.id.lin_hide_gray);
        tvConfirmSearch.setOnClickListener(this);
        // Runs after every view above is found, so the callback's lvNewContacts is already
        // assigned.
        getServiceNewContacts();
    }

    private void getServiceNewContacts() {
        RequestParams params = new RequestParams();
        params.addBodyParameter("token", LoginInfo.getToken());
        new HttpPost<GsonObjModel<List<EntityNewContacts>>>("/service/index.php?controller=know_friend", params, ActivitySearchFriends.this) {
            @Override
            public void onParseSuccess(GsonObjModel<List<EntityNewContacts>> response, String result) {
                if ("10000".equalsIgnoreCase(response.code)) {
                    List<EntityNewContacts> newContacts = response.resultCode;
                    adapterNewContacts = new AdapterNewContacts(ActivitySearchFriends.this, newContacts);
                    lvNewContacts.setAdapter(adapterNewContacts);
                }
            }

            @Override
            public void onParseError(GsonObjModel<String> response, String result) {
                super.onParseError(response, result);
            }
        };
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_confirm_search:
                //确定搜索
                String nameOrMobile = edtNameOrMobile.getText().toString().trim();
                // Clears the previous results first, so a failed or non-"10000" search leaves the
                // list empty rather than showing stale rows.
                lvSearchFriendsResult.setAdapter(null);
                getServiceSearchResult(nameOrMobile);
                break;
        }
    }

    private void getServiceSearchResult(String nameOrMobile) {
        RequestParams params = new RequestParams();
        // Picks the field by input shape: "138" goes as mobile, "li3" as nickname because it has a
        // non-digit.
        if (isNumeric(nameOrMobile)) {
            params.addBodyParameter("mobile", nameOrMobile);
        } else {
            params.addBodyParameter("nickname", nameOrMobile);
        }
        new HttpPost<GsonObjModel<List<EntityNewContacts>>>("/service/index.php?controller=friend_seek", params, ActivitySearchFriends.this) {
            @Override
            public void onParseSuccess(GsonObjModel<List<EntityNewContacts>> response, String result) {
                if ("10000".equalsIgnoreCase(response.code)) {
                    List<EntityNewContacts> newContacts = response.resultCode;
                    // The result header appears for any successful response, including an empty
                    // one.
                    tvSearchResult.setVisibility(View.VISIBLE);
                    // No hits: shows the empty panel. The list stays empty because onClick already
                    // removed its adapter.
                    if (newContacts.size() == 0) {
                        linHideGray.setVisibility(View.VISIBLE);
                    } else {
                        // Hides the empty panel in case an earlier search left it visible.
                        linHideGray.setVisibility(View.GONE);
                        adapterSearchFriendsResult = new AdapterSearchFriendsResult(ActivitySearchFriends.this, newContacts);
                        lvSearchFriendsResult.setAdapter(adapterSearchFriendsResult);
                    }
                }
            }

            @Override
            public void onParseError(GsonObjModel<String> response, String result) {
                super.onParseError(response, result);
            }
        };
    }

    /**
     * 判断一个字符串是否都为数字
     *
     * @param str
     * @return true为数字
     */
    public boolean isNumeric(String str) {
        Pattern pattern = Pattern.compile("[0-9]*");
        Matcher isNum = pattern.matcher(str);
        return isNum.matches();
    }
}
