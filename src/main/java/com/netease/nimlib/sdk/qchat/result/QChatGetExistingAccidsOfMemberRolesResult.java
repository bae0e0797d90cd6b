package com.netease.nimlib.sdk.qchat.result;

import java.util.List;

/**
 * Those of the given accounts that have their own permissions on a channel.
 */
public class QChatGetExistingAccidsOfMemberRolesResult {

    private final List<String> accidList;

    /**
     * The account list is stored without a copy or null check.
     */
    public QChatGetExistingAccidsOfMemberRolesResult(List<String> accidList) {
        this.accidList = accidList;
    }

    public List<String> getAccidList() {
        return accidList;
    }
}
