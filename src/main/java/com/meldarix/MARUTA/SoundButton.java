package com.meldarix.MARUTA;

import com.meldarix.Game.SoundPlayer;
import com.meldarix.Game.Sprite;

/**
 * Toggles music; the pressed image serves as the sound-off picture.
 */
class SoundButton extends MyButton
{
   private int pressedImageNo;
   private SoundPlayer sp;
   
   public SoundButton (int x, int y, int w, int h, 
                       int planeNo, int imageNo, int pressedImageNo, 
                       Sprite sprite, SoundPlayer sp)
   {
      super (x, y, w, h, planeNo, imageNo, sprite);
      this.pressedImageNo = pressedImageNo;
      this.sp = sp;
      sprite.setPlaneImage (planeNo, imageNo);  // soundOn image
      sprite.setPlanePosition (planeNo, x, y);
   }

   @Override
   public void execute ()  // when pressed...
   {
      // The picture always follows the SoundPlayer state, so the state and the image must flip
      // together.
      if (sp.isOn ())  // sound is on: turn it off
      {
         sp.pauseMusic ();
         sp.setOn (false);
         sprite.setPlaneImage (planeNo, pressedImageNo);  // soundOff image
      }
      else                // sound is off: turn it on
      {
         sp.resumeMusic ();
         sp.setOn (true);
         sprite.setPlaneImage (planeNo, imageNo);  // soundOn image
      }
   }

   /**
    * Redraws from sp's current state rather than the last press, and puts the button back at its
    * position.
    */
   public void reInit ()
   {
      if (sp.isOn ())  // show the image matching the current sound state
         sprite.setPlaneImage (planeNo, imageNo);
      else sprite.setPlaneImage (planeNo, pressedImageNo);
      sprite.setPlanePosition (planeNo, x, y);
   }
   
} // class SoundButton
