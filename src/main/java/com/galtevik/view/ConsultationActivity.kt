/*
 * Collects a consultation request (phone, name, date, time, comment) and sends it through the view
 * model's user API. onCreate prefills name and phone from the first stored User in the view
 * model's Realm and seeds default date and time texts. It also builds the pickers and binds the
 * view model's error, success and loading LiveData to observers. onClick either opens a picker or,
 * for the reserve button, validates the fields in turn and stops at the first failure. A valid
 * request raises loading and subscribes to the API call, holding the subscription in the view
 * model's composite disposable.
 */
package com.galtevik.view

import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.os.Bundle
import android.transition.Explode
import android.util.Patterns
import android.view.MenuItem
import android.view.View
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import com.galtevik.common.model.User
import com.galtevik.elezaby.R
import com.galtevik.viewmodel.ConsultationViewModel
import core.app.callbacks.ErrorConsumer
import core.app.callbacks.SuccessConsumer
import core.app.common.base.AddressActivityCallback
import core.app.common.utils.DateTimeUtils
import core.app.ui.DateSetListener
import core.app.ui.ErrorObserver
import core.app.ui.LoadingObserver
import core.app.ui.SuccessObserver
import core.app.ui.TimeSetListener
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.android.synthetic.main.activity_consultation.*
import java.text.SimpleDateFormat
import java.util.Calendar

class ConsultationActivity : AddressActivityCallback(), View.OnClickListener {

    /**
     * Both pickers are lateinit and built in onCreate; onClick checks isInitialized before showing
     * either one.
     */
    lateinit var timePicker: TimePickerDialog
    lateinit var datePicker: DatePickerDialog
    lateinit var viewmodel: ConsultationViewModel
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // set enter and exit transitions
        val explode = Explode()
        explode.duration = 1000
        window.enterTransition = explode
        window.exitTransition = explode
        setContentView(R.layout.activity_consultation)
        setSupportActionBar(findViewById(R.id.topAppBar))

        // Set up ActionBar
        if (supportActionBar != null) {
            supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        }
        if (supportActionBar != null) {
            supportActionBar!!.setDisplayShowHomeEnabled(true)
        }

        // ViewModelProvider scopes the view model to this activity, so the same instance survives
        // rotation.
        viewmodel = ViewModelProvider(this)[ConsultationViewModel::class.java]
        val realm = viewmodel.realm
        // findFirst returns null when no user is stored, and then the name and phone fields stay
        // empty.
        val user = realm.where(User::class.java).findFirst()
        if (user != null) {
            patient_number_et!!.setText(user.phone)
            patient_name_et!!.setText(user.name)
        }


        val currentTime = Calendar.getInstance()
        val hour = currentTime[Calendar.HOUR_OF_DAY]
        val minute = currentTime[Calendar.MINUTE]
        // The current hour and minute are parsed through "HH:mm" into a time-of-day Date, then 30
        // minutes are added. At 23:45 the field shows 00:15, because the format drops the day.
        val d4 = SimpleDateFormat("HH:mm")
        val date1 = d4.parse("$hour:$minute")
        val calendar = Calendar.getInstance()
        calendar.time = date1
        calendar.add(Calendar.MINUTE, 30)
        time_et!!.text = d4.format(calendar.time)
        // The picker opens at the current time in 24-hour mode, not at the shifted time shown in
        // the field.
        timePicker = TimePickerDialog(this, TimeSetListener(this), hour, minute, true)
        timePicker.setTitle(resources.getString(R.string.select_time))
        val year = currentTime[Calendar.YEAR]
        val month = currentTime[Calendar.MONTH]
        val day = currentTime[Calendar.DAY_OF_MONTH]
        // Calendar months are zero-based, so a MONTH value of 2 shows as 3; parts are not
        // zero-padded.
        day_et!!.text = "$day-${month+1}-$year"
        datePicker = DatePickerDialog(this, DateSetListener(this), year, month, day)
        // minDate is the current moment and maxDate eight days later; minDate is set first because
        // currentTime is changed right after.
        datePicker.datePicker.minDate = currentTime.timeInMillis
        currentTime.add(Calendar.DAY_OF_YEAR,8)
        datePicker.datePicker.maxDate = currentTime.timeInMillis
        day_et.setOnClickListener(this)
        time_et.setOnClickListener(this)
        reserve_bt.setOnClickListener(this)
        viewmodel.error.observe(this, ErrorObserver(this))
        viewmodel.success.observe(this, SuccessObserver(this))
        viewmodel.loading.observe(this, LoadingObserver(this))
    }


    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        var retValue = true
        // The toolbar up arrow goes through onBackPressed, so it gets the same slide-down
        // transition.
        if (android.R.id.home == item.itemId) {
            onBackPressed()
        } else retValue = super.onOptionsItemSelected(item)
        return retValue
    }

    override fun onClick(view: View?) {
        val id = view?.id
        if (id == R.id.reserve_bt) {
            // Errors from a previous attempt are cleared first, so only the current failure is
            // marked.
            patient_number_et.error = null
            patient_name_et.error = null
            // Checks run in order: day, time, date-time validity, name, phone. Each failure
            // returns early, so one press shows at most one message.
            if (day_et.text.isEmpty()) {
                c0.a.a.a.c(
                    this,
                    resources.getString(R.string.select_day),
                    Toast.LENGTH_LONG
                ).show()
                return
            }
            if (time_et.text.isEmpty()) {
                c0.a.a.a.c(
                    this,
                    resources.getString(R.string.select_time),
                    Toast.LENGTH_LONG
                ).show()
                return
            }
            val dateTime = day_et!!.text.toString()
            val time = time_et!!.text.toString()
            // The texts are passed as they stand in the fields; onCreate seeds them as "d-M-yyyy"
            // and "HH:mm".
            if (DateTimeUtils.isInvalidDateTime(dateTime,time)){
                c0.a.a.a.c(
                    this,
                    resources.getString(R.string.select_valid_time),
                    Toast.LENGTH_LONG
                ).show()
                return
            }

            if (patient_name_et.text.isEmpty()) {
                patient_name_et.error = resources.getString(R.string.required)
                return

            }
            val phone = patient_number_et.text.toString()
            // The raw text must match the platform PHONE pattern, and the trimmed value must be 11
            // characters starting with "01". So "01234567890" passes and "1234567890" fails on
            // length.
            if (!Patterns.PHONE.matcher(phone).matches() || phone.trim().length != 11 || phone.trim().substring(0, 2) != "01") {
                patient_number_et.error = resources.getString(R.string.phone_not_vaild)
                return
            }
            // Values are trimmed before sending, although the day, time and name checks above used
            // the untrimmed text.
            val data = HashMap<String,String>()
            data["phone"] = patient_number_et!!.text.toString().trim()
            data["name"] = patient_name_et!!.text.toString().trim()
            data["time"] = time_et!!.text.toString().trim()
            data["date"] = day_et!!.text.toString().trim()
            data["comment"] = comment_et!!.text.toString().trim()
            o0.a.a.d.g(data.toString())
            // Loading is raised before subscribing; both consumers receive the view model, through
            // which the outcome is reported.
            viewmodel.loading.value = true
            // The request runs on the io scheduler and its result is delivered on the main thread;
            // the composite disposable keeps the subscription.
            viewmodel.compositeDisposable.add(
                viewmodel.userApi.sendConsultation(data)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(SuccessConsumer(viewmodel), ErrorConsumer(viewmodel))
            )

        } else {
            // A picker is shown only if it is not already visible, so repeated taps do not reopen
            // it.
            if (id == R.id.time_et && ::timePicker.isInitialized){
                if (!timePicker.isShowing){
                    timePicker.show()
                }
            }else if (id == R.id.day_et && ::datePicker.isInitialized){
                if (!datePicker.isShowing){
                    datePicker.show()
                }
            }
        }
    }
    /**
     * The custom transition is applied after the inherited back handling has begun closing the
     * activity.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        overridePendingTransition(R.anim.no_change, R.anim.slide_down_info)
    }
}
