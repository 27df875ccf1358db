/*
 * Acts as the screen state machine behind GameView. onDraw and onTouchEvent land in draw() and
 * onTouch(), which dispatch on screen to the splash, level, help, shop or play objects. Screen
 * changes go through open(), except play(), which builds the level's HUD and records and sets
 * screen itself. A touch splits into press (the pressed icon look), drag (a scroll by the move
 * since the last event) and a tap when the finger lifts near where it went down. Play advances per
 * drawn frame, so its pace follows GameLoop's 50 ms period.
 */
package com.app.loading;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;

import com.app.cache.Button;
import com.app.cache.Controller;
import com.app.cache.Difficulty;
import com.app.cache.FlagHolder;
import com.app.cache.GameConfig;
import com.app.cache.HudRenderer;
import com.app.cache.MovingSprite;
import com.app.cache.SkillAnimator;
import com.app.core.GameLoop;
import com.app.core.GameView;
import com.app.core.Screen;
import com.app.data.AppInfo;
import com.app.util.LevelLoader;
import com.calmei.jiangben.PlaneFightActivity;
import com.talletec.billing.activity.QuickPayActivity;

import java.util.ArrayList;

/**
 * Keeps the current screen, draws it each frame and matches taps and drags with the screen's own
 * buttons. Each screen's object is built anew when the screen opens.
 */
public class GameController {
	/**
	 * Screen ids; draw, press, drag, tap and onBack each switch on them.
	 */
	public static final int MENU = 0, LEVELS = 1, HELP = 2, SHOP = 3, PLAY = 4;
	/** The level being played, 1-based; 0 when none. */
	public static int level = 0;
	/** The paid activation. Nothing in the program sets it. */
	public static FlagHolder activation = new FlagHolder();
	public ShopPanel shopPanel;
	public GameLoop worker;
	public int screen;
	GameView view;
	PlaneFightActivity activity;
	Paint paint = new Paint();
	SplashRenderer splash;
	GameLayer layer;
	InfoScreen info;
	/**
	 * Screen to return to when the shop closes, read in open(SHOP) before screen is overwritten.
	 */
	int shopReturn;
	/**
	 * Records of the level being played, from LevelLoader; its size is the level's length in
	 * records.
	 */
	ArrayList records;
	HudRenderer hud;
	SkillAnimator intro, skill1, skill3;
	LoadingView loading;
	ArrayList<MovingSprite> sprites = new ArrayList<MovingSprite>();
	Button skill1Button, skill3Button;
	/**
	 * Frames drawn while play is unlocked and started; each twentieth one advances
	 * Difficulty.current.
	 */
	int frame;
	/**
	 * downX/downY hold where the finger went down, to tell a tap from a drag; lastX/lastY hold the
	 * previous event, for drag deltas.
	 */
	float downX, downY, lastX, lastY;

	public GameController(GameView view) {
		this.view = view;
		this.activity = (PlaneFightActivity) view.context;
		worker = new GameLoop(view);
		// The menu is built before the loop starts, so splash exists for the first draw, which
		// switches on screen 0, MENU.
		open(MENU);
		worker.start();
	}

	/**
	 * Builds the next screen's object anew and then switches to it; PLAY is entered through play()
	 * instead.
	 */
	void open(int next) {
		if (next == MENU) {
			splash = new SplashRenderer(view);
		} else if (next == LEVELS) {
			layer = new GameLayer(view);
		} else if (next == HELP) {
			info = new InfoScreen(view);
		} else if (next == SHOP) {
			shopReturn = screen;
			// Refills the four image lists that ShopPanel.reset() empties on close, before the new
			// panel is built.
			view.loadShopImages();
			shopPanel = new ShopPanel(view);
			// Does nothing if the loop is already running.
			worker.start();
		}
		screen = next;
	}

	/** Level 0 and the play state cleared. */
	public void reset() {
		// Clears static state shared with HudRenderer and the skills, so the next level starts
		// unlocked, with its intro not yet ended and no records passed.
		level = 0;
		Controller.locked = false;
		Difficulty.started = false;
		Difficulty.current = 0;
		skill1 = skill3 = null;
		sprites.clear();
		frame = 0;
	}

	void play() {
		// GameLayer.level is the 0-based selection and level is 1-based; for example, selection 2
		// plays level 3, read from level2.txt.
		level = GameLayer.level + 1;
		records = new LevelLoader(view).loadLevels("level" + GameLayer.level + ".txt");
		HudRenderer.baseDistance = records.size();
		Difficulty.current = 0;
		hud = new HudRenderer(view);
		intro = new SkillAnimator(view, 2, 1);
		loading = new LoadingView(view, this);
		// the first level is the trial
		Controller.locked = GameLayer.level > 0 && !activation.enabled;
		// On a 1280 x 720 screen, skill1 is a strip at x 0, y 525 (design 350), 256 wide and 80
		// tall. skill3 is 426.67 wide, centred at x 426.67 on the bottom edge, and as tall as
		// iconSet 0 drawn at that width.
		skill1Button = new Button(0, GameView.scaleY(350), Screen.width / 5f, Screen.height / 9f, 1);
		skill3Button = new Button((Screen.width - Screen.width / 3f) / 2, Screen.height - GameView.scaledHeight(view.iconSet.get(0), 3),
				Screen.width / 3f, GameView.scaledHeight(view.iconSet.get(0), 3), 3);
		screen = PLAY;
	}

	public void draw(Canvas canvas) {
		switch (screen) {
		case MENU:
			splash.draw(canvas, paint);
			break;
		case LEVELS:
			layer.drawScene(canvas, paint);
			break;
		case HELP:
			// Tab 1 draws the scrolling info page; any other tab value draws the enemy page.
			if (InfoScreen.sCurrentTab == 1) {
				info.drawTabPage(canvas, paint);
			} else {
				info.drawEnemyPage(canvas, paint);
			}
			break;
		case SHOP:
			// The tab page draws first and any dialog over it: pageIndex 1 is buy, 2 upgrade and 3
			// activate; 0 draws no dialog.
			if (shopPanel.tabIndex == 1) {
				shopPanel.drawMain(canvas, paint);
			} else {
				shopPanel.drawSkillPage(canvas, paint);
			}
			if (shopPanel.pageIndex == 1) {
				shopPanel.drawBuyDialog(canvas, paint);
			} else if (shopPanel.pageIndex == 2) {
				shopPanel.drawUpgradeDialog(canvas, paint);
			} else if (shopPanel.pageIndex == 3) {
				shopPanel.drawActivateDialog(canvas, paint);
			}
			break;
		case PLAY:
			drawPlay(canvas);
			break;
		}
	}

	void drawPlay(Canvas canvas) {
		// The stretched background is drawn first each frame, so every later layer covers the
		// previous frame.
		canvas.drawBitmap(view.fadeImage, GameView.matrixAt(view.fadeImage, 0, 0, 0, 0, 1, 1), paint);
		// The fade and the loading view draw only while the intro's fadeOut flag is set.
		if (intro.fadeOut) {
			intro.drawFade(canvas, paint);
			loading.draw(canvas, paint);
		}
		// HUD counters: records passed so far and the index of the last record.
		view.coinCount = (int) Difficulty.current;
		view.gemCount = records.size() - 1;
		hud.drawSpriteLayer(canvas, frame, GameConfig.speedScale, paint);
		hud.drawHud(canvas, frame, GameConfig.speedScale, paint);
		if (skill1 != null) {
			skill1.skillLiQuan(canvas, paint, view.gameState.hud.stage);
			// skill1 is dropped once SkillAnimator sets skill slot 1 back to 0.
			if (SkillAnimator.skillList[1] == 0) {
				skill1 = null;
			}
		}
		// skill3 stays set after its tap; its sweep draws only on frames where frameFlg is set.
		if (skill3 != null && SkillAnimator.frameFlg) {
			skill3.drawSweepLight(canvas, paint);
		}
		// Iterates backwards so removing a dead sprite does not skip the one after it.
		for (int i = sprites.size() - 1; i >= 0; i--) {
			sprites.get(i).updateAndDraw(canvas, paint, null, 0, 0);
			if (sprites.get(i).dead) {
				sprites.remove(i);
			}
		}
		// While locked, frame is not incremented, so the level pauses behind the menu.
		if (Controller.locked) {
			hud.drawMenu(canvas, paint);
		} else if (Difficulty.started && ++frame % 20 == 0) {
			// one record passes every 20 frames
			Difficulty.current++;
			// The level ends after records.size() * 20 counted frames; for example, 30 records
			// take 600 frames, about 30 s at 50 ms. killedCount only rises, to this level's
			// 1-based number, which lets tap() open the next selection.
			if (Difficulty.current >= records.size()) {
				if (GameLayer.killedCount < GameLayer.level + 1) {
					GameLayer.killedCount = GameLayer.level + 1;
				}
				reset();
				open(LEVELS);
			}
		}
	}

	public boolean onTouch(MotionEvent event) {
		float x = event.getX(), y = event.getY();
		// The action is not masked, so only single-pointer down, move and up are handled.
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downX = lastX = x;
			downY = lastY = y;
			press(x, y, true);
			break;
		case MotionEvent.ACTION_MOVE:
			drag(x - lastX, y - lastY);
			lastX = x;
			lastY = y;
			break;
		case MotionEvent.ACTION_UP:
			press(x, y, false);
			// A lift within 10 px of the down point on both axes counts as a tap; press and any
			// drags have already run.
			if (Math.abs(x - downX) < 10 && Math.abs(y - downY) < 10) {
				tap(x, y);
			}
			break;
		}
		// Consuming every event keeps ACTION_MOVE and ACTION_UP arriving after the down.
		return true;
	}

	/** The pressed look of the screen's icons while a finger is down on them. */
	void press(float x, float y, boolean down) {
		if (screen == LEVELS) {
			// Icon 1 is the menu button and 2 the shop button; lifting the finger resets it to 0.
			GameLayer.pressedIcon = !down ? 0 : layer.menuButton.contains(x, y) ? 1 : layer.shopButton.contains(x, y) ? 2 : 0;
		} else if (screen == HELP) {
			InfoScreen.sPressedIcon = down && info.backButton.contains(x, y) ? 1 : 0;
		} else if (screen == SHOP) {
			// Shop icons: 1 is back and 3 is activate; 0 when the finger is up or elsewhere.
			shopPanel.pressedIcon = !down ? 0 : shopPanel.backButton.contains(x, y) ? 1 : shopPanel.activateButton.contains(x, y) ? 3 : 0;
		}
	}

	void drag(float dx, float dy) {
		if (screen == LEVELS) {
			// Drags scroll only on the level screen, the help info tab and the shop skill tab;
			// elsewhere they are ignored.
			layer.onSwipe(dx, dy);
		} else if (screen == HELP && InfoScreen.sCurrentTab == 1) {
			info.scroll(dx, dy);
		} else if (screen == SHOP && shopPanel.tabIndex == 2) {
			shopPanel.scroll(dx, dy);
		}
	}

	void tap(float x, float y) {
		switch (screen) {
		case MENU:
			if (splash.leftSlot.contains(x, y)) {
				open(LEVELS);
			} else if (splash.centerSlot.contains(x, y)) {
				open(HELP);
			} else if (splash.rightSlot.contains(x, y)) {
				open(SHOP);
			}
			break;
		case LEVELS:
			if (layer.menuButton.contains(x, y)) {
				open(MENU);
			} else if (layer.shopButton.contains(x, y)) {
				open(SHOP);
			} else if (layer.leftArrow.contains(x, y)) {
				// Arrow taps reuse onSwipe with a fixed 4 px step, positive for the left arrow.
				layer.onSwipe(4, 0);
			} else if (layer.rightArrow.contains(x, y)) {
				layer.onSwipe(-4, 0);
			} else if (layer.centerButton.contains(x, y) && GameLayer.level <= GameLayer.killedCount) {
				play();
			}
			break;
		case HELP:
			if (info.backButton.contains(x, y)) {
				onBack();
			} else if (info.infoTabButton.contains(x, y)) {
				InfoScreen.sCurrentTab = 1;
			} else if (info.enemyTabButton.contains(x, y)) {
				InfoScreen.sCurrentTab = 2;
			} else if (InfoScreen.sCurrentTab == 2) {
				// With no break, the last matching cell wins if cells overlap.
				for (Button cell : info.gridCells) {
					if (cell.contains(x, y)) {
						info.selectedIndex = cell.id;
					}
				}
			}
			break;
		case SHOP:
			tapShop(x, y);
			break;
		case PLAY:
			// While locked, only the menu's start and exit buttons respond.
			if (Controller.locked) {
				if (HudRenderer.startButton.contains(x, y)) {
					startPay();
				} else if (HudRenderer.exitButton.contains(x, y)) {
					onBack();
				}
			} else if (skill1Button.contains(x, y)) {
				skill1 = new SkillAnimator(view, 1, 1);
				// Stage 2 is passed to skillLiQuan on each later frame.
				view.gameState.hud.stage = 2;
				// The sprite starts at the animator's base point, and drawPlay removes it once it
				// is dead.
				sprites.add(new MovingSprite(view, skill1.baseX, skill1.baseY, 1));
			} else if (skill3Button.contains(x, y)) {
				skill3 = new SkillAnimator(view, 3, 1);
			}
			break;
		}
	}

	void tapShop(float x, float y) {
		ShopPanel shop = shopPanel;
		// With a dialog open, only its two buttons respond: left confirms and right closes.
		if (shop.pageIndex != 0) {
			if (shop.leftPanelButton.contains(x, y)) {
				// pageIndex is cleared before confirm, so a pay flow started from page 3 returns
				// to the shop with no dialog open.
				int page = shop.pageIndex;
				shop.pageIndex = 0;
				confirm(page);
			} else if (shop.rightPanelButton.contains(x, y)) {
				shop.pageIndex = 0;
			}
		} else if (shop.backButton.contains(x, y) || shop.closeButton.contains(x, y)) {
			onBack();
		} else if (shop.weaponTabButton.contains(x, y)) {
			shop.tabIndex = 1;
		} else if (shop.skillTabButton.contains(x, y)) {
			shop.tabIndex = 2;
		} else if (shop.activateButton.contains(x, y)) {
			shop.pageIndex = 3;
		} else if (shop.buyButton.contains(x, y)) {
			// Buy opens the buy dialog for an unowned weapon or the upgrade dialog for a skill
			// below level 4; otherwise it does nothing.
			if (shop.tabIndex == 1 && ShopPanel.ownedFlags[shop.selectedSlot - 1] != 1) {
				shop.pageIndex = 1;
			} else if (shop.tabIndex == 2 && ShopPanel.skillLevels[shop.selectedSkill - 1] < 4) {
				shop.pageIndex = 2;
			}
		} else if (shop.tabIndex == 1) {
			for (Button slot : shop.slotList) {
				if (slot.contains(x, y)) {
					// Slot ids are offset twice. A slot with id 3 gives selectedSlot 2, and the
					// weapon arrays are then indexed at 1.
					shop.selectedSlot = slot.id - 1;
					if (ShopPanel.ownedFlags[shop.selectedSlot - 1] == 1) {
						ShopPanel.selectedWeapon = shop.selectedSlot - 1;
					}
					break;
				}
			}
		} else {
			for (Button row : new Button[] { shop.skillButton1, shop.skillButton2, shop.skillButton3, shop.skillButton4 }) {
				if (row.contains(x, y)) {
					// For example, a row id of 11 gives selectedSkill 1, which confirm uses as
					// index 0.
					shop.selectedSkill = row.id - 10;
				}
			}
		}
	}

	void confirm(int page) {
		ShopPanel shop = shopPanel;
		if (page == 1) {
			// The price is deducted only when gold covers it; otherwise the dialog just closes.
			int price = shop.weaponPrices[shop.selectedSlot - 1];
			if (Constants.gold >= price) {
				Constants.gold -= price;
				ShopPanel.ownedFlags[shop.selectedSlot - 1] = 1;
				ShopPanel.selectedWeapon = shop.selectedSlot - 1;
			}
		} else if (page == 2) {
			int skill = shop.selectedSkill - 1;
			// The cost follows the skill's current level; for example, a skill at level 2 costs
			// upgradeCosts[skill][2]. After a successful upgrade, the stat refresh for that skill
			// index runs.
			int cost = shop.upgradeCosts[skill][ShopPanel.skillLevels[skill]];
			if (Constants.gold >= cost && ShopPanel.skillLevels[skill] < 4) {
				Constants.gold -= cost;
				ShopPanel.skillLevels[skill]++;
				if (skill == 0) {
					shop.updateAttackBonus();
				} else if (skill == 1) {
					shop.updateDamageBonus();
				} else if (skill == 2) {
					shop.updateSkillStats();
				} else {
					shop.updateDefenseBonus();
				}
			}
		} else {
			// Page 3, the activation dialog.
			startPay();
		}
	}

	/** Starts the pay flow for the activation. */
	void startPay() {
		// QuickPayActivity reads app_id and prop_ids from these extras.
		Intent intent = new Intent(activity, QuickPayActivity.class);
		intent.putExtra("app_id", AppInfo.getPayAppSn());
		intent.putExtra("prop_ids", new AppInfo().getProduceSn());
		activity.startActivity(intent);
	}

	public void onBack() {
		switch (screen) {
		case MENU:
			// Back on the menu asks before quitting; the two listeners handle the answers.
			new AlertDialog.Builder(activity).setMessage("确定要退出游戏吗？")
					.setPositiveButton("确定", new QuitConfirmListener(this, activity))
					.setNegativeButton("取消", new CancelListener(this)).show();
			break;
		case LEVELS:
			open(MENU);
			break;
		case HELP:
			info.clearEnemyPanels();
			open(MENU);
			break;
		case SHOP:
			// Closing the shop empties its image lists, restores the level saved in the panel and
			// returns to the screen it was opened from.
			shopPanel.reset();
			level = shopPanel.savedLevel;
			open(shopReturn);
			break;
		case PLAY:
			// Back during play abandons the level without raising killedCount.
			reset();
			open(LEVELS);
			break;
		}
	}
}
