/*
 * Moves a game object down or up one of two columns, x 27 or 423, at a speed that grows with
 * app.getLevel. moveOut holds its state: 0 while moving vertically, 2 while pausing after touching
 * the player, and 1 while sliding out sideways. Leaving the screen in state 0 or 1 hides the
 * plane, clears onScreen and calls initStartTime.
 */
package com.meldarix.MARUTA;

import com.meldarix.Game.Sprite;

// vの向きに応じた絵を入れ、Playerと当たり判定を行う

public class Wolf extends GameObject {
	private double vx;
	private double vy;
	private int moveOut;
	boolean onScreen;
	private int count;
	
	  public Wolf( Sprite sprite, double x, double y, int planeNo) {
		  super(sprite, x,y,planeNo);
		  type = WOLF;
	  }
	  
	  public void initGameObject() {
		  // rand is 0 to 9: 0–4 give x 27 moving down, 5 and 7 give x 423 moving down, 6 and 8
		  // give x 423 moving up, and 9 gives the player's column moving down.
		  int rand = (int)(Math.random()*10); // rand < 5は左端の上から出てくる
		  int imgNo = 0;
		  if (rand % 2 == 0) {
			  // At level 3 the speed is 1.0 + 0.51 = 1.51 per update.
			  vy = -1.0 - app.getLevel()* 0.17; y = 365;
			  imgNo = 23;
		  } else {
		       vy = 1.0 + app.getLevel()* 0.17; y = -32;
		       imgNo = 26;
		  }
		 
		  if (rand < 5) {
			      x = 27; vx = -2;
			      vy = 1.0 + app.getLevel() * 0.17; y = -32;
			      imgNo = 26;
		  } else if (rand < 9) {
			      x = 423; vx = 2;
		  } else {
			      double px = app.getOm().getPlayer().x;
			      if (px == 423) {
			    	  x = 423; vx = 2; 
			      } else {
			    	  x = 27; vx = -2; 
			      }
		  }
		  count = 0;
		  moveOut = 0;
		  onScreen = true;
		  for (int i = 0; i < 3; i++) {
			   sprite.setPlaneImage(planeNo, i, imgNo + i);
		  }
		  sprite.setPlaneAnime(planeNo,  true,  10);
		  sprite.setPlanePosition(planeNo, (int)x, (int)y);
	  }
	  
	  public void update() {
		  if (moveOut == 0) {
			      y += vy;
			      //Playerをもってくる 
			      Player p = app.getOm().getPlayer();
			      // The two vertical spans of 26 must overlap, and x must equal the player's x
			      // exactly.
			      if ((y + 26 > p.y) && (y < p.y + 26)) {
			    	  	if ( x == p.x) {
			    	  		p.moveX(-1 * (int)(vx/2));
			    	  		moveOut = 2; 
			    	  		sprite.initImagePlane(planeNo);
			    	  		sprite.setPlaneImage(planeNo, 29);
			    	  		app.getSoundPlayer().playSound(8, 0.5);
			    	  	}
			      }
			      if ((vy > 0 && y > 365) || (vy < 0 && y < -32)) {
			    	    app.getOm().initStartTime(); onScreen = false; 
			            sprite.setPlaneView(planeNo, false);
			      }
		  } else if (moveOut == 1) {
			  x += vx;
			  if (x < -27 || x > 477) {   // 画面幅の外にでたら、初期化
				  app.getOm().initStartTime(); onScreen = false;   //カウンターリセットする
				  sprite.setPlaneView(planeNo, false);
			  }
		  } else {
			  count++;
			  if (count == 31) {  // 横に出ていく前に猶予を設ける
				  moveOut = 1;
			  }
		  }
		  sprite.setPlanePosition(planeNo, (int)x-13, (int)y);
	  }
	  
	  public void setMoveOut(int moveOut) {
		  this.moveOut = moveOut;
	  }
}
