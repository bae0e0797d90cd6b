/*
 * Holds the invite and apply records of the current account as one final list, stored by the
 * constructor without a copy and returned by the getter.
 */
package com.netease.nimlib.sdk.qchat.result;

import com.netease.nimlib.sdk.qchat.model.QChatInviteApplyRecord;

import java.util.List;

/**
 * The invite and apply records of the current account.
 */
public class QChatGetInviteApplyRecordOfSelfResult {

    private final List<QChatInviteApplyRecord> records;

    public QChatGetInviteApplyRecordOfSelfResult(List<QChatInviteApplyRecord> records) {
        this.records = records;
    }

    public List<QChatInviteApplyRecord> getRecords() {
        return records;
    }
}
