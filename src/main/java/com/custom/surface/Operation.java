/*
 * Pairs a SurfaceMgr request code with its SurfaceParam; disappear requests leave the param null.
 */
package com.custom.surface;

public class Operation {

	/** 操作编号  SurfaceMgr */
	private int operation;
	/** 参数  SurfaceParam */
	private SurfaceParam param;

	public int getOperation() {
		return operation;
	}

	public void setOperation(int operation) {
		this.operation = operation;
	}

	public SurfaceParam getParam() {
		return param;
	}

	public void setParam(SurfaceParam param) {
		this.param = param;
	}

}
