/*
 * Draws a 12 by 6 grid of fully saturated swatches and turns a touch into the swatch under it.
 * onTouchEvent maps the touch to a column and row and gets the colour from swatch. It stores that
 * colour through setColor so the next onDraw frames it in white, then tells the listener. setColor
 * can also be called from outside to mark a starting colour.
 */
package persian.entity;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A grid of colour swatches, hue from left to right and brightness from top to bottom. A touch
 * picks the swatch under the finger; colours are packed 0xRRGGBB ints without alpha.
 */
public class ColorPickerView extends View {
	public interface OnColorChangedListener {
		void onColorChanged(int color);
	}

	static final int COLUMNS = 12;
	static final int ROWS = 6;
	OnColorChangedListener listener;
	Paint paint = new Paint();
	/**
	 * Hue, saturation and value of the marked colour. They stay all zero until setColor runs,
	 * which frames the bottom-left swatch (hue 0 gives column 0, value 0 gives row 5).
	 */
	float[] marked = new float[3];

	public ColorPickerView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setOnColorChangedListener(OnColorChangedListener listener) {
		this.listener = listener;
	}

	public void setColor(int color) {
		Color.colorToHSV(color, marked);
		invalidate();
	}

	int swatch(int column, int row) {
		// Column 4 gives hue 120 and row 0 gives value 1, so the result is 0x00FF00. Value falls
		// by a fifth per row, so row 5 is black.
		return Color.HSVToColor(new float[] { 360f * column / COLUMNS, 1, 1 - (float) row / (ROWS - 1) }) & 0xFFFFFF;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float width = (float) getWidth() / COLUMNS;
		float height = (float) getHeight() / ROWS;
		paint.setStyle(Paint.Style.FILL);
		for (int column = 0; column < COLUMNS; column++)
			for (int row = 0; row < ROWS; row++) {
				// Alpha is added back because swatch strips it.
				paint.setColor(0xFF000000 | swatch(column, row));
				canvas.drawRect(column * width, row * height, (column + 1) * width, (row + 1) * height, paint);
			}
		// frames the swatch nearest to the colour given to setColor
		int column = Math.round(marked[0] * COLUMNS / 360) % COLUMNS;
		// Value 0.6 gives round(0.4 * 5) = 2. The column above wraps hue 350, which rounds to 12,
		// back to 0.
		int row = Math.round((1 - marked[2]) * (ROWS - 1));
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(4);
		paint.setColor(Color.WHITE);
		canvas.drawRect(column * width, row * height, (column + 1) * width, (row + 1) * height, paint);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// A touch at x equal to the width gives 12, which is clamped to 11; negative coordinates
		// clamp to 0.
		int column = Math.max(0, Math.min(COLUMNS - 1, (int) (event.getX() * COLUMNS / getWidth())));
		int row = Math.max(0, Math.min(ROWS - 1, (int) (event.getY() * ROWS / getHeight())));
		int color = swatch(column, row);
		setColor(color);
		if (listener != null)
			listener.onColorChanged(color);
		return true;
	}
}
