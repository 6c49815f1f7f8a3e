package com.meldarix.MARUTA;

public class LetterInputMenu extends Menu {
	private String letters = "";
	
	public LetterInputMenu(int capacity) {
		super(capacity);
	}


	/**
	 * 0 is right, 1 left, 2 down, anything else up. Down and up move by 10. Up from the first row
	 * adds 20, which reaches the last row only with 30 buttons.
	 */
	public void navigate(int direction) {
		//RIGHT
		if (direction == 0) {
			focus = (focus+1) % buttons.length;
			buttons[focus].focusOnImage();
		}
		//LEFT
		else if (direction == 1) {
			//Go around to the end when at the left edge
			focus = (focus <= 0) ? (buttons.length-1) : focus-1;
			buttons[focus].focusOnImage();
		}
		//DOWN
		else if (direction == 2) {
			focus = (focus+10) % buttons.length;
			buttons[focus].focusOnImage();
		}
		//UP
		else {
			focus = (focus < 10) ? (focus+20) : (focus-10);
			buttons[focus].focusOnImage();
		}
	}
	
	public int updateLetters(char letter) {
		//Delete
		if (letter == '1') {
			if (letters.length() > 0)
				letters = letters.substring(0,letters.length()-1); //remove last char
		}
		//Append
		else {
			//Replace the last character with what is inputted if max name length is reached
			if (letters.length() == 8) {
				char[] chars = letters.toCharArray();
				chars[letters.length()-1] = letter;
				letters = String.valueOf(chars);
			}
			else letters = letters.concat(String.valueOf(letter));
		}
		
		return letters.length();	
	}
	
	
	public String getLetters() { return letters; }


}
