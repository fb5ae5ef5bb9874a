/*
 * Lists four collections as rows, each title shown beside a fixed count, and opens
 * SpecificCategoryActivity for the tapped row with a database name and a numeric id. onCreate must
 * call Initialize before getSubjects and before building the adapter. Initialize creates the
 * static list and typeface, and the static nested adapter reads them on every getCount and
 * getView. Row and header colors come from values held in the ResourceManager singleton.
 */
package selrovel.saadi.demo;

import android.app.ListActivity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import persian.entity.ResourceManager;

public class DivanCategoryActivity extends ListActivity {
	/**
	 * The list is static so the static adapter can reach it. Initialize replaces it on each
	 * onCreate, so recreating the activity never adds the titles twice.
	 */
	static List<String> subjects; 
    static Typeface tf;
    /**
     * counts[i] is shown next to subjects.get(i). There are four entries for four titles, so a new
     * subject needs a count here, or getView throws ArrayIndexOutOfBoundsException.
     */
    static int counts[]={637,22,146,21};
    
	@Override
	public void onCreate(Bundle savedInstanceState) { 
	    super.onCreate(savedInstanceState);
	    requestWindowFeature(Window.FEATURE_NO_TITLE);
	    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
	    setContentView(R.layout.categoryactivity);
	    
	    ImageView img=(ImageView)this.findViewById(R.id.mytopimage);
    	int topcolor=ResourceManager.getInstance().getHeaderColor();
    	int curVersion = Build.VERSION.SDK_INT;
		if (curVersion >= Build.VERSION_CODES.FROYO) {
			img.setColorFilter(Color.rgb(ResourceManager.getInstance().getR(topcolor), ResourceManager.getInstance().getG(topcolor), ResourceManager.getInstance().getB(topcolor)));
		}else{
			img.setImageResource(R.drawable.oldglass);
		}
		// An alpha of 200 out of 255 leaves the header at about 78 percent opacity.
		img.setAlpha(200);
		
		
	    img=(ImageView)this.findViewById(R.id.background);
    	img.setScaleType(ScaleType.CENTER_CROP);
    	// CENTER_CROP keeps the image's aspect ratio and trims the overflow. Alpha 60 of 255 makes
    	// it about 24 percent opaque.
    	img.setAlpha(60);
    	
    	FrameLayout bg=(FrameLayout)findViewById(R.id.mylayout); 
    	bg.setBackgroundColor(Color.WHITE);
    	
	    Initialize();
	    getSubjects();
	    adap= new EfficientAdapter(this); 
	    setListAdapter(adap);
   }	
	EfficientAdapter adap;
	@Override
	protected void onStart() {
		super.onStart();
	}
	
	protected void onListItemClick(ListView l,View v,int position,long id){
		super.onListItemClick(l, v, position, id);
		handleShowCategoryClick(position); 
	}
	/**
	 * The position maps to a database by the order used in getSubjects. For example, row 2 sends
	 * "robayyiat1.db" with ID "3". An index outside 0 to 3 starts the activity with no DB_NAME
	 * extra.
	 */
	private void handleShowCategoryClick(int index){
		  Intent nextIntent = new Intent(this, SpecificCategoryActivity.class);
		  if(index==0)nextIntent.putExtra("DB_NAME", "divan1.db");
		  if(index==1)nextIntent.putExtra("DB_NAME", "tarji1.db");
		  if(index==2)nextIntent.putExtra("DB_NAME", "robayyiat1.db");
		  if(index==3)nextIntent.putExtra("DB_NAME", "ghatat1.db");
		  
		  // The ID is one-based and travels as a String, not an int, so the receiver has to read
		  // it with getStringExtra.
		  nextIntent.putExtra("ID", ""+(index+1));
		  
		  startActivity(nextIntent);
	 }
	 
	/**
	 * This must run before getSubjects, which adds to the list created here, and before any
	 * getView, which applies tf.
	 */
	void Initialize(){
		subjects=new ArrayList<String>();
		tf = Typeface.createFromAsset(getAssets(), "fonts/BYekan.ttf");
	 }
	 
	void getSubjects(){
		subjects.add("غزلیات");
		subjects.add("ترجیع بند");
		subjects.add("رباعیات");
		subjects.add("قطعات");
	}
	public static class EfficientAdapter extends BaseAdapter implements Filterable {
		private LayoutInflater mInflater;
        /**
         * The list color is read once when the adapter is built. A color changed later shows only
         * after onCreate builds a new adapter.
         */
        int color=ResourceManager.getInstance().getListColor();
		public EfficientAdapter(Context context) {
			mInflater = LayoutInflater.from(context);
		}
		public int getCount() {
	 		return subjects.size();
		}
		public Object getItem(int position) {
			return subjects.get(position);
		}

		public long getItemId(int position) {
			return 0;
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			// A recycled row already carries its holder in its tag. Inflating, the font and the
			// color setup therefore run once per row view, and each call only sets the title and
			// the count.
			if (convertView == null) {
				convertView = mInflater.inflate(R.layout.adaptor_divancategoryactivity, null);
				holder = new ViewHolder();
				holder.number = (TextView) convertView.findViewById(R.id.number);
				holder.number.setTypeface(tf);
			    holder.title = (TextView)convertView.findViewById(R.id.title);
			    holder.title.setTextColor(Color.rgb(ResourceManager.getInstance().getR(color), ResourceManager.getInstance().getG(color), ResourceManager.getInstance().getB(color)));
				holder.title.setTypeface(tf);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder)convertView.getTag();
			}
			holder.title.setText(ResourceManager.getInstance().reshape(subjects.get(position)));
			// The count is concatenated onto an empty string to turn the int into text, for
			// example 637 becomes "637".
			holder.number.setText(""+counts[position]);
			
			
			return convertView;
		}
		static class ViewHolder {
			TextView title;
			TextView number;
		}
		public Filter getFilter() {
			return null;
		}
	} 
}
