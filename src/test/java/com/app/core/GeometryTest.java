/*
 * Checks GameView's static drawing helpers against a screen set to 1600 x 960, twice the 800 x 480
 * design space. Each test maps known corner points through a returned matrix, or draws into
 * bitmaps and reads pixels back, and compares them with numbers worked out by hand.
 */
package com.app.core;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GeometryTest {
	Bitmap bitmap = Bitmap.createBitmap(100, 50, Bitmap.Config.ARGB_8888);

	@Before
	public void screen() {
		// Screen's size is static, so it is set before every test; 1600 / 800 = 2 and 960 / 480 =
		// 2 give the doubling seen in scaleX and scaleY.
		Screen.width = 1600;
		Screen.height = 960;
	}

	/**
	 * mapPoints overwrites the array in place, so the same array comes back holding the mapped x,
	 * y pairs.
	 */
	float[] map(Matrix matrix, float... points) {
		matrix.mapPoints(points);
		return points;
	}

	@Test
	public void designUnitsScaleToTheScreen() {
		assertEquals(800f, GameView.scaleX(400), 0f);
		assertEquals(480f, GameView.scaleY(240), 0f);
		assertEquals(400f, GameView.scaledWidth(bitmap, 4), 0f);
		// a 100 x 50 bitmap 400 wide keeps its aspect
		assertEquals(200f, GameView.scaledHeight(bitmap, 4), 0f);
	}

	@Test
	public void matricesScalePlaceAndMirror() {
		// The expected corners put the top-left at (5, 15), that is 10 - 5 and 20 - 5, and make
		// the bitmap 400 x 120, a quarter of 1600 by an eighth of 960.
		assertArrayEquals(new float[] { 5, 15, 405, 135 }, map(GameView.matrixAt(bitmap, 10, 20, 5, 5, 4, 8), 0, 0, 100, 50), 0.01f);
		// sy 0 keeps the aspect
		assertArrayEquals(new float[] { 405, 215 }, map(GameView.matrixAt(bitmap, 10, 20, 5, 5, 4, 0), 100, 50), 0.01f);
		// mirrored: the bitmap's left edge is at x, its right edge a width to the left
		assertArrayEquals(new float[] { 800, 20, 400, 140 }, map(GameView.mirrorMatrix(bitmap, 800, 20, 0, 0, 4, 8), 0, 0, 100, 50), 0.01f);
		// turned half round about its centre
		assertArrayEquals(new float[] { 400, 140 }, map(GameView.rotateMatrix(bitmap, 0, 20, 0, 0, 4, 8, 180), 0, 0), 0.01f);
	}

	@Test
	public void numbersAreDrawnWithTheirDigitCells() {
		// Ten 10-pixel cells, cell d coloured rgb(25d, 255 - 25d, 100), so each drawn digit can be
		// told by its colour.
		Bitmap digits = Bitmap.createBitmap(100, 10, Bitmap.Config.ARGB_8888);
		Canvas strip = new Canvas(digits);
		Paint cell = new Paint();
		for (int d = 0; d < 10; d++) {
			cell.setColor(Color.rgb(d * 25, 255 - d * 25, 100));
			strip.drawRect(d * 10, 0, d * 10 + 10, 10, cell);
		}
		Bitmap screen = Bitmap.createBitmap(1600, 960, Bitmap.Config.ARGB_8888);
		// each digit 1600 / 8 / 10 = 20 px wide and 960 / 16 = 60 tall, from (200, 200)
		GameView.drawNumber(digits, new Canvas(screen), null, 100, 100, 8, 16, 305);
		// 305 begins with 3, and 3 x 25 = 75 and 255 - 75 = 180.
		assertEquals(Color.rgb(75, 180, 100), screen.getPixel(210, 230));
		assertEquals(Color.rgb(0, 255, 100), screen.getPixel(230, 230));
		// The third digit 5 gives rgb(125, 130, 100).
		assertEquals(Color.rgb(125, 130, 100), screen.getPixel(250, 230));
		// Past the third digit nothing is drawn, so the pixel stays transparent 0.
		assertEquals(0, screen.getPixel(270, 230));
		// ends at x 400: the last digit fills 380 to 400
		GameView.drawNumberRight(digits, new Canvas(screen), null, 200, 300, 8, 16, 49);
		// Design (200, 300) is pixel (400, 600); the 9 of 49 fills 380 to 400 and the 4 fills 360
		// to 380.
		assertEquals(Color.rgb(225, 30, 100), screen.getPixel(395, 630));
		assertEquals(Color.rgb(100, 155, 100), screen.getPixel(365, 630));
		assertEquals(0, screen.getPixel(405, 630));
	}

	@Test
	public void aDisabledCopyIsGrey() {
		bitmap.eraseColor(Color.rgb(200, 40, 40));
		Bitmap grey = GameView.disabledCopy(bitmap, 20, 10);
		// The copy takes the size asked for, not the source's 100 x 50.
		assertEquals(20, grey.getWidth());
		int pixel = grey.getPixel(5, 5);
		// A grey pixel has equal red, green and blue.
		assertEquals(Color.red(pixel), Color.green(pixel));
		assertEquals(Color.green(pixel), Color.blue(pixel));
	}
}
