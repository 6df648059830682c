/*
 * Loads one page of the user's gift cards for e_2 listener. load passes lastId and limit to
 * GiftRequest.requestGiftCardList, wraps each returned Gift in a GiftCardItem and hands the list
 * to listener.a(list), even when it is empty. Failure calls listener.a() with no arguments, except
 * result code 1001, which only shows a login tip, and a false return from the request call also
 * calls listener.a() at once.
 */
package com.ll.llgame.module.gift.loader;

import com.app.proto.net.RequestCallback;
import com.app.proto.net.RequestResult;
import com.chad.library.a.a.e_2;
import com.game.proto.GiftProto;
import com.game.proto.ResponseProto;
import com.ll.llgame.base.manager.ActivityManager;
import com.ll.llgame.module.gift.contract.GiftListContract;
import com.ll.llgame.module.gift.item.GiftCardItem;
import com.ll.llgame.request.GiftRequest;
import com.ll.llgame.view.helper.ToastHelper;

import java.util.ArrayList;
import java.util.List;

public class GiftListLoaderAlt extends GiftListLoaderBase {

  public GiftListLoaderAlt(GiftListContract.View listView) {
    super(listView);
  }

  @Override
  public void load(long lastId, int limit, final e_2 listener) {
    if (!GiftRequest.requestGiftCardList(lastId, limit, new RequestCallback() {
      @Override
      public void onSuccess(RequestResult result) {
        List<GiftProto.Gift> giftDataList = ((ResponseProto.Response) result.data)
            .getUserGiftList().getGiftsList();
        List itemList = new ArrayList<>();
        if (giftDataList != null) {
          for (GiftProto.Gift gift : giftDataList) {
            itemList.add(new GiftCardItem(gift));
          }
        }
        listener.a(itemList);
      }

      @Override
      public void onProgress(int curCount, int allCount) {

      }

      @Override
      public void onFailure(RequestResult result) {
        // Returns after the login tip, so the listener is not called for code 1001.
        if (result.code == 1001) {
          ToastHelper.showLoginTip(ActivityManager.getInstance().getCurrentActivity());
          return;
        }
        listener.a();
      }
    })) {
      listener.a();
    }
  }
}
