package com.ll.llgame.module.my_income.report;

import com.xxlib.utils.log.Logger;

/**
 * 收益详情的请求结果上报
 */
public class IncomeReporter {
    private static final String TAG = "IncomeReporter";

    public static final class Reporter {
        private static final Reporter INSTANCE = new Reporter();

        public static Reporter getInstance() {
            return INSTANCE;
        }

        /** result: 1 = the detail loaded, 0 = it failed. No statistics event id is known for it, so it goes to the log. */
        public void report(int result) {
            Logger.i(TAG, "income detail result=" + result);
        }

        private Reporter() {
        }
    }
}
