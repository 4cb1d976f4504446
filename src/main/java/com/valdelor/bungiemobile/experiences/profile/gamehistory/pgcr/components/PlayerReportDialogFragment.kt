/*
 * Lets the user report a player from a post-game carnage report as a dialog. It loads the player's
 * profile by character id to show a nameplate and display name, and fills a category spinner from
 * the world database's report reason categories. Choosing a category fills a subreason spinner
 * with that category's reasons. Each spinner's position 0 is a prompt, so the m_reasons and
 * m_subreasons maps are keyed by spinner position minus one. Submit sends one category hash and
 * one reason hash with the activity id, and every dismissal reports RESULT_OK to the target
 * fragment.
 */
package com.valdelor.bungiemobile.experiences.profile.gamehistory.pgcr.components

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.Spinner
import android.widget.TextView
import com.valdelor.app.fragments.Argument
import com.valdelor.app.rx.components.base.RxFragmentAutoModel
import com.valdelor.bungiemobile.BnetApp
import com.valdelor.bungiemobile.R
import com.valdelor.bungiemobile.common.RxComponentDBFragment
import com.valdelor.bungiemobile.common.views.character.CharacterNameplateView
import com.valdelor.bungiemobile.databinding.PlayerReportDialogFragmentBinding
import com.valdelor.bungienet.platform.codegen.contracts.reporting.BnetDestinyReportReasonCategoryDefinition
import com.valdelor.bungienet.platform.codegen.contracts.reporting.BnetDestinyReportReasonDefinition
import com.valdelor.bungienet.platform.codegen.contracts.requests.BnetDestinyReportOffensePgcrRequest
import com.valdelor.bungienet.platform.codegen.database.BnetDatabaseWorld
import com.valdelor.bungienet.platform.codegen.rxservices.RxBnetServiceDestiny2
import com.valdelor.bungienet.platform.rx.RxUtils
import com.valdelor.core.DestinyCharacterId
import com.valdelor.core.data.defined.BnetDestinyProfileComponentDefined
import com.valdelor.core.utilities.ToastUtils

class PlayerReportDialogFragment : RxComponentDBFragment<PlayerReportDialogFragment.Model>() {

    /**
     * Both values are stored through the Argument delegate and are set only by newInstance.
     */
    private var m_characterId: DestinyCharacterId by Argument()
    internal var m_activityId: String by Argument()

    lateinit var m_reasonSpinner: Spinner
    lateinit var m_subreasonSpinner: Spinner
    lateinit var m_displayName: TextView
    lateinit var m_characterNamePlate: CharacterNameplateView
    lateinit var m_submitButton: Button

    /**
     * Both adapters are created in onCreate, and onViewCreated attaches them to the spinners.
     */
    lateinit var m_reasonSpinnerAdapter: ArrayAdapter<String?>
    lateinit var m_subreasonSpinnerAdapter: ArrayAdapter<String?>

    private lateinit var m_database: BnetDatabaseWorld

    /**
     * The key is the category's zero-based index in the database list, so spinner position 3 maps
     * to key 2, the third category.
     */
    val m_reasons = HashMap<Int, BnetDestinyReportReasonCategoryDefinition>()
    /**
     * A new category overwrites entries by index without clearing the map, so higher keys from a
     * longer earlier category remain. The spinner can only select positions inside the current
     * adapter.
     */
    private val m_subreasons = HashMap<Int, BnetDestinyReportReasonDefinition>()

    companion object {

        // Sets both arguments on a new instance before it is shown.
        fun newInstance(characterId: DestinyCharacterId, activityId: String): PlayerReportDialogFragment {
            return PlayerReportDialogFragment().apply {
                this.m_characterId = characterId
                this.m_activityId = activityId
            }
        }
    }

    /**
     * Stores the bound views in the lateinit fields, which onViewCreated and the profile callback
     * use later.
     */
    override fun getViewFromBinding(inflater: LayoutInflater, container: ViewGroup?): View {
        return PlayerReportDialogFragmentBinding.inflate(inflater, container, false).apply {
            m_reasonSpinner = this.PLAYERREPORTReason
            m_subreasonSpinner = this.PLAYERREPORTSubreason
            m_displayName = this.PLAYERREPORTDisplayName
            m_characterNamePlate = this.PLAYERREPORTCharacter
            m_submitButton = this.PLAYERREPORTSubmit
        }.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        context?.let { context ->
            m_reasonSpinnerAdapter = ArrayAdapter(context, R.layout.basic_spinner_item)
            m_subreasonSpinnerAdapter = ArrayAdapter(context, R.layout.basic_spinner_item)
            // The world database supplies the report reason definitions read by
            // populateCategorySpinner.
            m_database = BnetApp.get(context).assetManager().worldDatabase()
        }
    }

    override fun registerLoaders(context: Context) {
        val destinyDataManager = BnetApp.get(context).destinyDataManager()
        // The profile stream is filtered and unwrapped through RxUtils, and each result reaches
        // onUpdateProfileResponse under the tag LOAD_PROFILE.
        registerAutoRefreshableKotlinChain(destinyDataManager.getProfile(m_characterId, context), { observer ->
            observer
                .filter(RxUtils.onChange())
                .compose(RxUtils.unwrapData())
        }, this::onUpdateProfileResponse, "LOAD_PROFILE")
    }

    /**
     * A null profile leaves the views unchanged.
     */
    internal fun onUpdateProfileResponse(profileDefined: BnetDestinyProfileComponentDefined?) {
        profileDefined?.let { profileDefined ->
            profileDefined.m_charactersById.get(m_characterId.m_characterId)?.let {
                CharacterNameplateView.Model(it).also {
                    m_characterNamePlate.populate(it)
                }
            }

            m_displayName.text = profileDefined.m_data.userInfo?.displayName
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Attaches the adapters before populateCategorySpinner adds items to them.
        m_reasonSpinner.adapter = m_reasonSpinnerAdapter
        m_subreasonSpinner.adapter = m_subreasonSpinnerAdapter

        m_reasonSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, itemView: View?, position: Int, id: Long) {
                // If the user selects the first item (the default), disable the sub reason spinner
                // and the submit button
                if (position == 0) {
                    // Returning to the prompt disables both the subreason spinner and submit, but
                    // leaves the subreason list as it was.
                    m_subreasonSpinner.isEnabled = false
                    m_submitButton.isEnabled = false
                    return
                }

                // Otherwise, find the category definition they selected and populate the
                // sub reason spinner with its information
                m_reasons.get(position - 1)?.let { category ->
                    m_subreasonSpinner.isEnabled = true
                    // Rebuilds the subreason list so its position 0 is again the prompt.
                    populateSubreasonSpinner(category)
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>?) { }
        }

        m_subreasonSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, itemView: View?, position: Int, id: Long) {
                if (position == 0) {
                    // Submit stays disabled while the subreason prompt is selected.
                    m_submitButton.isEnabled = false
                    return
                }

                m_submitButton.isEnabled = true
            }

            override fun onNothingSelected(parent: AdapterView<*>?) { }
        }

        // Runs after the listeners are set, so the category list is filled before the user can
        // interact.
        populateCategorySpinner()

        m_submitButton.setOnClickListener {
            // With a prompt selected, the lookup key is -1, which is absent, so the value is null.
            val reason = m_reasons.get(m_reasonSpinner.selectedItemPosition - 1)
            val subreason = m_subreasons.get(m_subreasonSpinner.selectedItemPosition - 1)

            var reasonHash: Long? = reason?.hash
            var subreasonHash: Long? = subreason?.reasonHash

            // Nothing is sent unless both a category and a reason resolve to hashes.
            if (reasonHash == null || subreasonHash == null) return@setOnClickListener

            val reasonCategoryHashes = ArrayList<Long>().apply { add(reasonHash) }
            val reasonHashes = ArrayList<Long>().apply { add(subreasonHash) }

            // The request carries single-element lists for the category and the reason, plus the
            // reported character's id. The activity id is passed separately to the service call.
            val request = BnetDestinyReportOffensePgcrRequest(reasonCategoryHashes, reasonHashes, m_characterId.m_characterId)
            context?.let { context ->
                startLoaderAutoKotlinChain<Any?, Any?>({ _, _ ->
                    RxBnetServiceDestiny2.ReportOffensivePostGameCarnageReportPlayer(
                        context,
                        request,
                        m_activityId
                    )
                }, null, {
                    // The third lambda closes the dialog and shows the report-finished toast.
                    dismiss()
                    ToastUtils.show(context, R.string.PGCR_report_finished)
                }, tag = "LOAD")
            }
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)

        targetFragment?.let {
            // The target fragment gets RESULT_OK on every dismissal, including a cancel without
            // submitting.
            it.onActivityResult(targetRequestCode, Activity.RESULT_OK, null)
        }
    }

    private fun populateCategorySpinner() {
        m_reasonSpinnerAdapter.clear()
        val definitions = m_database.getAllDestinyReportReasonCategoryDefinition
        // The prompt is added first, so definition i lands at spinner position i + 1, matching key
        // i in m_reasons.
        m_reasonSpinnerAdapter.add(context?.getString(R.string.PGCR_report_category_default))
        definitions?.let {
            // An empty list leaves only the prompt, since the range 0..-1 has no elements.
            for (i in 0..definitions.size - 1) {
                val report = definitions[i]
                m_reasonSpinnerAdapter.add(report.displayProperties?.name)
                m_reasons.put(i, report)
            }
        }
    }

    fun populateSubreasonSpinner(category: BnetDestinyReportReasonCategoryDefinition) {
        m_subreasonSpinnerAdapter.clear()

        m_subreasonSpinnerAdapter.add(context?.getString(R.string.PGCR_report_reason_default))

        category.reasons?.let { reasons ->
            val values = ArrayList(reasons.values)
            for (i in 0..values.size - 1) {
                val report = values[i] as BnetDestinyReportReasonDefinition
                m_subreasonSpinnerAdapter.add(report.displayProperties?.name)
                m_subreasons.put(i, report)
            }
        }

    }

    /**
     * Supplies the fragment's auto model. The inner Model adds no members of its own.
     */
    override fun createModel() = Model()
    inner class Model : RxFragmentAutoModel()
}
