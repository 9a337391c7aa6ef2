/*
 * Carries the settings for one animated overlay show as a plain mutable bean. Images, frame rate,
 * rotation, position and host Activity each have a getter and setter. Type, width and height can
 * only be read here. Type starts at 19 and width and height at 0; the class comment describes what
 * 0 means.
 */
package com.custom.surface;

import android.app.Activity;
import android.graphics.Bitmap;

/**
 * What a show needs: the images, frame rate, animation type, rotation, position and size, and the
 * Activity that hosts the window. A width or height of 0 lets SurfaceWrapper size the window from
 * the first image.
 */
public class SurfaceParam {

	/** 图片 */
	private Bitmap[] res;
	/** 帧率 */
	private int frameRate;
	/** 动画类型: 18 逐帧, 19 图片0在图片1上旋转 */
	private int type = 19;
	/** 旋转参数 */
	private int rotatePara;
	private int x;
	private int y;
	private int width;
	private int height;
	private Activity activity;

	public Bitmap[] getRes() {
		return res;
	}

	public void setRes(Bitmap[] res) {
		this.res = res;
	}

	public int getFrameRate() {
		return frameRate;
	}

	public void setFrameRate(int frameRate) {
		this.frameRate = frameRate;
	}

	public int getType() {
		return type;
	}

	public int getRotatePara() {
		return rotatePara;
	}

	public void setRotatePara(int rotatePara) {
		this.rotatePara = rotatePara;
	}

	public int getX() {
		return x;
	}

	public void setX(int x) {
		this.x = x;
	}

	public int getY() {
		return y;
	}

	public void setY(int y) {
		this.y = y;
	}

	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}

	public Activity getActivity() {
		return activity;
	}

	public void setActivity(Activity activity) {
		this.activity = activity;
	}

}
