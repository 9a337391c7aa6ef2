/*
 * Orders wifi scan results strongest first by swapping the operands of Integer.compare, so a -40
 * network sorts before a -70 one.
 */
package com.tencent.android.tpush.stat.a;

import android.net.wifi.ScanResult;

import java.util.Comparator;

/**
 * 按信号强度从强到弱排序WIFI
 */
class SignalLevelComparator implements Comparator<ScanResult> {

	@Override
	public int compare(ScanResult lhs, ScanResult rhs) {
		return Integer.compare(rhs.level, lhs.level);
	}
}
