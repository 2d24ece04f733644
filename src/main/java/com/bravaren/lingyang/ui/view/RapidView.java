/*
 * Draws a vertical index strip of 28 labels along the right edge: "*", the letters A to Z, then
 * "#". While setTouch(true) is in effect, a nine-patch background is drawn behind the strip first.
 * Label size and spacing are both derived from the view height, so the column always fits.
 */
package com.bravaren.lingyang.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.NinePatchDrawable;
import android.util.AttributeSet;
import android.view.View;

import com.bravaren.business.R;

/**
 * 
 * 快速定位字母的view
 */
public class RapidView extends View {

	private Context mContext = null;
	private NinePatchDrawable localBitmap = null;

	private boolean isTouch;
	
	private Paint.Align align = Paint.Align.CENTER;
	public static final int count = 28;
	private static final int SPACE_RIGHT = 5;
	
	public RapidView(Context context) {
		super(context);
		mContext = context;
		localBitmap = (NinePatchDrawable) mContext.getResources().getDrawable(R.drawable.bg_rapidview);
		isTouch = false;
	}

	public RapidView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		mContext = context;
		localBitmap = (NinePatchDrawable) mContext.getResources().getDrawable(R.drawable.bg_rapidview);
		isTouch = false;
	}
	
	public RapidView(Context context, AttributeSet attrs){
		super(context, attrs);
		mContext = context;
		localBitmap = (NinePatchDrawable) mContext.getResources().getDrawable(R.drawable.bg_rapidview);
		isTouch = false;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		Paint localPaint = new Paint();
		localPaint.setAntiAlias(true);
		localPaint.setColor(0xF0D7FFFF);
		localPaint.setStyle(Paint.Style.FILL);

		int height = getHeight() - 10;

		localPaint.setColor(mContext.getResources().getColor(R.color.color_9C9EA4));

		// Labels take five sixths of the usable height and the gaps share the rest; with
		// getHeight() 178, height is 168, textHeight 5.0 and blank (168 - 140) / 27 ≈ 1.04.
		float textHeight = 5.0f * (height) / 6.0f / count;
		localPaint.setTextSize(textHeight);
		localPaint.setTextAlign(align);

		float blank = (height - count * textHeight) / (count - 1);

		if( isTouch ){
			localBitmap.setBounds(new Rect( getWidth() - (int)textHeight - 6 - SPACE_RIGHT, 0, getWidth() - SPACE_RIGHT, getHeight()));
			localBitmap.draw( canvas );
		}
		
		for (int i = 0; i < count; ++i) {
			String label = "";
			if (i == 0) {
				label = "*";
			} else if (i == count - 1) {
				label = "#";
			} else {
				// Indices 1 to 26 map to character codes 65 to 90, A to Z.
				label = String.valueOf((char) (i + 64));
			}	
			float x = getWidth() - textHeight / 2.0f - 3 - SPACE_RIGHT;
			// Each y is a text baseline, so label i ends at (i + 1) steps of label-plus-gap.
			float y = (i + 1) * (textHeight + blank);
			canvas.drawText(label, x, y, localPaint);
		}
		
		// Invalidating the strip from inside onDraw keeps redrawing it for as long as isTouch
		// stays true.
		if( isTouch ){
			invalidate(new Rect( getWidth() - (int)textHeight - 6 - SPACE_RIGHT, 0, getWidth() - SPACE_RIGHT, getHeight()));
		}
	}
	
	public void setTouch( boolean isTouch ){
		this.isTouch = isTouch;
		invalidate();
	}
}
