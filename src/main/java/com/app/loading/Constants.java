package com.app.loading;

/**
 * gold starts at 10000 on each process start; the shop subtracts from it.
 */
public class Constants {
	/** The player's gold. */
	public static int gold = 10000;
}
