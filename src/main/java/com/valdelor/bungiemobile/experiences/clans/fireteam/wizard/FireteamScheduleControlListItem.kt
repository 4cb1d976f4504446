/*
 * Shows a scheduling row that reads either as "playing now" or as a date button and a time button
 * which open the platform picker dialogs. The view model and the view holder point at each other.
 * populate registers the holder with the model, so a later updateDate on the model redraws the
 * row. A pick in either dialog writes the new value back into the model and reports it through
 * onDateSelected. The holder keeps its own working DateTime, so a date pick and a time pick build
 * up one combined value.
 */
package com.valdelor.bungiemobile.experiences.clans.fireteam.wizard

import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.view.View
import android.widget.DatePicker
import android.widget.TimePicker

import com.valdelor.bungiemobile.R
import com.valdelor.bungiemobile.databinding.FireteamScheduleControlBinding
import com.valdelor.bungieui.layouts.sectionedadapter.items.AdapterChildItem
import com.valdelor.bungieui.layouts.sectionedadapter.viewholders.ItemViewHolder

import org.joda.time.DateTime
import org.joda.time.format.DateTimeFormat

/** UI element for choosing the date/time. The date/time controls stay hidden until [ScheduleControlViewModel] holds a date. */
class FireteamScheduleControlListItem(
    data: FireteamScheduleControlListItem.ScheduleControlViewModel,
    private val onDateSelected: (DateTime) -> Unit
) : AdapterChildItem<FireteamScheduleControlListItem.ScheduleControlViewModel, FireteamScheduleControlListItem.ScheduleControlViewHolder>(data) {
    override fun createViewHolder(view: View): ScheduleControlViewHolder = ScheduleControlViewHolder(view)

    /**
     * The model and callback are passed on every bind, so a recycled holder always works on the
     * item it was last bound to.
     */
    override fun onBindView(viewHolder: ScheduleControlViewHolder) {
        viewHolder.populate(data, onDateSelected)
    }

    override fun getLayoutId(): Int {
        return R.layout.fireteam_schedule_control
    }

    override fun colSpan(): Float {
        return 1.0f
    }

    /**
     * A null lastSelectedDate means no time is scheduled. Assigning the field directly does not
     * redraw anything, while updateDate also refreshes the bound holder.
     */
    class ScheduleControlViewModel(var lastSelectedDate: DateTime?) {
        private var boundView: ScheduleControlViewHolder? = null

        fun setBoundView(boundView: ScheduleControlViewHolder?) {
            this.boundView = boundView
        }

        /**
         * Redraws only the holder that most recently called populate with this model. If none has,
         * only the stored value changes.
         */
        fun updateDate(lastSelectedDate: DateTime?) {
            this.lastSelectedDate = lastSelectedDate
            boundView?.updateDate(lastSelectedDate)
        }
    }

    class ScheduleControlViewHolder(view: View) : ItemViewHolder(view), DatePickerDialog.OnDateSetListener, TimePickerDialog.OnTimeSetListener {
        private var boundVM: ScheduleControlViewModel? = null
        private var onDateSelected: ((DateTime) -> Unit)? = null
        private val binding = FireteamScheduleControlBinding.bind(view)
        /**
         * This is the working value that both pickers edit. It starts at the holder's creation
         * time and is replaced each time a non-null date is shown.
         */
        private var dateTime = DateTime.now()

        fun populate(data: ScheduleControlViewModel, onDateSelected: (DateTime) -> Unit) {
            this.boundVM = data
            data.setBoundView(this)

            this.onDateSelected = onDateSelected
            setUIforDate(boundVM?.lastSelectedDate)
        }

        /**
         * A null date hides the detail layout and shows the playing-now text. A non-null date does
         * the reverse.
         */
        private fun setUIforDate(dateTime: DateTime?) {
            binding.scheduleDetailLayout.visibility = if (dateTime != null) View.VISIBLE else View.GONE
            binding.schedulePlayingNowText.visibility = if (dateTime != null) View.GONE else View.VISIBLE

            // On null the working value is left unchanged, so the pickers still open on the
            // previous value, or on the creation time.
            if (dateTime != null) {
                this.dateTime = dateTime
                binding.scheduleDateButton.text = this.dateTime.toString(DateTimeFormat.mediumDate())
                binding.scheduleTimeButton.text = this.dateTime.toString(DateTimeFormat.shortTime())

                binding.scheduleDateButton.requestLayout()
                binding.scheduleTimeButton.requestLayout()
            }

            // The listeners read this.dateTime when clicked rather than when attached, so the
            // dialogs open on the latest pick. Joda months run 1–12 and the picker's run 0–11, so
            // March (3) is passed as 2.
            binding.scheduleDateButton.setOnClickListener { view: View ->
                val dialog = DatePickerDialog(
                    view.context,
                    this,
                    this.dateTime.year,
                    this.dateTime.monthOfYear - 1,
                    this.dateTime.dayOfMonth
                )
                // Days before today are blocked in the date dialog, but the time dialog sets no
                // lower bound.
                dialog.datePicker.minDate = DateTime.now().millis
                dialog.show()
            }

            // The final false argument asks for a 12-hour clock rather than a 24-hour one.
            binding.scheduleTimeButton.setOnClickListener { view: View ->
                val dialog = TimePickerDialog(
                    view.context,
                    this,
                    this.dateTime.hourOfDay,
                    this.dateTime.minuteOfHour,
                    false
                )
                dialog.show()
            }
        }

        /**
         * The hour and minute are kept from the working value. Joda adjusts an invalid day when
         * the month changes, for example 31 January becomes the end of February, and the picked
         * day is then applied.
         */
        override fun onDateSet(datePicker: DatePicker?, year: Int, month: Int, dayOfMonth: Int) {
            // the picker's month is zero-based
            dateTime = dateTime.withYear(year).withMonthOfYear(month + 1).withDayOfMonth(dayOfMonth)
            binding.scheduleDateButton.text = dateTime.toString(DateTimeFormat.mediumDate())
            onDateSelected?.invoke(dateTime)
            // The model field is set directly rather than through updateDate, because the button
            // text was already updated above.
            boundVM?.lastSelectedDate = dateTime
        }

        /**
         * The year, month and day are kept from the working value, so a date picked earlier
         * survives a time pick.
         */
        override fun onTimeSet(timePicker: TimePicker?, hourOfDay: Int, minute: Int) {
            dateTime = dateTime.withHourOfDay(hourOfDay).withMinuteOfHour(minute)
            binding.scheduleTimeButton.text = dateTime.toString(DateTimeFormat.shortTime())
            onDateSelected?.invoke(dateTime)
            boundVM?.lastSelectedDate = dateTime
        }

        fun updateDate(time: DateTime?) {
            setUIforDate(time)
        }
    }
}
