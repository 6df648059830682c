package com.ll.llgame.module.gift.loader;

import com.chad.library.a.a.e_2;
import com.game.proto.GiftProto;
import com.game.proto.ResponseProto;
import com.game.proto.net.NetCallback;
import com.game.proto.net.NetResult;
import com.ll.llgame.core.manager.ActivityStackManager;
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

  /**
   * Same flow as GiftListLoader, but it builds GiftCardItem entries and posts no event for the
   * first page.
   */
  @Override
  public void load(long lastId, int limit, final e_2 listener) {
    if (!GiftRequest.requestGiftCardList(lastId, limit, new NetCallback() {
      @Override
      public void onSuccess(NetResult result) {
        List<GiftProto.Gift> giftDataList = ((ResponseProto.Response) result.data)
            .getUserGiftList().getGiftsList();
        List itemList = new ArrayList<>();
        // A null gift list still reaches listener.a, as an empty item list.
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
