package com.quanerio.awt;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;

/** zProgressBar - progress bar component.
	Component for progressbar visualization.
*/
public class zProgressBar extends java.awt.Canvas {

	/** Orientation of progressbar.
	*/
	public static final int HORIZONTAL			= 0;

	/** Orientation of progressbar.
	*/
	public static final int VERTICAL			= 1;

	/** Current orientation of object, can be <code>HORIZONTAL</code> or <code>VERTICAL</code>.
	*/
	private int style;

	/** Specifies that progress starts from left side of component. Used for horizontal style.
		@see #getBaseSide()
		@see #setBaseSide(int)
	*/
	public static final int LEFT				= 0;

	/** Specifies that progress starts from right side of component. Used for horizontal style.
		@see #getBaseSide()
		@see #setBaseSide(int)
	*/
	public static final int RIGHT				= 1;

	/** Specifies that progress starts from bottom side of component. Used for vertical style.
		@see #getBaseSide()
		@see #setBaseSide(int)
	*/
	public static final int BOTTOM				= 0;

	/** Specifies that progress starts from top side of component. Used for vertical style.
		@see #getBaseSide()
		@see #setBaseSide(int)
	*/
	public static final int TOP					= 1;

	/** Current position of component's base, may be <code>LEFT</code> or <code>RIGHT</code> (if style is <code>HORIZONTAL</code>) or <code>BOTTOM</code> or <code>TOP</code> (if style is <code>VERTICAL</code>).
	*/
	private int baseSide;

	/** Color of progress line
	*/
	private java.awt.Color progressColor;

	/** Minumum value of progressbar, default: 0.
		<br>Must be lover than <code>maxValue</code>
		@see #maxValue
	*/
	private long minValue		= 0;

	/** Maximum value of progressbar, default: 100.
		<br>Must be greater than <code>minValue</code>
		@see #minValue
	*/
	private long maxValue		= 100;

	/** Current filled value of progressbar.
		<br>Defines current length of progress line.
		Must be between <code>minValue</code> and <code>maxValue</code>
	*/
	private long value			= 0;

	/** Class constructor, that create progress bar and initializes member variables with default values.
	*/
	public zProgressBar() {
		this(HORIZONTAL, LEFT, java.awt.Color.blue);
	}

	public zProgressBar(int style, int base, java.awt.Color pColor) {
		this(style, base, pColor, 0, 100);
	}

	/** Class constructor, that create progress bar, initializes member variables with default values and sets min and max values.
	*/
	public zProgressBar(long min, long max) {
		this(HORIZONTAL, LEFT, java.awt.Color.blue, min, max);
	}

	public zProgressBar(java.awt.Color pColor, long min, long max) {
		this(HORIZONTAL, LEFT, pColor, min, max);
	}

	/** Class constructor, that create progress bar, initializes default member variables and user member variables: style, base and color, and sets min and max values.
	*/
	public zProgressBar(int style, int base, java.awt.Color pColor, long min, long max) {
		super();
		this.style = style;
		// BOTTOM and TOP share the values of LEFT and RIGHT, so baseSide is read according to
		// style.
		this.baseSide = base;
		this.progressColor = pColor;
		this.minValue = min;
		this.maxValue = max;
		// Starts empty, at the minimum.
		this.value = this.minValue;
	}

	public final int getBaseSide() {
		return baseSide;
	}

	public final int getStyle() {
		return style;
	}

	public final void setStyle(int style) {
		this.style = style;
	}

	public final void setBaseSide(int base) {
		this.baseSide = base;
	}

	public final java.awt.Color getColor() {
		return progressColor;
	}

	public final void setColor(java.awt.Color color) {
		this.progressColor = color;
	}

	public final long getMinValue() {
		return minValue;
	}

	public final void setMinValue(long minValue) {
		this.minValue = minValue;
	}

	public final long getMaxValue() {
		return maxValue;
	}

	public final void setMaxValue(long maxValue) {
		this.maxValue = maxValue;
	}

	public final long getValue() {
		return value;
	}

	/**
	 * Only a changed value repaints; the setters for range, style and color do not.
	 */
	public final void setValue(long value) {
		if (this.value != value) {
			this.value = value;
			repaint();
		}
	}

	public void paint(java.awt.Graphics g) {

		java.awt.Dimension sd = size();
		
		g.setColor(getForeground());
		// The 1-pixel border leaves an interior of width-2 by height-2.
		g.drawRect(0, 0, sd.width-1, sd.height-1);

		// The empty and full cases run before the style check, so they draw even for an unknown
		// style.
		if (value <= minValue) {

			g.setColor(getBackground());
			g.fillRect(1, 1, sd.width-2, sd.height-2);

			return;
		}
		
		if (value >= maxValue) {

			g.setColor(progressColor);
			g.fillRect(1, 1, sd.width-2, sd.height-2);

			return;
		}

		int fw = sd.width-2;
		int fh = sd.height-2;

		int left = 1;
		int top = 1;
		int right = left+fw-1;
		int bottom = top+fh-1;

		long fullSize = 0;

		switch (style) {
			case HORIZONTAL:
				fullSize = fw;
				break;
			case VERTICAL:
				fullSize = fh;
				break;
			default:
				return;
		}

		// Past the two checks minValue < value < maxValue holds, so vRange is at least 2 and never
		// zero.
		long vRange = maxValue-minValue;

		// Multiplying before dividing keeps precision: range 0..100, value 25 and interior 200
		// give 50 pixels.
		int fillSize = (int)((value-minValue)*fullSize/vRange);

		int i1x = 0;
		int i1y = 0;
		int i1w = 0;
		int i1h = 0;

		int i2x = 0;
		int i2y = 0;
		int i2w = 0;
		int i2h = 0;

		switch (style) {
			case HORIZONTAL:
				//set color1
				//set base1
				switch (baseSide) {
					case LEFT:
						i1x = left;
						i2x = left+fillSize;
						break;
					case RIGHT:
						// Filling from the right ends at the right edge: interior 200 and fill 50
						// cover x from 151 to 200.
						i1x = right-fillSize+1;
						i2x = left;
						break;
				}
				i1y = top;
				i1w = fillSize;
				i1h = fh;
				//set color2
				i2w = fw-i1w;
				i2h = i1h;
				//set base2
				i2y = i1y;
				break;
			case VERTICAL:
				switch (baseSide) {
					case BOTTOM:
						i1y = bottom-fillSize+1;
						i2y = top;
						break;
					case TOP:
						i1y = top;
						i2y = top+fillSize;
						break;
				}
				//set base1
				i1x = left;
				//set color1
				i1w = fw;
				i1h = fillSize;
				//set base2
				i2x = i1x;
				//set color2
				i2w = fw;
				i2h = fh-fillSize;
				break;
		}
		
		g.setColor(progressColor);

		g.fillRect(i1x, i1y, i1w, i1h);

		// The two rectangles tile the interior exactly, so the rest is painted in the background
		// color.
		g.setColor(getBackground());

		g.fillRect(i2x, i2y, i2w, i2h);
		
		return;
	}

	/**
	 * paint covers every pixel, so the clearing step of the default update is skipped to avoid
	 * flicker.
	 */
	public void update(java.awt.Graphics g) {
		paint(g);
	}
}
