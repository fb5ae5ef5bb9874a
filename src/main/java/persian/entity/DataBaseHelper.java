/*
 * Opens a SQLite database held in a file copied from an app asset. setDB_PATH must be called
 * before createDataBase and openDataBase, because both build the file name from DB_PATH. The
 * constructor's path goes only to the superclass, whose getReadableDatabase uses path + DB_NAME.
 * close shuts the handle from openDataBase and then the superclass's own.
 */
package persian.entity;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Opens a database that the app ships as an asset of the same name. Its file is path + DB_NAME;
 * createDataBase copies the asset to DB_PATH + DB_NAME once, so later changes last.
 */
public class DataBaseHelper extends SQLiteOpenHelper
{
	String DB_PATH;
	String DB_NAME;
	Context context;
	SQLiteDatabase dataBase;

	public DataBaseHelper(Context context, String path, String DB_NAME)
	{
		// Version 1 with empty onCreate and onUpgrade means the helper never builds or changes the
		// schema, so the copied file must carry it.
		super(context, path + DB_NAME, null, 1);
		this.context = context;
		this.DB_NAME = DB_NAME;
	}

	public void setDB_PATH(String DB_PATH)
	{
		this.DB_PATH = DB_PATH;
	}

	// An existing file is kept. A copy that fails throws, which CheckExternal relies on.
	public void createDataBase() throws IOException
	{
		File file = new File(DB_PATH + DB_NAME);
		if (file.exists())
			return;
		// A first copy may target a directory that does not exist yet.
		file.getParentFile().mkdirs();
		InputStream input = context.getAssets().open(DB_NAME);
		OutputStream output = new FileOutputStream(file);
		byte[] buffer = new byte[4096];
		int length;
		while ((length = input.read(buffer)) > 0)
			output.write(buffer, 0, length);
		output.close();
		input.close();
	}

	public void openDataBase() throws SQLException
	{
		dataBase = SQLiteDatabase.openDatabase(DB_PATH + DB_NAME, null, SQLiteDatabase.OPEN_READWRITE);
	}

	@Override
	public synchronized void close()
	{
		if (dataBase != null)
			dataBase.close();
		super.close();
	}

	@Override
	public void onCreate(SQLiteDatabase db)
	{
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
	{
	}
}
