/*
 * Breaks a string into lines that fit a pixel width, using the same per-character measuring as
 * ScrollText but with a caller-chosen color and integer text size. The constructor stores the box
 * and calls reset, which clears the old lines, sets up the Paint and runs layoutLines to fill
 * lines, lineCount, lineHeight and linesPerPage.
 */
package com.app.util;

import android.graphics.Paint;
import android.graphics.Paint.FontMetrics;

import java.util.Vector;

public class TextBlock
{
	private float originX = 0, originY = 0;
	private float maxWidth = 0, maxHeight = 0;
	private int lineHeight = 0, linesPerPage = 0, color = 0, lineCount = 0, spacing = 0, textSize = 0;
	private String text = "";
	private Vector<String> lines = null;
	private Paint paint = null;
	
	public TextBlock(String text, float originX, float originY, float maxWidth, float maxHeight, int color, int spacing, int textSize)
	{
		paint = new Paint();
		lines = new Vector<String>();			
		
		this.text = text;
		this.originX = originX;
		this.originY = originY;
		this.maxWidth = maxWidth;
		this.maxHeight = maxHeight;
		this.color = color;
		this.textSize = textSize;
		
		reset();
	}
	
	public void reset()
	{
		lines.clear();
		lineCount = 0;
		paint.setTextSize(textSize);
		paint.setColor(color);
		paint.setAntiAlias(true);
		layoutLines();
	}
	
	
    
    public void layoutLines() 
    {
        FontMetrics f = paint.getFontMetrics();
        float fontHeight = f.descent - f.top;
        // Line height is the font's descent minus top, rounded up, plus two pixels; maxHeight
        // divided by it and rounded down gives linesPerPage.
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
			
			// A newline closes the current line without being stored in it; a trailing newline
			// adds no empty line, since the end-of-text check is skipped.
			if (c == '\n')
			{
				lineCount++;
				lines.addElement(text.substring(lastBreak, i));
	   
				lastBreak = (i + 1);
				width = 0;
				continue;
			}

			width += (int)Math.ceil(widths[0]);

			// The character that overflows is measured again as the first one of the next line,
			// unless it already is the first one of its line.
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

			// The rest of the text after the last break is stored as the final line, and empty
			// text yields no lines.
			if (i == (len - 1))
			{
				lineCount++;
				lines.addElement(text.substring(lastBreak, len));
			}
		}
	}
}
