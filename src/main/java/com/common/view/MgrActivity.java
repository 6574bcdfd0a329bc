/*
 * Drives a generic list screen for ModelBase records with multi-select deletion, leaving loading,
 * deleting and row binding to subclasses. onCreate inflates the layout, wires the add, delete and
 * select-all controls, builds the adapter and loads rows. In database mode the rows come straight
 * from selectAllData's return value; otherwise they arrive later through an HTTP listener. Each
 * record's mCheck flag holds its selection, and calcSelectNum recounts it into mSelectItem and the
 * delete label. Delete runs only when that count is positive and the user confirms, and a
 * successful delete drops the checked rows from the adapter's list.
 */
package com.common.view;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
 * Subclasses pass the row layout and mode through a constructor and implement selectAllData,
 * deleteData and setViewVal; onInitActivity and onAddBtn are optional hooks.
 */
abstract public class MgrActivity<T extends ModelBase> extends BaseActivity implements View.OnClickListener {
    protected MyListView                    mListView;
    protected Context                       mContext;
    public MyAdaper<T>                      mAdapter;
    protected HttpListener<GsonObjModel<List<T>>> mSelHttpListener;

    protected LinearLayout                  mLinDelete;
    protected Button                        mBtnDelete;
    protected CheckBox                      mSelectAllCheckBox;

    protected RelativeLayout                mMenuAdd;       // 下方的增加按钮
    protected TextView                      mAddTitleTextView;
    protected ImageView                     mDelCutUp;

    private int                             mResource;
    private int                             mItemResource;
    private boolean                         mIsShowAddBtn;

    /**
     * Only OptType_Delete_DB selects the database path; every other value, including the Add and
     * Update constants, loads and deletes over HTTP.
     */
    private OptTypeEnum                     mOptTypeEnum;
    /**
     * Cached count from the last calcSelectNum call; the delete button reads it without
     * recounting, so every change to mCheck is followed by calcSelectNum.
     */
    private int                             mSelectItem = 0;  // 选中个数
    /**
     * Toggle state for the ckb_select branch of onClick, flipped on each such click.
     */
    private boolean                         mIsSelectAll = false;

    public MgrActivity(int resource, int layoutId, boolean isShowAddBtn, OptTypeEnum optTypeEnum) {

        mResource = resource;
        mItemResource = layoutId;
        mIsShowAddBtn = isShowAddBtn;
        mOptTypeEnum = optTypeEnum;
    }

    /**
     * Falls back to the shared common_mgr_list screen layout; layoutId is only the per-row layout.
     */
    public MgrActivity(int layoutId, boolean isShowAddBtn, OptTypeEnum optTypeEnum) {
        mIsShowAddBtn = isShowAddBtn;
        mResource = R.layout.common_mgr_list;
        mItemResource = layoutId;
        mOptTypeEnum = optTypeEnum;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Android accepts window feature requests only before content is added, so this precedes
        // setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);//隐藏标题栏

        setContentView(mResource);
        // Runs after setContentView because it looks up views in the inflated layout, and initList
        // needs lsv_common to be present.
        initActivity();

        if (mMenuAdd != null)
            mMenuAdd.setVisibility(mIsShowAddBtn ? View.VISIBLE : View.GONE);

        // Called last so subclass setup sees the wired views, the adapter and, in database mode,
        // the loaded rows.
        onInitActivity();
    }

    public void onInitActivity(){};
    public MgrActivity<T>.MyAdaper<T> getAdapter() {
        return mAdapter;
    }

    private void initActivity() {
        mAddTitleTextView = (TextView)findViewById(R.id.tv_addtitle);
        mMenuAdd = (RelativeLayout) findViewById(R.id.rela_addmenu);
        // These controls are optional in the layout, so listeners are attached only when the view
        // exists.
        if (mMenuAdd != null) 
            mMenuAdd.setOnClickListener(this);
        mLinDelete = (LinearLayout)findViewById(R.id.rlt_delete);
        mBtnDelete = (Button) findViewById(R.id.btn_delete);
        if (mBtnDelete != null) 
            mBtnDelete.setOnClickListener(this);
        mSelectAllCheckBox = (CheckBox) findViewById(R.id.ckb_selectAll);  // 全选按钮
        if (mSelectAllCheckBox != null)
            mSelectAllCheckBox.setOnClickListener(this);

        mDelCutUp = (ImageView) findViewById(R.id.iv_cut_up);
        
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
                // Hands the response's resultCode field to the adapter as its new row list.
                mAdapter.refreshDataSource(response.resultCode);
            }
        };

        // Database mode uses the returned list at once and passes no listener; HTTP mode ignores
        // the return value and waits for parserSuccess.
        if (mOptTypeEnum == OptTypeEnum.OptType_Delete_DB) {
            mAdapter.refreshDataSource(selectAllData(null));
        } else {
            selectAllData(mSelHttpListener);
        }
    }

    /**
     * 计算选中项的个数
     */
    private int  calcSelectNum() {
        // Recounts from scratch. For example, two of five rows checked gives mSelectItem 2 and the
        // label 删除(2), while zero leaves the bare 删除; mBtnDelete is used without a null check
        // here.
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

    @Override
    public void onClick(View view) {
        super.onClick(view);
        if (view.getId() == R.id.rela_addmenu) {
            onAddBtn();
        } else if (view.getId() == R.id.tv_edit) {
            // Enters edit mode by swapping mEdit and mCancel and showing the row checkboxes,
            // select-all and delete controls; the rebind applies the new checkbox visibility.
            mEdit.setVisibility(View.INVISIBLE);
            mCancel.setVisibility(View.VISIBLE);
            mAdapter.setIsShowCheckBox(true);
            mSelectAllCheckBox.setVisibility(View.VISIBLE);
            mBtnDelete.setVisibility(View.VISIBLE);
            
            if(mLinDelete != null){
            	mLinDelete.setVisibility(View.VISIBLE);
            }
            
            mAdapter.notifyDataSetChanged();
        } else if (view.getId() == R.id.tv_cancel) {
            // Leaves edit mode; the mCheck flags and mSelectItem are kept as they are.
            mEdit.setVisibility(View.VISIBLE);
            mCancel.setVisibility(View.INVISIBLE);
            mAdapter.setIsShowCheckBox(false);
            mSelectAllCheckBox.setVisibility(View.GONE);
            mBtnDelete.setVisibility(View.INVISIBLE);
            
            if(mLinDelete != null){
            	mLinDelete.setVisibility(View.GONE);
            }
            
            mAdapter.notifyDataSetChanged();
        } else if (view.getId() == R.id.ckb_selectAll) {
            // Copies the select-all box's new checked state onto every row, then recounts and
            // rebinds so the row checkboxes match.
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
            // Sets all rows from mIsSelectAll rather than the clicked box's state: one click
            // checks every row, and the next unchecks every row.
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
            // Uses mSelectItem from the last calcSelectNum; the delete itself runs inside the
            // yes/no dialog's listener.
            if (mSelectItem <= 0) {
                DlgUtil.showToastMessage(mContext, "你还未选中删除记录，请选择！");
            } else {
                DlgUtil.showYesNoDlg(mContext,
                        "你确定要删除选中的记录吗？", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        if (mOptTypeEnum == OptTypeEnum.OptType_Delete_DB) {
                            dbDelData(); // 非http调用
                        } else {
                            httpDelData(); // http调用
                        }
                    }
                });
            }
        }
    }

    // 非http调用，对于不需要服务器支持的数据删除
    private void dbDelData() {
        StringBuilder errInfo = new StringBuilder();

        // deleteData receives the whole list, checked and unchecked rows alike; the null listener
        // marks the synchronous call, and errInfo collects the reason shown on failure.
        if (deleteData(mAdapter.mListData, errInfo, null)) {// 返回true说明删除成功
            // Walks backwards so that removing index i never shifts rows not yet visited. For
            // example, [a*, b, c*] removes c at 2, keeps b and removes a at 0, leaving [b].
            for (int i = mAdapter.getCount()-1; i >= 0; i--) {
                T obj = mAdapter.mListData.get(i);
                if (obj.mCheck)
                    mAdapter.mListData.remove(i);
            }
            mAdapter.notifyDataSetChanged();

            calcSelectNum();
        } else {
            DlgUtil.showToastMessage(mContext, "删除数据时失败，原因如下："+errInfo);
        }
    }

    private void httpDelData() {
        StringBuilder errInfo = new StringBuilder();

        HttpListener<GsonObjModel<String>> delHttpListener = new HttpListener<GsonObjModel<String>>() {
            @Override
            public void parserSuccess(GsonObjModel<String> response, String result) {
                StringBuilder errInfo = new StringBuilder();

                // Success means response.code equals 10000; any other code shows response.message
                // and leaves the list untouched.
                if(response.code.compareTo("10000")==0){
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

        // In HTTP mode the outcome is handled in parserSuccess, unless deleteData fails before
        // sending.
        if (!deleteData(mAdapter.mListData, errInfo, delHttpListener))
            DlgUtil.showToastMessage(mContext, "删除数据时失败，原因如下："+errInfo);
    }

    public void onAddBtn() {
    }

    /**
     * Called with null in database mode, where the returned list is shown; called with a listener,
     * its return value is ignored and parserSuccess delivers the rows.
     */
    abstract public List<T> selectAllData(HttpListener<GsonObjModel<List<T>>> httpListener);   // 查询所有数据

    /**
     * Returning false reports an immediate failure with errInfo filled; in HTTP mode, true leaves
     * the outcome to the listener's parserSuccess.
     */
    abstract public boolean deleteData(List<T> listData, StringBuilder errInfo, HttpListener<GsonObjModel<String>> httpListener);

    abstract public boolean setViewVal(View view, Object data, int position);

    /**
     * A non-static inner class, so its checkbox listeners can call the outer calcSelectNum; its
     * own T parameter shadows the activity's.
     */
    public class MyAdaper<T extends ModelBase> extends MySimpleAdaper<T> implements MySimpleAdaper.MyViewBinder<T> {
        public MyAdaper(Context context, int resource) {
            super(context, resource);
            setViewBinder(this);
            mListData = new ArrayList<T>();
        }

        @Override
        public boolean setViewValue(View view, final T data, int position) {
            if (view.getId() == R.id.ckb_select) {
                final CheckBox checkBox = (CheckBox) view;
                checkBox.setVisibility(getIsShowCheckBox() ? View.VISIBLE : View.GONE);
                checkBox.setChecked(data.mCheck);
                // A fresh listener on each bind ties the checkbox to the current row's record,
                // writing the state back and updating the delete label; setViewVal's result is
                // returned for every view.
                checkBox.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        data.mCheck = checkBox.isChecked();
                        calcSelectNum();
                    }
                });
            }
            return setViewVal(view, data, position);
        }
    }

   
}
