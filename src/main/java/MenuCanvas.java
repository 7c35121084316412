/*
 * Draws a full-screen menu that shows one item image at a time between left and right arrows, with
 * an animated dog and a bar of soft-key labels that slides up from the bottom. Key and pointer
 * handlers only set scrollPending and scrollDirection. A background thread, started by the
 * constructor, applies each step, advances the animation counters and repaints roughly every 80
 * ms. showNotify loads images and sets running, which wakes that thread; hideNotify clears running
 * and drops some images. Commands sit in two slots chosen by type and reach the listener from soft
 * keys or screen taps, and items must be added with addMenuItem before the menu can move.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class MenuCanvas extends Canvas implements Runnable {
   private int screenWidth;
   private int screenHeight;
   /**
    * Sizes both menuItems and itemImages, so the menu holds at most 20 items; addMenuItem writes
    * at itemCount with no bound check.
    */
   private int scrollSize = 20;
   private Thread gameThread;
   private CommandListener commandListener;
   private String menuTitle;
   private Image menuBackground = null;
   int itemCount = 0;
   /**
    * Index of the item whose image is drawn; the run step keeps it within 0..itemCount-1.
    */
   int selectedIndex = 0;
   private int anchor = Graphics.TOP | Graphics.LEFT;
   private String[] menuItems = new String[this.scrollSize];
   /**
    * Inclusive bounds of a window of visibleCount items; with visibleCount 1, clampScroll keeps
    * both equal to selectedIndex, and paint reads firstVisible == 0 as being on the first item.
    */
   private int firstVisible = 0;
   private int lastVisible = 0;
   private int frameTick;
   private Command selectCommand;
   private Command backCommand;
   private Font menuFont = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_MEDIUM);
   /**
    * Window width used by clampScroll and addMenuItem; at 1 only the selected item is in view.
    */
   private byte visibleCount = 1;
   private Image selectImage = null;
   private Image exitImage = null;
   private Image backImage = null;
   private Image textImage = null;
   /**
    * While animating, entries above 110 drop by 20 each tick, and animating clears only once entry
    * 7 equals 110 exactly.
    */
   private short[] dogPositions = new short[8];
   private boolean running;
   private boolean animating;
   private boolean blinkOn;
   private boolean paused;
   private boolean scrollPending;
   private int scrollDirection = 0;
   private Image[] itemImages = new Image[this.scrollSize];
   private Image[] dogSleepFrames = new Image[4];
   private Image dogAwakeImage = null;
   /**
    * Set by a left or right key and cleared once keyHeldTicks passes 5; while it is set, paint
    * shows the awake dog instead of the sleeping frames.
    */
   private boolean keyHeld = false;
   private int keyHeldTicks = 0;
   private Image leftArrow = null;
   private Image rightArrow = null;
   private Image leftArrowPressed = null;
   private Image rightArrowPressed = null;
   /**
    * Same pattern per side: each flag selects the pressed arrow image for about six ticks after a
    * key.
    */
   private boolean leftHeld = false;
   private boolean rightHeld = false;
   private int leftTicks = 0;
   private int rightTicks = 0;
   private Image backButtonImage = null;
   private int scrollAccumulator = 0;
   private int rightButtonX;
   /**
    * Top of the soft-key bar; showNotify puts it at 320 and each tick raises it by 5 until it
    * reaches 290.
    */
   private int buttonY;
   private boolean showButtons = false;
   private Image unselectLeftArrow = null;
   private Image unselectRightArrow = null;
   private int leftArrowX;
   private int rightArrowX;
   private int dogX;
   private int dogY;
   private int titleY;
   private int selectButtonX;
   private int backButtonX;
   /**
    * X of the last press; pointerDragged compares each drag against it to pick a direction, and
    * dragging does not update it.
    */
   private int pointerX;
   /**
    * Indexes dogSleepFrames, so run keeps it in 0..3.
    */
   private int dogFrame = 1;
   private Image titleImage = null;

   /**
    * Moves the window so that it contains selectedIndex, then trims it to the item range. Example
    * with visibleCount 1: firstVisible = lastVisible = 2 and selectedIndex 3 take the second
    * branch, giving lastVisible 3 and firstVisible 3 - 1 + 1 = 3. The byte casts wrap values above
    * 127, which the 20-entry arrays never reach.
    */
   private void clampScroll() {
      if(this.selectedIndex < this.firstVisible) {
         this.firstVisible = this.selectedIndex;
         this.lastVisible = (byte)(this.firstVisible + this.visibleCount - 1);
      } else if(this.selectedIndex > this.lastVisible) {
         this.lastVisible = this.selectedIndex;
         this.firstVisible = (byte)(this.lastVisible - this.visibleCount + 1);
      } else if(this.lastVisible - this.firstVisible < this.visibleCount - 1) {
         --this.firstVisible;
      }

      // After a removal the window can end past the last item; this check and the next pull it
      // back into 0..itemCount-1, and with no items lastVisible becomes -1.
      if(this.lastVisible >= this.itemCount) {
         this.lastVisible = (byte)(this.itemCount - 1);
      }

      if(this.firstVisible < 0) {
         this.firstVisible = 0;
      }

   }

   /**
    * Turns horizontal drags inside the band x 51..199, y 86..124 into left or right steps. Each
    * move event calls keyPressed, which drops calls while a step is pending, so a long drag
    * advances about one item per run cycle. It sends key codes -3 and -4, which act only if
    * getGameAction maps them to LEFT and RIGHT.
    */
   protected final void pointerDragged(int x, int y) {
      if(x > 50 && x < 200) {
         if(y > 85 && y < 125) {
            if(x > this.pointerX) {
               this.keyPressed(-4);
            } else if(x < this.pointerX) {
               this.keyPressed(-3);
            }
         }

      }
   }

   /**
    * Each rectangle is tested on its own, and none overlap. The centre area x 101..189, y 131..174
    * and the bottom-left area x 16..89, y 291..319 send selectCommand, the bottom-right area x
    * 151..229 sends backCommand, and the side areas at y 141..174 act as the arrows. Unlike
    * keyPressed, these calls do not check commandListener for null, so a listener must be set
    * first.
    */
   public final void pointerPressed(int x, int y) {
      this.pointerX = x;
      if(x > 100 && x < 190) {
         if(y > 130 && y < 175) {
            this.commandListener.commandAction(this.selectCommand, this);
         }
      }

      if(x > 15 && x < 90) {
         if(y > 290 && y < 320) {
            this.commandListener.commandAction(this.selectCommand, this);
         }
      }

      if(x > 150 && x < 230) {
         if(y > 290 && y < 320) {
            this.commandListener.commandAction(this.backCommand, this);
         }
      }

      if(x > 15 && x < 60) {
         if(y > 140 && y < 175) {
            this.keyPressed(-3);
         }
      }

      if(x > 195 && x < 230) {
         if(y > 140 && y < 175) {
            this.keyPressed(-4);
         }
      }

   }

   public final void pointerReleased(int x, int y) {
      if((x <= 1 || x >= 1 + this.selectImage.getWidth() || y <= 301 || y >= 301 + this.selectImage.getHeight()) && x > 191 && x < 191 + this.menuBackground.getWidth() && y > 301) {
         int backgroundHeight = this.menuBackground.getHeight();
      }

   }

   /**
    * Keys are ignored while a step is pending, so repeats move at most one item per run cycle.
    * paused blocks input while the canvas is hidden.
    */
   public final void keyPressed(int keyCode) {
      if(!this.scrollPending) {
         if(!this.paused) {
            // Left and right show the awake dog and the pressed arrow for the next few ticks even
            // with an empty menu, but they queue a step only when items exist; scrollDirection 0
            // means back and 1 means forward.
            switch(this.getGameAction(keyCode)) {
            case Canvas.LEFT:
               this.keyHeld = true;
               this.keyHeldTicks = 0;
               this.leftHeld = true;
               this.leftTicks = 0;
               if(this.itemCount > 0) {
                  this.scrollDirection = 0;
                  this.scrollPending = true;
               }
               break;
            case Canvas.RIGHT:
               this.keyHeld = true;
               this.keyHeldTicks = 0;
               this.rightHeld = true;
               this.rightTicks = 0;
               if(this.itemCount > 0) {
                  this.scrollDirection = 1;
                  this.scrollPending = true;
               }
               break;
            }

            // Soft keys: -7 is the right soft key, -6 and -5 are the left soft key and fire.
            switch(keyCode) {
            case -7:
               // Both the slot and the listener are checked, because removeCommand can empty a
               // slot and no listener may have been set.
               if(this.backCommand != null && this.commandListener != null) {
                  this.commandListener.commandAction(this.backCommand, this);
               }
               break;
            case -6:
            case -5:
               if(this.selectCommand != null && this.commandListener != null) {
                  this.commandListener.commandAction(this.selectCommand, this);
               }
            }

            System.out.println("count ki value" + this.itemCount);
         }
      }
   }

   /**
    * Starts the animation thread at once; it blocks in run until showNotify sets running. The
    * title string is stored here, but its image comes only from setTitle.
    */
   public MenuCanvas(String title, Cricket midlet) {
      int fontHeight = this.menuFont.getHeight();
      this.menuTitle = title;
      this.setFullScreenMode(true);

      try {
         if(this.gameThread == null) {
            this.gameThread = new Thread(this);
            this.gameThread.start();
         }
      } catch (Exception e) {
         ;
      }

      Cricket.backLightOn();
   }

   /**
    * Loops while gameThread still refers to this thread. When running is false, it waits on this
    * object. Otherwise each cycle either applies one pending step or repaints and waits up to 100
    * ms, then advances all counters, repaints and waits up to 80 ms. Example: with itemCount 3 and
    * selectedIndex 2, a forward step leaves selectedIndex at 2.
    */
   public final void run() {
      Thread current = Thread.currentThread();

      while(current == this.gameThread) {
         if(!this.running) {
            try {
               // The flag is read again under the lock, so a notify from showNotify is not lost.
               synchronized(this) {
                  if(!this.running) {
                     this.wait();
                  }
               }
            } catch (Exception e) {
               ;
            }
         } else {
            // A queued step skips the 100 ms idle wait, so the move reaches the screen within the
            // same cycle.
            if(this.scrollPending) {
               if(this.scrollDirection == 0) {
                  this.selectedIndex = this.selectedIndex > 0?this.selectedIndex - 1:this.selectedIndex;
               }

               if(this.scrollDirection == 1) {
                  this.selectedIndex = this.selectedIndex < this.itemCount - 1?this.selectedIndex + 1:this.selectedIndex;
               }

               this.clampScroll();
               this.scrollPending = false;
            } else {
               this.repaint();
               synchronized(this) {
                  try {
                     this.wait(100L);
                  } catch (InterruptedException e) {
                     e.printStackTrace();
                  }
               }
            }

            ++this.dogFrame;
            if(this.dogFrame > 3) {
               this.dogFrame = 0;
            }

            // Each counter reaches 6 on the sixth cycle after a key resets it to 0, and the
            // matching flag then clears.
            ++this.keyHeldTicks;
            if(this.keyHeldTicks > 5) {
               this.keyHeld = false;
            }

            ++this.leftTicks;
            if(this.leftTicks > 5) {
               this.leftHeld = false;
            }

            ++this.rightTicks;
            if(this.rightTicks > 5) {
               this.rightHeld = false;
            }

            // Slide the soft-key bar up from the bottom edge.
            if(this.buttonY > 290) {
               // From 320 the bar needs six ticks (315, 310, ..., 290); at 290 the test 290 <= 291
               // sets showButtons, and the outer test stops further moves.
               this.buttonY -= 5;
               if(this.buttonY <= 291) {
                  this.showButtons = true;
               }
            }

            if(this.animating) {
               for(byte index = 0; index <= 7; ++index) {
                  if(this.dogPositions[index] > 110) {
                     this.dogPositions[index] -= 20;
                  }

                  if(this.dogPositions[7] == 110) {
                     this.animating = false;
                  }
               }
            }

            // blinkOn flips once every six cycles, because frameTick counts 0 to 5 before
            // resetting.
            if(this.frameTick < 5) {
               ++this.frameTick;
            } else {
               if(this.blinkOn) {
                  this.blinkOn = false;
               } else if(!this.blinkOn) {
                  this.blinkOn = true;
               }

               this.frameTick = 0;
            }

            this.repaint();

            try {
               synchronized(this) {
                  // The notify in showNotify can end this wait early.
                  this.wait(80L);
               }
            } catch (Exception e) {
               ;
            }
         }
      }

   }

   /**
    * Lays out for a fixed 240 by 320 screen and resets buttonY, so the bar slides in on each show;
    * showButtons is not reset, so after the first show the labels appear at once. The five images
    * released by hideNotify load only when null, while the dog and arrow images load on every
    * call. A failed load skips the remaining loads, yet running is still set below.
    */
   public final void showNotify() {
      this.paused = false;

      try {
         this.screenWidth = 240;
         this.screenHeight = 320;
         this.dogX = 19;
         this.dogY = 222;
         this.leftArrowX = 20;
         this.rightArrowX = 200;
         this.titleY = 90;
         this.selectButtonX = 20;
         this.backButtonX = 210;
         this.rightButtonX = 123;
         this.buttonY = 320;
         if(this.selectImage == null) {
            this.selectImage = Image.createImage("/buttons/select.png");
         }

         if(this.backImage == null) {
            this.backImage = Image.createImage("/buttons/back1.png");
         }

         if(this.exitImage == null) {
            this.exitImage = Image.createImage("/buttons/exit.png");
         }

         if(this.textImage == null) {
            this.textImage = Image.createImage("/txt.png");
         }

         if(this.menuBackground == null) {
            this.menuBackground = Image.createImage("/menu.png");
         }

         this.animating = true;

         int frame;
         for(frame = 0; frame <= 3; ++frame) {
            this.dogSleepFrames[frame] = Image.createImage("/newmenu/dog_sleeping" + (frame + 1) + ".png");
         }

         this.dogAwakeImage = Image.createImage("/newmenu/dog_awake.png");
         this.leftArrow = Image.createImage("/menu_arrows/select_left.png");
         this.rightArrow = Image.createImage("/menu_arrows/select_right.png");
         this.leftArrowPressed = Image.createImage("/menu_arrows/select_left_keypress.png");
         this.rightArrowPressed = Image.createImage("/menu_arrows/select_right_keypress.png");
         this.unselectLeftArrow = Image.createImage("/menu_arrows/unselect_left.png");
         this.unselectRightArrow = Image.createImage("/menu_arrows/unselect_right.png");
         this.backButtonImage = Image.createImage("/buttons/buttn_back.png");
      } catch (Exception e) {
         ;
      }

      this.running = true;

      try {
         synchronized(this) {
            // Wakes run from its wait so that the cycles and drawing resume.
            this.notify();
         }
      } catch (Exception e) {
         ;
      }

   }

   /**
    * Clearing running makes the thread wait until showNotify wakes it. paused stops key input.
    */
   public final void hideNotify() {
      this.paused = true;
      this.running = false;
      this.releaseImages();
   }

   /**
    * Drops the background, the label images and the text image; the dog, arrow, title and item
    * images stay loaded. System.gc only requests a collection.
    */
   public final void releaseImages() {
      this.menuBackground = null;
      this.textImage = null;
      this.selectImage = null;
      this.backImage = null;
      this.exitImage = null;
      System.gc();
   }

   /**
    * Draws in layers: background, dog, title, current item, arrows, bar, then labels. Any
    * exception, such as from a missing image, ends the frame where it occurs and is printed.
    */
   public final void paint(Graphics g) {
        try {
        Cricket.backLightOn();
        int drawIndex=0;
        if (this.menuBackground != null)
        {
            g.drawImage(this.menuBackground, 0, 0, this.anchor);
        }
        g.setFont(this.menuFont);
        if (this.keyHeld == false)
        g.drawImage(this.dogSleepFrames[this.dogFrame], this.dogX, this.dogY, this.anchor);
         else g.drawImage(this.dogAwakeImage, this.dogX, this.dogY, this.anchor);
         if (this.menuTitle != null)
         {
            g.setColor(0, 0, 0xff);
            // Compared by reference, like the command labels below, so only the same "Menu"
            // literal skips the title image.
            if (this.menuTitle != "Menu")
            {
                g.drawImage(this.titleImage, (this.screenWidth - this.titleImage.getWidth()) / 2, this.titleY, 0);
            }
         }
         g.setColor(0xff,0xff,0xff);
         // The item image is centred horizontally and vertically; with no items, nothing is drawn
         // here.
         if (this.itemCount>0)
         g.drawImage(this.itemImages[this.selectedIndex], this.screenWidth / 2, (this.screenHeight - this.itemImages[this.selectedIndex].getHeight()) / 2, Graphics.HCENTER | Graphics.TOP);
         // At the first item neither the normal nor the pressed left arrow is drawn, and the block
         // below draws the unselect image instead; the right side does the same at the last item.
         // The left test reads firstVisible and the right test reads selectedIndex, which agree
         // while visibleCount is 1.
         if (this.leftHeld==false && this.firstVisible!=0)
         {
            g.drawImage(this.leftArrow,this.leftArrowX,(this.screenHeight-this.leftArrow.getHeight())/2,0);
         }
         else if(this.leftHeld ==true && this.firstVisible!=0)
         {
            g.drawImage(this.leftArrowPressed,this.leftArrowX,(this.screenHeight - this.leftArrowPressed.getHeight())/2,0);
         }
         if (this.rightHeld==false && this.selectedIndex!=this.itemCount-1)
         {
            g.drawImage(this.rightArrow,this.rightArrowX,(this.screenHeight - this.rightArrow.getHeight())/2,0);
         }
         else if(this.rightHeld==true && this.selectedIndex!=this.itemCount-1)
         {
            g.drawImage(this.rightArrowPressed,this.rightArrowX,(this.screenHeight - this.rightArrowPressed.getHeight())/2,0);
         }
         if(this.firstVisible ==0)
         {
            g.drawImage(this.unselectLeftArrow,this.leftArrowX,(this.screenHeight - this.unselectLeftArrow.getHeight())/2,0);
         }
         if(this.selectedIndex==this.itemCount-1)
         {
            g.drawImage(this.unselectRightArrow,this.rightArrowX,(this.screenHeight - this.unselectRightArrow.getHeight())/2,0);

         }
         // Two copies of the bar image, at x 0 and x 123, form the bar at its current height.
         g.drawImage(this.backButtonImage,0,this.buttonY,0);
         g.drawImage(this.backButtonImage,this.rightButtonX,this.buttonY,0);
        if (this.showButtons==false)
        {
            return;
        }
        // Labels are compared by reference, so only the same interned strings match.
        if (this.selectCommand!=null && this.selectCommand.getLabel()=="Select")
        {
            g.drawImage(this.selectImage, this.selectButtonX, this.screenHeight - 4, Graphics.BOTTOM | Graphics.LEFT);
        }

        if (this.backCommand==null)
        {
            return;
        }
        if (this.backCommand.getLabel()=="Exit")
        {
            g.drawImage(this.exitImage, this.backButtonX, this.screenHeight - 4, Graphics.BOTTOM | Graphics.RIGHT);
        }
        else if (this.backCommand.getLabel()=="Back")
        {
            g.drawImage(this.backImage, this.backButtonX, this.screenHeight - 4, Graphics.BOTTOM | Graphics.RIGHT);
        }
        } catch (Exception e) {
            e.printStackTrace();
        }
   }

   /**
    * Matches by identity and clears at most one slot; a command held in neither slot changes
    * nothing.
    */
   public final void removeCommand(Command command) {
      if(command == this.selectCommand) {
         this.selectCommand = null;
      } else if(command == this.backCommand) {
         this.backCommand = null;
      }

   }

   // BACK, CANCEL and EXIT commands go to the right soft key, all others to the left.
   public final void addCommand(Command command) {
      int commandType = command.getCommandType();
      // Each side has one slot, so a second command of the same kind replaces the first.
      if(commandType != Command.BACK && commandType != Command.CANCEL && commandType != Command.EXIT) {
         this.selectCommand = command;
      } else {
         this.backCommand = command;
      }

   }

   public final void setCommandListener(CommandListener listener) {
      this.commandListener = listener;
   }

   /**
    * Stores the label and loads its image from "/menuText" followed directly by imageName. A
    * failed load leaves that image slot null while the count still grows. lastVisible grows only
    * while the window is narrower than visibleCount, so with visibleCount 1 it stays at 0.
    */
   public final void addMenuItem(String item, String imageName) {
      this.menuItems[this.itemCount] = item;

      try {
         this.itemImages[this.itemCount] = Image.createImage("/menuText" + imageName);
      } catch (Exception e) {
         ;
      }

      ++this.itemCount;
      if(this.lastVisible - this.firstVisible < this.visibleCount - 1 && this.lastVisible < this.itemCount - 1) {
         ++this.lastVisible;
      }

   }

   /**
    * Loads "/title/" + imageName unless the title is the same reference as the "Menu" literal; in
    * that case titleImage keeps its previous value.
    */
   public final void setTitle(String title, String imageName) {
      this.menuTitle = title;
      System.out.println(" img in settitle === " + imageName);

      try {
         if(this.menuTitle != "Menu") {
            this.titleImage = Image.createImage("/title/" + imageName);
         }
      } catch (Exception e) {
         System.out.println("settitle mai");
         e.printStackTrace();
      }

   }

   /**
    * Removes the item at index. The later entries and their images shift down by one.
    */
   public final void removeMenuItem(int index) {
      // index must be in 0..itemCount-1; the loop shifts the entries above it down by one, and the
      // freed last slot is then cleared.
      if(index < this.itemCount && this.itemCount > 0) {
         for(int i = index; i < this.itemCount - 1; ++i) {
            this.menuItems[i] = this.menuItems[i + 1];
            this.itemImages[i] = this.itemImages[i + 1];
         }

         --this.itemCount;
         this.menuItems[this.itemCount] = null;
         this.itemImages[this.itemCount] = null;
         // Example: with itemCount 3 and both selectedIndex and the window at 2, removing index 2
         // leaves itemCount 2; selectedIndex drops to 1, and clampScroll moves the window to 1..1.
         if(this.selectedIndex >= this.itemCount && this.selectedIndex != 0 && this.lastVisible == this.selectedIndex) {
            --this.selectedIndex;
         }

         this.clampScroll();
         this.repaint();
      }

   }
}
