/*
 * Empty marker interface that presenter contracts such as BillContract.BillPresenter extend.
 */
package cn.cyvonor.mm.module.base;

public interface BasePresenter {
}
