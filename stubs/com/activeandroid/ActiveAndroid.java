// Stand-in for ActiveAndroid (com.activeandroid), which no registry serves: opens an SQLite database
// with one table per model class and gives its transactions.
package com.activeandroid;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.List;

public final class ActiveAndroid {
    private static SQLiteOpenHelper helper;

    private ActiveAndroid() {
    }

    public static synchronized void initialize(final Configuration configuration) {
        if (helper != null) {
            helper.close();
        }
        // In this stub the schema version is fixed at 1, onUpgrade does nothing and tables are
        // created on each open with IF NOT EXISTS; ActiveAndroid itself takes the version from its
        // configuration and runs migration scripts on upgrade.
        helper = new SQLiteOpenHelper(configuration.context, configuration.databaseName, null, 1) {
            @Override
            public void onConfigure(SQLiteDatabase db) {
                db.setForeignKeyConstraintsEnabled(true);
            }

            @Override
            public void onCreate(SQLiteDatabase db) {
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }

            @Override
            public void onOpen(SQLiteDatabase db) {
                createTables(db, configuration.modelClasses);
            }
        };
    }

    public static SQLiteDatabase getDatabase() {
        if (helper == null) {
            throw new IllegalStateException("ActiveAndroid is not initialized");
        }
        return helper.getWritableDatabase();
    }

    public static void beginTransaction() {
        getDatabase().beginTransaction();
    }

    public static void setTransactionSuccessful() {
        getDatabase().setTransactionSuccessful();
    }

    public static void endTransaction() {
        getDatabase().endTransaction();
    }

    private static void createTables(SQLiteDatabase db, List<Class<? extends Model>> classes) {
        for (Class<? extends Model> type : classes) {
            StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(Model.tableName(type))
                    .append(" (Id INTEGER PRIMARY KEY AUTOINCREMENT");
            for (java.lang.reflect.Field field : Model.columns(type)) {
                com.activeandroid.annotation.Column column =
                        field.getAnnotation(com.activeandroid.annotation.Column.class);
                sql.append(", ").append(column.name()).append(' ').append(Model.sqlType(field.getType()));
                if (Model.class.isAssignableFrom(field.getType())) {
                    sql.append(" REFERENCES ").append(Model.tableName(field.getType().asSubclass(Model.class)))
                            .append("(Id) ON DELETE ").append(column.onDelete().name().replace('_', ' '));
                }
            }
            db.execSQL(sql.append(')').toString());
        }
    }
}
