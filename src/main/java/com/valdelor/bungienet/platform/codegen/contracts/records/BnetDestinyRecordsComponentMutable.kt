/*
 * Carries a map of record components keyed by Long plus two root node hashes. The map can be
 * replaced after construction, while both hashes stay fixed.
 */
package com.valdelor.bungienet.platform.codegen.contracts.records

import com.valdelor.bungienet.platform.BnetDataModel

open class BnetDestinyRecordsComponentMutable : BnetDataModel {
    var records: MutableMap<Long, BnetDestinyRecordComponent?>?
    val recordCategoriesRootNodeHash: Long?
    val recordSealsRootNodeHash: Long?
    constructor(records: MutableMap<Long, BnetDestinyRecordComponent?>?, recordCategoriesRootNodeHash: Long?, recordSealsRootNodeHash: Long?) {
        this.records = records
        this.recordCategoriesRootNodeHash = recordCategoriesRootNodeHash
        this.recordSealsRootNodeHash = recordSealsRootNodeHash
    }

}
