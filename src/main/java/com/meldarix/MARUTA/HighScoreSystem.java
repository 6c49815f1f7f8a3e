/*
 * Sends an optional new score over HTTP on a background thread and reads back up to ten name and
 * score rows. The rows are drawn as string planes 900–909 and 930–939, and a row matching the new
 * score is highlighted. If the scene has left the score screen by then, the rows are removed
 * again. Plane 921 is deleted at the end in every case.
 */
package com.meldarix.MARUTA;

import com.meldarix.Game.Sprite;

import java.awt.Color;
import java.awt.Font;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.util.Scanner;

public class HighScoreSystem implements Runnable {
	private MarutaGame app = MarutaGame.app;
	private Score newScore;
	private Thread thread;
	private Sprite sprite;
	
	public HighScoreSystem(Sprite sprite) {
		this.sprite = sprite;
		newScore = null;
	}
	
	public HighScoreSystem(Sprite sprite, Score newScore) {
		this.sprite = sprite;
		this.newScore = newScore;
	}
	
	/**
	 * This is set when the object is created, so it holds the level at that moment.
	 */
	private String levelKey = "level" + app.getLevel();
	
	public void startOperation() {
		// Only the first call starts a thread; later calls do nothing.
		if (thread == null) {
			thread = new Thread(this);
			thread.start();
		}
	}
	
	public void run() {
		//CALL HTTP
		Score[] records = new Score[10];
		
		try {		
			URL url = new URL("http://www.scores.example/gdb/rv1.4_en.php");
			URLConnection con = url.openConnection();
			
			// Without a new score nothing is written, and the connection is only read.
			if (newScore != null) {
				String data = "name=" + URLEncoder.encode(newScore.getName(), "UTF-8")
						+ "&score=" + newScore.getScore()
						+ "&djfkg=" + levelKey;
														
				con.setDoOutput(true);
				OutputStreamWriter w = new OutputStreamWriter(con.getOutputStream());
				w.write(data);
				w.flush();
				w.close();
			}
			
			// The response is read as newline-separated tokens, each name followed by its score;
			// an empty name stops reading before ten rows.
			try (Scanner reader = new Scanner(new InputStreamReader(con.getInputStream(),"UTF-8"))) {
				reader.useDelimiter("\n");
				
				for (int i = 0; i < 10; i++) {
					String nextName = reader.next();
					if (nextName.equals("")) break;
					records[i] = new Score(nextName, reader.nextInt());		
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		
		Font f = new Font("Sazanami Gothic Regular", Font.BOLD, 15);

		if (records != null) {
			for (int i = 0; i < 10; i++) {
				if (records[i] == null) break;
				sprite.setStringPlane(900+i, records[i].getName());
				sprite.setPlanePosition(900+i, 90, 53+29*i);
				sprite.setPlaneFont(900+i, f);
				sprite.setStringPlane(930+i, String.valueOf(records[i].getScore()));
				sprite.setPlanePosition(930+i, 230, 53+29*i);
				sprite.setPlaneFont(930+i, f);
			}
		}
		
		if (newScore != null) {
			int index = -1;
			// If the same name and score appear more than once, the last match is highlighted.
			for (int i = 0; i < records.length; i++) {
				if (records[i] == null) break;
				if (newScore.getName().equals(records[i].getName()) && newScore.getScore() == records[i].getScore()) 
					index = i;
			}
			
			if (index != -1) {
				sprite.setPlaneColor(900+index, new Color(255,216,0));
				sprite.setPlaneColor(930+index, new Color(255,216,0));
			}
		}
		
		// If the scene has left SCORE_SCREEN while the request ran, the drawn rows are removed again.
		if (app.getScene() != MarutaGame.SCORE_SCREEN) {
			for (int i = 0; i < 10; i++) {	
				sprite.delPlane(900+i); sprite.delPlane(930 + i);
			}
		}

		//Loading for NameInput MENU
		sprite.delPlane(921);
	}

}
