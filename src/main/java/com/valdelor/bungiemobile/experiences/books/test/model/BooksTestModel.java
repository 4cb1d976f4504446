package com.valdelor.bungiemobile.experiences.books.test.model;

import com.valdelor.bungiemobile.experiences.books.detail.model.RecordBookModel;
import com.valdelor.bungiemobile.platform.bungieloader.TorrinoLoaderModel;

import java.util.Map;

/**
 * In-memory model holding record books keyed by book hash
 */
public class BooksTestModel extends TorrinoLoaderModel {
    /**
     * Null until a load succeeds, then shares the loader's map rather than a copy.
     */
    public Map<Long, RecordBookModel> m_recordBooks;
}
