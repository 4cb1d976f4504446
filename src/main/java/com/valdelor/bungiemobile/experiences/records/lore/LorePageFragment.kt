/*
 * Shows one lore page for a record. The fragment looks up the record definition and its lore
 * definition in the local world database and hands both to LorePageViewModel. It then observes the
 * character's records and passes each record map to setRecords, and the view model decides what
 * the bound layout shows. The companion holds the lock and blank rules that the view model calls.
 */
package com.valdelor.bungiemobile.experiences.records.lore

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import com.valdelor.app.fragments.Argument
import com.valdelor.app.fragments.BindingFragment
import com.valdelor.bungiemobile.BnetApp
import com.valdelor.bungiemobile.databinding.LorePageFragmentBinding
import com.valdelor.bungiemobile.destinyDataManager
import com.valdelor.bungiemobile.di.autoRelease
import com.valdelor.bungiemobile.di.Injectable
import com.valdelor.bungienet.platform.StatefulData
import com.valdelor.bungienet.platform.codegen.contracts.lore.BnetDestinyLoreDefinition
import com.valdelor.bungienet.platform.codegen.contracts.records.BnetDestinyRecordComponent
import com.valdelor.bungienet.platform.codegen.contracts.world.BnetDestinyRecordState
import com.valdelor.core.DestinyCharacterId
import com.valdelor.core.data.components.Records
import javax.inject.Inject

class LorePageFragment : BindingFragment(), Injectable {
    override fun getViewFromBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): View = LorePageFragmentBinding.inflate(inflater, container, false).apply {
        // The binding is kept so it can be reached after inflation; setVm connects the layout to
        // the view model's LiveData.
        binding = this
        setVm(viewModel)
    }.root

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    val viewModel: LorePageViewModel by viewModels { viewModelFactory }

    var binding by autoRelease<LorePageFragmentBinding>()

    /**
     * These three arguments are set by newInstance and read in onStart.
     */
    private var recordHash by Argument<Long>()
    private var characterId by Argument<DestinyCharacterId>()
    private var numUnlockedString by Argument<String>()

    override fun onStart() {
        super.onStart()

        viewModel.apply {
            // nodeDef and loreDef are filled before the observer is registered because setRecords
            // reads both. loreDef depends on nodeDef's loreHash, so these two assignments must
            // stay in this order.
            nodeDef = nodeDefinition
            loreDef = getLoreDefinition(viewModel.nodeDef?.loreHash)

            // Without a context the records are never observed and setRecords is never called, so
            // the page stays empty.
            val context = context ?: return

            // Each emission that carries data becomes a record map for this character and is
            // passed to setRecords; emissions without data are ignored.
            destinyDataManager().getRecordsLiveData(characterId, context)
                .observe(viewLifecycleOwner) {
                    (it as StatefulData<Records.RecordsData>?)?.data?.createAllCharacterRecordData(characterId.m_characterId)?.let { records ->
                        setRecords(records, recordHash, numUnlockedString)
                    }
                }
        }
    }

    private val nodeDefinition
        get() = BnetApp.get(context).assetManager.worldDatabase()
            .getDestinyRecordDefinition(recordHash)

    /**
     * A null loreHash gives null, which isPageBlank treats as blank.
     */
    private fun getLoreDefinition(loreHash: Long?): BnetDestinyLoreDefinition? = if (loreHash != null) {
        BnetApp.get(context).assetManager.worldDatabase()
            .getDestinyLoreDefinition(loreHash)
    } else {
        null
    }

    companion object {
        /**
         * Create the fragment through this method so the arguments that onStart reads are set.
         */
        fun newInstance(recordHash: Long, characterId: DestinyCharacterId, numUnlockedString: String) = LorePageFragment().apply {
            this.recordHash = recordHash
            this.characterId = characterId
            this.numUnlockedString = numUnlockedString
        }

        /**
         * A null component counts as unlocked, because objectivesComplete falls back to true and
         * the Obscured check falls back to false. Example: objectives [complete=true,
         * complete=null] with no Obscured state give true; any objective with complete=false, or
         * the Obscured flag, gives false.
         */
        fun isPageUnlocked(recordComponent: BnetDestinyRecordComponent?): Boolean {
            // Only an objective explicitly marked incomplete keeps the page locked
            val objectivesComplete = recordComponent?.objectives?.all { it.complete != false } ?: true
            val recordIsNotObscured = recordComponent?.state?.contains(BnetDestinyRecordState.Obscured) ?: false

            return objectivesComplete && !recordIsNotObscured
        }

        /**
         * Returns true when the definition, its display properties or its name is null, or when
         * the name is empty or whitespace.
         */
        fun isPageBlank(loreDefinition: BnetDestinyLoreDefinition?): Boolean = loreDefinition?.displayProperties?.name.isNullOrBlank()
    }
}
