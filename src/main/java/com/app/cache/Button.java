package com.app.cache;

/**
 * A hit area in screen pixels with its id.
 */
public class Button {
	public float x, y, width, height;
	public int id;

	public Button(float x, float y, float width, float height, int id) {
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
		this.id = id;
	}

	/**
	 * Edges count as inside, so a zero-size button still matches its own corner point.
	 */
	public boolean contains(float px, float py) {
		return px >= x && px <= x + width && py >= y && py <= y + height;
	}
}
