/*
 * Wraps each MessageProto.Comment in a new MyCommentData, whose HOLDER_TYPE MessageAdapter maps to
 * MyQaHolder.
 */
package com.ll.llgame.module.message.converter;

import com.ll.llgame.module.message.model.MyCommentData;
import com.netlib.protocol.MessageProto;

/**
 * 点评转为列表项
 */
public class CommentItemConverter {
  public MyCommentData convert(MessageProto.Comment comment) {
    return new MyCommentData(comment);
  }
}
