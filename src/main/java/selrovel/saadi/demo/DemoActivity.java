/*
 * Builds a full-screen notice screen from the demoactivity layout. The top and bottom images take
 * the header color stored in the ResourceManager singleton, which FirstActivity fills from saved
 * settings. A faint stretched background image and a white frame sit behind a right-aligned notice
 * drawn in a bundled font. One button opens an external page through an ACTION_VIEW intent.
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

public class DemoActivity extends Activity {
	/** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) { 
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to run before setContentView, because Android refuses window
        // features once content is set, so keep these lines in this order.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
	    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
	    
        setContentView(R.layout.demoactivity);
        
        ImageView img=(ImageView)this.findViewById(R.id.mytopimage);
     	int currentapiVersion = Build.VERSION.SDK_INT;
     	// The header color is read once here and reused for both the top and bottom images.
     	int myColor=ResourceManager.getInstance().getHeaderColor();
     	// On API level 8 and above the image is tinted with the header color; older devices get
     	// the fixed oldglass drawable instead, so they never show the user's color.
     	if (currentapiVersion >= Build.VERSION_CODES.FROYO) {
     		// Color.rgb rebuilds the value from the three parts that getR, getG and getB return,
     		// with alpha forced to 255. Any alpha in the stored header color is therefore dropped.
     		img.setColorFilter(Color.rgb(ResourceManager.getInstance().getR(myColor), ResourceManager.getInstance().getG(myColor), ResourceManager.getInstance().getB(myColor)));
     	}else{
     		img.setImageResource(R.drawable.oldglass);
     	}

     	
     	
     	img=(ImageView)this.findViewById(R.id.mybottomimage);
     	if (currentapiVersion >= Build.VERSION_CODES.FROYO) {
     		img.setColorFilter(Color.rgb(ResourceManager.getInstance().getR(myColor), ResourceManager.getInstance().getG(myColor), ResourceManager.getInstance().getB(myColor)));
     	}else{
     		img.setImageResource(R.drawable.oldglass);
     	}

     	// The same typeface object is applied to both the notice text and the button label below.
     	Typeface tf = Typeface.createFromAsset(getAssets(), "fonts/BYekan.ttf");
     	
    	
    	img=(ImageView)this.findViewById(R.id.background);
     	img.setScaleType(ScaleType.FIT_XY);
     	// setAlpha takes 0 to 255, so 40 leaves the background at about 16 percent opacity over
     	// the white frame set next.
     	img.setAlpha(40);
    	
    	FrameLayout bg=(FrameLayout)findViewById(R.id.mylayout); 
    	bg.setBackgroundColor(Color.WHITE);
    	
    	String inputstr=" کاربر گرامی، نسخه ای که در حال استفاده هستید، نسخه آزمایشی برنامه است. در نسخه آزمایشی، تنها امکان رویت 10 شعر  ابتدایی وجود دارد. بسیار خرسند خواهیم شد در صورت رضایت از برنامه، نسخه اصلی برنامه را از آدرس زیر  دریافت کنید.";
    	TextView txt=(TextView)findViewById(R.id.text1);
    	// The notice text goes through reshape before setText, as the button label does below.
    	txt.setText(ResourceManager.getInstance().reshape(inputstr));
    	txt.setTextSize(18);
    	txt.setTextColor(Color.BLACK);
    	// Right gravity lines the right-to-left text up against the right edge of the view.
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
				handlePurchaseURLClick();	
			}
		};
    	
    	btn.setOnClickListener(onclick);
    }
    /**
     * It is package-private so the anonymous listener can call it. startActivity throws
     * ActivityNotFoundException when no installed app can view the URI.
     */
    void handlePurchaseURLClick(){
    	 Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=selrovel.saadi&feature=more_from_developer#?t=W251bGwsMSwyLDEwMiwidml1bmEuc2FhZGkiXQ.."));
    	 startActivity(browserIntent);
    }
}
