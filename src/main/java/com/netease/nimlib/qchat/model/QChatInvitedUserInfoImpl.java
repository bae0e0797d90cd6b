/*
 * Parses one invited user's entry from the record JSON. Only keys that are present are set; the
 * others stay null.
 */
package com.netease.nimlib.qchat.model;

import com.netease.nimlib.sdk.qchat.enums.QChatInviteApplyRecordStatus;
import com.netease.nimlib.sdk.qchat.model.QChatInvitedUserInfo;

import org.json.JSONObject;

/**
 * 受邀用户信息
 */
public class QChatInvitedUserInfoImpl implements QChatInvitedUserInfo {

    private String accid;

    private QChatInviteApplyRecordStatus status;

    private String updatePostscript;

    /**
     * Boxed so that an absent updateTime key stays null instead of 0.
     */
    private Long updateTime;

    public QChatInvitedUserInfoImpl() {

    }

    @Override
    public String getAccid() {
        return accid;
    }

    @Override
    public QChatInviteApplyRecordStatus getStatus() {
        return status;
    }

    @Override
    public String getUpdatePostscript() {
        return updatePostscript;
    }

    @Override
    public Long getUpdateTime() {
        return updateTime;
    }

    /**
     * Returns null for a null object; otherwise always returns an instance, even when no known key
     * is present.
     */
    public static QChatInvitedUserInfo fromJson(JSONObject jsonObject) {
        if (jsonObject == null) {
            return null;
        }
        QChatInvitedUserInfoImpl impl = new QChatInvitedUserInfoImpl();
        try {
            if (jsonObject.has("accid")) {
                impl.accid = jsonObject.optString("accid");
            }
            if (jsonObject.has("status")) {
                // optInt yields 0 for a non-numeric value, and that 0 is passed through
                // typeOfValue like any other number.
                impl.status = QChatInviteApplyRecordStatus.typeOfValue(jsonObject.optInt("status"));
            }
            if (jsonObject.has("updateMsg")) {
                impl.updatePostscript = jsonObject.optString("updateMsg");
            }
            if (jsonObject.has("updateTime")) {
                // optLong yields 0 for a non-numeric value, so a present but malformed time
                // becomes 0 rather than staying null.
                impl.updateTime = jsonObject.optLong("updateTime");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return impl;
    }
}
