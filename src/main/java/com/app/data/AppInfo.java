/*
 * Holds app identifiers in static fields shared by every caller, and resolves most of them from up
 * to three sources in turn: a value set in memory, a record file read through RecordFiles, and the
 * package's manifest meta-data. Stored values pass through XorCipher.xorString with one shared key
 * on write and on read, so the same key undoes them. The Activity constructor must run before any
 * method that touches context, because the static context stays null until then. Instance methods
 * read telephony, package and signature details from that context.
 */
package com.app.data;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.telephony.TelephonyManager;

public class AppInfo {

	/**
	 * Application context set by the Activity constructor and shared by all instances and static
	 * methods.
	 */
	private static Context context = null;

	private static String feeStatus = "1";

	private static String standardStatus = "1";

	private static String feeModel = null;

	private static String appStandardSn = null;

	private static String extraSn = null;

	private static String channelSn = null;

	private static String clientSn = "0";

	private static String payAppSn = null;

	private static String moreGameSn = null;

	public static String moreGameId = null;

	public static String productSn = null;

	public static int initCount = 0;

	public AppInfo(Activity activity) {
		context = activity.getApplicationContext();
	}

	public AppInfo() {
	}

	/**
	 * Returns the decoded stored client number, or "0" when no record file exists.
	 */
	public static String readClientSn() {
		if (RecordFiles.getInstance().exists("record_clientsn.txt")) {
			return XorCipher.xorString(RecordFiles.getInstance().read(
					"record_clientsn.txt"), "(#)!@&$^*%");
		}

		return "0";
	}

	public static void saveClientSn(String clientSn) {
		if (clientSn != null) {
			String tempStr = XorCipher.xorString(clientSn, "(#)!@&$^*%");

			// Writes only when no record exists, so the first saved client number stays in the
			// file and later ones are not stored.
			if (!RecordFiles.getInstance().exists("record_clientsn.txt")) {
				RecordFiles.getInstance().write(tempStr, "record_clientsn.txt", false);
			}
		}
	}

	/**
	 * Rereads the file on each call and overwrites the field that setClientSn assigned, so the
	 * stored number wins over an unsaved newer one.
	 */
	public static String getClientSn() {
		// 读取本地客户号
		clientSn = readClientSn();
		return clientSn;
	}

	public static void setClientSn(String tempClientSn) {
		saveClientSn(tempClientSn);
		clientSn = tempClientSn;
	}

	public static String getChannelSn() {
		return channelSn;
	}

	public static void setChannelSn(String tempChannelSn) {
		channelSn = tempChannelSn;
	}

	public static String getAppStandardSn() {
		return appStandardSn;
	}

	public static void setAppStandardSn(String tempAppStandardSn) {
		appStandardSn = tempAppStandardSn;
	}

	public static String getExtraSn() {
		return extraSn;
	}

	public static void setExtraSn(String sn) {
		extraSn = sn;
	}

	public static String readFeeModel() {
		if (RecordFiles.getInstance().exists("record_feemodle.txt")) {
			return XorCipher.xorString(RecordFiles.getInstance().read(
					"record_feemodle.txt"), "(#)!@&$^*%");
		}

		return "0";
	}

	public static void setFeeModel(String tempFeeModel) {
		feeModel = tempFeeModel;
	}

	public static String readAppStandard() {
		if (RecordFiles.getInstance().exists("record_appstander.txt")) {
			return XorCipher.xorString(RecordFiles.getInstance().read(
					"record_appstander.txt"), "(#)!@&$^*%");
		}

		return "0";
	}

	/**
	 * 保存计费模式
	 */
	public static void saveFeeModel(String value) {
		if (value != null) {
			String tempStr = XorCipher.xorString(value, "(#)!@&$^*%");

			// Unlike saveClientSn, this writes whether or not a record already exists.
			RecordFiles.getInstance().write(tempStr, "record_feemodle.txt", false);
		}
	}

	/**
	 * Takes moreGameSn, else the stored appstander record, and only when that gives "0" falls back
	 * to the appstandard manifest string; with no field set and no file, readAppStandard gives
	 * "0", so the manifest value is returned.
	 */
	public static String getAppStandard() {
		String tempStr = moreGameSn;
		if (tempStr == null) {
			tempStr = readAppStandard();
		}

		if (tempStr.equals("0")) {
			ApplicationInfo appInfo = null;
			try {
				appInfo = context.getPackageManager()
						.getApplicationInfo(context.getPackageName(),
								PackageManager.GET_META_DATA);
			} catch (Exception e) {
				e.printStackTrace();
			}

			tempStr = appInfo.metaData.getString("appstandard");
		}

		return tempStr;
	}

	public static void saveAppStandard(String value) {
		if (value != null) {
			String tempStr = XorCipher.xorString(value, "(#)!@&$^*%");

			RecordFiles.getInstance().write(tempStr, "record_appstander.txt", false);
		}
	}

	/**
	 * Same fallback chain, but it starts from moreGameId and reads the moregame manifest key as an
	 * int, so a missing key becomes "0".
	 */
	public static String getMoreGameSn() {
		String tempStr = moreGameId;
		if (tempStr == null) {
			tempStr = readAppStandard();
		}

		if (tempStr.equals("0")) {
			ApplicationInfo appInfo = null;
			try {
				appInfo = context.getPackageManager()
						.getApplicationInfo(context.getPackageName(),
								PackageManager.GET_META_DATA);
			} catch (Exception e) {
				e.printStackTrace();
			}

			tempStr = String.valueOf(appInfo.metaData.getInt("moregame"));
		}

		System.out.println("tempayappsn======" + tempStr);

		return tempStr;
	}

	/**
	 * Persists to the appstander record and sets moreGameSn, which getAppStandard checks first.
	 */
	public static void setMoreGameSn(String tempMoreGameSn) {
		saveAppStandard(tempMoreGameSn);

		moreGameSn = tempMoreGameSn;
	}

	public static String getProductSn() {
		return productSn;
	}

	/**
	 * Saved in the feemodle record, which getPayAppSn reads when payAppSn is null.
	 */
	public static void setPayAppSn(String tempPayAppSn) {
		saveFeeModel(tempPayAppSn);

		payAppSn = tempPayAppSn;
	}

	/**
	 * Resolution order: field, then stored record, then the payappsn manifest string when the
	 * result so far is "0".
	 */
	public static String getPayAppSn() {
		String tempStr = payAppSn;
		if (tempStr == null) {
			tempStr = readFeeModel();
		}

		if (tempStr.equals("0")) {
			ApplicationInfo appInfo = null;
			try {
				appInfo = context.getPackageManager()
						.getApplicationInfo(context.getPackageName(),
								PackageManager.GET_META_DATA);
			} catch (Exception e) {
				e.printStackTrace();
			}

			tempStr = appInfo.metaData.getString("payappsn");
		}

		return tempStr;
	}

	public static void setMoreGameId(String id) {
		moreGameId = id;
	}

	public static void setProductSn(String id) {
		productSn = id;
	}

	public String getSubscriberId() {
		// Dereferences context directly, so the Activity constructor must have run.
		TelephonyManager telManager = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);
		return telManager.getSubscriberId();
	}

	public String getDeviceId() {
		TelephonyManager tm = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);
		return tm.getDeviceId();
	}

	/**
	 * 获取产品序列号
	 */
	public String getProduceSn() {
		ApplicationInfo appInfo = null;
		try {
			appInfo = context.getPackageManager().getApplicationInfo(
					context.getPackageName(), PackageManager.GET_META_DATA);
		} catch (Exception e) {
		}

		return appInfo.metaData.getString("producesn");
	}

	/**
	 * 获取渠道号
	 */
	public String getChannelCode() {
		ApplicationInfo appInfo = null;
		try {
			appInfo = context.getPackageManager().getApplicationInfo(
					context.getPackageName(), PackageManager.GET_META_DATA);
		} catch (Exception e) {
			e.printStackTrace();
		}

		// String.valueOf turns a missing channelsn key into the text "null" rather than a null
		// reference.
		return String.valueOf(appInfo.metaData.getString("channelsn"));
	}

	/**
	 * 获取版本信息
	 */
	public String getVersionInfo() {
		ApplicationInfo appInfo = null;
		try {
			appInfo = context.getPackageManager().getApplicationInfo(
					context.getPackageName(), PackageManager.GET_META_DATA);

		} catch (Exception e) {
			e.printStackTrace();
		}

		return String.valueOf(appInfo.metaData.getString("versioninf"));
	}

	/**
	 * 获取游戏类型
	 */
	public String getGameType() {
		ApplicationInfo appInfo = null;
		try {
			appInfo = context.getPackageManager().getApplicationInfo(
					context.getPackageName(), PackageManager.GET_META_DATA);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return String.valueOf(appInfo.metaData.getInt("gametype"));
	}

	/**
	 * 获取APP路径
	 */
	public String getApkPath() {
		String url = null;
		url = context.getApplicationContext().getFilesDir().getAbsolutePath();

		ApplicationInfo appInfo = null;
		try {
			appInfo = context.getPackageManager().getApplicationInfo(
					context.getPackageName(),
					PackageManager.GET_UNINSTALLED_PACKAGES);

		} catch (Exception e) {
		}

		// Replaces the files-directory path set above, so the result is the installed package file
		// path.
		url = appInfo.sourceDir;
		return url;
	}

	/**
	 * 获取签名信息
	 */
	public String getSignature() {
		String sign = null;
		try {
			// Returns only the first signature, in its character form; any failure leaves sign
			// null.
			sign = context
					.getPackageManager()
					.getPackageInfo(context.getPackageName(),
							PackageManager.GET_SIGNATURES).signatures[0]
							.toCharsString();
		} catch (Exception e) {
		}

		return sign;
	}
}
