/*
 * Base for menu buttons: each owns one sprite plane and a clickable rectangle, and swaps that
 * plane's image between imageNo and focusOnImageNo as focus changes, recording the state in
 * focusOn. The game reference is copied from MarutaGame.app when each button is created.
 */
package com.meldarix.MARUTA;

import com.meldarix.Game.Sprite;

/** 画像の focusOn/Off ができるボタン
 * execute() はキー入力・マウスクリックの両方から呼ばれる
 */
public abstract class MyButton
{
	MarutaGame app = MarutaGame.app;

	/** 判定領域の左上 (x, y). (x+w, y+h)までの領域がクリック可能範囲。
	 */
	protected int x, y, w, h;

	/** プレーン番号。
	 */
	protected int planeNo;

	/** 画像番号。
	 */
	protected int imageNo, focusOnImageNo;

	protected Sprite sprite;

	protected boolean focusOn;
	
	/** focusOnImageNo = imageNo
	 */
	public MyButton(int x, int y, int w, int h, int planeNo, int imageNo, Sprite sprite)
	{
		this.x = x;
		this.y = y;
		this.w = w;
		this.h = h;
		this.planeNo = planeNo;
		this.imageNo = imageNo;
		// With a single image number both states show the same image, so focus changes leave the
		// display as it is.
		focusOnImageNo = imageNo;
		this.sprite = sprite;
	}
	
	public MyButton(int x, int y, int w, int h, int planeNo, int imageNo, int focusOnImageNo, Sprite sprite)
	{
		this.x = x;
		this.y = y;
		this.w = w;
		this.h = h;
		this.planeNo = planeNo;
		this.imageNo = imageNo;
		this.focusOnImageNo = focusOnImageNo;
		this.sprite = sprite;
	}

	/* キー・マウス対応メソッド
	 */

	/** メニュー操作 & マウスクリック時の動作
	 */
	public abstract void execute();

	/** focus をあてる
	 */
	public void focusOnImage()
	{
		focusOn = true;
		// Only the plane image changes here; the menu's focus index has to be kept in step by the
		// caller.
		sprite.setPlaneImage(planeNo, focusOnImageNo);
	}

	/** focus を外す
	 */
	public void focusOffImage()
	{
		focusOn = false;
		sprite.setPlaneImage(planeNo, imageNo);
	}

	/** focus が当たっているか
	 */
	public boolean isFocusOn()
	{
		return focusOn;
	}

	public void deletePlane()
	{
		// Menu.clear calls this on each button so the menu's planes disappear when the screen
		// changes.
		sprite.delPlane(planeNo);
	}

}
