/*
 * Draws a shop screen and keeps its state. The screen has two pages. The weapon page shows a 2 by
 * 3 grid of weapon cells with lock overlays, a price and three stat bars whose visible length
 * depends on the selected cell. The skill page shows four scrolling skill rows, a detail pane,
 * next-level text and an upgrade cost. Ownership flags, skill levels and the bonuses derived from
 * them are static, so every instance shares them; selection, scroll offsets, paints and Button hit
 * areas belong to each instance and are placed on the same design coordinates the draw methods
 * use. Selection indexes are 1-based and skill levels are 0-based, and nearly every text or cost
 * table is indexed by one of them.
 */
package com.app.loading;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.app.cache.Button;
import com.app.core.GameView;
import com.app.core.Screen;

import java.util.ArrayList;

/**
 * The draw methods read bitmaps through the lists copied from game in the constructor, so those
 * lists must still be filled when drawing; reset() empties them.
 */
public class ShopPanel {
	/**
	 * Ownership flag per weapon cell, shared by all instances because it is static; only the value
	 * 1 counts as owned. The grid, the buy button and the constructor read indexes 0 to 5, so cell
	 * k, which is selectedSlot k+1, uses ownedFlags[k].
	 */
	public static int[] ownedFlags;
	/**
	 * Level of each skill, stored 0-based and shown as level+1. Level 4 is the top: at 4 the
	 * upgrade image switches to the disabledCopy version and the next-level text is replaced.
	 * Every per-level table, such as damageTexts or upgradeCosts[s], is indexed directly by this
	 * value, so it must stay in 0..4.
	 */
	public static int[] skillLevels;
	/**
	 * Set by updateDamageBonus from skillLevels[1]: levels 0 to 4 map to 6, 8, 10, 12 and 14.
	 */
	public static int damageBonus;
	/**
	 * Set together with speedBonus by updateSkillStats from skillLevels[2], and reset to 0 each
	 * time a panel is constructed.
	 */
	public static int rangeBonus;
	static boolean isLocked;
	/**
	 * Set by updateDefenseBonus from skillLevels[3]; level 3 maps to 46, so the steps are not
	 * uniform.
	 */
	public static int defenseBonus;
	/**
	 * Index of the highest-numbered owned weapon among cells 0 to 5, recomputed in every
	 * constructor from ownedFlags.
	 */
	public static int selectedWeapon;
	public static boolean isPaused;
	/**
	 * Set by updateSkillStats together with rangeBonus: levels 0 to 4 give 5 up to 9.
	 */
	public static int speedBonus;

	static {
		// A static initializer runs once when the class loads, so the arrays and bonuses survive
		// across ShopPanel instances; a new panel does not clear ownership or skill levels.
		ShopPanel.ownedFlags = new int[9];
		ShopPanel.skillLevels = new int[5];
		ShopPanel.damageBonus = 0;
		ShopPanel.rangeBonus = 0;
		ShopPanel.speedBonus = 0;
		ShopPanel.defenseBonus = 0;
		ShopPanel.isLocked = false;
		ShopPanel.selectedWeapon = 0;
		ShopPanel.isPaused = false;
	}

	/**
	 * The four skill-row hit areas, replaced by createSkillButtons whenever scrollY changes so
	 * they stay on the rows as drawn; their ids are 11 to 14.
	 */
	public Button skillButton1;
	public Button skillButton2;
	public Button skillButton3;
	public Button skillButton4;
	/**
	 * 1-based index of the selected weapon cell, valid range 1 to 6. Draw code subtracts 1 to
	 * index ownedFlags, weaponPrices and levelIcons, and the clip and highlight switches handle
	 * only 1 to 6, so any other value draws no highlight and leaves the stat bars unclipped.
	 */
	public int selectedSlot = 1;
	public int savedLevel = 1;
	public int tabIndex;
	/**
	 * 1-based index of the selected skill row; the detail pane subtracts 1 to index the skill
	 * tables, which hold four skills.
	 */
	public int selectedSkill;
	public int pageIndex;
	public int pageCount;
	/**
	 * Vertical offset of the skill list in design units, kept between -320 and 0 by scroll(); it
	 * is added to every skill row y before scaling.
	 */
	public float scrollY;
	/**
	 * Vertical offset added to every weapon-grid y coordinate, in drawing, lock placement and the
	 * slot hit areas alike.
	 */
	public float animOffset;
	/**
	 * Instance field, unlike the other bonuses; written only by updateAttackBonus.
	 */
	public int attackBonus;
	/**
	 * Selects pressed artwork: 1 moves and enlarges the back image, and 3 moves and enlarges the
	 * coin image. Other values draw both images at their normal placement.
	 */
	public int pressedIcon;
	public boolean isActive;
	public boolean isRunning;
	/**
	 * Per-skill values filled in the constructor only for skills still at level 0; entry 4 is
	 * never assigned and stays 0.
	 */
	public int[] defaultLevels;
	public int[] powerValues;
	public int[] rangeValues;
	public int[] speedValues;
	/**
	 * Nine names, but the grid reads only the first six through index 3i+j.
	 */
	public String[] weaponNames;
	/**
	 * Price per weapon cell, indexed by selectedSlot-1; cell 1 costs 0. With six entries it covers
	 * exactly the six grid cells.
	 */
	public int[] weaponPrices;
	public String[] skillNames;
	/**
	 * Each description is the first half of a two-line text, and the matching skillEffects entry
	 * is the second line, drawn 40 design units lower.
	 */
	public String[] skillDescriptions;
	public String[] skillEffects;
	public String damageLabel;
	/**
	 * Indexed by skillLevels[0] on the skill page; level 2 selects the third string.
	 */
	public String[] damageTexts;
	public String bulletDamageLabel;
	public String[] bulletTexts;
	public String defenseLabel;
	public String[] defenseTexts;
	public String pauseLabel;
	public String[] pauseTexts;
	public String[] damageAmounts;
	public String[] bulletAmounts;
	public String[] defenseAmounts;
	public String[] pauseAmounts;
	public String[] firstAmounts;
	public String[] secondAmounts;
	public String[] thirdAmounts;
	public String[] fourthAmounts;
	/**
	 * Shown next to the lower effect label only when the first skill is selected; the other skills
	 * show the literal "0" instead.
	 */
	public String[] rageCosts;
	/**
	 * Cost table indexed [selectedSkill-1][level]. For example, skill 2 at level 1 costs 5660. The
	 * last column is 0, so a skill at level 4 shows a cost of 0.
	 */
	public int[][] upgradeCosts;
	/**
	 * Indexed by selectedSlot-2, so cell 2 uses the first message and cell 6 the fifth.
	 */
	public String[] buyMessages;
	/**
	 * Indexed like upgradeCosts, [selectedSkill-1][level], and measured with length() to center
	 * the text in drawUpgradeDialog.
	 */
	public String[][] upgradeMessages;
	/**
	 * The two text lines of the activate dialog; both lines are horizontally placed using the
	 * length of entry 0.
	 */
	public String[] unlockMessages;
	/**
	 * Raw ArrayList that is only created here and cleared in reset().
	 */
	public ArrayList buttonList;
	/**
	 * Holds the six weapon-cell hit areas built by buildSlotAreas, ids 2 to 7.
	 */
	public ArrayList<Button> slotList;
	/**
	 * Text sizes are fractions of Screen.width. At a width of 800, whitePaint is 20, the orange,
	 * brown, red and yellow paints are about 22.9, titlePaint is 40 and subtitlePaint about 26.7.
	 */
	public Paint whitePaint;
	public Paint orangePaint;
	public Paint brownPaint;
	public Paint redPaint;
	public Paint titlePaint;
	public Paint yellowPaint;
	public Paint subtitlePaint;
	/**
	 * These five lists are the same objects held by game, not copies, so reset() clearing them
	 * also empties them for game.
	 */
	ArrayList<Bitmap> weaponIcons;
	ArrayList<Bitmap> levelIcons;
	ArrayList<Bitmap> skillIcons;
	ArrayList<Bitmap> uiBitmaps;
	ArrayList<Bitmap> effectBitmaps;
	public Bitmap coinBitmap;
	public Bitmap lockBitmap;
	public int frameCount;
	public Button activateButton;
	public Button buyButton;
	public Button leftPanelButton;
	public Button rightPanelButton;
	public Button closeButton;
	public Button backButton;
	public Button weaponTabButton;
	public Button skillTabButton;
	/**
	 * Static, so each new panel replaces the GameView used by every instance, including dialogs
	 * drawn by older panels.
	 */
	static GameView game;

	/**
	 * Sets per-instance defaults, fills the text and cost tables, resets controller state, derives
	 * the selected weapon, then creates paints, bitmap references and hit areas. The last two
	 * calls read uiBitmaps and scrollY, so they must come after those fields are set.
	 */
	public ShopPanel(final GameView g) {
		this.selectedSlot = 1;
		this.tabIndex = 1;
		this.selectedSkill = 1;
		this.pageIndex = 0;
		this.pageCount = 0;
		this.scrollY = 0.0f;
		this.animOffset = 0.0f;
		this.attackBonus = 0;
		this.pressedIcon = 0;
		this.isActive = false;
		this.isRunning = false;
		this.defaultLevels = new int[5];
		this.powerValues = new int[] { 20, 30, 40, 50, 60 };
		this.rangeValues = new int[] { 10, 20, 40, 60, 80 };
		this.speedValues = new int[] { 20, 30, 35, 45, 60 };
		this.weaponNames = new String[] { "手枪", "步枪", "轻机枪", "重机枪", "火神炮", "狙击枪", "武器七",
				"武器八", "武器九" };
		this.weaponPrices = new int[] { 0, 3000, 5250, 8000, 11250, 20000 };
		this.skillNames = new String[] { "地狱之火", "时之沙", "神之庇佑", "荆棘之墙" };
		this.skillDescriptions = new String[] { "地狱的烈火，触及者", "充满黄金细沙的时之",
				"将愤怒转化为力量，为", "铜钱铁壁，阻挡敌人", "" };
		this.skillEffects = new String[] { "立刻灰飞烟灭。", "沙漏，时间会停止。",
				"子弹附着神奇威力。", "伤害，哈利路亚！", "" };
		this.damageLabel = "伤害";
		this.damageTexts = new String[] { "对敌人造成20点", "对敌人造成30点",
				"对敌人造成50点", "对敌人造成64点", "对敌人造成80点" };
		this.bulletDamageLabel = "伤害";
		this.bulletTexts = new String[] { "增加子弹10点", "增加子弹20点",
				"增加子弹30点", "增加子弹40点", "增加子弹50点" };
		this.defenseLabel = "防御";
		this.defenseTexts = new String[] { "增加自己10点", "增加自己20点",
				"增加自己40点", "增加自己60点", "增加自己80点" };
		this.pauseLabel = "";
		this.pauseTexts = new String[] { "时间暂停6秒", "时间暂停8秒",
				"时间暂停10秒", "时间暂停12秒", "时间暂停14秒" };
		this.damageAmounts = new String[] { "20点", "30点", "40点", "50点",
				"60点", "0点" };
		this.bulletAmounts = new String[] { "10点", "20点", "40点", "60点",
				"80点", "0点" };
		this.defenseAmounts = new String[] { "0点", "0点", "0点", "0点", "0点" };
		this.pauseAmounts = new String[] { "20点", "30点", "35点", "45点",
				"60点", "0点" };
		this.firstAmounts = new String[] { "30点", "40点", "50点", "60点", "0点" };
		this.secondAmounts = new String[] { "20点", "40点", "60点", "80点", "0点" };
		this.thirdAmounts = new String[] { "0点", "0点", "0点", "0点", "0点" };
		this.fourthAmounts = new String[] { "30点", "35点", "45点", "60点", "0点" };
		this.rageCosts = new String[] { "40", "80", "100", "140", "160" };
		this.upgradeCosts = new int[][] {
				new int[] { 2240, 6450, 10210, 16860, 0 },
				new int[] { 2460, 5660, 8120, 15600, 0 },
				new int[] { 2280, 6450, 14130, 27480, 0 },
				new int[] { 2060, 5100, 9200, 19400, 0 } };
		this.buyMessages = new String[] {
				"购买该武器需要花费3000金币。", "购买该武器需要花费5250金币。",
				"购买该武器需要花费8000金币。", "购买该武器需要花费11250金币。",
				"购买该武器需要花费20000金币。",
				"购买该武器需要花费4000金币。" };
		this.upgradeMessages = new String[][] {
				new String[] { "该技能升级到2级需要花费2240金币。",
						"该技能升级到3级需要花费6450金币。",
						"该技能升级到4级需要花费10210金币。",
						"该技能升级到5级需要花费16860金币。",
						"该技能升级到2级需要花费4500金币。" },
				new String[] { "该技能升级到2级需要花费2460金币。",
						"该技能升级到3级需要花费5660金币。",
						"该技能升级到4级需要花费8120金币。",
						"该技能升级到5级需要花费15600金币。",
						"该技能升级到2级需要花费4500金币。" },
				new String[] { "该技能升级到2级需要花费2280金币。",
						"该技能升级到3级需要花费6450金币。",
						"该技能升级到4级需要花费14130金币。",
						"该技能升级到5级需要花费27480金币。",
						"该技能升级到2级需要花费4500金币。" },
				new String[] { "该技能升级到2级需要花费2060金币。",
						"该技能升级到3级需要花费5100金币。",
						"该技能升级到4级需要花费9200金币。",
						"该技能升级到5级需要花费19400金币。",
						"该技能升级到2级需要花费4500金币。" } };
		this.unlockMessages = new String[] { "永久开通游戏只需6元", "" };
		ShopPanel.game = g;
		// Read before controller.reset() runs, so savedLevel holds the level from before the
		// reset.
		this.savedLevel = ShopPanel.game.controller.level;
		// The worker is stopped before controller.reset() so it is not running while the state is
		// cleared.
		ShopPanel.game.controller.worker.stop();
		ShopPanel.game.controller.reset();
		// Fresh lists per instance; slotList is filled by buildSlotAreas at the end of the
		// constructor.
		this.buttonList = new ArrayList();
		this.slotList = new ArrayList<Button>();
		// Each check fills defaultLevels only while that skill is still at level 0; a skill
		// already upgraded keeps the default 0 from array creation.
		if (ShopPanel.skillLevels[0] == 0) {
			this.defaultLevels[0] = 20;
		}
		if (ShopPanel.skillLevels[1] == 0) {
			this.defaultLevels[1] = 10;
		}
		if (ShopPanel.skillLevels[2] == 0) {
			this.defaultLevels[2] = 0;
		}
		if (ShopPanel.skillLevels[3] == 0) {
			this.defaultLevels[3] = 20;
		}
		// the first weapon is always owned; the last owned one becomes the selected weapon
		ShopPanel.ownedFlags[0] = 1;
		if (ShopPanel.ownedFlags[0] == 1) {
			ShopPanel.selectedWeapon = 0;
		}
		// For example, flags {1,1,0,1,0,0} leave selectedWeapon at 3: index 1 sets it to 1, and
		// index 3 overwrites it. Flags 6 to 8 are never checked.
		if (ShopPanel.ownedFlags[1] == 1) {
			ShopPanel.selectedWeapon = 1;
		}
		if (ShopPanel.ownedFlags[2] == 1) {
			ShopPanel.selectedWeapon = 2;
		}
		if (ShopPanel.ownedFlags[3] == 1) {
			ShopPanel.selectedWeapon = 3;
		}
		if (ShopPanel.ownedFlags[4] == 1) {
			ShopPanel.selectedWeapon = 4;
		}
		if (ShopPanel.ownedFlags[5] == 1) {
			ShopPanel.selectedWeapon = 5;
		}
		(this.whitePaint = new Paint()).setColor(Color.WHITE);
		this.whitePaint.setTextSize(Screen.width / 40.0f);
		this.whitePaint.setStrokeWidth(3.0f);
		(this.orangePaint = new Paint()).setARGB(180, 245, 152, 1);
		this.orangePaint.setTextSize(Screen.width / 35.0f);
		(this.brownPaint = new Paint()).setARGB(180, 154, 138, 117);
		this.brownPaint.setTextSize(Screen.width / 35.0f);
		(this.redPaint = new Paint()).setARGB(155, 253, 106, 0);
		this.redPaint.setTextSize(Screen.width / 35.0f);
		(this.titlePaint = new Paint()).setTextSize(Screen.width / 20.0f);
		this.titlePaint.setColor(Color.WHITE);
		(this.yellowPaint = new Paint()).setTextSize(Screen.width / 35.0f);
		this.yellowPaint.setColor(Color.YELLOW);
		(this.subtitlePaint = new Paint()).setTextSize(Screen.width / 30.0f);
		this.subtitlePaint.setColor(Color.WHITE);
		// The bitmap lists come from game, which must already have loaded them; later draws use
		// get() with fixed indexes such as 9, 15, 17 and 18.
		this.weaponIcons = ShopPanel.game.weaponImages;
		this.levelIcons = ShopPanel.game.levelImages;
		this.skillIcons = ShopPanel.game.skillFrameImages;
		this.uiBitmaps = ShopPanel.game.uiImages;
		this.effectBitmaps = ShopPanel.game.effectImages;
		this.coinBitmap = ShopPanel.game.coinImage;
		this.lockBitmap = ShopPanel.game.lockImage;
		this.frameCount = 0;
		// Cleared on every construction; only updateSkillStats sets it again.
		ShopPanel.rangeBonus = 0;
		// Placed at design point (582, 370), the same spot where drawMain and drawSkillPage draw
		// the unpressed coin image.
		this.activateButton = new Button(GameView.scaleX(582.0f),
				GameView.scaleY(370.0f), GameView.scaledWidth(this.coinBitmap, 3.9f),
				GameView.scaleY(120.0f), 1);
		// Placed at design point (2, 5) like the unpressed back image, with its width taken from
		// the scaled back image.
		this.backButton = new Button(GameView.scaleX(2.0f), GameView.scaleY(5.0f),
				GameView.scaledWidth(ShopPanel.game.backImage, 6.0f),
				GameView.scaleY(60.0f), 8);
		// The two tab areas sit at design x 120 and 270, the same positions where the tab images
		// are drawn on both pages.
		this.weaponTabButton = new Button(GameView.scaleX(120.0f),
				GameView.scaleY(2.0f), GameView.scaledWidth(this.uiBitmaps.get(1), 4.0f),
				GameView.scaledHeight(this.uiBitmaps.get(1), 7.0f), 9);
		this.skillTabButton = new Button(GameView.scaleX(270.0f),
				GameView.scaleY(2.0f), GameView.scaledWidth(this.uiBitmaps.get(1), 4.0f),
				GameView.scaledHeight(this.uiBitmaps.get(1), 7.0f), 10);
		// The x value right-aligns the area with the screen edge: Screen.width minus the scaled
		// close-image width, matching where the close image is drawn.
		this.closeButton = new Button(Screen.width - GameView.scaledWidth(ShopPanel.game.closeImage, 13.0f), GameView.scaleY(3.0f),
				GameView.scaledWidth(ShopPanel.game.closeImage, 13.0f),
				GameView.scaleY(50.0f), 16);
		// Placed at design point (430, 425), where the buy image and the upgrade image are drawn.
		this.buyButton = new Button(GameView.scaleX(430.0f),
				GameView.scaleY(425.0f), GameView.scaledWidth(ShopPanel.game.upgradeImage, 6.7f),
				GameView.scaleY(100.0f), 17);
		// Left area x is the dialog's left edge plus one fifteenth of its width. y is (dialog
		// height/2 + Screen.height)/2 minus a twentieth of the dialog height. For example, with a
		// screen height of 480 and a dialog height of 300, that is (150+480)/2 - 15 = 300. These
		// match the image positions in the three dialogs.
		this.leftPanelButton = new Button((Screen.width - GameView.scaledWidth(ShopPanel.game.dialogImages.get(0), 1.5f)) / 2.0f + GameView.scaledWidth(ShopPanel.game.dialogImages.get(0), 1.5f) / 15.0f,  (GameView.scaledHeight(ShopPanel.game.dialogImages.get(0), 1.5f)/2+Screen.height)/2 - GameView.scaledHeight(ShopPanel.game.dialogImages.get(0), 1.5f) / 20.0f, GameView.scaledWidth(ShopPanel.game.dialogImages.get(1), 4.0f), GameView.scaledHeight(ShopPanel.game.dialogImages.get(1), 4.0f), 18);
		// Mirror of the left area: the dialog's right edge, minus the right image's scaled width,
		// minus the same one-fifteenth margin, with the same y.
		this.rightPanelButton = new Button((Screen.width + GameView.scaledWidth(ShopPanel.game.dialogImages.get(0), 1.5f)) / 2.0f - GameView.scaledWidth(ShopPanel.game.dialogImages.get(2), 4.0f) - GameView.scaledWidth(ShopPanel.game.dialogImages.get(0), 1.5f) / 15.0f,  (GameView.scaledHeight(ShopPanel.game.dialogImages.get(0), 1.5f)/2+Screen.height)/2 - GameView.scaledHeight(ShopPanel.game.dialogImages.get(0), 1.5f) / 20.0f, GameView.scaledWidth(ShopPanel.game.dialogImages.get(1), 4.0f), GameView.scaledHeight(ShopPanel.game.dialogImages.get(1), 4.0f), 19);

		// Creates the skill areas for the initial scrollY of 0 and the grid areas for the current
		// animOffset.
		this.createSkillButtons();
		this.buildSlotAreas();
	}

	/**
	 * Empties the hit-area list and four shared bitmap lists. The draw methods index these lists
	 * with get(), so they need refilled lists before drawing again; effectBitmaps is left as it
	 * is.
	 */
	public void reset() {
		this.buttonList.clear();
		this.weaponIcons.clear();
		this.levelIcons.clear();
		this.skillIcons.clear();
		this.uiBitmaps.clear();
	}

	/**
	 * The body is empty, so touches passed here change nothing.
	 */
	public void onTouch(final float x, final float y) {
	}

	/**
	 * Paints the weapon page back to front. First the background, frames, tab images and gold
	 * count. Then the clipped grid with names, highlight and locks. Then the detail pane for
	 * selectedSlot, with level icon, stat labels, hint text, buy button, coin, price and three
	 * clipped stat bars.
	 */
	public void drawMain(final Canvas canvas, final Paint paint) {
		// Runs every frame so the cell hit areas follow animOffset. Each call replaces the six
		// buttons in slotList.
		this.buildSlotAreas();
		canvas.drawBitmap(this.weaponIcons.get(0), GameView.matrixAt(
				this.weaponIcons.get(0), 0.0f, 0.0f, 0.0f, 0.0f, 1.0f, 1.0f),
				paint);
		canvas.drawBitmap(this.uiBitmaps.get(11), GameView.matrixAt(
				this.uiBitmaps.get(11), 0.0f, 0.0f, 0.0f, 0.0f, 1.0f, 1.0f),
				paint);
		canvas.drawBitmap(this.weaponIcons.get(9), GameView.matrixAt(this.weaponIcons.get(9), GameView.scaleX(10.0f), GameView.scaleY(90.0f), 0.0f, 0.0f, 1.03f, 1.78f), paint);
		canvas.drawBitmap(this.weaponIcons.get(9), GameView.matrixAt(this.weaponIcons.get(9), GameView.scaleX(10.0f), GameView.scaleY(380.0f), 0.0f, 0.0f, 1.42f, 5.0f), paint);
		// When pressedIcon is 1, the back image is drawn at (6, 10) with larger arguments instead
		// of (2, 5), as press feedback.
		if (this.pressedIcon != 1) {
			canvas.drawBitmap(ShopPanel.game.backImage, GameView.matrixAt(ShopPanel.game.backImage, GameView.scaleX(2.0f), GameView.scaleY(5.0f), 0.0f, 0.0f, 6.0f, 8.0f), paint);
		} else {
			canvas.drawBitmap(ShopPanel.game.backImage, GameView.matrixAt(ShopPanel.game.backImage, GameView.scaleX(6.0f), GameView.scaleY(10.0f), 0.0f, 0.0f, 7.0f, 9.0f), paint);
		}
		// On this page uiBitmaps 2 is drawn at the weapon tab and uiBitmaps 1 at the skill tab;
		// drawSkillPage swaps them, which marks which tab is current.
		canvas.drawBitmap(this.uiBitmaps.get(2), GameView.matrixAt(this.uiBitmaps.get(2), GameView.scaleX(120.0f), GameView.scaleY(2.0f), 0.0f, 0.0f, 4.0f, 0.0f), paint);
		canvas.drawBitmap(this.uiBitmaps.get(13), GameView.matrixAt(this.uiBitmaps.get(13), GameView.scaleX(170.0f), GameView.scaleY(15.0f), 0.0f, 0.0f, 8.0f, 0.0f), paint);
		canvas.drawBitmap(this.uiBitmaps.get(1), GameView.matrixAt(this.uiBitmaps.get(1), GameView.scaleX(270.0f), GameView.scaleY(2.0f), 0.0f, 0.0f, 3.9f, 7.0f), paint);
		canvas.drawBitmap(this.skillIcons.get(0),
				GameView.matrixAt(this.skillIcons.get(0), GameView.scaleX(325.0f),
						GameView.scaleY(15.0f), 0.0f, 0.0f, 9.0f, 7.0f),
				paint);
		canvas.drawBitmap(ShopPanel.game.closeImage, GameView.matrixAt(ShopPanel.game.closeImage, Screen.width - GameView.scaledWidth(ShopPanel.game.closeImage, 13.0f), GameView.scaleY(3.0f), 0.0f, 0.0f, 13.0f, 7.0f), paint);
		canvas.drawBitmap(ShopPanel.game.goldIcon, GameView.matrixAt(ShopPanel.game.goldIcon, GameView.scaleX(550.0f), GameView.scaleY(10.0f), 0.0f, 0.0f, 20.0f, 10.0f), paint);
		// The player's gold is read from Constants.gold and drawn with digit images.
		GameView.drawNumber(ShopPanel.game.digitImages.get(3), canvas, paint, 570.0f, 13.0f, 4.0f, 17.0f, Constants.gold);
		canvas.drawBitmap(this.uiBitmaps.get(6), GameView.matrixAt(this.uiBitmaps.get(6), GameView.scaleX(10.0f), GameView.scaleY(90.0f), 0.0f, 0.0f, 15.0f, 1.8f), paint);
		// The same frame image is drawn normally at x 10 and 355 and mirrored at x 350 and 785,
		// forming edges for the left and right panels.
		canvas.drawBitmap(this.uiBitmaps.get(6), GameView.mirrorMatrix(this.uiBitmaps.get(6), GameView.scaleX(350.0f), GameView.scaleY(90.0f), 0.0f, 0.0f, 15.0f, 1.8f), paint);
		canvas.drawBitmap(this.uiBitmaps.get(6), GameView.matrixAt(this.uiBitmaps.get(6), GameView.scaleX(355.0f), GameView.scaleY(90.0f), 0.0f, 0.0f, 15.0f, 1.8f), paint);
		canvas.drawBitmap(this.uiBitmaps.get(6), GameView.mirrorMatrix(this.uiBitmaps.get(6), GameView.scaleX(785.0f), GameView.scaleY(90.0f), 0.0f, 0.0f, 15.0f, 1.8f), paint);
		// The save/clip pair limits the grid to design rect (30,110)-(350,350), so cells moved by
		// animOffset are cut off at the panel edge; restore() ends the clip before the detail
		// pane.
		canvas.save();
		canvas.clipRect(GameView.scaleX(30.0f), GameView.scaleY(110.0f), GameView.scaleX(350.0f), GameView.scaleY(350.0f));
		// Row i and column j place a cell at x = 50+90j and y = 115+120i+animOffset. The cell
		// draws icon j+2+3i and name 3i+j. For example, i=1, j=2 gives x 230, design y 235, icon 7
		// and name 5.
		for (int i = 0; i < 2; ++i) {
			for (int j = 0; j < 3; ++j) {
				canvas.drawBitmap(this.uiBitmaps.get(9), GameView.matrixAt(this.uiBitmaps.get(9), GameView.scaleX(j * 90 + 50), GameView.scaleY(i * 120 + 115 + this.animOffset), 0.0f, 0.0f, 10.0f, 0.0f), paint);
				canvas.drawBitmap(this.weaponIcons.get(j + 2 + i * 3), GameView.matrixAt(this.weaponIcons.get(j + 2 + i * 3), GameView.scaleX(j * 90 + 50), GameView.scaleY(i * 120 + 115 + this.animOffset), 0.0f, 0.0f, 10.0f, 0.0f), paint);
				canvas.drawText(this.weaponNames[i * 3 + j], GameView.scaleX(j * 90 + 50), GameView.scaleY(i * 120 + 220 + this.animOffset), this.orangePaint);
			}
		}
		// The selection highlight is drawn before the locks, so a locked selected cell still shows
		// its lock on top; both still fall inside the grid clip.
		this.drawSlotIcons(canvas, paint);
		this.drawLocks(canvas, paint);
		canvas.restore();
		canvas.drawBitmap(this.uiBitmaps.get(5), GameView.matrixAt(this.uiBitmaps.get(5), GameView.scaleX(365.0f), GameView.scaleY(125.0f), 0.0f, 0.0f, 4.85f, 2.4f), paint);
		// levelIcons is indexed by selectedSlot-1, so selectedSlot below 1 would index -1.
		canvas.drawBitmap(this.levelIcons.get(this.selectedSlot - 1), GameView.matrixAt(this.levelIcons.get(this.selectedSlot - 1), GameView.scaleX(365.0f), GameView.scaleY(160.0f), 0.0f, 0.0f, 5.0f, 3.0f), paint);
		canvas.drawBitmap(this.uiBitmaps.get(3), GameView.matrixAt(this.uiBitmaps.get(3), GameView.scaleX(530.0f), GameView.scaleY(125.0f), 0.0f, 0.0f, 3.5f, 2.4f), paint);
		canvas.drawText("杀伤力", GameView.scaleX(540.0f), GameView.scaleY(145.0f), this.orangePaint);
		canvas.drawBitmap(this.uiBitmaps.get(3), GameView.matrixAt(this.uiBitmaps.get(3), GameView.scaleX(532.0f), GameView.scaleY(190.0f), 0.0f, 0.0f, 3.5f, 2.4f), paint);
		canvas.drawText("射速", GameView.scaleX(540.0f), GameView.scaleY(215.0f), this.orangePaint);
		canvas.drawBitmap(this.uiBitmaps.get(3), GameView.matrixAt(this.uiBitmaps.get(3), GameView.scaleX(532.0f), GameView.scaleY(255.0f), 0.0f, 0.0f, 3.5f, 2.4f), paint);
		canvas.drawText("价格", GameView.scaleX(540.0f), GameView.scaleY(280.0f), this.orangePaint);
		canvas.drawBitmap(this.uiBitmaps.get(8), GameView.matrixAt(this.uiBitmaps.get(8), GameView.scaleX(15.0f), GameView.scaleY(365.0f), 0.0f, 0.0f, 6.7f, 2.4f), paint);
		canvas.drawBitmap(this.uiBitmaps.get(4), GameView.matrixAt(this.uiBitmaps.get(4), GameView.scaleX(140.0f), GameView.scaleY(390.0f), 0.0f, 0.0f, 3.5f, 2.4f), paint);
		canvas.drawText("你可以购买和激活", GameView.scaleX(170.0f), GameView.scaleY(420.0f), this.whitePaint);
		canvas.drawText("武器或技能。", GameView.scaleX(170.0f), GameView.scaleY(450.0f), this.whitePaint);
		// The normal buy image is shown only while the selected weapon is not owned; once owned,
		// the GameView.disabledCopy version is drawn at the same spot.
		if (ShopPanel.ownedFlags[this.selectedSlot - 1] == 0) {
			canvas.drawBitmap(ShopPanel.game.buyImage, GameView.matrixAt(ShopPanel.game.buyImage, GameView.scaleX(430.0f), GameView.scaleY(425.0f), 0.0f, 0.0f, 6.7f, 2.4f), paint);
		} else {
			canvas.drawBitmap(GameView.disabledCopy(ShopPanel.game.buyImage, ShopPanel.game.buyImage.getWidth(), ShopPanel.game.buyImage.getHeight()), GameView.matrixAt(ShopPanel.game.buyImage, GameView.scaleX(430.0f), GameView.scaleY(425.0f), 0.0f, 0.0f, 6.7f, 2.4f), paint);
		}
		// When pressedIcon is 3, the coin image moves to (590, 485) with larger arguments;
		// otherwise it sits on the activate hit area.
		if (this.pressedIcon != 3) {
			canvas.drawBitmap(ShopPanel.game.coinImage, GameView.matrixAt(ShopPanel.game.coinImage, GameView.scaleX(582.0f), GameView.scaleY(370.0f), 0.0f, 0.0f, 3.9f, 4.5f), paint);
		} else {
			canvas.drawBitmap(ShopPanel.game.coinImage, GameView.matrixAt(ShopPanel.game.coinImage, GameView.scaleX(590.0f), GameView.scaleY(485.0f), 0.0f, 0.0f, 4.0f, 4.7f), paint);
		}
		canvas.drawBitmap(ShopPanel.game.goldIcon, GameView.matrixAt(ShopPanel.game.goldIcon, GameView.scaleX(500.0f), GameView.scaleY(380.0f), 0.0f, 0.0f, 20.0f, 10.0f), paint);
		// Shows weaponPrices[selectedSlot-1] next to the gold icon; cell 1 shows 0.
		GameView.drawNumberRight(ShopPanel.game.digitImages.get(3), canvas, paint, 480.0f, 385.0f, 5.0f, 17.0f, this.weaponPrices[this.selectedSlot - 1]);
		// The three stat bars reuse bitmap 15 inside frame 3. Each bar starts at 530 plus a
		// twentieth of the frame width, with its top at the row y plus 11/20 of the frame height.
		// Each save/restore pair keeps one bar's clip from cutting the next bar.
		canvas.save();
		this.clipTopBar(canvas, paint);
		canvas.drawBitmap(this.uiBitmaps.get(15), GameView.matrixAt(this.uiBitmaps.get(15), GameView.scaleX(530.0f) + GameView.scaledWidth(this.uiBitmaps.get(3), 3.5f) / 20.0f, GameView.scaleY(125.0f) + GameView.scaledHeight(this.uiBitmaps.get(3), 3.5f) / 20.0f * 11.0f, 0.0f, 0.0f, 3.9f, 2.4f), paint);
		canvas.restore();
		canvas.save();
		this.clipMiddleBar(canvas, paint);
		canvas.drawBitmap(this.uiBitmaps.get(15), GameView.matrixAt(this.uiBitmaps.get(15), GameView.scaleX(530.0f) + GameView.scaledWidth(this.uiBitmaps.get(3), 3.5f) / 20.0f, GameView.scaleY(190.0f) + GameView.scaledHeight(this.uiBitmaps.get(3), 3.5f) / 20.0f * 11.0f, 0.0f, 0.0f, 3.9f, 2.4f), paint);
		canvas.restore();
		canvas.save();
		this.clipBottomBar(canvas, paint);
		canvas.drawBitmap(this.uiBitmaps.get(15), GameView.matrixAt(this.uiBitmaps.get(15), GameView.scaleX(530.0f) + GameView.scaledWidth(this.uiBitmaps.get(3), 3.5f) / 20.0f, GameView.scaleY(255.0f) + GameView.scaledHeight(this.uiBitmaps.get(3), 3.5f) / 20.0f * 11.0f, 0.0f, 0.0f, 3.9f, 2.4f), paint);
		canvas.restore();
	}

	/**
	 * Sets one hit area per grid cell. The button ids 2 to 7 equal the weapon icon index drawn in
	 * that cell. Earlier entries are removed first.
	 */
	public void buildSlotAreas() {
		this.slotList.clear();
		for (int i = 0; i < 2; ++i) {
			for (int j = 0; j < 3; ++j) {
				// Positions copy the drawing loop in drawMain, so a tap lands on the cell showing
				// that icon. For example, i=0, j=1 gives x 140, design y 115+animOffset and id 3.
				// Each call reads uiBitmaps 9 for the size.
				this.slotList.add(new Button(GameView.scaleX(j * 90 + 50), GameView.scaleY(i * 120 + 115 + this.animOffset), GameView.scaledWidth(this.uiBitmaps.get(9), 10.0f), GameView.scaledHeight(this.uiBitmaps.get(9), 8.0f), j + 2 + i * 3));
			}
		}
	}

	/**
	 * Only the vertical delta dy is used. The add happens only while scrollY is in range, then the
	 * result is clamped. For example, -300 plus -50 gives -350, which is clamped to -320.
	 */
	public void scroll(final float dx, final float dy) {
		// The add happens only from inside the range, but clamping follows in any case. For
		// example, 0 plus 30 gives 30, which is clamped back to 0, so a list at either end cannot
		// move past it.
		if (this.scrollY >= -320.0f && this.scrollY <= 0.0f) {
			this.scrollY += dy;
		}
		if (this.scrollY < -320.0f) {
			this.scrollY = -320.0f;
		}
		if (this.scrollY > 0.0f) {
			this.scrollY = 0.0f;
		}
		// Rebuilding the buttons moves the skill hit areas with the list; without this call, taps
		// would hit the rows' old positions.
		this.createSkillButtons();
	}

	// the right edge of the clip sets how much of the stat bar is shown for the selected weapon
	public void clipTopBar(final Canvas canvas, final Paint paint) {
		// Right edges for cells 1 to 6 are 605, 625, 645, 665, 705 and 720 in design x, over rows
		// 125 to 200. Any other selectedSlot adds no clip, so the whole bar shows.
		switch (this.selectedSlot) {
		case 1: {
			canvas.clipRect(GameView.scaleX(530.0f) + GameView.scaledWidth(this.uiBitmaps.get(3), 3.5f) / 20.0f, GameView.scaleY(125.0f) + GameView.scaledHeight(this.uiBitmaps.get(3), 3.5f) / 20.0f * 11.0f, GameView.scaleX(605.0f), GameView.scaleY(200.0f));
			break;
		}
		case 2: {
			canvas.clipRect(GameView.scaleX(530.0f) + GameView.scaledWidth(this.uiBitmaps.get(3), 3.5f) / 20.0f, GameView.scaleY(125.0f) + GameView.scaledHeight(this.uiBitmaps.get(3), 3.5f) / 20.0f * 11.0f, GameView.scaleX(625.0f), GameView.scaleY(200.0f));
			break;
		}
		case 3: {
			canvas.clipRect(GameView.scaleX(530.0f) + GameView.scaledWidth(this.uiBitmaps.get(3), 3.5f) / 20.0f, GameView.scaleY(125.0f) + GameView.scaledHeight(this.uiBitmaps.get(3), 3.5f) / 20.0f * 11.0f, GameView.scaleX(645.0f), GameView.scaleY(200.0f));
			break;
		}
		case 4: {
			canvas.clipRect(GameView.scaleX(530.0f) + GameView.scaledWidth(this.uiBitmaps.get(3), 3.5f) / 20.0f, GameView.scaleY(125.0f) + GameView.scaledHeight(this.uiBitmaps.get(3), 3.5f) / 20.0f * 11.0f, GameView.scaleX(665.0f), GameView.scaleY(200.0f));
			break;
		}
		case 5: {
			canvas.clipRect(GameView.scaleX(530.0f) + GameView.scaledWidth(this.uiBitmaps.get(3), 3.5f) / 20.0f, GameView.scaleY(125.0f) + GameView.scaledHeight(this.uiBitmaps.get(3), 3.5f) / 20.0f * 11.0f, GameView.scaleX(705.0f), GameView.scaleY(200.0f));
			break;
		}
		case 6: {
			canvas.clipRect(GameView.scaleX(530.0f) + GameView.scaledWidth(this.uiBitmaps.get(3), 3.5f) / 20.0f, GameView.scaleY(125.0f) + GameView.scaledHeight(this.uiBitmaps.get(3), 3.5f) / 20.0f * 11.0f, GameView.scaleX(720.0f), GameView.scaleY(200.0f));
			break;
		}
		default:
			break;
		}
	}

	/**
	 * Maps skillLevels[0] to 20, 30, 50, 64 or 80, the same numbers as damageTexts; a level
	 * outside 0..4 leaves attackBonus unchanged. The level is also printed to standard output.
	 */
	public void updateAttackBonus() {
		System.out.println("skills_leve[0]=====" + ShopPanel.skillLevels[0]);
		if (ShopPanel.skillLevels[0] == 0) {
			this.attackBonus = 20;
		} else if (ShopPanel.skillLevels[0] == 1) {
			this.attackBonus = 30;
		} else if (ShopPanel.skillLevels[0] == 2) {
			this.attackBonus = 50;
		} else if (ShopPanel.skillLevels[0] == 3) {
			this.attackBonus = 64;
		} else if (ShopPanel.skillLevels[0] == 4) {
			this.attackBonus = 80;
		}
	}

	/**
	 * Right edges for cells 1 to 6 are 565, 585, 625, 665, 690 and 705, over rows 190 to 260;
	 * other values add no clip.
	 */
	public void clipMiddleBar(final Canvas canvas, final Paint paint) {
		switch (this.selectedSlot) {
		case 1: {
			canvas.clipRect(GameView.scaleX(530.0f) + GameView.scaledWidth(this.uiBitmaps.get(3), 3.5f) / 20.0f, GameView.scaleY(190.0f) + GameView.scaledHeight(this.uiBitmaps.get(3), 3.5f) / 20.0f * 11.0f, GameView.scaleX(565.0f), GameView.scaleY(260.0f));
			break;
		}
		case 2: {
			canvas.clipRect(GameView.scaleX(530.0f) + GameView.scaledWidth(this.uiBitmaps.get(3), 3.5f) / 20.0f, GameView.scaleY(190.0f) + GameView.scaledHeight(this.uiBitmaps.get(3), 3.5f) / 20.0f * 11.0f, GameView.scaleX(585.0f), GameView.scaleY(260.0f));
			break;
		}
		case 3: {
			canvas.clipRect(GameView.scaleX(530.0f) + GameView.scaledWidth(this.uiBitmaps.get(3), 3.5f) / 20.0f, GameView.scaleY(190.0f) + GameView.scaledHeight(this.uiBitmaps.get(3), 3.5f) / 20.0f * 11.0f, GameView.scaleX(625.0f), GameView.scaleY(260.0f));
			break;
		}
		case 4: {
			canvas.clipRect(GameView.scaleX(530.0f) + GameView.scaledWidth(this.uiBitmaps.get(3), 3.5f) / 20.0f, GameView.scaleY(190.0f) + GameView.scaledHeight(this.uiBitmaps.get(3), 3.5f) / 20.0f * 11.0f, GameView.scaleX(665.0f), GameView.scaleY(260.0f));
			break;
		}
		case 5: {
			canvas.clipRect(GameView.scaleX(530.0f) + GameView.scaledWidth(this.uiBitmaps.get(3), 3.5f) / 20.0f, GameView.scaleY(190.0f) + GameView.scaledHeight(this.uiBitmaps.get(3), 3.5f) / 20.0f * 11.0f, GameView.scaleX(690.0f), GameView.scaleY(260.0f));
			break;
		}
		case 6: {
			canvas.clipRect(GameView.scaleX(530.0f) + GameView.scaledWidth(this.uiBitmaps.get(3), 3.5f) / 20.0f, GameView.scaleY(190.0f) + GameView.scaledHeight(this.uiBitmaps.get(3), 3.5f) / 20.0f * 11.0f, GameView.scaleX(705.0f), GameView.scaleY(260.0f));
			break;
		}
		default:
			break;
		}
	}

	/**
	 * Reads skillLevels[2]: level 0 gives range 10 and speed 5, and each level adds 10 and 1, up
	 * to 50 and 9 at level 4. A level outside 0..4 leaves both unchanged.
	 */
	public void updateSkillStats() {
		System.out.println("skills_leve[1]=====" + ShopPanel.skillLevels[1]);
		if (ShopPanel.skillLevels[2] == 0) {
			ShopPanel.rangeBonus = 10;
		    speedBonus = 5;
		} else if (ShopPanel.skillLevels[2] == 1) {
			ShopPanel.rangeBonus = 20;
		    speedBonus = 6;
		} else if (ShopPanel.skillLevels[2] == 2) {
			ShopPanel.rangeBonus = 30;
		    speedBonus = 7;
		} else if (ShopPanel.skillLevels[2] == 3) {
			ShopPanel.rangeBonus = 40;
		    speedBonus = 8;
		} else if (ShopPanel.skillLevels[2] == 4) {
			ShopPanel.rangeBonus = 50;
		    speedBonus = 9;
		}
	}

	/**
	 * Right edges for cells 1 to 6 are 545, 565, 605, 665, 660 and 680, over rows 255 to 320, so
	 * cell 5 shows slightly less than cell 4.
	 */
	public void clipBottomBar(final Canvas canvas, final Paint paint) {
		switch (this.selectedSlot) {
		case 1: {
			canvas.clipRect(GameView.scaleX(530.0f) + GameView.scaledWidth(this.uiBitmaps.get(3), 3.5f) / 20.0f, GameView.scaleY(255.0f) + GameView.scaledHeight(this.uiBitmaps.get(3), 3.5f) / 20.0f * 11.0f, GameView.scaleX(545.0f), GameView.scaleY(320.0f));
			break;
		}
		case 2: {
			canvas.clipRect(GameView.scaleX(530.0f) + GameView.scaledWidth(this.uiBitmaps.get(3), 3.5f) / 20.0f, GameView.scaleY(255.0f) + GameView.scaledHeight(this.uiBitmaps.get(3), 3.5f) / 20.0f * 11.0f, GameView.scaleX(565.0f), GameView.scaleY(320.0f));
			break;
		}
		case 3: {
			canvas.clipRect(GameView.scaleX(530.0f) + GameView.scaledWidth(this.uiBitmaps.get(3), 3.5f) / 20.0f, GameView.scaleY(255.0f) + GameView.scaledHeight(this.uiBitmaps.get(3), 3.5f) / 20.0f * 11.0f, GameView.scaleX(605.0f), GameView.scaleY(320.0f));
			break;
		}
		case 4: {
			canvas.clipRect(GameView.scaleX(530.0f) + GameView.scaledWidth(this.uiBitmaps.get(3), 3.5f) / 20.0f, GameView.scaleY(255.0f) + GameView.scaledHeight(this.uiBitmaps.get(3), 3.5f) / 20.0f * 11.0f, GameView.scaleX(665.0f), GameView.scaleY(320.0f));
			break;
		}
		case 5: {
			canvas.clipRect(GameView.scaleX(530.0f) + GameView.scaledWidth(this.uiBitmaps.get(3), 3.5f) / 20.0f, GameView.scaleY(255.0f) + GameView.scaledHeight(this.uiBitmaps.get(3), 3.5f) / 20.0f * 11.0f, GameView.scaleX(660.0f), GameView.scaleY(320.0f));
			break;
		}
		case 6: {
			canvas.clipRect(GameView.scaleX(530.0f) + GameView.scaledWidth(this.uiBitmaps.get(3), 3.5f) / 20.0f, GameView.scaleY(255.0f) + GameView.scaledHeight(this.uiBitmaps.get(3), 3.5f) / 20.0f * 11.0f, GameView.scaleX(680.0f), GameView.scaleY(320.0f));
			break;
		}
		default:
			break;
		}
	}

	/**
	 * Maps skillLevels[3] to 10, 20, 40, 46 or 80; a level outside 0..4 keeps the previous bonus.
	 */
	public void updateDefenseBonus() {
		System.out.println("skills_leve[3]=====" + ShopPanel.skillLevels[3]);
		if (ShopPanel.skillLevels[3] == 0) {
			ShopPanel.defenseBonus = 10;
		} else if (ShopPanel.skillLevels[3] == 1) {
			ShopPanel.defenseBonus = 20;
		} else if (ShopPanel.skillLevels[3] == 2) {
			ShopPanel.defenseBonus = 40;
		} else if (ShopPanel.skillLevels[3] == 3) {
			ShopPanel.defenseBonus = 46;
		} else if (ShopPanel.skillLevels[3] == 4) {
			ShopPanel.defenseBonus = 80;
		}
	}

	/**
	 * Draws weaponIcons 8 under the selected cell's own icon (index selectedSlot+1) at that cell's
	 * grid position, so the chosen cell is redrawn on top. For example, cell 5 is row 1, column 1,
	 * at (140, 235) with icon 6.
	 */
	public void drawSlotIcons(final Canvas canvas, final Paint paint) {
		switch (this.selectedSlot) {
		case 1: {
			canvas.drawBitmap(this.weaponIcons.get(8), GameView.matrixAt(this.weaponIcons.get(8), GameView.scaleX(50.0f), GameView.scaleY(115.0f + this.animOffset), 0.0f, 0.0f, 10.0f, 0.0f), paint);
			canvas.drawBitmap(this.weaponIcons.get(2), GameView.matrixAt(this.weaponIcons.get(2), GameView.scaleX(50.0f), GameView.scaleY(115.0f + this.animOffset), 0.0f, 0.0f, 10.0f, 0.0f), paint);
			break;
		}
		case 2: {
			canvas.drawBitmap(this.weaponIcons.get(8), GameView.matrixAt(this.weaponIcons.get(8), GameView.scaleX(140.0f), GameView.scaleY(115.0f + this.animOffset), 0.0f, 0.0f, 10.0f, 0.0f), paint);
			canvas.drawBitmap(this.weaponIcons.get(3), GameView.matrixAt(this.weaponIcons.get(3), GameView.scaleX(140.0f), GameView.scaleY(115.0f + this.animOffset), 0.0f, 0.0f, 10.0f, 0.0f), paint);
			break;
		}
		case 3: {
			canvas.drawBitmap(this.weaponIcons.get(8), GameView.matrixAt(this.weaponIcons.get(8), GameView.scaleX(230.0f), GameView.scaleY(115.0f + this.animOffset), 0.0f, 0.0f, 10.0f, 0.0f), paint);
			canvas.drawBitmap(this.weaponIcons.get(4), GameView.matrixAt(this.weaponIcons.get(4), GameView.scaleX(230.0f), GameView.scaleY(115.0f + this.animOffset), 0.0f, 0.0f, 10.0f, 0.0f), paint);
			break;
		}
		case 4: {
			canvas.drawBitmap(this.weaponIcons.get(8), GameView.matrixAt(this.weaponIcons.get(8), GameView.scaleX(50.0f), GameView.scaleY(235.0f + this.animOffset), 0.0f, 0.0f, 10.0f, 0.0f), paint);
			canvas.drawBitmap(this.weaponIcons.get(5), GameView.matrixAt(this.weaponIcons.get(5), GameView.scaleX(50.0f), GameView.scaleY(235.0f + this.animOffset), 0.0f, 0.0f, 10.0f, 0.0f), paint);
			break;
		}
		case 5: {
			canvas.drawBitmap(this.weaponIcons.get(8), GameView.matrixAt(this.weaponIcons.get(8), GameView.scaleX(140.0f), GameView.scaleY(235.0f + this.animOffset), 0.0f, 0.0f, 10.0f, 0.0f), paint);
			canvas.drawBitmap(this.weaponIcons.get(6), GameView.matrixAt(this.weaponIcons.get(6), GameView.scaleX(140.0f), GameView.scaleY(235.0f + this.animOffset), 0.0f, 0.0f, 10.0f, 0.0f), paint);
			break;
		}
		case 6: {
			canvas.drawBitmap(this.weaponIcons.get(8), GameView.matrixAt(this.weaponIcons.get(8), GameView.scaleX(230.0f), GameView.scaleY(235.0f + this.animOffset), 0.0f, 0.0f, 10.0f, 0.0f), paint);
			canvas.drawBitmap(this.weaponIcons.get(7), GameView.matrixAt(this.weaponIcons.get(7), GameView.scaleX(230.0f), GameView.scaleY(235.0f + this.animOffset), 0.0f, 0.0f, 10.0f, 0.0f), paint);
			break;
		}
		default:
			break;
		}
	}

	/**
	 * Maps skillLevels[1] to 6 through 14 in steps of 2; a level outside 0..4 keeps the previous
	 * value.
	 */
	public void updateDamageBonus() {
		System.out.println("skills_leve[1]=====" + ShopPanel.skillLevels[1]);
		if (ShopPanel.skillLevels[1] == 0) {
			ShopPanel.damageBonus = 6;
		} else if (ShopPanel.skillLevels[1] == 1) {
			ShopPanel.damageBonus = 8;
		} else if (ShopPanel.skillLevels[1] == 2) {
			ShopPanel.damageBonus = 10;
		} else if (ShopPanel.skillLevels[1] == 3) {
			ShopPanel.damageBonus = 12;
		} else if (ShopPanel.skillLevels[1] == 4) {
			ShopPanel.damageBonus = 14;
		}
	}

	/**
	 * Checks flags 0 to 5 in cell order 3i+j and draws the lock 20 right and 15 down from each
	 * cell's corner for any flag other than 1, including values like 2.
	 */
	public void drawLocks(final Canvas canvas, final Paint paint) {
		for (int i = 0; i < 2; ++i) {
			for (int j = 0; j < 3; ++j) {
				if (ShopPanel.ownedFlags[i * 3 + j] != 1) {
					canvas.drawBitmap(this.lockBitmap, GameView.matrixAt(this.lockBitmap, GameView.scaleX(j * 90 + 70), GameView.scaleY(i * 120 + 130 + this.animOffset), 0.0f, 0.0f, 20.0f, 12.0f), paint);
				}
			}
		}
	}

	/**
	 * Rows sit at design y 110, 210, 310 and 410 plus scrollY before scaling, so scrolling is in
	 * the same design units as drawSkillPage. For example, scrollY -100 puts the third area at
	 * 210.
	 */
	public void createSkillButtons() {
		this.skillButton1 = new Button(GameView.scaleX(50.0f), GameView.scaleY(110.0f + this.scrollY), Screen.width / 3, Screen.height / 7, 11);
		this.skillButton2 = new Button(GameView.scaleX(50.0f), GameView.scaleY(210.0f + this.scrollY), Screen.width / 3, Screen.height / 7, 12);
		this.skillButton3 = new Button(GameView.scaleX(50.0f), GameView.scaleY(310.0f + this.scrollY), Screen.width / 3, Screen.height / 7, 13);
		this.skillButton4 = new Button(GameView.scaleX(50.0f), GameView.scaleY(410.0f + this.scrollY), Screen.width / 3, Screen.height / 7, 14);
	}

	/**
	 * Paints the skill page. First the shared background and header, with the tab images swapped
	 * compared with drawMain. Then the clipped skill list with its highlight and position
	 * indicator, the detail pane for selectedSkill, the next-level section, the upgrade button and
	 * the cost. The method reads skillLevels[selectedSkill-1] many times, so that level must stay
	 * in 0..4.
	 */
	public void drawSkillPage(final Canvas canvas, final Paint paint) {
		canvas.drawBitmap(this.weaponIcons.get(0), GameView.matrixAt(this.weaponIcons.get(0), 0.0f, 0.0f, 0.0f, 0.0f, 1.0f, 1.0f), paint);
		canvas.drawBitmap(this.uiBitmaps.get(11), GameView.matrixAt(this.uiBitmaps.get(11), 0.0f, 0.0f, 0.0f, 0.0f, 1.0f, 1.0f), paint);
		canvas.drawBitmap(this.weaponIcons.get(9), GameView.matrixAt(this.weaponIcons.get(9), GameView.scaleX(10.0f), GameView.scaleY(90.0f), 0.0f, 0.0f, 1.03f, 1.78f), paint);
		canvas.drawBitmap(this.weaponIcons.get(9), GameView.matrixAt(this.weaponIcons.get(9), GameView.scaleX(10.0f), GameView.scaleY(380.0f), 0.0f, 0.0f, 1.42f, 5.0f), paint);
		if (this.pressedIcon != 1) {
			canvas.drawBitmap(ShopPanel.game.backImage, GameView.matrixAt(ShopPanel.game.backImage, GameView.scaleX(2.0f), GameView.scaleY(5.0f), 0.0f, 0.0f, 6.0f, 8.0f), paint);
		} else {
			canvas.drawBitmap(ShopPanel.game.backImage, GameView.matrixAt(ShopPanel.game.backImage, GameView.scaleX(6.0f), GameView.scaleY(10.0f), 0.0f, 0.0f, 7.0f, 9.0f), paint);
		}
		canvas.drawBitmap(this.uiBitmaps.get(1), GameView.matrixAt(this.uiBitmaps.get(1), GameView.scaleX(110.0f), GameView.scaleY(2.0f), 0.0f, 0.0f, 4.0f, 0.0f), paint);
		canvas.drawBitmap(this.weaponIcons.get(1), GameView.matrixAt(this.weaponIcons.get(1), GameView.scaleX(170.0f), GameView.scaleY(15.0f), 0.0f, 0.0f, 9.0f, 0.0f), paint);
		canvas.drawBitmap(this.uiBitmaps.get(2), GameView.matrixAt(this.uiBitmaps.get(2), GameView.scaleX(270.0f), GameView.scaleY(2.0f), 0.0f, 0.0f, 4.0f, 7.0f), paint);
		canvas.drawBitmap(this.uiBitmaps.get(12), GameView.matrixAt(this.uiBitmaps.get(12), GameView.scaleX(325.0f), GameView.scaleY(15.0f), 0.0f, 0.0f, 9.0f, 7.0f), paint);
		canvas.drawBitmap(ShopPanel.game.closeImage, GameView.matrixAt(ShopPanel.game.closeImage, Screen.width - GameView.scaledWidth(ShopPanel.game.closeImage, 13.0f), GameView.scaleY(3.0f), 0.0f, 0.0f, 13.0f, 7.0f), paint);
		canvas.drawBitmap(ShopPanel.game.goldIcon, GameView.matrixAt(ShopPanel.game.goldIcon, GameView.scaleX(550.0f), GameView.scaleY(10.0f), 0.0f, 0.0f, 20.0f, 10.0f), paint);
		GameView.drawNumber(ShopPanel.game.digitImages.get(3), canvas, paint, 590.0f, 15.0f, 4.0f, 17.0f, Constants.gold);
		canvas.drawBitmap(this.uiBitmaps.get(6), GameView.matrixAt(this.uiBitmaps.get(6), GameView.scaleX(10.0f), GameView.scaleY(90.0f), 0.0f, 0.0f, 15.0f, 1.8f), paint);
		canvas.drawBitmap(this.uiBitmaps.get(6), GameView.mirrorMatrix(this.uiBitmaps.get(6), GameView.scaleX(350.0f), GameView.scaleY(90.0f), 0.0f, 0.0f, 15.0f, 1.8f), paint);
		canvas.drawBitmap(this.uiBitmaps.get(6), GameView.matrixAt(this.uiBitmaps.get(6), GameView.scaleX(355.0f), GameView.scaleY(90.0f), 0.0f, 0.0f, 15.0f, 1.8f), paint);
		canvas.drawBitmap(this.uiBitmaps.get(6), GameView.mirrorMatrix(this.uiBitmaps.get(6), GameView.scaleX(785.0f), GameView.scaleY(90.0f), 0.0f, 0.0f, 15.0f, 1.8f), paint);
		canvas.save();
		canvas.clipRect(GameView.scaleX(30.0f), GameView.scaleY(110.0f), GameView.scaleX(350.0f), GameView.scaleY(350.0f));
		// Row i starts at y = 100 + 100i + scrollY, which matches the offsets used by
		// createSkillButtons and drawSkillIcons.
		for (int i = 0; i < 4; ++i) {
			// Each row draws a frame, a slot image, the skill picture, a level frame, the name and
			// the level number, all shifted by scrollY and limited by the clip set above.
			canvas.drawBitmap(this.uiBitmaps.get(7), GameView.matrixAt(this.uiBitmaps.get(7), GameView.scaleX(50.0f), GameView.scaleY(i * 100 + 100 + this.scrollY), 0.0f, 0.0f, 2.8f, 2.4f), paint);
			canvas.drawBitmap(this.uiBitmaps.get(10), GameView.matrixAt(this.uiBitmaps.get(10), GameView.scaleX(65.0f), GameView.scaleY(i * 100 + 110 + this.scrollY), 0.0f, 0.0f, 8.42f, 2.4f), paint);
			canvas.drawBitmap(ShopPanel.game.skillPictures.get(i), GameView.matrixAt(this.uiBitmaps.get(10), GameView.scaleX(90.0f), GameView.scaleY(i * 100 + 120 + this.scrollY), 0.0f, 0.0f, 8.42f, 2.4f), paint);
			canvas.drawBitmap(this.uiBitmaps.get(14), GameView.matrixAt(this.uiBitmaps.get(14), GameView.scaleX(90.0f), GameView.scaleY(i * 100 + 170 + this.scrollY), 0.0f, 0.0f, 30.0f, 2.4f), paint);
			canvas.drawText(this.skillNames[i], GameView.scaleX(175.0f), GameView.scaleY(i * 100 + 165 + this.scrollY), this.orangePaint);
			// Stored levels are 0-based, so level 0 is drawn as 1.
			GameView.drawNumber(ShopPanel.game.digitImages.get(3), canvas, paint, 95.0f, i * 100 + 170 + this.scrollY, 6.0f, 35.0f, ShopPanel.skillLevels[i] + 1);
		}
		// Drawn after all rows so the highlight and the redrawn picture sit on top of the selected
		// row.
		this.drawSkillIcons(canvas, paint);
		canvas.drawBitmap(this.uiBitmaps.get(0), GameView.matrixAt(this.uiBitmaps.get(0), GameView.scaleX(320.0f), GameView.scaleY(120.0f), 0.0f, 0.0f, 60.0f, 2.4f), paint);
		canvas.drawBitmap(this.uiBitmaps.get(17), GameView.matrixAt(this.uiBitmaps.get(17), GameView.scaleX(313.0f), GameView.scaleY(110.0f), 0.0f, 0.0f, 30.0f, 15.0f), paint);
		// The indicator y is 140 minus half of scrollY, so it moves from 140 at scrollY 0 to 300
		// at scrollY -320, going down as the list scrolls up.
		canvas.drawBitmap(this.uiBitmaps.get(18), GameView.matrixAt(this.uiBitmaps.get(18), GameView.scaleX(317.0f), GameView.scaleY(140.0f - this.scrollY / 2.0f), 0.0f, 0.0f, 40.0f, 12.0f), paint);
		// The same end-cap image as the top one is drawn with rotateMatrix and an angle of 180 at
		// the bottom of the track.
		canvas.drawBitmap(this.uiBitmaps.get(17), GameView.rotateMatrix(this.uiBitmaps.get(17), GameView.scaleX(340.0f), GameView.scaleY(335.0f), 0.0f, 0.0f, 30.0f, 30.0f, 180.0f), paint);
		// Ends the list clip; the detail pane and everything after it draw unclipped.
		canvas.restore();
		// The detail image, name and level come from selectedSkill-1, and the level again shows
		// stored level+1.
		canvas.drawBitmap(ShopPanel.game.skillDetailImages.get(this.selectedSkill - 1), GameView.matrixAt(ShopPanel.game.skillDetailImages.get(this.selectedSkill - 1), GameView.scaleX(370.0f), GameView.scaleY(110.0f), 0.0f, 0.0f, 4.44f, 2.4f), paint);
		canvas.drawText(this.skillNames[this.selectedSkill - 1], GameView.scaleX(560.0f), GameView.scaleY(135.0f), this.orangePaint);
		canvas.drawBitmap(this.uiBitmaps.get(14), GameView.matrixAt(this.uiBitmaps.get(14), GameView.scaleX(680.0f), GameView.scaleY(120.0f), 0.0f, 0.0f, 20.0f, 2.4f), paint);
		GameView.drawNumber(ShopPanel.game.digitImages.get(3), canvas, paint, 700.0f, 120.0f, 5.0f, 25.0f, ShopPanel.skillLevels[this.selectedSkill - 1] + 1);
		canvas.drawText(this.skillDescriptions[this.selectedSkill - 1], GameView.scaleX(560.0f), GameView.scaleY(170.0f), this.whitePaint);
		canvas.drawText(this.skillEffects[this.selectedSkill - 1], GameView.scaleX(560.0f), GameView.scaleY(210.0f), this.whitePaint);
		canvas.drawText("效果：", GameView.scaleX(560.0f), GameView.scaleY(240.0f), this.redPaint);
		canvas.drawText("消耗怒气值：", GameView.scaleX(560.0f), GameView.scaleY(305.0f), this.redPaint);
		// Picks one set of tables per skill index: 0 uses the damage tables, 1 the pause tables, 2
		// the bullet tables and 3 the defense tables, each indexed by that skill's level. For
		// example, the second skill at level 2 shows pauseTexts[2] and pauseAmounts[2].
		if (this.selectedSkill - 1 == 0) {
			canvas.drawText(this.damageLabel, GameView.scaleX(570.0f), GameView.scaleY(270.0f), this.whitePaint);
			canvas.drawText(this.damageTexts[ShopPanel.skillLevels[this.selectedSkill - 1]], GameView.scaleX(630.0f), GameView.scaleY(240.0f), this.whitePaint);
			canvas.drawText(this.damageAmounts[ShopPanel.skillLevels[this.selectedSkill - 1]], GameView.scaleX(700.0f), GameView.scaleY(305.0f), this.whitePaint);
		} else if (this.selectedSkill - 1 == 2) {
			canvas.drawText(this.bulletDamageLabel, GameView.scaleX(570.0f), GameView.scaleY(270.0f), this.whitePaint);
			canvas.drawText(this.bulletTexts[ShopPanel.skillLevels[this.selectedSkill - 1]], GameView.scaleX(630.0f), GameView.scaleY(240.0f), this.whitePaint);
			canvas.drawText(this.bulletAmounts[ShopPanel.skillLevels[this.selectedSkill - 1]], GameView.scaleX(700.0f), GameView.scaleY(305.0f), this.whitePaint);
		} else if (this.selectedSkill - 1 == 3) {
			canvas.drawText(this.defenseLabel, GameView.scaleX(570.0f), GameView.scaleY(270.0f), this.whitePaint);
			canvas.drawText(this.defenseTexts[ShopPanel.skillLevels[this.selectedSkill - 1]], GameView.scaleX(630.0f), GameView.scaleY(240.0f), this.whitePaint);
			canvas.drawText(this.defenseAmounts[ShopPanel.skillLevels[this.selectedSkill - 1]], GameView.scaleX(700.0f), GameView.scaleY(305.0f), this.whitePaint);
		} else if (this.selectedSkill - 1 == 1) {
			canvas.drawText(this.pauseLabel, GameView.scaleX(570.0f), GameView.scaleY(270.0f), this.whitePaint);
			canvas.drawText(this.pauseTexts[ShopPanel.skillLevels[this.selectedSkill - 1]], GameView.scaleX(630.0f), GameView.scaleY(240.0f), this.whitePaint);
			canvas.drawText(this.pauseAmounts[ShopPanel.skillLevels[this.selectedSkill - 1]], GameView.scaleX(700.0f), GameView.scaleY(305.0f), this.whitePaint);
		}
		canvas.drawText("升级后将获得更强大的技能效果", GameView.scaleX(50.0f), GameView.scaleY(400.0f), this.whitePaint);
		canvas.drawText("下一级:", GameView.scaleX(50.0f), GameView.scaleY(430.0f), this.brownPaint);
		// Level+2 is the next displayed level, so the number shows while the stored level is 0 to
		// 3. For example, level 3 shows 5, and level 4 shows the top-level text instead.
		if (ShopPanel.skillLevels[this.selectedSkill - 1] + 2 <= 5) {
			canvas.drawBitmap(this.uiBitmaps.get(14), GameView.matrixAt(this.uiBitmaps.get(14), GameView.scaleX(125.0f), GameView.scaleY(415.0f), 0.0f, 0.0f, 20.0f, 15.0f), paint);
			GameView.drawNumber(ShopPanel.game.digitImages.get(3), canvas, paint, 135.0f, 415.0f, 5.0f, 25.0f, ShopPanel.skillLevels[this.selectedSkill - 1] + 2);
		} else {
			canvas.drawText("已是最高级", GameView.scaleX(135.0f), GameView.scaleY(430.0f), this.yellowPaint);
		}
		canvas.drawText("效果：", GameView.scaleX(50.0f), GameView.scaleY(460.0f), this.redPaint);
		// Only the first skill shows a per-level value from rageCosts here; every other skill
		// prints "0".
		if (this.selectedSkill - 1 == 0) {
			canvas.drawText(this.rageCosts[ShopPanel.skillLevels[this.selectedSkill - 1]], GameView.scaleX(120.0f), GameView.scaleY(460.0f), this.whitePaint);
		} else {
			canvas.drawText("0", GameView.scaleX(120.0f), GameView.scaleY(460.0f), this.whitePaint);
		}
		canvas.drawText("消耗怒气值：", GameView.scaleX(200.0f), GameView.scaleY(460.0f), this.redPaint);
		// A second per-skill table is chosen by the same index mapping as above, again indexed by
		// the current level.
		if (this.selectedSkill - 1 == 0) {
			canvas.drawText(this.firstAmounts[ShopPanel.skillLevels[this.selectedSkill - 1]], GameView.scaleX(340.0f), GameView.scaleY(460.0f), this.whitePaint);
		} else if (this.selectedSkill - 1 == 2) {
			canvas.drawText(this.secondAmounts[ShopPanel.skillLevels[this.selectedSkill - 1]], GameView.scaleX(340.0f), GameView.scaleY(460.0f), this.whitePaint);
		} else if (this.selectedSkill - 1 == 3) {
			canvas.drawText(this.thirdAmounts[ShopPanel.skillLevels[this.selectedSkill - 1]], GameView.scaleX(340.0f), GameView.scaleY(460.0f), this.whitePaint);
		} else if (this.selectedSkill - 1 == 1) {
			canvas.drawText(this.fourthAmounts[ShopPanel.skillLevels[this.selectedSkill - 1]], GameView.scaleX(340.0f), GameView.scaleY(460.0f), this.whitePaint);
		}
		// The normal upgrade image shows below level 4; at 4 the GameView.disabledCopy version is
		// drawn at the same position.
		if (ShopPanel.skillLevels[this.selectedSkill - 1] != 4) {
			canvas.drawBitmap(ShopPanel.game.upgradeImage, GameView.matrixAt(ShopPanel.game.upgradeImage, GameView.scaleX(430.0f), GameView.scaleY(425.0f), 0.0f, 0.0f, 6.7f, 2.4f), paint);
		} else {
			canvas.drawBitmap(GameView.disabledCopy(ShopPanel.game.upgradeImage, ShopPanel.game.upgradeImage.getWidth(), ShopPanel.game.upgradeImage.getHeight()), GameView.matrixAt(ShopPanel.game.upgradeImage, GameView.scaleX(430.0f), GameView.scaleY(425.0f), 0.0f, 0.0f, 6.7f, 2.4f), paint);
		}
		// The pressed coin here is drawn at (600, 400), a different spot and size than the pressed
		// coin in drawMain.
		if (this.pressedIcon != 3) {
			canvas.drawBitmap(ShopPanel.game.coinImage, GameView.matrixAt(ShopPanel.game.coinImage, GameView.scaleX(582.0f), GameView.scaleY(370.0f), 0.0f, 0.0f, 3.9f, 4.5f), paint);
		} else {
			canvas.drawBitmap(ShopPanel.game.coinImage, GameView.matrixAt(ShopPanel.game.coinImage, GameView.scaleX(600.0f), GameView.scaleY(400.0f), 0.0f, 0.0f, 5.0f, 5.0f), paint);
		}
		canvas.drawBitmap(ShopPanel.game.goldIcon, GameView.matrixAt(ShopPanel.game.goldIcon, GameView.scaleX(500.0f), GameView.scaleY(380.0f), 0.0f, 0.0f, 20.0f, 10.0f), paint);
		// Cost is upgradeCosts[selectedSkill-1][level]. For example, the third skill at level 2
		// shows 14130, and any skill at level 4 shows 0.
		GameView.drawNumberRight(ShopPanel.game.digitImages.get(3), canvas, paint, 480.0f, 385.0f, 5.0f, 20.0f, this.upgradeCosts[this.selectedSkill - 1][ShopPanel.skillLevels[this.selectedSkill - 1]]);
	}

	/**
	 * Highlights the selected row k at design y 110+100(k-1)+scrollY, then redraws its level
	 * frame, level number and picture above the highlight. Case 5 follows the same pattern one row
	 * lower and reads skillPictures index 4.
	 */
	public void drawSkillIcons(final Canvas canvas, final Paint paint) {
		switch (this.selectedSkill) {
		case 1: {
			canvas.drawBitmap(this.skillIcons.get(1), GameView.matrixAt(this.skillIcons.get(1), GameView.scaleX(65.0f), GameView.scaleY(110.0f + this.scrollY), 0.0f, 0.0f, 8.42f, 6.8f), paint);
			canvas.drawBitmap(this.uiBitmaps.get(14), GameView.matrixAt(this.uiBitmaps.get(14), GameView.scaleX(90.0f), GameView.scaleY(170.0f + this.scrollY), 0.0f, 0.0f, 30.0f, 2.4f), paint);
			GameView.drawNumber(ShopPanel.game.digitImages.get(3), canvas, paint, 95.0f, 170.0f + this.scrollY, 6.0f, 35.0f, ShopPanel.skillLevels[this.selectedSkill - 1] + 1);
			canvas.drawBitmap(ShopPanel.game.skillPictures.get(0), GameView.matrixAt(this.uiBitmaps.get(10), GameView.scaleX(90.0f), GameView.scaleY(120.0f + this.scrollY), 0.0f, 0.0f, 8.42f, 2.4f), paint);
			break;
		}
		case 2: {
			canvas.drawBitmap(this.skillIcons.get(1), GameView.matrixAt(this.skillIcons.get(1), GameView.scaleX(65.0f), GameView.scaleY(210.0f + this.scrollY), 0.0f, 0.0f, 8.42f, 6.8f), paint);
			canvas.drawBitmap(this.uiBitmaps.get(14), GameView.matrixAt(this.uiBitmaps.get(14), GameView.scaleX(90.0f), GameView.scaleY(270.0f + this.scrollY), 0.0f, 0.0f, 30.0f, 2.4f), paint);
			GameView.drawNumber(ShopPanel.game.digitImages.get(3), canvas, paint, 95.0f, 270.0f + this.scrollY, 6.0f, 35.0f, ShopPanel.skillLevels[this.selectedSkill - 1] + 1);
			canvas.drawBitmap(ShopPanel.game.skillPictures.get(1), GameView.matrixAt(this.uiBitmaps.get(10), GameView.scaleX(90.0f), GameView.scaleY(220.0f + this.scrollY), 0.0f, 0.0f, 8.42f, 2.4f), paint);
			break;
		}
		case 3: {
			canvas.drawBitmap(this.skillIcons.get(1), GameView.matrixAt(this.skillIcons.get(1), GameView.scaleX(65.0f), GameView.scaleY(310.0f + this.scrollY), 0.0f, 0.0f, 8.42f, 6.8f), paint);
			canvas.drawBitmap(this.uiBitmaps.get(14), GameView.matrixAt(this.uiBitmaps.get(14), GameView.scaleX(90.0f), GameView.scaleY(370.0f + this.scrollY), 0.0f, 0.0f, 30.0f, 2.4f), paint);
			GameView.drawNumber(ShopPanel.game.digitImages.get(3), canvas, paint, 95.0f, 370.0f + this.scrollY, 6.0f, 35.0f, ShopPanel.skillLevels[this.selectedSkill - 1] + 1);
			canvas.drawBitmap(ShopPanel.game.skillPictures.get(2), GameView.matrixAt(this.uiBitmaps.get(10), GameView.scaleX(90.0f), GameView.scaleY(320.0f + this.scrollY), 0.0f, 0.0f, 8.42f, 2.4f), paint);
			break;
		}
		case 4: {
			canvas.drawBitmap(this.skillIcons.get(1), GameView.matrixAt(this.skillIcons.get(1), GameView.scaleX(65.0f), GameView.scaleY(410.0f + this.scrollY), 0.0f, 0.0f, 8.42f, 6.8f), paint);
			canvas.drawBitmap(this.uiBitmaps.get(14), GameView.matrixAt(this.uiBitmaps.get(14), GameView.scaleX(90.0f), GameView.scaleY(470.0f + this.scrollY), 0.0f, 0.0f, 30.0f, 2.4f), paint);
			GameView.drawNumber(ShopPanel.game.digitImages.get(3), canvas, paint, 95.0f, 470.0f + this.scrollY, 6.0f, 35.0f, ShopPanel.skillLevels[this.selectedSkill - 1] + 1);
			canvas.drawBitmap(ShopPanel.game.skillPictures.get(3), GameView.matrixAt(this.uiBitmaps.get(10), GameView.scaleX(90.0f), GameView.scaleY(420.0f + this.scrollY), 0.0f, 0.0f, 8.42f, 2.4f), paint);
			break;
		}
		case 5: {
			canvas.drawBitmap(this.skillIcons.get(1), GameView.matrixAt(this.skillIcons.get(1), GameView.scaleX(65.0f), GameView.scaleY(510.0f + this.scrollY), 0.0f, 0.0f, 8.42f, 6.8f), paint);
			canvas.drawBitmap(this.uiBitmaps.get(14), GameView.matrixAt(this.uiBitmaps.get(14), GameView.scaleX(90.0f), GameView.scaleY(570.0f + this.scrollY), 0.0f, 0.0f, 30.0f, 2.4f), paint);
			GameView.drawNumber(ShopPanel.game.digitImages.get(3), canvas, paint, 95.0f, 570.0f + this.scrollY, 6.0f, 35.0f, ShopPanel.skillLevels[this.selectedSkill - 1] + 1);
			canvas.drawBitmap(ShopPanel.game.skillPictures.get(4), GameView.matrixAt(this.uiBitmaps.get(10), GameView.scaleX(90.0f), GameView.scaleY(520.0f + this.scrollY), 0.0f, 0.0f, 8.42f, 2.4f), paint);
			break;
		}
		default:
			break;
		}
	}

	/**
	 * The dialog background is centered: x = (Screen.width - w)/2, where w is the scaled width at
	 * 1.5. For example, a width of 800 and w of 600 give x 100. The message is
	 * buyMessages[selectedSlot-2], so it needs selectedSlot from 2 to 6.
	 */
	public void drawBuyDialog(final Canvas canvas, final Paint paint) {
		canvas.drawBitmap(ShopPanel.game.dialogImages.get(0), GameView.matrixAt(ShopPanel.game.dialogImages.get(0), (Screen.width - GameView.scaledWidth(ShopPanel.game.dialogImages.get(0), 1.5f)) / 2.0f, (Screen.height - GameView.scaledHeight(ShopPanel.game.dialogImages.get(0), 1.5f)) / 2.0f, 0.0f, 0.0f, 1.5f, 1.5f), paint);
		canvas.drawText("购买武器", Screen.width / 2 - Screen.width / 20.0f * 3.0f, (Screen.height - GameView.scaledHeight(ShopPanel.game.dialogImages.get(0), 1.5f) / 10.0f * 5.0f) / 2.0f, this.titlePaint);
		canvas.drawText(this.buyMessages[this.selectedSlot - 2], Screen.width / 2 - Screen.width / 30.0f * 6.0f, (Screen.height - GameView.scaledHeight(ShopPanel.game.dialogImages.get(0), 1.5f) / 10.0f) / 2.0f, this.subtitlePaint);
		// The two lower images sit at the same positions as leftPanelButton and rightPanelButton,
		// so the constructor formulas and these must change together.
		canvas.drawBitmap(ShopPanel.game.dialogImages.get(1), GameView.matrixAt(ShopPanel.game.dialogImages.get(1), (Screen.width - GameView.scaledWidth(ShopPanel.game.dialogImages.get(0), 1.5f)) / 2.0f + GameView.scaledWidth(ShopPanel.game.dialogImages.get(0), 1.5f) / 15.0f, (Screen.height+GameView.scaledHeight(ShopPanel.game.dialogImages.get(0), 1.5f)/2) / 2.0f - GameView.scaledHeight(ShopPanel.game.dialogImages.get(0), 1.5f) / 20.0f, 0.0f, 0.0f, 4.0f, 4.0f), paint);
		canvas.drawBitmap(ShopPanel.game.dialogImages.get(2), GameView.matrixAt(ShopPanel.game.dialogImages.get(2), (Screen.width + GameView.scaledWidth(ShopPanel.game.dialogImages.get(0), 1.5f)) / 2.0f - GameView.scaledWidth(ShopPanel.game.dialogImages.get(2), 4.0f) - GameView.scaledWidth(ShopPanel.game.dialogImages.get(0), 1.5f) / 15.0f, (Screen.height+GameView.scaledHeight(ShopPanel.game.dialogImages.get(0), 1.5f)/2) / 2.0f - GameView.scaledHeight(ShopPanel.game.dialogImages.get(0), 1.5f) / 20.0f, 0.0f, 0.0f, 4.0f, 4.0f), paint);
	}

	/**
	 * Same layout as drawBuyDialog, with the title and a message chosen by selected skill and
	 * current level.
	 */
	public void drawUpgradeDialog(final Canvas canvas, final Paint paint) {
		canvas.drawBitmap(ShopPanel.game.dialogImages.get(0), GameView.matrixAt(ShopPanel.game.dialogImages.get(0), (Screen.width - GameView.scaledWidth(ShopPanel.game.dialogImages.get(0), 1.5f)) / 2.0f, (Screen.height - GameView.scaledHeight(ShopPanel.game.dialogImages.get(0), 1.5f)) / 2.0f, 0.0f, 0.0f, 1.5f, 1.5f), paint);
		canvas.drawText("技能升级", Screen.width / 2 - Screen.width / 20.0f * 2.0f, (Screen.height - GameView.scaledHeight(ShopPanel.game.dialogImages.get(0), 1.5f) / 10.0f * 5.0f) / 2.0f, this.titlePaint);
		// x centers the message approximately: the screen center minus Screen.width/38 times half
		// the message length, using integer division. For example, a 20-character message on a
		// width of 760 shifts left by 20×10 = 200.
		canvas.drawText(this.upgradeMessages[this.selectedSkill - 1][ShopPanel.skillLevels[this.selectedSkill - 1]], Screen.width / 2 - Screen.width / 38.0f * (this.upgradeMessages[this.selectedSkill - 1][ShopPanel.skillLevels[this.selectedSkill - 1]].length() / 2), (Screen.height - GameView.scaledHeight(ShopPanel.game.dialogImages.get(0), 1.5f) / 10.0f) / 2.0f, this.subtitlePaint);
		canvas.drawBitmap(ShopPanel.game.dialogImages.get(1), GameView.matrixAt(ShopPanel.game.dialogImages.get(1), (Screen.width - GameView.scaledWidth(ShopPanel.game.dialogImages.get(0), 1.5f)) / 2.0f + GameView.scaledWidth(ShopPanel.game.dialogImages.get(0), 1.5f) / 15.0f, (Screen.height+GameView.scaledHeight(ShopPanel.game.dialogImages.get(0), 1.5f)/2) / 2.0f - GameView.scaledHeight(ShopPanel.game.dialogImages.get(0), 1.5f) / 20.0f, 0.0f, 0.0f, 4.0f, 4.0f), paint);
		canvas.drawBitmap(ShopPanel.game.dialogImages.get(2), GameView.matrixAt(ShopPanel.game.dialogImages.get(2), (Screen.width + GameView.scaledWidth(ShopPanel.game.dialogImages.get(0), 1.5f)) / 2.0f - GameView.scaledWidth(ShopPanel.game.dialogImages.get(2), 4.0f) - GameView.scaledWidth(ShopPanel.game.dialogImages.get(0), 1.5f) / 15.0f, (Screen.height+GameView.scaledHeight(ShopPanel.game.dialogImages.get(0), 1.5f)/2) / 2.0f - GameView.scaledHeight(ShopPanel.game.dialogImages.get(0), 1.5f) / 20.0f, 0.0f, 0.0f, 4.0f, 4.0f), paint);
	}

	/**
	 * Same dialog layout, with the title and the two lines from unlockMessages.
	 */
	public void drawActivateDialog(final Canvas canvas, final Paint paint) {
		canvas.drawBitmap(ShopPanel.game.dialogImages.get(0), GameView.matrixAt(ShopPanel.game.dialogImages.get(0), (Screen.width - GameView.scaledWidth(ShopPanel.game.dialogImages.get(0), 1.5f)) / 2.0f, (Screen.height - GameView.scaledHeight(ShopPanel.game.dialogImages.get(0), 1.5f)) / 2.0f, 0.0f, 0.0f, 1.5f, 1.5f), paint);
		canvas.drawText("激活游戏", Screen.width / 2 - Screen.width / 20.0f * 3.0f, (Screen.height - GameView.scaledHeight(ShopPanel.game.dialogImages.get(0), 1.5f) / 10.0f * 5.0f) / 2.0f, this.titlePaint);
		canvas.drawText(this.unlockMessages[0], Screen.width / 2 - Screen.width / 30.0f * (this.unlockMessages[0].length() / 2), (Screen.height - GameView.scaledHeight(ShopPanel.game.dialogImages.get(0), 1.5f) / 10.0f) / 2.0f, this.subtitlePaint);
		// Uses the length of the first line for x, so both lines share a left edge; the second
		// line is 30 design units lower.
		canvas.drawText(this.unlockMessages[1], Screen.width / 2 - Screen.width / 30.0f * (this.unlockMessages[0].length() / 2), (Screen.height - GameView.scaledHeight(ShopPanel.game.dialogImages.get(0), 1.5f) / 10.0f) / 2.0f + GameView.scaleY(30.0f), this.subtitlePaint);
		canvas.drawBitmap(ShopPanel.game.dialogImages.get(1), GameView.matrixAt(ShopPanel.game.dialogImages.get(1), (Screen.width - GameView.scaledWidth(ShopPanel.game.dialogImages.get(0), 1.5f)) / 2.0f + GameView.scaledWidth(ShopPanel.game.dialogImages.get(0), 1.5f) / 15.0f, (Screen.height+GameView.scaledHeight(ShopPanel.game.dialogImages.get(0), 1.5f)/2) / 2.0f - GameView.scaledHeight(ShopPanel.game.dialogImages.get(0), 1.5f) / 20.0f, 0.0f, 0.0f, 4.0f, 4.0f), paint);
		canvas.drawBitmap(ShopPanel.game.dialogImages.get(2), GameView.matrixAt(ShopPanel.game.dialogImages.get(2), (Screen.width + GameView.scaledWidth(ShopPanel.game.dialogImages.get(0), 1.5f)) / 2.0f - GameView.scaledWidth(ShopPanel.game.dialogImages.get(2), 4.0f) - GameView.scaledWidth(ShopPanel.game.dialogImages.get(0), 1.5f) / 15.0f, (Screen.height+GameView.scaledHeight(ShopPanel.game.dialogImages.get(0), 1.5f)/2) / 2.0f - GameView.scaledHeight(ShopPanel.game.dialogImages.get(0), 1.5f) / 20.0f, 0.0f, 0.0f, 4.0f, 4.0f), paint);
	}
}
