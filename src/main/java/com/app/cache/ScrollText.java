/*
 * Breaks a string into display lines by adding up each character's pixel width from a Paint, then
 * draws those lines one below another on a Canvas. A new line starts at every '\n' or when the
 * running width passes maxWidth. The constructor stores the layout box and text size and calls
 * reset, which sets up the white anti-aliased paint before layoutLines fills lines and lineCount;
 * draw only reads what that layout left behind.
 */
package com.app.cache;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.FontMetrics;

import java.util.Vector;

public class ScrollText
{
	private float originX = 0, originY = 0;
	private float maxWidth = 0, maxHeight = 0;
	private int lineHeight = 0, linesPerPage = 0, lineCount = 0, firstLine = 0;
	private float textSize = 0;
	private String text = "";
	private Vector<String> lines = null;
	private Paint paint = null;
	
	public ScrollText(String text, float originX, float originY, float maxWidth, float maxHeight, float textSize)
	{
		paint = new Paint();
		lines = new Vector<String>();			
		
		this.text = text;
		this.originX = originX;
		this.originY = originY;
		this.maxWidth = maxWidth;
		this.maxHeight = maxHeight;
		this.textSize = textSize;
		
		reset();
	}
	
	public void reset()
	{
		// Clearing the list and count first means a repeated reset rebuilds the layout instead of
		// appending to the old lines.
		lines.clear();
		lineCount = 0;
		paint.setTextSize(textSize);
		paint.setColor(Color.WHITE);
		paint.setAntiAlias(true);
		layoutLines();
	}
	
	public void draw(Canvas gc)
	{
		// i walks the stored lines from firstLine while b counts rows on screen; drawText takes y
		// as the baseline, so row b sits b line heights below originY.
		for (int i = firstLine, b = 0; i < lineCount && b <= linesPerPage; i++, b++)
        	gc.drawText(lines.elementAt(i), originX, originY + (lineHeight * b), paint); 
	}
    
    public void layoutLines() 
    {
        FontMetrics f = paint.getFontMetrics();
        float fontHeight = f.descent - f.top;
        // Example: a descent minus top of 27.3 rounds up to 28, plus 2 gives a 30-pixel line
        // height, and a maxHeight of 200 then fits 6 lines per page.
        lineHeight = (int)(Math.ceil(fontHeight) + 2);
        linesPerPage = (int)(maxHeight / lineHeight);        
        int len = text.length();
        int lastBreak = 0, width = 0;
        
        for (int i = 0; i < len; i++)
        {
			char c = text.charAt(i);
			float[] widths = new float[1];
			String s = String.valueOf(c);
			paint.getTextWidths(s, widths);
			
			// A newline ends the line without being included, and because the end-of-text check
			// below is skipped, a trailing newline adds no empty line.
			if (c == '\n')
			{
				lineCount++;
				lines.addElement(text.substring(lastBreak, i));
	   
				lastBreak = (i + 1);
				width = 0;
				continue;
			}

			width += (int)Math.ceil(widths[0]);

			// The overflowing character starts the next line, so it is measured again. One that
			// overflows an empty line stays on it.
			if (width > maxWidth && i > lastBreak)
			{
				lineCount++;
				lines.addElement(text.substring(lastBreak, i));

				lastBreak = i;
				width = 0;
				
				// re-process character
				i--;
				continue;
			}

			// Whatever remains after the last break becomes the final line, even right after a
			// wrap; empty text produces no lines.
			if (i == (len - 1))
			{
				lineCount++;
				lines.addElement(text.substring(lastBreak, len));
			}
		}
	}
}
