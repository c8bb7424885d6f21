/*
 * Provides one process-wide Room database whose file starts as a copy of a bundled prepopulated
 * asset, and carries its schema from version 1 up to 4. getInstance creates the instance lazily,
 * and buildDatabase configures the builder and registers three Migration objects that Room chains
 * in order for an older file. Each migration passes SQL strings to s on the given database. Tables
 * whose columns change are rebuilt by create, copy, drop and rename, and their indexes are then
 * recreated.
 */
package com.elrivel.braderix.storage;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.elrivel.braderix.storage.dao.AnnotationDao;
import com.elrivel.braderix.storage.dao.BraderixDao;
import com.elrivel.braderix.storage.dao.ConversionStatusDao;
import com.elrivel.braderix.storage.dao.FolderDao;
import com.elrivel.braderix.storage.dao.SubscriptionDao;

import java.util.ArrayList;
import java.util.List;

public abstract class AppDatabase extends RoomDatabase {

    /**
     * Declared volatile so a thread that sees a non-null value in the unlocked check also sees the
     * fully built database.
     */
    private static volatile AppDatabase INSTANCE;

    public static AppDatabase getInstance(Context context) {
        // The first null check skips the lock once the instance exists, so later calls pay no
        // synchronization cost.
        if (INSTANCE == null) {
            synchronized (AppDatabase.class) {
                // Checked again inside the lock so two threads that both saw null cannot build two
                // databases.
                if (INSTANCE == null) {
                    INSTANCE = buildDatabase(context);
                }
            }
        }
        return INSTANCE;
    }

    private static AppDatabase buildDatabase(Context context) {
        // The application context is used so the singleton does not keep the caller's Activity or
        // Service alive. When no database file exists yet, Room copies prepopulate/init.db from
        // the assets.
        RoomDatabase.Builder<AppDatabase> builder = Room.databaseBuilder(context.getApplicationContext(), AppDatabase.class,
                        "canomapp22.db")
                .createFromAsset("prepopulate/init.db");
        // The registered steps form the path 1→2→3→4, so a file at version 1, 2 or 3 is upgraded
        // one step at a time.
        builder.addMigrations(AppDatabase.migration1To2, migration2To3, migration3To4);
        builder.c();
        return builder
                .d();
    }

    /**
     * Only the version number changes here, but the step is still needed so the chain from version
     * 1 has no gap.
     */
    public static final Migration migration1To2 = new Migration(1, 2) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            // no schema changes
        }
    };

    /**
     * Migration that adds the folder name to Braderix and renames Item to Annotation
     */
    public static final Migration migration2To3 = new Migration(2, 3) {
        // The old column Folder holds folder ids and is copied into folder_Id. folder_name is then
        // filled by a correlated subquery, so a row whose folder_Id matches no Folder row keeps a
        // null name.
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            // create new table
            database.s(
                    "CREATE TABLE BraderixTemp (Id INTEGER PRIMARY KEY AUTOINCREMENT, title TEXT, date INTEGER, file TEXT, directory TEXT, duration INTEGER, folder_Id INTEGER, folder_name TEXT);");
            // copy data from old to new (old column Folder is actually the id of Folder).
            // folder_Name remains null and must be filled in.
            database.s(
                    "INSERT INTO BraderixTemp (id, title, date, file, directory, duration, folder_Id) SELECT id, title, date, file, directory, duration, Folder FROM Braderix;");
            // update folder_name
            database.s(
                    "UPDATE BraderixTemp SET folder_name = (SELECT name FROM Folder WHERE Folder.Id = BraderixTemp.folder_Id)");
            // drop old, rename new
            database.s("DROP TABLE Braderix;");
            database.s("ALTER TABLE BraderixTemp RENAME TO Braderix;");
            // Dropping Braderix also dropped its indexes. With one entry, the loop produces CREATE
            // INDEX index_Braderix_title ON Braderix (title);.
            List<String> indicesBraderix = new ArrayList<>();
            indicesBraderix.add("title");
            indicesBraderix.forEach(indice ->
                    database.s("CREATE INDEX index_Braderix_" + indice + " ON Braderix (" + indice + ");")
            );

            // create new table Annotation
            database.s("CREATE TABLE AnnotationTemp (" +
                    " Id INTEGER PRIMARY KEY AUTOINCREMENT," +
                    " title TEXT," +
                    " content TEXT," +
                    " position INTEGER," +
                    " type INTEGER," +
                    " Braderix INTEGER," +
                    " FOREIGN KEY(Braderix) REFERENCES Braderix(Id) ON UPDATE NO ACTION ON DELETE CASCADE );");
            // copy, drop, and rename
            database.s("INSERT INTO AnnotationTemp (id, title, content, position, type, Braderix) SELECT id, title, content, position, type, Braderix FROM Item;");
            // Item is dropped only after its rows were copied into AnnotationTemp with the same
            // ids and Braderix references.
            database.s("DROP TABLE Item;");
            database.s("ALTER TABLE AnnotationTemp RENAME TO Annotation;");

            // Folder is not rebuilt. It only gains the index index_Folder_name on its name column.
            List<String> indicesFolder = new ArrayList<>();
            indicesFolder.add("name");
            indicesFolder.forEach(indice ->
                    database.s("CREATE INDEX index_Folder_" + indice + " ON Folder (" + indice + ");")
            );

        }
    };

    public static final Migration migration3To4 = new Migration(3, 4) {
        // Braderix gains lastModifiedAt, firestoreId and sessionURI, but only lastModifiedAt is
        // filled during the copy. strftime with %s gives whole seconds since the epoch, and
        // multiplying by 1000 gives milliseconds, so 5 seconds becomes 5000 and the last three
        // digits are always zero.
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            // create new table with new columns.
            database.s(
                    "CREATE TABLE BraderixTemp (Id INTEGER PRIMARY KEY AUTOINCREMENT, title TEXT, date INTEGER, file TEXT, directory TEXT, duration INTEGER, folder_Id INTEGER, folder_name TEXT, lastModifiedAt INTEGER, firestoreId TEXT, sessionURI TEXT);");

            // add the two new columns to the sql, their default values are null respectively.
            // also set lastModifiedAtTimestamp to "now" (=timeInMillis)
            database.s("INSERT INTO BraderixTemp (id, title, date, file, directory, duration, folder_Id, folder_name, lastModifiedAt) SELECT id, title, date, file, directory, duration, folder_id, folder_name," +
                    " strftime(\"%s\", \"now\") * 1000 as lastModifiedAt" +
                    " FROM Braderix");
            // drop old, rename new
            database.s("DROP TABLE Braderix;");
            database.s("ALTER TABLE BraderixTemp RENAME TO Braderix;");
            // index must be done again.
            List<String> indicesBraderix = new ArrayList<>();
            // Recreates index_Braderix_title, which was lost again when this migration dropped the
            // old table.
            indicesBraderix.add("title");
            indicesBraderix.forEach(indice ->
                    database.s("CREATE INDEX index_Braderix_" + indice + " ON Braderix (" + indice + ");")
            );

            // create new table Annotation, add sessionURI
            database.s("CREATE TABLE AnnotationTemp (" +
                    "Id INTEGER PRIMARY KEY AUTOINCREMENT," +
                    " title TEXT," +
                    " content TEXT," +
                    " position INTEGER," +
                    " type INTEGER," +
                    " Braderix INTEGER," +
                    " sessionURI TEXT," +
                    " FOREIGN KEY(Braderix) REFERENCES Braderix(Id) ON UPDATE NO ACTION ON DELETE CASCADE);");
            // copy, drop, and rename
            database.s("INSERT INTO AnnotationTemp (Id, title, content, position, type, Braderix) SELECT Id, title, content, position, type, Braderix FROM Annotation");
            // Annotation is rebuilt after Braderix. Copied rows get a null sessionURI because the
            // old table has no such column.
            database.s("DROP TABLE Annotation;");
            // After the rename, Annotation keeps its old ids and its cascading delete on Braderix.
            database.s("ALTER TABLE AnnotationTemp RENAME TO Annotation;");

            // add the new table ConversionStatus entity
            database.s("CREATE TABLE ConversionStatus (" +
                    "id INTEGER PRIMARY KEY AUTOINCREMENT," +
                    " braderixId INTEGER," +
                    " variantId TEXT," +
                    " modifiedAt INTEGER," +
                    " conversionResult TEXT," +
                    " conversionMessageStatus TEXT," +
                    " title TEXT," +
                    " message TEXT," +
                    " downloadUrl TEXT," +
                    " downloadLocalPath TEXT," +
                    " youtubeChapters TEXT" +
                    ");");

            // ConversionStatus is new, so it starts empty and needs no copy step. Subscriptions,
            // created next, is also empty, so its NOT NULL columns need no default values.
            database.s("CREATE INDEX index_ConversionStatus_braderixId ON ConversionStatus (braderixId);");
            database.s("CREATE INDEX index_ConversionStatus_variantId ON ConversionStatus (variantId);");
            database.s("CREATE INDEX index_ConversionStatus_conversionResult ON ConversionStatus (conversionResult);");

            // add the new table for subscriptions
            database.s("CREATE TABLE Subscriptions (id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT, subscriptionStatusJson TEXT, " +
                    "subAlreadyOwned INTEGER NOT NULL, isLocalPurchase INTEGER NOT NULL, " +
                    "sku TEXT, purchaseToken TEXT, isEntitlementActive INTEGER NOT NULL, " +
                    "willRenew INTEGER NOT NULL, activeUntilMillisec INTEGER, " +
                    "isFreeTrial INTEGER NOT NULL, isGracePeriod INTEGER NOT NULL, " +
                    "isAccountHold INTEGER NOT NULL)");
        }
    };

    /**
     * These abstract accessors give callers the data access objects, and a concrete subclass
     * supplies their implementations.
     */
    public abstract AnnotationDao annotationDao();

    public abstract BraderixDao braderixDao();

    public abstract FolderDao folderDao();

    public abstract ConversionStatusDao conversionStatusDao();

    public abstract SubscriptionDao subscriptionDao();

}
