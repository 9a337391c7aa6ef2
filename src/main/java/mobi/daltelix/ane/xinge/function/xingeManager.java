/*
 * Wraps the XG push SDK for the native functions. init stores the context, registers for push and
 * starts the push service. Registration success reaches ActionScript as a status event carrying
 * the device token. Tag and local-notification calls all go through the stored context's activity,
 * so init must come first.
 */
package mobi.daltelix.ane.xinge.function;

import android.content.Intent;
import android.util.Log;

import com.adobe.fre.FREContext;
import com.tencent.android.tpush.XGIOperateCallback;
import com.tencent.android.tpush.XGLocalMessage;
import com.tencent.android.tpush.XGPushConfig;
import com.tencent.android.tpush.XGPushManager;
import com.tencent.android.tpush.service.XGPushService;

public class xingeManager {

	public static xingeManager _instance = null;

	public FREContext _context = null;

	public static final String XG_REGISTER_SUCCESS = "xg_register_success";

	public static xingeManager GetInstance() {
		if (_instance == null)
			_instance = new xingeManager();
		return _instance;
	}

	public void init(FREContext aContext, Boolean usePro, Boolean debugShow) {
		WriteTrace("开始初始化信鸽推送");
		_context = aContext;
		XGPushConfig.enableDebug(_context.getActivity(), debugShow);
		XGPushManager.registerPush(_context.getActivity(), xgRegisterCallback);
		Intent serviceIntent = new Intent(_context.getActivity(), XGPushService.class);
		_context.getActivity().startService(serviceIntent);


	}

	/**
	 * Created with the instance, so it already exists when init passes it to registerPush.
	 */
	XGIOperateCallback xgRegisterCallback = new XGIOperateCallback() {
		@Override
		public void onSuccess(Object deviceToken, int flag) {
			WriteTrace("注册成功，设备token为："+deviceToken);
			// The event code is XG_REGISTER_SUCCESS and the level is the token, cast to String.
			_context.dispatchStatusEventAsync(XG_REGISTER_SUCCESS,(String)deviceToken);
		}
		@Override
		public void onFail(Object deviceToken, int errCode, String msg) {
			WriteTrace("注册失败，错误码：："+errCode+"，错误信息："+msg);
		}
	};

	public void setTag(String tag) {
		XGPushManager.setTag(_context.getActivity(), tag);
	}
	
	public void delTag(String tag) {
		XGPushManager.deleteTag(_context.getActivity(), tag);
	}

	public void pushLocalNotification(String title, String content, String date, String hour, String min) {
		XGLocalMessage msg = new XGLocalMessage();
		// The type and action-type numbers and the date, hour and minute strings go to the SDK
		// unchanged.
		msg.setType(1);
		msg.setTitle(title);
		msg.setContent(content);
		msg.setDate(date);
		msg.setHour(hour);
		msg.setMin(min);
		msg.setAction_type(4);
		msg.setPackageName(_context.getActivity().getPackageName());
		WriteTrace("本地推："+"title" + ":" + title + ","+"content"+":" + content + "," + "date" + ":" + date + "," + "hour" + ":" + hour + "," + "min" + ":" + min + "," + "package" + ":" + _context.getActivity().getPackageName());
		XGPushManager.addLocalNotification(_context.getActivity(), msg);
	}

	public void clearLocalNotification() {
		WriteTrace("清理本地推数据");
		XGPushManager.clearLocalNotifications(_context.getActivity());
	}
	
	/**
	 * Logs at error level under the tag TPush.
	 */
	public void WriteTrace(String data) {
		Log.e("TPush", data);
	}

}
