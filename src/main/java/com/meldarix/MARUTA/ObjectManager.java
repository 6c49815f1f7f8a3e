package com.meldarix.MARUTA;

/**
 * Owns the player, the wolf and five lanes of marutas. It moves them each frame, joins marutas
 * that catch up with one another, and hands out sprite plane numbers.
 */
public class ObjectManager
{
   MarutaGame app = MarutaGame.app;
   private Player player;
   private Wolf wolf;

   /**
    * One ring queue per lane, each holding 6. Every walk over a lane wraps its slot index with %
    * 6, so this capacity and those moduli must change together.
    */
   private Queue <Maruta> [] marutas = new Queue [5];
   private int marutaPlaneNo, coinPlaneNo;

   private double combinedVy;  // velocity of combined marutas

   private long startTime;
   private long wolfPauseTotal;
   
   public ObjectManager ()
   {
      for (int i = 0; i < 5; i++)
         marutas [i] = new Queue <Maruta> (6);
      marutaPlaneNo = 0;
      coinPlaneNo = 0;  // Coin plane#: 550-699;
      // Shared speed of all joined marutas. It starts below the slowest single maruta (1.00 at
      // level 0), which is what lets later marutas catch up and join.
      combinedVy = 0.5;
      wolfPauseTotal = 0;
      startTime = System.nanoTime ();
   }

   /**
    * Maruta planes count down from 499, so newer marutas get lower numbers. Coin planes count up
    * from 550 and wrap after 150 without renumbering.
    */
   private int generatePlaneNo (int type)
   {
      int planeNo = 0;
      switch (type)
      {
      case GameObject.MARUTA:
         // Reset before use, because a 450th number would be 499 - 449 = 50, outside the maruta
         // range. Live marutas are renumbered first so the new one continues below them.
         if (marutaPlaneNo == 449) { marutaPlaneNo = 0;  adjustPlaneNo (); }
         planeNo = 499 - marutaPlaneNo;  // Maruta plane#: 51-499
         marutaPlaneNo++;
         break;
      case GameObject.COIN:
         planeNo = 550 + coinPlaneNo;  // Coin plane#: 550-699
         if (coinPlaneNo++ == 149) coinPlaneNo = 0;
      }
      return planeNo;
   }

   /**
    * Renumbers every live maruta from 499 downward, front of each lane first, and leaves
    * marutaPlaneNo just past them. At most 5 * 6 = 30 are live, so this stays inside 51-499. Each
    * old plane is deleted before its number changes.
    */
   private void adjustPlaneNo ()
   {
      for (int i = 0; i < 5; i++)
      {
         int j = marutas [i].front;
         int n = marutas [i].numOfNodes;  // number of marutas in lane i
         for (int k = 0; k < n; k++)
         {
            Maruta m = marutas [i].get (j);
            m.deleteItself ();
            m.planeNo = 499 - marutaPlaneNo;
            m.initGameObject ();         
            marutaPlaneNo++;
            j = (j + 1) % 6;
         }
      }
   } // adjustPlaneNo ()
   
   /**
    * Raises the shared joined speed and every maruta's speed by the same step a new maruta gets
    * per level.
    */
   public void speedUp (int level)
   {
      combinedVy += 0.12;  // Increase combinedVy first, then increase other velocity
      for (int i = 0; i < 5; i++)
      {
         int j = marutas [i].front;
         int n = marutas [i].numOfNodes;  // number of marutas in lane i
         for (int k = 0; k < n; k++)
         {
            Maruta m = marutas [i].get (j);
            switch (m.getLength ())
            {
            // Single marutas get the per-level step used in addMaruta (short 0.22, medium 0.21,
            // long 0.16). Joined ones get 0.12, so they keep moving at exactly combinedVy.
            case 55:  // a short maruta
               if (m.getCombined () == 0)
                  m.increaseVy (0.22);
               else m.increaseVy (0.12);
               break;
            case 81:  // a medium maruta
               if (m.getCombined () == 0)
                  m.increaseVy (0.21);
               else m.increaseVy (0.12);
               break;
            case 107:  // a long maruta
               if (m.getCombined () == 0)
                  m.increaseVy (0.16);
               else m.increaseVy (0.12);
            } // switch
            // The player and on-screen coins ride the maruta, so their flow speed must take its
            // new vy.
            if (m.isPlayerOn ()) player.setFlowVy (m.getVy ());
            Coin [] coins = m.getCoins ();
            if (coins != null)
               for (int c = 0; c < coins.length; c++)
                  if (coins [c].onScreen) coins [c].setFlowVy (m.getVy ());
            j = (j + 1) % 6;  // get next maruta in lane i
         }
      }
   } // speedUp()
   
   public void addPlayer ()
   {
      player = new Player (app.getSprite (), 27, 365, 705);
   }

   /**
    * rand lies in [0, 10): up to 3.5 gives long (35%), up to 7.1 medium (36%), up to 9 short
    * (19%). Above 9 the defaults give a long maruta without coins (10%). Lane x = 93 + 66*lane, so
    * lanes 0-4 sit at 93-357, between the banks at 27 and 423.
    */
   public void addMaruta (double y, int lane)
   {
      Coin [] coins = null;
      int length = 107;  // 4 segments (4 bodies)
      // For example, at level 2 a long maruta gets 1.00 + 2*0.16 = 1.32.
      double vy = 1.00 + app.getLevel () * 0.16;
      double rand = Math.random () * 10;
      if (rand <= 3.5)  // generate long Maruta
      {
         if (rand <= 0.8)  // generate coins
            coins = generateCoins (y, lane, length, vy);  // (prob. = 0.8/10)
      }
      else if (rand <= 7.1)  // generate medium Maruta
      {
         length = 81;  // 3 segments (3 bodies)
         vy = 1.45 + app.getLevel () * 0.21;
         if (rand <= 4.5)  // generate coins
            coins = generateCoins (y, lane, length, vy);  // (prob. = 1/10)

      }
      else if (rand <= 9)  // generate short Maruta
      {
         length = 55;  // 2 segments (2 bodies)
         vy = 1.68 + app.getLevel () * 0.22;
         if (rand <= 7.9)  // generate coins
            coins = generateCoins (y, lane, length, vy);  // (prob. = 0.8/10)
      }
      if (coins != null)
         marutas [lane].add (new Maruta (app.getSprite (), 93 + 66*lane, y, lane, 
               length, vy, coins, generatePlaneNo (GameObject.MARUTA)));
      else marutas [lane].add (new Maruta (app.getSprite (), 93 + 66*lane, y, lane, 
            length, vy, generatePlaneNo (GameObject.MARUTA)));
   }

   /**
    * Short marutas (55) only ever get one normal coin, and outer lanes always get one. Only the
    * middle lane can give the single gold coin, whatever the length.
    */
   private Coin [] generateCoins (double y, int lane, int length, double vy)
   {
      Coin [] data = null;
      double rand = Math.random () * 10;
      int numOfCoins = 1;  // default, not gold, min 1, max 4
      boolean gold = false;
      if (lane == 0 || lane == 4)  // at the very left or at the very right: always 1 coin
         ;
      else if (lane == 1 || lane == 3)  // next to the very left or next to the very right, fewer coins
      {
         if (rand <= 4)  // 40% 1 coin
            numOfCoins = 1;
         else if (rand <= 6.5)  // 25% 2 coins
         { if (length != 55) numOfCoins = 2; }
         else if (rand <= 8.5)  // 20% 3 coins
         { if (length != 55) numOfCoins = 3; }
         else if (length == 107) numOfCoins = 4;  // 15% 4 coins
         else if (length == 81) numOfCoins = 3;  // 15% 3 coins
      }
      else  // middle lane, most coins
      {
         if (rand <= 2.5)  // 25% 1 coin
            numOfCoins = 1;
         else if (rand <= 5)  // 25% 2 coins
         { if (length != 55) numOfCoins = 2; }
         else if (rand <= 7)  // 20% 3 coins
         { if (length != 55) numOfCoins = 3; }
         else if (rand <= 8.8)  // 18% 4 coins
         {
            if (length == 107) numOfCoins = 4;
            else if (length == 81) numOfCoins = 3;
         }
         else gold = true;  // 12%
      }
      if (!gold)  // just coins
      {
         // Coins start 15 below the maruta top and sit 20 apart, e.g. four coins at y+15, 35, 55,
         // 75.
         data = new Coin [numOfCoins];
         for (int i = 0; i < numOfCoins; i ++)
            data [i] = new Coin (app.getSprite (), 93 + 66*lane, 
                  y + 15 + 20*i, 15, vy, generatePlaneNo (GameObject.COIN));
      }
      else // gold
      {
         data = new Coin [1];
         data [0] = new Coin (app.getSprite (), 93 + 66*lane, 
               y + 15, 50, vy, generatePlaneNo (GameObject.COIN));
      }
      return data;
   } // generateCoins ()

   public void addWolf ()
   {
      wolf = new Wolf (app.getSprite (), 423, 365, 704);
   }

   /**
    * Queue.remove drops only the front, so this must be given the front maruta's lane and plane
    * number.
    */
   public void removeMaruta (int lane, int planeNo)
   {
      app.getSprite ().delPlane (planeNo);
      marutas [lane].remove ();
   }

   /**
    * Each lane is walked from the front (oldest, furthest down). j is the current maruta m1 and l
    * the one before it, m2; when m1's bottom reaches m2's top, both join at combinedVy.
    */
   public void updateAll ()
   {
      for (int i = 0; i < 5; i++)
      {
         int n = marutas [i].numOfNodes;
         int j = marutas [i].front;  // initialize j
         int l = j;  // initialize l
         Maruta m1, m2;
         for (int k = 0; k < n; k++)
         {
            m1 = marutas [i].get (j);
            m1.update ();
            Coin [] coins = m1.getCoins ();
            m2 = marutas [i].get (l);  // lth = front
            // On the first pass j == l, so m1 is m2 and must not join itself. A maruta whose
            // combined is non-zero is not joined again.
            if (m1 != null && m2 != null)  // instead of if k>0
               if (k == 0) ;  // do not combine
               else if (m1.getCombined () != 0) ;  // do not combine
               else if (m1.y + m1.getLength () >= m2.y)  //  if 前マルタが下についた
               {
                  m1.setVy (combinedVy);
                  m2.setVy (combinedVy);
                  if (coins != null)
                     for (int c = 0; c < coins.length; c++)
                        if (coins [c].onScreen)
                           coins [c].setFlowVy (combinedVy);
                  if (m2.getCoins () != null)
                  {
                     Coin [] coins2 = m2.getCoins ();
                     for (int c = 0; c < coins2.length; c++)
                        if (coins2 [c].onScreen)
                           coins2 [c].setFlowVy (combinedVy);
                  }
                  // The overlap is at least 0 here, so this leaves m1.y = m2.y - m1's length, with
                  // m1 sitting exactly on m2. E.g. m1.y 100, length 81, m2.y 175: overlap 6, so
                  // m1.y becomes 94.
                  m1.y = m1.y - Math.abs (m1.y + m1.getLength () - m2.y);
                  // The player's walkable span widens: standing on m2, the top moves up to m1;
                  // standing on m1, the bottom moves down to the lowest maruta of m2's chain.
                  if (m2.isPlayerOn ())  // player on m2
                  {
                     m1.setPlayerOn (true);  // player on m1
                     player.setFlowVy (combinedVy);
                     player.setTopY (m1.y);  // update topY
                  }
                  else if (m1.isPlayerOn ())  // player not on m2, but on m1
                  {
                     if (m2.getCombined () != 0)  // two or more maruta on m2
                     {
                        int bottom;
                        // The chain's lowest maruta is combined - 1 slots before l, wrapped into
                        // 0-5. E.g. l = 1 with combined 3 gives 5.
                        if (l-(m2.getCombined ()-1) >= 0)
                           bottom = l-(m2.getCombined ()-1); //排列j上の下にいるマルタint値
                        else bottom = Math.abs (6-(m2.getCombined ()-l-1));
                        player.setFlowVy (combinedVy);
                        player.setBottomY (marutas [i].get (bottom).y+
                                           marutas [i].get (bottom).getLength ());  // update bottomY
                        int count = bottom;
                        // Flags every maruta from the lowest up to l; a chain has at most 4.
                        for (int a = 0; a < 4; a++)
                        {
                           marutas [i].get (count).setPlayerOn (true);  // player in surrounded maruta playerOn = true
                           if (count == l) break;  // l is the front
                           count = (count + 1) % 6;
                        }
                     }
                     else   // m2 is a single maruta
                     {
                        m2.setPlayerOn (true);
                        player.setFlowVy (combinedVy);
                        player.setBottomY (m2.y + m2.getLength ());  // update bottomY
                     }
                  }
                  // combined is the position in the chain counted from the bottom, with 1 the
                  // lowest; m1 goes one above m2.
                  if (m2.getCombined () == 0) m2.setCombined (1);
                  m1.setCombined (m2.getCombined ()+1);
                  if (m1.getCombined () == 4 && m1.getSpawnCheck () == 1)
                     m1.setSpawnCheck (2);
                  // Walks back toward the front, giving every member the new chain length. It
                  // stops after the lowest member (combined ≤ 1) or at an empty slot.
                  int m = j;  // m is a copy of j, don't change j
                  Maruta mn;
                  while ((mn = marutas [i].get (m)) != null)  // walk back through the combined chain
                  {
                     mn.setMaxCombined (m1.getCombined ());
                     if (m == 0) m = 5; else m--;
                     if (mn.getCombined () <= 1) break;
                  }
               }
            if (coins != null)
               for (int c = 0; c < coins.length; c++)
                  if (coins [c].onScreen)
                     coins [c].update ();
            // A coin is taken only from the maruta the player stands on, when the player's span
            // y+6..y+30 overlaps the coin's y..y+16.
            if (m1.isPlayerOn () && coins != null)  // player on m1, check contact with coins
               for (int c = 0; c < coins.length; c++)
                  if (coins [c].onScreen)
                     if (player.y+6 <= coins [c].y+16 && player.y+30 >= coins [c].y)
                     {
                        app.getSoundPlayer ().playSound (0, 0.5);  // coin get
                        app.addToScore (coins [c].getPoints ());
                        // Clearing onScreen keeps the coin from being updated or taken again.
                        coins [c].onScreen = false;  // delete coin
                        coins [c].deleteItself ();
                     }
            // The current maruta becomes m2 for the next one.
            l = j;
            j = (j + 1) % 6;
         } // for (int k = 0; k < n; k++)
      } // for (int i = 0; i < 5; i++)
      if (wolf.onScreen) wolf.update ();  // update wolf
      else if ((System.nanoTime ()- startTime -wolfPauseTotal)/1000000000 >= 3)  // 3 seconds 
         wolf.initGameObject ();  // then again initialize => re-display wolf
      player.update ();  // always update player
   } // updateAll ()

   /**
    * Keeps marutas and coins moving and joining, without the player, coin pickup or wolf respawn.
    * Returns true only when every lane is empty.
    */
   public boolean prepareForGameOver ()
   {
      Maruta m1, m2;
      boolean done = true;
      for (int i = 0; i < 5; i++)
      {
         int n = marutas [i].numOfNodes;
         int j = marutas [i].front;  // initialize j
         int l = j;  // initialize l
         for (int k = 0; k < n; k++)
         {
            done = false;
            m1 = marutas [i].get (j);
            m1.update ();
            Coin [] coins = m1.getCoins ();
            m2 = marutas [i].get (l);  // lth = front
            if (m1 != null && m2 != null)  // instead of if k>0
               if (k == 0) ;  // do not combine
               else if (m1.getCombined () != 0) ;  // do not combine
               else if (m1.y + m1.getLength () >= m2.y)  //  if 前マルタが下についた
               {
                  m1.setVy (combinedVy);
                  m2.setVy (combinedVy);
                  if (coins != null)
                     for (int c = 0; c < coins.length; c++)
                        if (coins [c].onScreen)
                           coins [c].setFlowVy (combinedVy);
                  if (m2.getCoins () != null)
                  {
                     Coin [] coins2 = m2.getCoins ();
                     for (int c = 0; c < coins2.length; c++)
                        if (coins2 [c].onScreen)
                           coins2 [c].setFlowVy (combinedVy);
                  }
                  m1.y = m1.y - Math.abs (m1.y + m1.getLength () - m2.y);
                  if (m2.getCombined () == 0) m2.setCombined (1);
                  m1.setCombined (m2.getCombined ()+1);
                  int m = j;  // m is a copy of j, don't change j
                  Maruta mn;
                  while ((mn = marutas [i].get (m)) != null)  // walk back through the combined chain
                  {
                     mn.setMaxCombined (m1.getCombined ());
                     if (m == 0) m = 5; else m--;
                     if (mn.getCombined () <= 1) break;
                  }
               }
            if (coins != null)
               for (int c = 0; c < coins.length; c++)
                  if (coins [c].onScreen)
                     coins [c].update ();
            l = j;
            j = (j + 1) % 6;
         } // for (int k = 0; k < n; k++)
      } // for (int i = 0; i < 5; i++)
      if (wolf.onScreen) wolf.update ();  // update wolf
      return done;
   }
   
   /**
    * time is in nanoseconds, since it is subtracted from System.nanoTime differences.
    */
   public void addPauseTotal (long time)
   {
       wolfPauseTotal += time;
   }
   
   public void initStartTime ()
   {
      startTime = System.nanoTime ();
      wolfPauseTotal = 0;
   }

   // ----------------------------------------------------
   public Player getPlayer ()
   {
      return player;
   }
  
   public Wolf getWolf ()
   {
      return wolf;
   }
   
   public double getCombinedVy ()
   {
      return combinedVy;
   }

   /**
    * Only raises the stored speed; marutas already moving keep their vy.
    */
   public void increaseCombinedVy (double vy)
   {
      combinedVy += vy;
   }
   
   /**
    * Returns the live queue; callers change its marutas' flags directly.
    */
   public Queue <Maruta> getALane (int lane)
   {
      return marutas [lane];
   }
}
