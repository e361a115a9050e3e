package net.tsz.afinal;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

/**
 * Replacement for afinal's net.tsz.afinal.FinalDb; written for this app, not the afinal code. A small ORM over one SQLite database: each bean class
 * gets a table named after the class (dots as underscores), created on first use, with one column per
 * field of a plain type (String, numbers, boolean, Date); the field "id" (int or long) is the
 * auto-increment key. Null fields are left out of inserts and updates, as afinal does. Values go to
 * SQLite as bound parameters; findAllByWhere takes the caller's where clause as given.
 */
public class FinalDb {

	private static final String TAG = "FinalDb";
	private static final String ID = "id";

	private final SQLiteDatabase db;
	private final boolean debug;
	private final Set<String> checkedTables = new HashSet<String>();
	private final Map<Class<?>, List<Field>> columnsByClass = new HashMap<Class<?>, List<Field>>();

	private FinalDb(Context context, String dbName, boolean debug) {
		this.db = context.openOrCreateDatabase(dbName, Context.MODE_PRIVATE, null);
		this.debug = debug;
	}

	public static FinalDb create(Context context, String dbName, boolean debug) {
		return new FinalDb(context.getApplicationContext() != null ? context.getApplicationContext() : context,
				dbName, debug);
	}

	public synchronized void save(Object entity) {
		String table = checkTable(entity.getClass());
		ContentValues values = toValues(entity);
		log("INSERT INTO " + table + " " + values);
		long rowId = db.insertOrThrow(table, ID, values);
		Field id = idField(entity.getClass());
		if (id != null) {
			try {
				if (id.getType() == long.class || id.getType() == Long.class) {
					id.set(entity, rowId);
				} else {
					id.set(entity, (int) rowId);
				}
			} catch (IllegalAccessException e) {
				throw new IllegalStateException(e);
			}
		}
	}

	public synchronized void update(Object entity) {
		String table = checkTable(entity.getClass());
		Field id = idField(entity.getClass());
		if (id == null) {
			throw new IllegalArgumentException(entity.getClass().getName() + " has no id field");
		}
		ContentValues values = toValues(entity);
		if (values.size() == 0) {
			return;
		}
		Object key;
		try {
			key = id.get(entity);
		} catch (IllegalAccessException e) {
			throw new IllegalStateException(e);
		}
		log("UPDATE " + table + " SET " + values + " WHERE id=" + key);
		db.update(table, values, "\"" + ID + "\"=?", new String[] { String.valueOf(key) });
	}

	public synchronized <T> List<T> findAll(Class<T> clazz) {
		return query(clazz, "SELECT * FROM \"" + checkTable(clazz) + "\"");
	}

	public synchronized <T> List<T> findAllByWhere(Class<T> clazz, String strWhere) {
		String sql = "SELECT * FROM \"" + checkTable(clazz) + "\"";
		if (strWhere != null && strWhere.trim().length() > 0) {
			sql += " WHERE " + strWhere;
		}
		return query(clazz, sql);
	}

	public synchronized void deleteAll(Class<?> clazz) {
		String table = checkTable(clazz);
		log("DELETE FROM " + table);
		db.delete(table, null, null);
	}

	private <T> List<T> query(Class<T> clazz, String sql) {
		log(sql);
		List<T> list = new ArrayList<T>();
		Cursor cursor = db.rawQuery(sql, null);
		try {
			Constructor<T> constructor = clazz.getDeclaredConstructor();
			constructor.setAccessible(true);
			while (cursor.moveToNext()) {
				T entity = constructor.newInstance();
				for (Field f : columns(clazz)) {
					int index = cursor.getColumnIndex(f.getName());
					if (index >= 0 && !cursor.isNull(index)) {
						f.set(entity, read(cursor, index, f.getType()));
					}
				}
				list.add(entity);
			}
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException("cannot build " + clazz.getName(), e);
		} finally {
			cursor.close();
		}
		return list;
	}

	private static Object read(Cursor c, int index, Class<?> type) {
		if (type == String.class) {
			return c.getString(index);
		} else if (type == int.class || type == Integer.class) {
			return c.getInt(index);
		} else if (type == long.class || type == Long.class) {
			return c.getLong(index);
		} else if (type == short.class || type == Short.class) {
			return c.getShort(index);
		} else if (type == byte.class || type == Byte.class) {
			return (byte) c.getInt(index);
		} else if (type == float.class || type == Float.class) {
			return c.getFloat(index);
		} else if (type == double.class || type == Double.class) {
			return c.getDouble(index);
		} else if (type == boolean.class || type == Boolean.class) {
			return c.getInt(index) != 0;
		} else {
			return new Date(c.getLong(index));
		}
	}

	/** The entity's non-null column values, without the auto-increment id. */
	private ContentValues toValues(Object entity) {
		ContentValues values = new ContentValues();
		try {
			for (Field f : columns(entity.getClass())) {
				Object v = f.get(entity);
				if (v == null || ID.equals(f.getName())) {
					continue;
				}
				String name = f.getName();
				if (v instanceof String) {
					values.put(name, (String) v);
				} else if (v instanceof Boolean) {
					values.put(name, ((Boolean) v) ? 1 : 0);
				} else if (v instanceof Date) {
					values.put(name, ((Date) v).getTime());
				} else if (v instanceof Float || v instanceof Double) {
					values.put(name, ((Number) v).doubleValue());
				} else {
					values.put(name, ((Number) v).longValue());
				}
			}
		} catch (IllegalAccessException e) {
			throw new IllegalStateException(e);
		}
		return values;
	}

	private static boolean isColumnType(Class<?> t) {
		return t == String.class || t == int.class || t == Integer.class || t == long.class || t == Long.class
				|| t == short.class || t == Short.class || t == byte.class || t == Byte.class
				|| t == float.class || t == Float.class || t == double.class || t == Double.class
				|| t == boolean.class || t == Boolean.class || t == Date.class;
	}

	private List<Field> columns(Class<?> clazz) {
		List<Field> list = columnsByClass.get(clazz);
		if (list == null) {
			list = new ArrayList<Field>();
			for (Class<?> c = clazz; c != null && c != Object.class; c = c.getSuperclass()) {
				for (Field f : c.getDeclaredFields()) {
					int m = f.getModifiers();
					if (Modifier.isStatic(m) || Modifier.isTransient(m) || f.isSynthetic() || !isColumnType(f.getType())) {
						continue;
					}
					f.setAccessible(true);
					list.add(f);
				}
			}
			columnsByClass.put(clazz, list);
		}
		return list;
	}

	private Field idField(Class<?> clazz) {
		for (Field f : columns(clazz)) {
			Class<?> t = f.getType();
			if (ID.equals(f.getName()) && (t == int.class || t == Integer.class || t == long.class || t == Long.class)) {
				return f;
			}
		}
		return null;
	}

	/** Creates the class's table if needed and adds columns for fields the table lacks; returns its name. */
	private String checkTable(Class<?> clazz) {
		String table = clazz.getName().replace('.', '_');
		if (checkedTables.contains(table)) {
			return table;
		}
		StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS \"").append(table)
				.append("\" (\"" + ID + "\" INTEGER PRIMARY KEY AUTOINCREMENT");
		for (Field f : columns(clazz)) {
			if (!ID.equals(f.getName())) {
				sql.append(", \"").append(f.getName()).append("\" ").append(sqlType(f.getType()));
			}
		}
		sql.append(')');
		log(sql.toString());
		db.execSQL(sql.toString());

		Set<String> existing = new HashSet<String>();
		Cursor cursor = db.rawQuery("PRAGMA table_info(\"" + table + "\")", null);
		try {
			int nameIndex = cursor.getColumnIndex("name");
			while (cursor.moveToNext()) {
				existing.add(cursor.getString(nameIndex));
			}
		} finally {
			cursor.close();
		}
		for (Field f : columns(clazz)) {
			if (!existing.contains(f.getName())) {
				db.execSQL("ALTER TABLE \"" + table + "\" ADD COLUMN \"" + f.getName() + "\" " + sqlType(f.getType()));
			}
		}
		checkedTables.add(table);
		return table;
	}

	private static String sqlType(Class<?> t) {
		if (t == String.class) {
			return "TEXT";
		} else if (t == float.class || t == Float.class || t == double.class || t == Double.class) {
			return "REAL";
		}
		return "INTEGER";
	}

	private void log(String msg) {
		if (debug) {
			Log.d(TAG, msg);
		}
	}
}
