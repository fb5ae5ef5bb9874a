/*
 * Shows the same full-screen notice layout as DemoActivity, here worded for search results. The
 * header color from the ResourceManager singleton tints the top and bottom images, and a faint
 * stretched background sits on a white frame. A right-aligned notice and one button use the
 * bundled font, and the button opens an external page through an ACTION_VIEW intent. Only the
 * notice text and the target URI differ from DemoActivity.
 */
package selrovel.saadi.demo;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.TextView;

import persian.entity.ResourceManager;

public class DemoSearchActivity extends Activity {
	/** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) { 
        super.onCreate(savedInstanceState);
        // This call must come before setContentView; after content is set Android rejects window
        // feature requests.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
	    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.demoactivity);
        
        
        ImageView img=(ImageView)this.findViewById(R.id.mytopimage);
     	// topcolor is fetched once and used for both the top and bottom tints.
     	int topcolor=ResourceManager.getInstance().getHeaderColor();
     	int curVersion = Build.VERSION.SDK_INT;
     	// Below API level 8 the tint is skipped and the oldglass drawable replaces the image, so
     	// those devices ignore the header color.
     	if (curVersion >= Build.VERSION_CODES.FROYO) {
     		img.setColorFilter(Color.rgb(ResourceManager.getInstance().getR(topcolor),ResourceManager.getInstance().getG(topcolor),ResourceManager.getInstance().getB(topcolor)));
     	}else{
     		img.setImageResource(R.drawable.oldglass);
     	}

     	
     	
     	img=(ImageView)this.findViewById(R.id.mybottomimage);
     	if (curVersion >= Build.VERSION_CODES.FROYO) {
     		// Color.rgb always yields an opaque color, so the tint covers at full strength
     		// whatever alpha the stored value had.
     		img.setColorFilter(Color.rgb(ResourceManager.getInstance().getR(topcolor), ResourceManager.getInstance().getG(topcolor), ResourceManager.getInstance().getB(topcolor)));
     	}else{
     		img.setImageResource(R.drawable.oldglass);
     	}

     	Typeface tf = Typeface.createFromAsset(getAssets(), "fonts/BYekan.ttf");
        
    	img=(ImageView)this.findViewById(R.id.background);
     	img.setScaleType(ScaleType.FIT_XY);
     	// Alpha 40 out of 255 draws the background at roughly 16 percent opacity.
     	img.setAlpha(40);
    	
     	FrameLayout bg=(FrameLayout)findViewById(R.id.mylayout); 
    	bg.setBackgroundColor(Color.WHITE);
    	// This notice text differs from DemoActivity's. Like the button label, it is passed
    	// through reshape before it is shown.
    	String inputstr=" کاربر گرامی، نسخه ای که در حال استفاده هستید، نسخه آزمایشی برنامه است. در نسخه آزمایشی، تنها امکان رویت 5 شعر  ابتدایی   از نتایج جستجو وجود دارد. بسیار خرسند خواهیم شد در صورت رضایت از برنامه، نسخه اصلی برنامه را از آدرس زیر  دریافت کنید.";
      	
    	TextView txt=(TextView)findViewById(R.id.text1);
    	txt.setText(ResourceManager.getInstance().reshape(inputstr));
    	txt.setTextSize(18);
    	txt.setTextColor(Color.BLACK);
    	txt.setGravity(Gravity.RIGHT);
    	txt.setTypeface(tf);

    	
    	Button btn=(Button)findViewById(R.id.cafebazaar);
    	btn.setTypeface(tf);
    	btn.setTextColor(Color.WHITE);
    	btn.setTextSize(16f);
    	btn.setText(ResourceManager.getInstance().reshape(" نسخه اصلی"));
    	OnClickListener onclick=new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The tap is handled on the UI thread and forwards straight to the method that
				// starts the intent.
				handlePurchaseURLClick();	
			}
		};
    	
    	btn.setOnClickListener(onclick);
       
    }
    /**
     * The URI is parsed on every tap. If no installed app handles ACTION_VIEW for it,
     * startActivity throws ActivityNotFoundException.
     */
    void handlePurchaseURLClick(){
    	 Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://cafebazaar.ir/app/selrovel.saadi/"));
    	 startActivity(browserIntent);
    }
}
