package app.rating;

import android.view.View;

import androidx.appcompat.app.AppCompatDialog;

public final class DismissOnClickListener implements View.OnClickListener {
    //对话框
    public final AppCompatDialog dialog;
    public DismissOnClickListener(final AppCompatDialog dialog) {
        this.dialog = dialog;
    }
    @Override
    public final void onClick(final View v) {
        //获取自己的对话框
        final AppCompatDialog dialog2 = this.dialog;
        //如果不是空并且正在显示的话
        if(dialog2 != null) {
            if(dialog2.isShowing()) {
                dialog2.dismiss();
            }
        }
    }

}
