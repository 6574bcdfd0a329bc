/*
 * Runs a keyword search screen: the user picks a search category from a dropdown popup, types a
 * keyword and triggers a POST search, and the returned records fill a list whose rows open a
 * detail screen. The chosen category is kept only as the text of tvSearchType, which the popup's
 * option clicks set and getServiceSearch later reads back to pick the type_id parameter. The
 * popup's content view is inflated once in initView, while a new PopupWindow around it is built on
 * each tap of the type row. Each successful response replaces the result list and adapter.
 */
package com.velderel.fjhealth.ui;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.common.http.HttpPost;
import com.common.http.model.GsonObjModel;
import com.common.util.DlgUtil;
import com.common.util.KeyboardUtil;
import com.common.view.BaseActivity;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.velderel.fjhealth.R;
import com.velderel.fjhealth.adapter.SearchAdapter;
import com.velderel.fjhealth.model.EntityOthersApplyRecord;

import java.util.List;

/**
 * 首页搜索
 *
 */
public class ActivityHomeSearchResult extends BaseActivity implements View.OnClickListener {
    private EditText edtSearchInputBox;
    private View mTypePopView;
    private PopupWindow mTypePopWindow;
    @ViewInject(R.id.lin_type)
    private LinearLayout linType;
    private ListView lvHomeSearchResult;
    private SearchAdapter mSearchAdapter;
    /**
     * Holds the record list from the last response whose code was "10000".
     */
    private List<EntityOthersApplyRecord> mainpage;
    private TextView tvSearchType;
    private TextView tvTishi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_search_result);
        lvHomeSearchResult = (ListView) findViewById(R.id.lv_home_search_result);
        lvHomeSearchResult.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The row position indexes the adapter built from the latest response, so the
                // clicked row maps to that record.
                EntityOthersApplyRecord entityOthersApplyRecord = (EntityOthersApplyRecord) mSearchAdapter.getItem(position);
                // Opens the detail screen by action string, passing the record under the key
                // "entityOthersApplyRecord".
                Intent intent = new Intent("com.velderel.fjhealth.ui.ActivityDemandDetails");
                intent.putExtra("entityOthersApplyRecord",entityOthersApplyRecord);
                startActivity(intent);
            }
        });
        // Must run after setContentView, because initView looks up views in that layout.
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        KeyboardUtil.hideSystemKeyBoard(this, edtSearchInputBox);
    }

    private void initView() {
        // Binds the @ViewInject field and the @OnClick method, so taps on lin_type reach myClick.
        ViewUtils.inject(this);
        // Inflated without a parent and reused by every popup; its three options send clicks to
        // this activity's onClick.
        mTypePopView = LayoutInflater.from(this).inflate(R.layout.pop_search_type, null);
        mTypePopView.findViewById(R.id.tv_hospital).setOnClickListener(this);
        mTypePopView.findViewById(R.id.tv_keshi).setOnClickListener(this);
        mTypePopView.findViewById(R.id.tv_job).setOnClickListener(this);
        edtSearchInputBox = (EditText) findViewById(R.id.edt_search_input_box);
        tvSearchType = (TextView) findViewById(R.id.tv_search_type);
        tvTishi = (TextView) findViewById(R.id.tv_tishi);
        showEdit("搜索");
        showHomeSearchResult();
    }

    @Override
    public void onClick(View v) {
        // The base class handles the click first, then the ids below are matched.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_hospital:
                // Dismissing the popup also fires its dismiss listener, which restores the
                // window's full opacity.
                mTypePopWindow.dismiss();
                tvSearchType.setText("医院");
                break;
            // A click on the view with id tv_edit runs the search with the current keyword and
            // category.
            case R.id.tv_edit:
                getServiceSearch();
                break;
            case R.id.tv_keshi:
                mTypePopWindow.dismiss();
                tvSearchType.setText("科室");
                break;
            case R.id.tv_job:
                mTypePopWindow.dismiss();
                tvSearchType.setText("职位");
                break;
            default:
                break;
        }
    }


    @OnClick(R.id.lin_type)
    public void myClick(View view) {
        switch (view.getId()) {
            case R.id.lin_type:
                createTypePopupWindow();
                break;
            default:
                break;
        }

    }

    private void createTypePopupWindow() {
        // Built fresh on each call. Its background drawable, outside-touchable and focusable
        // settings let a touch outside the popup close it.
        mTypePopWindow = new PopupWindow(mTypePopView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);
        mTypePopWindow.setBackgroundDrawable(new BitmapDrawable());
        mTypePopWindow.setOutsideTouchable(true);
        mTypePopWindow.setFocusable(true);
        // Dims the activity to half opacity while the popup shows. The same params object is set
        // back to alpha 1 in onDismiss.
        final WindowManager.LayoutParams params = getWindow().getAttributes();
        params.alpha = 0.5f;
        getWindow().setAttributes(params);
        mTypePopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                params.alpha = 1f;
                getWindow().setAttributes(params);
            }
        });
        mTypePopWindow.showAsDropDown(mTrHomeSearch);
    }

    /**
     * 当Activity退出后隐藏软键盘
     */
    @Override
    protected void onPause() {
        super.onPause();
        // Hides the keyboard whenever the screen is paused; onDestroy repeats this.
        KeyboardUtil.hideSystemKeyBoard(this, edtSearchInputBox);
    }


    /**
     * 搜索
     */
    private void getServiceSearch() {
        RequestParams parms = new RequestParams();
        String keyword = edtSearchInputBox.getText().toString().trim();
        String searchType = tvSearchType.getText().toString().trim();
        // The keyword is trimmed first, so input that is only spaces counts as empty: a toast is
        // shown and no request is sent.
        if (keyword.equals("")) {
            DlgUtil.showToastMessage(ActivityHomeSearchResult.this, "搜索内容不能为空");
        } else {
            parms.addBodyParameter("keyword", keyword);
            // Maps the label to a type id; for example "科室" sends type_id "2". Any other label
            // text sends no type_id.
            if (searchType.equals("医院")) {
                parms.addBodyParameter("type_id", "1");
            } else if (searchType.equals("科室")) {
                parms.addBodyParameter("type_id", "2");
            } else if (searchType.equals("职位")) {
                parms.addBodyParameter("type_id", "3");
            }
            new HttpPost<GsonObjModel<List<EntityOthersApplyRecord>>>("/service/index.php?controller=seek", parms, this) {
                @Override
                public void onParseSuccess(GsonObjModel<List<EntityOthersApplyRecord>> response, String result) {
                    // Only code "10000" is handled; any other code leaves the list and hint
                    // unchanged.
                    if ("10000".equals(response.code)) {
                        mainpage = response.resultCode;
                        mSearchAdapter = new SearchAdapter(ActivityHomeSearchResult.this, mainpage);
                        // An empty result shows a toast and clears the list. A non-empty result is
                        // shown in the list and makes tvTishi visible.
                        if (mainpage.isEmpty()) {
                            DlgUtil.showToastMessage(ActivityHomeSearchResult.this, "没有您需要的内容");
                            lvHomeSearchResult.setAdapter(null);
                        } else {
                            lvHomeSearchResult.setAdapter(mSearchAdapter);
                            tvTishi.setVisibility(View.VISIBLE);
                        }
                    }
                }
            };
        }
    }
}
