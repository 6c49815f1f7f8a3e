/*
 * On-screen key for the name input menu: it appends or deletes a letter and draws it, while the
 * '0' key submits the name and switches to the score screen.
 */
package com.meldarix.MARUTA;

import com.meldarix.Game.KeyHandler;
import com.meldarix.Game.MouseHandler;
import com.meldarix.Game.Sprite;

class LetterButton extends MyButton {
	private char letter;
	
	public LetterButton(int x, int y, int w, int h, int planeNo, int imageNo, int focusOnImageNo, char letter, Sprite sprite) {
		super(x, y, w, h, planeNo, imageNo, focusOnImageNo, sprite);

		this.letter = letter;
		
		//Display on initialization
		sprite.setPlaneImage(planeNo,imageNo);
		sprite.setPlanePosition(planeNo,x,y);
	}
	
	public void execute() {
		app.getSoundPlayer().playSound(4, 0.3);
		//SUBCONTROL_CONFIRM
		if (letter == '0') {
			for (int i = 0; i < 9; i++) {
				sprite.delPlane(260+i);
			}
			
			for (int i = 0; i < 4; i++) {
				sprite.delPlane(501+i);
			}
			
			sprite.delPlane(250);
			
			sprite.setPlaneImage(0,14);
			
			String name = ((LetterInputMenu)app.getMenu()).getLetters();
			
			
			HighScoreSystem hss;
			if (!name.equals("")) hss = new HighScoreSystem(sprite, new Score(name, app.getScore()));
			else hss = new HighScoreSystem(sprite);
			
			app.deleteMenu();
			app.setUpScoreMenu();
			
			/***** LOAD IMAGE *****/
	
			sprite.setPlaneImage(921, 19);
			sprite.setPlanePosition(921, 105, 145);	
			/**********************/
		
			KeyHandler.keyQ.clear();
			MouseHandler.mouseQ.clear();
			
			app.setScene(MarutaGame.SCORE_SCREEN);
			hss.startOperation();
			return;
		}
		
		int length = ((LetterInputMenu)app.getMenu()).updateLetters(letter);
		
		// For '1' (delete), length is the new count, so the removed letter sits one plane further
		// on; going from 3 letters to 2 deletes plane 263.
		if (letter != '1') {
			sprite.setPlaneImage(260+length,imageNo);
			sprite.setPlanePosition(260+length,91+length*28,139);
		}
		else sprite.delPlane(260+length+1);
	}

	public void focusOnImage() {
		focusOn = true;
		
		sprite.setPlanePosition(250,x,y+15);
	}
}
