/*
 * Loads the user's questions one page at a time. loadData sends requestMyQuestions with a
 * QuestionCallback wrapped in SafeRequestCallback. The callback turns each question in
 * myQuestionListRes into one MyQuestionData row and passes the list to callback.a.
 */
package com.ll.llgame.module.message.presenter

import com.chad.library.a.a.c.c_2
import com.ll.llgame.base.manager.ActivityManager
import com.ll.llgame.module.message.contract.MessageContract
import com.ll.llgame.module.message.model.MyQuestionData
import com.ll.llgame.request.QuestionAnswerRequest
import com.ll.llgame.view.helper.ToastHelper
import com.net.proto.QuestionsAndAnswersData
import com.app.proto.net.RequestCallback
import com.app.proto.net.RequestResult
import com.app.proto.net.SafeRequestCallback

class QuestionPresenter(view: MessageContract.View) : MessagePresenter2(view) {

    override fun loadData(page: Int, count: Int, callback: com.chad.library.a.a.e_2<c_2>) {

        val client = SafeRequestCallback(QuestionCallback(callback), requestHolder.viewHost)
        val ret = QuestionAnswerRequest.requestMyQuestions(page, count, client)

        // A false return from requestMyQuestions calls callback.a() with no arguments immediately.
        if (!ret) {
            callback.a()
        }
    }

    class QuestionCallback(private val callback: com.chad.library.a.a.e_2<c_2>) : RequestCallback {
        override fun onSuccess(response: RequestResult) {
            if (response.data == null) {
                // Null data is routed to onFailure, so the outcome depends on the response code.
                onFailure(response)
                return
            }
            val list = mutableListOf<c_2>()

            val rsp = response.data as QuestionsAndAnswersData.QuestionsAndAnswersProto

            for (question in rsp.myQuestionListRes.questionsList) {
                list.add(MyQuestionData().setInfo(question))
            }

            callback.a(list)
        }

        override fun onFailure(response: RequestResult) {
            // Code 1001 shows the login tip without calling callback; every other code calls
            // callback.a().
            if (response.code != 1001) {
                callback.a()
            } else {
                ToastHelper.showLoginTip(ActivityManager.getInstance().currentActivity)
            }
        }

        override fun onProgress(progress: Int, max: Int) {}
    }


}
