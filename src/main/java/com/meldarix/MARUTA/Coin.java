/*
 * A falling coin on its own sprite plane: each update call moves it down by flowVy, and once it
 * reaches y 365 it clears onScreen and deletes its plane.
 */
package com.meldarix.MARUTA;

import com.meldarix.Game.Sprite;

public class Coin extends GameObject {
	private int points;
	private double flowVy;
	
	public boolean onScreen;
	
	public Coin(Sprite sprite, double x, double y, int points, double flowVy, int planeNo) {
		super(sprite, x, y, planeNo);
		
		type = COIN;
		this.points = points;
		this.flowVy = flowVy;
		
		initGameObject();
	}

	public void initGameObject() {
		// A 15-point coin uses image 60, and any other point value uses 61.
		if (points == 15) sprite.setPlaneImage(planeNo, 60);
		else sprite.setPlaneImage(planeNo, 61);

		onScreen = true;
		sprite.setPlanePosition(planeNo, (int)x-8, (int)y);
	}

	public void update(){
		y += flowVy;

		if (y >= 365) {
			onScreen = false;
			sprite.delPlane(planeNo);
		}
		
		sprite.setPlanePosition(planeNo, (int)x-8, (int)y);	
	}
	
	public void setFlowVy(double flowVy) {
		this.flowVy = flowVy;
	}
	
	public void increaseFlowVy(double flowVy) {
		this.flowVy += flowVy;
	}
	
	public int getPoints() {
		return points;
	}

}
