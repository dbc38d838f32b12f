/*
 * Handles a click on one row of the activity list. It looks up the row's name in the activity's
 * nameList to set selectedIndex, then builds an AlertDialog from dialog_activity_select with a
 * go-back button. The dialog's log and start layouts are stored on the activity and given
 * SelectLogSessionClickListener and SelectStartSessionClickListener, each holding the activity and
 * the dialog, and only then is the dialog shown.
 */
package com.torlarex.bodymassindex.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AlertDialog;

import com.torlarex.bodymassindex.R;

import app.ui.listeners.CloseDialogListener;
import app.ui.listeners.NameCodePair;
import app.ui.listeners.SelectLogSessionClickListener;
import app.ui.listeners.SelectStartSessionClickListener;

/**
 * Listens for click event for items in Activity Selection List
 * performing list-specific tasks
 */
public final class ActivitySelectItemListener implements View.OnClickListener {

    /**
     * The holder serves only to reach its owning ActivitySelect; item is the pair bound to the row
     * when this listener was made.
     */
    public final ActivitySelect.ActivitySelectViewHolder holder;
    public final NameCodePair item;

    public ActivitySelectItemListener(ActivitySelect.ActivitySelectViewHolder holder, NameCodePair item) {

        this.holder = holder;

        this.item = item;
    }

    @Override
    public final void onClick(View v) {

        ActivitySelect activitySelect = holder.getActivitySelect();

        // indexOf compares with equals, so two catalog entries with the same name both resolve to
        // the first one's index, and a name absent from nameList gives -1.
        activitySelect.selectedIndex = activitySelect.nameList.indexOf(item.name);

        AlertDialog selectDialog;

        AlertDialog.Builder dialogBuilder =
                new AlertDialog.Builder(activitySelect);

        dialogBuilder.setNegativeButton(activitySelect.getResources()
                .getString(R.string.common_go_back_text),
                new CloseDialogListener());

        // Create dialog
        LayoutInflater inflater =
                (LayoutInflater) activitySelect.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View customDialogView =
                inflater.inflate(R.layout.dialog_activity_select, null);

        dialogBuilder.setView(customDialogView);

        activitySelect.logActivityLayout = (RelativeLayout) customDialogView
                .findViewById(R.id.rl_log_activity);

        activitySelect.startActivityLayout = (RelativeLayout) customDialogView
                .findViewById(R.id.rl_start_activity);

        // The dialog has to exist before the two layout listeners below are built, because each of
        // them is handed this dialog.
        selectDialog = dialogBuilder.create();

        activitySelect.logActivityLayout
                .setOnClickListener(new SelectLogSessionClickListener(
                        activitySelect, selectDialog));
        activitySelect.startActivityLayout
                .setOnClickListener(new SelectStartSessionClickListener(
                        activitySelect, selectDialog));

        selectDialog.show();

    }
}
