package com.ll.llgame.module.gift.loader;

import com.chad.library.a.a.e_2;
import com.game.proto.GiftProto;
import com.game.proto.ResponseProto;
import com.game.proto.net.NetCallback;
import com.game.proto.net.NetResult;
import com.ll.llgame.core.manager.ActivityStackManager;
import com.ll.llgame.module.common.event.CommonEvent;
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

  /**
   * Wraps each returned gift in a GiftCodeItem. If the request cannot be started, listener.a() is
   * called at once.
   */
  @Override
  public void load(long lastId, int limit, final e_2 listener) {
    if (!GiftRequest.requestGiftCodeList(lastId, limit, new NetCallback() {
      @Override
      public void onSuccess(NetResult result) {
        List<GiftProto.Gift> giftDataList = ((ResponseProto.Response) result.data)
            .getUserGiftList().getGiftsList();
        List itemList = new ArrayList<>();
        // A null gift list still reaches listener.a, as an empty item list.
        if (giftDataList != null) {
          for (GiftProto.Gift gift : giftDataList) {
            itemList.add(new GiftCodeItem(gift));
          }
        }
        listener.a(itemList);

        // The event is posted only for the first page (lastId 0), only when it held at least one
        // gift, and only after the listener has the items.
        if (lastId == 0 && itemList.size() > 0) {
          EventBus
              .getDefault()
              .post(new CommonEvent.ExpiredGiftLoadSuccessEvent());
        }
      }

      @Override
      public void onProgress(int curCount, int allCount) {

      }

      @Override
      public void onFailure(NetResult result) {
        // Error code 1001 shows the login tip and returns without calling listener.a().
        if (result.getErrorCode() == 1001) {
          ToastHelper.showLoginTip(ActivityStackManager.getInstance().getTopActivity());
          return;
        }
        listener.a();
      }
    })) {
      listener.a();
    }
  }
}
