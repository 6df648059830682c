/*
 * Loads the user's answers one page at a time. loadData sends requestMyAnswers with an
 * AnswerCallback wrapped in SafeRequestCallback. The callback turns each answer group into one
 * MyAnswerData row per answer and passes the whole list to callback.a.
 */
package com.ll.llgame.module.message.presenter

import com.chad.library.a.a.c.c_2
import com.ll.llgame.base.manager.ActivityManager
import com.ll.llgame.module.message.contract.MessageContract
import com.ll.llgame.module.message.model.MyAnswerData
import com.ll.llgame.request.QuestionAnswerRequest
import com.ll.llgame.view.helper.ToastHelper
import com.net.proto.QuestionsAndAnswersData
import com.app.proto.net.RequestCallback
import com.app.proto.net.RequestResult
import com.app.proto.net.SafeRequestCallback

class AnswerPresenter(view: MessageContract.View) : MessagePresenter2(view) {
    override fun loadData(page: Int, count: Int, callback: com.chad.library.a.a.e_2<c_2>) {
        val ret = QuestionAnswerRequest.requestMyAnswers(page, count, SafeRequestCallback(AnswerCallback(callback), requestHolder.viewHost))
        // When requestMyAnswers returns false, callback.a() is called with no arguments at once
        // instead of waiting for AnswerCallback.
        if (!ret) {
            callback.a()
        }
    }

    class AnswerCallback(private val callback: com.chad.library.a.a.e_2<c_2>) : RequestCallback {
        override fun onSuccess(response: RequestResult) {
            if (response.data == null) {
                // Null data goes through onFailure, so what happens next depends on the response
                // code.
                onFailure(response)
                return
            }

            val list = mutableListOf<c_2>()

            val rsp = response.data as QuestionsAndAnswersData.QuestionsAndAnswersProto

            val mr = rsp.myAnswerListRes

            // Each row pairs one answer with its group's question. For example, groups holding 3
            // and 2 answers give 5 rows, with each question repeated once per answer.
            for (qmv in mr.answerGroupsList) {
                for (msg in qmv.answersList) {
                    list.add(MyAnswerData().setAnswerInfo(msg).setQuestionsInfo(qmv.questionInfo))
                }
            }

            callback.a(list)
        }

        override fun onFailure(response: RequestResult) {
            // Code 1001 shows the login tip and does not call callback; every other code calls
            // callback.a() with no arguments.
            if (response.code != 1001) {
                callback.a()
            } else {
                ToastHelper.showLoginTip(ActivityManager.getInstance().currentActivity)
            }
        }

        override fun onProgress(progress: Int, max: Int) {}
    }
}
