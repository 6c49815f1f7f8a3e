/*
 * Holds a fixed-size array of buttons addressed by slot index and the focused slot, which starts
 * at 0; each subclass decides in navigate how a direction code moves focus.
 */
package com.meldarix.MARUTA;

/** ボタンをまとめるメニュー
 */
public abstract class Menu
{
	/** ボタン配列
	 */
	protected MyButton[] buttons;
	
	/** フォーカス
	 */
	protected int focus;
	
	public Menu()
	{
		buttons = new MyButton[5];
	}

	public Menu(int capacity)
	{
		buttons = new MyButton[capacity];
	}
	
	public void add(MyButton button, int index)
	{
		buttons[index] = button;
	}

	public MyButton get(int index)
	{
		return buttons[index];
	}
	
	public void clear()
	{
		// Every slot must hold a button, because clear calls deletePlane on each; getSize likewise
		// reports capacity, not the count added.
		for(int i = 0; i < buttons.length; i++)
		{
			buttons[i].deletePlane();
		}
	}
	
	public abstract void navigate(int key);

	public int getFocus()
	{
		return focus;
	}

	public void setFocus(int focus)
	{
		this.focus = focus;
	}
	
	public int getSize()
	{
		return buttons.length;
	}
	
}
