/*
 * Loads pages of the user's comment list. Both loadList overloads forward to requestList, which
 * sends a comment-list request with a type and page number and answers through the list Callback.
 * A response with code 0 has each comment converted and delivered as one list. Any other code
 * shows the server message and reports an error. A failure with code 1001 shows a login tip, and a
 * request that could not be sent reports an error at once.
 */
package com.ll.llgame.module.message.presenter;

import android.text.TextUtils;

import com.netlib.protocol.MessageProto;
import com.game.proto.ResponseProto;
import com.app.proto.net.RequestCallback;
import com.app.proto.net.RequestResult;
import com.ll.llgame.base.manager.ActivityManager;
import com.ll.llgame.api.ApiHelper;
import com.ll.llgame.module.message.converter.CommentItemConverter;
import com.ll.llgame.view.helper.ToastHelper;
import com.ll.llgame.view.widget.list.BaseListLoader;
import com.xxlib.utils.ToastUtils;

import java.util.ArrayList;

/**
 * 我的点评列表的数据加载。
 */
public class CommentListLoader
    extends BaseListLoader {

  private void requestList(int type, final int pageNo, final Callback callback) {
    boolean sent = ApiHelper.requestCommentList(type, pageNo, new RequestCallback() {

      @Override
      public void onSuccess(RequestResult response) {
        // A null response or null data is routed to onFailure. With a null response that means
        // callback.onError; otherwise the same 1001 check applies.
        if (response != null && response.data != null) {
          ResponseProto.CommentResponse commentResponse = (ResponseProto.CommentResponse) response.data;
          if (commentResponse.getCode() == 0) {
            ResponseProto.CommentPayload payload = commentResponse.getPayload();
            ArrayList list = new ArrayList<>();
            for (MessageProto.Comment info : payload.getItemsList()) {
              list.add(new CommentItemConverter().convert(info));
            }
            callback.onSuccess(list);
          } else {
            // A null or empty message shows no toast, but callback.onError runs either way.
            if (!TextUtils.isEmpty(commentResponse.getMessage())) {
              ToastUtils.show(commentResponse.getMessage());
            }
            callback.onError();
          }
        } else {
          onFailure(response);
        }
      }

      @Override
      public void onFailure(RequestResult response) {
        if (response != null && response.code == 1001) {
          ToastHelper.showLoginTip(ActivityManager.getInstance().getCurrentActivity());
        } else {
          callback.onError();
        }
      }

      @Override
      public void onProgress(int progress, int max) {

      }
    });
    // When ApiHelper reports the request as not sent, the error is reported here directly.
    if (!sent) {
      callback.onError();
    }
  }

  @Override
  protected void loadList(int pageNo, Callback callback) {
    // Type 0 is used when no view type is given; the other overload passes its viewType through as
    // the request type.
    requestList(0, pageNo, callback);
  }

  @Override
  protected void loadList(int pageNo, int viewType, Callback callback) {
    requestList(viewType, pageNo, callback);
  }
}
