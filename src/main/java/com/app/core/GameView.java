package com.app.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

import com.app.loading.Game;
import com.app.loading.GameController;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

/**
 * Holds the art, the game state and the controller, and maps the 800 x 480 design space onto the
 * screen. Each art field loads from assets/img/<field>.png, a list entry from
 * assets/img/<field><index>.png.
 */
public class GameView extends View {
	/**
	 * The art fields below load during construction, before the constructor body runs;
	 * getContext() works then because View's constructor has already run.
	 */
	public Context context;
	public GameController controller;
	public Game gameState;
	public int coinCount, gemCount;

	// help screen
	public ArrayList<Bitmap> bitmaps = list("bitmaps", 7), icons = list("icons", 6), cells = list("cells", 8);
	public Bitmap planeBitmap = load("planeBitmap");
	// skills
	public ArrayList<Bitmap> spriteFrames = list("spriteFrames", 12), skillFrames = list("skillFrames", 6);
	public Bitmap fadeImage = load("fadeImage");
	// HUD and activation menu
	public ArrayList<Bitmap> smallIcons = list("smallIcons", 2), iconSet = list("iconSet", 5), menuBitmaps = list("menuBitmaps", 3),
			hudBitmaps = list("hudBitmaps", 5), markerBitmaps = list("markerBitmaps", 2), digitBitmaps = list("digitBitmaps", 4),
			labelBitmaps = list("labelBitmaps", 2), loadingFrames = list("loadingFrames", 3);
	public Bitmap hudBackground = load("hudBackground"), energyBar = load("energyBar"), coinIcon = load("coinIcon");
	// menu
	public Bitmap background = load("background");
	public ArrayList<Bitmap> sprites = list("sprites", 4);
	// level screen
	public ArrayList<Bitmap> backgrounds = list("backgrounds", 1), planeBitmaps = list("planeBitmaps", 5), sceneBitmaps = list("sceneBitmaps", 3);
	public Bitmap menuIconBitmap = load("menuIconBitmap"), groundBitmap = load("groundBitmap"), titleBitmap = load("titleBitmap"),
			footerBitmap = load("footerBitmap"), shadowBitmap = load("shadowBitmap"), damageBitmap = load("damageBitmap");
	// shop: the first four lists are emptied by ShopPanel.reset() and filled by loadShopImages()
	public ArrayList<Bitmap> weaponImages = new ArrayList<Bitmap>(), levelImages = new ArrayList<Bitmap>(),
			skillFrameImages = new ArrayList<Bitmap>(), uiImages = new ArrayList<Bitmap>(), effectImages = new ArrayList<Bitmap>();
	public ArrayList<Bitmap> digitImages = list("digitImages", 4), skillPictures = list("skillPictures", 5),
			skillDetailImages = list("skillDetailImages", 4), dialogImages = list("dialogImages", 3);
	public Bitmap coinImage = load("coinImage"), lockImage = load("lockImage"), backImage = load("backImage"), closeImage = load("closeImage"),
			upgradeImage = load("upgradeImage"), buyImage = load("buyImage"), goldIcon = load("goldIcon");

	public GameView(Context context) {
		super(context);
		this.context = context;
		// The controller is built last because its constructor opens the menu and starts the loop,
		// using the art loaded above.
		gameState = new Game();
		controller = new GameController(this);
	}

	/**
	 * Null when the asset cannot be opened or decoded; the null is kept as the field or list
	 * entry.
	 */
	Bitmap load(String name) {
		try {
			InputStream in = getContext().getAssets().open("img/" + name + ".png");
			Bitmap bitmap = BitmapFactory.decodeStream(in);
			in.close();
			return bitmap;
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
	}

	ArrayList<Bitmap> list(String name, int count) {
		return fill(new ArrayList<Bitmap>(), name, count);
	}

	/**
	 * Appends, so filling a list that already holds images adds a second set; entry i comes from
	 * <name><i>.png.
	 */
	ArrayList<Bitmap> fill(ArrayList<Bitmap> list, String name, int count) {
		for (int i = 0; i < count; i++) {
			list.add(load(name + i));
		}
		return list;
	}

	/**
	 * Fills the four shop lists that ShopPanel.reset() empties; called before each new ShopPanel.
	 */
	public void loadShopImages() {
		// ShopPanel.reset() empties these four lists on leaving the shop, so they do not double up
		// on the next visit.
		fill(weaponImages, "weaponImages", 10);
		fill(levelImages, "levelImages", 6);
		fill(skillFrameImages, "skillFrameImages", 2);
		fill(uiImages, "uiImages", 19);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		controller.draw(canvas);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return controller.onTouch(event);
	}

	/**
	 * Design x to screen x: on a 1600-wide screen, 400 becomes 800.
	 */
	public static float scaleX(float x) {
		return x * Screen.width / 800f;
	}

	/**
	 * Design y out of 480: on a 720-tall screen, 240 becomes 360.
	 */
	public static float scaleY(float y) {
		return y * Screen.height / 480f;
	}

	/** The width Screen.width / f. */
	public static float scaledWidth(Bitmap bitmap, float f) {
		// f divides the screen width: f 4 on a 1280-wide screen gives 320.
		return Screen.width / f;
	}

	/** The bitmap's height at width Screen.width / f, keeping its aspect. */
	public static float scaledHeight(Bitmap bitmap, float f) {
		// Screen 1280 wide, f 4, bitmap 200 x 100: width 320, height 160.
		return Screen.width / f / bitmap.getWidth() * bitmap.getHeight();
	}

	public static float bitmapHeight(Bitmap bitmap, float f) {
		// f divides the screen height: f 3 on a 720-tall screen gives 240.
		return Screen.height / f;
	}

	/**
	 * Scales the bitmap to Screen.width / sx by Screen.height / sy (sy 0 keeps its aspect) with its
	 * top left at (x - px, y - py).
	 */
	public static Matrix matrixAt(Bitmap bitmap, float x, float y, float px, float py, float sx, float sy) {
		// sx and sy are divisors, not factors: sx 1 fills the screen width and sx 2 fills half of
		// it; sx must not be 0.
		float height = sy == 0 ? scaledHeight(bitmap, sx) : Screen.height / sy;
		Matrix matrix = new Matrix();
		// Scales first, then translates, so the offset is in screen pixels and is not scaled.
		matrix.setScale(Screen.width / sx / bitmap.getWidth(), height / bitmap.getHeight());
		matrix.postTranslate(x - px, y - py);
		return matrix;
	}

	/** As matrixAt, flipped left to right, with x - px as the right edge. */
	public static Matrix mirrorMatrix(Bitmap bitmap, float x, float y, float px, float py, float sx, float sy) {
		Matrix matrix = matrixAt(bitmap, x, y, px, py, sx, sy);
		// Mirrors about the vertical line x - px, so the image ends up left of that line.
		matrix.postScale(-1, 1, x - px, 0);
		return matrix;
	}

	/** As matrixAt, then turned by degrees about the bitmap's centre. */
	public static Matrix rotateMatrix(Bitmap bitmap, float x, float y, float px, float py, float sx, float sy, float degrees) {
		Matrix matrix = matrixAt(bitmap, x, y, px, py, sx, sy);
		float[] centre = { bitmap.getWidth() / 2f, bitmap.getHeight() / 2f };
		// Maps the centre through the matrix, so the turn is about the drawn centre in screen
		// pixels.
		matrix.mapPoints(centre);
		matrix.postRotate(degrees, centre[0], centre[1]);
		return matrix;
	}

	/** The bitmap stretched over the whole screen, moved by (x, y). */
	public Matrix fullScreenMatrix(Bitmap bitmap, float x, float y) {
		// Divisors 1 and 1 make the bitmap exactly screen-sized; x and y move it in screen pixels.
		return matrixAt(bitmap, x, y, 0, 0, 1, 1);
	}

	/**
	 * Writes value with the digit strip (ten equal cells, 0 to 9) from design point (x, y), each
	 * digit (Screen.width / sx) / 10 wide and Screen.height / sy tall.
	 */
	public static void drawNumber(Bitmap digits, Canvas canvas, Paint paint, float x, float y, float sx, float sy, float value) {
		// The cast truncates, so 12.9 draws 12. value should be 0 or more, because '-' maps to
		// cell -3.
		String text = String.valueOf((int) value);
		// Screen 1280 wide, sx 8: each digit is 16 px wide.
		float width = Screen.width / sx / 10, left = scaleX(x), top = scaleY(y);
		// A 305 px strip gives 30 px cells; the last 5 px are never drawn.
		int cell = digits.getWidth() / 10;
		for (int i = 0; i < text.length(); i++) {
			int digit = text.charAt(i) - '0';
			canvas.drawBitmap(digits, new Rect(digit * cell, 0, digit * cell + cell, digits.getHeight()),
					new RectF(left + i * width, top, left + (i + 1) * width, top + Screen.height / sy), paint);
		}
	}

	/** As drawNumber, ending at design x. */
	public static void drawNumberRight(Bitmap digits, Canvas canvas, Paint paint, float x, float y, float sx, float sy, float value) {
		// One digit is 80 / sx design units wide, since Screen.width / sx / 10 px equals 800 / sx
		// / 10. Three digits at sx 8 start 30 units left of x.
		drawNumber(digits, canvas, paint, x - String.valueOf((int) value).length() * 80f / sx, y, sx, sy, value);
	}

	/** A grey (saturation 0) copy of the bitmap, w by h. */
	public static Bitmap disabledCopy(Bitmap bitmap, float w, float h) {
		// w and h are truncated to whole pixels and must be at least 1, or createBitmap throws.
		Bitmap copy = Bitmap.createBitmap((int) w, (int) h, Bitmap.Config.ARGB_8888);
		ColorMatrix grey = new ColorMatrix();
		grey.setSaturation(0);
		Paint paint = new Paint();
		paint.setColorFilter(new ColorMatrixColorFilter(grey));
		// A null source rectangle draws the whole bitmap stretched to w by h.
		new Canvas(copy).drawBitmap(bitmap, null, new RectF(0, 0, w, h), paint);
		return copy;
	}
}
