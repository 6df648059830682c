/*
 * Robolectric tests of a voucher's usage records. open() starts the screen with
 * VoucherRecordActivity.start from a plain activity. It passes the Intent through a Parcel so the
 * VoucherItem extra must survive Android's marshalling, as it would between real processes. It
 * then builds the screen from the copy and delivers the records request.
 */
package com.ll.llgame.module.voucher.view.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcel;

import androidx.recyclerview.widget.RecyclerView;

import com.app.proto.VoucherData;
import com.ll.llgame.module.voucher.view.adapter.data.VoucherItem;
import com.ll.llgame.testing.ListRows;
import com.ll.llgame.testing.TestServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class VoucherRecordActivityTest {

    /** Starts the records of voucher 5 as VoucherRecordActivity.start does, the item travelling in a parcel. */
    private static VoucherRecordActivity open() {
        // Any resumed activity can serve as the caller of start(), so a bare Activity is used.
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        VoucherRecordActivity.start(from, new VoucherItem(VoucherItem.TYPE_VOUCHER,
                VoucherData.Voucher.newBuilder().setId(5).setName("满50减5").build()));
        Parcel parcel = Parcel.obtain();
        shadowOf(from).getNextStartedActivity().writeToParcel(parcel, 0);
        // Rewinds the parcel so that createFromParcel reads from the start of what writeToParcel
        // wrote.
        parcel.setDataPosition(0);
        Intent intent = Intent.CREATOR.createFromParcel(parcel);
        // Without this class loader, reading the VoucherItem extra from the unmarshalled bundle
        // could not find the class.
        intent.setExtrasClassLoader(VoucherItem.class.getClassLoader());
        VoucherRecordActivity activity = Robolectric.buildActivity(VoucherRecordActivity.class, intent).setup().get();
        TestServer.deliver();
        return activity;
    }

    @Test
    public void showsTheVouchersUsageRecords() {
        // Records for voucher 6 are included so the test shows that only voucher 5's records are
        // listed.
        TestServer.fill("voucher { type: 0 voucher { id: 5 name: \"满50减5\" } }"
                + " voucher_record { voucher_id: 5 record { id: 1 name: \"游戏A充值抵扣5元\" } record { id: 2 name: \"游戏B充值抵扣5元\" } }"
                + " voucher_record { voucher_id: 6 record { id: 3 name: \"别的券\" } }");
        TestServer.signIn(1);

        VoucherRecordActivity activity = open();
        assertEquals(Arrays.asList("游戏A充值抵扣5元", "游戏B充值抵扣5元"),
                ListRows.rows(ListRows.find(activity.findViewById(android.R.id.content), RecyclerView.class)));
    }

    @Test
    public void signedOutUserGetsTheLoginTip() {
        TestServer.fill("voucher { type: 0 voucher { id: 5 } }");
        TestServer.signOut();

        VoucherRecordActivity activity = open();
        assertEquals("登录已失效，请重新登录", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        // With no session, the list falls back to its single empty-data row.
        assertEquals(Collections.singletonList("暂无数据"),
                ListRows.rows(ListRows.find(activity.findViewById(android.R.id.content), RecyclerView.class)));
    }
}
