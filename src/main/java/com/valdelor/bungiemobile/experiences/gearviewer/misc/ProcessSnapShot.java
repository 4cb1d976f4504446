/*
 * Background thread whose run first registers a screenshot file with the shared big-file
 * bookkeeper and then copies that same file into the given character's snapshot through the nav
 * drawer utility, using the context it was built with for both steps.
 */
package com.valdelor.bungiemobile.experiences.gearviewer.misc;

import android.content.Context;

import com.valdelor.bungiemobile.experiences.navdrawer.NavDrawerUtility;
import com.valdelor.core.DestinyCharacterId;
import com.valdelor.core.services.bigfiledownload.BigFileBookKeeper;

import java.io.File;

public class ProcessSnapShot extends Thread {

    private final Context m_context;
    private final DestinyCharacterId m_characterId;
    private final File m_screenShotFile;

    public ProcessSnapShot(DestinyCharacterId character, File screenShotFIle, Context context) {
        m_context = context;
        m_characterId = character;
        m_screenShotFile = screenShotFIle;
    }

    @Override
    public void run() {

        BigFileBookKeeper.getInstance(m_context)
                .trackOrAccessFile(m_screenShotFile, m_context);

        NavDrawerUtility.copyToCharacterSnapShot(m_screenShotFile, m_characterId, m_context);
        
    }
}
