package app.library.view;

import android.os.Parcelable;

import app.library.task.Task;

import com.elrivel.braderix.domain.model.Braderix;

import java.util.List;

public interface BraderixListView extends Task {

    /**
     * onBraderixImported fires for an id match; onImportComplete gets every removed item.
     */
    interface BraderixListListener {
        void onBraderixImported(Braderix braderix);

        void onImportComplete(List<Parcelable> importedItems);
    }

}
