package com.ll.llgame.module.my_income.report;

import com.veltevio.statistics.core.StatisticsManager;

/**
 * 收益详情的请求结果上报
 */
public class IncomeReporter {
    /** The next free id of the income screen's events (3300-3305). */
    public static final int EVENT_INCOME_DETAIL_RESULT = 3306;

    public static final class Reporter {
        private static final Reporter INSTANCE = new Reporter();

        public static Reporter getInstance() {
            return INSTANCE;
        }

        /** result: 1 = the detail loaded, 0 = it failed. */
        public void report(int result) {
            StatisticsManager.getInstance().newEvent()
                    .put("result", String.valueOf(result))
                    .report(EVENT_INCOME_DETAIL_RESULT);
        }

        private Reporter() {
        }
    }
}
