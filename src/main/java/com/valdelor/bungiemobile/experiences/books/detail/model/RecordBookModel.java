/*
 * Combines a record book's account data with its static definition, resolving the book's
 * progression and each record's definition from the world database. The constructor sorts the
 * records into three maps keyed by record hash, then derives two flags from the displayable
 * records only. isExpired reads the book's expiration date at call time. Without a world database,
 * no progression model or records are built and both flags end up false.
 */
package com.valdelor.bungiemobile.experiences.books.detail.model;

import com.valdelor.bungiemobile.experiences.common.app.BnetApp;
import com.valdelor.bungiemobile.experiences.books.records.model.RecordModel;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyProgressionDefinition;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyRecordBookDefinition;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyRecordDefinition;
import com.valdelor.bungiemobile.platform.codegen.contracts.records.BnetDestinyRecordBook;
import com.valdelor.bungiemobile.platform.codegen.contracts.records.BnetDestinyRecordStatus;
import com.valdelor.bungiemobile.platform.codegen.contracts.world.BnetDestinyProgression;
import com.valdelor.bungiemobile.platform.codegen.contracts.world.BnetDestinyRecordCompletionStatus;
import com.valdelor.bungiemobile.platform.codegen.database.BnetDatabaseWorld;

import java.io.Serializable;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import org.joda.time.DateTime;

/**
 * RecordBookModel holds cached information about a BnetDestinyRecordBook and its corresponding BnetDestinyRecordBookDefinition.
 */
public class RecordBookModel implements Serializable {

    public final BnetDestinyRecordBook m_recordBook; // Contains ephemeral data about the book in the active account.
    public final BnetDestinyRecordBookDefinition m_recordBookDefinition; // Contains static data about the book.

    /**
     * Holds records with display properties; only this map feeds the completion and activation
     * flags.
     */
    public final HashMap<Long, RecordModel> m_recordModels = new HashMap<>();
    /**
     * Holds records without display properties that still carry at least one reward.
     */
    public final HashMap<Long, RecordModel> m_recordModelsRewards = new HashMap<>();
    /**
     * Holds records with neither display properties nor rewards.
     */
    public final HashMap<Long, RecordModel> m_recordModelsInvalid = new HashMap<>();
    
    public final boolean m_allRecordsCompleted;
    public final boolean m_allRecordsActivated;
    /**
     * Stays null unless the book's progression hash is non-zero and equals the definition's
     * progression hash.
     */
    public ProgressionModel m_progressionModel;

    public RecordBookModel(BnetDestinyRecordBook recordBook, BnetDestinyRecordBookDefinition recordBookDefinition) {
        m_recordBook = recordBook;
        m_recordBookDefinition = recordBookDefinition;

        // Set up the progression data.
        BnetDatabaseWorld worldDatabase = BnetApp.assetManager().worldDatabase;

        // Create the progression model, if applicable.
        if (worldDatabase != null) {
            BnetDestinyProgression prog = recordBook.progression;
            if (prog != null) {
                Long bookProgressionHash = prog.progressionHash;
                Long progressionHash = recordBookDefinition.progressionHash; // Extract the progression hash from the definition.

                // The boxed Long values are compared with equals. A mismatch, such as book hash 5
                // against definition hash 7, skips the progression model entirely.
                if (bookProgressionHash != null && bookProgressionHash != 0 && progressionHash != null && bookProgressionHash.equals(progressionHash)) {
                    BnetDestinyProgressionDefinition progDef = worldDatabase.getBnetDestinyProgressionDefinition(bookProgressionHash);
                    m_progressionModel = new ProgressionModel(prog, progDef);
                }
            }

            // Set up the record data.
            Map<Long, BnetDestinyRecordStatus> records = recordBook.records;
            // Put each of the records into the display, rewards or invalid map, depending on result.
            if (records != null && records.size() > 0) {
                for (BnetDestinyRecordStatus curRecordStatus : records.values()) {
                    Long recordHash = curRecordStatus.recordHash;
                    // Statuses with a null or zero record hash are dropped and appear in none of
                    // the maps. A repeated hash overwrites the earlier entry in its map.
                    if (recordHash != null && recordHash != 0) {
                        BnetDestinyRecordDefinition curRecordDef = worldDatabase.getBnetDestinyRecordDefinition(recordHash);
                        RecordModel record = new RecordModel(curRecordStatus, curRecordDef);

                        // Display properties take precedence: a record that has them goes into the
                        // display map even if it also has rewards.
                        if (record.m_hasDisplayProperties) {
                            m_recordModels.put(recordHash, record);
                        } else if (record.m_rewards.size() > 0) {
                            m_recordModelsRewards.put(recordHash, record);
                        } else {
                            m_recordModelsInvalid.put(recordHash, record);
                        }
                    }
                }
            }
        }

        // Set up boolean flags.
        boolean allRecordsCompleted = false;
        boolean allRecordsActivated = false;

        // With no displayable records, both flags stay false rather than being vacuously true.
        if (m_recordModels.size() > 0) {
            allRecordsCompleted = true;
            allRecordsActivated = true;
            Collection<RecordModel> records = m_recordModels.values();
            for (RecordModel curRecordModel : records) {
                BnetDestinyRecordStatus curRecord = curRecordModel.m_recordStatus;
                BnetDestinyRecordCompletionStatus recordStatus = curRecord.status;
                // Revoke true if unable to verify.
                if (allRecordsCompleted) {
                    // Any non-null status other than Incomplete counts as completed. Once one
                    // record fails, the flag stays false for the rest of the loop.
                    allRecordsCompleted = recordStatus != null && recordStatus != BnetDestinyRecordCompletionStatus.Incomplete;
                }
                if (allRecordsActivated) {
                    // Only Redeemed counts as activated. A book with one Redeemed and one
                    // Incomplete record ends with both flags false, while two Redeemed records set
                    // both true.
                    allRecordsActivated = recordStatus != null && recordStatus == BnetDestinyRecordCompletionStatus.Redeemed;
                }
            }
        }
        m_allRecordsCompleted = allRecordsCompleted;
        m_allRecordsActivated = allRecordsActivated;
    }

    /**
     * Returns true if this book is no longer active.
     */
    public boolean isExpired() {
        // A book with no expiration date is treated as expired.
        boolean isExpired = true;
        DateTime expirationDate = m_recordBook.expirationDate;
        if (expirationDate != null) {
            // Not expired if the expiration date is in the future.
            isExpired = expirationDate.isBeforeNow();
        }
        return isExpired;
    }
}
