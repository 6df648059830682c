/*
 * Holds one MessageProto.Comment, fixed when CommentItemConverter constructs it. g returns 10005,
 * which MessageAdapter sends to MyQaHolder.
 */
package com.ll.llgame.module.message.model;

import com.chad.library.a.a.c.c_2;
import com.netlib.protocol.MessageProto;

/**
 * 我的点评
 */
public class MyCommentData extends c_2 {
  public static final int HOLDER_TYPE = 10005;

  private final MessageProto.Comment comment;

  public MyCommentData(MessageProto.Comment comment) {
    this.comment = comment;
  }

  public MessageProto.Comment getComment() {
    return comment;
  }

  @Override
  public int g() {
    return HOLDER_TYPE;
  }
}
