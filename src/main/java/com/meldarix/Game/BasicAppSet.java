package com.meldarix.Game;

import java.awt.Canvas;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Toolkit;
import java.awt.event.KeyEvent;
import java.awt.image.BufferStrategy;

import javax.swing.JFrame;

/**
 * This template handles getting a canvas on the screen and to be able to
 * use a Buffer Strategy for double buffering
 * 
 */
public abstract class BasicAppSet extends JFrame implements Runnable {
	private static final long serialVersionUID = 4064400850397190356L;

	public static final int WIDTH = 450;
	public static final int HEIGHT = 365;

	// canvas is our drawing area
	protected Canvas canvas;
	protected BufferStrategy bufferStrategy;
	protected Sprite sprite;
	protected SoundPlayer sp;

	/*
	 * Thread control variables (so we can control our thread, pause it, stop,
	 * etc.)
	 */
	protected boolean threadSuspended;
	protected boolean threadStopped;
	protected Thread gameThread;

	/**
	 * the following variables are used as our internal clock, to make sure
	 * every loop takes the same time even though graphic cards differ in
	 * drawing speed.
	 */
	protected long fps = 55;
	/**
	 * Computed once from fps when the object is built, so changing fps later has no effect:
	 * 1,000,000,000 / 55 = 18,181,818 ns, about 18 ms per loop.
	 */
	protected long desiredLoopTime = 1000000000L / fps;

	// KEY HANDLING
	protected int KEY_DELAY = 0;
	protected int keyRepeater = 0;
	protected long pressDownCount, pressUpCount;
	protected long base;

	public BasicAppSet(String title) {
		super(title);
		// Get a Canvas
		canvas = new Canvas();
		canvas.setBounds(0, 0, WIDTH, HEIGHT);
		canvas.setIgnoreRepaint(true);
		add(canvas);
		canvas.addMouseListener(new MouseHandler());
		canvas.addMouseMotionListener(new MouseHandler());
		canvas.addKeyListener(new KeyHandler());
		/*
		 * handling of the JFrame. Do not change below.
		 */
		setDefaultCloseOperation(EXIT_ON_CLOSE);
		setResizable(false);
		pack();
		Dimension d = Toolkit.getDefaultToolkit().getScreenSize();
		// Centers the window; on a 1920x1080 screen x = 960 - 225 = 735 and y = 540 - 182 = 358.
		setLocation((int) d.getWidth() / 2 - WIDTH / 2, (int) d.getHeight() / 2
				- HEIGHT / 2);
		setVisible(true);

		// create the buffer strategy, using 2 buffers
		canvas.createBufferStrategy(2);
		bufferStrategy = canvas.getBufferStrategy();
		canvas.requestFocus();
		
		sp = new SoundPlayer();
		sprite = new Sprite(this);
	}

	/*
	 * start the thread. It first checks if the thread is null or not, thus
	 * preventing a second thread from being created. Then starts the thread
	 * and records the initial clock time
	 */
	public void startThread() {
		// Only the first call starts a thread; later calls do nothing.
		if (gameThread == null) {
			gameThread = new Thread(this);
			gameThread.start();
			base = System.nanoTime(); // initial internal clock time (in nanoseconds)
		}
	}

	/**
	 * Game will change state, so there is a game loop. Basic flow of a game app
	 * Initialize and load static / class variable resources while (app is
	 * running) { update positions and maybe actions & AI of objects check
	 * collision detection render objects to back buffer show the back buffer
	 * calculate how long to sleep and stay idle }
	 * 
	 * 
	 * 
	 * Sometimes a game is a single threaded system, Sometimes it is a multiple
	 * threaded system, where the background music would be running in another
	 * thread
	 * 
	 */
	/*
	 * the meat (central event loop) of our thread. update calls update to
	 * update game state. render calls drawings to be done. but because drawing
	 * if too fast will result to little time to sleep and we need to sleep so
	 * that other tasks can use the CPU, we calculate the number of seconds it
	 * took for all the above opertaions to complete. Our internal clock. Then
	 * if its less than our desired time, we sleep for the remainder
	 */
	public void run() {
		// for interim internal clock time
		long beginTime, timeElapsed;
		while (!threadStopped) {
			beginTime = System.nanoTime();
			if(keyRepeater == 1){
				handleKeyRepeat();
			}
			update(); // update game state
			render(); // render to a buffer

			// this will make it not generate many loops and have higher number
			// of loops
			timeElapsed = System.nanoTime() - beginTime;
			if (timeElapsed <= desiredLoopTime) {
				try {
					// Nanoseconds are truncated to milliseconds: a 5 ms frame leaves 13,181,818
					// ns, so the loop sleeps 13 ms. A frame that overran gets no sleep.
					Thread.sleep((desiredLoopTime - timeElapsed)/1000000L);		// sleep in miliseconds
				} catch (InterruptedException ex) {
				}
			}
			// While suspended the thread spins with yield rather than blocking; setting
			// threadStopped also ends the wait.
			while (threadSuspended && !threadStopped) {
				Thread.yield();
			}
		}
	}

	public void handleKeyRepeat() {
		if (KeyHandler.down) {
			// With KEY_DELAY 0 the first loop only counts to 1, so repeated presses start on the
			// second loop and then come once per loop while the key is held.
			if (pressDownCount > KEY_DELAY) {
				KeyHandler.keyQ.enqueue(new KeyInput(KeyEvent.KEY_PRESSED,
						KeyEvent.VK_DOWN));
			} else {
				pressDownCount++;
			}
		} else {
			pressDownCount = 0;
		}
		if (KeyHandler.up) {
			if (pressUpCount > KEY_DELAY) {
				KeyHandler.keyQ.enqueue(new KeyInput(KeyEvent.KEY_PRESSED,
						KeyEvent.VK_UP));
			} else {
				pressUpCount++;
			}
		} else {
			pressUpCount = 0;
		}
	}

	/**
	 * Update call all changes to game state, making sure the action is always
	 * true to time clock instead of how long clock times are different from
	 * computer to computer this is abstract, so it is up to you to write this
	 * concretely
	 */
	public abstract void update();

	/**
	 * Render call all drawings to the canvas
	 */
	public void render() {
		try {
			Graphics2D g = (Graphics2D) bufferStrategy.getDrawGraphics();
			// The back buffer still holds an older frame, so it is cleared first.
			g.clearRect(0, 0, WIDTH, HEIGHT);

			sprite.paintScreen(g);

			// then flip back the show to the front
			bufferStrategy.show();
			g.dispose();
		} catch (Exception e) {
			// Errors are printed rather than thrown so one bad frame does not end the game loop.
			e.printStackTrace();
		}
	}
	
	public Sprite getSprite() {
		return sprite;
	}

	public SoundPlayer getSoundPlayer() {
		return sp;
	}
}
