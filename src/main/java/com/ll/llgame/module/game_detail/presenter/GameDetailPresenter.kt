/*
 * Loads a game's detail through two chained requests. queryByIdOrNameAlt fetches optional extended
 * data. Whatever its outcome, queryByIdOrName then fetches the base soft data and carries the
 * extended result along unchanged. Only the second request reports to the view: on success it
 * passes the extended data (possibly null), then the soft data, then the success signal. On
 * failure it signals failure. appId and pkgName are shared state set by the two change methods,
 * and a successful load overwrites appId with the id from the response.
 */
package com.ll.llgame.module.game_detail.presenter

import android.text.TextUtils
import com.ll.llgame.module.game_detail.callback.GameDetailCallback
import com.ll.llgame.module.game_detail.request.GameDetailRequest
import com.proto.data.GameDataProto
import com.proto.data.GameProto
import com.app.proto.net.RequestCallback
import com.app.proto.net.RequestResult
import com.xxlib.utils.log.Logger

/**
 * Before requestDetail, call onGameIdChanged and onPkgNameChanged. Both requests read appId and
 * pkgName when they start, and until then these are still 0 and "".
 */
class GameDetailPresenter(mView: GameDetailCallback.DetailActionCallback?) : GameDetailCallback.DetailInfoCallback {

    private val TAG = "GameDetailPresenter"
    /**
     * Stays 0 until onGameIdChanged runs. After a successful second request it holds the
     * response's appId, so later requests use that id.
     */
    private var appId : Long = 0
    private var pkgName : String = ""
    /**
     * The failure and no-connection paths check this for null before use.
     */
    private var mView : GameDetailCallback.DetailActionCallback? = null

    init {
        this.mView = mView
    }

    override fun onGameIdChanged(appId: Long) {
        this.appId = appId
    }

    /**
     * Public entry point. It always starts at the extended-data stage, never directly at
     * requestSoftData.
     */
    override fun requestDetail() {
        requestGameDetail()
    }


    override fun onPkgNameChanged(pkgName: String) {
        this.pkgName = pkgName
    }

    /**
     * First stage. Every failure here falls through to requestSoftData(null): an error callback, a
     * null result or body, a nonzero result code, or a false return. The extended data therefore
     * never blocks the main detail load.
     */
    private fun requestGameDetail() {

        if (!GameDetailRequest.queryByIdOrNameAlt(pkgName, appId, object : RequestCallback {
                    override fun onFailure(result: RequestResult?) {
                        requestSoftData(null)
                    }

                    override fun onSuccess(result: RequestResult?) {

                        // The result is nullable in this callback. A missing result or body goes
                        // to onFailure, which starts the second stage with no extended data.
                        if (result?.data == null) {
                            onFailure(result)
                            return
                        }

                        val resp = result.data as GameDataProto.GameResponse
                        if (resp.result == 0) {
                            val list = resp.softDataExRes
                            // softDataEx is preferred. When hasSoftDataEx is false,
                            // otherSoftDataEx is taken without checking whether that field is set.
                            val wantData : GameProto.SoftDataEx? = if (list.hasSoftDataEx()) {
                                list.softDataEx
                            } else {
                                list.otherSoftDataEx
                            }
                            requestSoftData(wantData)
                        } else {
                            onFailure(result)
                        }
                    }

                    override fun onProgress(receiveResSize: Int, totalResSize: Int) {
                    }

                })) {
            // A false return means the request was not started, yet the second stage still runs.
            requestSoftData(null)
        }
    }
    /**
     * Second stage. gameData is whatever the first stage produced, possibly null, and it is
     * forwarded to the view untouched.
     */
    private fun requestSoftData(gameData : GameProto.SoftDataEx?) {

        Logger.log(TAG, "requestSoftData")

        if (!GameDetailRequest.queryByIdOrName(pkgName, appId, object : RequestCallback {
                override fun onSuccess(result: RequestResult) {
                    Logger.log(TAG, "onSuccess")

                    if (result.data == null) {
                        onFailure(result)
                        return
                    }

                    val resp = result.data as GameDataProto.GameResponse
                    val data = resp.softDataListRes
                    // Success needs result 0 and at least one entry in either list. For example,
                    // softDataCount 0 and otherSoftDataCount 2 passes, and the first other entry
                    // is used.
                    if (resp.result == 0 && data != null && (data.otherSoftDataCount > 0 || data.softDataCount > 0)) {
                        // Only the first entry of the chosen list is used; further entries are
                        // ignored.
                        val soft: GameProto.SoftData? = if (data.softDataCount > 0) {
                            data.getSoftData(0)
                        } else {
                            data.getOtherSoftData(0)
                        }


                        if (soft == null) {
                            onFailure(result)
                            return
                        }
                        appId = soft.appId





                        // The view receives the extended data before the soft data, and
                        // onLoadSucceeded always comes last.
                        mView!!.onSoftDataExLoaded(gameData)
                        mView!!.onSoftDataLoaded(soft)
                        mView!!.onLoadSucceeded()

                    } else {
                        onFailure(result)
                    }
                }

                override fun onFailure(result: RequestResult) {
                    Logger.log(TAG, "onFailure")

                    // On a failed detail load, the view gets onLoadFailed then showLoadError. A body,
                    // if any, is then read as a GameResponse only to log errMsg.
                    if (mView != null) {
                        mView!!.onLoadFailed()
                        mView!!.showLoadError()
                    }

                    // The body may be absent on failure, so the cast targets a nullable type.
                    val resp = result.data as GameDataProto.GameResponse?
                    if (resp != null && !TextUtils.isEmpty(resp.errMsg)) {
                        Logger.log(TAG, "error msg : " + resp.errMsg)
                    }
                }

                override fun onProgress(receiveResSize: Int, totalResSize: Int) {
                }

            })) {
            // A false return from queryByIdOrName is treated as no connection. Only showLoadError is
            // called, and onLoadFailed is not.
            Logger.log(TAG, "network not connected")
            if (mView != null) {
                mView!!.showLoadError()
            }
        }
    }
}
