/*
 * Builds, checks and serves the SQLite schema behind AppDatabase through Room: five tables, their
 * indexes and a room_master_table row. Each of the five DAO getters creates its implementation on
 * first call inside a lock on this object and caches it in a volatile field, so later calls return
 * that same instance. f wraps the schema work in an anonymous callback: a creates the tables, b
 * drops them, d records the database, enables foreign keys and notifies the listeners in h, and g
 * compares each table's expected shape with the one found in the database. e hands the table names
 * to an i0, and l maps each DAO interface to the converters its implementation reports.
 */
package com.elrivel.braderix.storage;

import androidx.room.b0;
import androidx.room.i0;
import androidx.room.q0;
import androidx.room.s0;

import com.elrivel.braderix.storage.dao.AnnotationDao;
import com.elrivel.braderix.storage.dao.AnnotationDao2;
import com.elrivel.braderix.storage.dao.AnnotationDao_Impl;
import com.elrivel.braderix.storage.dao.BraderixDao_Impl;
import com.elrivel.braderix.storage.dao.ConversionStatusDao;
import com.elrivel.braderix.storage.dao.ConversionStatusDao2;
import com.elrivel.braderix.storage.dao.ConversionStatusDao_Impl;
import com.elrivel.braderix.storage.dao.FolderDao_Impl;
import com.elrivel.braderix.storage.dao.SubscriptionDao;
import com.elrivel.braderix.storage.dao.SubscriptionDao_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class AppDatabase_Impl extends AppDatabase {
  /**
   * The field names do not follow the getter names: this field is returned by annotationDao() and
   * holds a BraderixDao_Impl.
   */
  private volatile AnnotationDao2 braderixDao;

  /**
   * Returned by braderixDao() and holds an AnnotationDao_Impl.
   */
  private volatile AnnotationDao annotationDao;

  /**
   * Double-checked creation: once the field is set, the unlocked read returns it without taking
   * any lock, and only callers that see null enter the synchronized block.
   */
  @Override
  public AnnotationDao braderixDao() {
    if (annotationDao != null) {
      return annotationDao;
    } else {
      // All five getters lock on this same object, so a thread building one DAO briefly holds up
      // first-time callers of the others.
      synchronized(this) {
        // Re-checked under the lock because two threads can both pass the outer null test; without
        // this each would build its own AnnotationDao_Impl and one caller would keep an instance
        // the field no longer holds.
        if(annotationDao == null) {
          annotationDao = new AnnotationDao_Impl(this);
        }
        return annotationDao;
      }
    }
  }

  /**
   * Same double-checked pattern as braderixDao(); because the field is volatile, the
   * BraderixDao_Impl built inside the lock is seen fully constructed by threads taking the
   * unlocked path.
   */
  @Override
  public AnnotationDao2 annotationDao() {
    if (braderixDao != null) {
      return braderixDao;
    } else {
      synchronized(this) {
        if(braderixDao == null) {
          braderixDao = new BraderixDao_Impl(this);
        }
        return braderixDao;
      }
    }
  }

  /**
   * Named folderDao and returned by folderDao(), but typed as ConversionStatusDao and filled with
   * a FolderDao_Impl.
   */
  private volatile ConversionStatusDao folderDao;

  /**
   * Same lazy, locked creation as the getters above, caching a single FolderDao_Impl.
   */
  @Override
  public ConversionStatusDao folderDao() {
    if (folderDao != null) {
      return folderDao;
    } else {
      synchronized(this) {
        if(folderDao == null) {
          folderDao = new FolderDao_Impl(this);
        }
        return folderDao;
      }
    }
  }

  /**
   * Holds the ConversionStatusDao2 implementation; the plain ConversionStatusDao interface is
   * served by folderDao() instead.
   */
  private volatile ConversionStatusDao2 conversionStatusDao;

  /**
   * Lazily builds and caches one ConversionStatusDao_Impl, using the same locking as the other
   * getters.
   */
  @Override
  public ConversionStatusDao2 conversionStatusDao() {
    if (conversionStatusDao != null) {
      return conversionStatusDao;
    } else {
      synchronized(this) {
        if(conversionStatusDao == null) {
          conversionStatusDao = new ConversionStatusDao_Impl(this);
        }
        return conversionStatusDao;
      }
    }
  }

  private volatile SubscriptionDao subscriptionDao;

  /**
   * Lazily builds and caches one SubscriptionDao_Impl, using the same locking as the other
   * getters.
   */
  @Override
  public SubscriptionDao subscriptionDao() {
    if (subscriptionDao != null) {
      return subscriptionDao;
    } else {
      synchronized(this) {
        if(subscriptionDao == null) {
          subscriptionDao = new SubscriptionDao_Impl(this);
        }
        return subscriptionDao;
      }
    }
  }

  @Override
  protected i0 e() {
    // Both maps are empty with initial capacity 0, so the i0 receives no shadow-table or view
    // entries.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // The five names must match the tables created in a and checked in g; a table added there but
    // left out here is absent from this list.
    return new i0(this, _shadowTablesMap, _viewTables, "Braderix","Annotation","Folder","ConversionStatus","Subscriptions");
  }

  @Override
  protected c.s.a.c_2 f(b0 config) {
    // The anonymous subclass supplies every schema step; the 4 and the two strings after the class
    // body are passed through to s0 unchanged.
    final s0 _openCallback = new s0(config, new s0.a(4) {
      @Override
      public void a(c.s.a.b_2 _db) {
        // IF NOT EXISTS makes each statement a no-op on a table that already exists, so running a
        // against an older table never changes its columns.
        _db.s("CREATE TABLE IF NOT EXISTS `Braderix` (`Id` INTEGER PRIMARY KEY AUTOINCREMENT, `title` TEXT, `date` INTEGER, `file` TEXT, `directory` TEXT, `duration` INTEGER, `lastModifiedAt` INTEGER, `firestoreId` TEXT, `sessionURI` TEXT, `folder_Id` INTEGER, `folder_name` TEXT)");
        // folder_Id and folder_name are plain columns with no foreign key to Folder, so renaming
        // or deleting a Folder row leaves these copies unchanged.
        _db.s("CREATE INDEX IF NOT EXISTS `index_Braderix_title` ON `Braderix` (`title`)");
        // The Braderix column is a foreign key to Braderix.Id with ON DELETE CASCADE. Deleting a
        // Braderix row removes its annotations only while foreign keys are enforced (see d).
        _db.s("CREATE TABLE IF NOT EXISTS `Annotation` (`Id` INTEGER PRIMARY KEY AUTOINCREMENT, `title` TEXT, `content` TEXT, `position` INTEGER, `type` INTEGER, `Braderix` INTEGER, `sessionURI` TEXT, FOREIGN KEY(`Braderix`) REFERENCES `Braderix`(`Id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        _db.s("CREATE TABLE IF NOT EXISTS `Folder` (`Id` INTEGER PRIMARY KEY AUTOINCREMENT, `name` TEXT)");
        _db.s("CREATE INDEX IF NOT EXISTS `index_Folder_name` ON `Folder` (`name`)");
        // braderixId is indexed but has no foreign key, so unlike Annotation these rows stay
        // behind when their Braderix row is deleted.
        _db.s("CREATE TABLE IF NOT EXISTS `ConversionStatus` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `braderixId` INTEGER, `variantId` TEXT, `modifiedAt` INTEGER, `conversionResult` TEXT, `conversionMessageStatus` TEXT, `title` TEXT, `message` TEXT, `downloadUrl` TEXT, `downloadLocalPath` TEXT, `youtubeChapters` TEXT)");
        _db.s("CREATE INDEX IF NOT EXISTS `index_ConversionStatus_braderixId` ON `ConversionStatus` (`braderixId`)");
        _db.s("CREATE INDEX IF NOT EXISTS `index_ConversionStatus_variantId` ON `ConversionStatus` (`variantId`)");
        _db.s("CREATE INDEX IF NOT EXISTS `index_ConversionStatus_conversionResult` ON `ConversionStatus` (`conversionResult`)");
        // Only this table declares NOT NULL columns; the flag columns must always be written,
        // while activeUntilMillisec, sku and purchaseToken may be null.
        _db.s("CREATE TABLE IF NOT EXISTS `Subscriptions` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `subscriptionStatusJson` TEXT, `subAlreadyOwned` INTEGER NOT NULL, `isLocalPurchase` INTEGER NOT NULL, `sku` TEXT, `purchaseToken` TEXT, `isEntitlementActive` INTEGER NOT NULL, `willRenew` INTEGER NOT NULL, `activeUntilMillisec` INTEGER, `isFreeTrial` INTEGER NOT NULL, `isGracePeriod` INTEGER NOT NULL, `isAccountHold` INTEGER NOT NULL)");
        // room_master_table is created after the five entity tables and holds one row.
        _db.s("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE with the fixed id overwrites any earlier row instead of adding a
        // second; the stored text is the same string passed first after the callback body.
        _db.s("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '73635f0cdba9e3da33fb7d19ed692493')");
      }

      // Drops the five tables, then calls b on every listener in h with the same database, in list
      // order.
      @Override
      public void b(c.s.a.b_2 _db) {
        _db.s("DROP TABLE IF EXISTS `Braderix`");
        _db.s("DROP TABLE IF EXISTS `Annotation`");
        _db.s("DROP TABLE IF EXISTS `Folder`");
        _db.s("DROP TABLE IF EXISTS `ConversionStatus`");
        _db.s("DROP TABLE IF EXISTS `Subscriptions`");
        // h may be null, so each listener loop is guarded; the size is read once before looping.
        if (AppDatabase_Impl.this.h != null) {
          for (int _i = 0, _size = AppDatabase_Impl.this.h.size(); _i < _size; _i++) {
            ((q0.b_2) AppDatabase_Impl.this.h.get(_i)).b(_db);
          }
        }
      }

      // Does no schema work of its own; it only calls a on each listener in h.
      @Override
      protected void c(c.s.a.b_2 _db) {
        if (AppDatabase_Impl.this.h != null) {
          for (int _i = 0, _size = AppDatabase_Impl.this.h.size(); _i < _size; _i++) {
            ((q0.b_2) AppDatabase_Impl.this.h.get(_i)).a(_db);
          }
        }
      }

      // The order is fixed: a_4 is set first, then foreign keys are enabled and r runs, and only
      // then are the listeners called, so they see a connection with foreign keys already on.
      @Override
      public void d(c.s.a.b_2 _db) {
        AppDatabase_Impl.this.a_4 = _db;
        // SQLite keeps foreign_keys per connection and leaves it off by default, so it has to be
        // set here rather than in a; without it the CASCADE on Annotation never fires.
        _db.s("PRAGMA foreign_keys = ON");
        AppDatabase_Impl.this.r(_db);
        if (AppDatabase_Impl.this.h != null) {
          for (int _i = 0, _size = AppDatabase_Impl.this.h.size(); _i < _size; _i++) {
            ((q0.b_2) AppDatabase_Impl.this.h.get(_i)).c(_db);
          }
        }
      }

      // Adds nothing beyond passing the database to androidx.room.a1.c_2.a.
      @Override
      public void f(c.s.a.b_2 _db) {
        androidx.room.a1.c_2.a(_db);
      }

      // Checks the five tables in order and returns at the first mismatch; if Braderix matches but
      // Annotation lacks sessionURI, the result is false with a message naming Annotation, and
      // Folder, ConversionStatus and Subscriptions are not examined.
      @Override
      protected s0.b_2 g(c.s.a.b_2 _db) {
        // The map's key set must list exactly the columns of the CREATE TABLE in a; the fourth
        // argument is 1 only for the primary-key column and 0 for the rest.
        final HashMap<String, androidx.room.a1.g_2.a> _columnsBraderix = new HashMap<String, androidx.room.a1.g_2.a>(11);
        _columnsBraderix.put("Id", new androidx.room.a1.g_2.a("Id", "INTEGER", false, 1, null, 1));
        _columnsBraderix.put("title", new androidx.room.a1.g_2.a("title", "TEXT", false, 0, null, 1));
        _columnsBraderix.put("date", new androidx.room.a1.g_2.a("date", "INTEGER", false, 0, null, 1));
        _columnsBraderix.put("file", new androidx.room.a1.g_2.a("file", "TEXT", false, 0, null, 1));
        _columnsBraderix.put("directory", new androidx.room.a1.g_2.a("directory", "TEXT", false, 0, null, 1));
        _columnsBraderix.put("duration", new androidx.room.a1.g_2.a("duration", "INTEGER", false, 0, null, 1));
        _columnsBraderix.put("lastModifiedAt", new androidx.room.a1.g_2.a("lastModifiedAt", "INTEGER", false, 0, null, 1));
        _columnsBraderix.put("firestoreId", new androidx.room.a1.g_2.a("firestoreId", "TEXT", false, 0, null, 1));
        _columnsBraderix.put("sessionURI", new androidx.room.a1.g_2.a("sessionURI", "TEXT", false, 0, null, 1));
        _columnsBraderix.put("folder_Id", new androidx.room.a1.g_2.a("folder_Id", "INTEGER", false, 0, null, 1));
        _columnsBraderix.put("folder_name", new androidx.room.a1.g_2.a("folder_name", "TEXT", false, 0, null, 1));
        // Braderix declares no foreign keys, so an empty set is expected; one index, on title,
        // mirrors index_Braderix_title.
        final HashSet<androidx.room.a1.g_2.b_2> _foreignKeysBraderix = new HashSet<androidx.room.a1.g_2.b_2>(0);
        final HashSet<androidx.room.a1.g_2.d_2> _indicesBraderix = new HashSet<androidx.room.a1.g_2.d_2>(1);
        _indicesBraderix.add(new androidx.room.a1.g_2.d_2("index_Braderix_title", false, Arrays.asList("title")));
        final androidx.room.a1.g_2 _infoBraderix = new androidx.room.a1.g_2("Braderix", _columnsBraderix, _foreignKeysBraderix, _indicesBraderix);
        // Reads the table's actual columns, foreign keys and indexes from the open database so
        // equals can compare them with the expected description.
        final androidx.room.a1.g_2 _existingBraderix = androidx.room.a1.g_2.a(_db, "Braderix");
        if (! _infoBraderix.equals(_existingBraderix)) {
          // The message shows both descriptions so a mismatch can be traced to the exact column,
          // key or index that differs.
          return new s0.b_2(false, "Braderix(com.elrivel.braderix.storage.data.Braderix).\n"
                  + " Expected:\n" + _infoBraderix + "\n"
                  + " Found:\n" + _existingBraderix);
        }
        final HashMap<String, androidx.room.a1.g_2.a> _columnsAnnotation = new HashMap<String, androidx.room.a1.g_2.a>(7);
        _columnsAnnotation.put("Id", new androidx.room.a1.g_2.a("Id", "INTEGER", false, 1, null, 1));
        _columnsAnnotation.put("title", new androidx.room.a1.g_2.a("title", "TEXT", false, 0, null, 1));
        _columnsAnnotation.put("content", new androidx.room.a1.g_2.a("content", "TEXT", false, 0, null, 1));
        _columnsAnnotation.put("position", new androidx.room.a1.g_2.a("position", "INTEGER", false, 0, null, 1));
        _columnsAnnotation.put("type", new androidx.room.a1.g_2.a("type", "INTEGER", false, 0, null, 1));
        _columnsAnnotation.put("Braderix", new androidx.room.a1.g_2.a("Braderix", "INTEGER", false, 0, null, 1));
        _columnsAnnotation.put("sessionURI", new androidx.room.a1.g_2.a("sessionURI", "TEXT", false, 0, null, 1));
        final HashSet<androidx.room.a1.g_2.b_2> _foreignKeysAnnotation = new HashSet<androidx.room.a1.g_2.b_2>(1);
        // Mirrors the DDL: parent table Braderix, ON DELETE CASCADE, ON UPDATE NO ACTION, local
        // column Braderix referencing Id; changing one side without the other makes this check
        // fail.
        _foreignKeysAnnotation.add(new androidx.room.a1.g_2.b_2("Braderix", "CASCADE", "NO ACTION",Arrays.asList("Braderix"),Arrays.asList("Id")));
        final HashSet<androidx.room.a1.g_2.d_2> _indicesAnnotation = new HashSet<androidx.room.a1.g_2.d_2>(0);
        final androidx.room.a1.g_2 _infoAnnotation = new androidx.room.a1.g_2("Annotation", _columnsAnnotation, _foreignKeysAnnotation, _indicesAnnotation);
        final androidx.room.a1.g_2 _existingAnnotation = androidx.room.a1.g_2.a(_db, "Annotation");
        if (! _infoAnnotation.equals(_existingAnnotation)) {
          return new s0.b_2(false, "Annotation(com.elrivel.braderix.storage.data.Annotation).\n"
                  + " Expected:\n" + _infoAnnotation + "\n"
                  + " Found:\n" + _existingAnnotation);
        }
        // Folder expects two columns and the single index on name.
        final HashMap<String, androidx.room.a1.g_2.a> _columnsFolder = new HashMap<String, androidx.room.a1.g_2.a>(2);
        _columnsFolder.put("Id", new androidx.room.a1.g_2.a("Id", "INTEGER", false, 1, null, 1));
        _columnsFolder.put("name", new androidx.room.a1.g_2.a("name", "TEXT", false, 0, null, 1));
        final HashSet<androidx.room.a1.g_2.b_2> _foreignKeysFolder = new HashSet<androidx.room.a1.g_2.b_2>(0);
        final HashSet<androidx.room.a1.g_2.d_2> _indicesFolder = new HashSet<androidx.room.a1.g_2.d_2>(1);
        _indicesFolder.add(new androidx.room.a1.g_2.d_2("index_Folder_name", false, Arrays.asList("name")));
        final androidx.room.a1.g_2 _infoFolder = new androidx.room.a1.g_2("Folder", _columnsFolder, _foreignKeysFolder, _indicesFolder);
        final androidx.room.a1.g_2 _existingFolder = androidx.room.a1.g_2.a(_db, "Folder");
        if (! _infoFolder.equals(_existingFolder)) {
          return new s0.b_2(false, "Folder(com.elrivel.braderix.storage.data.Folder).\n"
                  + " Expected:\n" + _infoFolder + "\n"
                  + " Found:\n" + _existingFolder);
        }
        // The expected three indexes here must match the three CREATE INDEX statements for
        // ConversionStatus in a, name for name.
        final HashMap<String, androidx.room.a1.g_2.a> _columnsConversionStatus = new HashMap<String, androidx.room.a1.g_2.a>(11);
        _columnsConversionStatus.put("id", new androidx.room.a1.g_2.a("id", "INTEGER", false, 1, null, 1));
        _columnsConversionStatus.put("braderixId", new androidx.room.a1.g_2.a("braderixId", "INTEGER", false, 0, null, 1));
        _columnsConversionStatus.put("variantId", new androidx.room.a1.g_2.a("variantId", "TEXT", false, 0, null, 1));
        _columnsConversionStatus.put("modifiedAt", new androidx.room.a1.g_2.a("modifiedAt", "INTEGER", false, 0, null, 1));
        _columnsConversionStatus.put("conversionResult", new androidx.room.a1.g_2.a("conversionResult", "TEXT", false, 0, null, 1));
        _columnsConversionStatus.put("conversionMessageStatus", new androidx.room.a1.g_2.a("conversionMessageStatus", "TEXT", false, 0, null, 1));
        _columnsConversionStatus.put("title", new androidx.room.a1.g_2.a("title", "TEXT", false, 0, null, 1));
        _columnsConversionStatus.put("message", new androidx.room.a1.g_2.a("message", "TEXT", false, 0, null, 1));
        _columnsConversionStatus.put("downloadUrl", new androidx.room.a1.g_2.a("downloadUrl", "TEXT", false, 0, null, 1));
        _columnsConversionStatus.put("downloadLocalPath", new androidx.room.a1.g_2.a("downloadLocalPath", "TEXT", false, 0, null, 1));
        _columnsConversionStatus.put("youtubeChapters", new androidx.room.a1.g_2.a("youtubeChapters", "TEXT", false, 0, null, 1));
        final HashSet<androidx.room.a1.g_2.b_2> _foreignKeysConversionStatus = new HashSet<androidx.room.a1.g_2.b_2>(0);
        final HashSet<androidx.room.a1.g_2.d_2> _indicesConversionStatus = new HashSet<androidx.room.a1.g_2.d_2>(3);
        _indicesConversionStatus.add(new androidx.room.a1.g_2.d_2("index_ConversionStatus_braderixId", false, Arrays.asList("braderixId")));
        _indicesConversionStatus.add(new androidx.room.a1.g_2.d_2("index_ConversionStatus_variantId", false, Arrays.asList("variantId")));
        _indicesConversionStatus.add(new androidx.room.a1.g_2.d_2("index_ConversionStatus_conversionResult", false, Arrays.asList("conversionResult")));
        final androidx.room.a1.g_2 _infoConversionStatus = new androidx.room.a1.g_2("ConversionStatus", _columnsConversionStatus, _foreignKeysConversionStatus, _indicesConversionStatus);
        final androidx.room.a1.g_2 _existingConversionStatus = androidx.room.a1.g_2.a(_db, "ConversionStatus");
        if (! _infoConversionStatus.equals(_existingConversionStatus)) {
          return new s0.b_2(false, "ConversionStatus(com.elrivel.braderix.storage.data.conversionstatus.ConversionStatus).\n"
                  + " Expected:\n" + _infoConversionStatus + "\n"
                  + " Found:\n" + _existingConversionStatus);
        }
        // Subscriptions has no foreign keys and no indexes, so both sets stay empty.
        final HashMap<String, androidx.room.a1.g_2.a> _columnsSubscriptions = new HashMap<String, androidx.room.a1.g_2.a>(12);
        // The third argument is true exactly for the columns declared NOT NULL in the
        // Subscriptions DDL, including id, and false for the nullable ones.
        _columnsSubscriptions.put("id", new androidx.room.a1.g_2.a("id", "INTEGER", true, 1, null, 1));
        _columnsSubscriptions.put("subscriptionStatusJson", new androidx.room.a1.g_2.a("subscriptionStatusJson", "TEXT", false, 0, null, 1));
        _columnsSubscriptions.put("subAlreadyOwned", new androidx.room.a1.g_2.a("subAlreadyOwned", "INTEGER", true, 0, null, 1));
        _columnsSubscriptions.put("isLocalPurchase", new androidx.room.a1.g_2.a("isLocalPurchase", "INTEGER", true, 0, null, 1));
        _columnsSubscriptions.put("sku", new androidx.room.a1.g_2.a("sku", "TEXT", false, 0, null, 1));
        _columnsSubscriptions.put("purchaseToken", new androidx.room.a1.g_2.a("purchaseToken", "TEXT", false, 0, null, 1));
        _columnsSubscriptions.put("isEntitlementActive", new androidx.room.a1.g_2.a("isEntitlementActive", "INTEGER", true, 0, null, 1));
        _columnsSubscriptions.put("willRenew", new androidx.room.a1.g_2.a("willRenew", "INTEGER", true, 0, null, 1));
        _columnsSubscriptions.put("activeUntilMillisec", new androidx.room.a1.g_2.a("activeUntilMillisec", "INTEGER", false, 0, null, 1));
        _columnsSubscriptions.put("isFreeTrial", new androidx.room.a1.g_2.a("isFreeTrial", "INTEGER", true, 0, null, 1));
        _columnsSubscriptions.put("isGracePeriod", new androidx.room.a1.g_2.a("isGracePeriod", "INTEGER", true, 0, null, 1));
        _columnsSubscriptions.put("isAccountHold", new androidx.room.a1.g_2.a("isAccountHold", "INTEGER", true, 0, null, 1));
        final HashSet<androidx.room.a1.g_2.b_2> _foreignKeysSubscriptions = new HashSet<androidx.room.a1.g_2.b_2>(0);
        final HashSet<androidx.room.a1.g_2.d_2> _indicesSubscriptions = new HashSet<androidx.room.a1.g_2.d_2>(0);
        final androidx.room.a1.g_2 _infoSubscriptions = new androidx.room.a1.g_2("Subscriptions", _columnsSubscriptions, _foreignKeysSubscriptions, _indicesSubscriptions);
        final androidx.room.a1.g_2 _existingSubscriptions = androidx.room.a1.g_2.a(_db, "Subscriptions");
        if (! _infoSubscriptions.equals(_existingSubscriptions)) {
          return new s0.b_2(false, "Subscriptions(com.elrivel.braderix.storage.data.SubscriptionStatus).\n"
                  + " Expected:\n" + _infoSubscriptions + "\n"
                  + " Found:\n" + _existingSubscriptions);
        }
        // Reached only when all five tables matched; the null means there is no mismatch message.
        return new s0.b_2(true, null);
      }

      // Left empty, so this callback adds no work.
      @Override
      public void e(c.s.a.b_2 _db) {
      }
    }, "73635f0cdba9e3da33fb7d19ed692493", "e3299a34506a10e06f62cd97f9173797");
    // Nothing in f runs the schema callbacks itself; it builds a configuration from config.b and
    // config.c and attaches _openCallback to it.
    final c.s.a.c_2.b_2.a _sqliteConfigBuilder = c.s.a.c_2.b_2.a(config.b);
    _sqliteConfigBuilder.c(config.c);
    _sqliteConfigBuilder.b(_openCallback);
    final c.s.a.c_2.b_2 _sqliteConfig = _sqliteConfigBuilder.a();
    // The helper comes from config.a.a, so the factory held in config decides what kind of helper
    // is returned.
    final c.s.a.c_2 _helper = config.a.a(_sqliteConfig);
    return _helper;
  }

  /**
   * Each DAO interface must be paired with the implementation its getter actually builds. For
   * example, AnnotationDao2 goes with BraderixDao_Impl and ConversionStatusDao goes with
   * FolderDao_Impl, mirroring annotationDao() and folderDao().
   */
  @Override
  protected Map<Class<?>, List<Class<?>>> l() {
    // Keyed by DAO interface, not by implementation, with one entry per getter above.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(AnnotationDao2.class, BraderixDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(AnnotationDao.class, AnnotationDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ConversionStatusDao2.class, ConversionStatusDao_Impl.getRequiredConverters());
    // ConversionStatusDao maps to FolderDao_Impl here because folderDao() builds a FolderDao_Impl
    // for that interface.
    _typeConvertersMap.put(ConversionStatusDao.class, FolderDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(SubscriptionDao.class, SubscriptionDao_Impl.getRequiredConverters());
    // Adding a DAO needs both a getter and an entry here, or its interface has no entry in this
    // map.
    return _typeConvertersMap;
  }
}
