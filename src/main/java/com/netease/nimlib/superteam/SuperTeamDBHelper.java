/*
 * Defines the super team and member tables and maps their rows to and from SuperTeam and member
 * objects through the database of DatabaseHolder. Team rows are written by an update, then an
 * insert if no row matched, so the member_tt column, which only updateTeamMemberTimeTag sets,
 * survives saves. Member rows are written by replace on the (tid, account) key. Batch writes run
 * in one transaction, and helpers called from inside a batch join the caller's transaction on the
 * same database.
 */
package com.netease.nimlib.superteam;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.netease.nimlib.database.DatabaseHolder;
import com.netease.nimlib.database.schema.DatabaseTable;
import com.netease.nimlib.sdk.team.constant.TeamMemberType;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * The local tables of the super teams ("super_team") and their members ("super_team_member") in
 * the database of the current account. A team row also keeps its member time tag: the time up to
 * which its members are known here.
 */
public final class SuperTeamDBHelper {

    /**
     * The column order fixes the cursor indexes 0 to 9 read in queryTeam, so adding or moving a
     * column means changing both.
     */
    private static final String TEAM_COLUMNS = "id,name,owner,type,valid,member_count,update_time,mute,my_team,extension";

    /**
     * The column order fixes the cursor indexes 0 to 6 read in queryMembers.
     */
    private static final String MEMBER_COLUMNS = "tid,account,type,valid,mute,inviter,time";

    private SuperTeamDBHelper() {
    }

    public static DatabaseTable teamTable() {
        return new DatabaseTable("super_team").addVersion(new DatabaseTable.Version(1) {
            @Override
            public String[] getCreateSql() {
                // member_tt defaults to 0, so a team first inserted by saveTeam has a member time
                // tag of 0 until updateTeamMemberTimeTag sets it.
                return new String[]{
                        "CREATE TABLE IF NOT EXISTS super_team(id TEXT PRIMARY KEY,name TEXT,owner TEXT,type INTEGER,valid INTEGER,member_count INTEGER,update_time INTEGER,mute INTEGER,my_team INTEGER,extension TEXT,member_tt INTEGER DEFAULT 0)"
                };
            }

            @Override
            public String[] getUpgradeSql(DatabaseTable.Version oldVersion) {
                return null;
            }
        });
    }

    public static DatabaseTable memberTable() {
        return new DatabaseTable("super_team_member").addVersion(new DatabaseTable.Version(1) {
            @Override
            public String[] getCreateSql() {
                // The composite primary key allows one row per account in each team, which is what
                // lets saveMembers overwrite an account's row.
                return new String[]{
                        "CREATE TABLE IF NOT EXISTS super_team_member(tid TEXT NOT NULL,account TEXT NOT NULL,type INTEGER,valid INTEGER,mute INTEGER,inviter TEXT,time INTEGER,PRIMARY KEY(tid,account))"
                };
            }

            @Override
            public String[] getUpgradeSql(DatabaseTable.Version oldVersion) {
                return null;
            }
        });
    }

    public static SuperTeam querySuperTeam(String id) {
        return queryTeam(id, DatabaseHolder.getDatabase());
    }

    /**
     * The stored team, or null.
     */
    public static SuperTeam queryTeam(String id, SQLiteDatabase db) {
        // A null id returns null before any query is run.
        if (id == null) {
            return null;
        }
        Cursor cursor = db.rawQuery("SELECT " + TEAM_COLUMNS + " FROM super_team WHERE id=?", new String[]{id});
        try {
            if (!cursor.moveToFirst()) {
                return null;
            }
            // Columns are read by their place in TEAM_COLUMNS. valid and my_team come back as the
            // stored ints, which SuperTeam reads as true only for 1.
            SuperTeam team = new SuperTeam();
            team.setId(cursor.getString(0));
            team.setName(cursor.getString(1));
            team.setOwner(cursor.getString(2));
            team.setType(cursor.getInt(3));
            team.setValid(cursor.getInt(4));
            team.setMemberCount(cursor.getInt(5));
            team.setUpdateTime(cursor.getLong(6));
            team.setMute(cursor.getInt(7));
            team.setMyTeam(cursor.getInt(8));
            team.setExtension(cursor.getString(9));
            return team;
        } finally {
            cursor.close();
        }
    }

    /**
     * Stores the team over its row, keeping the row's member time tag.
     */
    public static void saveTeam(SuperTeam team) {
        SQLiteDatabase db = DatabaseHolder.getDatabase();
        ContentValues values = new ContentValues();
        values.put("id", team.getId());
        values.put("name", team.getName());
        values.put("owner", team.getOwner());
        values.put("type", team.getType());
        // The flags are stored as 1 or 0, so a team whose valid field held 2 is stored with 0.
        values.put("valid", team.isValid() ? 1 : 0);
        values.put("member_count", team.getMemberCount());
        values.put("update_time", team.getUpdateTime());
        values.put("mute", team.getMute());
        values.put("my_team", team.isMyTeam() ? 1 : 0);
        values.put("extension", team.getExtension());
        // An update comes first because REPLACE would delete the row and insert a new one,
        // resetting member_tt to 0. The insert runs only when the update matched no row. For
        // example, a stored team with member_tt 500 still has 500 after saveTeam.
        if (db.update("super_team", values, "id=?", new String[]{team.getId()}) == 0) {
            db.insert("super_team", null, values);
        }
    }

    public static void saveTeams(List<? extends SuperTeam> teams) {
        SQLiteDatabase db = DatabaseHolder.getDatabase();
        // The saveTeam calls run inside this transaction, so a failure partway rolls back every
        // team in the list.
        db.beginTransaction();
        try {
            for (SuperTeam team : teams) {
                saveTeam(team);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Marks every stored team as not the current account's.
     */
    public static void resetMyTeams() {
        ContentValues values = new ContentValues();
        values.put("my_team", 0);
        // There is no where clause, so every row of super_team gets my_team 0, and all other
        // columns, member_tt included, are kept.
        DatabaseHolder.getDatabase().update("super_team", values, null, null);
    }

    /**
     * Removes the team and its members.
     */
    public static void deleteTeam(String id) {
        SQLiteDatabase db = DatabaseHolder.getDatabase();
        // Member rows go before the team row. The two deletes are separate statements unless the
        // caller holds a transaction.
        db.delete("super_team_member", "tid=?", new String[]{id});
        db.delete("super_team", "id=?", new String[]{id});
    }

    public static void updateTeamMemberTimeTag(String teamId, long timeTag) {
        if (teamId == null) {
            return;
        }
        ContentValues values = new ContentValues();
        // Only member_tt is written, and an id with no stored row matches nothing, so no team is
        // created.
        values.put("member_tt", timeTag);
        DatabaseHolder.getDatabase().update("super_team", values, "id=?", new String[]{teamId});
    }

    public static TeamMember queryTeamMember(String teamId, String account) {
        // tid and account form the key, so at most one row comes back, and none gives null.
        List<SuperTeamMemberImpl> members = queryMembers("tid=? AND account=?", new String[]{teamId, account});
        return members.isEmpty() ? null : members.get(0);
    }

    public static List<SuperTeamMemberImpl> queryMemberList(String teamId) {
        return queryMembers("tid=?", new String[]{teamId});
    }

    private static List<SuperTeamMemberImpl> queryMembers(String where, String[] args) {
        // where is joined into the SQL text, so callers pass placeholders and put the values in
        // args, as both callers here do.
        Cursor cursor = DatabaseHolder.getDatabase().rawQuery("SELECT " + MEMBER_COLUMNS + " FROM super_team_member WHERE " + where, args);
        List<SuperTeamMemberImpl> members = new ArrayList<>();
        try {
            while (cursor.moveToNext()) {
                SuperTeamMemberImpl member = new SuperTeamMemberImpl();
                member.setTeamId(cursor.getString(0));
                member.setAccount(cursor.getString(1));
                // Column 3 (valid) becomes the member's status and a mute value of 1 becomes true,
                // the reverse of how saveMembers writes them.
                member.setMemberType(TeamMemberType.typeOfValue(cursor.getInt(2)));
                member.setStatus(cursor.getInt(3));
                member.setMute(cursor.getInt(4) == 1);
                member.setInviter(cursor.getString(5));
                member.setTime(cursor.getLong(6));
                members.add(member);
            }
        } finally {
            cursor.close();
        }
        return members;
    }

    public static void saveMembers(Collection<? extends TeamMember> members) {
        SQLiteDatabase db = DatabaseHolder.getDatabase();
        // All members commit together, and any failure rolls back the whole batch.
        db.beginTransaction();
        try {
            for (TeamMember member : members) {
                ContentValues values = new ContentValues();
                values.put("tid", member.getTeamId());
                values.put("account", member.getAccount());
                values.put("type", member.getMemberType().getValue());
                values.put("valid", member.getStatus());
                values.put("mute", member.isMute() ? 1 : 0);
                values.put("inviter", member.getInviter());
                values.put("time", member.getTime());
                // replace on (tid, account) overwrites any existing row for the same account in
                // the same team.
                db.replace("super_team_member", null, values);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    public static void deleteTeamMember(String teamId, String account) {
        DatabaseHolder.getDatabase().delete("super_team_member", "tid=? AND account=?", new String[]{teamId, account});
    }

    /**
     * Replaces the team's members with the given ones and drops the removed ones, in one
     * transaction.
     */
    public static void refreshAllTeamMembers(String teamId, List<SuperTeamMemberImpl> members, List<SuperTeamMemberImpl> removed) {
        SQLiteDatabase db = DatabaseHolder.getDatabase();
        db.beginTransaction();
        try {
            // The removed members are deleted first, then each given member is passed the team id
            // through setTid before saveMembers writes them. deleteTeamMember and saveMembers join
            // this transaction, so the deletions and the writes commit or roll back together. For
            // example, with removed [a] and members [b, c], b and c are written and a's row is
            // gone; on failure, the table is left as it was.
            for (SuperTeamMemberImpl member : removed) {
                deleteTeamMember(teamId, member.getAccount());
            }
            for (SuperTeamMemberImpl member : members) {
                member.setTid(teamId);
            }
            saveMembers(members);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }
}
