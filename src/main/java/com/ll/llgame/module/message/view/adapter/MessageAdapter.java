/*
 * Builds the view holder for each of the five message and Q&A view types. The two message types
 * share MessageHolder but inflate different layouts, and the three Q&A types share MyQaHolder with
 * one layout. CommentAdapter inherits this mapping unchanged.
 */
package com.ll.llgame.module.message.view.adapter;

import android.view.ViewGroup;

import com.ll.llgame.R;
import com.ll.llgame.module.message.model.MessageCardData;
import com.ll.llgame.module.message.model.MessageItemData;
import com.ll.llgame.module.message.model.MyAnswerData;
import com.ll.llgame.module.message.model.MyCommentData;
import com.ll.llgame.module.message.model.MyQuestionData;
import com.ll.llgame.module.message.view.holder.MessageHolder;
import com.ll.llgame.module.message.view.holder.MyQaHolder;

/**
 * 消息、我的问答和我的点评列表适配器
 */
public class MessageAdapter extends com.chad.library.a.a.c_2<com.chad.library.a.a.c.c_2, com.chad.library.a.a.d_2> {

  @Override
  protected com.chad.library.a.a.d_2 d(ViewGroup parent, int viewType) {
    switch (viewType) {
      case MessageItemData.HOLDER_TYPE:
        return new MessageHolder(a(R.layout.holder_message, parent));
      case MessageCardData.HOLDER_TYPE:
        return new MessageHolder(a(R.layout.holder_message_card, parent));
      case MyQuestionData.HOLDER_TYPE:
      case MyAnswerData.HOLDER_TYPE:
      case MyCommentData.HOLDER_TYPE:
        return new MyQaHolder(a(R.layout.holder_my_qa, parent));
      // Any other view type, such as the income list's 33001, throws IllegalArgumentException
      // rather than returning no holder.
      default:
        throw new IllegalArgumentException("Unknown view type " + viewType);
    }
  }
}
