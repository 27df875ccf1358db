/*
 * Checks the shop opened from the menu's right slot: buying weapons against the gold, skill
 * upgrades with their cost, bonus and level-four stop, the activate dialog that starts the pay
 * flow, and where the shop returns on close or BACK. A buy shows a dialog page whose left button
 * confirms and right button cancels; gold starts at 10000 from GameTestBase.
 */
package com.app.loading;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.app.cache.Button;
import com.talletec.billing.activity.QuickPayActivity;

import org.junit.Test;

public class ShopTest extends GameTestBase {

	ShopPanel openShop() {
		tap(controller.splash.rightSlot);
		assertEquals(GameController.SHOP, controller.screen);
		return controller.shopPanel;
	}

	/**
	 * Taps the cell with this id among those the last frame laid out; an unknown id taps nothing.
	 */
	void tapSlot(ShopPanel shop, int id) {
		for (Object slot : shop.slotList) {
			if (((Button) slot).id == id) {
				tap((Button) slot);
				return;
			}
		}
	}

	@Test
	public void buyingAWeaponTakesItsPriceOnlyWhenTheGoldSuffices() {
		ShopPanel shop = openShop();
		tapSlot(shop, 3);
		// The cell with id 3 selects slot 2.
		assertEquals(2, shop.selectedSlot);
		// each frame sets the six cells anew
		assertEquals(6, shop.slotList.size());
		// Buy opens dialog page 1 and its left button confirms, closing back to page 0.
		tap(shop.buyButton);
		assertEquals(1, shop.pageIndex);
		tap(shop.leftPanelButton);
		assertEquals(0, shop.pageIndex);
		// 10000 - 7000 = 3000 is taken for weapon 1, which becomes owned and selected.
		assertEquals(7000, Constants.gold);
		assertEquals(1, ShopPanel.ownedFlags[1]);
		assertEquals(1, ShopPanel.selectedWeapon);
		// an owned weapon opens no buy dialog; tapping the first cell selects that weapon
		tap(shop.buyButton);
		assertEquals(0, shop.pageIndex);
		tapSlot(shop, 2);
		assertEquals(0, ShopPanel.selectedWeapon);

		Constants.gold = 5000;
		// With 5000 gold the weapon in cell 4 is not bought: the confirm leaves gold and its owned
		// flag unchanged.
		tapSlot(shop, 4);
		tap(shop.buyButton);
		tap(shop.leftPanelButton);
		assertEquals(5000, Constants.gold);
		assertEquals(0, ShopPanel.ownedFlags[2]);
		tap(shop.buyButton);
		// The right button closes the dialog without charge.
		tap(shop.rightPanelButton);
		assertEquals(0, shop.pageIndex);
		assertEquals(5000, Constants.gold);
	}

	@Test
	public void anUpgradeRaisesTheSkillTakesItsCostAndSetsItsBonusBelowLevelFour() {
		ShopPanel shop = openShop();
		tap(shop.skillTabButton);
		assertEquals(2, shop.tabIndex);
		tap(shop.skillButton2);
		assertEquals(2, shop.selectedSkill);
		tap(shop.buyButton);
		assertEquals(2, shop.pageIndex);
		tap(shop.leftPanelButton);
		assertEquals(1, ShopPanel.skillLevels[1]);
		// The first level of skill 2 costs 2460 and sets damageBonus to 8.
		assertEquals(10000 - 2460, Constants.gold);
		assertEquals(8, ShopPanel.damageBonus);

		tap(shop.skillButton4);
		tap(shop.buyButton);
		tap(shop.leftPanelButton);
		assertEquals(1, ShopPanel.skillLevels[3]);
		// The first level of skill 4 sets defenseBonus to 20.
		assertEquals(20, ShopPanel.defenseBonus);

		ShopPanel.skillLevels[0] = 4;
		tap(shop.skillButton1);
		tap(shop.buyButton);
		// At level 4 buy opens no dialog and the level stays.
		assertEquals(0, shop.pageIndex);
		assertEquals(4, ShopPanel.skillLevels[0]);
		drag(0, -500);
		// A 500-pixel upward drag on the skills page clamps at -320.
		assertEquals(-320f, shop.scrollY, 0f);
	}

	@Test
	public void theActivateDialogStartsThePayFlowAndActivationStaysOff() {
		ShopPanel shop = openShop();
		tap(shop.activateButton);
		assertEquals(3, shop.pageIndex);
		tap(shop.leftPanelButton);
		Intent pay = shadowOf(activity).getNextStartedActivity();
		assertEquals(QuickPayActivity.class.getName(), pay.getComponent().getClassName());
		// The extras carry the manifest's pay01 and pf1001, as read by AppInfo.
		assertEquals("pay01", pay.getStringExtra("app_id"));
		assertEquals("pf1001", pay.getStringExtra("prop_ids"));
		// Starting the pay screen alone leaves activation off.
		assertFalse(GameController.activation.enabled);
	}

	@Test
	public void theShopClosesToWhereItWasOpenedAndOpensAgain() {
		openShop();
		tap(controller.shopPanel.backButton);
		assertEquals(GameController.MENU, controller.screen);
		ShopPanel shop = openShop();
		assertEquals(10, view.weaponImages.size());
		tap(shop.skillTabButton);
		frames(2);
		tap(shop.closeButton);
		assertEquals(GameController.MENU, controller.screen);
		// Opened from the levels screen, the shop goes back there on BACK.
		tap(controller.splash.leftSlot);
		tap(controller.layer.shopButton);
		assertEquals(GameController.SHOP, controller.screen);
		back();
		assertEquals(GameController.LEVELS, controller.screen);
	}
}
