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
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import persian.entity.ResourceManager;

/**
 * Lists the four color settings. The tapped position selects the FIELD_NAME passed to
 * ColorPickerActivity.
 */
public class ColorSettingCategoryActivity extends ListActivity {
	static List<String> subjects;
	/* This Activity shows the list of the color settings*/
	static Typeface tf;
	EfficientAdapter adap;
	
    @Override
    public void onCreate(Bundle savedInstanceState) {
    	 
        super.onCreate(savedInstanceState);
         
         requestWindowFeature(Window.FEATURE_NO_TITLE);
		 
		 getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				         WindowManager.LayoutParams.FLAG_FULLSCREEN);
       
        setContentView(R.layout.firstsubjectcategoryactivity);
     
      
    }
    
	@Override 
    protected void onStart(){
		 // The header, list and adapter are built here rather than in onCreate. Returning from the
		 // picker then re-reads the header color, and the new adapter picks up the current list
		 // color.
		 super.onStart();
		 ImageView image = (ImageView)findViewById(R.id.mytopimage);
		 int color = ResourceManager.getInstance().getHeaderColor();
		 if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO)
		 image.setColorFilter(Color.rgb(ResourceManager.getInstance().getR(color),ResourceManager.getInstance().getG(color), ResourceManager.getInstance().getB(color)));
		 else
			 image.setImageResource(R.drawable.oldglass);
				
		 image.setAlpha(200);
		
		 image = (ImageView)findViewById(R.id.background);
		 image.setScaleType(ImageView.ScaleType.CENTER_CROP);
		 image.setAlpha(60);
		 
		 FrameLayout frameLayout = (FrameLayout)findViewById(R.id.mylayout);
		 frameLayout.setBackgroundColor(0xFFFFFFFF);
			
		 
		 // Rebuilds subjects on every start, so the list never accumulates duplicates.
		 Initialize();
		
		
		 adap  = new EfficientAdapter(ColorSettingCategoryActivity.this);
         setListAdapter(adap);
		
         TextView textView = (TextView)findViewById(R.id.headertext);
		 
         textView.setTypeface(tf);
         textView.setTextSize(18);
         textView.setTextColor(0xFFFFFFFF);
         textView.setText(ResourceManager.getInstance().reshape("تنظیمات رنگ"));	
		
	}
	  @Override
	    protected void onListItemClick(ListView l, View v, int position, long id){
	    	super.onListItemClick(l, v, position, id);
	    	handleShowCategoryClick(position);
	  }
	  private void handleShowCategoryClick(int index){
		    
		  Intent nextIntent =new Intent(this,ColorPickerActivity.class);
			
		  // Positions map to fontcolor, listcolor, headercolor and highlight. This order must
		  // match the order of the rows added in Initialize. A position above 3 sends no
		  // FIELD_NAME.
		  if(index ==0)
			  nextIntent.putExtra("FIELD_NAME", "fontcolor");
		  if(index ==1)
			  nextIntent.putExtra("FIELD_NAME", "listcolor");
		  if(index ==2)
			  nextIntent.putExtra("FIELD_NAME", "headercolor");
		  if(index ==3)
			  nextIntent.putExtra("FIELD_NAME", "highlight");
				
		  startActivity(nextIntent);
			
	     
	  }	
	 void Initialize(){
		 
		 subjects = new ArrayList<String>();  
		 // Row order matters because handleShowCategoryClick maps positions to setting names.
		 subjects.add("رنگ اشعار");
		 subjects.add("رنگ  لیست ها");
		 subjects.add("رنگ  قالب");
		 subjects.add("رنگ  قلم نشانه");
			tf = Typeface.createFromAsset(getAssets(),"fonts/BYekan.ttf");
		  	
	 }

	
	 
    public static class EfficientAdapter extends BaseAdapter implements Filterable {
    	/**
    	 * Captured when the adapter is constructed, which happens in each onStart.
    	 */
    	int color =ResourceManager.getInstance().getListColor();
        private LayoutInflater mInflater;
        public EfficientAdapter(Context context) {
            // Cache the LayoutInflate to avoid asking for a new one each time.
            mInflater = LayoutInflater.from(context);
        }

        /**
         * Make a view to hold each row.
         * 
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A ViewHolder keeps references to children views to avoid unneccessary calls
            // to findViewById() on each row.
            ViewHolder holder;
           
            // When convertView is not null, we can reuse it directly, there is no need
            // to re-inflate it. We only inflate a new View when the convertView supplied
            // by ListView is null.
            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.adaptor_firstsubjectcategoryactivity, null);

                // Creates a ViewHolder and store references to the two children views
                // we want to bind data to.
                holder = new ViewHolder();
               holder.number = (TextView)convertView.findViewById(R.id.number);				
 			   holder.number.setTypeface(tf);
 			   holder.title = (TextView)convertView.findViewById(R.id.title);
 			   
 			   holder.title.setTextColor(Color.rgb(ResourceManager.getInstance().getR(color), ResourceManager.getInstance().getG(color), ResourceManager.getInstance().getB(color)));
		       holder.title.setTypeface(tf);
		      
          			          
                // Bind the data efficiently with the holder.
                convertView.setTag(holder);
            } else {
                // Get the ViewHolder back to get fast access to the TextViews.
                holder = (ViewHolder) convertView.getTag();
            }
             
          holder.title.setText(ResourceManager.getInstance().reshape(subjects.get(position)));    		
          // The number column is cleared on every bind, because a recycled row is reused as it
          // was.
          holder.number.setText("");
 		
		
         return convertView;
        }

        static class ViewHolder {
           TextView number;
           TextView title;
          
          
        }

		@Override
		public Filter getFilter() {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public int getCount() {
			return subjects.size();
		}

		@Override
		public Object getItem(int position) {
			return subjects.get(position);
		}
    }
	
	
}
