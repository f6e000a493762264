/*
 * Turns the rate prompt's submit button into a View click listener by forwarding each click, with
 * the same view, to one RatePromptClickListener.
 */
package app.dialog;

import android.app.Activity;
import android.view.View;

import app.date.RatePromptManager;
import app.options.DialogOptions;
import app.rating.DialogViews;
import app.rating.RatePromptClickListener;

/** The rate prompt's submit button (RatePromptClickListener). */
public final class DialogClickListener implements View.OnClickListener {
    private final RatePromptClickListener listener;

    public DialogClickListener(DialogViews views, Activity activity, DialogOptions options, RatePromptManager.DialogContext context) {
        // The delegate is built once from the views, activity, options and dialog context, so
        // every click reaches the same instance.
        this.listener = new RatePromptClickListener(views, activity, options, context);
    }

    @Override
    public void onClick(View v) {
        listener.onClick(v);
    }
}
