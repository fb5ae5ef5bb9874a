/*
 * Holds app-wide display settings (font size and colors) and a text-direction mode in one lazily
 * created shared instance, and decides whether databases go to external storage. CheckExternal
 * sets the flag that MyDataBaseHelper reads later, so it has to run before any database helper is
 * built. Activities call reshape and the getR/getG/getB splitters before showing Persian text and
 * tinted images.
 */
package persian.entity;

import android.content.Context;
import android.os.Environment;

import java.io.File;

public class ResourceManager {
private static ResourceManager instance;
static int ReshapeMethod;

int fontSize;
int fontColor;
int headerColor;
int listColor;
int highlightColor;
boolean writeOnExternal;
public boolean isWriteOnExternal() {
	return writeOnExternal;
}
public int getHighlightColor() {
	return highlightColor;
}
public void setHighlightColor(int highlightColor) {
	this.highlightColor = highlightColor;
}
/**
 * writeOnExternal ends true only if creating the probe database "empty.db" in the external app
 * folder succeeds. Any Exception thrown by createDataBase leaves it false.
 */
public void CheckExternal(Context context){
	writeOnExternal=false;
	File sdCard = Environment.getExternalStorageDirectory();
	String DB_NAME = "empty.db";
	// storage is always assumed mounted; the createDataBase attempt below decides the final value
	if ("mounted".equals("mounted")){
		writeOnExternal = true;
	  }
	  else{
		  writeOnExternal=false;
	  }
	DataBaseHelper dataBaseHelper;
	if (writeOnExternal)
	{
		dataBaseHelper=new DataBaseHelper(context, sdCard.getAbsolutePath()+"/Android/data/selrovel.shahriar/",DB_NAME);
		dataBaseHelper.setDB_PATH(sdCard.getAbsolutePath()+"/Android/data/selrovel.shahriar/");
	}
	else
	{
		dataBaseHelper=new DataBaseHelper(context, "",DB_NAME);
		dataBaseHelper.setDB_PATH("/data/data/selrovel.shahriar/databases/");
	}
	
	try
	{
		dataBaseHelper.createDataBase();
		writeOnExternal = true;
	}
	catch(Exception ex)
	{
		writeOnExternal = false;
	}
}
public int getListColor() {
	return listColor;
}
public void setListColor(int listColor) {
	this.listColor = listColor;
}
public int getHeaderColor() {
	return headerColor;
}
public void setHeaderColor(int headerColor) {
	this.headerColor = headerColor;
}
public int getFontColor() {
	return fontColor;
}
public void setFontColor(int fontColor) {
	this.fontColor = fontColor;
}
public int getFontSize() {
	return fontSize;
}
public void setFontSize(int fontSize) {
	this.fontSize = fontSize;
}

/**
 * The constructor resets ReshapeMethod to 0, so a setReshapeMethod call made before the first
 * getInstance is lost.
 */
private ResourceManager()
{
	ResourceManager.ReshapeMethod = 0;
}
public static int getReshapeMethod() {
	return ReshapeMethod;
}
public static void setReshapeMethod(int reshapeMethod) {
	ReshapeMethod = reshapeMethod;
}
public static ResourceManager getInstance()
{
	if (instance==null)
		instance=new ResourceManager();
	return instance;
}

/**
 * Mode 0 returns the DariGlyphUtils result as it is; any other value also reverses it, one
 * character at a time.
 */
public String reshape(String input)
{
	return ResourceManager.ReshapeMethod == 0? DariGlyphUtils.reshapeText(input):Reverse(DariGlyphUtils.reshapeText(input));
}

public String Reverse(String input)
{
	if (input.length()>0)
	{
		String res = "";
		for(int i=input.length()-1;i>=0;i--)
			res+=input.charAt(i);
		input = res;
	}
	return input;
}

/**
 * Splits a packed 0xRRGGBB int. For c = 16744512 (0xFF8040), getR gives 255, getG gives 128 and
 * getB gives 64. Only values from 0 to 16777215 give components in the range 0 to 255.
 */
public int getR(int c)
{
	return (c/256)/256;
}

public int getG(int c)
{
	return (c/256)%256;
}

public int getB(int c)
{
	return c%256;
}

}
