/*
 * Checks LetterInputMenu on its own: focus moving across 30 cells, the mark on plane 250 following
 * focus, and updateLetters on an empty name.
 */
package com.meldarix.MARUTA;

import static com.meldarix.MARUTA.Game.app;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class LetterInputMenuTest {
	@Test
	public void navigationWrapsAcrossTheGridAndTheMarkFollows() throws Exception {
		Game.toTitle();
		app.deleteMenu();
		app.setUpRegisterNameMenu();
		LetterInputMenu menu = (LetterInputMenu) app.getMenu();
		// Directions 0 and 1 step across the ends: from 29 forward to 0, then back to 29.
		menu.setFocus(29);
		menu.navigate(0);
		assertEquals(0, menu.getFocus());
		menu.navigate(1);
		assertEquals(29, menu.getFocus());
		// Directions 2 and 3 move by 10 and wrap: 25 goes to 5, back to 25, then to 15.
		menu.setFocus(25);
		menu.navigate(2);
		assertEquals(5, menu.getFocus());
		menu.navigate(3);
		assertEquals(25, menu.getFocus());
		menu.navigate(3);
		assertEquals(15, menu.getFocus());
		// The mark for focus 15 sits at x 240 and y 196 + 32 + 15 = 243.
		assertEquals(240, Game.plane(250).getPosX());
		assertEquals(196 + 32 + 15, Game.plane(250).getPosY());
	}

	@Test
	public void deleteOnAnEmptyNameKeepsItEmpty() {
		LetterInputMenu menu = new LetterInputMenu(30);
		// With nothing entered, '1' acts as delete and leaves 0 letters; 'Q' then makes the length
		// 1.
		assertEquals(0, menu.updateLetters('1'));
		assertEquals(1, menu.updateLetters('Q'));
		assertEquals("Q", menu.getLetters());
	}
}
