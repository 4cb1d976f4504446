/*
 * Immutable event pairing a database type with its new data state.
 */
package com.valdelor.core.assetmanager

import com.valdelor.bungienet.platform.DataState
import com.valdelor.core.assetmanager.databases.DatabaseType

data class DatabaseStatusChangeEvent(val m_database: DatabaseType,
                                     val m_state: DataState)
