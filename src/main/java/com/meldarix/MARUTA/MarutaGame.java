/*
 * Runs the whole game as a scene state machine: each call to update() runs one step of the handler
 * chosen by scene. Play goes PRE, PREPARE_TITLE and TITLE, then GAME_START, GAME_PLAY,
 * FLOW_WOODS_OUT and GAME_OVER, ending in REGISTER_NAME or SCORE_SCREEN; setScene, preparePause
 * and gameOver let other code switch scene. count is a per-scene frame counter that the timed
 * scenes reset to 0 on leaving, and menu is the button set that the input handlers act on.
 * Keyboard and mouse events come from the shared KeyHandler and MouseHandler queues, which
 * GAME_START and GAME_OVER clear so input from a transition is not replayed in the next scene.
 */
package com.meldarix.MARUTA;

import com.meldarix.Game.BasicAppSet;
import com.meldarix.Game.KeyHandler;
import com.meldarix.Game.KeyInput;
import com.meldarix.Game.MouseHandler;
import com.meldarix.Game.MouseInput;
import com.meldarix.Game.RectDraw;
import com.meldarix.Game.Workaround;

import java.awt.Color;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;

import javax.swing.ImageIcon;

public class MarutaGame extends BasicAppSet
{
private static final long serialVersionUID = -1144904519699902533L;

	/** アプリ全体の管理
	 */
	static MarutaGame app;
	
	/** シーン種別
	 */
	static final int PRE = -1;// 準備
	/**
	 * These values serve only as labels in the switch in update(), so they need only be distinct;
	 * REGISTER_NAME is 8 although it is listed before 5.
	 */
	static final int PREPARE_TITLE = 0;// タイトル画面準備
	static final int TITLE = 1;// タイトル画面
	static final int GAME_START = 2;// ゲームスタート演出
	static final int GAME_PLAY = 3;// ゲームプレイ中
	static final int GAME_OVER = 4;// ゲームオーバー
	static final int REGISTER_NAME = 8;// 得点表に登録
	static final int SCORE_SCREEN = 5;// 得点表表示
	static final int TUTORIAL_SCREEN = 6;// 操作説明
	static final int FLOW_WOODS_OUT = 7;// 落下演出
	static final int PAUSE_SCREEN = 9;// 一時停止
	
	/** ゲーム本体の流れを管理
	 */
	private int scene = PRE;

	/** シーン内での時間
	 */
	private int count;

	/** タイトル画面、得点表、得点表登録画面、チュートリアル画面のメニュー
	 */
	private Menu menu;

	/** 得点
	 */
	private int score;

	/** 1UP用サブ score
	 */
	private int scoreCounter;

	/** 難易度を表す
	 */
	private int level;

	/** ゲーム中に表示するオブジェクト(選手、狼、丸太、金丸)をまとめる
	 */
	private ObjectManager om;

	/** 難易度計測開始時の System.nanoTime()
	 */
	private long startTime;

	/** ゲーム中ポーズ開始時の System.nanoTime()
	 */
	private long pauseTime;

	/** ポーズ時間の合計（ナノ秒）
	 */
	private long pauseTotal;
	
	/** サウンドボタン
	 */
	private SoundButton sb;
	
	public MarutaGame(String title)
	{
		super(title);
		
		startThread();
	}
	
	public static void main(String[] args)
	{
		// The instance is kept in the static app field, which MyButton reads each time a button is
		// created.
		app = new MarutaGame("MARUTA");
	}

	/** ゲーム本体の動作
	 */
	public void update()
	{
		// A scene value with no case falls to default, and the frame does nothing.
		switch( scene )
		{
			case PRE:
				pre();
				break;
			case PREPARE_TITLE:
				prepareTitle();
				break;
			case TITLE:
				updateTitle();
				break;
			case GAME_START:
				updateGameStart();
				break;
			case GAME_PLAY:
				updateGamePlay();
				break;
			case GAME_OVER:
				updateGameOver();
				break;
			case SCORE_SCREEN:
				updateScoreScreen();
				break;
			case TUTORIAL_SCREEN:
				updateTutorialScreen();
				break;
			case FLOW_WOODS_OUT:
				flowWoodsOut();
				break;
			case REGISTER_NAME:
				registerNameScreen();
				break;
			case PAUSE_SCREEN:
				updatePauseScreen();
				break;
			default:
				break;
		}
	}

	/** シーンが変わるまで1度だけ実行される
	 */
	private void pre()
	{
		//------
		// 初期設定
		
		// ゲームアイコン設定
		setIconImage(new ImageIcon(getClass().getResource("/resources/marutaIcon.png")).getImage());
		// Workaround スレッドの起動
		Workaround fix = new Workaround(sprite);
		fix.startThread();
		
		//------
		// 画像・音読み込み
		
		loadImages();
		// loadImages ends with sprite.waitLoad(), so audio loading starts only after that call
		// returns.
		loadAudios();
		
		//------
		// インスタンス生成など
		
		// サウンドボタン設定
		sb = new SoundButton(50, 6, 35, 8, 809, 16, 17, sprite, sp);
		
		//------
		// 次のシーンへ
		
		// タイトル画面準備シーンへ
		scene = PREPARE_TITLE;
	}

	/** タイトル画面の準備を行う
	 */
	private void prepareTitle()
	{
		//------
		// 画像設定
		// サウンドボタンの画像は残す
		
		sprite.setPlaneImage(0, 0);
		
		//------
		// メニュー生成
		
		setUpTitleMenu();
		
		//------
		// タイトル画面へ
		
		scene = TITLE;
	}
	
	/** タイトル画面でのキーボード、マウスの入力を受け取る
	 */
	private void updateTitle()
	{
		// Input acts on the TitleNavMenu installed by prepareTitle.
		handleKeyInput();
		
		handleMouseInput();
	}
	
	/** GAME_START 実行
	 */
	private void updateGameStart()
	{
		//------
		// フェードアウト
		
		count++;

		// count is incremented before the checks, so calls 1 to 64 move plane 805, calls 65 to 109
		// only wait, and the 110th call builds the game; this relies on count being 0 on entry.
		if( count < 65 )
		{
			sprite.setPlaneMove(805, 0, 2);// フェードアウト
			return;
		}
		if( count < 110 )
		{
			return;
		}
		
		//------
		// タイトル画面のプレーンたち削除
		
		sprite.delPlane(805);// フェード用プレーンを削除
		
		//------
		// 初期化

		om = new ObjectManager();
		// Player と Wolf は常にこの順でリストに登録される
		om.addPlayer();
		om.addWolf();
		for( int i = 0; i < 5; i++ )
		{
			// Each of the five lanes gets one log whose first argument is -104 - 10*i, so lane 0
			// gets -104 and lane 4 gets -144.
			om.addMaruta(-104 - i * 10, i);
		}
		
		score = 0;
		scoreCounter = 0;
		
		level = 0;
		
		// Resetting count here lets updateGameOver run its own timeline from 0, because GAME_PLAY
		// never touches count.
		count = 0;

		pauseTotal = 0;
		
		// startTime opens the first 60-second difficulty window; pauseTotal is subtracted from it
		// in updateGamePlay.
		startTime = System.nanoTime();
		
		// キーリピーターを起動
		keyRepeater = 1;
		
		// BGM 再生開始
		sp.playMusic(0);
		sp.setVolume(0, 0.3);
		
		KeyHandler.keyQ.clear();// キー入力 Q をクリアしておく
		
		scene = GAME_PLAY;
	}
	
	/** ゲームメイン
	 */
	private void updateGamePlay()
	{
		// 60秒ごとに難易度を上昇、MAX5段階(0~4)
		if( (System.nanoTime() - startTime - pauseTotal)/1000000000l >= 60)
		{
			// Playing time is now - startTime - pauseTotal, truncated to whole seconds; with 75 s
			// of wall time and 20 s paused it is 55, so nothing happens yet. Resetting both values
			// opens a new window, and the window keeps restarting after level 4.
			pauseTotal = 0;
			startTime = System.nanoTime();
			
			// speedUp receives level before the post-increment, so it is called with 0, 1, 2 and
			// 3, at most four times per game, and level stops at 4.
			if( level < 4)
			{
				// 音
				sp.playSound(1, 0.5);
				
				// 難易度上昇
				om.speedUp(level++);
			}
		}
		
		//------
		// 各オブジェクトの行動
		
		om.updateAll();
	}
	
	/** GameOver 演出
	 */
	private void flowWoodsOut()
	{
		// Polled once per frame; the scene stays FLOW_WOODS_OUT until prepareForGameOver returns
		// true.
		if( om.prepareForGameOver() )
		{
			// 狼プレーン削除
			sprite.delPlane(704);
			
			// GAME OVER 表示
			sprite.setPlaneImage(805, 13);
			sprite.setPlanePosition(805, 67, 0);
			
			// 音
			sp.playSound(5, 0.5);
			
			scene = GAME_OVER;
		}
	}
	
	/** 画面暗転・演出
	 */
	private void updateGameOver()
	{
		// Same timeline as updateGameStart: 64 frames moving plane 805, a wait until the 110th
		// call, then setup of the next screen.
		count++;

		if( count < 65 )
		{
			sprite.setPlaneMove(805, 0, 2);// フェードアウト
			return;
		}
		
		if( count < 110 )
		{
			return;
		}
		
		//------
		// 次のシーンの準備
		
		// ゲーム中のプレーンを削除
		for(int i = 0; i < 8; i++)
		{
			// Removes planes 800 through 807, which includes the score digits drawn from plane 801
			// by addToScore.
			sprite.delPlane(800+i);
		}
		
		count = 0;

		// Drops input queued during the animation so it cannot act on the menu built below.
		KeyHandler.keyQ.clear();
		MouseHandler.mouseQ.clear();
		
		// キーリピーター停止
		keyRepeater = 0;

		// サウンドボタンを表示
		sprite.setPlaneView(809, true);
		
		//------
		// 得点して GAME_OVER した場合
		
		if( score > 0 )
		{
			// 得点登録画面
			sprite.setPlaneImage(0, 15);
			
			// 得点表示
			displayRightAlignedNumbers(String.valueOf(score), 272, 75, 501);
			
			// LetterBtn メニュー生成
			setUpRegisterNameMenu();
			
			// 得点表登録画面へ
			scene = REGISTER_NAME;
			
			// The registration path builds no HighScoreSystem; only a game ending with score 0
			// goes straight to the score table.
			return;
		}
		
		//------
		// 得点なしで GAME_OVER した場合
		
		// 得点表画像
		sprite.setPlaneImage(0, 14);

		//------
		// 得点表作成
		
		HighScoreSystem hss = new HighScoreSystem(sprite);

		//------
		// メニュー
		
		app.setUpScoreMenu();

		// 読み込み中表示
		sprite.setPlaneImage(921, 19);
		sprite.setPlanePosition(921, 105, 145);
		
		//------
		// 次のシーンへ
		
		scene = SCORE_SCREEN;

		// Started last: the request thread removes plane 921 and keeps its rows only in SCORE_SCREEN.
		hss.startOperation();
	}
	
	/** 得点表登録画面
	 */
	private void registerNameScreen()
	{
		handleKeyInput();
		
		handleMouseInput();
	}
	
	/** スコアを表示している状態
	 * 得点ランキングを表示
	 */
	private void updateScoreScreen()
	{
		// Same input path as the title; what a key or click does depends only on the menu
		// installed before the scene switched.
		handleKeyInput();
		
		handleMouseInput();
	}
	
	/** 操作説明画面
	 */
	private void updateTutorialScreen()
	{
		handleKeyInput();
		
		handleMouseInput();
	}
	
	/** ポーズ画面
	 */
	private void updatePauseScreen()
	{
		//------
		// Key
		
		KeyInput keyEvent;
		
		// Unlike handleKeyInput, this loop ignores the menu and the C key; only a pressed Space
		// resumes, and every other event is discarded.
		while( (keyEvent = KeyHandler.keyQ.dequeue()) != null )
		{
			if( keyEvent.getID() != KeyEvent.KEY_PRESSED )
			{
				continue;
			}

			if( keyEvent.getKeyCode() == KeyEvent.VK_SPACE )// ポーズ解除
			{
				sprite.delPlane(950);
				sprite.delPlane(951);
				// Adds the length of this pause to pauseTotal, which updateGamePlay subtracts from
				// elapsed time; a 3-second pause adds 3,000,000,000 ns.
				pauseTotal += System.nanoTime() - pauseTime;
				// The pause length is passed to om.addPauseTotal only while the wolf is off
				// screen.
				if( !om.getWolf().onScreen) om.addPauseTotal(System.nanoTime() - pauseTime);
				
				// Clearing here drops any events still queued behind the Space press that resumed
				// play.
				KeyHandler.keyQ.clear();
				
				// プレイヤの action を解除
				Player p = om.getPlayer();
				// A walking player goes through standStill. A returning one also restarts the
				// animation on plane 705.
				if( p.getMovement() == Player.WALK_DOWN || p.getMovement() == Player.WALK_UP )
				{
					p.standStill();
				}else
				{
					// プレイヤアニメ on
					if( p.getMovement() == Player.RETURNING ) sprite.setPlaneAnime(705, true, 10);
				}
				
				// 狼アニメ on
				sprite.setPlaneAnime(704, true, 10);
				
				// BGM再生再開
				sp.resumeMusic();

				scene = GAME_PLAY;
			}
		}
	}
	
	public void preparePause()
	{
		// Plane 950 is a 450 by 365 rectangle at (0, 0) in black with alpha 180 of 255, drawn
		// under the PAUSE image on plane 951.
		sprite.setPlaneDraw(950, new RectDraw(0, 0, 450, 365));
		sprite.setPlaneColor(950, new Color(0,0,0,180));

		// PAUSEメッセージ
		sprite.setPlaneImage(951, 18);
		sprite.setPlanePosition(951, 77, 123);
		
		// 狼・プレイヤアニメ off
		if( sprite.isAnimating(705) ) sprite.setPlaneAnime(705, false);
		// Animation is switched off only if it is running; updatePauseScreen turns it back on when
		// play resumes.
		if( sprite.isAnimating(704) ) sprite.setPlaneAnime(704, false);
		
		// BGM再生停止
		sp.pauseMusic();
		
		// pauseTime marks the start of the pause, and updatePauseScreen measures the pause length
		// from it.
		pauseTime = System.nanoTime();
		
		scene = PAUSE_SCREEN;
	}
	
	/** ゲームオーバー処理
	 */
	public void gameOver()
	{
		//------
		// Maruta 処理
		
		for(int i = 0; i < 5; i++)
		{
			// Walks each of the five lanes from front for numOfNodes entries, wrapping the index
			// modulo 6; front 4 with 3 nodes visits slots 4, 5 and 0.
			int j = om.getALane(i).front;
			int n = om.getALane(i).numOfNodes;
			for(int k = 0; k < n; k++)
			{
				Maruta m = om.getALane(i).get(j);
				
				// 加速
				m.increaseVy(1);
				m.setSpawnCheck(0);// 新しい丸太を出現させない
				
				Coin[] coins = m.getCoins();
				// A log may have no coin array, and only coins still on screen are sped up.
				if( coins != null )
				{
					for(int c = 0; c < coins.length; c++)
					{
						if( coins[c].onScreen ) coins[c].increaseFlowVy(1);
					}
				}
				
				j = (j+1)%6;
			}
		}
		om.increaseCombinedVy(1);
		
		// BGM 停止
		sp.stopMusic();
		// 航海音
		sp.playSound(6, 0.5);
		
		// Leaving GAME_PLAY here stops om.updateAll; flowWoodsOut then polls om until the logs are
		// out.
		scene = FLOW_WOODS_OUT;
	}
	
	/** 押されたキーに対する動作
	 */
	private void handleKeyInput()
	{
		KeyInput keyEvent;
		
		// Only KEY_PRESSED events act, and only while a menu exists; with no menu every key is
		// dropped, including C.
		while( (keyEvent = KeyHandler.keyQ.dequeue()) != null )
		{
			if( keyEvent.getID() != KeyEvent.KEY_PRESSED )
			{
				continue;
			}
			
			if( menu != null )
			{
				switch( keyEvent.getKeyCode() )
				{
					case KeyEvent.VK_SPACE:
						// Space runs the focused button, the same execute() that a mouse click
						// calls.
						menu.get(menu.getFocus()).execute();
						break;
					case KeyEvent.VK_LEFT:
						// Arrow keys pass direction codes 0 right, 1 left, 2 down and 3 up to
						// navigate, and are ignored while KeyHandler.space is set; Down also needs
						// pressDownCount to be 0.
						if( !KeyHandler.space ) menu.navigate(1);
						break;
					case KeyEvent.VK_UP:
						if( !KeyHandler.space ) menu.navigate(3);
						break;
					case KeyEvent.VK_RIGHT:
						if( !KeyHandler.space  ) menu.navigate(0);
						break;
					case KeyEvent.VK_DOWN:
						if( !KeyHandler.space && pressDownCount == 0) menu.navigate(2);
						break;
					case KeyEvent.VK_C:
						// サウンド On/Off		
						sb.execute();
						break;
					default:
						break;
				}
			}
		}
	}
	
	/** クリックしたボタンに対する動作の実行
	 */
	private void handleMouseInput()
	{
		MouseInput mouseEvent;

		// Only MOUSE_PRESSED events act; the first menu button whose rectangle contains the point
		// runs, then the loop stops. Edges count as inside, so a button at x 23 with w 83 takes x
		// from 23 to 106.
		while( (mouseEvent = MouseHandler.mouseQ.dequeue()) != null )
		{
			if( mouseEvent.getID() != MouseEvent.MOUSE_PRESSED )
			{
				continue;
			}
			
			if( menu != null )
			{
				// menu のボタン
				for(int i = 0; i < menu.getSize(); i++)
				{
					MyButton button = menu.get(i);
					
					if( mouseEvent.getX() >= button.x && mouseEvent.getX() <= button.x+button.w
							&& mouseEvent.getY() >= button.y && mouseEvent.getY() <= button.y+button.h 
							)
					{
						button.execute();
						break;
					}
				}
			}
			
			// サウンドボタン
			if( mouseEvent.getX() >= sb.x && mouseEvent.getX() <= sb.x+sb.w 
					&&mouseEvent.getY() >= sb.y && mouseEvent.getY() <= sb.y+sb.h) 
			{
				sb.execute();
			}
		}
		
		
	}
	
	/** タイトル画面のメニュー設定
	 */
	public void setUpTitleMenu()
	{
		// Capacity 3 matches the three buttons added at indices 0 to 2, since Menu.clear visits
		// every slot.
		menu = new TitleNavMenu(3);// メニュー配列生成
		
		// はじめから
		menu.add(new TitleButton(23, 300, 83, 21, 1, 1, 2, sprite, 0), 0);

		// 操作説明
		menu.add(new TitleButton(155, 300, 123, 21, 2, 3, 4, sprite, 1), 1);
		
		// れきだい得点
		menu.add(new TitleButton(325, 300, 95, 21, 3, 5, 6, sprite, 2), 2);
		
		// Menu.focus starts at 0, so the image on button 0 is switched to match it.
		menu.get(0).focusOnImage();
	}
	
	/** チュートリアル画面のメニュー設定
	 */
	public void setUpTutorialMenu()
	{
		menu = new TitleNavMenu(1);// タイトル画面と同じメニュー
		
		// もどる
		menu.add(new TitleButton(326, 300, 95, 21, 4, 8, sprite, 3), 0);

		
		menu.get(0).focusOnImage();
	}
	
	/** れきだい得点表示画面のメニュー
	 */
	public void setUpScoreMenu()
	{
		menu = new TitleNavMenu(1);
		
		// もどる
		menu.add(new TitleButton(325, 300, 95, 21, 4, 8, sprite, 4), 0);

		menu.get(0).focusOnImage();
	}
	
	/** 得点表登録画面
	 */
	public void setUpRegisterNameMenu()
	{
		// Slots 0 to 25 are letters laid out ten per row: slot i sits at x 90 + (i%10)*30 and y
		// 196 + (i/10)*32, so slot 12 lands at (150, 228). Image numbers 65 + i are the letter
		// sub-images cut in loadImages.
		menu = new LetterInputMenu(30);
		// 0-25はアルファベット、26-29は記号・コマンド
		for(int i = 0; i < 26; i++)
		{
			menu.add(new LetterButton(90+i%10*30, 196+(i/10)*32, 20, 20, 200+i, 65+i, 65+i, (char)(65+i), sprite), i);
		}
		menu.add(new LetterButton(270, 260, 20, 20, 226, 91, 91, '!', sprite), 26);
		menu.add(new LetterButton(300, 260, 20, 20, 227, 92, 92, '_', sprite), 27);
		// Slots 28 and 29 show images 93 and 94, the ok and del images loaded in loadImages.
		menu.add(new LetterButton(330, 260, 20, 20, 228, 93, 93, '0', sprite), 28);
		menu.add(new LetterButton(360, 260, 20, 20, 229, 94, 94, '1', sprite), 29);
		
		// select image
		sprite.setPlaneImage(250, 95);
		
		menu.get(0).focusOnImage();
	}
	
	//------------------------------------------------
	/** 得点を表示するメソッド
	 * 正の整数を右寄せで表示する
	 * @param num		(posX, posY)の位置に右寄せで表示される数値
	 * @param posX		表示位置の x座標
	 * @param posY		表示位置の y座標
	 * @param planeNo	そこから num.length() 個のプレーンが使用される
	 */
	public void displayRightAlignedNumbers(String num, int posX, int posY, int planeNo)
	{
		// Each char is passed as its int code, and since '0' is 48 digit d selects the sub-image
		// 48 + d cut in loadImages. For "125" at posX 234, digits go to x 192, 206 and 220 on
		// planes planeNo to planeNo+2, so the last 14-px digit ends at 234.
		int length = num.length();
		
		for(int i = 0; i < length; i++)
		{
			sprite.setPlaneImage(planeNo+i, num.charAt(i));
			sprite.setPlanePosition(planeNo+i, posX-(length-i)*14, posY);
		}
	}
	
	/** 共通の画像をすべてロードする
	 */
	private void loadImages()
	{
		// タイトル画像 0
		sprite.addImage(0, "title.png");
		
		// タイトル画面 1~2
		sprite.addImage(1, "start.png");
		sprite.addImage(2, "startOn.png");
		
		// 3~4
		sprite.addImage(3, "tutorial.png");
		sprite.addImage(4, "tutorialOn.png");
		
		// れきだい得点 5~6
		sprite.addImage(5, "scores.png");
		sprite.addImage(6, "scoresOn.png");
		
		// チュートリアル画面 7
		sprite.addImage(7, "tutorialScreenEN.png");
		
		// タイトル画面へもどる
		sprite.addImage(8, "returnOn.png");

		// ゲーム背景 9
		sprite.addImage(9, "gameBG.png");
		
		// GAME START 表示 10
		sprite.addImage(10, "gamestart.png");
		
		// 左上 得点 残機 11 12
		sprite.addImage(11, "score.png");
		sprite.addImage(12, "life.png");
		
		// GAME OVER 表示 13
		sprite.addImage(13, "gameover.png");
		
		// 得点表画面 14
		sprite.addImage(14, "scoreScreen.png");
		
		// 得点登録画面 15
		sprite.addImage(15, "registerNameScreen.png");
		
		// サウンド On/Off 16~17
		sprite.addImage(16, "sound.png");
		sprite.addImage(17, "soundOff.png");
		
		// ポーズ画面表示
		sprite.addImage(18, "pauseMsg.png");
		
		// 読み込み中
		sprite.addImage(19, "loading.png");
		
		// 丸太
		sprite.addImage(20, "large.png");
		sprite.addImage(21, "medium.png");
		sprite.addImage(22, "small.png");
		
		// 狼
		sprite.addImage(23, "wolf_up1.png");
		sprite.addImage(24, "wolf_up2.png");
		sprite.addImage(25, "wolf_up3.png");
		sprite.addImage(26, "wolf_down1.png");
		sprite.addImage(27, "wolf_down2.png");
		sprite.addImage(28, "wolf_down3.png");
		sprite.addImage(29, "wolf_gaoo.png");
		
		// 選手
		sprite.addImage(30, "player_still.png");
		sprite.addImage(31, "player_jump_right.png");
		sprite.addImage(32, "player_jump_left.png");
		sprite.addImage(35, "player_still_right.png");
		sprite.addImage(36, "player_still_left.png");
		
		sprite.addImage(37, "player_walk_down1.png");
		sprite.addImage(38, "player_walk_down2.png");
		for(int i = 1; i < 4; i++)
		{
			sprite.addImage(38+i, "player_walk_up"+i+".png");
		}
		
		// 0から9の数字画像を格納
		sprite.addBufferedImage(47, "numbers.png");
		for (int i = 0; i < 10; i++)
		{
			// Digit d is cut 14 by 12 at x = d*14 from numbers.png and stored as image 48 + d.
			sprite.addSubImage(47, 48+i, i * 14, 0, 14, 12);
		}
		
		// 緑コイン
		sprite.addImage(60, "green_coin.png");
		
		// 金コイン
		sprite.addImage(61, "gold_coin.png");
		
		// 文字
		sprite.addBufferedImage(62, "a-j.png");
		sprite.addBufferedImage(63, "k-t.png");
		sprite.addBufferedImage(64, "u-_.png");
		
		// 文字画像を格納
		for (int i = 0; i < 10; i++)
		{
			// Letter strips are cut 17 by 20, giving images 65 to 74, 75 to 84 and, below, 85 to
			// 92, which matches the 65 + i and 91 to 92 numbers the letter buttons use.
			sprite.addSubImage(62, 65+i, i * 17, 0, 17, 20);
			sprite.addSubImage(63, 75+i, i * 17, 0, 17, 20);
		}
		
		for (int i = 0; i < 8; i++)
		{
			sprite.addSubImage(64, 85+i, i * 17, 0, 17, 20);
		}
		
		// 文字入力画面 ok & delete & focus
		sprite.addImage(93, "ok.png");
		sprite.addImage(94, "del.png");
		sprite.addImage(95, "select.png");
		
		sprite.waitLoad();
	}
	
	/** 音声読み込み
	 */
	private void loadAudios()
	{
		// コイン獲得
		sp.addSound( 0, "se_coinget_1.ogg" );
		// 加速音
		sp.addSound( 1, "se_maoudamashii_retro10.ogg" );
		// 金コイン獲得
		sp.addSound( 2, "se_maoudamashii_retro28.ogg" );
		// ジャンプ
		sp.addSound( 3, "ashidejump.ogg" );
		// メニュー決定
		sp.addSound( 4, "kettei_shouketteisf2.ogg" );
		// ゲームオーバー
		sp.addSound( 5, "bgm_gameover_1.ogg" );
		// 航海
		sp.addSound( 6, "se_syuuuuu.ogg" );
		// ライフアップ取得
		sp.addSound( 7, "jingle_1up.ogg" );
		sp.addSound( 8, "giseion_ou.ogg" );

		// メインゲーム
		sp.addMusic( 0, "tanoshii21_110124_mukautokorotekinashi_wav.ogg" );
	}
	
	/**
	 * Points are added only while score is below 9999, and the result is clamped to 9999, so at
	 * most four digits are drawn on planes 801 to 804. scoreCounter keeps its remainder after each
	 * life: 650 plus 100 gives a life and leaves 50.
	 */
	public void addToScore(int points)
	{
		if( score < 9999 )
		{
			score += points;
			scoreCounter += points;
			if( scoreCounter >= 700)
			{
				scoreCounter -= 700;
				om.getPlayer().incrementLife();
			}
			
			if( score >= 9999 )
			{
				score = 9999;
			}
			displayRightAlignedNumbers(String.valueOf(score), 234, 5, 801);
		}
	}
	
	public int getScore()
	{
		return score;
	}

	public Menu getMenu()
	{
		return menu;
	}

	/**
	 * Every button's plane is removed before the reference is dropped; menu must be non-null here.
	 */
	public void deleteMenu()
	{
		menu.clear();
		menu = null;
	}

	public void setMenu(Menu menu)
	{
		this.menu = menu;
	}

	public int getScene()
	{
		return scene;
	}

	public void setScene(int scene)
	{
		this.scene = scene;
	}
	
	public int getLevel()
	{
		return level;
	}

	public ObjectManager getOm()
	{
		return om;
	}
	
}
