/*
 * Holds the results of the book detail loaders: the RecordBookModel built from definitions and the
 * book status copied in by the offer loader.
 */
package com.valdelor.bungiemobile.experiences.books.detail.model;

import com.valdelor.bungiemobile.platform.bungieloader.TorrinoLoaderModel;
import com.valdelor.bungiemobile.platform.codegen.contracts.records.BnetDestinyRecordBookStatus;

public class BookDetailModel extends TorrinoLoaderModel {
    public RecordBookModel m_recordBookModel;
    public BnetDestinyRecordBookStatus m_recordBookStatus;
}
