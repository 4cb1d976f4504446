package com.valdelor.bungiemobile.imageloader;

import android.util.Log;

import java.io.FileInputStream;
import java.io.FilterInputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;

/**
 * This is a layer being added to allow the {@code mark} and {@code reset}
 * functions to work through the position of the underlying
 * {@link FileInputStream#getChannel() channel}.
 */
public class MarkableFileInputStream extends FilterInputStream {

    private static final String TAG = MarkableFileInputStream.class.getSimpleName();

    private FileChannel m_fileChannel;
    /**
     * -1 means no mark is set.
     */
    private long m_mark = -1;

    public MarkableFileInputStream(FileInputStream in) {
        super(in);

        m_fileChannel = in.getChannel();
    }

    @Override
    public boolean markSupported() {
        return true;
    }

    @Override
    public void mark(int readlimit) {
        try {
            // readlimit is ignored; the mark is the channel position, which the FileInputStream
            // shares.
            m_mark = m_fileChannel.position();
        } catch (IOException e) {
            Log.d(TAG, "Mark failed");
            m_mark = -1;
        }
    }

    @Override
    public void reset() throws IOException {
        // With no mark this rewinds to 0. A mark is used once and then cleared.
        if (m_mark == -1) {
            m_fileChannel.position(0);
        } else {
            m_fileChannel.position(m_mark);
            m_mark = -1;
        }
    }
}
