/*
 * Decides, per ad platform name, whether that platform's SDK is available to the app by combining
 * an optional comma-separated allow list with a reflective class lookup. isPlatformSdkIn first
 * makes sure the allow list is loaded: the raw string comes from AppStart.cache under
 * "load_ads_platform", falls back to the app's "LOAD_ADS_PLATFORM" metadata, and is parsed into
 * the shared arrayList. It then maps the name onto one of the static tri-state fields and either
 * returns the stored answer or works it out and stores it. classExists performs the lookup with
 * Class.forName. All state is static, so answers are shared by every caller for as long as the
 * class stays loaded.
 */
package com.elvovik.sdk.nads;

import android.text.TextUtils;

import com.fineboost.core.plugin.AppStart;
import com.fineboost.utils.DLog;

import java.util.ArrayList;

public class AdPlatform {
	//检测状态：0 未检测，1 存在，-1 不存在
	private static int adboostState;
	/**
	 * Equals the first case label in isPlatformSdkIn; this platform and NAME_DATA are detected by
	 * class lookup alone and never consult the allow list.
	 */
	public static final String NAME_ADBOOST = "fineadboost";
	public static final String NAME_DATA = "fine_data";
	public static final int NAME_ADBOOST_HASH = -235455898;

	/**
	 * Each state field below uses the same encoding as adboostState and belongs to one platform;
	 * aliases share a field, so adnative and a4g use admobState and nvungle uses vungleState.
	 */
	private static int dataState;
	private static int admobState;
	private static int facebookState;
	private static int fbiddingState;
	private static int vungleState;
	private static int unityState;
	private static int ironsrcState;
	private static int chartboostState;
	private static int heliumState;
	private static int inmobiState;
	private static int fineboostState;
	private static int applovinState;
	private static int smaatoState;
	private static int toutiaoState;

	/**
	 * These values are the tokens searched for in arrayList, so an allow list must use these exact
	 * spellings after trimming; the aliases adnative, a4g and nvungle are never searched for
	 * themselves, so listing "adnative" does not allow admob.
	 */
	public static final String NAME_ADMOB = "admob";
	public static final String NAME_FACEBOOK = "facebook";
	public static final String NAME_FBIDDING = "fbidding";
	public static final String NAME_VUNGLE = "vungle";
	public static final String NAME_NVUNGLE = "nvungle";
	public static final String NAME_ADNATIVE = "adnative";
	public static final String NAME_A4G = "a4g";
	public static final String NAME_UNITY = "unityads";
	public static final String NAME_IRONSOURCE = "ironsrc";
	public static final String NAME_CHARTBOOST = "chartboost";
	public static final String NAME_HELIUM = "helium";
	public static final String NAME_INMOBI = "inmobi";
	public static final String NAME_FINEBOOST = "fineboost";
	public static final String NAME_APPLOVIN = "applovin";
	public static final String NAME_TOUTIAO = "toutiao";
	public static final String NAME_SMAATO = "smaato";

	/**
	 * Raw allow list string, read again from the cache on every call; "" means no list was
	 * configured, and then every platform goes straight to the class lookup.
	 */
	private static String platformMetaList;
	/**
	 * Trimmed entries of platformMetaList, filled only while the list is empty, so after the first
	 * non-empty parse later calls keep the same entries even if the cached string changes;
	 * repeated entries are kept as given.
	 */
	public static ArrayList<String> arrayList = new ArrayList<>();


	/**
	 * Returns true when the named platform's SDK is judged present. Names with no matching case,
	 * including a different letter case such as "AdMob", reach the final return false, and a null
	 * name makes the switch throw NullPointerException, which is logged before the method returns
	 * false.
	 */
	public static boolean isPlatformSdkIn(String name) {
		try {
			//先读缓存，没有则从metadata获取
			platformMetaList = AppStart.cache.getString("load_ads_platform");
			// Only a null cache value triggers the metadata read; null metadata is turned into ""
			// before it is written back, so the cache holds a non-null string for later calls.
			if(platformMetaList == null){
				platformMetaList = AdManager.getInstance().getAppMetaData(AppStart.mApp, "LOAD_ADS_PLATFORM");
				if(platformMetaList == null) {
					platformMetaList = "";
				}

				AppStart.cache.put("load_ads_platform", platformMetaList);
			}

			//如果配置有列表，则需要解析
			if (!arrayList.isEmpty() || (platformMetaList == null || TextUtils.isEmpty(platformMetaList))) {

			}else{
				// Entries are trimmed, so "admob, facebook" gives "admob" and "facebook".
				String[] array = platformMetaList.split(",");
				if (array != null) {
					for (String item : array) {
						arrayList.add(item.trim());
					}
				}
			}

		}catch(Exception e){
			// A failure while loading or parsing is only logged; the switch still runs with
			// whatever platformMetaList and arrayList hold, and if platformMetaList is still null
			// the list checks are skipped and the class lookup decides.
			DLog.e(e);
		}



		try {
			// Every case follows one pattern: state 0 means undecided, so the check runs and
			// stores 1 or -1, while any other state is returned directly, with 1 giving true and
			// -1 giving false.
			switch (name) {
				// With state 0, this case and fine_data go straight to the class lookup; they have
				// no allow list test.
				case "fineadboost":

					if (adboostState == 0) {
						if (DLog.isDebug()) {
							DLog.d("AndroidManifest.xml There is no need to detect that the list is not configured in the file: "+NAME_ADBOOST+" Start reflection detection.....");
						}


						if (adboostState == 0) {
							// Storing the outcome sends later calls into the else branch, so the
							// class lookup is not repeated once a result is stored.
							adboostState = classExists("com.elvovik.sdk.adboost.SelfAgent") ? 1 : -1;
						}
						return adboostState == 1;

					} else {
						return adboostState == 1;
					}

				case "fine_data":

					if (dataState == 0) {
						if (DLog.isDebug()) {
							DLog.d("AndroidManifest.xml There is no need to detect that the list is not configured in the file: "+NAME_DATA+" Start reflection detection.....");
						}


						if (dataState == 0) {
							dataState = classExists("com.elvovik.sdk.data.DataAgent") ? 1 : -1;
						}
						return dataState == 1;

					} else {
						return dataState == 1;
					}

					// All three names share admobState, so whichever one is asked about first
					// decides the answer for all three.
					case "admob":
					case "adnative":
					case "a4g":

						// Example: with LOAD_ADS_PLATFORM set to "facebook", arrayList is
						// [facebook], the list test rejects admob, admobState becomes -1 and false
						// is returned with no class lookup; with no list, platformMetaList is ""
						// and the class lookup decides.
						if (admobState == 0) {

							//文件中配置的列表中没有，则不需要检测
							if (!arrayList.contains(NAME_ADMOB) && (platformMetaList != null && !platformMetaList.equals(""))) {
								if (DLog.isDebug()) {
									DLog.d("AndroidManifest.xml There is no configuration required to detect the list in the file: "+NAME_ADMOB+"(adnative)  No reflection detection is required.....");
								}
								// The -1 stays stored for as long as the class is loaded, so later
								// calls return false without checking the list or the class again.
								admobState = -1;
								return admobState == 1;
							}

							if (DLog.isDebug()) {
								DLog.d("AndroidManifest.xml There is no need to detect that the list is not configured in the file: "+NAME_ADMOB+"(adnative)  Start reflection detection.....");
							}
							if (admobState == 0) {
								// Class.forName succeeds only when the named class can be found by
								// the class loader, so the answer reflects the classes packaged
								// with the app.
								admobState = classExists("com.google.android.gms.ads.AdActivity") ? 1 : -1;
							}



							return admobState == 1;
						}else {
							return admobState == 1;
						}

				case "facebook":

					if (facebookState == 0) {

						//文件中配置的列表中没有，则不需要检测
						if (!arrayList.contains(NAME_FACEBOOK) && (platformMetaList != null && !platformMetaList.equals(""))) {
							if (DLog.isDebug()) {
								DLog.d("AndroidManifest.xml There is no configuration required to detect the list in the file: "+NAME_FACEBOOK+" No reflection detection is required.....");
							}
							facebookState = -1;
							return facebookState == 1;
						}


						if (DLog.isDebug()) {
							DLog.d("AndroidManifest.xml There is no need to detect that the list is not configured in the file: "+NAME_FACEBOOK+" Start reflection detection.....");
						}
						if (facebookState == 0) {
							facebookState = classExists("com.facebook.ads.Ad") ? 1 : -1;
						}
						return facebookState == 1;
					} else {
						return facebookState == 1;
					}

				// fbidding has its own list token and state, separate from facebook, so allowing
				// facebook in the list does not allow fbidding.
				case "fbidding":

					if (fbiddingState == 0) {

						//文件中配置的列表中没有，则不需要检测
						if (!arrayList.contains(NAME_FBIDDING) && (platformMetaList != null && !platformMetaList.equals(""))) {
							if (DLog.isDebug()) {
								DLog.d("AndroidManifest.xml There is no configuration required to detect the list in the file: "+NAME_FBIDDING+" No reflection detection is required.....");
							}
							fbiddingState = -1;
							return fbiddingState == 1;
						}

						if (DLog.isDebug()) {
							DLog.d("AndroidManifest.xml There is no need to detect that the list is not configured in the file: "+NAME_FBIDDING+" Start reflection detection.....");
						}
						if (fbiddingState == 0) {
							fbiddingState = classExists("com.facebook.biddingkit.bidders.BidderWithNotifier") ? 1 : -1;
						}
						return fbiddingState == 1;
					} else {
						return fbiddingState == 1;
					}

				// nvungle shares vungleState and is allowed only through the "vungle" list token.
				case "vungle":
				case "nvungle":


					if (vungleState == 0) {


						//文件中配置的列表中没有，则不需要检测
						if (!arrayList.contains(NAME_VUNGLE) && (platformMetaList != null && !platformMetaList.equals(""))) {
							if (DLog.isDebug()) {
								DLog.d("AndroidManifest.xml There is no configuration required to detect the list in the file: "+NAME_VUNGLE+"(nvungle) No reflection detection is required.....");
							}
							vungleState = -1;
							return vungleState == 1;
						}

						if (DLog.isDebug()) {
							DLog.d("AndroidManifest.xml There is no need to detect that the list is not configured in the file: "+NAME_VUNGLE+"(nvungle) Start reflection detection.....");
						}
						if (vungleState == 0) {
							vungleState = classExists("com.vungle.warren.Vungle") ? 1 : -1;
						}
						return vungleState == 1;
					} else {
						return vungleState == 1;
					}

				// This and the remaining cases repeat the admob pattern, each with its own state
				// field, list token and class path.
				case "unityads":
					if (unityState == 0) {


						//文件中配置的列表中没有，则不需要检测
						if (!arrayList.contains(NAME_UNITY) && (platformMetaList != null && !platformMetaList.equals(""))) {
							if (DLog.isDebug()) {
								DLog.d("AndroidManifest.xml There is no configuration required to detect the list in the file: "+NAME_UNITY+" No reflection detection is required.....");
							}
							unityState = -1;
							return unityState == 1;
						}

						if (DLog.isDebug()) {
							DLog.d("AndroidManifest.xml There is no need to detect that the list is not configured in the file: "+NAME_UNITY+" Start reflection detection.....");
						}
						if (unityState == 0) {
							unityState = classExists("com.unity3d.ads.UnityAds") ? 1 : -1;
						}
						return unityState == 1;
					} else {
						return unityState == 1;
					}

				case "ironsrc":
					if (ironsrcState == 0) {

						//文件中配置的列表中没有，则不需要检测
						if (!arrayList.contains(NAME_IRONSOURCE) && (platformMetaList != null && !platformMetaList.equals(""))) {
							if (DLog.isDebug()) {
								DLog.d("AndroidManifest.xml There is no configuration required to detect the list in the file: "+NAME_IRONSOURCE+" No reflection detection is required.....");
							}
							ironsrcState = -1;
							return ironsrcState == 1;
						}


						if (DLog.isDebug()) {
							DLog.d("AndroidManifest.xml There is no need to detect that the list is not configured in the file: "+NAME_IRONSOURCE+" Start reflection detection.....");
						}
						if (ironsrcState == 0) {
							ironsrcState = classExists("com.ironsource.adapters.supersonicads.SupersonicConfig") ? 1 : -1;
						}
						return ironsrcState == 1;
					} else {
						return ironsrcState == 1;
					}

				case "chartboost":

					if (chartboostState == 0) {

						//文件中配置的列表中没有，则不需要检测
						if (!arrayList.contains(NAME_CHARTBOOST) && (platformMetaList != null && !platformMetaList.equals(""))) {
							if (DLog.isDebug()) {
								DLog.d("AndroidManifest.xml There is no configuration required to detect the list in the file: "+NAME_CHARTBOOST+" No reflection detection is required.....");
							}
							chartboostState = -1;
							return chartboostState == 1;
						}

						if (DLog.isDebug()) {
							DLog.d("AndroidManifest.xml There is no need to detect that the list is not configured in the file: "+NAME_CHARTBOOST+" Start reflection detection.....");
						}
						if (chartboostState == 0) {
							chartboostState = classExists("com.chartboost.sdk.Chartboost") ? 1 : -1;
						}
						return chartboostState == 1;
					} else {
						return chartboostState == 1;
					}

				// helium has its own token and state; listing chartboost does not allow it, even
				// though the two class paths share a package prefix.
				case "helium":

					if (heliumState == 0) {


						//文件中配置的列表中没有，则不需要检测
						if (!arrayList.contains(NAME_HELIUM) && (platformMetaList != null && !platformMetaList.equals(""))) {
							if (DLog.isDebug()) {
								DLog.d("AndroidManifest.xml There is no configuration required to detect the list in the file: "+NAME_HELIUM+" No reflection detection is required.....");
							}
							heliumState = -1;
							return heliumState == 1;
						}


						if (DLog.isDebug()) {
							DLog.d("AndroidManifest.xml There is no need to detect that the list is not configured in the file: "+NAME_HELIUM+" Start reflection detection.....");
						}
						if (heliumState == 0) {
							heliumState = classExists("com.chartboost.heliumsdk.HeliumSdk") ? 1 : -1;
						}
						return heliumState == 1;
					} else {
						return heliumState == 1;
					}
				case "inmobi":
					if (inmobiState == 0) {

						//文件中配置的列表中没有，则不需要检测
						if (!arrayList.contains(NAME_INMOBI) && (platformMetaList != null && !platformMetaList.equals(""))) {
							if (DLog.isDebug()) {
								DLog.d("AndroidManifest.xml There is no configuration required to detect the list in the file: "+NAME_INMOBI+" No reflection detection is required.....");
							}
							inmobiState = -1;
							return inmobiState == 1;
						}

						if (DLog.isDebug()) {
							DLog.d("AndroidManifest.xml There is no need to detect that the list is not configured in the file: "+NAME_INMOBI+" Start reflection detection.....");
						}
						if (inmobiState == 0) {
							inmobiState = classExists("com.inmobi.sdk.InMobiSdk") ? 1 : -1;
						}
						return inmobiState == 1;
					} else {
						return inmobiState == 1;
					}

				// Unlike fineadboost, this name is filtered by the allow list and checks a
				// different class.
				case "fineboost":
					if (fineboostState == 0) {
						//文件中配置的列表中没有，则不需要检测
						if (!arrayList.contains(NAME_FINEBOOST) && (platformMetaList != null && !platformMetaList.equals(""))) {
							if (DLog.isDebug()) {
								DLog.d("AndroidManifest.xml There is no configuration required to detect the list in the file: "+NAME_FINEBOOST+" No reflection detection is required.....");
							}
							fineboostState = -1;
							return fineboostState == 1;
						}

						if (DLog.isDebug()) {
							DLog.d("AndroidManifest.xml There is no need to detect that the list is not configured in the file: "+NAME_FINEBOOST+" Start reflection detection.....");
						}
						if (fineboostState == 0) {
							fineboostState = classExists("com.fineboost.ads.FineSdk") ? 1 : -1;
						}
						return fineboostState == 1;
					} else {
						return fineboostState == 1;
					}

				case "applovin":
					if (applovinState == 0) {
						//文件中配置的列表中没有，则不需要检测
						if (!arrayList.contains(NAME_APPLOVIN) && (platformMetaList != null && !platformMetaList.equals(""))) {
							if (DLog.isDebug()) {
								DLog.d("AndroidManifest.xml There is no configuration required to detect the list in the file: "+NAME_APPLOVIN+" No reflection detection is required.....");
							}
							applovinState = -1;
							return applovinState == 1;
						}


						if (DLog.isDebug()) {
							DLog.d("AndroidManifest.xml There is no need to detect that the list is not configured in the file: "+NAME_APPLOVIN+" Start reflection detection.....");
						}
						if (applovinState == 0) {
							applovinState = classExists("com.applovin.sdk.AppLovinSdk") ? 1 : -1;
						}
						return applovinState == 1;
					} else {
						return applovinState == 1;
					}

				case "toutiao":
					if (toutiaoState == 0) {
						//文件中配置的列表中没有，则不需要检测
						if (!arrayList.contains(NAME_TOUTIAO) && (platformMetaList != null && !platformMetaList.equals(""))) {
							if (DLog.isDebug()) {
								DLog.d("AndroidManifest.xml There is no configuration required to detect the list in the file: "+NAME_TOUTIAO+" No reflection detection is required.....");
							}
							toutiaoState = -1;
							return toutiaoState == 1;
						}

						if (DLog.isDebug()) {
							DLog.d("AndroidManifest.xml There is no need to detect that the list is not configured in the file: "+NAME_TOUTIAO+" Start reflection detection.....");
						}
						if (toutiaoState == 0) {
							toutiaoState = classExists("com.bytedance.sdk.openadsdk.TTAdSdk") ? 1 : -1;
						}
						return toutiaoState == 1;
					} else {
						return toutiaoState == 1;
					}


				case "smaato":
					if (smaatoState == 0) {



						//文件中配置的列表中没有，则不需要检测
						if (!arrayList.contains(NAME_SMAATO) && (platformMetaList != null && !platformMetaList.equals(""))) {
							if (DLog.isDebug()) {
								DLog.d("AndroidManifest.xml There is no configuration required to detect the list in the file: "+NAME_SMAATO+" No reflection detection is required.....");
							}
							smaatoState = -1;
							return smaatoState == 1;
						}

						if (DLog.isDebug()) {
							DLog.d("AndroidManifest.xml There is no need to detect that the list is not configured in the file: "+NAME_SMAATO+" Start reflection detection.....");
						}
						if (smaatoState == 0) {
							smaatoState = classExists("com.smaato.sdk.core.SmaatoSdk") ? 1 : -1;
						}
						return smaatoState == 1;
					} else {
						return smaatoState == 1;
					}

			}

		}catch (Exception e){
			// Logged rather than rethrown, so a failing check returns false; if the exception
			// occurs before the state field is assigned, the field stays 0 and the next call
			// checks again.
			DLog.e(e);
		}
		return false;
	}


	/**
	 * Class.forName also initializes the class it finds; only ClassNotFoundException is turned
	 * into false, and other errors raised while loading are not caught here.
	 */
	private static boolean classExists(String classPath) {
		try {
			Class.forName(classPath);
		} catch (ClassNotFoundException e) {
			return false;
		}
		return true;
	}

}
