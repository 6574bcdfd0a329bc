/*
 * Posts the login token to the know_friend endpoint and shows the returned contacts in a list once
 * the response reports code "10000".
 */
package com.velderel.fjhealth.ui.chat;

import android.os.Bundle;
import android.widget.ListView;

import com.common.http.HttpPost;
import com.common.http.model.GsonObjModel;
import com.common.view.BaseActivity;
import com.lidroid.xutils.http.RequestParams;
import com.velderel.fjhealth.R;
import com.velderel.fjhealth.adapter.AdapterNewContacts;
import com.velderel.fjhealth.login.LoginInfo;
import com.velderel.fjhealth.model.EntityNewContacts;

import java.util.List;

/**
 * 新的人脉
 */
public class ActivityNewContacts extends BaseActivity {

    private AdapterNewContacts adapterNewContacts;
    private ListView lvNewContacts;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_contacts);
        setTitle("新的人脉");
        // The request is started before lvNewContacts is assigned on the next line. The success
        // callback dereferences that field, so it has to run after onCreate returns.
        getServiceNewContacts();
        lvNewContacts = (ListView) findViewById(R.id.lv_new_contacts);
    }

    private void getServiceNewContacts() {
        RequestParams params = new RequestParams();
        params.addBodyParameter("token", LoginInfo.getToken());
        new HttpPost<GsonObjModel<List<EntityNewContacts>>>("/service/index.php?controller=know_friend", params, ActivityNewContacts.this) {
            @Override
            public void onParseSuccess(GsonObjModel<List<EntityNewContacts>> response, String result) {
                // Any other code, or a parse error, leaves the list without an adapter.
                if ("10000".equalsIgnoreCase(response.code)) {
                    List<EntityNewContacts> newContacts = response.resultCode;
                    adapterNewContacts = new AdapterNewContacts(ActivityNewContacts.this, newContacts);
                    lvNewContacts.setAdapter(adapterNewContacts);
                }
            }

            @Override
            public void onParseError(GsonObjModel<String> response, String result) {
                super.onParseError(response, result);
            }
        };
    }
}
