package com.ll.llgame.module.my_income.repository;

import com.app.proto.net.RequestCallback;
import com.game.proto.QueryProto.Kind;
import com.ll.llgame.net.BaseRequest;

/**
 * The signed-in user's income: cash, summary, one detail, income and withdraw records.
 * Each call returns whether the request was handed to the transport.
 */
public final class IncomeRepository extends BaseRequest {
    public static boolean fetchCashIncome(RequestCallback callback) {
        return sendQuery(query(Kind.CASH_INCOME), callback);
    }

    public static boolean fetchIncomeSummary(RequestCallback callback) {
        return sendQuery(query(Kind.INCOME_SUMMARY), callback);
    }

    public static boolean fetchIncomeDetail(long id, RequestCallback callback) {
        return sendQuery(query(Kind.INCOME_DETAIL).setId(id), callback);
    }

    public static boolean fetchIncomeList(int page, int count, RequestCallback callback) {
        return sendQuery(query(Kind.INCOME_LIST).setPage(page).setCount(count), callback);
    }

    public static boolean fetchWithdrawList(int page, int count, RequestCallback callback) {
        return sendQuery(query(Kind.WITHDRAW_LIST).setPage(page).setCount(count), callback);
    }

    private IncomeRepository() {
    }
}
