/*
 * Holds a content string, a title, a gift id and a GiftProto.Gift for one c_2 item; d and e return
 * true, f returns false and g returns 5003.
 */
package com.ll.llgame.module.gift.item;

import com.chad.library.a.a.c.c_2;
import com.game.proto.GiftProto;

public class GiftRecordItem extends c_2 {

  private String content;
  private String title;
  private long giftId;
  private GiftProto.Gift gift;

  public String getContent() {
    return content;
  }

  /**
   * Every setter returns this, so fields can be filled in one chain, e.g. new
   * GiftRecordItem().setTitle(t).setContent(c).setGift(g).
   */
  public GiftRecordItem setContent(String content) {
    this.content = content;
    return this;
  }

  public String getTitle() {
    return title;
  }

  public GiftRecordItem setTitle(String title) {
    this.title = title;
    return this;
  }

  public GiftRecordItem setGiftId(long giftId) {
    this.giftId = giftId;
    return this;
  }

  public GiftProto.Gift getGift() {
    return gift;
  }

  public GiftRecordItem setGift(GiftProto.Gift gift) {
    this.gift = gift;
    return this;
  }

  @Override
  public boolean d() {
    return true;
  }

  @Override
  public boolean e() {
    return true;
  }

  @Override
  public boolean f() {
    return false;
  }

  @Override
  public int g() {
    return 5003;
  }
}
