/*
 * Wraps one GiftProto.Gift as a c_2 item; d and e return true, f returns false and g returns 5002,
 * and the no-argument constructor leaves gift null.
 */
package com.ll.llgame.module.gift.item;

import com.chad.library.a.a.c.c_2;
import com.game.proto.GiftProto;

public class GiftCodeItem extends c_2 {

  private GiftProto.Gift gift;

  public GiftCodeItem(GiftProto.Gift gift) {
    this.gift = gift;
  }

  public GiftCodeItem() {
  }

  public GiftProto.Gift getGift() {
    return this.gift;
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
    return 5002;
  }
}
