/*
 * Abstract BaseAdapter subclass that declares no members of its own.
 */
package com.velderel.fjhealth.adapter;

import android.widget.BaseAdapter;

public abstract class mBaseAdapter extends BaseAdapter {
}
