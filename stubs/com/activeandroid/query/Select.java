// Stand-in for ActiveAndroid (com.activeandroid), which no registry serves: a SELECT of whole rows
// of one model's table, with a parameterised WHERE and an ORDER BY.
package com.activeandroid.query;

import android.database.Cursor;

import com.activeandroid.ActiveAndroid;
import com.activeandroid.Model;

import java.util.ArrayList;
import java.util.List;

public final class Select {

    public From from(Class<? extends Model> table) {
        return new From(table);
    }

    public static final class From {
        private final Class<? extends Model> type;
        private String where;
        private Object[] arguments = new Object[0];
        private String orderBy;

        From(Class<? extends Model> type) {
            this.type = type;
        }

        public From where(String clause, Object... args) {
            where = clause;
            arguments = args;
            return this;
        }

        public From orderBy(String order) {
            orderBy = order;
            return this;
        }

        @SuppressWarnings("unchecked")
        public <T extends Model> List<T> execute() {
            String[] args = new String[arguments.length];
            for (int i = 0; i < args.length; i++) {
                args[i] = arguments[i] == null ? null : String.valueOf(arguments[i]);
            }
            List<T> rows = new ArrayList<>();
            try (Cursor cursor = ActiveAndroid.getDatabase().query(Model.tableName(type), null, where, args,
                    null, null, orderBy)) {
                while (cursor.moveToNext()) {
                    rows.add((T) Model.fromCursor(type, cursor));
                }
            }
            return rows;
        }

        /**
         * Runs the full query and keeps only the first row, whereas ActiveAndroid adds LIMIT 1
         * before querying.
         */
        public <T extends Model> T executeSingle() {
            List<T> rows = execute();
            return rows.isEmpty() ? null : rows.get(0);
        }
    }
}
