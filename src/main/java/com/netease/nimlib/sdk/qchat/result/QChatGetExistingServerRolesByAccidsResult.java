/*
 * Maps each account id to the server roles it holds, kept in one final field that the constructor
 * sets.
 */
package com.netease.nimlib.sdk.qchat.result;

import com.netease.nimlib.sdk.qchat.model.QChatServerRole;

import java.util.List;
import java.util.Map;

/**
 * The server roles of each of the given accounts, by account.
 */
public class QChatGetExistingServerRolesByAccidsResult {

    private final Map<String, List<QChatServerRole>> accidServerRolesMap;

    public QChatGetExistingServerRolesByAccidsResult(Map<String, List<QChatServerRole>> accidServerRolesMap) {
        this.accidServerRolesMap = accidServerRolesMap;
    }

    /**
     * Returns the same map given to the constructor, so a change made to it through one reference
     * is seen through every other.
     */
    public Map<String, List<QChatServerRole>> getAccidServerRolesMap() {
        return accidServerRolesMap;
    }
}
