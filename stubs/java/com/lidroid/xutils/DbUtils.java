/*
 * Stand-in for xUtils 2.x's DbUtils (not served by any registry): keeps entities in a real SQLite
 * database through android.database.sqlite. Each class has its table (its name with '.' as '_'),
 * each stored field its column (named by @Column, else by the field); static fields, @Transient
 * ones and types SQLite cannot hold are left out. The id is the field "id" or "_id": an int or
 * long id that is 0 gets the number SQLite gives the row, any other id is kept as given.
 */
package com.lidroid.xutils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Transient;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.db.sqlite.WhereBuilder;
import com.lidroid.xutils.exception.DbException;

import java.io.File;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class DbUtils {
	private static final List<Class<?>> INTEGERS = Arrays.<Class<?>>asList(int.class, Integer.class, long.class, Long.class,
			boolean.class, Boolean.class);
	private static final List<Class<?>> REALS = Arrays.<Class<?>>asList(float.class, Float.class, double.class, Double.class);

	private static final Map<String, DbUtils> INSTANCES = new HashMap<String, DbUtils>();

	private final SQLiteDatabase mDb;
	private boolean mAllowTransaction;

	private DbUtils(SQLiteDatabase db) {
		mDb = db;
	}

	/** Opens (or makes) dbDir/dbName, making the missing folders of dbDir first; one DbUtils per file. */
	public static synchronized DbUtils create(Context context, String dbDir, String dbName) {
		File file = new File(dbDir, dbName);
		DbUtils db = INSTANCES.get(file.getPath());
		if (db == null || !db.mDb.isOpen()) {
			file.getParentFile().mkdirs();
			db = new DbUtils(SQLiteDatabase.openOrCreateDatabase(file, null));
			INSTANCES.put(file.getPath(), db);
		}
		return db;
	}

	/** Runs the deletes of one deleteAll in one transaction. */
	public DbUtils configAllowTransaction(boolean allowTransaction) {
		// Only deleteAll honours this flag here, whereas xUtils also wraps writes such as
		// saveOrUpdate and delete in a transaction when it is set.
		mAllowTransaction = allowTransaction;
		return this;
	}

	public void createTableIfNotExist(Class<?> entityType) throws DbException {
		Field id = id(entityType);
		StringBuilder sql = new StringBuilder();
		for (Map.Entry<String, Field> c : columns(entityType).entrySet()) {
			Class<?> t = c.getValue().getType();
			sql.append(sql.length() == 0 ? "" : ", ").append('"').append(c.getKey()).append("\" ")
					.append(INTEGERS.contains(t) ? "INTEGER" : REALS.contains(t) ? "REAL" : "TEXT");
			if (c.getValue().equals(id)) {
				sql.append(isAutoIncrement(id) ? " PRIMARY KEY AUTOINCREMENT" : " PRIMARY KEY");
			}
		}
		try {
			mDb.execSQL("CREATE TABLE IF NOT EXISTS " + table(entityType) + " (" + sql + ")");
		} catch (RuntimeException e) {
			throw new DbException(e);
		}
	}

	/** Inserts the entity, or replaces the row with its id. */
	public void saveOrUpdate(Object entity) throws DbException {
		Class<?> type = entity.getClass();
		createTableIfNotExist(type);
		Field id = id(type);
		try {
			ContentValues values = new ContentValues();
			for (Map.Entry<String, Field> c : columns(type).entrySet()) {
				Object v = c.getValue().get(entity);
				if (v == null) {
					values.putNull(c.getKey());
				} else if (v instanceof Boolean) {
					values.put(c.getKey(), (Boolean) v ? 1 : 0);
				} else if (v instanceof Float || v instanceof Double) {
					values.put(c.getKey(), ((Number) v).doubleValue());
				} else if (v instanceof Number) {
					values.put(c.getKey(), ((Number) v).longValue());
				} else {
					values.put(c.getKey(), v.toString());
				}
			}
			Object idValue = id.get(entity);
			if (isAutoIncrement(id) && (idValue == null || ((Number) idValue).longValue() == 0)) {
				values.remove(column(id));
				long rowId = mDb.insertOrThrow(table(type), null, values);
				if (id.getType() == long.class || id.getType() == Long.class) {
					id.set(entity, rowId);
				} else {
					id.set(entity, (int) rowId);
				}
			} else {
				mDb.replaceOrThrow(table(type), null, values);
			}
		} catch (RuntimeException | IllegalAccessException e) {
			throw new DbException(e);
		}
	}

	@SuppressWarnings("unchecked")
	public <T> List<T> findAll(Selector selector) throws DbException {
		Class<?> type = selector.getEntityType();
		WhereBuilder where = selector.getWhere();
		String sql = "SELECT * FROM " + table(type) + (where == null ? "" : " WHERE " + where.getSql())
				+ (selector.getOrderBy() == null ? "" : " ORDER BY " + selector.getOrderBy());
		List<T> result = new ArrayList<T>();
		Cursor cursor = null;
		try {
			// A table that has not been made yet makes rawQuery fail, which gives DbException
			// here, whereas xUtils checks that the table exists and returns null.
			cursor = mDb.rawQuery(sql, where == null ? null : where.getArgs());
			Constructor<?> ctor = type.getDeclaredConstructor();
			ctor.setAccessible(true);
			Map<String, Field> columns = columns(type);
			while (cursor.moveToNext()) {
				Object entity = ctor.newInstance();
				for (Map.Entry<String, Field> c : columns.entrySet()) {
					int i = cursor.getColumnIndex(c.getKey());
					if (i >= 0 && !cursor.isNull(i)) {
						c.getValue().set(entity, value(cursor, i, c.getValue().getType()));
					}
				}
				result.add((T) entity);
			}
		} catch (RuntimeException | ReflectiveOperationException e) {
			throw new DbException(e);
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return result;
	}

	/** Deletes the rows with the ids of these entities. */
	public void deleteAll(List<?> entities) throws DbException {
		if (entities == null || entities.isEmpty()) {
			return;
		}
		try {
			if (mAllowTransaction) {
				mDb.beginTransaction();
			}
			try {
				for (Object entity : entities) {
					Field id = id(entity.getClass());
					mDb.delete(table(entity.getClass()), '"' + column(id) + "\" = ?", new String[] { String.valueOf(id.get(entity)) });
				}
				if (mAllowTransaction) {
					mDb.setTransactionSuccessful();
				}
			} finally {
				if (mAllowTransaction) {
					mDb.endTransaction();
				}
			}
		} catch (RuntimeException | IllegalAccessException e) {
			throw new DbException(e);
		}
	}

	/**
	 * A missing table makes this delete throw DbException, and deleteAll does the same, whereas
	 * xUtils checks that the table exists and skips the delete.
	 */
	public void delete(Class<?> entityType, WhereBuilder whereBuilder) throws DbException {
		try {
			mDb.delete(table(entityType), whereBuilder.getSql(), whereBuilder.getArgs());
		} catch (RuntimeException e) {
			throw new DbException(e);
		}
	}

	private static String table(Class<?> type) {
		// No @Table annotation is read, so the name always comes from the class, whereas xUtils
		// lets @Table give the table another name.
		return '"' + type.getName().replace('.', '_') + '"';
	}

	private static String column(Field field) {
		Column column = field.getAnnotation(Column.class);
		return column == null ? field.getName() : column.column();
	}

	/** The stored fields by column name, the class's own first, then its superclasses'. */
	private static Map<String, Field> columns(Class<?> type) {
		Map<String, Field> columns = new LinkedHashMap<String, Field>();
		for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
			for (Field f : c.getDeclaredFields()) {
				if (Modifier.isStatic(f.getModifiers()) || f.getAnnotation(Transient.class) != null
						|| !(f.getType() == String.class || INTEGERS.contains(f.getType()) || REALS.contains(f.getType()))) {
					continue;
				}
				f.setAccessible(true);
				if (!columns.containsKey(column(f))) {
					columns.put(column(f), f);
				}
			}
		}
		return columns;
	}

	private static Field id(Class<?> type) throws DbException {
		for (Field f : columns(type).values()) {
			if ("id".equals(f.getName()) || "_id".equals(f.getName())) {
				return f;
			}
		}
		throw new DbException(type.getName() + " 没有 id 字段");
	}

	private static boolean isAutoIncrement(Field id) {
		Class<?> t = id.getType();
		return t == int.class || t == Integer.class || t == long.class || t == Long.class;
	}

	private static Object value(Cursor cursor, int i, Class<?> type) {
		if (type == int.class || type == Integer.class) {
			return cursor.getInt(i);
		} else if (type == long.class || type == Long.class) {
			return cursor.getLong(i);
		} else if (type == boolean.class || type == Boolean.class) {
			return cursor.getInt(i) != 0;
		} else if (type == float.class || type == Float.class) {
			return cursor.getFloat(i);
		} else if (type == double.class || type == Double.class) {
			return cursor.getDouble(i);
		}
		return cursor.getString(i);
	}
}
