/*
 * Picks the folder a database file lives in and passes every call on to a DataBaseHelper built for
 * that folder. The folder follows ResourceManager's external-storage flag, so CheckExternal must
 * run first. Callers then use createDataBase, openDataBase, getReadableDatabase and close in that
 * order.
 */
package persian.entity;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;

import java.io.File;
import java.io.IOException;

public class MyDataBaseHelper {
	DataBaseHelper dataBaseHelper;
	public MyDataBaseHelper(Context context,String DB_NAME)
	{
		File sdCard = Environment.getExternalStorageDirectory();
		// The external branch gives one app folder under the storage root to both the constructor
		// and setDB_PATH. The internal branch gives the constructor an empty path and sets the
		// folder afterwards.
		if (ResourceManager.getInstance().isWriteOnExternal())
		{
			dataBaseHelper=new DataBaseHelper(context, sdCard.getAbsolutePath()+"/Android/data/vi.saadi.demo/",DB_NAME);
			dataBaseHelper.setDB_PATH(sdCard.getAbsolutePath()+"/Android/data/vi.saadi.demo/");
		}
		else
		{
			dataBaseHelper=new DataBaseHelper(context, "",DB_NAME);
			dataBaseHelper.setDB_PATH("/data/data/selrovel.saadi.demo/databases/");
		}
		
	}
	public void createDataBase() throws IOException
	{
		this.dataBaseHelper.createDataBase();
	}
	public void openDataBase() throws SQLException
	{
		dataBaseHelper.openDataBase();
	}
	public synchronized void close() {
		dataBaseHelper.close();
	}
	
	public SQLiteDatabase getReadableDatabase()
	{
		return dataBaseHelper.getReadableDatabase();
	}
}
