package com.meldarix.Game;

import java.awt.Graphics2D;

/**
* interface which requires draw class to have this method, taking a Graphics2D
* object which is the canvas used for drawing and the entity which is the sprite.
* 
* We take in entity which is the sprite so we can do collision detection with
* other sprites or entities, besides my own entity.
* 
*
*/
interface Draw {
	/**
	 * The plane is passed so an implementation can check collisions against it as well as its own
	 * entity.
	 */
	public boolean drawing(Graphics2D g, Plane entity);
}
