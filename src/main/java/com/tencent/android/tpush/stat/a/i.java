/*
 * Tagged Android logger whose info, warn, error and debug methods prefix each message with the
 * calling thread's name and id plus the caller's file and line. The caller is found by walking the
 * current stack. Each level method (a, c, e, g) checks only logLevel. Its companion (b, d, f, h)
 * also requires debugEnabled, which a(boolean) sets and a() reads.
 */
package com.tencent.android.tpush.stat.a;

import android.util.Log;

public final class i {
	private String tag = "default";
	private boolean debugEnabled = true;
	/**
	 * Fixed at VERBOSE with no setter, so every level check in this class passes.
	 */
	private int logLevel = Log.VERBOSE;

	public i() {
	}

	public i(String tag) {
		this.tag = tag;
	}

	public boolean a() {
		return debugEnabled;
	}

	public void a(boolean enabled) {
		this.debugEnabled = enabled;
	}

	/**
	 * 获取Log调用者所在的线程、文件名和行号
	 */
	private String getCallerInfo() {
		// 获取堆栈信息
		StackTraceElement[] stackTraceElements = Thread.currentThread().getStackTrace();

		if (stackTraceElements != null) {
			// Returns the first frame that is not native, not in Thread and not in this class; for
			// a stack such as getStackTrace, getCallerInfo, a, b, onCreate, it reports onCreate's
			// file and line.
			for (StackTraceElement stackTraceElement : stackTraceElements) {
				// 跳过本地方法、Thread和本类的栈帧
				if (!(stackTraceElement.isNativeMethod() || stackTraceElement.getClassName().equals(Thread.class.getName()) || stackTraceElement.getClassName().equals(
						this.getClass().getName()))) {
					return "[" + Thread.currentThread().getName() + "(" + Thread.currentThread().getId() + "): " + stackTraceElement.getFileName() + ":"
							+ stackTraceElement.getLineNumber() + "]";
				}
			}
		}
		// Reached only when every frame is skipped; callers then log the message without a prefix.
		return null;
	}

	/**
	 * 打印Info日志
	 */
	public void a(Object msg) {
		if (logLevel <= Log.INFO) {
			String caller = getCallerInfo();
			// Prefix and message are joined with " - ".
			String tempMsg = caller == null ? msg.toString() : caller + " - " + msg;
			Log.i(tag, tempMsg);
		}
	}

	public void b(Object msg) {
		if (a()) {
			a(msg);
		}
	}

	/**
	 * 打印警告日志
	 */
	public void c(Object msg) {
		if (logLevel <= Log.WARN) {
			String caller = getCallerInfo();
			String tempMsg = caller == null ? msg.toString() : caller + " - " + msg;
			Log.w(tag, tempMsg);
		}
	}

	public void d(Object msg) {
		if (a()) {
			c(msg);
		}
	}

	/**
	 * 打印错误信息
	 */
	public void e(Object msg) {
		if (logLevel <= Log.ERROR) {
			String caller = getCallerInfo();
			String tempMsg = caller == null ? msg.toString() : caller + " - " + msg;
			Log.e(tag, tempMsg);
		}
	}

	public void a(Throwable tr) {
		if (logLevel <= Log.ERROR) {
			// Logs the throwable's stack trace with an empty message and no caller prefix.
			Log.e(tag, "", tr);
		}
	}

	public void f(Object msg) {
		if (a()) {
			e(msg);
		}
	}

	public void b(Throwable tr) {
		if (a()) {
			a(tr);
		}
	}

	/**
	 * 打印调试信息
	 */
	public void g(Object msg) {
		if (logLevel <= Log.DEBUG) {
			String caller = getCallerInfo();
			String tempMsg = caller == null ? msg.toString() : caller + " - " + msg;
			Log.d(tag, tempMsg);
		}
	}

	public void h(Object msg) {
		if (a()) {
			g(msg);
		}
	}
}
