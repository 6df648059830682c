/*
 * Loads one page of the user's gift codes for e_2 listener. load passes lastId and limit to
 * GiftRequest.requestGiftCodeList and wraps each returned Gift in a GiftCodeItem before handing
 * the list to listener.a(list). Failure calls listener.a() with no arguments, except for result
 * code 1001, which only shows a login tip. A non-empty result when lastId is 0 also posts
 * ExpiredGiftLoadSuccessEvent.
 */
package com.ll.llgame.module.gift.loader;

import com.app.proto.net.RequestCallback;
import com.app.proto.net.RequestResult;
import com.chad.library.a.a.e_2;
import com.game.proto.GiftProto;
import com.game.proto.ResponseProto;
import com.ll.llgame.base.manager.ActivityManager;
import com.ll.llgame.module.common.event.Events;
import com.ll.llgame.module.gift.contract.GiftListContract;
import com.ll.llgame.module.gift.item.GiftCodeItem;
import com.ll.llgame.request.GiftRequest;
import com.ll.llgame.view.helper.ToastHelper;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

public class GiftListLoader extends GiftListLoaderBase {

  public GiftListLoader(GiftListContract.View listView) {
    super(listView);
  }

  @Override
  public void load(long lastId, int limit, final e_2 listener) {
    // A false return means the request was not sent; the listener is then told at once through
    // listener.a().
    if (!GiftRequest.requestGiftCodeList(lastId, limit, new RequestCallback() {
      @Override
      public void onSuccess(RequestResult result) {
        List<GiftProto.Gift> giftDataList = ((ResponseProto.Response) result.data)
            .getUserGiftList().getGiftsList();
        List itemList = new ArrayList<>();
        // A null gift list yields an empty item list, which is still passed to the listener.
        if (giftDataList != null) {
          for (GiftProto.Gift gift : giftDataList) {
            itemList.add(new GiftCodeItem(gift));
          }
        }
        listener.a(itemList);

        // Only a call with lastId 0 that yields at least one item posts the event; an empty result
        // or any other lastId posts nothing.
        if (lastId == 0 && itemList.size() > 0) {
          EventBus
              .getDefault()
              .post(new Events.ExpiredGiftLoadSuccessEvent());
        }
      }

      @Override
      public void onProgress(int curCount, int allCount) {

      }

      @Override
      public void onFailure(RequestResult result) {
        // Code 1001 shows the login tip and returns without calling the listener, so listener.a()
        // is not called for it.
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
