/*
 * Provides the same multi-select list-and-delete screen on top of Img2BaseActivity, where two
 * image views act as the add button and the edit toggle. Loading and deletion always go through
 * HTTP listeners. selectAllData receives a listener whose parserSuccess refreshes the adapter, and
 * each confirmed delete builds a listener that removes the checked rows when the response code is
 * 10000. Selection lives in each record's mCheck flag, which calcSelectNum recounts into
 * mSelectItem and the delete label.
 */
package com.common.view;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.common.R;
import com.common.ctrl.MyListView;
import com.common.db.ModelBase;
import com.common.http.HttpListener;
import com.common.http.model.GsonObjModel;
import com.common.util.DlgUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Subclasses give the row layout and implement selectAllData, deleteData and setViewVal; no
 * OptTypeEnum is taken, so there is no database path.
 */
abstract public class MgrActivity2Img<T extends ModelBase> extends Img2BaseActivity implements View.OnClickListener {
    protected MyListView                    mListView;
    protected Context                       mContext;
    public MyAdaper<T>                      mAdapter;
    protected HttpListener<T>               mSelectHttpListener;
    HttpListener<GsonObjModel<List<T>>>     mSelHttpListener;

    protected Button                        mBtnDelete;
    protected CheckBox                      mSelectAllCheckBox;

    protected RelativeLayout                mMenuAdd;       // 下方的增加按钮
    protected TextView                      mAddTitleTextView;

    private int                             mResource;
    private int                             mItemResource;
    private boolean                         mIsShowAddBtn;

    private int                             mSelectItem = 0;  // 选中个数
    private boolean                         mIsSelectAll = false;

    public MgrActivity2Img(int resource, int layoutId, boolean isShowAddBtn) {

        mResource = resource;
        mItemResource = layoutId;
        mIsShowAddBtn = isShowAddBtn;
    }

    /**
     * Defaults the screen to common_mgr_list; layoutId is only the row layout.
     */
    public MgrActivity2Img(int layoutId, boolean isShowAddBtn) {
        mIsShowAddBtn = isShowAddBtn;
        mResource = R.layout.common_mgr_list;
        mItemResource = layoutId;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must precede setContentView, since Android refuses window feature requests once content
        // is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);//隐藏标题栏

        setContentView(mResource);
        // Runs after inflation because it looks up views; the add button's visibility is applied
        // afterwards because mMenuAdd is found there.
        initActivity();

        if (mMenuAdd != null)
            mMenuAdd.setVisibility(mIsShowAddBtn ? View.VISIBLE : View.GONE);

        onInitActivity();
    }

    public void onInitActivity(){};

    private void initActivity() {
        mAddTitleTextView = (TextView)findViewById(R.id.tv_addtitle);
        mMenuAdd = (RelativeLayout) findViewById(R.id.rela_addmenu);
        if (mMenuAdd != null) 
            mMenuAdd.setOnClickListener(this);
        mBtnDelete = (Button) findViewById(R.id.btn_delete);
        if (mBtnDelete != null) 
            mBtnDelete.setOnClickListener(this);
        mSelectAllCheckBox = (CheckBox) findViewById(R.id.ckb_selectAll);  // 全选按钮
        if (mSelectAllCheckBox != null)
            mSelectAllCheckBox.setOnClickListener(this);

        initList();
    }

    // 初始化列表
    public void initList() {
        mListView = (MyListView) findViewById(R.id.lsv_common);
        mContext = this;

        mAdapter = new MyAdaper<T>(mContext, mItemResource); 
        mListView.setAdapter(mAdapter);

        mSelHttpListener = new HttpListener<GsonObjModel<List<T>>>() {
            @Override
            public void parserSuccess(GsonObjModel<List<T>> response, String result) {
                // Uses the response's resultCode field as the new row list.
                mAdapter.refreshDataSource(response.resultCode);
            }
        };

        // The return value is ignored here; rows appear only when the listener's parserSuccess
        // supplies them.
        selectAllData(mSelHttpListener);

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            }
        });
    }

    /**
     * 计算选中项的个数
     */
    private int  calcSelectNum() {
        // Recounts every row, so three checked of four gives 删除(3); mBtnDelete is used without a
        // null check, so the layout is expected to contain btn_delete.
        mSelectItem = 0;
        for (int i = 0; i < mAdapter.getCount(); i++) {
            T obj = mAdapter.mListData.get(i);
            if (obj.mCheck)
                mSelectItem++;
        }

        String str = "删除";
        if (mSelectItem > 0) {
            str += "(";
            str += mSelectItem;
            str += ")";
        }
        mBtnDelete.setText(str);
        return mSelectItem;
    }

    public T getListItem(int position) {
    	// Returns null when the adapter or its list is missing or the position is at or past the
    	// list size, such as position 5 on a five-row list.
    	if (mAdapter == null || mAdapter.mListData == null || mAdapter.mListData.size() <= position )
    		return null;
        return mAdapter.mListData.get(position);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        // iv_img1 acts as the add button and routes to the onAddBtn hook.
        if (view.getId() == R.id.iv_img1) {
            onAddBtn();
        } else if (view.getId() == R.id.iv_img2) {
            // iv_img2 toggles edit mode by reading the adapter's flag, so one view both shows and
            // hides the row checkboxes, select-all and delete; hiding keeps the existing checks.
            if (mAdapter.getIsShowCheckBox()) {
                mAdapter.setIsShowCheckBox(false);
                mSelectAllCheckBox.setVisibility(View.GONE);
                mBtnDelete.setVisibility(View.INVISIBLE);
                mAdapter.notifyDataSetChanged();
            } else {
                mAdapter.setIsShowCheckBox(true);
                mSelectAllCheckBox.setVisibility(View.VISIBLE);
                mBtnDelete.setVisibility(View.VISIBLE);
                mAdapter.notifyDataSetChanged();
            }
        } else if (view.getId() == R.id.ckb_selectAll) {
            // Applies the select-all box's state to every row, then recounts and rebinds.
            for (int i = 0; i < mAdapter.getCount(); i++) {
                ModelBase obj = mAdapter.mListData.get(i);
                obj.mCheck = ((CheckBox) view).isChecked(); 
            }
            if(((CheckBox) view).isChecked())
                ((CheckBox) view).setText("全 选");
            else
                ((CheckBox) view).setText("全 不 选");
            calcSelectNum();
            mAdapter.notifyDataSetChanged();
        } else if (view.getId() == R.id.ckb_select) {
            // Checks or unchecks all rows by flipping mIsSelectAll, ignoring the clicked box's own
            // state.
            if (mIsSelectAll) {
                for (int i = 0; i < mAdapter.mListData.size(); i++) {
                    ModelBase obj = mAdapter.mListData.get(i);
                    obj.mCheck = false;
                }
                mIsSelectAll = false;
            } else {
                for (int i = 0; i < mAdapter.mListData.size(); i++) {
                    ModelBase obj = mAdapter.mListData.get(i);
                    obj.mCheck = true;
                }
                mIsSelectAll = true;
            }
            calcSelectNum();
            mAdapter.notifyDataSetChanged();
        } else if (view.getId() == R.id.btn_delete) {
            // mSelectItem is the count from the last calcSelectNum, so the toast shows whenever
            // nothing is checked.
            if (mSelectItem <= 0) {
                DlgUtil.showToastMessage(mContext, "你还未选中删除记录，请选择！");
            } else {
                DlgUtil.showYesNoDlg(mContext,
                        "你确定要删除选中的记录吗？", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // The listener is built only after confirmation, and its callback is the
                        // only place where rows are removed.
                        HttpListener<GsonObjModel<String>> delHttpListener = new HttpListener<GsonObjModel<String>>() {
                            @Override
                            public void parserSuccess(GsonObjModel<String> response, String result) {
                                StringBuilder errInfo = new StringBuilder();

                                // 10000 counts as success; any other code shows response.message
                                // and keeps the list.
                                if(response.code.compareTo("10000")==0){
                                    // Walks backwards so removal skips no rows. For example, [a*,
                                    // b*] removes b at 1, then a at 0.
                                    for (int i = mAdapter.getCount()-1; i >= 0; i--) {
                                        T obj = mAdapter.mListData.get(i);
                                        if (obj.mCheck)
                                            mAdapter.mListData.remove(i);
                                    }
                                    mAdapter.notifyDataSetChanged();
                                    calcSelectNum();

                                }else {
                                    DlgUtil.showToastMessage(mContext, "删除数据时失败，原因如下："+response.message);
                                }
                            }
                        };

                        // Passes the whole list, checked and unchecked; the request's outcome
                        // comes back through delHttpListener.
                        deleteData(mAdapter.mListData, delHttpListener);
                    }
                });
            }
        }
    }

    public void onAddBtn() {
    }

    /**
     * Receives a listener whose parserSuccess fills the adapter.
     */
    abstract public List<T> selectAllData(HttpListener<GsonObjModel<List<T>>> httpListener);   // 查询所有数据

    /**
     * Gets the full list and a listener; onClick reads the outcome only from the listener.
     */
    abstract public boolean deleteData(List<T> listData, HttpListener<GsonObjModel<String>> httpListener);

    abstract public boolean setViewVal(View view, Object data, int position);

    /**
     * A non-static inner adapter, so its row checkbox listeners can call calcSelectNum; its T
     * parameter shadows the activity's.
     */
    class MyAdaper<T extends ModelBase> extends MySimpleAdaper<T> implements MySimpleAdaper.MyViewBinder<T> {
        public MyAdaper(Context context, int resource) {
            super(context, resource);
            setViewBinder(this);
            mListData = new ArrayList<T>();
        }

        @Override
        public boolean setViewValue(View view, final T data, int position) {
            if (view.getId() == R.id.ckb_select) {
                final CheckBox checkBox = (CheckBox) view;
                // Visibility and checked state are reapplied on every bind, which keeps reused row
                // views in line with the edit flag and the record.
                checkBox.setVisibility(getIsShowCheckBox() ? View.VISIBLE : View.GONE);
                checkBox.setChecked(data.mCheck);
                checkBox.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Writes the row's state into its record, then refreshes the count and the
                        // delete label.
                        data.mCheck = checkBox.isChecked();
                        calcSelectNum();
                    }
                });
            }
            return setViewVal(view, data, position);
        }
    }
}
