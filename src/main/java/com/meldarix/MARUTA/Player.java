package com.meldarix.MARUTA;

import com.meldarix.Game.KeyHandler;
import com.meldarix.Game.KeyInput;
import com.meldarix.Game.Sprite;

import java.awt.event.KeyEvent;

/**
 * The player steps between the banks at x 27 and 423 in 66 px jumps. Lane i sits at x 93 + 66*i,
 * so (x - 27) / 66 - 1 gives the lane index.
 */
public class Player extends GameObject
{
   private int movement;  // one of the movement constants below
   private boolean on;  // true while the player stands on a maruta
   private double targetX, vx, vy, flowVy, topY, bottomY;

   static final int STILL = -1, WALK_DOWN = 0, WALK_UP = 1, FACE_LEFT = 2, FACE_RIGHT = 4; 
   /**
    * JUMP_LEFT and JUMP_RIGHT sit one either side of DROWNED, so movement - DROWNED gives the jump
    * direction -1 or +1. moveX builds DROWNED + dir the same way.
    */
   static final int JUMP_LEFT = 5, JUMP_RIGHT = 7, DROWNED = 6, RETURNING = 8;  // return to mati_base (low_z)
   private int life;
   private int count;

   public Player (Sprite sprite, double x, double y, int planeNo)
   {
      super (sprite, x, y, planeNo);
      type = PLAYER;
      initGameObject ();
   }

   @Override
   public void initGameObject ()
   {
      walk (-1);
      sprite.setPlanePosition (planeNo, (int) x - 13, (int) y);
      movement = RETURNING;  // add return movement
      life = 2;
      vx = 2;  // x-velocity
      vy = 1.55;  // y-velocity
      count = 0;
   } // initGameObject ()

   @Override
   public void update ()
   {
      if (movement >= JUMP_LEFT && movement <= RETURNING)  // 5: jumping left, 6: drowning, 7: jumping right, 8: returning
      {
         if (movement == JUMP_RIGHT || movement == JUMP_LEFT)  // 7 - 6 == 1, 5 - 6 == -1
         {
            jumping ();
            takePauseInput ();
         }
         else if (movement == RETURNING)
         {
            takePauseInput ();  // only the pause key is handled here
            // Waits 21 frames, then walks up vy per frame until y ≤ 182, which takes 119 frames
            // from 365. Queued keys are then dropped, so presses made during the return do
            // nothing.
            if (count <= 20) count++;
            else
            {
               y += -vy;
               if (y <= 182)
               {
                  standStill ();
                  KeyHandler.keyQ.clear ();
                  count = 0;  // reset count;
               }
            }
         }
         else if (movement == DROWNED)
         {
            takePauseInput ();  // only the pause key is handled here
            // Resets to the left bank, takes a life and starts the return walk. Switching to
            // RETURNING makes this run once per drowning.
            if (app.getOm ().getWolf ().onScreen)
               app.getOm ().getWolf ().setMoveOut (1);
            x = 27;  // initialize x
            y = 365;  // initialized y
            flowVy = 0.0;
            on = false;  // initialize playerOn
            walk (STILL);  // initialize movement
            lifeDown ();
            app.getSoundPlayer ().playSound (2, 0.3);  // player drowned
            movement = RETURNING;
         }
      }
      else  // walking or standing
      {
         if (on)  // player on Maruta
         {
            // topY and bottomY move with y, so moveY's bounds follow the maruta.
            y += flowVy;  // addition of Maruta's vel.
            topY += flowVy;
            bottomY += flowVy;
         }
         getPlayerInput ();  // getPlayerInput () may also jump
         // Carried down to y + 10 ≥ 365, the player drowns, and the lane left behind gets its
         // playerOn flags cleared.
         if (on && y + 10 >= 365)  // if player fell down
         {
            if (on)
            {
               Queue <Maruta> prevLane = app.getOm ().getALane ((int) (((x - 27) / 66.0) - 1));
               int i = prevLane.front;
               int n = prevLane.numOfNodes;
               for (int j = 0; j < n; j++)  // turn off playerOn for all Marutas in the prev_lane
               {
                  prevLane.get (i).setPlayerOn (false);
                  i = (i + 1) % 6;
               }
            }
            sprite.setPlaneView (planeNo, false);  // setPlaneView = false
            movement = DROWNED;
         }
      }
      sprite.setPlanePosition (planeNo, (int) x - 13, (int) y);
   } // update ()

   private void jumping ()
   {
      // vx 2 divides the 66 px step, so after 33 frames x equals targetX exactly. A vx that does
      // not divide 66 would skip past and never end the jump.
      x += (movement - DROWNED) * vx;  // * vx, (+ve -> jump right, -ve -> jump left)
      if (x == targetX)  // END of jump 
      {
         vy = 1.55;
         standStill ();
         KeyHandler.keyQ.clear ();
         // A bank needs no maruta. Otherwise the lane is searched for a maruta or chain whose span
         // holds the feet (y + 30).
         if (!(x == 27 || x == 423))
         {
            Queue <Maruta> aLane = app.getOm ().getALane ((int) (x - 27) / 66 - 1);
            on = false;  // set playerOn = false
            int n = aLane.numOfNodes;  // # of Marutas
            int i = aLane.front;
            Maruta m;
            for (int j = 0; j < n;)  // check all marutas in the lane
               if ((m = aLane.get (i)).getCombined () != 0)
               {
                  // The chain's top lies maxCombined - combined slots after i, wrapped into 0-5.
                  int top = (i+(m.getMaxCombined ()-m.getCombined ()))%6;
                  if ((y + 30 <= m.y + m.getLength ()) && (y + 30 >= aLane.get (top).y))
                  {
                     int count = i;
                     for (int a = 0; a < 4; a++)
                     {
                        aLane.get (count).setPlayerOn (true);
                        if (count == top) break;
                        count = (count + 1) % 6;
                     }
                     flowVy = m.getVy ();
                     on = true;
                     topY = aLane.get (top).y;  // update topY
                     bottomY = m.y + m.getLength ();  // update bottomY
                     break;
                  }
                  else { i = (top+1)%6; j += m.getMaxCombined (); }
               }
               else if ((y + 30 <= m.y + m.getLength ()) && (y + 30 >= m.y))
               {
                  m.setPlayerOn (true);
                  flowVy = m.getVy ();
                  on = true;  // set playerOn = true
                  topY = m.y;  // update topY
                  bottomY = m.y + m.getLength ();  // update bottomY
                  break;  // no playerOn_check from here onwards
               }
               else { i = (i+1)%6; j++; }
            // With no maruta under the feet, the player drowns at once and is hidden.
            if (!on)  // player ドボンした after prev_mvt
            {
               movement = DROWNED;
               sprite.setPlaneView (planeNo, false);
            }
         }
         else on = false;  // playerOn的Marutaなし(on 岸上)
      }
      else  // still in the air
      {
         // vy starts at 1.55 and drops 0.1 per frame, so the jump rises then falls; after 33
         // frames y ends about 1.65 px below its start.
         y -= vy;
         vy -= 0.1;
      }
   } // jumping ()
   
   private void moveY (int dir)
   {
      y += dir * vy;
      // On a bank y stays in 0..337. On a maruta it stays between topY - 22 and bottomY - 30.
      if (x == 27 || x == 423)  // mati_base
      { if (y <= 0 && dir == -1) y = 0; else if (y >= 337 && dir == +1) y = 337; }
      else  // !mati_base
      { if (y <= topY - 22 && dir == -1) y = topY - 22; else if (y >= bottomY - 30 && dir == +1) y = bottomY - 30; }
      // The walk animation restarts only on a change of direction.
      if (movement != WALK_DOWN && dir == +1) walk (+1);
      else if (movement != WALK_UP && dir == -1) walk (-1);
   } // moveY ()
   
   public void moveX (int dir)
   {
      // Only x 27..423 passes: from 27 a left jump reaches -39, and from 423 a right jump reaches
      // 489.
      if (!(x + dir*66 < 0 || x + dir*66 > 450))
      {
         app.getSoundPlayer ().playSound (3, 0.3);  // player jumps
         targetX = x + dir*66;
         movement = DROWNED + dir;  // 5 for jumping left, 7 for jumping right
         if (on)  // we are currently on a maruta
         {
            // The lane comes from x before the jump, so flags are cleared on the lane being left.
            Queue <Maruta> prevLane = app.getOm ().getALane ((int) (((x - 27) / 66.0) - 1));
            int i = prevLane.front;
            int n = prevLane.numOfNodes;
            for (int j = 0; j < n; j++)  // turn off playerOn for all Marutas in the prev_lane
            {
               prevLane.get (i).setPlayerOn (false);
               i = (i + 1) % 6;
            }
         }
         sprite.initImagePlane (planeNo);
         if (dir == +1)  // jumping right
         {
            sprite.setPlaneImage (planeNo, 31);
            movement = JUMP_RIGHT;
         }
         else  // jumping left
         {
            sprite.setPlaneImage (planeNo, 32);
            movement = JUMP_LEFT;
         }
      }
   }  // moveX ()
   
   private void walk (int dir)
   {
      if (dir != 1)  // up
      {
         sprite.initImagePlane (planeNo);
         for (int i = 0; i < 3; i++)
            sprite.setPlaneImage (planeNo, i, 39+i);
         sprite.setPlaneAnime (planeNo, true, 10);
         movement = WALK_UP;
      }
      else  // down
      {
         sprite.initImagePlane (planeNo);
         sprite.setPlaneImage (planeNo, 0, 37);
         sprite.setPlaneImage (planeNo, 1, 30);
         sprite.setPlaneImage (planeNo, 2, 38);
         sprite.setPlaneAnime (planeNo, true, 10);
         movement = WALK_DOWN;
      }
   } // walk ()

   public void standStill ()
   {
      sprite.initImagePlane (planeNo);
      // After a jump the player faces its direction (FACE_RIGHT or FACE_LEFT); otherwise STILL.
      switch (movement)
      {
      case JUMP_RIGHT: sprite.setPlaneImage (planeNo, 35); movement = FACE_RIGHT; break;
      case JUMP_LEFT: sprite.setPlaneImage (planeNo, 36); movement = FACE_LEFT; break;
      default: sprite.setPlaneImage (planeNo, 30); movement = STILL; 
      }
   }

   private void getPlayerInput ()
   {
      // Queue.dequeue () returns the object stored at the front of the Queue and
      // then removes the data.  It will return null if there are no elements in the
      // queue.
      KeyInput keyE;
      // A jump returns at once, and later keys are drained by takePauseInput while in the air, so
      // only space still acts.
      while ((keyE = KeyHandler.keyQ.dequeue ()) != null)
      {
         if (keyE.getID () == KeyEvent.KEY_PRESSED)
         {
            switch (keyE.getKeyCode ())
            {
            case KeyEvent.VK_SPACE:
               app.preparePause ();
               break;
            case KeyEvent.VK_LEFT:
               // An arrow is ignored while the opposite one is held.
               if (!KeyHandler.right) { moveX (-1); return; } break;
            case KeyEvent.VK_RIGHT:
               if (!KeyHandler.left) { moveX (1); return; } break;
            case KeyEvent.VK_UP:
               if (!KeyHandler.down) { moveY (-1); }
               break;
            case KeyEvent.VK_DOWN:
               if (!KeyHandler.up) { moveY (1); }
            }
         }
         else if (keyE.getID () == KeyEvent.KEY_RELEASED)
         {
            switch (keyE.getKeyCode ())
            {
            case KeyEvent.VK_UP:
               standStill (); break;
            case KeyEvent.VK_DOWN:
               standStill (); break;
            } // switch (code)
         } // else if (keyE.getID () == KeyEvent.KEY_RELEASED)
      } // while ((keyE = KeyHandler.keyQ))
   } // getPlayerInput ()
   
   private void takePauseInput ()
   {
      KeyInput keyE;
      // Drains the whole queue; anything but a space press is dropped.
      while ((keyE = KeyHandler.keyQ.dequeue ()) != null)
         if (keyE.getID () == KeyEvent.KEY_PRESSED && keyE.getKeyCode () == KeyEvent.VK_SPACE)
            app.preparePause ();
         else continue;
   }
   
   private void lifeDown ()
   {
      life--;
      // At zero lives the game ends and the player's plane is deleted.
      if (life <= 0)
      {
         life = 0;  // never show a negative life count
         app.gameOver ();
         sprite.delPlane (planeNo);
      }
      app.displayRightAlignedNumbers (String.valueOf (life), 374, 5, 807);
   }

   public void incrementLife ()
   {
      life++;
      // Capped at 9; the sound plays only when the count actually rose.
      if (life > 9) life = 9;
      else
         app.getSoundPlayer ().playSound (7, 0.4);  // life up
      app.displayRightAlignedNumbers (String.valueOf (life), 374, 5, 807);
   }

   public void setFlowVy (double flowVy) { this.flowVy = flowVy; }
   public void setTopY (double topY) { this.topY = topY; }
   public void setBottomY (double bottomY) { this.bottomY = bottomY; }
   public int getLife () { return life; }
   public int getMovement () { return movement; }

} // class Player
