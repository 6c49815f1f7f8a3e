/*
 * Turns a press on a title or sub-menu button into a scene change. The constructors store func and
 * put the button's image at its position on its plane. execute then plays a click sound and,
 * depending on func, rewrites sprite planes, removes the current menu with app.deleteMenu, may
 * build the next menu, clears the key and mouse queues and calls app.setScene.
 */
package com.meldarix.MARUTA;

import com.meldarix.Game.KeyHandler;
import com.meldarix.Game.MouseHandler;
import com.meldarix.Game.Sprite;

/**
 * Button on the title and sub-menus. execute() maps func to a transition: 0 goes to GAME_START, 1
 * to TUTORIAL_SCREEN, 2 to SCORE_SCREEN, and 3 and 4 go to PREPARE_TITLE. Any other func only
 * plays the click sound.
 */
class TitleButton extends MyButton {
	/**
	 * Set once by the constructor and read only by the switch in execute.
	 */
	private int func;
	public TitleButton(int x, int y, int w, int h, int planeNo, int imageNo, Sprite sprite, int func) {
		super(x,y,w,h,planeNo, imageNo, sprite);
		this.func = func;
		sprite.setPlaneImage(planeNo, imageNo);
		sprite.setPlanePosition(planeNo, x, y);
	}
	public TitleButton(int x, int y, int w, int h, int planeNo, int imageNo, int focusOnImageNo, Sprite sprite, int func) {
		super(x,y,w,h,planeNo,imageNo,focusOnImageNo, sprite);
		this.func = func;
		sprite.setPlaneImage(planeNo, imageNo);
		sprite.setPlanePosition(planeNo, x, y);
	}
	public void execute() {
		app.getSoundPlayer().playSound(4, 0.3);
		switch (func){
		case 0:
			sprite.setPlaneImage(0, 9);
			sprite.setPlaneImage(805, 10);
			sprite.setPlanePosition(805, 50, 0);
			sprite.setPlaneImage(800, 11);
			sprite.setPlanePosition(800, 95, 5);
			sprite.setPlaneImage(801, 48);
			sprite.setPlanePosition(801, 220, 5);
			sprite.setPlaneImage(806, 12);
			sprite.setPlanePosition(806, 320, 5);
			sprite.setPlaneImage(807, 50);
			sprite.setPlanePosition(807, 360, 5);
			app.deleteMenu();
			sprite.setPlaneView(809,  false);
			// Cleared before setScene so input queued while the menu was shown is not read by the
			// next scene.
			KeyHandler.keyQ.clear();
			MouseHandler.mouseQ.clear();
			app.setScene(MarutaGame.GAME_START);
			break;
		case 2:
			sprite.setPlaneImage(0, 14);
			HighScoreSystem hss = new HighScoreSystem(sprite);
			app.deleteMenu();
			app.setUpScoreMenu();
			sprite.setPlaneImage(921, 19);
			sprite.setPlanePosition(921, 105, 145);
			KeyHandler.keyQ.clear();
			MouseHandler.mouseQ.clear();
			app.setScene(MarutaGame.SCORE_SCREEN);
			// Runs only after the score menu is built and the scene is switched to SCORE_SCREEN.
			hss.startOperation();
			break;
		case 1:
			sprite.setPlaneImage(0, 7);
			app.deleteMenu();
			app.setUpTutorialMenu();
			KeyHandler.keyQ.clear();
			MouseHandler.mouseQ.clear();
			app.setScene(MarutaGame.TUTORIAL_SCREEN);
			break;
		case 3:
			// Unlike case 4, this leaves every other plane as it is.
			app.deleteMenu();
			app.setScene(MarutaGame.PREPARE_TITLE);
			break;
		case 4:
			app.deleteMenu();
			// Removes planes 900–909, 930–939 and 921 (set up for the score screen in case 2)
			// before returning to PREPARE_TITLE.
			for(int i = 0; i < 10; i++) {
				sprite.delPlane(900+i);
				sprite.delPlane(930+i);
			}
			sprite.delPlane(921);
			app.setScene(MarutaGame.PREPARE_TITLE);
			break;
		}
	
	}
}
