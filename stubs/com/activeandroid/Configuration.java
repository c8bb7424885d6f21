// Stand-in for ActiveAndroid (com.activeandroid), which no registry serves: the database settings.
package com.activeandroid;

import android.content.Context;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Configuration {
    final Context context;
    final String databaseName;
    final List<Class<? extends Model>> modelClasses;

    private Configuration(Builder builder) {
        context = builder.context;
        databaseName = builder.databaseName;
        modelClasses = builder.modelClasses;
    }

    public static class Builder {
        private final Context context;
        private String databaseName = "Application.db";
        private final List<Class<? extends Model>> modelClasses = new ArrayList<>();

        public Builder(Context context) {
            this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }

        public Builder setDatabaseName(String databaseName) {
            this.databaseName = databaseName;
            return this;
        }

        @SafeVarargs
        public final Builder addModelClasses(Class<? extends Model>... classes) {
            modelClasses.addAll(Arrays.asList(classes));
            return this;
        }

        /**
         * create only copies the builder's values, where ActiveAndroid's Builder reads the
         * database name and model list from the manifest when none were set.
         */
        public Configuration create() {
            return new Configuration(this);
        }
    }
}
