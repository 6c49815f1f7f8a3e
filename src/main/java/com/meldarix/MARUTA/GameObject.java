/*
 * Base for the game's sprite-backed objects, holding position, a sprite plane number and a type
 * code; subclasses draw their image in initGameObject and move it in update.
 */
package com.meldarix.MARUTA;

import com.meldarix.Game.Sprite;

public abstract class GameObject {
	MarutaGame app = MarutaGame.app;

	protected Sprite sprite;
	
	protected double x;
	protected double y;
	
	protected int planeNo;
	protected int type;
	
	//Types of GameObject
	static final int PLAYER = 1;
	static final int MARUTA = 2;
	static final int COIN = 3;
	static final int WOLF = 4;
	
	
	public GameObject(Sprite sprite, double x, double y, int planeNo) {
		this.sprite = sprite;
		this.x = x;
		this.y = y;

		this.planeNo = planeNo;
	}
	
	
	public abstract void initGameObject(); 
	public abstract void update();
	
	public void deleteItself() {
		sprite.delPlane(planeNo);
	}

}
