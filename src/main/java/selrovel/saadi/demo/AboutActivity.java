/*
 * Shows a static about screen in full screen. Header and footer strips are tinted with the shared
 * header color over a faint background picture, and Persian and Latin text blocks use one asset
 * font. Persian strings go through ResourceManager.reshape before display; the contact lines do
 * not. Nothing is read back from the views.
 */
package selrovel.saadi.demo;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import persian.entity.ResourceManager;

public class AboutActivity extends Activity{
	/**
     * Called when the activity is first created. This is where you should do all of your normal static
     * set up: create views, bind data to lists, and so on. This method is passed a Bundle object
     * containing the activity's previous state, if that state was captured.
     */
   @Override
   public void onCreate(Bundle savedInstanceState) {
	   // Hide Title Bar and ClockBar
       super.onCreate(savedInstanceState);
       // Window features must be requested before setContentView adds content, otherwise Android
       // throws.
       this.requestWindowFeature(Window.FEATURE_NO_TITLE);
       this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
               WindowManager.LayoutParams.FLAG_FULLSCREEN);
       setContentView(R.layout.about);
       
       ImageView image = (ImageView) this.findViewById(R.id.mytopimage);
       int color = ResourceManager.getInstance().getHeaderColor();
		int currentapiVersion = android.os.Build.VERSION.SDK_INT;
		// On API 8 and later the strip is tinted by splitting the packed header color into RGB.
		// Older devices get a fixed pre-colored drawable instead.
		if (currentapiVersion >= android.os.Build.VERSION_CODES.FROYO){
			image.setColorFilter(Color.rgb(
						ResourceManager.getInstance().getR(color), 
						ResourceManager.getInstance().getG(color), 
						ResourceManager.getInstance().getB(color)));
		}
		else
		{
			image.setImageResource(R.drawable.oldglass);
		}
		
		// The bottom strip repeats the same choice with the color value read above.
		image = (ImageView) this.findViewById(R.id.mybottomimage);

		if (currentapiVersion >= android.os.Build.VERSION_CODES.FROYO){
			image.setColorFilter(Color.rgb(
						ResourceManager.getInstance().getR(color), 
						ResourceManager.getInstance().getG(color), 
						ResourceManager.getInstance().getB(color)));
		}
		else
		{
			image.setImageResource(R.drawable.oldglass);
		}
       Typeface tf = Typeface.createFromAsset(getAssets(),"fonts/BYekan.ttf");
     	ImageView img = (ImageView)findViewById(R.id.background);
     	img.setScaleType(ImageView.ScaleType.FIT_XY);
     	// Alpha runs from 0 to 255, so 40 leaves the background picture faint behind the text.
     	img.setAlpha(40);
       FrameLayout myframe = (FrameLayout)findViewById(R.id.mylayout);
       myframe.setBackgroundColor(Color.rgb(255,255, 255));
       TextView text = (TextView) findViewById(R.id.header);
       text.setText(ResourceManager.getInstance().reshape("دربار"+"ه"));
       text.setTextSize(18);
       text.setTextColor(Color.BLACK);
       text.setGravity(Gravity.RIGHT);
       text.setTypeface(tf);
       
       // The two Persian paragraphs are joined with a newline and reshaped as one string, then
       // shown right-aligned.
       String s = "ویونا، به معنای باغ پر از بید است. در گروه نرم افزاری ویونا، هدف  تولید نرم افزار با بالاترین کیفیت است. از اینکه از نسخه اصلی استفاده میکنید، صمیمانه از شما تشکر میکنیم"+".، ";
       s+="\n";
       s += "همچنین از وب سایت های زیر که ما در تولید این نرم افزار یاری رساندند، تشکر میکنیم.";
       
       text = (TextView) findViewById(R.id.farsitext);
       text.setText(ResourceManager.getInstance().reshape(s));
       text.setTextSize(18);
       text.setTextColor(Color.BLACK);
       text.setGravity(Gravity.RIGHT);
       text.setTypeface(tf);
       
       // The contact block is Latin text, so it is left-aligned and not passed through reshape.
       text = (TextView) findViewById(R.id.englishtext);
       text.setTextSize(18);
       text.setTextColor(Color.BLACK);
       text.setGravity(Gravity.LEFT);
       text.setTypeface(tf);
       s = "email: info@company.example";
       s += "\n" + "http://ganjoor.net/";
       s += "\n" + " http://cafebazaar.ir/";
       
       // This color replaces the black set a few lines above, so the contact lines show in teal.
       text.setTextColor(Color.rgb(0, 182, 182));
       text.setText(s);
      
      
   }
}
