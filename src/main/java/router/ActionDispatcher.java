package router;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.app.proto.ActionProto;

/**
 * Opens the page of a server action. This program holds no such page: its Intent is started by
 * class name with the action's title and type, and goes no further.
 */
public final class ActionDispatcher {
    public static final String INTENT_KEY_TITLE = "INTENT_KEY_TITLE";
    public static final String INTENT_KEY_ACTION_TYPE = "INTENT_KEY_ACTION_TYPE";

    public static void open(Context context, ActionProto.Action action) {
        Intent intent = new Intent()
                .setClassName("com.ll.llgame", "com.ll.llgame.module.message.view.activity.MessageDetailActivity")
                .putExtra(INTENT_KEY_TITLE, action.getTitle())
                .putExtra(INTENT_KEY_ACTION_TYPE, action.getAction().getType());
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    private ActionDispatcher() {
    }
}
