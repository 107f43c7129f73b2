/*
 * Keeps one process-wide store over the PageDbHelper database and offers insert, update, count,
 * existence and query operations on page rows, with table, column and SQL text taken from the
 * sqlStrings array. Callers get the store from getInstance, call open to set the shared database
 * field, then use the other methods, and finally call close. Until open succeeds that field is
 * null, so each database operation falls into its catch block and returns its default. Every
 * instance method is synchronized on the store, so calls from different threads run one at a time.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public final class PageStore {
	private static Object lock;
	private static PageStore instance;
	private static final String[] sqlStrings;

	/**
	 * This is the projection passed to queryPages. Position 0 is the column that insertPage fills
	 * from title.
	 */
	public static final String[] columns;

	private Context context;
	private PageDbHelper dbHelper;
	private SQLiteDatabase database;

	static {
		sqlStrings = new String[] {
			decode(""), decode(""), decode(""), decode(""), decode(""),
			decode(""), decode(""), decode(""), decode(""), decode(""),
			decode(""), decode(""), decode(""), decode(""), decode(""),
			decode(""), decode(""), decode(""), decode(""), decode(""),
			decode("")
		};

		columns = new String[] {
			sqlStrings[12],
			decode(""),
			sqlStrings[10],
			sqlStrings[13],
			sqlStrings[11],
			sqlStrings[8],
			sqlStrings[5],
			sqlStrings[3],
			sqlStrings[15],
			sqlStrings[7],
			sqlStrings[9],
			sqlStrings[17]
		};

		lock = new Object();
	}

	private PageStore(Context context) {
		this.context = context;
		this.dbHelper = new PageDbHelper(context);
	}

	public static PageStore getInstance(Context context) {
		// The first context passed wins; later calls return the same store whatever their
		// argument.
		synchronized (lock) {
			if (instance == null)
				instance = new PageStore(context);
		}
		return instance;
	}

	private synchronized boolean openWritable() {
		try {
			// On failure the previous database reference, possibly null, stays in place, and false
			// is returned after LogHelper.markFailure.
			this.database = this.dbHelper.getWritableDatabase();
			return true;
		} catch (Exception e) {
			new StringBuilder(sqlStrings[0]).append(e.getMessage());
			LogHelper.markFailure();
		}
		return false;
	}

	private synchronized boolean openReadable() {
		try {
			this.database = this.dbHelper.getReadableDatabase();
			return true;
		} catch (Exception e) {
			new StringBuilder(sqlStrings[20]).append(e.getMessage());
			LogHelper.markFailure();
		}
		return false;
	}

	public final synchronized long insertPage(String title, String body, String modTime,
									  String url, String pageNumStr, int updated,
									  int read, int favorite, int type, int status, int lastPagePosition) {

		ContentValues values = new ContentValues();
		values.put(sqlStrings[12], title);
		values.put(sqlStrings[10], body);
		values.put(sqlStrings[13], modTime);
		values.put(sqlStrings[11], url);
		values.put(sqlStrings[8], pageNumStr);
		values.put(sqlStrings[5], updated);
		// On insert, the sqlStrings[3] column is always written as 1 and the sqlStrings[17] column
		// as 0, so read and lastPagePosition only take effect through updatePage.
		values.put(sqlStrings[3], 1);
		values.put(sqlStrings[15], favorite);
		values.put(sqlStrings[7], type);
		values.put(sqlStrings[9], status);
		values.put(sqlStrings[17], 0);

		long resultCode = 0L;
		try {
			// Returns the new row id, SQLiteDatabase's -1 on a failed insert, or 0 if an exception
			// was thrown.
			resultCode = this.database.insert(sqlStrings[16], null, values);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return resultCode;
	}


	public final synchronized PageInfo readPage(Cursor cursor) {
		PageInfo page;
		// A null or empty cursor yields null; otherwise the cursor must already sit on a row.
		if (cursor == null || cursor.getCount() == 0) {
			LogHelper.markSkipped();
			page = null;
		} else {
			page = new PageInfo();
			// Positions 1 through 11 are read in order and position 0 is skipped. If any getter
			// throws, the remaining setters are skipped and the partly filled page is still
			// returned.
			try {
				page.setTitle(cursor.getString(1));
				page.setBody(cursor.getString(2));
				page.setModTime(cursor.getString(3));
				page.setUrl(cursor.getString(4));
				page.setPageNum(cursor.getString(5));
				page.setUpdated(cursor.getInt(6));
				page.setRead(cursor.getInt(7));
				page.setFavorite(cursor.getInt(8));
				page.setType(cursor.getInt(9));
				page.setStatus(cursor.getInt(10));
				page.setLastPosition(cursor.getInt(11));
			} catch (Exception exception) {
				exception.printStackTrace();
			}
			page.toString();

			LogHelper.markRecord();
		}
		return page;
	}

	public final synchronized void close() {
		if (this.database != null)
			this.database.close();
	}

	public final synchronized boolean hasRows(String id) {
		Cursor cursor = null;
		boolean hasRows = false;
		// The query text is sqlStrings[1] followed by id. The result is true when the first column
		// of the first row is non-zero.
		final String sql =
			new StringBuilder(sqlStrings[1]).append(id).append("").toString();
		try {
			cursor = this.database.rawQuery(sql, null);
			if (cursor != null) {
				cursor.moveToFirst();
				// With no result rows, getInt throws; the exception is caught and false is
				// returned.
				if (cursor.getInt(0) != 0)
					hasRows = true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null)
				cursor.close();
		}

		return hasRows;
	}

	public final synchronized boolean open(boolean toWrite) {
		return toWrite ? openWritable() : openReadable();
	}

	public final synchronized int countPages(boolean updated) {
		Cursor cursor = null;
		int count = 0;
		final String defaultKey = sqlStrings[5];
		// true counts against the column that insertPage sets to 1, and false against the column
		// it fills from updated. The query is sqlStrings[2] + column + sqlStrings[4], and the
		// first column of the first row is the count.
		final String key = updated ? sqlStrings[3] : defaultKey;
		final String sql = new StringBuilder(sqlStrings[2]).append(key).append(sqlStrings[4]).toString();
		try {
			cursor = this.database.rawQuery(sql, null);
			if (cursor != null) {
				cursor.moveToFirst();
				count = cursor.getInt(0);
			}
		} catch (Exception exception) {
			exception.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return count;
	}

	public final synchronized Cursor queryPages(String title) {
		Cursor cursor = null;
		try {
			final String sql = new StringBuilder(sqlStrings[12]).append("=?").toString();
			// The leading true requests distinct rows, and title is bound to the ? placeholder.
			// The caller owns the returned cursor, which is null if the query threw, and must
			// close it.
			cursor = this.database.query(true, sqlStrings[16],
										 columns, sql,
										 new String[] { title }, null, null, null, null);
			if (cursor != null) {
				cursor.moveToFirst();
			}
		} catch (Exception exception) {
			exception.printStackTrace();
		}
		return cursor;
	}

	public final synchronized void clearAll() {
		// Runs the fixed statement sqlStrings[18]; failures are only printed.
		String sql = sqlStrings[18];
		try {
			this.database.execSQL(sql);
		} catch (Exception exception) {
			exception.printStackTrace();
		}
		
	}
	
	public final synchronized boolean updatePage(String title, String body, String modTime,
									 String url, String pageNumStr, int updated,
									 int read, int favorite, int type, int status, int lastPagePosition) {
		final String sql =
			new StringBuilder(sqlStrings[12]).append("=?").toString();

		ContentValues values = new ContentValues();
		values.put(sqlStrings[12], title);
		values.put(sqlStrings[10], body);
		values.put(sqlStrings[13], modTime);
		values.put(sqlStrings[11], url);
		values.put(sqlStrings[8], pageNumStr);
		values.put(sqlStrings[5], updated);
		values.put(sqlStrings[3], read);
		values.put(sqlStrings[15], favorite);
		values.put(sqlStrings[7], type);
		values.put(sqlStrings[9], status);
		values.put(sqlStrings[17], lastPagePosition);

		boolean bLoadFailed;
		try {
			// Returns true only when at least one row whose title column equals title was changed;
			// zero matches or an exception give false.
			bLoadFailed = (this.database.update(sqlStrings[16], values, sql, new String[] { title }) > 0);
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
		
		return bLoadFailed;
	}
	
	public final synchronized Cursor queryAllPages() {
		final String sql = sqlStrings[6];
		Cursor cursor = null;
		try {
			// Runs the fixed statement sqlStrings[6]; the caller closes the cursor, which is null
			// on failure.
			cursor = this.database.rawQuery(sql, null);
			if (cursor != null)
				cursor.moveToFirst();
		} catch (Exception exception) {
			exception.printStackTrace();
		}
		return cursor;
	}
	
	public final synchronized Cursor queryLatest() {
		final String sql = sqlStrings[19];
		Cursor cursor = null;
		try {
			// Runs the fixed statement sqlStrings[19]; as with queryAllPages, the cursor starts on
			// its first row and is the caller's to close.
			cursor = this.database.rawQuery(sql, null);
			if (cursor != null)
				cursor.moveToFirst();
		} catch (Exception exception) {
			exception.printStackTrace();
		}
		return cursor;
	}

	// XORs every character with a repeating five-value key; the first character is always processed
	private static String decode(String text) {
		final char[] chars = text.toCharArray();
		int i = 0;
		do {
			final int key;
			// Same scheme as PageDbHelper's decoder with a different key cycle: index 3 gives 3 %
			// 5 = 3, so key 85.
			switch (i % 5) {
				case 0:
					key = 97;
					break;
				case 1:
					key = 98;
					break;
				case 2:
					key = 5;
					break;
				case 3:
					key = 85;
					break;
				default:
					key = 33;
					break;
			}
			chars[i] = (char) (key ^ chars[i]);
			i++;
		} while (i < chars.length);
		return new String(chars).intern();
	}
}
