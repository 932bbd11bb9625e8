/*
 * Mutable wrapper for one AccountInfo reference, set in the constructor and replaceable through
 * setAccountInfo; null is stored as given.
 */
package cn.cyvonor.mm.event;

import cn.cyvonor.mm.entity.AccountInfo;

public class AccountInfoHolder {
    private AccountInfo accountInfo;

    public AccountInfoHolder(AccountInfo accountInfo) {
        this.accountInfo = accountInfo;
    }

    public AccountInfo getAccountInfo() {
        return accountInfo;
    }

    public void setAccountInfo(AccountInfo accountInfo) {
        this.accountInfo = accountInfo;
    }
}
