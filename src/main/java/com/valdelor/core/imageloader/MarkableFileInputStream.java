/*
 * Adds mark and reset to a FileInputStream by saving and restoring the position of its
 * FileChannel, which also moves the stream's read position.
 */
package com.valdelor.core.imageloader;

import com.valdelor.bungiemobile.base.log.Logger;

import java.io.FileInputStream;
import java.io.FilterInputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;

public class MarkableFileInputStream extends FilterInputStream {

    private final static String TAG = MarkableFileInputStream.class.getSimpleName();
    private FileChannel m_fileChannel;
    private long m_mark = -1;

    public MarkableFileInputStream(FileInputStream fis) {
        super(fis);
        m_fileChannel = fis.getChannel();
    }

    @Override
    public void mark(int readlimit) {
        try {
            // readlimit is ignored, so the mark stays valid however far the stream reads.
            m_mark = m_fileChannel.position();
        } catch (IOException e) {
            Logger.d(TAG, "Mark failed");
            m_mark = -1;
        }
    }

    @Override
    public void reset() throws IOException {
        // A reset clears the mark. A second reset without a new mark, or a reset after a failed
        // mark, rewinds to the file start.
        if (m_mark == -1) {
            m_fileChannel.position(0);
        } else {
            m_fileChannel.position(m_mark);
            m_mark = -1;
        }
    }

    @Override
    public boolean markSupported() {
        return true;
    }

}
