package com.valdelor.bungiemobile.experiences.books.records.model;

import com.valdelor.bungiemobile.platform.bungieloader.TorrinoLoaderModel;

/**
 * Adds nothing to TorrinoLoaderModel; all state and behaviour come from the superclass.
 */
public class RecordDetailModel extends TorrinoLoaderModel {
}
