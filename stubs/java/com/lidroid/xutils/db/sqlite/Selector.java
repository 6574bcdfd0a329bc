/* Stand-in for xUtils 2.x's Selector: the entity class, a WhereBuilder and an order for findAll. */
package com.lidroid.xutils.db.sqlite;

public class Selector {
	private final Class<?> mType;
	private WhereBuilder mWhere;
	private String mOrderBy;

	private Selector(Class<?> type) {
		mType = type;
	}

	public static Selector from(Class<?> entityType) {
		return new Selector(entityType);
	}

	public Selector where(String columnName, String op, Object value) {
		mWhere = WhereBuilder.b(columnName, op, value);
		return this;
	}

	public Selector and(String columnName, String op, Object value) {
		// With no where() first, and() starts the condition, whereas xUtils' Selector would add to
		// a null builder.
		mWhere = mWhere == null ? WhereBuilder.b(columnName, op, value) : mWhere.and(columnName, op, value);
		return this;
	}

	public Selector orderBy(String columnName, boolean desc) {
		mOrderBy = '"' + columnName + '"' + (desc ? " DESC" : " ASC");
		return this;
	}

	public Class<?> getEntityType() {
		return mType;
	}

	public WhereBuilder getWhere() {
		return mWhere;
	}

	public String getOrderBy() {
		return mOrderBy;
	}
}
