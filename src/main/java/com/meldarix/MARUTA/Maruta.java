/*
 * A falling log in one lane: each update moves it down by vy and asks the object manager to add a
 * log in the same lane once its bottom edge passes a trigger height. At y 365 it adjusts the
 * combined counts of the logs in its lane and removes itself.
 */
package com.meldarix.MARUTA;

import com.meldarix.Game.Sprite;

public class Maruta extends GameObject {


	private int lane;
	private int length;
	private double vy;

	/**
	 * With 1 the next log spawns when the bottom passes 180, with 2 when it passes 305, and with 0
	 * nothing spawns; after spawning it drops to 0.
	 */
	private int spawnCheck;


	private int combined;
	private boolean playerOn;

	private int maxCombined;
	
	private Coin coins[];
	
	public Maruta(Sprite sprite, double x, double y, int lane, int length, double vy, int planeNo) {
		super(sprite, x, y, planeNo);
		
		type = MARUTA;
		this.lane = lane;
		this.length = length;
		this.vy = vy;
		
		initGameObject();
		
		combined = 0;
		maxCombined = 0;
		spawnCheck = 1;
	}
	
	public Maruta(Sprite sprite, double x, double y, int lane, int length, double vy, Coin[] coins, int planeNo) {
		super(sprite, x, y, planeNo);
		
		type = MARUTA;
		this.lane = lane;
		this.length = length;
		this.vy = vy;
		this.coins = coins;
		
		initGameObject();
		
		combined = 0;
		maxCombined = 0;
		spawnCheck = 1;
	}

	
	public void initGameObject() {
		// Lengths 55, 81 and 107 map to images 22, 21 and 20; any other length sets no image.
		switch (length) {
			case 55: sprite.setPlaneImage(planeNo, 22); break;
			case 81: sprite.setPlaneImage(planeNo, 21); break;
			case 107: sprite.setPlaneImage(planeNo, 20); break;
			default: break;
		}
		sprite.setPlanePosition(planeNo, (int)x-21, (int)y);
	}

	public void update() {
		y += vy;
		
		sprite.setPlanePosition(planeNo, (int)x-21, (int)y);
		
		if (spawnCheck == 1) {
			if (y + length > 180.0) {
				app.getOm().addMaruta(-110,lane);
				spawnCheck = 0;	
			}
		}
		else if (spawnCheck == 2) {
			if (y + length > 305.0) {
				app.getOm().addMaruta(-110,lane);
				spawnCheck = 0;
			}
		}
		
		//If the maruta goes offscreen
		if ( y >= 365.0 ) {
			// If there are any stacked marutas, adjust their combined counts
			if (combined > 0) {
				Queue<Maruta> thisLane = app.getOm().getALane(lane);
				int i = thisLane.front;
				int c = 0;
				int n = thisLane.numOfNodes;
				// Walks the lane queue from its front as a ring of six slots. It stops at the
				// first log with combined 0 or after numOfNodes steps. The front log keeps its
				// counts, and each later log loses one from both counts. The second log is reset
				// to 0 when its max drops to 1; for example, combined 2 and max 2 become 1 and 1,
				// then 0 and 0.
				do {
					if ( thisLane.get(i).getCombined() == 0 ) break;
					
					if (c != 0) {
						thisLane.get(i).addToCombined(-1);
						thisLane.get(i).addToMaxCombined(-1);
					}
					if (c == 1) {
						if (thisLane.get(i).getMaxCombined() == 1) {
							thisLane.get(i).setCombined(0);
							thisLane.get(i).setMaxCombined(0);
						}
					}
					
					i = (i+1)%6;
					c++;
				} while ( c < n );
			}
			
			//Delete itself from that lane
			app.getOm().removeMaruta(lane, planeNo);
		}
	}
	
	public Coin[] getCoins() { return coins; }
	
	public int getLength() { return length; }

	public int getCombined() { return combined; }
	
	public void setCombined(int combined) { this.combined = combined; }
	
	public void addToCombined(int num) { combined += num; }
	
	public double getVy() { return vy; }
	
	public void setVy(double vy) { this.vy = vy; }
	
	public void increaseVy(double vy) { this.vy += vy; }
	
	public int getSpawnCheck() { return spawnCheck; }
	
	public void setSpawnCheck(int spawnCheck) { this.spawnCheck = spawnCheck; }
	
	public int getMaxCombined() { return maxCombined; }
	
	public void setMaxCombined(int maxCombined) { this.maxCombined = maxCombined; }
	
	public void addToMaxCombined(int num) { maxCombined += num; }
	
	public boolean isPlayerOn() { return playerOn; }
	
	public void setPlayerOn(boolean on) { playerOn = on; }
	


}
