/*
 * Serializes show and disappear requests for a single overlay window. Requests go into a FIFO
 * queue and run only while the state is SHOW or RELEASED. show() and disappear() move the state to
 * PREPARING or RELEASING, and the SurfaceWrapper listener later calls setState with SHOW or
 * RELEASED, which runs the next request. getNextTask collapses a backlog so that only the newest
 * request matters.
 */
package com.custom.surface;

import android.util.Log;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;

/**
 * 工具UI状态管理
 * 
 */
public class SurfaceMgr {

	private static final String TAG = SurfaceMgr.class.getSimpleName();

	/**
	 * PREPARING and RELEASING are in-between states: while either is set, executeTask leaves the
	 * queue untouched.
	 */
	public static final int SURFACE_PREPARING = 1;
	public static final int SURFACE_SHOW = 2;
	public static final int SURFACE_RELEASING = 3;
	public static final int SURFACE_RELEASED = 4;

	private static final int OPERATION_SHOW = 5;
	private static final int OPERATION_DISAPPEAR = 6;

	static SurfaceMgr instance;

	/** 自定义 插件Surface */
	private SurfaceWrapper mSurfaceWrapper;

	/** surface状态*/
	private static int mState = -1;

	/** 事件队列(FIFO) */
	private BlockingQueue<Operation> mTaskQueue;

	private SurfaceMgr() {
		// add() on this bounded queue throws IllegalStateException once 100 requests are waiting.
		mTaskQueue = new ArrayBlockingQueue<Operation>(100);
		mState = SURFACE_RELEASED;
	}

	public synchronized static SurfaceMgr getInstance() {
		if (instance == null) {
			instance = new SurfaceMgr();
		}
		return instance;
	}

	public void showSurface(SurfaceParam param) {
		Operation operation = new Operation();
		operation.setOperation(OPERATION_SHOW);
		operation.setParam(param);
		mTaskQueue.add(operation);
		if (mTaskQueue.size() == 1) {
			executeTask();// 只有一个任务, 当前没有执行中的任务
		}
	}

	public void disappearSurface() {
		Operation operation = new Operation();
		operation.setOperation(OPERATION_DISAPPEAR);
		mTaskQueue.add(operation);
		if (mTaskQueue.size() == 1) {
			executeTask();
		}
	}

	/** 状态设置后自动更新任务 */
	public void setState(int state) {
		Log.i(TAG, "setState: " + state);
		mState = state;
		executeTask();
	}

	/** 执行新任务(任务出队) */
	private void executeTask() {
		if (mState == SURFACE_SHOW || mState == SURFACE_RELEASED) {
			Operation operation = getNextTask();
			if (operation != null) {
				if (operation.getOperation() == OPERATION_SHOW) {
					show(operation.getParam());
				} else if (operation.getOperation() == OPERATION_DISAPPEAR) {
					disappear();
				}
			}
		}
	}

	/** 取出下一个生效的任务(满足工作状态循环) */
	private Operation getNextTask() {
		// With one request, it is polled and dropped if it would not change anything: SHOW while
		// shown or DISAPPEAR while released. With several requests, the last one decides the
		// outcome.
		Operation operation = null;
		int size = mTaskQueue.size();
		switch (size) {
		case 0:
			break;
		case 1:
			operation = mTaskQueue.poll();
			if (mState == SURFACE_SHOW
					&& operation.getOperation() == OPERATION_SHOW) {
				operation = null;
			} else if (mState == SURFACE_RELEASED
					&& operation.getOperation() == OPERATION_DISAPPEAR) {
				operation = null;
			}
			break;
		default:// 多条消息处理
			Operation[] operations = mTaskQueue.toArray(new Operation[size]);
			operation = operations[size - 1];
			// The newest request is a disappear, so every older one is dropped and this one runs.
			if (operation.getOperation() == OPERATION_DISAPPEAR) {
				cleanTask();
			} else {
				// While shown, only the newest SHOW is left queued and a DISAPPEAR runs first. For
				// example, with [SHOW a, DISAPPEAR, SHOW b] the overlay is removed, and SHOW b
				// runs once onStopDraw sets RELEASED.
				if (mState == SURFACE_SHOW) {
					for (int i = 0; i < size - 1; i++) {
						mTaskQueue.remove();// 去除生效信息外的前num-1条
					}
					operation = new Operation();
					operation.setOperation(OPERATION_DISAPPEAR);// 取出消息SHOW --> DISAPPEAR
				} else {
					cleanTask();
				}
			}
			break;
		}

		return operation;
	}

	private void show(SurfaceParam param) {
		Log.d(TAG, "show");
		// Leaves RELEASED first, so the nested executeTask does nothing. Later requests then wait
		// until onStartDraw sets SHOW.
		setState(SURFACE_PREPARING);// 必须先于surface显示前被执行
		mSurfaceWrapper = new SurfaceWrapper(param.getActivity());
		mSurfaceWrapper.show(param);
	}

	private void disappear() {
		Log.d(TAG, "disappear");
		// A null wrapper means nothing is shown, so the state is left as it is.
		if (mSurfaceWrapper != null) {
			setState(SURFACE_RELEASING);// 必须先于surface移除前被执行
			mSurfaceWrapper.disappear();
			mSurfaceWrapper = null;
		}
	}

	public void cleanTask() {
		mTaskQueue.clear();
	}

}
