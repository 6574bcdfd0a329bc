/*
 * Lists the user's own posted requirements, opens one on tap and deletes one by swipe. The list is
 * fetched with the token at creation, and the reply builds the adapter over the returned list.
 * Deletion runs through a swipe menu item and a yes/no dialog. The record is then removed from the
 * shared list and a delete request is sent with its id.
 */
package com.velderel.fjhealth.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.common.http.HttpPost;
import com.common.http.model.GsonObjModel;
import com.common.util.DlgUtil;
import com.common.view.BaseActivity;
import com.lidroid.xutils.http.RequestParams;
import com.velderel.fjhealth.R;
import com.velderel.fjhealth.adapter.AdapterMyRelease;
import com.velderel.fjhealth.login.LoginInfo;
import com.velderel.fjhealth.model.EntityOthersApplyRecord;
import com.velderel.fjhealth.swipemenulistview.SwipeMenu;
import com.velderel.fjhealth.swipemenulistview.SwipeMenuCreator;
import com.velderel.fjhealth.swipemenulistview.SwipeMenuItem;
import com.velderel.fjhealth.swipemenulistview.SwipeMenuListView;

import java.util.List;

/**
 * @功能： 我的发布
 */
public class ActivityMyRelease extends BaseActivity implements View.OnClickListener {
    private SwipeMenuListView lvMyRelease;
    private AdapterMyRelease adapter;
    /**
     * The same list object the adapter was built with, so removing from it shows after
     * notifyDataSetChanged; each refetch replaces it.
     */
    private List<EntityOthersApplyRecord> entityMyReleases;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_release);
        initView();
        // Rows exist only after the first reply has set the adapter, so adapter is set by the time
        // a tap arrives.
        lvMyRelease.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                EntityOthersApplyRecord entity = (EntityOthersApplyRecord) adapter.getItem(position);
                Intent intent = new Intent("com.velderel.fjhealth.ui.ActivityRequirementDetail");
                // The whole record goes to the detail screen as an extra, so its type must be
                // passable in an intent.
                intent.putExtra("entityOthersApplyRecord", entity);
                startActivity(intent);
            }
        });
    }

    private void initView() {
        setTitle("我的发布");
        lvMyRelease = (SwipeMenuListView) findViewById(R.id.lv_my_release);
        // Every row gets the same single red delete item, 120 wide, so the menu has only index 0.
        SwipeMenuCreator creator = new SwipeMenuCreator() {
            @Override
            public void create(SwipeMenu menu) {
                SwipeMenuItem openItem = new SwipeMenuItem(ActivityMyRelease.this);
                openItem.setBackground(R.color.red);
                openItem.setWidth(120);
                openItem.setTitleColor(R.color.white);
                openItem.setIcon(R.drawable.ic_del);
                menu.addMenuItem(openItem);
            }
        };
        lvMyRelease.setMenuCreator(creator);
        lvMyRelease.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public void onMenuItemClick(final int position, SwipeMenu menu, int index) {
                // Index 0 is the delete item; the action waits for the dialog's confirm button.
                if (index == 0) {
                    DlgUtil.showYesNoDlg(ActivityMyRelease.this, "确定要删除这条发布记录吗？", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The record is read before removal so its id is still available for
                            // the request.
                            EntityOthersApplyRecord data = (EntityOthersApplyRecord) adapter.getItem(position);
                            entityMyReleases.remove(entityMyReleases.get(position));
                            // The row is removed locally before the server confirms; a refusal
                            // fetches the list again.
                            adapter.notifyDataSetChanged();
                            getServiceDelApply(data.id);
                        }
                    });
                }
            }

        });
        // The list is fetched at creation, and again when the server refuses a deletion.
        getMyRelease();
    }

    private void getMyRelease() {
        String url = "/service/index.php?controller=requirement";
        RequestParams params = new RequestParams();
        params.addBodyParameter("token", LoginInfo.getToken());// token
        new HttpPost<GsonObjModel<List<EntityOthersApplyRecord>>>(url, params, this) {
            @Override
            public void onParseSuccess(GsonObjModel<List<EntityOthersApplyRecord>> response, String result) {
                // Success replaces the list and builds a new adapter; other codes keep the current
                // list on screen.
                if ("10000".equalsIgnoreCase(response.code)) {
                    entityMyReleases = response.resultCode;
                    adapter = new AdapterMyRelease(ActivityMyRelease.this, entityMyReleases);
                    lvMyRelease.setAdapter(adapter);
                }
            }

            @Override
            public void onParseError(GsonObjModel<String> response, String result) {
                // Parse errors get the HttpPost default handling.
                super.onParseError(response, result);
            }
        };
    }

    /*获取删除发布信息的接口*/
    private void getServiceDelApply(String id) {
        String url = "/service/index.php?controller=requirement&action=del";
        RequestParams params = new RequestParams();
        params.addBodyParameter("token", LoginInfo.getToken());// token
        // The id of the removed record tells the server which posting to delete.
        params.addBodyParameter("requirement_id", id);// id
        new HttpPost<GsonObjModel<String>>(url, params, this) {
            @Override
            public void onParseSuccess(GsonObjModel<String> response, String result) {
                // Success needs no action, because the row was already removed; a refusal is shown
                // and the list fetched again, so the row comes back.
                if (!"10000".equalsIgnoreCase(response.code)) {
                    DlgUtil.showToastMessage(ActivityMyRelease.this, response.message);
                    getMyRelease();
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
        // BaseActivity handles its own clicks first; this screen adds no cases.
        super.onClick(v);
        switch (v.getId()) {
        }
    }
}
