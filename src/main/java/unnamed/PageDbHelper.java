/*
 * Opens a SQLite database whose name, creation statement and upgrade statement are taken from the
 * sqlStatements array built once at class load. onUpgrade runs the upgrade statement and then
 * re-runs creation, and downgrades do nothing.
 */
package unnamed;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

final class PageDbHelper extends SQLiteOpenHelper {
	private static final String[] sqlStatements;

	static {
		// Index 1 is the database name, index 0 runs on create, and index 2 runs on upgrade before
		// creation.
		sqlStatements = new String[] { decode(""), decode(""), decode("") };
	}

	public PageDbHelper(Context context) {
		this(context, sqlStatements[1], null, 1);
	}

	private PageDbHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
		// The factory and version arguments are not forwarded: the helper always opens with a null
		// factory at version 1.
		super(context, name, null, 1);
	}

	@Override
	public final void onCreate(SQLiteDatabase database) {
		try {
			database.execSQL(sqlStatements[0]);
		} catch (Exception e) {
			// A failing create statement is swallowed and only reported through
			// LogHelper.markStart.
			LogHelper.markStart();
		}
	}

	@Override
	public final void onDowngrade(SQLiteDatabase database, int oldVersion, int newVersion) {}

	@Override
	public final void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
		database.execSQL(sqlStatements[2]);
		onCreate(database);
	}

	// XORs every character with a repeating five-value key; the first character is always processed
	private static String decode(String text) {
		final char[] chars = text.toCharArray();
		int i = 0;
		do {
			final int key;
			// The key cycles by index: position 7 gives 7 % 5 = 2, so key 101.
			switch (i % 5) {
				case 0:
					key = 50;
					break;
				case 1:
					key = 99;
					break;
				case 2:
					key = 101;
					break;
				case 3:
					key = 97;
					break;
				default:
					key = 18;
					break;
			}
			chars[i] = (char) (key ^ chars[i]);
			i++;
		} while (i < chars.length);
		return new String(chars).intern();
	}
}
