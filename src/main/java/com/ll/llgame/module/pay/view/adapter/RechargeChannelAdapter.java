/*
 * Shows a list of channel names as plain text rows built in code, and reports the tapped row's
 * position to one listener. setChannelList swaps in the list and redraws every row. The position
 * handed to the listener indexes that same list, so for names from PayDataManager.getChannelItems
 * it also indexes getPayChannels.
 */
package com.ll.llgame.module.pay.view.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ll.llgame.R;
import com.xxlib.utils.DensityUtils;

import java.util.ArrayList;
import java.util.List;

/** The pay channels, one row each; a tap chooses the channel. */
public class RechargeChannelAdapter extends RecyclerView.Adapter<RechargeChannelAdapter.ChannelHolder> {
    public interface OnChannelSelectListener {
        void onChannelSelected(int channelPos);
    }

    private final Context context;
    private List<String> channels = new ArrayList<>();
    private OnChannelSelectListener listener;

    public RechargeChannelAdapter(Context context) {
        this.context = context;
    }

    public void setOnChannelSelectListener(OnChannelSelectListener listener) {
        this.listener = listener;
    }

    /**
     * Keeps the given list itself, not a copy, so later changes to it show only after another
     * notify.
     */
    public void setChannelList(List<String> channels) {
        this.channels = channels;
        notifyDataSetChanged();
    }

    @Override
    public ChannelHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView view = new TextView(context);
        // 15 dp is turned into pixels for this screen's density, while setTextSize below takes its
        // 15 in sp.
        int padding = DensityUtils.dp2px(context, 15);
        view.setPadding(padding, padding, padding, padding);
        view.setTextSize(15);
        view.setTextColor(context.getResources().getColor(R.color.font_gray_333));
        // Full width makes the whole row tappable, since the click listener sits on this same
        // view.
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new ChannelHolder(view);
    }

    @Override
    public void onBindViewHolder(final ChannelHolder holder, int position) {
        holder.name.setText(channels.get(position));
        holder.name.setOnClickListener(v -> {
            if (listener != null) {
                // The holder's position is read at tap time rather than taken from the bind, so it
                // stays right after rows move.
                listener.onChannelSelected(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return channels.size();
    }

    static class ChannelHolder extends RecyclerView.ViewHolder {
        final TextView name;

        ChannelHolder(TextView view) {
            super(view);
            name = view;
        }
    }
}
