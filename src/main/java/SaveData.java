/*
 * Keeps scores, sound settings and the state of a match in progress, and stores them in the record
 * store "Cricket". save writes the two sound flags as one-byte records, appends three filler
 * string records while the store has fewer than six records, and can also write the packed state.
 * load reads these back; on a store with fewer than six records it sets defaults and calls
 * save(true) to build the layout. Record ids depend on the store numbering added records 1, 2, 3
 * and so on, so on an empty store the writes land at ids 1 to 6. serialize and the read block in
 * load must list the same fields in the same order and with the same types.
 */
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreNotFoundException;

final class SaveData {
   /**
    * The three scores are the first twelve bytes of record 6, written as ints.
    */
   public int bestScore = 0;
   public int secondScore = 0;
   public int thirdScore = 0;
   public boolean completed;
   public boolean started;
   /**
    * Stored inverted in record 1: byte 1 means not muted, and any other value means muted.
    */
   public boolean muted;
   public int matchIndex;
   public int pathSlope;
   public int pathIntercept;
   public int ballX;
   public int ballY;
   /**
    * The ten shorts from playerScore to ballCondition take two bytes each in record 6.
    */
   short playerScore;
   short computerScore;
   short fielderRating;
   short fitness;
   short morale;
   short targetX;
   short targetY;
   short crowdMood;
   short pitchCondition;
   short ballCondition;
   /**
    * The 35 byte fields from inningsIndex to season are written one byte each in declaration
    * order.
    */
   byte inningsIndex;
   byte economy;
   byte powerHitting;
   byte spinSkill;
   byte pace;
   byte stamina;
   byte fieldingSkill;
   byte settingsRow;
   byte running;
   byte inningsWickets;
   byte playerWickets;
   byte computerWickets;
   byte oversBowled;
   byte overLimit;
   byte ballInOver;
   byte powerplayOvers;
   byte ballsLeft;
   byte wicketsDown;
   byte playerWins;
   byte computerWins;
   byte wides;
   byte byes;
   byte legByes;
   byte dotBalls;
   byte maidens;
   byte screen;
   byte fours;
   byte sixes;
   byte overNumber;
   byte inningsNumber;
   byte matchType;
   byte difficulty;
   byte weather;
   byte pitchType;
   byte season;
   /**
    * The 17 booleans from isTossWon to seriesOver, leaving out musicOff, follow the byte fields in
    * record 6.
    */
   boolean isTossWon;
   boolean playerBatting;
   boolean shotChosen;
   boolean ballInFlight;
   boolean runUpStarted;
   /**
    * Kept in record 2 with the same inverted encoding as muted, not in the packed state.
    */
   private boolean musicOff;
   private boolean vibrationEnabled;
   boolean tutorialSeen;
   boolean inningsOver;
   boolean wicketTaken;
   boolean choiceConfirmed;
   boolean inHitWindow;
   boolean isDeclared;
   boolean matchStarted;
   boolean targetLocked;
   boolean outcomeChosen;
   boolean matchOver;
   boolean seriesOver;
   /**
    * saveVersion and playTime form the last five bytes of record 6.
    */
   byte saveVersion = 0;
   int playTime = 0;
   /**
    * Set by save from the record count; when it is true, writeRecord appends, and otherwise it
    * overwrites by id.
    */
   private boolean firstSave;
   // Play-time values of CricketCanvas; serialize and load leave them out of the record.
   int oppScore;
   int oppWickets;
   int waitTicks;
   int ballRuns;
   int bowlerY;
   int dogFrame;
   int deliveryPhase;

   // Appends a UTF string as a new record to the caller's store; the slot and flag arguments are not used.
   private static void saveString(RecordStore store, String text, int slot, boolean flag) {
      try {
         // writeUTF adds a two-byte length, so "******" becomes an 8-byte record.
         ByteArrayOutputStream byteStream;
         DataOutputStream out = new DataOutputStream(byteStream = new ByteArrayOutputStream());
         out.writeUTF(text);
         out.flush();
         byte[] data = byteStream.toByteArray();
         // Writes through the caller's handle. A second open and close here would close the store
         // under the caller on hosts that close at once, and every later write would be lost.
         store.addRecord(data, 0, data.length);
         out.flush();
         out.close();
         byteStream.close();
      } catch (Exception e) {
      }

   }

   /**
    * Packs the state into 111 bytes: 8 ints (32), 10 shorts (20), 35 bytes, 19 booleans,
    * saveVersion (1) and playTime (4). It returns null if a write fails, since data is set only
    * after the last write. The finally block closes both streams even after the normal return,
    * once toByteArray has already copied the bytes out.
    */
   private byte[] serialize() {
      byte[] data = null;
      ByteArrayOutputStream byteStream = null;
      DataOutputStream out = null;

      byte[] result;
      try {
         byteStream = new ByteArrayOutputStream();
         out = new DataOutputStream(byteStream);
         out.writeInt(this.bestScore);
         out.writeInt(this.secondScore);
         out.writeInt(this.thirdScore);
         // These two booleans sit between the score ints and the position ints, so a reader that
         // skips them misreads every later field.
         out.writeBoolean(this.started);
         out.writeBoolean(this.completed);
         out.writeInt(this.matchIndex);
         out.writeInt(this.pathSlope);
         out.writeInt(this.pathIntercept);
         out.writeInt(this.ballX);
         out.writeInt(this.ballY);
         out.writeShort(this.playerScore);
         out.writeShort(this.computerScore);
         out.writeShort(this.fielderRating);
         out.writeShort(this.fitness);
         out.writeShort(this.morale);
         out.writeShort(this.targetX);
         out.writeShort(this.targetY);
         out.writeShort(this.crowdMood);
         out.writeShort(this.pitchCondition);
         out.writeShort(this.ballCondition);
         out.writeByte(this.inningsIndex);
         out.writeByte(this.economy);
         out.writeByte(this.powerHitting);
         out.writeByte(this.spinSkill);
         out.writeByte(this.pace);
         out.writeByte(this.stamina);
         out.writeByte(this.fieldingSkill);
         out.writeByte(this.settingsRow);
         out.writeByte(this.running);
         out.writeByte(this.inningsWickets);
         out.writeByte(this.playerWickets);
         out.writeByte(this.computerWickets);
         out.writeByte(this.oversBowled);
         out.writeByte(this.overLimit);
         out.writeByte(this.ballInOver);
         out.writeByte(this.powerplayOvers);
         out.writeByte(this.ballsLeft);
         out.writeByte(this.wicketsDown);
         out.writeByte(this.playerWins);
         out.writeByte(this.computerWins);
         out.writeByte(this.wides);
         out.writeByte(this.byes);
         out.writeByte(this.legByes);
         out.writeByte(this.dotBalls);
         out.writeByte(this.maidens);
         out.writeByte(this.screen);
         out.writeByte(this.fours);
         out.writeByte(this.sixes);
         out.writeByte(this.overNumber);
         out.writeByte(this.inningsNumber);
         out.writeByte(this.matchType);
         out.writeByte(this.difficulty);
         out.writeByte(this.weather);
         out.writeByte(this.pitchType);
         out.writeByte(this.season);
         out.writeBoolean(this.isTossWon);
         out.writeBoolean(this.playerBatting);
         out.writeBoolean(this.shotChosen);
         out.writeBoolean(this.ballInFlight);
         out.writeBoolean(this.runUpStarted);
         out.writeBoolean(this.vibrationEnabled);
         out.writeBoolean(this.tutorialSeen);
         out.writeBoolean(this.inningsOver);
         out.writeBoolean(this.wicketTaken);
         out.writeBoolean(this.choiceConfirmed);
         out.writeBoolean(this.inHitWindow);
         out.writeBoolean(this.isDeclared);
         out.writeBoolean(this.matchStarted);
         out.writeBoolean(this.targetLocked);
         out.writeBoolean(this.outcomeChosen);
         out.writeBoolean(this.matchOver);
         out.writeBoolean(this.seriesOver);
         out.writeByte(this.saveVersion);
         out.writeInt(this.playTime);
         data = byteStream.toByteArray();
         return data;
      } catch (Exception e) {
         result = data;
      } finally {
         try {
            out.close();
         } catch (Exception e) {
         }

         try {
            byteStream.close();
         } catch (Exception e) {
         }

      }

      return result;
   }

   /**
    * recordId is used only when overwriting; an append takes the next id the store hands out, so
    * appends to a new store must come in id order. Null data fails on data.length inside the try,
    * and the failure is swallowed like any store error.
    */
   private void writeRecord(RecordStore store, byte[] data, int recordId) {
      try {
         if(this.firstSave) {
            store.addRecord(data, 0, data.length);
         } else {
            store.setRecord(recordId, data, 0, data.length);
         }
      } catch (RecordStoreNotFoundException e) {
         ;
      } catch (Exception e) {
         ;
      }

   }

   // Record layout: 1 and 2 hold single-byte flags, 3 to 5 placeholder strings, 6 the serialized state.
   public final void save(boolean writeState) {
      byte[] flag = new byte[1];

      try {
         RecordStore store = RecordStore.openRecordStore("Cricket", true);
         int numRecords = store.getNumRecords();
         // With fewer than three records, the flag records are appended; otherwise they overwrite
         // ids 1 and 2.
         if(numRecords < 3) {
            this.firstSave = true;
         } else {
            this.firstSave = false;
         }

         if(!this.muted) {
            flag[0] = 1;
         } else {
            flag[0] = 0;
         }

         this.writeRecord(store, flag, 1);
         if(!this.musicOff) {
            flag[0] = 1;
         } else {
            flag[0] = 0;
         }

         this.writeRecord(store, flag, 2);
         // Filler strings are appended whenever there are fewer than six records, so on an empty
         // store they take ids 3 to 5 and the state appended after them becomes id 6.
         if(numRecords < 6) {
            saveString(store, "******", 3, true);
            saveString(store, "******", 4, true);
            saveString(store, "******", 5, true);
         }

         // With writeState false, the state record stays as it was, or is never created on a new
         // store.
         if(writeState) {
            this.writeRecord(store, this.serialize(), 6);
         }

         store.closeRecordStore();
      } catch (Exception e) {
         ;
      }

   }

   /**
    * Reads the two flags and the packed state back. A store with fewer than six records gets
    * defaults (completed true, started false, best score 0, sound on), and save(true) writes them;
    * all other fields keep their current values. The store is closed before save(true), which
    * opens it again by name.
    */
   public final void load() {
      try {
         RecordStore store = RecordStore.openRecordStore("Cricket", true);
         if(store.getNumRecords() < 6) {
            store.closeRecordStore();
            this.completed = true;
            this.started = false;
            this.bestScore = 0;
            this.muted = false;
            this.musicOff = false;
            this.save(true);
            return;
         }

         byte[] mutedRecord = store.getRecord(1);
         // Any first byte other than 1 reads as muted.
         if(mutedRecord[0] == 1) {
            this.muted = false;
         } else {
            this.muted = true;
         }

         byte[] musicRecord = store.getRecord(2);
         if(musicRecord[0] == 1) {
            this.musicOff = false;
         } else {
            this.musicOff = true;
         }

         byte[] stateRecord = store.getRecord(6);
         DataInputStream in = null;

         // Fields are read in serialize's order. A short or damaged record throws part way, so
         // fields before the failure are updated and later ones keep their values.
         try {
            in = new DataInputStream(new ByteArrayInputStream(stateRecord));
            this.bestScore = in.readInt();
            this.secondScore = in.readInt();
            this.thirdScore = in.readInt();
            this.started = in.readBoolean();
            this.completed = in.readBoolean();
            this.matchIndex = in.readInt();
            this.pathSlope = in.readInt();
            this.pathIntercept = in.readInt();
            this.ballX = in.readInt();
            this.ballY = in.readInt();
            this.playerScore = in.readShort();
            this.computerScore = in.readShort();
            this.fielderRating = in.readShort();
            this.fitness = in.readShort();
            this.morale = in.readShort();
            this.targetX = in.readShort();
            this.targetY = in.readShort();
            this.crowdMood = in.readShort();
            this.pitchCondition = in.readShort();
            this.ballCondition = in.readShort();
            this.inningsIndex = in.readByte();
            this.economy = in.readByte();
            this.powerHitting = in.readByte();
            this.spinSkill = in.readByte();
            this.pace = in.readByte();
            this.stamina = in.readByte();
            this.fieldingSkill = in.readByte();
            this.settingsRow = in.readByte();
            this.running = in.readByte();
            this.inningsWickets = in.readByte();
            this.playerWickets = in.readByte();
            this.computerWickets = in.readByte();
            this.oversBowled = in.readByte();
            this.overLimit = in.readByte();
            this.ballInOver = in.readByte();
            this.powerplayOvers = in.readByte();
            this.ballsLeft = in.readByte();
            this.wicketsDown = in.readByte();
            this.playerWins = in.readByte();
            this.computerWins = in.readByte();
            this.wides = in.readByte();
            this.byes = in.readByte();
            this.legByes = in.readByte();
            this.dotBalls = in.readByte();
            this.maidens = in.readByte();
            this.screen = in.readByte();
            this.fours = in.readByte();
            this.sixes = in.readByte();
            this.overNumber = in.readByte();
            this.inningsNumber = in.readByte();
            this.matchType = in.readByte();
            this.difficulty = in.readByte();
            this.weather = in.readByte();
            this.pitchType = in.readByte();
            this.season = in.readByte();
            this.isTossWon = in.readBoolean();
            this.playerBatting = in.readBoolean();
            this.shotChosen = in.readBoolean();
            this.ballInFlight = in.readBoolean();
            this.runUpStarted = in.readBoolean();
            this.vibrationEnabled = in.readBoolean();
            this.tutorialSeen = in.readBoolean();
            this.inningsOver = in.readBoolean();
            this.wicketTaken = in.readBoolean();
            this.choiceConfirmed = in.readBoolean();
            this.inHitWindow = in.readBoolean();
            this.isDeclared = in.readBoolean();
            this.matchStarted = in.readBoolean();
            this.targetLocked = in.readBoolean();
            this.outcomeChosen = in.readBoolean();
            this.matchOver = in.readBoolean();
            this.seriesOver = in.readBoolean();
            this.saveVersion = in.readByte();
            this.playTime = in.readInt();
         } catch (Exception e) {
            ;
         } finally {
            // in is still null if the stream was never created; the resulting close failure is
            // absorbed here.
            try {
               in.close();
            } catch (Exception e) {
               ;
            }

         }

         store.closeRecordStore();
      } catch (Exception e) {
         ;
      }

   }
}
