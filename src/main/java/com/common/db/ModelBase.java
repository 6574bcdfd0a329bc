/*
 * Base for stored models: mUserID maps to column User_ID, while the check flag and error text are
 * transient and not stored.
 */
package com.common.db;

import com.common.view.ViewData;
import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Transient;

public abstract class ModelBase implements ViewData {

	
	@Override
	public Object getData(int viewID) {
		// Default ViewData value is null for every view ID.
		return null;
	}
	@Column(column="User_ID")
	public String mUserID;
	@Transient
	public Boolean mCheck=false;
	
	@Transient
	private String mErrInfoString;
	public String getErrInfo() {
		return mErrInfoString;
	}
	public void setErrInfo(String errInfo) {
		this.mErrInfoString = errInfo;
	}
}
