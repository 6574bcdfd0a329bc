/*
 * Stand-in for xUtils 2.x's WhereBuilder: conditions joined with AND, each "column op ?" with its
 * value kept apart as a parameter; a null value with "=" or "!=" reads IS NULL / IS NOT NULL.
 */
package com.lidroid.xutils.db.sqlite;

import java.util.ArrayList;
import java.util.List;

public class WhereBuilder {
	private final StringBuilder mSql = new StringBuilder();
	private final List<String> mArgs = new ArrayList<String>();

	public static WhereBuilder b(String columnName, String op, Object value) {
		return new WhereBuilder().and(columnName, op, value);
	}

	public WhereBuilder and(String columnName, String op, Object value) {
		if (mSql.length() > 0) {
			mSql.append(" AND ");
		}
		mSql.append('"').append(columnName).append('"');
		if (value == null) {
			mSql.append("!=".equals(op) ? " IS NOT NULL" : " IS NULL");
		} else {
			mSql.append(' ').append(op).append(" ?");
			mArgs.add(value instanceof Boolean ? ((Boolean) value ? "1" : "0") : String.valueOf(value));
		}
		return this;
	}

	public String getSql() {
		return mSql.toString();
	}

	public String[] getArgs() {
		return mArgs.toArray(new String[mArgs.size()]);
	}
}
