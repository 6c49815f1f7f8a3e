/*
 * An immutable pair of a player name and points, set once in the constructor and read only through
 * getters.
 */
package com.meldarix.MARUTA;

/** 得点表の1行
 */
public class Score
{
	private String name;
	private int score;

	public Score(String name, int score)
	{
		this.name = name;
		this.score = score;
	}

	public String getName()
	{
		return name;
	}

	public int getScore()
	{
		return score;
	}
}
