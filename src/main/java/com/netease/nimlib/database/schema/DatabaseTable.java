package com.netease.nimlib.database.schema;

import java.util.ArrayList;
import java.util.List;

/**
 * A table of a database and its schema versions: the SQL that creates it at a version, and the SQL
 * that brings it there from an older one.
 */
public class DatabaseTable {

    private final String name;

    /**
     * Kept in the order added. Lookups compare version numbers, so the order does not matter.
     */
    private final List<Version> versions = new ArrayList<>();

    public DatabaseTable(String name) {
        this.name = name;
    }

    public DatabaseTable addVersion(Version version) {
        versions.add(version);
        return this;
    }

    public String getName() {
        return name;
    }

    /**
     * The newest version of the table.
     */
    public Version getLatest() {
        // Null when no version was added. With equal numbers the first one added wins.
        Version latest = null;
        for (Version version : versions) {
            if (latest == null || version.getVersion() > latest.getVersion()) {
                latest = version;
            }
        }
        return latest;
    }

    /**
     * The newest version at or below the given database version; null when the table did not
     * exist yet.
     */
    public Version getVersionAt(int databaseVersion) {
        // With versions 1, 3 and 5, database version 4 gives 3, and database version 0 gives null.
        Version found = null;
        for (Version version : versions) {
            if (version.getVersion() <= databaseVersion && (found == null || version.getVersion() > found.getVersion())) {
                found = version;
            }
        }
        return found;
    }

    /**
     * One schema version of a table.
     */
    public abstract static class Version {

        private final int version;

        public Version(int version) {
            this.version = version;
        }

        public int getVersion() {
            return version;
        }

        public abstract String[] getCreateSql();

        /**
         * The SQL that brings the table from the given older version to this one.
         */
        public abstract String[] getUpgradeSql(Version oldVersion);
    }
}
