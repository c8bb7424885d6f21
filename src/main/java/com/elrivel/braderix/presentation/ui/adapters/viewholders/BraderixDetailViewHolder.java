/*
 * Holds the title, duration and date views of a detail row and fills them from a Braderix, keeping
 * the object for the inherited click handling.
 */
package com.elrivel.braderix.presentation.ui.adapters.viewholders;

import android.view.View;
import android.widget.TextView;

import app.util.TimeFormat;

import com.elrivel.braderix.R;
import com.elrivel.braderix.domain.model.Braderix;

public class BraderixDetailViewHolder extends ClickableItemViewHolder {
    public TextView titleView;
    public TextView durationView;
    public TextView dateView;

    public BraderixDetailViewHolder(View view) {
        super(view);

        // Looked up directly, not through a generated binding. A missing id leaves the field null,
        // and bindBraderix then throws.
        titleView = view.findViewById(R.id.title);
        durationView = view.findViewById(R.id.duration);
        dateView = view.findViewById(R.id.date);
    }

    @Override
    public void bindBraderix(Braderix braderix) {
        // Stored before the views are filled, so the holder keeps the braderix even if a text
        // update below throws.
        this.braderix = braderix;

        titleView.setText(braderix.getTitle());
        // The duration is given in milliseconds and shown through the shared time formatter.
        durationView.setText(TimeFormat.formatTime(braderix.getDurationInMilis()));
        // The date goes through the date-time formatter, unlike the duration above.
        dateView.setText(TimeFormat.formatDateTime(braderix.getDate()));
    }
}
