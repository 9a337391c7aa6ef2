/*
 * Stores SDK settings as typed values (strings, ints, longs, booleans) under fixed keys in one
 * private SharedPreferences file. The handle is opened lazily: accessors call initPreferences
 * while it is still null, and that method opens the file only once ContextProvider can supply a
 * context. Setters write through an Editor and call commit, which returns only after the write
 * finishes. Most setters are synchronized on the class, which is the same lock initPreferences
 * takes. Getters return a per-key default when the key is absent and, where they check, a separate
 * fallback when no file could be opened.
 */
package cn.uc.gamesdk.prefs;

import android.app.Activity;
import android.content.SharedPreferences;
import android.content.res.Configuration;

import cn.uc.gamesdk.core.ContextProvider;
import cn.uc.gamesdk.core.SdkGlobals;
import cn.uc.gamesdk.util.StringUtil;

public class SdkPreferences {

	/**
	 * Cached handle shared by every accessor; it stays null until initPreferences finds a context,
	 * so each accessor tries again to open it.
	 */
	private static SharedPreferences sharedPreferences = null;

	private static final String PREFERENCE_NAME = "SdkPreference";

	private static final String KEY_REX_LAST_UPDATE_TIME = "cn.uc.gamesdk.rex.lastupdatetime";
	private static final String KEY_REX_IS_DOWNLOADING = "cn.uc.gamesdk.rex.isdownloading";
	/**
	 * File name passed to getSharedPreferences in initPreferences; all the keys below are stored
	 * in this file.
	 */
	private static final String PREF_FILE_NAME = "cn.uc.gamesdk.pref";

	private static final String KEY_CMCC_PAY_LOGIN_RESULT = "cn.uc.gamesdk.cmcc.pay.loginresult";
	private static final String KEY_CMCC_AUTH_TIME = "cn.uc.gamesdk.cmcc.download.authentication.time";
	private static final String KEY_SI = "cn.uc.gamesdk.si";
	private static final String KEY_APP_CACHE_POLICY = "cn.uc.gamesdk.appcachepolicy";
	private static final String KEY_LAST_REX_PROJ_DIR_SIZE = "cn.uc.gamesdk.lastrexprojdirsize";
	private static final String KEY_USER_ACCOUNT_TYPE = "cn.uc.gamesdk.useraccounttype";

	private static final String KEY_REX_DEFAULT_PACKAGE_LAST_PACK_TIME = "cn.uc.gamesdk.rexDefaultPackageLastPackTime";

	private static final String KEY_REX_CONFIG_OPTION = "cn.uc.gamesdk.rexconfigoption";
	private static final String KEY_ORIENT = "cn.uc.gamesdk.orient";
	private static final String KEY_CHANNEL_ID = "cn.uc.gamesdk.channelid";
	private static final String KEY_PACKFILE_MD5 = "cn.uc.gamesdk.setting.packfile.md5";
	private static final String KEY_LAST_LOGIN_UC_ACCOUNT = "cn.uc.gamesdk.lastLoginUCAccount";
	private static final String KEY_LAST_LOGIN_GAME_ACCOUNT = "cn.uc.gamesdk.lastLoginGameAccount";
	private static final String KEY_AUTO_LOGIN_STATE = "cn.uc.gamesdk.autoLoginState";
	private static final String KEY_FORCE_SHOW_LOGIN = "cn.uc.gamesdk.forceShowLogin";
	private static final String KEY_SYSTEM_CONFIG_MD5 = "cn.uc.gamesdk.systemConfigFile.md5";
	private static final String KEY_VERIFY_CODE = "cn.uc.gamesdk.verifyCode";
	private static final String KEY_RESET_UI = "cn.uc.gamesdk.resetui";

    private static final String KEY_REX_PROJ = "cn.uc.gamesdk.rexProj";

	/**
	 * Setter pattern repeated below: open lazily, then put and commit. A static synchronized
	 * method locks the class, so synchronized setters cannot interleave with each other or with
	 * initPreferences.
	 */
	public static synchronized void setUserAccountType(int type) {
		if (sharedPreferences == null) {
			initPreferences();
		}
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.putInt(KEY_USER_ACCOUNT_TYPE, type);
		editor.commit();
	}

	public static synchronized void setRexLastUpdateTime(long rexLastUpdateTime) {
		if (sharedPreferences == null) {
			initPreferences();
		}
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.putLong(KEY_REX_LAST_UPDATE_TIME, rexLastUpdateTime);
		editor.commit();
	}

	public static synchronized void setRexDefaultPackageLastPackTime(String time) {
		if (sharedPreferences == null) {
			initPreferences();
		}
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.putString(KEY_REX_DEFAULT_PACKAGE_LAST_PACK_TIME, time);
		editor.commit();
	}
	
	
	public static synchronized void setRexDownloading(boolean isDownloading){
		if (sharedPreferences == null) {
            initPreferences();
        }
		 SharedPreferences.Editor editor = sharedPreferences.edit();
	        editor.putBoolean(KEY_REX_IS_DOWNLOADING, isDownloading);
	        editor.commit();
	}
	
	/**
	 * Reports false both when the flag was never written and when no preferences file could be
	 * opened.
	 */
	public static boolean isRexDownloading(){
		if (sharedPreferences == null) {
            initPreferences();
        }
		if(sharedPreferences != null){
			return sharedPreferences.getBoolean(KEY_REX_IS_DOWNLOADING, false);
		}else{
			return false;
		}
	}
	


	/**
	 * Returns "" when the key was never written but null when the file could not be opened, so
	 * callers can tell the two cases apart.
	 */
	public static String getRexDefaultPackageLastPackTime() {
		if (sharedPreferences == null) {
			initPreferences();
		}
		if (sharedPreferences != null) {
			return sharedPreferences.getString(KEY_REX_DEFAULT_PACKAGE_LAST_PACK_TIME, "");
		} else {
			return null;
		}
	}

	/**
	 * Not synchronized, unlike most setters, so this write does not take the class lock.
	 */
	public static void setAppCachePolicy(int policy) {
		if (sharedPreferences == null) {
			initPreferences();
		}
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.putInt(KEY_APP_CACHE_POLICY, policy);
		editor.commit();
	}

	public static synchronized void setCmccAuthTime(long cmccAuthTime) {
		if (sharedPreferences == null) {
			initPreferences();
		}
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.putLong(KEY_CMCC_AUTH_TIME, cmccAuthTime);
		editor.commit();
	}

	public static synchronized void setCmccPayLoginResult(String cmccPayLoginResult) {
		if (sharedPreferences == null) {
			initPreferences();
		}
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.putString(KEY_CMCC_PAY_LOGIN_RESULT, cmccPayLoginResult);
		editor.commit();
	}

	public static synchronized void setAutoLoginState(boolean autoLoginState) {
		if (sharedPreferences == null) {
			initPreferences();
		}
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.putBoolean(KEY_AUTO_LOGIN_STATE, autoLoginState);
		editor.commit();
	}

	/**
	 * Returns 0 both for "never stored" and for "no file", so a stored 0 cannot be told apart from
	 * an absent value.
	 */
	public static long getRexLastUpdateTime() {
		if (sharedPreferences == null) {
			initPreferences();
		}
		if (sharedPreferences != null) {
			return sharedPreferences.getLong(KEY_REX_LAST_UPDATE_TIME, 0);
		} else {
			return 0;
		}
	}

	public static synchronized void setResetUi(int version) {
		if (sharedPreferences == null) {
			initPreferences();
		}
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.putInt(KEY_RESET_UI, version);
		editor.commit();
	}

	public static void setLastRexProjDirSize(long size) {
		if (sharedPreferences == null) {
			initPreferences();
		}
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.putLong(KEY_LAST_REX_PROJ_DIR_SIZE, size);
		editor.commit();
	}

	public static synchronized void setSi(String si) {
		if (sharedPreferences == null) {
			initPreferences();
		}
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.putString(KEY_SI, si);
		editor.commit();
	}

	public static synchronized void setForceShowLogin(boolean forceShowLogin) {
		if (sharedPreferences == null) {
			initPreferences();
		}
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.putBoolean(KEY_FORCE_SHOW_LOGIN, forceShowLogin);
		editor.commit();
	}

	/**
	 * Does not call initPreferences, so it returns null until some other accessor has opened the
	 * file. The caller must commit or apply the returned Editor itself.
	 */
	public static android.content.SharedPreferences.Editor edit() {
		return sharedPreferences == null ? null : sharedPreferences.edit();
	}

	public static synchronized void setChannelId(String channelId) {
		if (sharedPreferences == null) {
			initPreferences();
		}
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.putString(KEY_CHANNEL_ID, channelId);
		editor.commit();
	}

	public static long getCmccAuthTime() {
		if (sharedPreferences == null) {
			initPreferences();
		}
		if (sharedPreferences != null) {
			return sharedPreferences.getLong(KEY_CMCC_AUTH_TIME, 0);
		} else {
			return 0;
		}
	}

	public static synchronized void setRexConfigOption(String configOption) {
		if (sharedPreferences == null) {
			initPreferences();
		}
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.putString(KEY_REX_CONFIG_OPTION, configOption);
		editor.commit();
	}

	/**
	 * Returns null both when the key is absent and when no file is open.
	 */
	public static String getCmccPayLoginResult() {
		if (sharedPreferences == null) {
			initPreferences();
		}
		if (sharedPreferences != null) {
			return sharedPreferences.getString(KEY_CMCC_PAY_LOGIN_RESULT, null);
		} else {
			return null;
		}

	}

	public static void setOrient(String orient) {
		if (sharedPreferences == null) {
			initPreferences();
		}
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.putString(KEY_ORIENT, orient);
		editor.commit();
	}

	public static synchronized void setPackfileMd5(String packfileMd5) {
		if (sharedPreferences == null) {
			initPreferences();
		}
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.putString(KEY_PACKFILE_MD5, packfileMd5);
		editor.commit();
	}

	/**
	 * Validity is decided by StringUtil.isValid on the stored value, which is null when the key is
	 * absent.
	 */
	public static boolean isSiValid() {
		String si = getSi();
		return StringUtil.isValid(si);
	}

	public static String getSi() {
		if (sharedPreferences == null) {
			initPreferences();
		}
		if (sharedPreferences != null) {
			return sharedPreferences.getString(KEY_SI, null);
		} else {
			return null;
		}
	}

	public static synchronized void setLastLoginUcAccount(String lastLoginUcAccount) {
		if (sharedPreferences == null) {
			initPreferences();
		}
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.putString(KEY_LAST_LOGIN_UC_ACCOUNT, lastLoginUcAccount);
		editor.commit();
	}

	public static int getAppCachePolicy() {
		if (sharedPreferences == null) {
			initPreferences();
		}
		if (sharedPreferences != null) {
			return sharedPreferences.getInt(KEY_APP_CACHE_POLICY, 0);
		} else {
			return 0;
		}
	}

	public static synchronized void setLastLoginGameAccount(String lastLoginGameAccount) {
		if (sharedPreferences == null) {
			initPreferences();
		}
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.putString(KEY_LAST_LOGIN_GAME_ACCOUNT, lastLoginGameAccount);
		editor.commit();
	}

	public static long getLastRexProjDirSize() {
		if (sharedPreferences == null) {
			initPreferences();
		}
		if (sharedPreferences != null) {
			return sharedPreferences.getLong(KEY_LAST_REX_PROJ_DIR_SIZE, 0);
		} else {
			return 0;
		}
	}

	public static synchronized void setSystemConfigMd5(String md5) {
		if (sharedPreferences == null) {
			initPreferences();
		}
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.putString(KEY_SYSTEM_CONFIG_MD5, md5);
		editor.commit();
	}

	public static synchronized void setVerifyCode(String verifyCode) {
		if (sharedPreferences == null) {
			initPreferences();
		}
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.putString(KEY_VERIFY_CODE, verifyCode);
		editor.commit();
	}

	/**
	 * contains() separates a stored size of 0 from no stored size, which getLastRexProjDirSize
	 * alone cannot do.
	 */
	public static boolean hasLastRexProjDirSize() {
		if (sharedPreferences == null) {
			initPreferences();
		}
		if (sharedPreferences != null) {
			return sharedPreferences.contains(KEY_LAST_REX_PROJ_DIR_SIZE);
		} else {
			return false;
		}
	}

	/**
	 * The fallbacks here are the reverse of the account getters: null when the key is absent and
	 * "" when no file is open.
	 */
	public static String getChannelId() {
		if (sharedPreferences == null) {
			initPreferences();
		}
		if (sharedPreferences != null) {
			return sharedPreferences.getString(KEY_CHANNEL_ID, null);
		} else {
			return "";
		}
	}

	public static synchronized void setRexProj(String rexProj){
        if (sharedPreferences == null){
            initPreferences();
        }
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(KEY_REX_PROJ,rexProj);
        editor.commit();
    }

	/**
	 * Same fallbacks as getChannelId: null for an absent key and "" without a file.
	 */
	public static String getRexConfigOption() {
		if (sharedPreferences == null) {
			initPreferences();
		}
		if (sharedPreferences != null) {
			return sharedPreferences.getString(KEY_REX_CONFIG_OPTION, null);
		} else {
			return "";
		}
	}

	/**
	 * Lets callers tell whether getOrient will return a stored value or one derived from the
	 * current configuration.
	 */
	public static boolean hasOrient() {
		if (sharedPreferences == null) {
			initPreferences();
		}
		if (sharedPreferences != null) {
			return sharedPreferences.contains(KEY_ORIENT);
		}
		return false;
	}

	/**
	 * When nothing is stored, the default follows SdkGlobals.context's current configuration.
	 * Portrait gives "P"; any other orientation, including landscape or undefined, gives "L".
	 * Without a file the answer is "P".
	 */
	public static String getOrient() {
		if (sharedPreferences == null) {
			initPreferences();
		}
		if (sharedPreferences != null) {
			return sharedPreferences.getString(KEY_ORIENT, SdkGlobals.context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT ? "P" : "L");
		}
		return "P";
	}

	public static String getPackfileMd5() {
		if (sharedPreferences == null) {
			initPreferences();
		}
		if (sharedPreferences != null) {
			return sharedPreferences.getString(KEY_PACKFILE_MD5, null);
		} else {
			return null;
		}
	}

	/**
	 * Returns "" for an absent key and null when no file is open.
	 */
	public static String getLastLoginUcAccount() {
		if (sharedPreferences == null) {
			initPreferences();
		}
		if (sharedPreferences != null) {
			return sharedPreferences.getString(KEY_LAST_LOGIN_UC_ACCOUNT, "");
		} else {
			return null;
		}
	}

	/**
	 * Same fallbacks as getLastLoginUcAccount.
	 */
	public static String getLastLoginGameAccount() {
		if (sharedPreferences == null) {
			initPreferences();
		}
		if (sharedPreferences != null) {
			return sharedPreferences.getString(KEY_LAST_LOGIN_GAME_ACCOUNT, "");
		} else {
			return null;
		}
	}

	/**
	 * Defaults to true, so auto login counts as on until false has been stored.
	 */
	public static boolean isAutoLoginState() {
		if (sharedPreferences == null) {
			initPreferences();
		}
		if (sharedPreferences != null) {
			return sharedPreferences.getBoolean(KEY_AUTO_LOGIN_STATE, true);
		} else {
			return true;
		}
	}

	public static boolean isForceShowLogin() {
		if (sharedPreferences == null) {
			initPreferences();
		}
		if (sharedPreferences != null) {
			return sharedPreferences.getBoolean(KEY_FORCE_SHOW_LOGIN, false);
		} else {
			return false;
		}

	}

	public static String getSystemConfigMd5() {
		if (sharedPreferences == null) {
			initPreferences();
		}
		if (sharedPreferences != null) {
			return sharedPreferences.getString(KEY_SYSTEM_CONFIG_MD5, null);
		} else {
			return null;
		}
	}

	/**
	 * Returns "" when no code is stored and null when no file is open.
	 */
	public static String getVerifyCode() {
		if (sharedPreferences == null) {
			initPreferences();
		}
		if (sharedPreferences != null) {
			return sharedPreferences.getString(KEY_VERIFY_CODE, "");
		} else {
			return null;
		}
	}

	/**
	 * Reads straight after the lazy open, without the null check the other getters make; the
	 * default is 0.
	 */
	public static int getResetUi() {
		if (sharedPreferences == null) {
			initPreferences();
		}
		return sharedPreferences.getInt(KEY_RESET_UI, 0);
	}

    public static String getRexProj(){
        if(sharedPreferences == null){
            initPreferences();
        }
        // Returns "" when no project string has been stored.
        return sharedPreferences.getString(KEY_REX_PROJ, "");
    }

	/**
	 * Opens the file at most once. If ContextProvider has no context yet, the handle stays null
	 * and the next accessor retries. MODE_PRIVATE keeps the file readable only by this app.
	 */
	private synchronized static void initPreferences() {
		if (sharedPreferences == null && ContextProvider.getContext() != null) {
			sharedPreferences = ContextProvider.getContext().getSharedPreferences(PREF_FILE_NAME, Activity.MODE_PRIVATE);
		}
	}

}
