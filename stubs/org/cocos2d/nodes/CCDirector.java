package org.cocos2d.nodes;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.util.Log;

import org.cocos2d.layers.CCScene;
import org.cocos2d.opengl.CCGLSurfaceView;
import org.cocos2d.types.CGSize;

/** Stand-in for cocos2d-android's director: holds the view and the running scene, renders nothing. */
public class CCDirector {
	private static CCDirector sharedDirector;
	private CCGLSurfaceView view;
	private CCScene runningScene;

	public static CCDirector sharedDirector() {
		if (sharedDirector == null)
			sharedDirector = new CCDirector();
		return sharedDirector;
	}

	public void attachInView(CCGLSurfaceView view) {
		this.view = view;
	}

	public Activity getActivity() {
		return (Activity) view.getContext();
	}

	public CGSize winSize() {
		DisplayMetrics m = view.getResources().getDisplayMetrics();
		return CGSize.make(m.widthPixels, m.heightPixels);
	}

	/**
	 * Ignores its argument, as do the next three; the real director applies each setting.
	 */
	public void setDeviceOrientation(int orientation) {
	}

	public void setScreenSize(float width, float height) {
	}

	public void setAnimationInterval(double interval) {
	}

	public void setDisplayFPS(boolean display) {
	}

	public void runWithScene(CCScene scene) {
		runningScene = scene;
	}

	public CCScene getRunningScene() {
		return runningScene;
	}

	/**
	 * Only logs; the real one pauses drawing.
	 */
	public void onPause() {
		Log.d("CCDirector", "onPause");
	}

	public void onResume() {
		Log.d("CCDirector", "onResume");
	}
}
