/*
 * Drives a character picker spinner shown as the action bar's custom view for a
 * CharacterSelectFragment. populate fills the adapter with the profile's characters plus an
 * optional trailing vault entry, then picks an initial row. The spinner's selection listener turns
 * user picks into either onCharacterSelected or onVaultSelected. onResume and onPause attach and
 * detach the spinner from the action bar. The selected position is saved to and restored from the
 * instance state bundle.
 */
package com.valdelor.bungiemobile.common.characterselect

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.Spinner

import androidx.appcompat.app.ActionBar

import com.valdelor.app.rx.components.base.RxBaseFragmentComponent
import com.valdelor.bungiemobile.R
import com.valdelor.bungiemobile.loginSession
import com.valdelor.core.DestinyCharacterId

class CharacterSelectActionBarComponent(
    context: Context,

    private val fragment: CharacterSelectFragment,
    private val showVault: Boolean,

    private val onCharacterSelected: (characterId: DestinyCharacterId) -> Unit,
    private val onVaultSelected: () -> Unit
) : RxBaseFragmentComponent() {

    private val adapter = CharacterSelectAdapter(context)
    private var spinner: Spinner? = null
    private var spinnerPopulationCount = 0

    init {
        // The layout is inflated without a parent. If its root is not a Spinner, spinner stays
        // null and every later spinner?. call does nothing.
        spinner = LayoutInflater.from(context).inflate(R.layout.common_spinner, null, false) as? Spinner
        spinner?.visibility = View.GONE
        spinner?.adapter = adapter
        spinner?.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            // The first callback after the adapter is attached comes from populating, not from the
            // user. It is swallowed by bumping spinnerPopulationCount to 1. The counter is never
            // reset, so every later callback goes through.
            override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) {

                // Needed as spinner populating causes the onItemSelected to be called
                if (spinnerPopulationCount <= 0) {
                    ++spinnerPopulationCount
                    return
                }

                val adapter = adapter
                // Guards getItem against positions outside the current adapter contents.
                if (position < 0 || position >= adapter.count) return

                val entry = adapter.getItem(position)
                // The vault row is built with a null character, so it has no character id. Any
                // entry lacking an id falls through to onVaultSelected.
                val characterId = entry?.character?.m_characterId
                if (characterId != null) {
                    onCharacterSelected(characterId)
                } else {
                    onVaultSelected()
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>) {
            }
        }
    }

    fun setTitle(title: String?) {
        adapter.title = title
    }

    override fun onViewCreated(context: Context, view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(context, view, savedInstanceState)

        // Lets the fragment take part in options menu handling.
        fragment.setHasOptionsMenu(true)

        savedInstanceState?.let { bundle ->
            val index = bundle.getInt(SAVE_SPINNER_SELECT_INDEX)
            // A saved position of -1 (nothing selected) is rejected here. So is any index when the
            // adapter has not been populated yet and its count is zero.
            if (index >= 0 && index < adapter.count) {
                spinner?.setSelection(index)
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle?) {
        super.onSaveInstanceState(outState)

        spinner?.let {
            val selectedItemPosition = it.selectedItemPosition
            outState?.putInt(SAVE_SPINNER_SELECT_INDEX, selectedItemPosition)
        }
    }

    override fun onResume(activity: Activity) {
        super.onResume(activity)

        showHideSpinner(true)
    }

    override fun onPause(activity: Activity) {
        super.onPause(activity)

        showHideSpinner(false)
    }

    private fun showHideSpinner(show: Boolean) {
        val actionBar = fragment.actionBar
        when {
            show -> {
                // A view can have only one parent, so the spinner is handed to the action bar only
                // while it is not attached anywhere. After onPause clears the custom view, the
                // next onResume sets it again.
                val parent = spinner?.parent
                if (parent == null) {
                    val lp = ActionBar.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT)
                    actionBar?.setCustomView(spinner, lp)
                }

                actionBar?.setDisplayShowCustomEnabled(true)
            }
            else -> {
                actionBar?.setCustomView(null, null)
                actionBar?.setDisplayShowCustomEnabled(false)
            }
        }
    }

    fun populateNoCharacters() {
        fragment.actionBar?.setDisplayShowCustomEnabled(false)
        spinner?.visibility = View.GONE
    }

    /**
     * Characters keep the profile order and the vault, when shown, is always appended last.
     * Example: three characters with showVault gives rows 0 to 2 for characters and row 3 for the
     * vault.
     */
    fun populate(data: CharacterSelectBaseFragment.CharacterSelectData, selectedCharacterId: DestinyCharacterId?) {
        fragment.actionBar?.setDisplayShowCustomEnabled(true)

        val profileData = data.destinyProfile
        val characters = profileData?.m_characters?.map { CharacterAdapterData(it) } ?: listOf()

        val hasSelectedCharacterId = selectedCharacterId != null
        val characterDatas: MutableList<CharacterAdapterData> = characters.toMutableList()

        if (showVault) {
            characterDatas.add(CharacterAdapterData(null))
        }

        adapter.clear()
        adapter.addAll(characterDatas)
        adapter.notifyDataSetChanged()
        spinner?.visibility = View.VISIBLE

        // ensure we also set a character id if none was selected, based on the users preferred character unless the vault is shown
        val settingCharacterId = when {
            selectedCharacterId != null -> {
                selectedCharacterId
            }
            showVault -> {
                null
            }
            else -> {
                fragment.loginSession.destiny2Component.getPreferredCharacterId()
            }
        }

        when {
            // Only if the previous selectedCharacterId was set and the current destiny membership is the current user
            !hasSelectedCharacterId && settingCharacterId != null -> {
                // The preferred character is applied only when the shown membership belongs to the
                // logged-in user. Otherwise the spinner keeps its default position.
                if (fragment.loginSession.isCurrentUser(data.destinyMembershipId)) {
                    val index = characterDatas.indexOfFirst { it.character?.m_characterId == settingCharacterId }
                    if (index == -1) return

                    spinner?.setSelection(index)
                }
            }
            selectedCharacterId != null -> {
                // In this branch settingCharacterId equals selectedCharacterId. If no row matches,
                // the selection is left unchanged.
                val index = characterDatas.indexOfFirst { it.character?.m_characterId == settingCharacterId }
                if (index == -1) return

                spinner?.setSelection(index)
            }
            showVault -> {
                // lastIndex is the vault row appended above.
                val index = characterDatas.lastIndex
                if (index == -1) return

                spinner?.setSelection(index)
            }
        }
    }

    companion object {
        private const val SAVE_SPINNER_SELECT_INDEX = "SAVE_SPINNER_SELECT_INDEX"
    }
}
