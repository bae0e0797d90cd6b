/*
 * Parses the JSON attached to an invite or apply record into one object that implements all five
 * record data interfaces, so the same instance serves any record type. fromRecord sets only the
 * keys present in the JSON. It hands the inviteUsers array to parseInvitedUsers, which builds each
 * entry with QChatInvitedUserInfoImpl.fromJson. Both the apply and the invite message land in one
 * postscript field.
 */
package com.netease.nimlib.qchat.model;

import android.text.TextUtils;

import com.netease.nimlib.log.NimLog;
import com.netease.nimlib.sdk.qchat.model.QChatInvitedUserInfo;
import com.netease.nimlib.sdk.qchat.model.inviteapplyrecord.QChatApplyRecordData;
import com.netease.nimlib.sdk.qchat.model.inviteapplyrecord.QChatBeInvitedRecordData;
import com.netease.nimlib.sdk.qchat.model.inviteapplyrecord.QChatGenerateInviteCodeRecordData;
import com.netease.nimlib.sdk.qchat.model.inviteapplyrecord.QChatInviteApplyRecordData;
import com.netease.nimlib.sdk.qchat.model.inviteapplyrecord.QChatInviteRecordData;
import com.netease.nimlib.sdk.qchat.model.inviteapplyrecord.QChatJoinByInviteCodeRecordData;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 邀请/申请记录的附加数据，由记录中的 JSON 解析而来
 */
public class QChatInviteRecordDataImpl implements
        QChatApplyRecordData, QChatBeInvitedRecordData, QChatGenerateInviteCodeRecordData, QChatInviteRecordData, QChatJoinByInviteCodeRecordData {

    /**
     * Shared backing for getApplyPostscript and getInvitePostscript, so both getters return the
     * same text.
     */
    private String postscript;
    private String updatePostscript;

    private String updateAccid;

    private String inviteCode;

    /**
     * Boxed so that null means the inviteUserCount key was absent.
     */
    private Integer invitedUserCount;

    private List<QChatInvitedUserInfo> invitedUsers;

    public QChatInviteRecordDataImpl() {

    }

    @Override
    public String getApplyPostscript() {
        return postscript;
    }

    @Override
    public String getInvitePostscript() {
        return postscript;
    }

    @Override
    public String getUpdatePostscript() {
        return updatePostscript;
    }

    @Override
    public String getUpdateAccid() {
        return updateAccid;
    }


    @Override
    public String getInviteCode() {
        return inviteCode;
    }

    @Override
    public Integer getInvitedUserCount() {
        return invitedUserCount;
    }

    @Override
    public List<QChatInvitedUserInfo> getInvitedUsers() {
        return invitedUsers;
    }

    /**
     * Returns null when the record carries no JSON text. Text that is not valid JSON makes the
     * JSONObject constructor throw; the exception is printed and an instance with every field null
     * is returned, not null.
     */
    public static QChatInviteApplyRecordData fromRecord(QChatInviteApplyRecordImpl record) {
        String json = record.getDataJson();
        if (TextUtils.isEmpty(json)) {
            return null;
        }

        QChatInviteRecordDataImpl impl = new QChatInviteRecordDataImpl();
        try {
            JSONObject jsonObject = new JSONObject(json);
            // applyMsg 与 inviteMsg 共用同一字段，后者优先
            if (jsonObject.has("applyMsg")) {
                impl.postscript = jsonObject.optString("applyMsg");
            }

            if (jsonObject.has("inviteMsg")) {
                // If both keys are present, this second assignment overwrites the applyMsg value:
                // {"applyMsg":"a","inviteMsg":"b"} gives postscript "b".
                impl.postscript = jsonObject.optString("inviteMsg");
            }

            if (jsonObject.has("updateMsg")) {
                impl.updatePostscript = jsonObject.optString("updateMsg");
            }
            if (jsonObject.has("updateAccid")) {
                impl.updateAccid = jsonObject.optString("updateAccid");
            }
            if (jsonObject.has("inviteCode")) {
                impl.inviteCode = jsonObject.optString("inviteCode");
            }
            if (jsonObject.has("inviteUserCount")) {
                // optInt yields 0 when the value is not numeric, so a present but malformed count
                // becomes 0 rather than null.
                impl.invitedUserCount = jsonObject.optInt("inviteUserCount");
            }
            if (jsonObject.has("inviteUsers")) {
                // optJSONArray gives null when the value is not an array, and parseInvitedUsers
                // then returns null as well.
                impl.invitedUsers = parseInvitedUsers(jsonObject.optJSONArray("inviteUsers"));
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return impl;

    }

    /**
     * Returns null for a null array. Otherwise an element that is not a JSONObject throws
     * ClassCastException, which is logged, and the list built so far is returned: [obj, "x", obj]
     * yields one user. A JSON null element passes to fromJson, which adds a null entry.
     */
    public static List<QChatInvitedUserInfo> parseInvitedUsers(JSONArray array) {
        if (array == null) {
            return null;
        }
        List<QChatInvitedUserInfo> users = new ArrayList<>();
        try {
            for (int i = 0; i < array.length(); i++) {
                QChatInvitedUserInfo info = QChatInvitedUserInfoImpl.fromJson((JSONObject) array.get(i));
                users.add(info);
            }
        } catch (Exception e) {
            NimLog.error("parseInvitedUsersOfQChatInviteApplyRecordData error. ", e);
        }
        return users;
    }
}
