package com.ll.llgame.module.voucher.view.adapter.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.app.proto.VoucherData;
import com.google.protobuf.InvalidProtocolBufferException;

/** A voucher row; its type is its view type (TYPE_GAME_VOUCHER shows the claim state). */
public class VoucherItem extends com.chad.library.a.a.c.c_2 implements Parcelable {
    /** A voucher of a game's list, with what a tap does. */
    public static final int TYPE_GAME_VOUCHER = 1;
    /** A voucher of the user, or one of its usage records. */
    public static final int TYPE_VOUCHER = 2;

    private final int type;
    private final VoucherData.Voucher voucher;

    public VoucherItem(int type, VoucherData.Voucher voucher) {
        this.type = type;
        this.voucher = voucher;
    }

    public VoucherData.Voucher getVoucher() {
        return voucher;
    }

    @Override
    public int g() {
        return type;
    }

    /** 0 = can be claimed, 1 = above the user's VIP level, 2 = claimed. */
    public static int getActionType(VoucherItem item) {
        return item.voucher.getState();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(type);
        dest.writeByteArray(voucher.toByteArray());
    }

    public static final Creator<VoucherItem> CREATOR = new Creator<VoucherItem>() {
        @Override
        public VoucherItem createFromParcel(Parcel in) {
            try {
                return new VoucherItem(in.readInt(), VoucherData.Voucher.parseFrom(in.createByteArray()));
            } catch (InvalidProtocolBufferException e) {
                throw new IllegalArgumentException(e);
            }
        }

        @Override
        public VoucherItem[] newArray(int size) {
            return new VoucherItem[size];
        }
    };
}
