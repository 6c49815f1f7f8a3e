/*
 * A Menu whose navigate moves focus one button at a time, turning the old button's focus image off
 * and the new one's on.
 */
package com.meldarix.MARUTA;

public class TitleNavMenu extends Menu {
	public TitleNavMenu(int max) {
		super(max);
	}
	public TitleNavMenu() {
		super();
	}
	// 0: next button, 1: previous button (both wrap around)
	public void navigate(int keycode) {
		if (keycode == 0) {
			buttons[focus].focusOffImage();
			// With 3 buttons, focus 2 becomes 0.
			focus = (focus + 1) % buttons.length;
			buttons[focus].focusOnImage();
		} else if (keycode == 1) {
			buttons[focus].focusOffImage();
			focus = (focus <= 0 ? buttons.length - 1 : focus - 1);
			buttons[focus].focusOnImage();
		}
	}
}
