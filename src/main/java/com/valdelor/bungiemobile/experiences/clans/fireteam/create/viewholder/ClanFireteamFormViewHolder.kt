/*
 * Drives the form for creating a clan fireteam inside a RecyclerView row, then turns the form's
 * current state into a BnetFireteamCreationRequest. init sets up the adapters, listeners and fixed
 * choices (activities, slot counts, locales). populateFireteamCreate must then supply the
 * per-platform characters and say whether the group is public. Spinner selections flow into
 * tryUpdateTitleHint, which narrows the slot choices to the chosen activity and refreshes the
 * generated title hint; a platform change also refills the character spinner. m_scheduledDate is
 * shared by the date and time dialogs, the two buttons and the request, and buildCreateRequest
 * reads the controls through the getSelected helpers.
 */
package com.valdelor.bungiemobile.experiences.clans.fireteam.create.viewholder

import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.AdapterView
import android.widget.Button
import android.widget.DatePicker
import android.widget.Spinner
import android.widget.Switch
import android.widget.TimePicker

import androidx.recyclerview.widget.RecyclerView

import com.valdelor.bungiemobile.BnetApp
import com.valdelor.bungiemobile.R
import com.valdelor.bungiemobile.common.SingleViewSpinnerAdapter
import com.valdelor.bungiemobile.common.SpinnerTextAdapter
import com.valdelor.bungiemobile.data.login.data.DestinyMemberCharacters
import com.valdelor.bungiemobile.databinding.ClanFireteamFormViewBinding
import com.valdelor.bungiemobile.experiences.profile.gamehistory.CharacterSpinnerItemViewHolder
import com.valdelor.bungiemobile.experiences.profile.gamehistory.GameModeSpinnerItemViewHolder
import com.valdelor.bungiemobile.utilities.bnetdata.displayNameResId
import com.valdelor.bungiemobile.utilities.bnetdata.D2FireteamActivityCategory
import com.valdelor.bungiemobile.utilities.bnetdata.D2Fireteams
import com.valdelor.bungienet.platform.codegen.contracts.fireteam.BnetFireteamCreationRequest
import com.valdelor.bungienet.platform.codegen.contracts.fireteam.BnetFireteamPlatform
import com.valdelor.bungienet.platform.coresettings.CoreSettings
import com.valdelor.bungienet.platform.coresettings.DataUserContentLocale
import com.valdelor.core.data.defined.BnetDestinyCharacterComponentDefined
import com.google.android.material.textfield.TextInputEditText

import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.joda.time.format.DateTimeFormat
import org.joda.time.format.DateTimeFormatter

/**
 * Acts as its own listener for both picker dialogs, so onDateSet and onTimeSet receive the results
 * of showDatePickerDialog and showTimePickerDialog.
 */
class ClanFireteamFormViewHolder(
        binding: ClanFireteamFormViewBinding
) : RecyclerView.ViewHolder(binding.root), DatePickerDialog.OnDateSetListener, TimePickerDialog.OnTimeSetListener {

    /**
     * Set only by populateFireteamCreate; while it is null, updatePlatformCharacters leaves the
     * character spinner empty.
     */
    private var m_characters: DestinyMemberCharacters? = null

    /**
     * Besides holding the title, this field's window token is what hideKeyboard passes to the
     * input method manager, whichever control triggered the call.
     */
    private val m_titleTextEdit: TextInputEditText = binding.CLANFIRETEAMFORMVIEWTitleTextEdit
    private val m_platformSpinner: Spinner = binding.CLANFIRETEAMFORMVIEWPlatformSpinner
    private val m_characterSpinner: Spinner = binding.CLANFIRETEAMFORMVIEWCharacterSpinner
    private val m_activitySpinner: Spinner = binding.CLANFIRETEAMFORMVIEWActivitySpinner
    private val m_playerSlotsSpinner: Spinner = binding.CLANFIRETEAMFORMVIEWPlayerSlotsSpinner
    private val m_microphoneSwitch: Switch = binding.CLANFIRETEAMFORMVIEWMicrophoneSwitch
    private val m_publicSwitch: Switch = binding.CLANFIRETEAMFORMVIEWPublicSwitch
    private val m_crossplaySwitch: Switch = binding.CLANFIRETEAMFORMVIEWCrossplaySwitch
    private val m_scheduledGroup: ViewGroup = binding.CLANFIRETEAMFORMVIEWScheduledGroup
    private val m_scheduleSwitch: Switch = binding.CLANFIRETEAMFORMVIEWScheduledSwitch
    private val m_dateButton: Button = binding.CLANFIRETEAMFORMVIEWDateButton
    private val m_timeButton: Button = binding.CLANFIRETEAMFORMVIEWTimeButton
    private val m_localeSpinner: Spinner = binding.CLANFIRETEAMFORMVIEWLocaleSpinner

    private val m_localeAdapter: SpinnerTextAdapter

    private val m_dateFormatter: DateTimeFormatter
    private val m_timeFormatter: DateTimeFormatter
    /**
     * Local-zone moment the user is choosing; it starts one hour ahead, is reset to one hour ahead
     * each time scheduling is switched on, and reaches the request only while the schedule switch
     * is checked.
     */
    private var m_scheduledDate: DateTime = DateTime.now().plusHours(1)

    private val m_platformAdapter: SpinnerTextAdapter
    private val m_characterAdapter: SingleViewSpinnerAdapter
    private val m_activityAdapter: SingleViewSpinnerAdapter
    private val m_playerSlotAdapter: SpinnerTextAdapter

    init {
        val context = binding.root.context

        m_localeAdapter = SpinnerTextAdapter(context, { locale -> (locale as DataUserContentLocale).displayName })
        m_dateFormatter = DateTimeFormat.shortDate()
        m_timeFormatter = DateTimeFormat.shortTime()

        // These texts show the current moment only briefly: the last step of init overwrites both
        // buttons from m_scheduledDate, which is an hour later.
        val now = DateTime()
        m_dateButton.setText(now.toString(m_dateFormatter))
        m_timeButton.setText(now.toString(m_timeFormatter))

        m_dateButton.setOnClickListener {
            hideKeyboard()

            showDatePickerDialog()
        }

        m_timeButton.setOnClickListener {
            hideKeyboard()

            showTimePickerDialog()
        }

        m_publicSwitch.setOnClickListener {
            hideKeyboard()
        }

        m_crossplaySwitch.setOnClickListener {
            hideKeyboard()
        }

        // Switching scheduling on discards any earlier pick and restarts from now plus one hour;
        // switching it off only hides the group and keeps m_scheduledDate, which
        // getSelectedScheduledTime then ignores.
        m_scheduleSwitch.setOnCheckedChangeListener { _, checked ->
            hideKeyboard()
            if (checked) {
                m_scheduledDate = DateTime.now().plusHours(1)
                updateDatePickerButtons()
            }
            m_scheduledGroup.visibility = if (checked) View.VISIBLE else View.GONE
        }

        // Platforms are labelled through their string resource, looked up in this row's context.
        m_platformAdapter = SpinnerTextAdapter(context) { item -> context.getString((item as BnetFireteamPlatform).displayNameResId) }

        m_characterAdapter = SingleViewSpinnerAdapter(
                context,
                SingleViewSpinnerAdapter.LayoutProvider { CharacterSpinnerItemViewHolder.defaultLayoutRes() },
                SingleViewSpinnerAdapter.ViewBinder { view, item -> CharacterSpinnerItemViewHolder(view).populate(item as BnetDestinyCharacterComponentDefined, context) })

        m_activityAdapter = SingleViewSpinnerAdapter(
                context,
                SingleViewSpinnerAdapter.LayoutProvider { R.layout.game_mode_spinner_item },
                SingleViewSpinnerAdapter.ViewBinder { view, item -> GameModeSpinnerItemViewHolder(view).populateFireteamActivity(item as D2FireteamActivityCategory)})

        // Slot entries are plain Ints, so the getSelectedItem results are cast back to Int
        // elsewhere.
        m_playerSlotAdapter = SpinnerTextAdapter(context, { (it as Int).toString() })

        m_platformSpinner.adapter = m_platformAdapter
        m_characterSpinner.adapter = m_characterAdapter
        m_activitySpinner.adapter = m_activityAdapter
        m_playerSlotsSpinner.adapter = m_playerSlotAdapter
        m_localeSpinner.adapter = m_localeAdapter

        // Returning false leaves the touch unconsumed, so the spinner still opens its dropdown
        // after the keyboard is hidden; the same holds for the three listeners below.
        m_platformSpinner.setOnTouchListener { _, _ ->
            hideKeyboard()
            false
        }

        m_characterSpinner.setOnTouchListener { _, _ ->
            hideKeyboard()
            false
        }

        m_activitySpinner.setOnTouchListener { _, _ ->
            hideKeyboard()
            false
        }

        m_playerSlotsSpinner.setOnTouchListener { _, _ ->
            hideKeyboard()
            false
        }

        // Shared by the activity and slot spinners: a change there only refits the slot range and
        // refreshes the title hint.
        val spinnerItemListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(adapterView: AdapterView<*>?, view: View?, i: Int, l: Long) {
                tryUpdateTitleHint()
            }

            override fun onNothingSelected(adapterView: AdapterView<*>?) {

            }
        }

        m_activitySpinner.onItemSelectedListener = spinnerItemListener
        m_playerSlotsSpinner.onItemSelectedListener = spinnerItemListener
        // A platform change also rebuilds the character list, because characters are looked up per
        // platform.
        m_platformSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(adapterView: AdapterView<*>?, view: View?, i: Int, l: Long) {
                tryUpdateTitleHint()
                updatePlatformCharacters()
            }

            override fun onNothingSelected(adapterView: AdapterView<*>?) {

            }
        }

        val activitiesByCategory = D2Fireteams.INSTANCE.activityCategoriesForCreation()
        m_activityAdapter.addAll(activitiesByCategory)

        // Initial choices only; the first tryUpdateTitleHint call that finds both a slot count and
        // an activity selected replaces them with a range fitted to that activity.
        val maxPlayerSizeList = listOf(1, 2, 3, 4, 5)
        m_playerSlotAdapter.clear()
        m_playerSlotAdapter.addAll(maxPlayerSizeList)

        // Preselects the first category so the form starts with an activity; with no categories,
        // firstOrNull passes null.
        m_activityAdapter.selectItem(activitiesByCategory.firstOrNull(), m_activitySpinner)

        // Added before the server's locales so it sits first and stays selected unless a preferred
        // locale is applied below.
        val noneLocale = DataUserContentLocale.buildNewLocale("", context.resources.getString(R.string.FIRETEAM_FILTER_DIALOG_locale_none))
        m_localeAdapter.add(noneLocale)

        val locales = CoreSettings.userContentLocales
        m_localeAdapter.addAll(locales)

        // hide the keyboard if they tap away from a text edit box
        itemView.setOnTouchListener { _, _ ->
            hideKeyboard()
            false
        }

        // Only a preferred locale stored on the login session's fireteams component changes the
        // default selection.
        val preferredLocale = BnetApp.get(context).loginSession.fireteamsComponent.preferredLocale
        if (preferredLocale != null) {
            m_localeAdapter.selectItem(preferredLocale, m_localeSpinner)
        }

        // Brings both buttons in line with m_scheduledDate, replacing the texts set from the
        // current time above.
        updateDatePickerButtons()
    }

    private fun updateDatePickerButtons() {
        m_dateButton.text = m_scheduledDate.toString(m_dateFormatter)
        m_timeButton.text = m_scheduledDate.toString(m_timeFormatter)
    }

    /**
     * Does nothing when the item view has no context or the input method service cannot be
     * obtained.
     */
    private fun hideKeyboard() {
        itemView.context?.let {
            val imm = it.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?

            imm?.hideSoftInputFromWindow(m_titleTextEdit.windowToken, 0)
        }
    }

    /**
     * Can be called again to refill the form. The platform spinner is enabled only for more than
     * one platform; when platforms are null the list is emptied and the spinner's enabled state is
     * left as it was. A public group forces the public switch on and hides it; otherwise the
     * switch is shown with its current state. Crossplay is reset to checked and enabled on every
     * call.
     */
    fun populateFireteamCreate(destinyCharacterMap: DestinyMemberCharacters?, isGroupPublic: Boolean) {
        m_characters = destinyCharacterMap

        val platforms = m_characters?.availablePlatforms

        m_platformAdapter.clear()
        if (platforms != null) {
            m_platformAdapter.addAll(platforms)
            m_platformSpinner.isEnabled = (platforms.count() > 1)
        }

        m_scheduledGroup.visibility = if (m_scheduleSwitch.isChecked) View.VISIBLE else View.GONE

        if (isGroupPublic) {
            m_publicSwitch.isChecked = isGroupPublic
            m_publicSwitch.visibility = View.GONE
        } else {
            m_publicSwitch.visibility = View.VISIBLE
        }

        m_crossplaySwitch.isChecked = true
        m_crossplaySwitch.isEnabled = true

    }

    /**
     * Reads each control at call time. Activity falls back to identifier 0, the title to the
     * generated hint, slots to 1, and the scheduled time is null unless scheduling is on. The last
     * argument is the inverse of the crossplay switch, so a checked switch passes false.
     */
    fun buildCreateRequest(): BnetFireteamCreationRequest {
        return BnetFireteamCreationRequest(
                getSelectedPlatform(),
                getSelectedActivity()?.identifier ?: 0,
                getSelectedScheduledTime(),
                getSelectedPlayerSlots(),
                0,
                getSelectedTitle(),
                getSelectedIsPublic(),
                getSelectedCharacterId(),
                getSelectedOwnerHasMicrophone(),
                getSelectedLocale()?.locale,
                !getSelectedIsCrossPlay())
    }

    /**
     * Clears first so characters from a previous platform never remain; if charactersFor returns
     * null the spinner stays empty and keeps its enabled state.
     */
    private fun updatePlatformCharacters() {
        m_characterAdapter.clear()

        val selectedPlatform = m_platformAdapter.getSelectedItem(m_platformSpinner) as BnetFireteamPlatform?
        if (selectedPlatform != null) {
            m_characters?.charactersFor(selectedPlatform)?.let {
                m_characterAdapter.addAll(it)

                // A single character disables the spinner and gets no explicit selection, so the
                // spinner shows that one entry.
                m_characterSpinner.isEnabled = it.size > 1

                if (m_characterSpinner.isEnabled) {
                    // Picks the character with the latest dateLastPlayed in millis; a missing date
                    // counts as 0, so any character with a date beats one without.
                    val lastPlayedCharacter = it.maxByOrNull { character -> character.m_data.dateLastPlayed?.millis ?: 0L }
                    if (lastPlayedCharacter != null) {
                        m_characterAdapter.selectItem(lastPlayedCharacter, m_characterSpinner)
                    }
                }
            }
        }
    }

    /**
     * Example: with 4 slots selected and an activity whose maxFireteamSize is 3, the list becomes
     * 1..2 and, because 4 > 2, position 1 (value 2) is selected. Nothing in the slot list changes
     * unless both a slot count and an activity are selected.
     */
    private fun tryUpdateTitleHint() {
        (m_playerSlotAdapter.getSelectedItem(m_playerSlotsSpinner) as Int?)?.let {
            val maxSlots = it

            (m_activityAdapter.getSelectedItem(m_activitySpinner) as D2FireteamActivityCategory?)?.let {
                // we're a "MaxSize - 1" because the player themselves is in the fireteam
                val maxSizeLessBase = it.maxFireteamSize - 1
                val activitySlotIntRange = 1..maxSizeLessBase

                m_playerSlotAdapter.clear()
                m_playerSlotAdapter.addAll(activitySlotIntRange)

                if (maxSlots > maxSizeLessBase) {
                    m_playerSlotsSpinner.setSelection(maxSizeLessBase - 1, true)
                }
            }
        }

        // The hint changes only while the title is blank, so typed text is never overwritten; a
        // blank title is sent as this same generated text.
        if (m_titleTextEdit.getText().isNullOrBlank()) {
            m_titleTextEdit.hint = getGeneratedHintText()
        }
    }

    /**
     * Produces "<activity name> - <platform name>"; with no platform selected the text ends in " -
     * ", and with no context it returns null.
     */
    private fun getGeneratedHintText(): String? {
        return itemView.context?.let { context ->
            val platformDisplayName = getSelectedPlatform()?.let { context.getString(it.displayNameResId) } ?: ""
            val generatedTitle = getSelectedActivity()?.name ?: ""
            "$generatedTitle - $platformDisplayName"
        }
    }

    private fun getSelectedPlatform(): BnetFireteamPlatform? {
        return m_platformAdapter.getSelectedItem(m_platformSpinner) as BnetFireteamPlatform?
    }

    private fun getSelectedActivity(): D2FireteamActivityCategory? {
        return m_activityAdapter.getSelectedItem(m_activitySpinner) as D2FireteamActivityCategory?
    }

    /**
     * Falls back to 1 when the slot list is empty or nothing is selected.
     */
    private fun getSelectedPlayerSlots(): Int {
        (m_playerSlotAdapter.getSelectedItem(m_playerSlotsSpinner) as Int?)?.let {
            return it
        }

        return 1
    }

    private fun getSelectedIsPublic(): Boolean {
        return m_publicSwitch.isChecked
    }

    private fun getSelectedIsCrossPlay(): Boolean {
        return m_crossplaySwitch.isChecked
    }

    private fun getSelectedTitle(): String? {
        return if (m_titleTextEdit.getText().isNullOrBlank()) getGeneratedHintText() else m_titleTextEdit.text?.toString()
    }

    /**
     * Same instant, different zone: 18:00 at UTC+2 is sent as 16:00 UTC.
     */
    private fun getSelectedScheduledTime(): DateTime? {
        return if (m_scheduleSwitch.isChecked) {
            // the scheduled time is sent in UTC
            m_scheduledDate.toDateTime(DateTimeZone.UTC)
        } else null
    }

    /**
     * Null when no character is selected or the selected one has no character id.
     */
    private fun getSelectedCharacterId(): String? {
        (m_characterAdapter.getSelectedItem(m_characterSpinner) as BnetDestinyCharacterComponentDefined?)?.let {
            return it.m_characterId?.m_characterId
        }

        return null
    }

    private fun getSelectedOwnerHasMicrophone(): Boolean {
        return m_microphoneSwitch.isChecked
    }

    private fun getSelectedLocale(): DataUserContentLocale? {
        return m_localeAdapter.getSelectedItem(m_localeSpinner) as DataUserContentLocale?
    }

    /**
     * Joda months run 1 to 12 but DatePicker months run 0 to 11, so March (3) is passed as 2.
     * minDate restricts whole days only; an earlier time on the allowed first day can still be
     * chosen in the time dialog.
     */
    private fun showDatePickerDialog() {
        val year = m_scheduledDate.year
        val month = m_scheduledDate.monthOfYear - 1
        val day = m_scheduledDate.dayOfMonth

        val dialog = DatePickerDialog(itemView.context, this, year, month, day)
        dialog.datePicker.minDate = DateTime.now().plusHours(1).millis
        dialog.show()
    }

    private fun showTimePickerDialog() {
        val hour = m_scheduledDate.hourOfDay
        val minute = m_scheduledDate.minuteOfHour

        // The false argument requests a 12-hour clock in the dialog.
        val dialog = TimePickerDialog(itemView.context, this, hour, minute, false)

        dialog.show()
    }

    /**
     * Adds 1 back to the picker's 0-based month and keeps the hour and minute already chosen; only
     * the date button is refreshed.
     */
    override fun onDateSet(view: DatePicker?, year: Int, month: Int, dayOfMonth: Int) {
        m_scheduledDate = m_scheduledDate.withYear(year)
                .withMonthOfYear(month + 1)
                .withDayOfMonth(dayOfMonth)
        m_dateButton.text = m_scheduledDate.toString(m_dateFormatter)
    }

    /**
     * Keeps the chosen date along with the existing seconds and milliseconds; only the time button
     * is refreshed.
     */
    override fun onTimeSet(view: TimePicker?, hourOfDay: Int, minute: Int) {
        m_scheduledDate = m_scheduledDate.withHourOfDay(hourOfDay)
                .withMinuteOfHour(minute)
        m_timeButton.text = m_scheduledDate.toString(m_timeFormatter)
    }

    companion object {
        private val defaultLayoutResId = R.layout.clan_fireteam_form_view
    }
}
