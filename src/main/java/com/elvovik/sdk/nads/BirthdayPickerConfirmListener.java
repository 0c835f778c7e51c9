/*
 * Handles the confirm button of a year and month picker dialog. It maps the pickers' values onto
 * AdManager's yearList and monthList. When both values are real selections, it enables the save
 * button, writes the formatted date into adManager.birthdayView, derives adManager.userAge and
 * closes the dialog. Otherwise it shows a toast and leaves the dialog open.
 */
package com.elvovik.sdk.nads;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.Button;
import android.widget.NumberPicker;
import android.widget.Toast;

class BirthdayPickerConfirmListener implements View.OnClickListener {
    final AdManager adManager;
    final NumberPicker yearPicker;
    final NumberPicker monthPicker;
    final Activity activity;
    final Button btnSave;
    final Dialog dialog;

    BirthdayPickerConfirmListener(AdManager adManager, NumberPicker yearPicker, NumberPicker monthPicker, Activity activity, Button btnSave, Dialog dialog) {
        this.adManager = adManager;
        this.yearPicker = yearPicker;
        this.monthPicker = monthPicker;
        this.activity = activity;
        this.btnSave = btnSave;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        int year = this.yearPicker.getValue();
        int month = this.monthPicker.getValue();
        // Picker values are treated as 1-based, so a value of 1 reads element 0 of each list.
        String yearText = adManager.yearList.get(year - 1);
        String monthText = adManager.monthList.get(month - 1);
        // 96 and 6 are the pickers' "not selected" entries
        if (year != 96 && month != 6) {
            btnSave.setEnabled(true);
            int birthYear = Integer.parseInt(yearText);
            int birthMonth = Integer.parseInt(monthText);
            if (adManager.birthdayView != null) {
                adManager.birthdayView.setText(AdManager.getTimeOfYMD(birthYear, birthMonth) + " ");
                // Age is computed from day 13 of the chosen month and is only updated when
                // birthdayView exists.
                adManager.userAge = AdManager.getAgeFromBirthTime(AdManager.converToDate(birthYear + "-" + birthMonth + "-13"));
            }
            dialog.dismiss();
        } else {
            Toast.makeText(activity, " Year or month cannot be empty \uff01", Toast.LENGTH_SHORT).show();
        }
    }
}
