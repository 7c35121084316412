import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreNotFoundException;

/**
 * Persists game state in the record store named "Cricket". Records 1 and 2 hold the inverted sound
 * flags, and record 6 holds the fields packed by serialize. muted and musicOff are stored only in
 * records 1 and 2.
 */
final class SaveData {
   public int stage = 0;
   public int runs = 0;
   public int wickets = 0;
   public boolean completed;
   public boolean started;
   public boolean muted;
   public int bestRuns;
   public int maxScore;
   public int coins;
   public int ballsBowled;
   public int ballsFaced;
   short batterRating;
   short bowlerRating;
   short fielderRating;
   short fitness;
   short morale;
   short pitchWear;
   short weatherScore;
   short crowdMood;
   short pitchCondition;
   short ballCondition;
   byte strikeRate;
   byte economy;
   byte powerHitting;
   byte spinSkill;
   byte pace;
   byte stamina;
   byte fieldingSkill;
   byte catching;
   byte running;
   byte temper;
   byte battingOrder;
   byte bowlingOrder;
   byte captainIndex;
   byte tactic;
   byte lastBallType;
   byte powerplayOvers;
   byte ballsLeft;
   byte wicketsDown;
   byte extras;
   byte noBalls;
   byte wides;
   byte byes;
   byte legByes;
   byte dotBalls;
   byte maidens;
   byte boundaries;
   byte fours;
   byte sixes;
   byte overNumber;
   byte inningsNumber;
   byte matchType;
   byte difficulty;
   byte weather;
   byte pitchType;
   byte season;
   boolean isTossWon;
   boolean batFirst;
   boolean isNightMatch;
   boolean hasDrs;
   boolean soundEnabled;
   private boolean musicOff;
   private boolean vibrationEnabled;
   boolean tutorialSeen;
   boolean cheatsUnlocked;
   boolean helpShown;
   boolean isOut;
   boolean hasFollowOn;
   boolean isDeclared;
   boolean isRunOut;
   boolean isCaughtOut;
   boolean isLbw;
   boolean isBowled;
   boolean isStumped;
   /**
    * saveVersion is written and read like any other field. Nothing in this class checks it against
    * the layout.
    */
   byte saveVersion = 0;
   int playTime = 0;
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
    * Packs every persisted field into one byte array. The record has no field tags, so the order
    * and width here must match load exactly: adding, dropping or moving a field on one side shifts
    * every later read. The current size is 111 bytes: 9 ints (36), 10 shorts (20), 36 bytes (36)
    * and 19 booleans (19).
    */
   private byte[] serialize() {
      byte[] data = null;
      ByteArrayOutputStream byteStream = null;
      DataOutputStream out = null;

      byte[] result;
      try {
         byteStream = new ByteArrayOutputStream();
         out = new DataOutputStream(byteStream);
         out.writeInt(this.stage);
         out.writeInt(this.runs);
         out.writeInt(this.wickets);
         out.writeBoolean(this.started);
         out.writeBoolean(this.completed);
         out.writeInt(this.bestRuns);
         out.writeInt(this.maxScore);
         out.writeInt(this.coins);
         out.writeInt(this.ballsBowled);
         out.writeInt(this.ballsFaced);
         out.writeShort(this.batterRating);
         out.writeShort(this.bowlerRating);
         out.writeShort(this.fielderRating);
         out.writeShort(this.fitness);
         out.writeShort(this.morale);
         out.writeShort(this.pitchWear);
         out.writeShort(this.weatherScore);
         out.writeShort(this.crowdMood);
         out.writeShort(this.pitchCondition);
         out.writeShort(this.ballCondition);
         out.writeByte(this.strikeRate);
         out.writeByte(this.economy);
         out.writeByte(this.powerHitting);
         out.writeByte(this.spinSkill);
         out.writeByte(this.pace);
         out.writeByte(this.stamina);
         out.writeByte(this.fieldingSkill);
         out.writeByte(this.catching);
         out.writeByte(this.running);
         out.writeByte(this.temper);
         out.writeByte(this.battingOrder);
         out.writeByte(this.bowlingOrder);
         out.writeByte(this.captainIndex);
         out.writeByte(this.tactic);
         out.writeByte(this.lastBallType);
         out.writeByte(this.powerplayOvers);
         out.writeByte(this.ballsLeft);
         out.writeByte(this.wicketsDown);
         out.writeByte(this.extras);
         out.writeByte(this.noBalls);
         out.writeByte(this.wides);
         out.writeByte(this.byes);
         out.writeByte(this.legByes);
         out.writeByte(this.dotBalls);
         out.writeByte(this.maidens);
         out.writeByte(this.boundaries);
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
         out.writeBoolean(this.batFirst);
         out.writeBoolean(this.isNightMatch);
         out.writeBoolean(this.hasDrs);
         out.writeBoolean(this.soundEnabled);
         out.writeBoolean(this.vibrationEnabled);
         out.writeBoolean(this.tutorialSeen);
         out.writeBoolean(this.cheatsUnlocked);
         out.writeBoolean(this.helpShown);
         out.writeBoolean(this.isOut);
         out.writeBoolean(this.hasFollowOn);
         out.writeBoolean(this.isDeclared);
         out.writeBoolean(this.isRunOut);
         out.writeBoolean(this.isCaughtOut);
         out.writeBoolean(this.isLbw);
         out.writeBoolean(this.isBowled);
         out.writeBoolean(this.isStumped);
         out.writeByte(this.saveVersion);
         out.writeInt(this.playTime);
         data = byteStream.toByteArray();
         return data;
      } catch (Exception e) {
         // data is only assigned after every write succeeds, so this path returns null.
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
    * Adds a new record on the first save and overwrites recordId otherwise; recordId is ignored
    * when adding. Failures are swallowed, so a lost write only shows up as stale data on the next
    * load.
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
         // Fewer than 3 records means the flag records do not exist yet. A fresh store hands out
         // IDs 1, 2, 3 and so on, so the adds below must run in this order for the records to land
         // on IDs 1 to 6.
         if(numRecords < 3) {
            this.firstSave = true;
         } else {
            this.firstSave = false;
         }

         // Stored inverted: 1 means sound on.
         if(!this.muted) {
            flag[0] = 1;
         } else {
            flag[0] = 0;
         }

         this.writeRecord(store, flag, 1);
         // Same inversion: 1 means music on.
         if(!this.musicOff) {
            flag[0] = 1;
         } else {
            flag[0] = 0;
         }

         this.writeRecord(store, flag, 2);
         // The three placeholders take IDs 3 to 5, so the state record gets ID 6.
         if(numRecords < 6) {
            saveString(store, "******", 3, true);
            saveString(store, "******", 4, true);
            saveString(store, "******", 5, true);
         }

         // With writeState false only the flags are written, and record 6 keeps its previous
         // contents.
         if(writeState) {
            this.writeRecord(store, this.serialize(), 6);
         }

         store.closeRecordStore();
      } catch (Exception e) {
         ;
      }

   }

   public final void load() {
      try {
         RecordStore store = RecordStore.openRecordStore("Cricket", true);
         // Fewer than 6 records counts as no save. The fields below are reset, and save(true)
         // builds the full layout, writing every other field with its current in-memory value.
         if(store.getNumRecords() < 6) {
            store.closeRecordStore();
            this.completed = true;
            this.started = false;
            this.stage = 0;
            this.muted = false;
            this.musicOff = false;
            this.save(true);
            return;
         }

         byte[] mutedRecord = store.getRecord(1);
         // Only exactly 1 means sound on. 0 or any other byte loads as muted.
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

         // Reads must follow serialize's order. If the record is shorter than expected, the
         // EOFException stops reading part way: fields read so far hold stored values, and the
         // rest keep what was in memory.
         try {
            in = new DataInputStream(new ByteArrayInputStream(stateRecord));
            this.stage = in.readInt();
            this.runs = in.readInt();
            this.wickets = in.readInt();
            this.started = in.readBoolean();
            this.completed = in.readBoolean();
            this.bestRuns = in.readInt();
            this.maxScore = in.readInt();
            this.coins = in.readInt();
            this.ballsBowled = in.readInt();
            this.ballsFaced = in.readInt();
            this.batterRating = in.readShort();
            this.bowlerRating = in.readShort();
            this.fielderRating = in.readShort();
            this.fitness = in.readShort();
            this.morale = in.readShort();
            this.pitchWear = in.readShort();
            this.weatherScore = in.readShort();
            this.crowdMood = in.readShort();
            this.pitchCondition = in.readShort();
            this.ballCondition = in.readShort();
            this.strikeRate = in.readByte();
            this.economy = in.readByte();
            this.powerHitting = in.readByte();
            this.spinSkill = in.readByte();
            this.pace = in.readByte();
            this.stamina = in.readByte();
            this.fieldingSkill = in.readByte();
            this.catching = in.readByte();
            this.running = in.readByte();
            this.temper = in.readByte();
            this.battingOrder = in.readByte();
            this.bowlingOrder = in.readByte();
            this.captainIndex = in.readByte();
            this.tactic = in.readByte();
            this.lastBallType = in.readByte();
            this.powerplayOvers = in.readByte();
            this.ballsLeft = in.readByte();
            this.wicketsDown = in.readByte();
            this.extras = in.readByte();
            this.noBalls = in.readByte();
            this.wides = in.readByte();
            this.byes = in.readByte();
            this.legByes = in.readByte();
            this.dotBalls = in.readByte();
            this.maidens = in.readByte();
            this.boundaries = in.readByte();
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
            this.batFirst = in.readBoolean();
            this.isNightMatch = in.readBoolean();
            this.hasDrs = in.readBoolean();
            this.soundEnabled = in.readBoolean();
            this.vibrationEnabled = in.readBoolean();
            this.tutorialSeen = in.readBoolean();
            this.cheatsUnlocked = in.readBoolean();
            this.helpShown = in.readBoolean();
            this.isOut = in.readBoolean();
            this.hasFollowOn = in.readBoolean();
            this.isDeclared = in.readBoolean();
            this.isRunOut = in.readBoolean();
            this.isCaughtOut = in.readBoolean();
            this.isLbw = in.readBoolean();
            this.isBowled = in.readBoolean();
            this.isStumped = in.readBoolean();
            this.saveVersion = in.readByte();
            this.playTime = in.readInt();
         } catch (Exception e) {
            ;
         } finally {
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
