package com.netease.nimlib.sdk.qchat.result;

import java.util.List;

/**
 * Those of the given accounts that hold a server role.
 */
public class QChatGetExistingAccidsInServerRoleResult {

    private final List<String> accidList;

    /**
     * The account list is stored without a copy or null check.
     */
    public QChatGetExistingAccidsInServerRoleResult(List<String> accidList) {
        this.accidList = accidList;
    }

    public List<String> getAccidList() {
        return accidList;
    }
}
